/*
 * Gson request body with a single enable_biometric flag; as a primitive it is serialized as false
 * unless set to true.
 */
package com.talvaren.android.response_pojoUtility;

import com.google.gson.annotations.SerializedName;

public final class BiometricSettingRequest {
    @SerializedName("enable_biometric")
    private boolean enableBiometric;

    public final void setEnableBiometric(boolean enableBiometric) {
        this.enableBiometric = enableBiometric;
    }
}
