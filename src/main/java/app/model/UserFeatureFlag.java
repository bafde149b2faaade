/*
 * Describes one feature flag for the user: an id, an identifier string returned by
 * getFeatureIdentifier, and a status that reads false when absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class UserFeatureFlag {

    @SerializedName("feature_id")
    private String featureId;

    @SerializedName("feature_identifier")
    private String featureIdentifier;

    @SerializedName("status")
    private boolean status;

    public String getFeatureIdentifier() {
        return featureIdentifier;
    }

    public boolean isStatus() {
        return status;
    }

}
