/*
 * Routes taps on the marriage fund sheet by view id. The target date field opens a date picker,
 * the close icon dismisses the sheet, and the Next button logs an event and submits the goal. Taps
 * on any other view it is attached to, such as the amount field, do nothing. The picker it builds
 * reports back through MarriageFundDateListener, which stores the chosen date on the sheet so the
 * next opening can start from it.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_marraige_fund;

import android.app.DatePickerDialog;
import android.view.View;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import java.util.Calendar;

public final class MarriageFundClickListener2 extends DebouncedClickListener {
    final MarriageFundDataSheet sheet;

    public MarriageFundClickListener2(MarriageFundDataSheet this_) {
        super();
        this.sheet = this_;
    }

    @Override
    public void onDebouncedClick(View view) {
        try {
            int id = view.getId();
            if (id != com.talvaren.android.R.id.edNeedYear) {
                if (id != com.talvaren.android.R.id.im_close5) {
                    if (id == com.talvaren.android.R.id.nextGoalCalculator) {
                        androidx.datastore.preferences.b_2.logGoalCalculatorExpensesTargetAmountClick();
                        MarriageFundDataSheet.submitGoal(this.sheet);
                    }
                } else {
                    this.sheet.dismiss();
                }
            } else {
                // Hides the keyboard before the picker dialog opens over the form.
                AppUtils.hideKeyboardFromFragmentView(sheet.requireActivity(), sheet.requireView());
                Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                // A new dialog is built on each tap and starts at today's date.
                MarriageFundDataSheet.setDatePicker(this.sheet, new DatePickerDialog(sheet.context, com.talvaren.android.R.style.DialogTheme, new MarriageFundDateListener(this), year, month, day));
                Calendar calendar2 = Calendar.getInstance();
                calendar2.add(Calendar.MONTH, 1);
                long timeInMillis = calendar2.getTimeInMillis();
                // When a date was picked before, the dialog reopens on that date instead of today.
                if (this.sheet.previousDatePicker != null) {
                    MarriageFundDataSheet.getDatePicker(this.sheet).updateDate(this.sheet.previousDatePicker.getYear(), this.sheet.previousDatePicker.getMonth(), this.sheet.previousDatePicker.getDayOfMonth());
                }
                // Dates earlier than one month from now cannot be chosen, so a tap on 10 March
                // allows 10 April onward.
                MarriageFundDataSheet.getDatePicker(this.sheet).getDatePicker().setMinDate(timeInMillis);
                MarriageFundDataSheet.getDatePicker(this.sheet).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
