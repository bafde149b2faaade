/*
 * Draws linked text with no underline, in the bg_0461E5 color resolved through the message card,
 * and does nothing when tapped.
 */
package com.talvaren.android.common_for_app;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.R;

import compat.ColorUtils;

public final class NoUnderlineClickableSpan extends ClickableSpan {

    final ConfirmationMessageCard messageCard;

    public NoUnderlineClickableSpan(ConfirmationMessageCard messageCard) {
        this.messageCard = messageCard;
    }

    @Override
    public final void onClick(@NonNull View widget) {
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        // super goes first because ClickableSpan's default sets the link color and underline,
        // which the two lines after it then override.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(ColorUtils.getColor(messageCard, R.color.bg_0461E5));
    }
}
