package app.model;

import ri.a_2;
import ri.c_2;

public final class CurrentVersion {

    @c_2("current_version")
    @a_2
    private String currentVersion;

    /**
     * Boxed, so null separates a missing value from false.
     */
    @c_2("force_update")
    @a_2
    private Boolean forceUpdate;
}
