/*
 * Checks and reformats the filter sheet's quantity field when the keyboard's Done action fires.
 * Input that fails the k_2 and l_2 checks shows an error on the layout. Other input clears the
 * error, is parsed as a double and is rewritten through the supplied DecimalFormat. Every path
 * returns false, so the action is never reported as consumed.
 */
package com.talvaren.android.common_for_app;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class QuantityEditorActionListener2 implements TextView.OnEditorActionListener {
    public final FilterBottomSheet host;
    public final TextInputLayout inputLayout;
    public final DecimalFormat decimalFormat;

    public QuantityEditorActionListener2(FilterBottomSheet filterBottomSheet, TextInputLayout textInputLayout, DecimalFormat decimalFormat) {
        this.host = filterBottomSheet;
        this.inputLayout = textInputLayout;
        this.decimalFormat = decimalFormat;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        NumberFormat numberFormat = this.decimalFormat;
        FilterBottomSheet filterBottomSheet = this.host;
        // Other editor actions change nothing.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // k_2.isEmpty and l_2.textEquals are used as they stand. If any of the three checks
            // trips, the else branch sets the error message.
            boolean isEmpty = androidx.appcompat.widget.k_2.isEmpty(filterBottomSheet.editQuality);
            TextInputLayout textInputLayout = this.inputLayout;
            if (!isEmpty && !androidx.appcompat.app.l_2.textEquals(this.host.editQuality, "0") && !androidx.appcompat.app.l_2.textEquals(this.host.editQuality, ".")) {
                if (this.host.editQuality.getText().toString().contains(".")) {
                    // The keyboard keeps allowing a decimal point. The cursor is then put back at
                    // the end.
                    this.host.editQuality.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    EditText editText = this.host.editQuality;
                    editText.setSelection(editText.getText().length());
                }
                textInputLayout.setErrorEnabled(false);
                try {
                    // Text such as "00.50" or "1e3" parses. A failure such as "1.2.3" is printed
                    // and leaves the text as typed, with the error already cleared above.
                    double value = Double.parseDouble(this.host.editQuality.getText().toString());
                    // The displayed result depends on the pattern of the caller's DecimalFormat,
                    // which is not fixed here.
                    this.host.editQuality.setText(numberFormat.format(value));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError("Please enter valid quantity.");
            }
        } else {
            String employment = FilterBottomSheet.EMPLOYMENT;
            this.host.getClass();
        }
        return false;
    }
}
