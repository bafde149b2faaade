package app.model;

import ri.a_2;
import ri.c_2;

/**
 * Either platform object may be null, and neither has a getter here.
 */
public final class AppVersionDetails {

    @c_2("app_android_version")
    @a_2
    private AndroidVersion appAndroidVersion;

    @c_2("app_ios_version")
    @a_2
    private IosVersion appIosVersion;
}
