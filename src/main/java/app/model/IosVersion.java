package app.model;

import ri.a_2;
import ri.c_2;

public final class IosVersion {

    @c_2("app_platform")
    @a_2
    private String appPlatform;

    @c_2("app_version")
    @a_2
    private String appVersion;

    /**
     * Boxed, so null is possible here as well as true or false.
     */
    @c_2("force_update")
    @a_2
    private Boolean forceUpdate;

    @c_2("min_version")
    @a_2
    private String minVersion;
}
