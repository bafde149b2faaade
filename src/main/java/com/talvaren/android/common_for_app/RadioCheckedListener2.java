/*
 * Responds to a radio selection change by asking FilterBottomSheet to highlight the chosen period.
 * It reads the selected id from the sheet's own radioButtonLayout rather than from the callback's
 * checkedId argument.
 */
package com.talvaren.android.common_for_app;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

public final class RadioCheckedListener2 implements RadioGroup.OnCheckedChangeListener {
    final FilterBottomSheet filterBottomSheet;
    final View view;
    public RadioCheckedListener2(final FilterBottomSheet filterBottomSheet, final View view) {
        this.filterBottomSheet = filterBottomSheet;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        final int selectedId = this.filterBottomSheet.radioButtonLayout.getCheckedRadioButtonId();
        final AppCompatRadioButton radioButton = view.findViewById(selectedId);
        // Any exception from the highlight step is printed and swallowed, so the radio change
        // itself is never interrupted.
        try {
            FilterBottomSheet.highlightSelectedPeriod(this.filterBottomSheet, selectedId);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
