/*
 * Passed to the dashboard's SmallInvestmentAdapter as its callback; onResult ignores the
 * BannerContent it receives and changes nothing on screen.
 */
package com.talvaren.android.activity.build_byo_v2;

import app.callback2.ResultCallback;
import promo.banner.BannerContent;

public final class SmallInvestmentItemListener implements ResultCallback {
    final BuildDashboardFragment dashboard;

    public SmallInvestmentItemListener(BuildDashboardFragment fragment) {
        this.dashboard = fragment;
    }

    @Override
    public final void onResult(BannerContent content) {
    }
}
