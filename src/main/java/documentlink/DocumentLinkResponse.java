/*
 * Gson reply wrapping one DocumentLink. status is a primitive, so a missing key reads as false,
 * and data may be null.
 */
package documentlink;

import com.google.gson.annotations.SerializedName;

public class DocumentLinkResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private DocumentLink data;

    public final boolean getStatus() {
        return status;
    }

    public final DocumentLink getData() {
        return data;
    }
}
