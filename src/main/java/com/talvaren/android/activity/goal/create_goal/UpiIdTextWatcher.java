/*
 * Enables the update button of AddUpiIdBottomSheet only while its UPI ID field holds text, and
 * disables it otherwise. The text colour is the same white in both cases.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

public final class UpiIdTextWatcher implements TextWatcher {

    final AddUpiIdBottomSheet sheet;

    public UpiIdTextWatcher(AddUpiIdBottomSheet addUpiIdBottomSheet) {
        this.sheet = addUpiIdBottomSheet;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Reads the sheet's field rather than s, and trims it, so whitespace-only input such as "
        // " counts as empty.
        if (sheet.edUpiID.getText().toString().trim().equals("")) {
            AppUtils.disableTextView(sheet.getContext(), sheet.updateUpiID);
            sheet.updateUpiID.setTextColor(sheet.getResources().getColor(R.color.text_FFFFFF));

        } else {
            AppUtils.enableButton(sheet.getContext(), sheet.updateUpiID);
            sheet.updateUpiID.setTextColor(sheet.getResources().getColor(R.color.text_FFFFFF));
        }
    }
}
