/*
 * Global-layout listener that estimates the soft keyboard height from the window's visible frame
 * and sizes a spacer view to match. It also sets the name field's focus state according to whether
 * the keyboard is judged open.
 */
package com.talvaren.android.activity.watch_list;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CreateWatchListDialog dialog;
    final FrameLayout bottomSheet;
    final View spacer;

    public KeyboardLayoutListener(CreateWatchListDialog createWatchListDialog, FrameLayout bottomSheet, View spacer) {
        dialog = createWatchListDialog;
        this.bottomSheet = bottomSheet;
        this.spacer = spacer;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        bottomSheet.getWindowVisibleDisplayFrame(rect);
        int screenHeight = bottomSheet.getRootView().getHeight();
        // Whatever lies below the bottom edge of the visible frame is counted as keyboard height.
        int keypadHeight = screenHeight - rect.bottom;
        // Example: with a root of 2000 px and a visible bottom of 1200, the gap is 800, above the
        // 300 px threshold, so the keyboard counts as open; a gap of 300 or less counts as closed.
        if (keypadHeight > screenHeight * 0.15) {
            // Keyboard is open
            ViewGroup.LayoutParams params = spacer.getLayoutParams();
            // Set only on a change: a new size asks for another layout pass, which calls back here.
            if (params.height != keypadHeight) {
                params.height = keypadHeight;
                spacer.setLayoutParams(params);
            }
            // Runs on every layout pass while the keyboard is open, so focus is set again each
            // time, not only when the state changes.
            CreateWatchListDialog.getBinding(dialog).edCreteWatchList.setFocus(true);
        } else {
            // Keyboard is hidden
            ViewGroup.LayoutParams params = spacer.getLayoutParams();
            // Same change guard as above, here collapsing the spacer to zero height.
            if (params.height != 0) {
                params.height = 0;
                spacer.setLayoutParams(params);
            }
            CreateWatchListDialog.getBinding(dialog).edCreteWatchList.setFocus(false);
        }
    }
}
