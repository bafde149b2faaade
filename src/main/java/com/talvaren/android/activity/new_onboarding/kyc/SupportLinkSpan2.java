/*
 * Makes part of KycErrorActivity's text a link that logs "get support" and opens SupportActivity,
 * with the error screen left underneath.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.MixpanelEvents;

public final class SupportLinkSpan2 extends ClickableSpan {
    final KycErrorActivity kycErrorActivity;

    public SupportLinkSpan2(KycErrorActivity kycErrorActivity) {
        this.kycErrorActivity = kycErrorActivity;
    }

    @Override
    public final void onClick(@NonNull View view) {
        MixpanelEvents.trackSectionStatus(kycErrorActivity, "get support", KycErrorActivity.class.getSimpleName(), true);
        kycErrorActivity.startActivity(new Intent(kycErrorActivity, SupportActivity.class));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // ClickableSpan underlines by default; this keeps the link colour from the parent call but
        // drops the underline.
        textPaint.setUnderlineText(false);
    }
}
