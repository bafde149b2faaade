/*
 * On a debounced click, opens the type-of-industry bottom sheet for OtherPersonalInfoActivity; the
 * sheet can be cancelled and is shown with that activity's fragment manager.
 */
package com.talvaren.android.activity.startup.signup;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class OtherPersonalInfoClickListener extends DebouncedClickListener {

    final OtherPersonalInfoActivity activity;

    public OtherPersonalInfoClickListener(OtherPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {

        // The dialog listener keeps this click listener, so the chosen item is routed back to the
        // same activity through onIndustrySelected.
        OtherPersonalInfoDialogListener listener = new OtherPersonalInfoDialogListener(this);
        String natureOfIndustry = OtherPersonalInfoActivity.getNatureOfIndustry(activity);
        // Show the industry picker sheet, preselected with the current value
        TypeOfIndustryBottomSheet bottomSheet = new TypeOfIndustryBottomSheet(activity, listener, natureOfIndustry);
        bottomSheet.setCancelable(true);
        bottomSheet.show(activity.getSupportFragmentManager(), bottomSheet.getTag());

    }
}
