/*
 * Gson-mapped envelope for calls that return a user profile: status, type and message, plus the
 * profile in data. Every profile getter, whatever its name, returns that same data object, and
 * isSuccess returns the same Boolean as getStatus.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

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

    /**
     * Stays null when the response has no data key, so each profile getter can return null.
     */
    @Expose
    @SerializedName("data")
    private UserProfile data;

    public UserProfile getData() {
        return data;
    }

    // Other names the callers use for the same "data" user profile.
    public UserProfile getConfigData() {
        return data;
    }

    public UserProfile getUser() {
        return data;
    }

    public UserProfile getUserData() {
        return data;
    }

    public UserProfile getUserDetails() {
        return data;
    }

    public UserProfile getUserConfig() {
        return data;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the boxed status, so unboxing it in a condition throws NullPointerException when the
     * JSON had no status key.
     */
    public Boolean isSuccess() {
        return status;
    }

    /** The user's investment flags (goal_invested, pro_invested) live in the profile data. */
    public UserProfile getInvestmentStatus() {
        return data;
    }

    public UserProfile getMarketInfo() {
        return data;
    }

    public UserProfile getProfile() {
        return data;
    }
}
