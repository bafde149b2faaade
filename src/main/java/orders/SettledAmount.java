/*
 * Final settled amount string with its currency, read from final_settled_amount_object in
 * OrderDetails. Its inner key repeats the name final_settled_amount.
 */
package orders;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class SettledAmount implements Serializable {
    @SerializedName("final_settled_amount")
    private String finalSettledAmount;

    @SerializedName("currency")
    private String currency;

    public final String getFinalSettledAmount() {
        return finalSettledAmount;
    }
}
