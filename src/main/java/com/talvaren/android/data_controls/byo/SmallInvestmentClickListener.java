/*
 * On a tap it calls b_2.logBuyNowClick with the label "Small Investment" and a name read from the
 * adapter. It then hands the model captured at bind time to the adapter's result callback.
 */
package com.talvaren.android.data_controls.byo;

import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.DebouncedClickListener2;

import promo.banner.BannerContent;

/**
 * Forwards a small investment tap to the adapter's callback after the b_2.logBuyNowClick call.
 */
public final class SmallInvestmentClickListener
        extends DebouncedClickListener2 {
    final SmallInvestmentAdapter adapter;
    final BannerContent smallInvestmentModel;
    final int position;

    public SmallInvestmentClickListener(SmallInvestmentAdapter adapter, int position, BannerContent smallInvestmentModel) {
        this.adapter = adapter;
        this.position = position;
        this.smallInvestmentModel = smallInvestmentModel;
    }

    @Override
    public void onSafeClick(@NonNull View view) {
        // The name comes from the adapter's current list at position, not from
        // smallInvestmentModel; if that lookup or cast throws, onResult below is never reached.
        androidx.datastore.preferences.b_2.logBuyNowClick("Small Investment", ((BannerContent) SmallInvestmentAdapter.getSmallInvestmentModelArrayList(this.adapter).get(this.position)).getTextName());
        SmallInvestmentAdapter.getOnSmallInvestmentClickListener(this.adapter).onResult(this.smallInvestmentModel);
    }
}
