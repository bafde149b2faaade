/*
 * Recolors a CustomCountryEditText's card outline on focus changes. It fetches the card through
 * the static CustomCountryEditText.getBinding accessor and resolves the border_0461E5 and
 * border_E1ECFC colors with the stored Context.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.content.Context;
import android.view.View;

import com.talvaren.android.R;

import compat.ColorUtils;

public final class CountryFocusChangeListener implements View.OnFocusChangeListener {
    final CustomCountryEditText countryEditText;
    final Context context;

    public CountryFocusChangeListener(CustomCountryEditText countryEditText, Context context) {
        this.countryEditText = countryEditText;
        this.context = context;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Exceptions, such as a failed color lookup, are printed and the outline stays unchanged.
        try {
            // Change the CardView's stroke color based on the focus state
            CustomCountryEditText.getBinding(countryEditText).cardEditText.setStrokeColor(
                    hasFocus ? ColorUtils.getColor(context, R.color.border_0461E5)
                            : ColorUtils.getColor(context,R.color.border_E1ECFC));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
