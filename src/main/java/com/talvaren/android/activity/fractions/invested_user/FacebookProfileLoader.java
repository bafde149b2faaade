package com.talvaren.android.activity.fractions.invested_user;

/**
 * The dashboard's Facebook login callback as FacebookGraphCallback sees it: it only carries the
 * dashboard whose id the profile reply fills in.
 */
public final class FacebookProfileLoader {
    final InvestedUserDashboardFragment dashboard;

    public FacebookProfileLoader(InvestedUserDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }
}
