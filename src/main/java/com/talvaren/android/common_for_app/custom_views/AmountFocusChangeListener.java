/*
 * Recolors the outline of a CustomAmountEditText's card when its input gains or loses focus. It
 * reaches the card through the static CustomAmountEditText.getBinding accessor and uses the stored
 * Context only to resolve color resources.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.content.Context;
import android.view.View;

import com.talvaren.android.R;

import compat.ColorUtils;

public final class AmountFocusChangeListener implements View.OnFocusChangeListener{

    final CustomAmountEditText amountEditText;
    final Context context;

    public AmountFocusChangeListener(CustomAmountEditText amountEditText, Context context) {
        this.amountEditText = amountEditText;
        this.context = context;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        try {

            // Focused draws bg_0461E5 and unfocused draws add_funds_color; any failure is printed
            // and the stroke is left as it was.
            CustomAmountEditText.getBinding(amountEditText).cardEditText.setStrokeColor(hasFocus ? ColorUtils.getColor(context, R.color.bg_0461E5) : ColorUtils.getColor(context, R.color.add_funds_color));
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
