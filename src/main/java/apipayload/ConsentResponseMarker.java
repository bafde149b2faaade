/*
 * Gson fills these from a consent answer's success, status and data keys; data stays a raw
 * JsonElement so any shape parses, and absent keys leave false or null.
 */
package apipayload;

import apiresponse.Meta;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class ConsentResponseMarker {

    @SerializedName("success")
    private boolean success;

    @SerializedName("status")
    private Meta status;

    @SerializedName("data")
    private JsonElement data;

    public final boolean isSuccess() {
        return success;
    }

    public final Meta getStatus() {
        return status;
    }

    public final JsonElement getData() {
        return data;
    }
}
