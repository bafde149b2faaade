/*
 * Styles a clickable span inside a confirmation card with no underline and one fixed color, the
 * bg_0461E5 resource resolved through the card; a tap runs no action of its own.
 */
package com.talvaren.android.common_for_app;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.R;

public final class ConfirmationLinkSpan extends ClickableSpan {
    final ConfirmationMessageCard confirmationMessageCard;

    public ConfirmationLinkSpan(ConfirmationMessageCard confirmationMessageCard) {
        this.confirmationMessageCard = confirmationMessageCard;
    }

    @Override
    public final void onClick(@NonNull View view) {
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        // The base call sets the default link color and underline first, so the two overrides
        // below must come after it or they would be replaced.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setColor(compat.ColorUtils.getColor(this.confirmationMessageCard, R.color.bg_0461E5));
    }
}
