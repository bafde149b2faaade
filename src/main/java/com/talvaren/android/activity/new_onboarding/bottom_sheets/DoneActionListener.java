/*
 * Editor-action callback for the sheet's text field that consumes only the IME search action and
 * lets every other action fall through to the default handling.
 */
package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class DoneActionListener implements TextView.OnEditorActionListener {
    final ViewMoreBottomSheet sheet;

    public DoneActionListener(ViewMoreBottomSheet sheet){
        this.sheet = sheet;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return (actionId == EditorInfo.IME_ACTION_SEARCH);

    }
}
