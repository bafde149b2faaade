/*
 * Radio-group listener for FilterBottomSheet2: on a change it finds the checked button in the
 * stored view, dismisses the sheet, then passes the button id and its trimmed label to
 * applyPanCardInterface if that is set.
 */
package com.talvaren.android.common_for_app;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public final class PanCardRadioListener2
        implements RadioGroup.OnCheckedChangeListener {
    final FilterBottomSheet2 sheet;
    final View view;

    public PanCardRadioListener2(FilterBottomSheet2 filterBottomSheet, View view) {
        this.sheet = filterBottomSheet;
        this.view = view;
    }

    public void onCheckedChanged(RadioGroup radiogroup, int checkedId) {
        // The id is read from the sheet's group rather than from checkedId; when nothing is
        // checked it is -1 and no view is found.
        int j = sheet.radioGroup.getCheckedRadioButtonId();
        TextView selectedRadioButton = (RadioButton) view.findViewById(j);
        sheet.dismiss();
        if (sheet.applyPanCardInterface != null) {
            sheet.applyPanCardInterface.onItemText(j, selectedRadioButton.getText().toString().trim());
        }

    }
}
