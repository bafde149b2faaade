/*
 * Closes the email-verified bottom sheet it was built with, by calling dismiss on that sheet when
 * its debounced click fires.
 */
package com.talvaren.android.activity.forgot_password;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CloseClickListener extends DebouncedClickListener {
    private final EmailVerifiedBottomSheet bottomSheet;

    public CloseClickListener(EmailVerifiedBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onDebouncedClick(View v) {
        bottomSheet.dismiss();
    }
}
