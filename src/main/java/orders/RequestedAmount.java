/*
 * Currency plus the requested amount string, read from the requested_amount_object key of
 * OrderDetails.
 */
package orders;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class RequestedAmount implements Serializable {
    @SerializedName("currency")
    private String currency;

    @SerializedName("requested_amount")
    private String requestedAmount;

    public final String getRequestedAmount() {
        return requestedAmount;
    }
}
