/*
 * Watches edits to a CustomAmountEditText and, after each change, recomputes the card outline from
 * the input's current focus and wipes any error that is showing. It uses the same two color
 * resources as AmountFocusChangeListener, so the outline matches whichever of the two fired last.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talvaren.android.R;

import compat.ColorUtils;

public final class AmountTextWatcher implements TextWatcher{

    final CustomAmountEditText amountEditText;
    final Context context;

    public AmountTextWatcher(CustomAmountEditText amountEditText, Context context) {
        this.amountEditText = amountEditText;
        this.context = context;
    }

    /**
     * Only afterTextChanged does work; the other two callbacks are left empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        try {
            CustomAmountEditText.getBinding(amountEditText).cardEditText.setStrokeColor(CustomAmountEditText.getBinding(amountEditText).editText.hasFocus() ? ColorUtils.getColor(context, R.color.bg_0461E5) : ColorUtils.getColor(context, R.color.add_funds_color));
            // Clearing and hiding the error line means any typed change dismisses a validation
            // message shown earlier.
            CustomAmountEditText.getBinding(amountEditText).tvEditTextError.setText("");
            CustomAmountEditText.getBinding(amountEditText).tvEditTextError.setVisibility(View.GONE);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
