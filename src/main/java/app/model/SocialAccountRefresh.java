/*
 * Maps two boxed per-network refresh flags, each of which is null when its key is absent.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SocialAccountRefresh {

    @SerializedName("facebook")
    @Expose
    private Boolean facebook;

    @SerializedName("twitter")
    @Expose
    private Boolean twitter;
}
