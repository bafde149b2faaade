/*
 * Describes one linked social account as a provider string and an expiry flag; the flag is a
 * primitive, so a missing is_expired key reads as false.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SocialAccount {

    @SerializedName("channel_provider")
    @Expose private String channel_provider;

    @SerializedName("is_expired")
    @Expose private boolean is_expired;


    public String getChannelProvider() {
        return channel_provider;
    }

    public boolean isExpired() {
        return is_expired;
    }
}
