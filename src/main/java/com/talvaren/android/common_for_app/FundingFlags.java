package com.talvaren.android.common_for_app;

/**
 * A shortfall under 100000 offers funding through remittance when the user config allows it.
 */
public final class FundingFlags {

    private FundingFlags() {
    }

    public static boolean isAlternateFundingEnabled() {
        return DashboardNavigator.isRemittanceEnabled();
    }
}
