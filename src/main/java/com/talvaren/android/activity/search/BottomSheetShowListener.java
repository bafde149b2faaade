/*
 * Makes a bottom sheet dialog open fully expanded when it is shown, choosing the setup by kind.
 * Kind 0 treats the owner as a SortBottomSheetFragment: it stores the dialog on that fragment,
 * expands the sheet and sets its peek height to the screen height. Any other kind treats the owner
 * as a CreateWatchListDialog: it does the same sizing, then registers a KeyboardLayoutListener on
 * the sheet frame together with its spacer view.
 */
package com.talvaren.android.activity.search;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import com.talvaren.android.R;
import com.talvaren.android.activity.watch_list.CreateWatchListDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    /**
     * Selects the branch in onShow. 0 is the sort sheet, and every other value is the watch-list
     * dialog. The owner's real class must match the branch, or the cast throws ClassCastException.
     */
    public final int kind;
    public final BottomSheetDialogFragment owner;

    public BottomSheetShowListener(BottomSheetDialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        switch (kind) {
            case 0: {
                SortBottomSheetFragment fragment = (SortBottomSheetFragment) owner;
                // The shown dialog is kept on the fragment's dialogc field, and the sheet frame is
                // then looked up through it.
                fragment.dialogc = (BottomSheetDialog) dialog;
                FrameLayout frameLayout = (FrameLayout) fragment.dialogc.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // The peek height equals the full display height in pixels, for example 2340 on a
                // 1080x2340 screen. The collapsed state is then as tall as the screen, so the
                // sheet does not settle at a partial height.
                int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
                behavior.setPeekHeight(screenHeight);
                break;
            }

            default: {
                CreateWatchListDialog fragment = (CreateWatchListDialog) owner;
                // A failure anywhere in this setup is printed and swallowed. An example is a
                // missing design_bottom_sheet frame, which BottomSheetBehavior.from cannot
                // resolve. The dialog then stays at its default size.
                try {
                    FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
                    bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    View spacer = frameLayout.findViewById(R.id.spacer);
                    // The listener runs on every global layout of the sheet frame and is not
                    // removed here.
                    frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new com.talvaren.android.activity.watch_list.KeyboardLayoutListener(fragment, frameLayout, spacer));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
