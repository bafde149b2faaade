package com.talvaren.android.activity.profile.accounts;

import android.view.View;
import android.widget.Toast;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CopyAccountNumberClickListener extends DebouncedClickListener {
    final AddFundsUpiBottomSheet addFundsUpiBottomSheet;

    public CopyAccountNumberClickListener(AddFundsUpiBottomSheet addFundsUpiBottomSheet) {
        this.addFundsUpiBottomSheet = addFundsUpiBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // Copies the text shown at click time, which is the layout's initial text until a
        // successful response fills it.
        AppUtils.copyToClipboard(this.addFundsUpiBottomSheet.getContext(), this.addFundsUpiBottomSheet.binding.accountNumber.getText().toString());
        Toast.makeText(this.addFundsUpiBottomSheet.getContext(), "Copied Account Number to clipboard", Toast.LENGTH_SHORT).show();
    }
}
