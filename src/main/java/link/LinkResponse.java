/*
 * Gson envelope whose data key holds a LinkData; type, message and status are mapped, but only the
 * payload has a getter.
 */
package link;

import com.google.gson.annotations.SerializedName;

public final class LinkResponse {

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private LinkData data;

    public final LinkData getData() {
        return this.data;
    }
}
