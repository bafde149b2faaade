package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import java.util.ArrayList;

/**
 * Selection callback implemented by ViewMoreBottomSheet.OptionSelectionListener: the option type
 * name picked, with the selected credentials.
 */
public interface OptionSelectCallback {
    void onOptionSelected(String optionName, ArrayList<String> credentialList);
}
