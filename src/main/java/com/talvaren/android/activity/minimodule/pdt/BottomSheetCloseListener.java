/*
 * Click handler that dismisses the given PdtInfoBottomSheet only when the clicked view has the
 * close-icon id; other ids are ignored and any exception is printed rather than thrown.
 */
package com.talvaren.android.activity.minimodule.pdt;

import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class BottomSheetCloseListener extends DebouncedClickListener {

    final PdtInfoBottomSheet bottomSheet;

    public BottomSheetCloseListener(PdtInfoBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onDebouncedClick(View v) {
        try {
            if (v.getId() == R.id.im_close) {
                bottomSheet.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
