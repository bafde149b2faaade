/*
 * Builds a fresh one-element filter array on each call: one holds a SpecialCharFilter, the other
 * caps input at maxLength characters.
 */
package com.talvaren.android.common_for_app;

import android.text.InputFilter;

public final class InputFilters {

    public static InputFilter[] getSpecialCharFilters(){
        return new InputFilter[]{new SpecialCharFilter()};
    }
    public static InputFilter[] getMaxLengthFilters(int maxLength){
        return new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
    }
}
