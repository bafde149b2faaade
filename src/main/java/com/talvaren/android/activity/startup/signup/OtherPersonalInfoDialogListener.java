package com.talvaren.android.activity.startup.signup;

/**
 * Selection callback for the industry sheet. It keeps the click listener that opened the sheet.
 */
public final class OtherPersonalInfoDialogListener implements TypeOfIndustryBottomSheet.OnSearchItemSelectedListener {
    final OtherPersonalInfoClickListener clickListener;

    public OtherPersonalInfoDialogListener(OtherPersonalInfoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Keeps the chosen industry id, shows its name and reloads nature of business for it.
     */
    @Override
    public void onNppItemSelected(String id, String name) {
        OtherPersonalInfoActivity.onIndustrySelected(this.clickListener.activity, id, name);
    }
}
