/*
 * Hides the search text switcher while the soft keyboard seems open and shows it again otherwise,
 * re-checked on every global layout pass. The check runs only while the search field is empty.
 * Once text is typed, the switcher keeps whatever visibility it last had.
 */
package com.talvaren.android.activity.search;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GlobalSearchBottomSheet bottomSheet;

    public KeyboardVisibilityListener(GlobalSearchBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onGlobalLayout() {
        try {
            if (GlobalSearchBottomSheet.getEditTextSearch(bottomSheet).getText().toString().length() == 0) {
                boolean isKeyboardOpen;
                View rootView = GlobalSearchBottomSheet.getEditTextSearch(bottomSheet).getRootView();
                {
                    try {
                        Rect r = new Rect();
                        View view = rootView;
                        // r will be populated with the coordinates of the view area that is still visible.
                        View view1 = view;
                        view.getWindowVisibleDisplayFrame(r);
                        DisplayMetrics metrics = view1.getResources().getDisplayMetrics();
                        // Worked example: the root view's bottom is 2400 px and the visible
                        // frame's bottom is 1500 px, so the diff is 900 px. At a density of 2.625
                        // that gives about 343 dp, which counts as open. A 126 px gap (48 dp),
                        // such as a bar with no keyboard, counts as closed.
                        int heightDiff = view.getBottom() - r.bottom;
                        float dp = heightDiff / metrics.density;


                        // Determine if keyboard is visible
                        isKeyboardOpen = dp > 100;

                    } catch (Exception e) {
                        // If the measurement fails, the keyboard is treated as closed, so the
                        // switcher is shown.
                        e.printStackTrace();
                        isKeyboardOpen = false;
                    }
                }
                if (isKeyboardOpen) {
                    GlobalSearchBottomSheet.getTextSwitcher(bottomSheet).setVisibility(View.GONE);
                } else {
                    GlobalSearchBottomSheet.getTextSwitcher(bottomSheet).setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
