/*
 * After each edit to a CustomCountryEditText, resets the card outline to the focused or default
 * border color and hides the error line. It makes the same color choice as
 * CountryFocusChangeListener, so a field left in the error state returns to normal as soon as the
 * user types.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talvaren.android.R;

import compat.ColorUtils;

public final class CountryTextWatcher implements TextWatcher{

    final CustomCountryEditText countryEditText;
    final Context context;

    public CountryTextWatcher(CustomCountryEditText countryEditText, Context context) {
        this.countryEditText = countryEditText;
        this.context = context;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

    @Override
    public final void afterTextChanged(Editable editable) {
        try {
            // Focus is read from the inner editText at the moment of the edit, since this watcher
            // keeps no focus flag of its own.
            CustomCountryEditText.getBinding(countryEditText).cardEditText.setStrokeColor(CustomCountryEditText.getBinding(countryEditText).editText.hasFocus() ? ColorUtils.getColor(context, R.color.border_0461E5) : ColorUtils.getColor(context, R.color.border_E1ECFC));
            // Any typed change dismisses an earlier error message, both its text and its
            // visibility.
            CustomCountryEditText.getBinding(countryEditText).tvEditTextError.setText("");
            CustomCountryEditText.getBinding(countryEditText).tvEditTextError.setVisibility(View.GONE);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
