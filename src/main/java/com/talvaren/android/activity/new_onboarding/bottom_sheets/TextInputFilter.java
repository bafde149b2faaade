/*
 * Limits what can be entered in a ViewMoreBottomSheet field, with rules that depend on that
 * sheet's type.
 */
package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import android.text.InputFilter;
import android.text.Spanned;

public final class TextInputFilter implements InputFilter {
    final ViewMoreBottomSheet bottomSheet;

    public TextInputFilter(ViewMoreBottomSheet instance) {
        bottomSheet= instance;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning null keeps the inserted text, and returning "" drops it. In "country_codes"
        // mode digits are refused, so pasting "ab1" is dropped whole, and the "+" pattern also
        // refuses an empty source.
        if (ViewMoreBottomSheet.getType(bottomSheet)!=null &&  ViewMoreBottomSheet.getType(bottomSheet).equalsIgnoreCase("country_codes")){
            if(source.toString().matches("[a-zA-Z. ]+")){
                return null;
            }
        }else {
            if(source.toString().matches("[A-Za-z0-9. ]*")){
                return null;
            }
        }
        return "";
    }
}
