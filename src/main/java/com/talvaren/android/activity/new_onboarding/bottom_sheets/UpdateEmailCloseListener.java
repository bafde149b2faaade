/*
 * Dismisses the given UpdateEmailBottomSheet on a click passed through onDebouncedClick; no
 * listener is called with the typed address.
 */
package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class UpdateEmailCloseListener extends DebouncedClickListener {

    final UpdateEmailBottomSheet bottomSheet;

    public UpdateEmailCloseListener(UpdateEmailBottomSheet instance) {
        this.bottomSheet = instance;
    }

    @Override
    public void onDebouncedClick(View view) {
        bottomSheet.dismiss();
    }
}
