package com.talvaren.android.activity.startup.signup;

/**
 * Selection callback for the industry sheet. It keeps the click listener that opened the sheet.
 */
public final class OtherPersonalInfoDialogListener implements TypeOfIndustryBottomSheet.OnSearchItemSelectedListener {
    final OtherPersonalInfoClickListener clickListener;

    public OtherPersonalInfoDialogListener(OtherPersonalInfoClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
