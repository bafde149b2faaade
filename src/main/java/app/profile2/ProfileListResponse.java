/*
 * Gson envelope whose data key holds a list of UserProfile; message and status lack
 * SerializedName, so Gson matches them by field name.
 */
package app.profile2;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ProfileListResponse {

    private String message;
    @SerializedName("data")
    private List<UserProfile> data;
    private boolean status;

    /**
     * Returns the user profile data.
     *
     * @return list
     */
    public final List<UserProfile> getData() {
        return data;
    }
}
