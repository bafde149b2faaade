/*
 * Finishes the terms screen when the header back icon is tapped, skipping the web history stepping
 * that the hardware back key does.
 */
package com.talvaren.android.activity.new_onboarding.terms_conditions;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    final TermsAndConditionsActivity activity;
    public BackClickListener(TermsAndConditionsActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
