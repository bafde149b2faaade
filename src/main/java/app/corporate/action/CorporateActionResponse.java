/*
 * Envelope whose "data" key holds a single CorporateActionDetails object, not a list. Status,
 * message and type are parsed, but only the data has a getter.
 */
package app.corporate.action;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CorporateActionResponse {
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("data")
    private CorporateActionDetails data;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("type")
    private String type;

    public CorporateActionDetails getData() {
        return data;
    }

}
