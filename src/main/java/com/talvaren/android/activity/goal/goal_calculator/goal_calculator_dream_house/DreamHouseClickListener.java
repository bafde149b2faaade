/*
 * Routes debounced clicks on the dream house sheet by view id: close the sheet, submit, open the
 * purchase-date dialog, or show one of two info sheets. It holds the fragment and works directly
 * on the fragment's package-private fields and static helpers. The date dialog reads
 * fragment.previousDatePicker, which DateSetListener fills, to reopen on the last choice.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_house;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import java.util.Calendar;

public final class DreamHouseClickListener extends DebouncedClickListener {
    /**
     * Package-private so DateSetListener, which is given this listener, can reach the fragment
     * through it.
     */
    final GoalCalculatorDreamHouseFragment fragment;

    public DreamHouseClickListener(GoalCalculatorDreamHouseFragment fragmentVal){
        super();
        fragment = fragmentVal;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // Any exception in a branch, such as requireView with no view, is printed and the click
        // has no further effect.
        try {
        switch (v.getId()) {
            case R.id.im_close5:
                fragment.dismiss();
                break;

            case R.id.nextGoalCalculator:
                androidx.datastore.preferences.b_2.logGoalCalculatorExpensesTargetAmountClick();
                // Builds and sends the calculator request; the fragment is passed as the callback,
                // so the reply goes to its ApiCallback methods.
                GoalCalculatorDreamHouseFragment.saveGoalCalculation(fragment);
                break;

            case R.id.edBuyHouseDate:
                // The keyboard is hidden and the value field loses focus so neither stays active
                // behind the dialog.
                AppUtils.hideKeyboardFromFragmentView(fragment.requireActivity(), fragment.requireView());
                GoalCalculatorDreamHouseFragment.edCurrentHouseValue.clearFocus();
                final Calendar c = Calendar.getInstance();
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                int mMonth = c.get(Calendar.MONTH);
                int mYear = c.get(Calendar.YEAR);
                // A new dialog is built on every tap, starting on today's date, and is stored
                // through the fragment's static setter so the lines below can reach it.
                GoalCalculatorDreamHouseFragment.setDatePicker(fragment, new DatePickerDialog(fragment.context, R.style.DialogTheme, new DateSetListener(this), mYear, mMonth, mDay));
                // Earliest selectable date is one month from today
                Calendar maxCal = Calendar.getInstance();
                maxCal.add(Calendar.MONTH, 1);
                long futureDateMillis = maxCal.getTimeInMillis();
                // Moves the dialog to the last picked date when one exists; before any pick it
                // stays on today.
                if (fragment.previousDatePicker != null) {
                    GoalCalculatorDreamHouseFragment.getDatePicker(fragment).updateDate(fragment.previousDatePicker.getYear(), fragment.previousDatePicker.getMonth(), fragment.previousDatePicker.getDayOfMonth());
                }
                GoalCalculatorDreamHouseFragment.getDatePicker(fragment).getDatePicker().setMinDate(futureDateMillis);
                GoalCalculatorDreamHouseFragment.getDatePicker(fragment).show();
                break;

            case R.id.constraintLayoutHouseWhatAreYouSave:
                androidx.datastore.preferences.b_2.logInfoClick("Goals.GoalCalculator", "DreamHomeSavings");
                // Returns early when this sheet is already showing, so it is not shown a second
                // time.
                if (fragment.bottomSheetFragment.isVisible()) {
                    return;
                }
                fragment.bottomSheetFragment.setCancelable(true);
                fragment.bottomSheetFragment.show(fragment.getActivity().getSupportFragmentManager(), fragment.bottomSheetFragment.getTag());
                Bundle bundle = new Bundle();
                bundle.putString("viewType", "display_message");
                bundle.putString("header", fragment.getResources().getString(R.string.dream_home_saving_title));
                bundle.putString("content", fragment.getResources().getString(R.string.dream_home_saving_desc) );
                bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                bundle.putInt("headerColor",R.color.adhar_text);
                bundle.putInt("contentColor",R.color.text_55555A);
                bundle.putString("button_text", fragment.getResources().getString(R.string.okay));
                // The arguments are attached after show() is called. They carry the message view
                // type, title, text, icon, colours and button label.
                fragment.bottomSheetFragment.setArguments(bundle);
                break;

            case R.id.ivCurrentHouseInfo:
                androidx.datastore.preferences.b_2.logInfoClick("Goals.GoalCalculator", "DreamHomeValue");
                GoalCalculatorDreamHouseFragment.showMessageSheet(fragment, fragment.getResources().getString(R.string.dream_home_info_title), fragment.getResources().getString(R.string.dream_home_info_desc));
                break;

           }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
