/*
 * Handles clicks that arrive through DebouncedClickListener's onDebouncedClick by asking the
 * language chooser sheet to refresh its language list.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

public final class ExpandSheetClickListener extends DebouncedClickListener {
    final ChooseLanguageBottomSheet chooseLanguageBottomSheet;

    public ExpandSheetClickListener(ChooseLanguageBottomSheet chooseLanguageBottomSheet) {
        this.chooseLanguageBottomSheet = chooseLanguageBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View view) {
        ChooseLanguageBottomSheet.refreshLanguageList(this.chooseLanguageBottomSheet);
    }
}
