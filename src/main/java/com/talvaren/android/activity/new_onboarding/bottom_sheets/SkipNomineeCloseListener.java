/*
 * Dismisses the given SkipNomineeBottomSheet on a click passed through the base class's
 * onDebouncedClick; no skip callback runs.
 */
package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class SkipNomineeCloseListener extends DebouncedClickListener {

    final SkipNomineeBottomSheet bottomSheet;

    public SkipNomineeCloseListener(SkipNomineeBottomSheet instance) {
        this.bottomSheet = instance;
    }

    @Override
    public void onDebouncedClick(View view) {
        bottomSheet.dismiss();
    }
}
