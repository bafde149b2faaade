/*
 * When the filter sheet's radio group changes, reads the checked button id and passes it to
 * FilterBottomSheet.highlightSelectedPeriod.
 */
package com.talvaren.android.common_for_app;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final FilterBottomSheet filterBottomSheet;

    final View view;
    public RadioCheckedListener(FilterBottomSheet filterBottomSheet, View view) {
        this.filterBottomSheet = filterBottomSheet;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The id is read back from the sheet's radioButtonLayout rather than taken from checkedId,
        // so it is -1 when the group has been cleared.
        int id = this.filterBottomSheet.radioButtonLayout.getCheckedRadioButtonId();
        AppCompatRadioButton radioButton = this.view.findViewById(id);
        try {
            // Any exception from highlighting is printed and swallowed, so it never reaches the
            // radio group's dispatch.
            FilterBottomSheet.highlightSelectedPeriod(filterBottomSheet, id);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
