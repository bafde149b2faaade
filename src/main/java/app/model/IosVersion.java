/*
 * Maps the iOS version block with the same keys as the Android one: platform, app version, minimum
 * version and a boxed force-update flag, null if absent.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class IosVersion {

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
