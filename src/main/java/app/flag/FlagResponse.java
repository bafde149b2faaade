/*
 * Gson envelope whose payload is a single boolean flag. Only data is readable, and it stays false
 * when the key is missing.
 */
package app.flag;

import com.google.gson.annotations.SerializedName;

public final class FlagResponse {

    @SerializedName("data")
    private boolean data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    public final boolean getData() {
        return this.data;
    }
}
