/*
 * Checks and reformats the quantity typed into FilterBottomSheet's editQuality when the keyboard's
 * Done action fires. Empty, "0" or "." input shows an error on the TextInputLayout; otherwise the
 * error is cleared, and the text is parsed as a double and rewritten through the DecimalFormat. It
 * always returns false, so the action is not consumed and the default Done handling still runs.
 */
package com.talvaren.android.common_for_app;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class QuantityEditorActionListener implements TextView.OnEditorActionListener {
    public final TextInputLayout inputLayout;
    public final FilterBottomSheet quantityHolder;
    public final DecimalFormat formatter;

    public QuantityEditorActionListener(FilterBottomSheet quantityHolder, TextInputLayout inputLayout, DecimalFormat formatter) {
        this.quantityHolder = quantityHolder;
        this.inputLayout = inputLayout;
        this.formatter = formatter;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        NumberFormat numberFormat = formatter;
        FilterBottomSheet holder = this.quantityHolder;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (androidx.appcompat.widget.k_2.isEmpty(holder.editQuality)
                    || androidx.appcompat.app.l_2.textEquals(holder.editQuality, "0")
                    || androidx.appcompat.app.l_2.textEquals(holder.editQuality, ".")) {
                inputLayout.setErrorEnabled(true);
                inputLayout.setError("Please enter valid quantity.");
            } else {
                // Text with a decimal point switches the field to decimal number input and moves
                // the cursor to the end.
                if (holder.editQuality.getText().toString().contains(".")) {
                    holder.editQuality.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.editQuality.setSelection(holder.editQuality.getText().length());
                }
                inputLayout.setErrorEnabled(false);
                try {
                    // Example: "12.50" parses to 12.5 and is replaced by the formatter's rendering
                    // of 12.5, while "1.2.3" throws, is printed, and leaves the text unchanged.
                    double value = Double.parseDouble(holder.editQuality.getText().toString());
                    holder.editQuality.setText(numberFormat.format(value));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            String message = FilterBottomSheet.EMPLOYMENT;
        }
        return false;
    }

}
