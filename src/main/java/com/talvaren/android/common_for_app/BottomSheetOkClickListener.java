/*
 * Handles the debounced "okay" tap of a FilterBottomSheet2. It records the tap, hands the sheet's
 * current selection to one of the sheet's two listeners, and then closes the sheet.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

import org.json.JSONException;

public final class BottomSheetOkClickListener extends DebouncedClickListener {
    final FilterBottomSheet2 sheet;

    @Override
    public final void onDebouncedClick(View view) {
        try {
            MixpanelEvents.trackSectionStatus(this.sheet.getActivity(), "okay", "BottomSheetFragment", true);
            // When data is "list" (any case), the bank code and display value go to the text
            // listener; any other value sends bankDetails to the object listener.
            if (this.sheet.data.equalsIgnoreCase("list")) {
                FilterBottomSheet2 bottomSheetFragment = this.sheet;
                bottomSheetFragment.itemClickValue.onJsonText(bottomSheetFragment.bank_code, bottomSheetFragment.display_value);
            } else {
                FilterBottomSheet2 bottomSheetFragment2 = this.sheet;
                bottomSheetFragment2.itemClickObject.onJson(bottomSheetFragment2.bankDetails);
            }
            this.sheet.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.logFragmentError(sheet, "okay", "BottomSheetFragment", e);
        }
    }

    public BottomSheetOkClickListener(FilterBottomSheet2 bottomSheetFragment) {
        this.sheet = bottomSheetFragment;
    }
}
