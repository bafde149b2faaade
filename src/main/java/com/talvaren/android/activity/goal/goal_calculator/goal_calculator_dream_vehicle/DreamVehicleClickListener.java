/*
 * Routes taps on the dream-vehicle goal form to the fragment that owns it. The two info targets
 * open message sheets, and the date field opens a date picker that only allows dates at least a
 * month ahead. The Next button sends the goal calculation, and the close icon dismisses the form.
 * Every branch reads or writes fields of the one fragment passed in, and the date branch gives the
 * dialog a DreamVehicleDateSetListener built on this listener, so the picked date flows back into
 * that same fragment. Any exception in a branch is printed and swallowed, so a failing tap leaves
 * the screen as it was.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_vehicle;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import java.util.Calendar;

public final class DreamVehicleClickListener extends DebouncedClickListener {
    /**
     * The form whose views, sheets and date state each branch works on; the date-set listener also
     * reaches the fragment through this field.
     */
    final GoalCalculatorDreamVehicleFragment fragment;
    public DreamVehicleClickListener(GoalCalculatorDreamVehicleFragment goalCalculatorDreamVehicleFragment) {
        super();
        this.fragment = goalCalculatorDreamVehicleFragment;
    }

    /**
     * Called by the debounced base class for each accepted tap. Ids with no case here, such as the
     * buy-date info icon, fall through the switch and do nothing.
     */
    @Override
    public final void onDebouncedClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.ivCurrentVehicleInfo:
                    androidx.datastore.preferences.b_2.logInfoClick("Goals.GoalCalculator", "DreamVehiclePrice");
                    GoalCalculatorDreamVehicleFragment.showMessageSheet(fragment, fragment.getResources().getString(R.string.dream_vehicle_info_title),fragment.getResources().getString(R.string.dream_vehicle_info_desc));
                    break;
                case R.id.constraintLayoutWhatAreYouSave:
                    androidx.datastore.preferences.b_2.logInfoClick("Goals.GoalCalculator", "DreamVehicleSavings");
                    // The sheet instance is reused, so it is shown only when it is not already
                    // added; a second tap while it is open does nothing instead of adding it
                    // twice.
                    if (fragment.bottomSheetFragment.isAdded()) {
                    } else {
                        fragment.bottomSheetFragment.setCancelable(true);
                        fragment.bottomSheetFragment.show(fragment.getActivity().getSupportFragmentManager(), fragment.bottomSheetFragment.getTag());
                        Bundle infoBundle = new Bundle();
                        infoBundle.putString("viewType", "display_message");
                        infoBundle.putString("header", fragment.getResources().getString(R.string.dream_vehicle_saving_title));
                        infoBundle.putString("content", fragment.getResources().getString(R.string.dream_vehicle_saving_desc));
                        infoBundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                        infoBundle.putInt("headerColor", R.color.adhar_text);
                        infoBundle.putInt("contentColor", R.color.text_55555A);
                        infoBundle.putString("button_text", fragment.getResources().getString(R.string.okay));
                        fragment.bottomSheetFragment.setArguments(infoBundle);
                    }
                    break;
                case R.id.edBuyVehicleDate:
                    // Hides any open keyboard so it does not stay over the picker dialog.
                    AppUtils.hideKeyboardFromFragmentView(fragment.requireActivity(), fragment.requireView());
                    Calendar calendar = Calendar.getInstance();
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int month = calendar.get(Calendar.MONTH);
                    int year = calendar.get(Calendar.YEAR);

                    // A new dialog is built on each tap and opens on today's date; the restore
                    // step below moves it to the last picked date if there is one.
                    GoalCalculatorDreamVehicleFragment.setDatePicker(fragment, new DatePickerDialog(fragment.context, R.style.DialogTheme, new DreamVehicleDateSetListener(this), year, month, day));
                    // Calculate minimum date (1 month from current date)
                    Calendar minDateCalendar = Calendar.getInstance();
                    minDateCalendar.add(Calendar.MONTH, 1);  // Add 1 month to current date
                    // Example: on 31 January, adding one month clamps to the last day of February,
                    // so the earliest selectable date is 28 or 29 February; on 15 March it is 15
                    // April.
                    long minDateMillis = minDateCalendar.getTimeInMillis();

                    // Restore the previous date when reopening the DatePickerDialog
                    if (fragment.previousDatePicker != null) {
                        // Restore previous date when reopening
                        GoalCalculatorDreamVehicleFragment.getDatePicker(fragment).updateDate(fragment.previousDatePicker.getYear(), fragment.previousDatePicker.getMonth(), fragment.previousDatePicker.getDayOfMonth());
                    }
                    // Set the minimum date
                    GoalCalculatorDreamVehicleFragment.getDatePicker(fragment).getDatePicker().setMinDate(minDateMillis);

                    // Show the DatePickerDialog
                    GoalCalculatorDreamVehicleFragment.getDatePicker(fragment).show();
                    break;
                case R.id.nextGoalCalculator:
                    androidx.datastore.preferences.b_2.logGoalCalculatorExpensesTargetAmountClick();
                    // Reads the value, date and payment choice straight from the fragment's
                    // fields; the reply is handled by the fragment, which is passed as the
                    // ApiCallback.
                    GoalCalculatorDreamVehicleFragment.submitGoalCalculation(fragment);
                    break;
                case R.id.im_close5:
                    fragment.dismiss();
                    break;
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
