/*
 * Maps an expiry flag, a message and a link string; no getters are declared.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class VkycDetails {

    @SerializedName("is_expired")
    private boolean isExpired;

    @SerializedName("message")
    private String message;

    @SerializedName("vkyc_link")
    private String vkycLink;
}
