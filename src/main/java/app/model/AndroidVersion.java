/*
 * Maps the Android version block: platform, app version, minimum version and a boxed force-update
 * flag that stays null when its key is missing.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AndroidVersion {

    @SerializedName("app_platform")
    @Expose
    private String appPlatform;

    @SerializedName("app_version")
    @Expose
    private String appVersion;

    @SerializedName("force_update")
    @Expose
    private Boolean forceUpdate;

    @SerializedName("min_version")
    @Expose
    private String minVersion;
}
