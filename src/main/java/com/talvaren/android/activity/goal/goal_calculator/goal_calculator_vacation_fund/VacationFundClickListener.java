/*
 * Handles debounced clicks on the vacation fund sheet and chooses an action by view id. The date
 * field opens a date picker that only allows dates at least one month ahead. The Next button
 * records an event and submits the goal, and the close icon dismisses the sheet. The picker's
 * result is handled by DateSetListener, which reaches the fragment through this listener's field.
 * Other ids, such as the amount field, do nothing, and any exception is printed and swallowed.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_vacation_fund;

import android.app.DatePickerDialog;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import java.util.Calendar;

public final class VacationFundClickListener extends DebouncedClickListener {
    /**
     * Also read by DateSetListener to write the chosen date back to the fragment.
     */
    final VacationFundFragment fragment;

    public VacationFundClickListener(VacationFundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        try {
            final int id = v.getId();
            if (id == R.id.edNeedYear) {
                // requireActivity and requireView throw when the fragment is detached; the outer
                // catch absorbs that.
                AppUtils.hideKeyboardFromFragmentView(fragment.requireActivity(), fragment.requireView());
                final Calendar calendar = Calendar.getInstance();
                final int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                final int month = calendar.get(Calendar.MONTH);
                final int year = calendar.get(Calendar.YEAR);
                // A new dialog is built on each click, starting on today's date, and is stored in
                // the fragment so later steps reach it through the getter.
                VacationFundFragment.setDatePicker(fragment, new DatePickerDialog(fragment.context, R.style.DialogTheme, new DateSetListener(this), year, month, dayOfMonth));
                final Calendar afterOneMonth = Calendar.getInstance();
                afterOneMonth.add(Calendar.MONTH, 1);
                final long minDate = afterOneMonth.getTimeInMillis();
                // After the first pick, the dialog opens on the previously chosen date instead of
                // today.
                if (fragment.previousDatePicker != null) {
                    VacationFundFragment.getDatePicker(fragment).updateDate(fragment.previousDatePicker.getYear(), fragment.previousDatePicker.getMonth(), fragment.previousDatePicker.getDayOfMonth());
                }
                // The minimum is now plus one calendar month, so opening the picker on 15 January
                // allows 15 February onward.
                VacationFundFragment.getDatePicker(fragment).getDatePicker().setMinDate(minDate);
                VacationFundFragment.getDatePicker(fragment).show();
            } else if (id == R.id.nextGoalCalculator) {
                androidx.datastore.preferences.b_2.logGoalCalculatorExpensesTargetAmountClick();
                VacationFundFragment.submitGoal(fragment);
            } else if (id == R.id.im_close5) {
                fragment.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
