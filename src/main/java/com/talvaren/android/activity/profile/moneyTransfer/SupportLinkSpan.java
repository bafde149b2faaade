/*
 * Clickable span for the support link in the withdrawal result text. A tap logs a "get support"
 * section event for this screen and opens the support activity on top of it. The link is drawn
 * without an underline.
 */
package com.talvaren.android.activity.profile.moneyTransfer;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class SupportLinkSpan extends ClickableSpan {

    final WithdrawalErrorActivity activity;

    public SupportLinkSpan(WithdrawalErrorActivity withdrawalErrorActivity) {
        activity = withdrawalErrorActivity;
    }

    @Override
    public void onClick(@NonNull View widget) {

        MixpanelEvents.trackSectionStatus(activity, "get support", "WithdrawalErrorActivity", true);
        Intent intent = new Intent(activity, SupportActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super first applies the default link colour and underline; only the underline is then
        // turned off, so the colour stays.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);

    }
}
