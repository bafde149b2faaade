/*
 * Sends taps on the intro screen's back control to the activity's onBackPressed, the same as the
 * system back key.
 */
package com.talvaren.android.activity.new_easy_savings;

import android.view.View;

public final class IntroBackClickListener implements View.OnClickListener {

    final EasySavingsIntroActivity outerActivity;

    public IntroBackClickListener(EasySavingsIntroActivity t) {
        outerActivity = t;
    }
    @Override
    public final void onClick(View view) {
        outerActivity.onBackPressed();
    }

}
