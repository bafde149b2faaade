/*
 * Gson target for a content-card list reply: isStatus reports the status flag and getData returns
 * the cards in JSON order, or null when data is absent. The error_status block is parsed but not
 * exposed.
 */
package cards;

import java.util.ArrayList;

import app.account.ErrorDetail;
import com.google.gson.annotations.SerializedName;

public final class CardsResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private String type;
    @SerializedName("data")
    private ArrayList<ContentCard> data;
    @SerializedName("error_status")
    private ErrorDetail errorStatus;


    public final ArrayList<ContentCard> getData() {
        return data;
    }

    public final boolean isStatus() {
        return status;
    }

}
