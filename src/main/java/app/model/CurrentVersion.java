/*
 * Maps the current app version string and a boxed force-update flag, which is null when its key is
 * missing.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CurrentVersion {

    @SerializedName("current_version")
    @Expose
    private String currentVersion;

    @SerializedName("force_update")
    @Expose
    private Boolean forceUpdate;
}
