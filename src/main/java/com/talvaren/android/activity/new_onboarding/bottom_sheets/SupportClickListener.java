/*
 * Handles the support button of BannerMessageBottomSheet: each debounced click logs a "get
 * support" section event and then opens SupportActivity.
 */
package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class SupportClickListener extends DebouncedClickListener {
    final BannerMessageBottomSheet bottomSheet;

    public SupportClickListener(BannerMessageBottomSheet bannerMessageBottomSheet) {
        this.bottomSheet = bannerMessageBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // The event is logged before the activity starts; requireActivity throws
        // IllegalStateException if the sheet is detached, and in that case nothing is logged or
        // started.
        MixpanelEvents.trackSectionStatus(bottomSheet.requireActivity(), "get support", "BannerMessageBottomFragment", true);
        Intent intent = new Intent(bottomSheet.requireActivity(), SupportActivity.class);
        // The activity is started from the fragment and the sheet is not dismissed, so it is still
        // showing when the user comes back.
        bottomSheet.startActivity(intent);
    }
}
