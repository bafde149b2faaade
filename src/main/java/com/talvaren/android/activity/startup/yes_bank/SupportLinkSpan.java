/*
 * Clickable text span that opens support from DraneniaErrorActivity: a click logs a "get support"
 * section event tagged with the activity's simple class name, then starts SupportActivity from
 * that activity.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class SupportLinkSpan extends ClickableSpan {
    final DraneniaErrorActivity errorActivity;

    public SupportLinkSpan(DraneniaErrorActivity draneniaErrorActivity) {
        this.errorActivity = draneniaErrorActivity;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(@NonNull View view) {
        MixpanelEvents.trackSectionStatus(this.errorActivity, "get support", DraneniaErrorActivity.class.getSimpleName(), true);
        this.errorActivity.startActivity(new Intent(this.errorActivity, (Class<?>) SupportActivity.class));
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // Keeps the link colour set by super.updateDrawState but removes the underline it adds.
        textPaint.setUnderlineText(false);
    }
}
