/*
 * Dismisses the BannerMessageBottomSheet it was built with when the sheet's close icon is clicked,
 * through the onDebouncedClick hook of DebouncedClickListener.
 */
package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CloseClickListener extends DebouncedClickListener {
    final BannerMessageBottomSheet bottomSheet;

    public CloseClickListener(BannerMessageBottomSheet bannerMessageBottomSheet) {
        this.bottomSheet = bannerMessageBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.bottomSheet.dismiss();
    }
}
