/*
 * Gson envelope for the card call: status, type, message, an ErrorStatus and the CardData payload;
 * type has no getter.
 */
package app.invest.card;

import java.io.Serializable;

import app.model.errorresponse.ErrorStatus;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CardResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("error_status")
    @Expose
    private ErrorStatus errorStatus;

    @SerializedName("data")
    @Expose
    private CardData data;


    public CardData getData() {
        return data;
    }

    public ErrorStatus getErrorStatus() {
        return errorStatus;
    }

    public String getMessage() {
        return message;
    }

    /**
     * This is a primitive boolean, so a response without a status key reads as false, the same as
     * a failed call.
     */
    public boolean getStatus() {
        return status;
    }
}
