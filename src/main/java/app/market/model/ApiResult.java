/*
 * Gson envelope carrying a SearchResponse payload and a boolean success status; message and type
 * are parsed but have no getters.
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

public final class ApiResult {

    @SerializedName("data")
    private SearchResponse data;

    @SerializedName("message")
    private String message;

    /**
     * Defaults to false when the status key is missing, so isSuccess then reports failure.
     */
    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    public final SearchResponse getData() {
        return this.data;
    }

    public final boolean getStatus() {
        return this.status;
    }

    /** Same as getStatus. */
    public final boolean isSuccess() {
        return getStatus();
    }
}
