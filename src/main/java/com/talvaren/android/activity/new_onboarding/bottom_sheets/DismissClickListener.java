/*
 * Closes a ViewMoreBottomSheet on click: the base class's onDebouncedClick hook calls dismiss on
 * the sheet given at construction.
 */
package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class DismissClickListener extends DebouncedClickListener {

    final ViewMoreBottomSheet bottomSheet;

    public DismissClickListener(ViewMoreBottomSheet instance) {
        this.bottomSheet = instance;
    }

    @Override
    public void onDebouncedClick(View view) {
        bottomSheet.dismiss();
    }
}
