/*
 * When a radio button in FilterBottomSheet2's group is checked, finds its index in the group and
 * its trimmed label. It then dismisses the sheet and passes both values to applyPanCardInterface.
 */
package com.talvaren.android.common_for_app;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class PanCardRadioListener implements RadioGroup.OnCheckedChangeListener {
    
    final FilterBottomSheet2 filterBottomSheet2;
    final View rootView;

    public PanCardRadioListener(FilterBottomSheet2 filterBottomSheet2, View rootView) {
        this.filterBottomSheet2 = filterBottomSheet2;
        this.rootView = rootView;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is read from the sheet's radioGroup and looked up under rootView, rather
        // than taken from the callback's arguments.
        int radioButtonID = filterBottomSheet2.radioGroup.getCheckedRadioButtonId();
        RadioButton selectedRadioButton = rootView.findViewById(radioButtonID);
        int position = filterBottomSheet2.radioGroup.indexOfChild(selectedRadioButton);
        filterBottomSheet2.dismiss();
        filterBottomSheet2.applyPanCardInterface.onItemText(position, selectedRadioButton.getText().toString().trim());
    }
}
