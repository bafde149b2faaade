/*
 * Handles taps inside EducationFundCalculatorFragment through one debounced listener that chooses
 * the action by view id. Tapping the start-date field opens a date picker whose result
 * EducationFundDateSetListener writes back into the fragment. Next sends the calculation through
 * createGoal, the close icon dismisses the sheet, and the info icon logs the tap and shows an
 * explanatory sheet. Any other id does nothing, and any exception is printed and swallowed.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_education_fund;

import android.app.DatePickerDialog;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import java.util.Calendar;

public final class EducationFundClickListener extends DebouncedClickListener {
    final EducationFundCalculatorFragment fragment;

    public EducationFundClickListener(EducationFundCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        try {
            switch (view.getId()) {

                case R.id.edStartEducationDate:
                    // The keyboard is hidden and the age field loses focus before the dialog
                    // opens, so the dialog never appears over an open keyboard.
                    AppUtils.hideKeyboardFromFragmentView(fragment.requireActivity(), fragment.requireView());
                    EducationFundCalculatorFragment.edSelectAge.clearFocus();

                    // The picker starts on today's date unless previousDatePicker holds an earlier
                    // choice, in which case updateDate moves it to that year, month and day.
                    final Calendar cal_ = Calendar.getInstance();
                    int day = cal_.get(Calendar.DATE);
                    int monthOfYear = cal_.get(Calendar.MONTH);
                    int year = cal_.get(Calendar.YEAR);

                    // date picker dialog
                    DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.context, R.style.DialogTheme,
                            new EducationFundDateSetListener(this),
                            year, monthOfYear, day);
                    EducationFundCalculatorFragment.setDatePicker(fragment, datePickerDialog);

                    // The calendar is moved one month ahead, so the earliest selectable day is the
                    // same day of next month rather than tomorrow.
                    Calendar tomorrowCalendar = Calendar.getInstance();
                    tomorrowCalendar.add(Calendar.MONTH, 1);
                    long tomorrowTimeInMillis3 = tomorrowCalendar.getTimeInMillis();
                    if(fragment.previousDatePicker!=null){
                        EducationFundCalculatorFragment.getDatePicker(fragment).updateDate(
                                fragment.previousDatePicker.getYear(),
                                fragment.previousDatePicker.getMonth(),
                                fragment.previousDatePicker.getDayOfMonth()
                        );
                    }

                    EducationFundCalculatorFragment.getDatePicker(fragment).getDatePicker().setMinDate(tomorrowTimeInMillis3);

                    EducationFundCalculatorFragment.getDatePicker(fragment).show();
                    break;

                case R.id.nextGoalCalculator: {
                    fragment.tvSelectAgeError.setVisibility(View.GONE);
                    // createGoal returns without sending anything if the age cannot be parsed or
                    // the college list is not loaded.
                    EducationFundCalculatorFragment.createGoal(fragment);
                    break;
                }
                case R.id.im_close5:
                    fragment.dismiss();
                    break;
                case R.id.ivCurrentAgeInfo: {
                    // Passes the screen and item labels to logInfoClick before the info sheet is
                    // shown.
                    androidx.datastore.preferences.b_2.logInfoClick("Goals.GoalCalculator", "EducationFundCurrentAge");
                    EducationFundCalculatorFragment.showInfoBottomSheet(fragment, fragment.getResources().getString(R.string.child_age_info_title), fragment.getResources().getString(R.string.child_age_info_desc));
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
