package com.talvaren.android.common_for_app;

/**
 * Whether an amount above the available balance can still go ahead: it can when money can be
 * brought in through remittance, so the buy or sell state is refreshed instead of blocked.
 */
public final class AppFlags {

    private AppFlags() {
    }

    public static boolean isEnabled() {
        return DashboardNavigator.isRemittanceEnabled();
    }
}
