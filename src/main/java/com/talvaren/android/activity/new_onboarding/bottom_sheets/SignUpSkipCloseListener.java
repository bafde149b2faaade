/*
 * Debounced click handler for the sign-up skip sheet's close icon that only dismisses the sheet it
 * was given, with no tracking or navigation.
 */
package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class SignUpSkipCloseListener extends DebouncedClickListener {
    final SignUpSkipBottomSheet sheet;
    public SignUpSkipCloseListener(SignUpSkipBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onDebouncedClick(View view) {
        sheet.dismiss();
    }
}
