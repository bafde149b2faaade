/*
 * Reads a fee reply whose data object Gson parses as RemittanceDetails; getData and
 * getRemittanceDetails return the same object, null if the reply has no data key.
 */
package app.model.fees;

import remittance.RemittanceDetails;

import com.google.gson.annotations.SerializedName;

public final class FeeResponse {
    @SerializedName("message")
    private String message;

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private Boolean status;

    @SerializedName("data")
    private RemittanceDetails data;

    public RemittanceDetails getData() {
        return data;
    }

    public RemittanceDetails getRemittanceDetails() {
        return data;
    }
}
