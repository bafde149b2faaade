package com.talvaren.android.common_for_app;

/**
 * Told the redirection key of the dashboard banner that was tapped.
 */
public interface DashboardBannerClickHandler {
    void onBannerClick(String from);
}
