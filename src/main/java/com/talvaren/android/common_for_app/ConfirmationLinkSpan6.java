package com.talvaren.android.common_for_app;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.R;

/**
 * Support link of the retry card; like the card's other link spans it only styles the text:
 * bg_0461E5, no underline.
 */
public final class ConfirmationLinkSpan6 extends ClickableSpan {
    final ConfirmationMessageCard confirmationMessageCard;

    public ConfirmationLinkSpan6(ConfirmationMessageCard confirmationMessageCard) {
        this.confirmationMessageCard = confirmationMessageCard;
    }

    @Override
    public final void onClick(@NonNull View view) {
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setColor(compat.ColorUtils.getColor(this.confirmationMessageCard, R.color.bg_0461E5));
    }
}
