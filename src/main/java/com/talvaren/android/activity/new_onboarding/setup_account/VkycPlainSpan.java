/*
 * A text span that only changes how its text is drawn, with no underline and a fixed colour taken
 * from the VKYC activity's resources. Its click handler is empty, so tapping the text does
 * nothing.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.R;

public final class VkycPlainSpan extends ClickableSpan {

    private final VKYCActivity activity;

    public VkycPlainSpan(VKYCActivity vKYCActivity) {
        this.activity = vKYCActivity;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(@NonNull View view) {
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // Runs after super, which applies the default link style. The underline is removed and the
        // colour replaced here.
        textPaint.setUnderlineText(false);
        // The colour is resolved through the activity, so it follows that activity's theme
        // resources.
        textPaint.setColor(compat.ColorUtils.getColor(this.activity, R.color.bg_0461E5));
    }
}
