/*
 * Clickable span for confirmation card text that logs a submit-ticket click tagged
 * onBoarding.ImageNotClear. It draws its text without an underline, in a color resolved through
 * the card.
 */
package com.talvaren.android.common_for_app;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.R;

public final class ImageNotClearLinkSpan extends ClickableSpan {
    final ConfirmationMessageCard card;

    public ImageNotClearLinkSpan(ConfirmationMessageCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(@NonNull View view) {
        // The click only logs the event; it does not navigate or change the card.
        androidx.datastore.preferences.b_2.logSubmitTicketClick("onBoarding.ImageNotClear");
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        // super runs first so the default link style is applied, and then the underline and color
        // are overridden.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setColor(compat.ColorUtils.getColor(card, R.color.bg_0461E5));
    }
}
