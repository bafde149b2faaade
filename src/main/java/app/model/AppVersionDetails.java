/*
 * Pairs the Android and iOS version records under their JSON keys; either one stays null when its
 * key is absent.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AppVersionDetails {

    @SerializedName("app_android_version")
    @Expose
    private AndroidVersion appAndroidVersion;

    @SerializedName("app_ios_version")
    @Expose
    private IosVersion appIosVersion;
}
