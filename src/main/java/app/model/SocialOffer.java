package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One social offer of the user config. The review screen shows the share option only while the
 * first offer has not expired.
 */
public final class SocialOffer {

    @SerializedName("is_expired")
    @Expose
    private boolean isExpired;

    public boolean isExpired() {
        return isExpired;
    }
}
