package com.talvaren.android.response_pojoUtility;

import ri.c_2;

/**
 * enableBiometric is false unless setEnableBiometric(true) is called.
 */
public final class BiometricSettingRequest {
    @c_2("enable_biometric")
    private boolean enableBiometric;

    public final void setEnableBiometric(boolean enableBiometric) {
        this.enableBiometric = enableBiometric;
    }
}
