/*
 * Gson wrapper for a fee quote reply, exposing the FeeData payload and the success flag.
 */
package app.model.fees2;

import com.google.gson.annotations.SerializedName;

public final class FeeResponse {
    @SerializedName("data")
    private FeeData data;

    @SerializedName("message")
    private String message;

    /**
     * This is a primitive boolean, so a reply without "status" reads as false; isSuccess and
     * getStatus both return it.
     */
    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    public final FeeData getData() { return this.data; }

    public final boolean isSuccess() { return this.status; }

    public final boolean getStatus() { return this.status; }
}
