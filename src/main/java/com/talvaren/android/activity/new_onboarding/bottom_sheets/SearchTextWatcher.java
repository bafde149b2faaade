/*
 * Re-filters the sheet's options on every edit of the search field: after each change the whole
 * current text is passed to the sheet's static filterList, while the before and during callbacks
 * do nothing.
 */
package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    final ViewMoreBottomSheet sheet;

    public SearchTextWatcher(ViewMoreBottomSheet sheet){
        this.sheet = sheet;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        ViewMoreBottomSheet.filterList(sheet,s.toString());
    }
}
