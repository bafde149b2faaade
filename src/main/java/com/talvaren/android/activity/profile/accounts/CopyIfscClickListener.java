/*
 * On a debounced click, copies the IFSC text shown in an AddFundsUpiBottomSheet to the clipboard
 * and confirms with a short toast.
 */
package com.talvaren.android.activity.profile.accounts;

import android.view.View;
import android.widget.Toast;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CopyIfscClickListener extends DebouncedClickListener {
    /**
     * The sheet is kept instead of the text so that each click reads the binding's current IFSC
     * value.
     */
    final AddFundsUpiBottomSheet addFundsUpiBottomSheet;

    public CopyIfscClickListener(AddFundsUpiBottomSheet addFundsUpiBottomSheet) {
        this.addFundsUpiBottomSheet = addFundsUpiBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // Copies the IFSC text as currently shown, from the last successful response or the
        // layout's initial text.
        AppUtils.copyToClipboard(this.addFundsUpiBottomSheet.getContext(), this.addFundsUpiBottomSheet.binding.ifscCode.getText().toString());
        // The toast appears after the copy call returns and uses the sheet's context at click
        // time.
        Toast.makeText(this.addFundsUpiBottomSheet.getContext(), "Copied IFSC code to clipboard", Toast.LENGTH_SHORT).show();
    }
}
