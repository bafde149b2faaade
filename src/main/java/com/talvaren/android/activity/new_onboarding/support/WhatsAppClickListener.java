/*
 * Handles the support screen's WhatsApp row: every onDebouncedClick call goes to
 * NewSupportActivity.openWhatsApp, which builds the chat link after checking the app is installed.
 */
package com.talvaren.android.activity.new_onboarding.support;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class WhatsAppClickListener extends DebouncedClickListener {

    final NewSupportActivity activity;

    public WhatsAppClickListener(NewSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        NewSupportActivity.openWhatsApp(activity);
    }
}
