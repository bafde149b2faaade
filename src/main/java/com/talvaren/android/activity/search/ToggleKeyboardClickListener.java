/*
 * Toggles the soft keyboard on click through the input method service of the bottom sheet's
 * activity. getActivity returns null once the fragment is detached, so a click after that throws.
 */
package com.talvaren.android.activity.search;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ToggleKeyboardClickListener implements View.OnClickListener {
    final SearchCompanyBottomSheetFragment bottomSheet;

    public ToggleKeyboardClickListener(SearchCompanyBottomSheetFragment paramSearchCompanyBottomSheetFragment) {
        this.bottomSheet = paramSearchCompanyBottomSheetFragment;
    }

    @Override
    public final void onClick(View paramView) {
        ((InputMethodManager)this.bottomSheet.getActivity().getSystemService("input_method")).toggleSoftInput(2, 0);
    }
}
