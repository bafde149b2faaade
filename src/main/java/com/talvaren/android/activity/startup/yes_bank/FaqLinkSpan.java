/*
 * Clickable text span for UploadBankStatementInfoActivity that, when tapped, records a "read FAQs"
 * section event and opens UploadBankStatementFAQsActivity from that same activity.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.MixpanelEvents;

public final class FaqLinkSpan extends ClickableSpan {
    final UploadBankStatementInfoActivity activity;

    public FaqLinkSpan(UploadBankStatementInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(@NonNull View textView) {
        UploadBankStatementInfoActivity uploadBankStatementInfoActivity = this.activity;
        MixpanelEvents.trackSectionStatus(uploadBankStatementInfoActivity, "read FAQs", "UploadBankStatementInfoActivity", true);
        uploadBankStatementInfoActivity.startActivity(new Intent(uploadBankStatementInfoActivity, UploadBankStatementFAQsActivity.class));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // The super call applies the usual link drawing, and only the underline is then turned
        // off, so the link keeps its link styling but shows no underline.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }
}
