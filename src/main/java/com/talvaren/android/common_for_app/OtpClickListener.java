/*
 * On each tap of the OTP field, moves the caret to the end of its text, then forwards the click to
 * the field's own listener if one is set.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

public final class OtpClickListener implements View.OnClickListener {
    final OtpEditText otpEditText;

    public OtpClickListener(OtpEditText otpEditText) {
        this.otpEditText = otpEditText;
    }

    @Override
    public final void onClick(View view) {
        OtpEditText otpEditText = this.otpEditText;
        // A selection at the text's length puts the caret after the last character, for example at
        // 4 for "1234".
        otpEditText.setSelection(otpEditText.getText().length());
        if (OtpEditText.getClickListener(this.otpEditText) != null) {
            OtpEditText.getClickListener(this.otpEditText).onClick(view);
        }
    }
}
