package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope carrying a UserProfile under data. status is a Boolean, so check it for null before
 * unboxing.
 */
public final class ApiResponse {


    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private UserProfile data;

    public UserProfile getData() {
        return data;
    }

    public Boolean getStatus() {
        return status;
    }

    /**
     * The only setter, so callers can replace the message after parsing.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
