/*
 * Maps a suggested buy value whose JSON keys are capitalised; the number under the Double key is
 * exposed as getSuggestedUnitPrice and reads 0.0 when absent.
 */
package app.pojo.toppicks;

import com.google.gson.annotations.SerializedName;

public final class SuggestedBuy {

    @SerializedName("DataType")
    private String dataType;
    @SerializedName("Double")
    private double suggestedUnitPrice;
    @SerializedName("Name")
    private String name;
    @SerializedName("Unit")
    private String unit;

    public double getSuggestedUnitPrice() {
        return suggestedUnitPrice;
    }
}
