/*
 * A single debounced click handler shared by the edit actions of EditGoalBottomSheet, which picks
 * a branch by the clicked view's id. Each branch calls b_2.logEditClick with the field being
 * edited, builds a new editing sheet with arguments copied from the current sheet's goal fields,
 * and shows it. The name, SIP, target amount and target date branches all open
 * EditGoalBottomSheet2 and tell them apart only by the "screen" value, while step-up opens
 * EditStepupFragment.
 */
package com.talvaren.android.activity.goal.edit_goal;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import androidx.datastore.preferences.b_2;

public final class EditGoalClickListener extends DebouncedClickListener {

    /**
     * Source of every argument passed on: updatedData, PaymentType, cash_in_transit,
     * PaymentScheduleId, goalCategory and goalName are read at click time, so the new sheet gets
     * whatever values the sheet holds then.
     */
    final EditGoalBottomSheet bottomSheet;

    public EditGoalClickListener(EditGoalBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onDebouncedClick(View v) {
        try {
            // A view whose id matches no branch is ignored.
            int id = v.getId();
            if (id == R.id.tvEditNameYourGoal) {
                b_2.logEditClick("Goals.GoalDetails","GoalName");
                EditGoalBottomSheet2 editPaymentSheet = new EditGoalBottomSheet2();
                Bundle args = new Bundle();
                // Screen 12 receives only the response data and none of the payment or category
                // fields the other branches send.
                args.putInt("screen", 12);
                args.putSerializable("response_data", bottomSheet.updatedData);
                editPaymentSheet.setArguments(args);
                editPaymentSheet.setCancelable(true);
                // Uses the parent fragment manager, so the new sheet is added beside the current
                // one rather than as its child.
                editPaymentSheet.show(bottomSheet.getParentFragmentManager(), editPaymentSheet.getTag());
            } else if (id == R.id.tvEditSIP) {
                b_2.logEditClick("Goals.GoalDetails","SIP");
                EditGoalBottomSheet2 bottomSheet2 = new EditGoalBottomSheet2();
                Bundle args = new Bundle();
                // The screen values are 1 for SIP, 3 for target amount and 2 for target date;
                // these three branches send the same argument keys.
                args.putInt("screen", 1);
                args.putSerializable("response_data", bottomSheet.updatedData);
                args.putString("paymentType", bottomSheet.PaymentType);
                args.putDouble("cash_in_transit", bottomSheet.cash_in_transit);
                args.putString("PaymentScheduleId", bottomSheet.PaymentScheduleId);
                args.putString("GoalCategoryId", bottomSheet.goalCategory);
                args.putString("GoalName", bottomSheet.goalName);
                bottomSheet2.setArguments(args);
                bottomSheet2.setCancelable(true);
                bottomSheet2.show(bottomSheet.getParentFragmentManager(), bottomSheet2.getTag());
            } else if (id == R.id.tvEditTargetAmount) {
                b_2.logEditClick("Goals.GoalDetails","TargetAmount");
                EditGoalBottomSheet2 bottomSheet2 = new EditGoalBottomSheet2();
                Bundle args = new Bundle();
                args.putInt("screen", 3);
                args.putSerializable("response_data", bottomSheet.updatedData);
                args.putString("paymentType", bottomSheet.PaymentType);
                args.putDouble("cash_in_transit", bottomSheet.cash_in_transit);
                args.putString("PaymentScheduleId", bottomSheet.PaymentScheduleId);
                args.putString("GoalCategoryId", bottomSheet.goalCategory);
                args.putString("GoalName", bottomSheet.goalName);
                bottomSheet2.setArguments(args);
                bottomSheet2.setCancelable(true);
                bottomSheet2.show(bottomSheet.getParentFragmentManager(), bottomSheet2.getTag());
            } else if (id == R.id.tvEditTargetDate) {
                b_2.logEditClick("Goals.GoalDetails","TargetDate");
                EditGoalBottomSheet2 bottomSheet2 = new EditGoalBottomSheet2();
                Bundle args = new Bundle();
                args.putInt("screen", 2);
                args.putString("paymentType", bottomSheet.PaymentType);
                args.putDouble("cash_in_transit", bottomSheet.cash_in_transit);
                args.putString("PaymentScheduleId", bottomSheet.PaymentScheduleId);
                args.putString("GoalCategoryId", bottomSheet.goalCategory);
                args.putString("GoalName", bottomSheet.goalName);
                args.putSerializable("response_data", bottomSheet.updatedData);
                bottomSheet2.setArguments(args);
                bottomSheet2.setCancelable(true);
                bottomSheet2.show(bottomSheet.getParentFragmentManager(), bottomSheet2.getTag());
            } else if (id == R.id.tvEditStepup) {
                b_2.logEditClick("Goals.GoalDetails","StepUp");
                // Step-up opens a different fragment and sends neither "screen" nor "paymentType".
                EditStepupFragment bottomSheet2 = new EditStepupFragment();
                Bundle args = new Bundle();
                args.putSerializable("response_data", bottomSheet.updatedData);
                args.putDouble("cash_in_transit", bottomSheet.cash_in_transit);
                args.putString("PaymentScheduleId", bottomSheet.PaymentScheduleId);
                args.putString("GoalCategoryId", bottomSheet.goalCategory);
                args.putString("GoalName", bottomSheet.goalName);
                bottomSheet2.setArguments(args);
                bottomSheet2.setCancelable(true);
                bottomSheet2.show(bottomSheet.getParentFragmentManager(), bottomSheet2.getTag());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
