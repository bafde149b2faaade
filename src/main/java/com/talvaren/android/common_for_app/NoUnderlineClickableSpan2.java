/*
 * ClickableSpan that only restyles its text: updateDrawState keeps the default link styling from
 * super, then removes the underline and sets the color R.color.bg_0461E5, resolved by
 * ColorUtils.getColor against the ConfirmationMessageCard given at construction.
 */
package com.talvaren.android.common_for_app;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.R;

import compat.ColorUtils;

public final class NoUnderlineClickableSpan2 extends ClickableSpan {
    final ConfirmationMessageCard this0;

    public NoUnderlineClickableSpan2(ConfirmationMessageCard confirmationMessageCard) {
        this0 = confirmationMessageCard;
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // super sets the link color and underline first, so both overrides must come after it.
        textPaint.setUnderlineText(false);
        textPaint.setColor(ColorUtils.getColor(this0, R.color.bg_0461E5));
    }

    @Override
    public final void onClick(@NonNull View view) {
    }
}
