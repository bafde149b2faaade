package app.model;

import ri.c_2;

public final class UserFeatureFlag {

    @c_2("feature_id")
    private String featureId;

    @c_2("feature_identifier")
    private String featureIdentifier;

    @c_2("status")
    private boolean status;

    public String getFeatureIdentifier() {
        return featureIdentifier;
    }

    /**
     * Primitive, so a missing flag reads false, the same as an explicit false.
     */
    public boolean isStatus() {
        return status;
    }

}
