/*
 * Toggles the soft keyboard when the bound view is clicked, using the input method service of the
 * bottom sheet's activity.
 */
package com.talvaren.android.activity.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardToggleClickListener implements View.OnClickListener {
    final GlobalSearchBottomSheet bottomSheet;
    public KeyboardToggleClickListener(GlobalSearchBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View v) {
        // After the fragment detaches, getActivity() returns null. The resulting
        // NullPointerException is caught and printed, so the click does nothing.
        try {
            InputMethodManager imm = (InputMethodManager) bottomSheet.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // With SHOW_FORCED this is a toggle: it hides the keyboard if it is showing and shows
            // it otherwise.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
