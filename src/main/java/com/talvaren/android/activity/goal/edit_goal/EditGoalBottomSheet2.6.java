package com.talvaren.android.activity.goal.edit_goal;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.JSONObject;

/**
 * Bottom sheet that edits a goal's SIP, target amount, target date or name. updateStepView reads
 * the String and Double fields below, so they must be filled before a step that uses them is
 * shown.
 */
public class EditGoalBottomSheet2 extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {

    CardView cardDetails2,cardDetails3,cardDecreaseAmountDetails;
    ConstraintLayout EditGoalStep2,edit_target_date_goal;
    TextInputEditText edNameEditGoal, edTargetDateEditGoal;
    ConstraintLayout edit_name_goal, common_increase_decrease, common_data_card_reduce, common_data_card_increase;
    String date;
    String targetDate;
    String targetAmount;
    String sipAmount;
    String lumSumAmount;
    String oneTimeAmount;
    AppCompatTextView tvDetailsAmount2, tvDetailsAmount3, tvDetailsAmountTitle2, tvDetailsAmountTitle3, tvDetailsInstruction2,tvDecreaseInstruction,
            tvDetailsInstruction3,tvDecreaseTargetAmount,tvDecreaseTargetAmountTitle;
    AppCompatEditText tvAmount;
    AppCompatTextView tvPerMonth, tvInvestDesc, tvIncreaseTitle, tvInstruction, tvIncreaseAmount;
    AppCompatImageView ivDetailsIcon1,ivDetailsIcon2;
    MaterialButton updateEditSip;
    GoalSetupData data;
    String name;
    int selectedOption;
    String operationCardDetails1, operationCardDetails2;
    /**
     * Optional server error flags. When this is null, no flag-based hiding happens.
     */
    JSONObject obj;
    /**
     * Read only when step-up is enabled. Cases 8 and 9 also unbox it for the 13-digit check, so it
     * must not be null there.
     */
    Double updatedTargetAmountWithEndDate;
    Double updatedTargetAmountWithMonthlyPayment;
    String editGoalTargetDate;
    String targetFullDate;
    /**
     * Compared with "one_time_payment" in cases 5 to 9 without a null check, so it must be set
     * before those steps.
     */
    String OldPaymentType;
    /**
     * null, "0" and "0.0" mean step-up is off.
     */
    String OldStepUp;
    Double OldTotalCurrentValue;

    /**
     * Shows and hides the step views for the given edit option and fills in their texts and amounts.
     */
    public final void updateStepView(int stepValue) {
        // Everything below runs inside one try, so a null field, an unparseable date or a
        // non-numeric year stops the step partway through. Views already changed keep their new
        // state, and the rest of the step is skipped.
        try {
            // Steps 1 to 9 and 12 have cases. Any other value matches nothing and leaves the views
            // unchanged.
            switch (stepValue) {
                case 1:
                    common_increase_decrease.setVisibility(View.VISIBLE);
                    EditGoalStep2.setVisibility(View.GONE);
                    edit_target_date_goal.setVisibility(View.GONE);

                    // change the layout of amount
                    tvInvestDesc.setText("SIP (Monthly investment)");
                    tvAmount.setText("₹" + AppUtils.formatIndianNumber(String.valueOf(data.getMonthlyPayment())));
                    break;

                case 2:
                    common_increase_decrease.setVisibility(View.GONE);
                    EditGoalStep2.setVisibility(View.GONE);
                    edit_target_date_goal.setVisibility(View.VISIBLE);

                    // set the target date
                    edTargetDateEditGoal.setText(targetFullDate);


                    break;

                case 3:

                    common_increase_decrease.setVisibility(View.VISIBLE);
                    EditGoalStep2.setVisibility(View.GONE);
                    edit_target_date_goal.setVisibility(View.GONE);
                    // change the layout of amount
                    tvPerMonth.setVisibility(View.GONE);
                    tvAmount.setGravity(Gravity.CENTER);
                    // The parent of tvAmount must be a LinearLayout for these params to be
                    // accepted at layout time. The hidden per-month label, the centred gravity and
                    // the new params stay on the view, and no other case in this method resets
                    // them.
                    tvAmount.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    tvInvestDesc.setText(R.string.target_amount);
                    tvAmount.setText("₹" + AppUtils.formatIndianNumber(String.valueOf(data.getTargetValue())));
                    break;
                // Case 4 shows a single resulting target amount for the new SIP. Case 5 lets the
                // user choose between a new target amount and a new target date.
                case 4:
                    common_increase_decrease.setVisibility(View.GONE);
                    EditGoalStep2.setVisibility(View.VISIBLE);
                    tvInstruction.setText("If you update your SIP to\n"+" ₹ "+sipAmount+"/month ");
                    edit_target_date_goal.setVisibility(View.GONE);
                    common_data_card_reduce.setVisibility(View.GONE);
                    common_data_card_increase.setVisibility(View.VISIBLE);
                    tvIncreaseAmount.setText("₹"+targetAmount);
                    break;
                // The braces give this case its own scope for parsedDate1 and parsedDate2.
                case 5: {
                    tvInstruction.setText("To update your SIP to ₹ "+sipAmount+"/month \nplease select how you would like to proceed");
                    common_increase_decrease.setVisibility(View.GONE);
                    EditGoalStep2.setVisibility(View.VISIBLE);
                    edit_target_date_goal.setVisibility(View.GONE);
                    common_data_card_reduce.setVisibility(View.VISIBLE);
                    common_data_card_increase.setVisibility(View.GONE);
                    cardDetails3.setVisibility(View.GONE);
                    ivDetailsIcon2.setImageResource(R.drawable.ic_editgoal_calendar);
                    tvDecreaseTargetAmount.setText("₹"+targetAmount);
                    tvDetailsAmount2.setText(String.valueOf(targetDate.replace(",", "")));
                    tvDecreaseTargetAmountTitle.setText(operationCardDetails1+" Target Amount to");
                    tvDetailsAmountTitle2.setText(operationCardDetails2+" Target Date to");
                    //set instruction
                    if (!OldPaymentType.equals("one_time_payment") && OldStepUp!=null && !OldStepUp.equals("0") && !OldStepUp.equals("0.0")){
                        tvDetailsInstruction2.setText("(Since, you have enabled the step up. \n Your Target Amount would be \n₹"+AppUtils.formatCurrency(String.valueOf(updatedTargetAmountWithEndDate))+")");
                    }else {
                        tvDetailsInstruction2.setText("(and keep target amount same)");
                    }

                    // Create SimpleDateFormat instance for desired format
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                    // Parse the first date string
                    Date parsedDate1 = dateFormat.parse(date);

                    // Parse the second date string
                    Date parsedDate2 = dateFormat.parse(DateUtils.getNextMonthDate());

                    // The target-date option is hidden when the date is on or before the one from
                    // DateUtils.getNextMonthDate(), or when the target year is after 2100. For
                    // example "2025-03-01" against "2025-03-15" compares below zero and hides it.
                    // Year 2100 itself still shows.
                    if (parsedDate1 != null && parsedDate1.compareTo(parsedDate2) <= 0){
                        cardDetails2.setVisibility(View.GONE);
                    }else if (Integer.parseInt(AppUtils.convertDateFormat(targetDate,"MMM, yyyy","yyyy"))>2100){
                        cardDetails2.setVisibility(View.GONE);
                    }

                    // The server flags are applied after the local limit checks and can only hide
                    // cards. A set flag therefore wins over a passing limit check.
                    if (obj!=null){
                        // Check if the value is present in the object and is true, then handle the error accordingly
                        if (obj.has("end_date_error") && obj.getBoolean("end_date_error")) {
                            cardDetails2.setVisibility(View.GONE);
                        }
                        if (obj.has("target_value_error") && obj.getBoolean("target_value_error")) {
                            cardDecreaseAmountDetails.setVisibility(View.GONE);
                        }
                    }

                    break;
                }
                // Case 6 shows a single outcome for a new target date. That outcome is the new
                // target amount, or a lump sum when a one-time goal has no current value.
                case 6:
                    if (OldPaymentType.equals("one_time_payment")){
                        // OldTotalCurrentValue is a boxed Double, so unboxing null throws. A
                        // positive current value shows the new target amount, while zero or below
                        // asks for a one-time lump sum.
                        if (OldTotalCurrentValue>0.0){
                            common_increase_decrease.setVisibility(View.GONE);
                            EditGoalStep2.setVisibility(View.VISIBLE);
                            tvInstruction.setText("If you update your Target date to\n"+String.valueOf(targetDate.replace(",", "")));
                            edit_target_date_goal.setVisibility(View.GONE);
                            common_data_card_reduce.setVisibility(View.GONE);
                            common_data_card_increase.setVisibility(View.VISIBLE);
                            tvIncreaseAmount.setText("₹"+targetAmount);
                            tvIncreaseTitle.setText("Your new target amount would be");
                        }else {
                            common_increase_decrease.setVisibility(View.GONE);
                            EditGoalStep2.setVisibility(View.VISIBLE);
                            tvInstruction.setText("If you update your Target date to\n"+String.valueOf(targetDate.replace(",", "")));
                            edit_target_date_goal.setVisibility(View.GONE);
                            common_data_card_reduce.setVisibility(View.GONE);
                            common_data_card_increase.setVisibility(View.VISIBLE);
                            tvIncreaseAmount.setText("₹"+oneTimeAmount);
                            tvIncreaseTitle.setText("Pay a one time lump sum of");
                        }
                    }else {
                        common_increase_decrease.setVisibility(View.GONE);
                        EditGoalStep2.setVisibility(View.VISIBLE);
                        tvInstruction.setText("If you update your Target date to\n"+String.valueOf(targetDate.replace(",", "")));
                        edit_target_date_goal.setVisibility(View.GONE);
                        common_data_card_reduce.setVisibility(View.GONE);
                        common_data_card_increase.setVisibility(View.VISIBLE);
                        tvIncreaseAmount.setText("₹"+targetAmount);
                    }
                    break;
                // Case 7 handles a new target date. SIP goals offer a new target amount or a new
                // SIP. One-time goals with a current value offer a new target amount or a lump
                // sum.
                case 7:
                    if (OldPaymentType.equals("one_time_payment")){
                        if (OldTotalCurrentValue>0.0){
                            tvInstruction.setText("To update your Target Date to "+targetDate.replace(",", "")+"\nplease select how you would like to proceed");
                            common_increase_decrease.setVisibility(View.GONE);
                            EditGoalStep2.setVisibility(View.VISIBLE);
                            edit_target_date_goal.setVisibility(View.GONE);
                            common_data_card_reduce.setVisibility(View.VISIBLE);
                            tvDetailsAmountTitle2.setText("Pay a one time lump sum of");
                            common_data_card_increase.setVisibility(View.GONE);
                            cardDetails3.setVisibility(View.GONE);
                            ivDetailsIcon2.setImageResource(R.drawable.ic_editgoal_wallet);
                            tvDecreaseTargetAmountTitle.setText(operationCardDetails1+" Target Amount to");
                            tvDecreaseTargetAmount.setText("₹"+targetAmount);
                            tvDetailsAmount2.setText("₹"+oneTimeAmount);
                            // No case in this method sets this view back to VISIBLE, so it stays
                            // hidden for later steps on the same sheet.
                            tvDecreaseInstruction.setVisibility(View.GONE);
                            tvDetailsInstruction2.setText("(and keep target amount same)");


                            // Length is counted after removing commas, rupee signs and spaces, and
                            // a decimal point or paise digits still count. For example "₹
                            // 1,23,45,678" becomes "12345678", 8 characters, which passes this
                            // 13-character limit. The one-time, SIP and lump-sum amounts use 8
                            // instead.
                            if (targetAmount.trim().replace(",", "").replace("₹", "").replace(" ", "").length()>13){
                                cardDecreaseAmountDetails.setVisibility(View.GONE);
                            }else {
                                cardDecreaseAmountDetails.setVisibility(View.VISIBLE);
                            }

                            if (oneTimeAmount.trim().replace(",", "").replace("₹", "").replace(" ", "").length()>8){
                                cardDetails2.setVisibility(View.GONE);
                            }else {
                                cardDetails2.setVisibility(View.VISIBLE);
                            }

                            if (obj!=null){
                                if (obj.has("one_time_payment_error") && obj.getBoolean("one_time_payment_error")){
                                    cardDetails2.setVisibility(View.GONE);
                                }
                                if (obj.has("target_value_error") && obj.getBoolean("target_value_error")){
                                    cardDecreaseAmountDetails.setVisibility(View.GONE);
                                }
                            }

                        }else {
                            common_increase_decrease.setVisibility(View.GONE);
                            EditGoalStep2.setVisibility(View.VISIBLE);
                            tvInstruction.setText("If you update your Target date to\n"+String.valueOf(targetDate.replace(",", "")));
                            edit_target_date_goal.setVisibility(View.GONE);
                            common_data_card_reduce.setVisibility(View.GONE);
                            common_data_card_increase.setVisibility(View.VISIBLE);
                            tvIncreaseAmount.setText("₹"+oneTimeAmount);
                            tvIncreaseTitle.setText("Pay a one time lump sum of");

                            AppUtils.enableButton(getContext(), updateEditSip);
                            updateEditSip.setTextColor(L0().getColor(R.color.color_FFFFFFFF));

                            if (oneTimeAmount.trim().replace(",", "").replace("₹", "").replace(" ", "").length()>8){
                                common_data_card_increase.setVisibility(View.GONE);
                            }else {
                                common_data_card_increase.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        tvInstruction.setText("To update your Target Date to "+targetDate.replace(",", "")+"\nplease select how you would like to proceed");
                        common_increase_decrease.setVisibility(View.GONE);
                        EditGoalStep2.setVisibility(View.VISIBLE);
                        edit_target_date_goal.setVisibility(View.GONE);
                        common_data_card_reduce.setVisibility(View.VISIBLE);
                        tvDetailsAmountTitle2.setText(operationCardDetails2+" SIP to");
                        tvDetailsAmount2.setText(String.valueOf(sipAmount+"/month"));
                        common_data_card_increase.setVisibility(View.GONE);
                        cardDetails3.setVisibility(View.GONE);
                        ivDetailsIcon2.setImageResource(R.drawable.ic_editgoal_wallet);
                        tvDecreaseTargetAmountTitle.setText(operationCardDetails1+" Target Amount to");
                        tvDecreaseTargetAmount.setText("₹"+targetAmount);
                        tvDetailsAmount2.setText("₹"+sipAmount+"/month");

                        if (!OldPaymentType.equals("one_time_payment") && OldStepUp!=null && !OldStepUp.equals("0") && !OldStepUp.equals("0.0")){
                            tvDetailsInstruction2.setText("(Since, you have enabled the step up. \n Your Target Amount would be \n₹"+AppUtils.formatCurrency(String.valueOf(updatedTargetAmountWithMonthlyPayment))+")");
                            tvDecreaseInstruction.setText("(and keep SIP the same)");
                        }else {
                            tvDecreaseInstruction.setText("(and keep SIP the same)");
                            tvDetailsInstruction2.setText("(and keep target amount same)");
                        }
                        if (sipAmount.trim().replace(",", "").replace("₹", "").replace(" ", "").length()>8){
                            cardDetails2.setVisibility(View.GONE);
                        }else {
                            cardDetails2.setVisibility(View.VISIBLE);
                        }

                        if (targetAmount.trim().replace(",", "").replace("₹", "").replace(" ", "").length()>13){
                            cardDecreaseAmountDetails.setVisibility(View.GONE);
                        }else {
                            cardDecreaseAmountDetails.setVisibility(View.VISIBLE);
                        }

                        if (obj!=null){
                            // Check if the value is present in the object and is true, then handle the error accordingly
                            if (obj.has("monthly_payment_error") && obj.getBoolean("monthly_payment_error")) {
                                cardDetails2.setVisibility(View.GONE);
                            }
                            if (obj.has("target_value_error") && obj.getBoolean("target_value_error")) {
                                cardDecreaseAmountDetails.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                // Cases 8 and 9 handle an increased or reduced target amount. They offer a new
                // target date and a new SIP, and for SIP goals case 8 also offers a lump sum.
                case 8:
                    // we check that is the one_time_payment
                    if(OldPaymentType.equals("one_time_payment")){
                        // if Old_total_current_value > 0 in this condition
                        // when user update the target amount, then user options are set the target date & pay a on time lum sum amount
                        if(OldTotalCurrentValue>0.0 && !oneTimeAmount.equals("0")){
                            tvInstruction.setText("If you increase your target amount to "+targetAmount+"\nplease select how you would like to proceed");
                            common_increase_decrease.setVisibility(View.GONE);
                            EditGoalStep2.setVisibility(View.VISIBLE);
                            edit_target_date_goal.setVisibility(View.GONE);
                            common_data_card_reduce.setVisibility(View.VISIBLE);
                            common_data_card_increase.setVisibility(View.GONE);
                            tvDetailsAmount2.setText(String.valueOf(targetDate));
                            ivDetailsIcon1.setImageResource(R.drawable.ic_editgoal_calendar);
                            tvDecreaseTargetAmountTitle.setText("New Target Date to");
                            // editGoalTargetDate is converted from yyyy-MM-dd to "MMM yyyy" for
                            // display, so "2031-03-15" shows as "Mar 2031" in an English locale.
                            tvDecreaseTargetAmount.setText(String.valueOf(AppUtils.convertDateFormat(editGoalTargetDate,"yyyy-MM-dd","MMM yyyy")));
                            tvDecreaseInstruction.setVisibility(View.GONE);

                            SimpleDateFormat dateFormate = new SimpleDateFormat("yyyy-MM-dd");
                            Date parsedDate1 = dateFormate.parse(editGoalTargetDate);
                            Date parsedDate2 = dateFormate.parse(DateUtils.getNextMonthDate());

                            if (parsedDate1!=null &&parsedDate2 !=null && parsedDate1.compareTo(parsedDate2) <=0){
                                cardDecreaseAmountDetails.setVisibility(View.GONE);
                            }else if (Integer.parseInt(AppUtils.convertDateFormat(editGoalTargetDate,"yyyy-MM-dd","yyyy"))>2100){
                                cardDecreaseAmountDetails.setVisibility(View.GONE);
                            }
                            tvDetailsAmountTitle2.setText("Pay a one time lump sum of");
                            tvDetailsAmount2.setText("₹"+String.valueOf(oneTimeAmount));
                            tvDetailsInstruction2.setText("(and keep target date same)");
                            cardDetails3.setVisibility(View.GONE);
                            updateEditSip.setText("update");

                            if (oneTimeAmount.trim().replace(",", "").replace("₹", "").replace(" ", "").length()>8){
                                cardDetails2.setVisibility(View.GONE);
                            }else {
                                cardDetails2.setVisibility(View.VISIBLE);
                            }

                        }else {
                            common_increase_decrease.setVisibility(View.GONE);
                            EditGoalStep2.setVisibility(View.VISIBLE);
                            tvInstruction.setText("If you update your Target amount to\n ₹ "+targetAmount);
                            edit_target_date_goal.setVisibility(View.GONE);
                            common_data_card_reduce.setVisibility(View.GONE);
                            common_data_card_increase.setVisibility(View.VISIBLE);
                            // The Double is unboxed and compared numerically with 0. This branch
                            // is also reached when the current value is positive but oneTimeAmount
                            // is "0", and then the new target date is shown instead of a lump sum.
                            // A negative value also takes the target-date path.
                            if (OldTotalCurrentValue==0){
                                tvIncreaseAmount.setText("₹"+oneTimeAmount);
                                tvIncreaseTitle.setText("Pay a one time lump sum of");
                            }else {
                                tvIncreaseAmount.setText(targetDate.replace(",", ""));
                                tvIncreaseTitle.setText("Your new target date would be");
                            }
                            // Paths with a single outcome enable the update button here. The paths
                            // that show several cards leave the button state as it was.
                            AppUtils.enableButton(getContext(), updateEditSip);
                            updateEditSip.setTextColor(L0().getColor(R.color.color_FFFFFFFF));
                            updateEditSip.setText("update target amount");


                            if (OldTotalCurrentValue==0 && oneTimeAmount.trim().replace(",", "").replace("₹", "").replace(" ", "").length()>8){
                                common_data_card_increase.setVisibility(View.GONE);
                            }else if(OldTotalCurrentValue!=0 && Integer.parseInt(AppUtils.convertDateFormat(targetDate.replace(",", ""),"MMM yyyy","yyyy"))>2100){
                                common_data_card_increase.setVisibility(View.GONE);
                            }else {
                                common_data_card_increase.setVisibility(View.VISIBLE);
                            }

                            // Only one card is shown on this path, and selectedOption is set to 1
                            // without the user choosing a card.
                            selectedOption=1;
                        }
                    }else {
                        common_increase_decrease.setVisibility(View.GONE);
                        EditGoalStep2.setVisibility(View.VISIBLE);
                        edit_target_date_goal.setVisibility(View.GONE);
                        common_data_card_reduce.setVisibility(View.VISIBLE);
                        common_data_card_increase.setVisibility(View.GONE);
                        tvDetailsAmount2.setText(String.valueOf(targetDate));
                        ivDetailsIcon1.setImageResource(R.drawable.ic_editgoal_calendar);
                        tvDecreaseTargetAmountTitle.setText(operationCardDetails1+" Target Date to");
                        tvDecreaseTargetAmount.setText(targetDate.replace(",", ""));
                        // Only "0" and "0.0" hide the SIP card. Other zero spellings still show
                        // it.
                        if (sipAmount.equals("0") || sipAmount.equals("0.0")){
                            cardDetails2.setVisibility(View.GONE);
                        }else {
                            cardDetails2.setVisibility(View.VISIBLE);
                        }
                        tvDetailsAmountTitle2.setText(operationCardDetails2+" SIP to");
                        tvDetailsAmount2.setText("₹"+String.valueOf(sipAmount+"/month"));

                        //one_time_payment_amount
                        if (lumSumAmount.equals("") || lumSumAmount.equals("0")){
                            cardDetails3.setVisibility(View.GONE);
                        }else {
                            cardDetails3.setVisibility(View.VISIBLE);
                            tvDetailsAmountTitle3.setText("Pay a one time lump sum of");
                            tvDetailsAmount3.setText("₹"+String.valueOf(lumSumAmount));
                            tvDetailsInstruction3.setText("(and keep target date & SIP the same)");
                        }
                        updateEditSip.setText("update");
                        SimpleDateFormat dateFormate = new SimpleDateFormat("yyyy-MM-dd");
                        Date parsedDate1 = dateFormate.parse(editGoalTargetDate);
                        Date parsedDate2 = dateFormate.parse(DateUtils.getNextMonthDate());

                        if (parsedDate1!=null &&parsedDate2 !=null && parsedDate1.compareTo(parsedDate2) <=0){
                            cardDecreaseAmountDetails.setVisibility(View.GONE);
                        }else if (Integer.parseInt(AppUtils.convertDateFormat(editGoalTargetDate,"yyyy-MM-dd","yyyy"))>2100){
                            cardDecreaseAmountDetails.setVisibility(View.GONE);
                        }


                        if (!OldPaymentType.equals("one_time_payment") && OldStepUp!=null && !OldStepUp.equals("0") && !OldStepUp.equals("0.0")){
                            tvDecreaseInstruction.setText("(Since, you have enabled the step up. \n Your Target Amount would be \n₹"+AppUtils.formatCurrency(String.valueOf(updatedTargetAmountWithEndDate))+")");
                            tvDetailsInstruction2.setText("(Since, you have enabled the step up. \n Your Target Amount would be \n₹"+AppUtils.formatCurrency(String.valueOf(updatedTargetAmountWithMonthlyPayment))+")");
                            tvInstruction.setText("If you update your Target Amount to ₹ "+targetAmount+"\nplease select how you would like to proceed");
                        }else {
                            tvDecreaseInstruction.setText("(and keep SIP same)");
                            tvDetailsInstruction2.setText("(and keep target date same)");
                            tvInstruction.setText("If you increase your target amount to ₹ "+targetAmount+"\nplease select how you would like to proceed");
                        }

                        // Here both limits are checked independently, so both cards can end up
                        // hidden. These checks run after the date check and never show a card
                        // again.
                        if (!OldPaymentType.equals("one_time_payment") && OldStepUp!=null && !OldStepUp.equals("0") && !OldStepUp.equals("0.0")){
                            // longValue() drops the fraction before the digits are counted. For
                            // example 12345678901234.5 becomes "12345678901234", which is 14
                            // digits and hides the card. A null Double here throws and ends the
                            // step.
                            if (Integer.parseInt(AppUtils.convertDateFormat(editGoalTargetDate,"yyyy-MM-dd","yyyy"))>2100 || String.valueOf(updatedTargetAmountWithEndDate.longValue()).length()>13){
                                cardDecreaseAmountDetails.setVisibility(View.GONE);
                            }

                            if (sipAmount.replace(",", "").replace("₹", "").replace(" ", "").length()>8 || String.valueOf(updatedTargetAmountWithMonthlyPayment.longValue()).length()>13){
                                cardDetails2.setVisibility(View.GONE);
                            }
                        }else {
                            if (sipAmount.replace(",", "").replace("₹", "").replace(" ", "").length()>8){
                                cardDetails2.setVisibility(View.GONE);
                            }

                            if (Integer.parseInt(AppUtils.convertDateFormat(editGoalTargetDate,"yyyy-MM-dd","yyyy"))>2100){
                                cardDecreaseAmountDetails.setVisibility(View.GONE);
                            }
                        }
                        if (lumSumAmount.replace(",", "").replace("₹", "").replace(" ", "").length()>8){
                            cardDetails3.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 9:
                    // we check that is the one_time_payment
                    if(OldPaymentType.equals("one_time_payment")){
                        // if Old_total_current_value > 0 in this condition
                        // when user update the target amount, then user options are set the target date & pay a on time lum sum amount
                        if(OldTotalCurrentValue>0.0 && !oneTimeAmount.equals("0")){
                            tvInstruction.setText("If you reduce your target amount to "+targetAmount+"\nplease select how you would like to proceed");
                            common_increase_decrease.setVisibility(View.GONE);
                            EditGoalStep2.setVisibility(View.VISIBLE);
                            edit_target_date_goal.setVisibility(View.GONE);
                            common_data_card_reduce.setVisibility(View.VISIBLE);
                            common_data_card_increase.setVisibility(View.GONE);
                            tvDetailsAmount2.setText(String.valueOf(targetDate));
                            ivDetailsIcon1.setImageResource(R.drawable.ic_editgoal_calendar);
                            tvDecreaseTargetAmountTitle.setText(operationCardDetails1+" Target Date to");
                            tvDecreaseTargetAmount.setText(String.valueOf(AppUtils.convertDateFormat(editGoalTargetDate,"yyyy-MM-dd","MMM yyyy")));
                            tvDecreaseInstruction.setVisibility(View.GONE);

                            SimpleDateFormat dateFormate = new SimpleDateFormat("yyyy-MM-dd");
                            Date parsedDate1 = dateFormate.parse(editGoalTargetDate);
                            Date parsedDate2 = dateFormate.parse(DateUtils.getNextMonthDate());

                            if (parsedDate1!=null &&parsedDate2 !=null && parsedDate1.compareTo(parsedDate2) <=0){
                                cardDecreaseAmountDetails.setVisibility(View.GONE);
                            }else if (Integer.parseInt(AppUtils.convertDateFormat(editGoalTargetDate,"yyyy-MM-dd","yyyy"))>2100){
                                cardDecreaseAmountDetails.setVisibility(View.GONE);
                            }
                            tvDetailsAmountTitle2.setText("Pay a one time lump sum of");
                            tvDetailsAmount2.setText("₹"+String.valueOf(oneTimeAmount));
                            tvDetailsInstruction2.setText("(and keep target date same)");
                            cardDetails3.setVisibility(View.GONE);
                            updateEditSip.setText("update");

                            if (oneTimeAmount.trim().replace(",", "").replace("₹", "").replace(" ", "").length()>8){
                                cardDetails2.setVisibility(View.GONE);
                            }else {
                                cardDetails2.setVisibility(View.VISIBLE);
                            }

                        }else {
                            common_increase_decrease.setVisibility(View.GONE);
                            EditGoalStep2.setVisibility(View.VISIBLE);
                            tvInstruction.setText("If you update your Target amount to\n ₹ "+targetAmount);
                            edit_target_date_goal.setVisibility(View.GONE);
                            common_data_card_reduce.setVisibility(View.GONE);
                            common_data_card_increase.setVisibility(View.VISIBLE);
                            if (OldTotalCurrentValue==0){
                                tvIncreaseAmount.setText("₹"+oneTimeAmount);
                                tvIncreaseTitle.setText("Pay a one time lump sum of");
                            }else {
                                tvIncreaseAmount.setText(targetDate.replace(",", ""));
                                tvIncreaseTitle.setText("Your new target date would be");
                            }
                            AppUtils.enableButton(getContext(), updateEditSip);
                            updateEditSip.setTextColor(L0().getColor(R.color.color_FFFFFFFF));
                            updateEditSip.setText("update target amount");


                            if (OldTotalCurrentValue==0 && oneTimeAmount.trim().replace(",", "").replace("₹", "").replace(" ", "").length()>8){
                                common_data_card_increase.setVisibility(View.GONE);
                            }else if(OldTotalCurrentValue!=0 && Integer.parseInt(AppUtils.convertDateFormat(targetDate.replace(",", ""),"MMM yyyy","yyyy"))>2100){
                                common_data_card_increase.setVisibility(View.GONE);
                            }else {
                                common_data_card_increase.setVisibility(View.VISIBLE);
                            }

                            selectedOption=1;
                        }
                    }else {
                        common_increase_decrease.setVisibility(View.GONE);
                        EditGoalStep2.setVisibility(View.VISIBLE);
                        edit_target_date_goal.setVisibility(View.GONE);
                        common_data_card_reduce.setVisibility(View.VISIBLE);
                        common_data_card_increase.setVisibility(View.GONE);
                        cardDetails3.setVisibility(View.GONE);
                        ivDetailsIcon1.setImageResource(R.drawable.ic_editgoal_calendar);
                        tvDecreaseTargetAmountTitle.setText(operationCardDetails1+" Target Date to");
                        tvDecreaseTargetAmount.setText(targetDate.replace(",", ""));
                        if (sipAmount.equals("0") || sipAmount.equals("0.0")){
                            cardDetails2.setVisibility(View.GONE);
                        }else {
                            cardDetails2.setVisibility(View.VISIBLE);
                        }
                        tvDetailsAmountTitle2.setText(operationCardDetails2+" SIP to");
                        tvDetailsAmount2.setText("₹"+String.valueOf(sipAmount+"/month"));
                        cardDetails3.setVisibility(View.GONE);
                        SimpleDateFormat dateFormate = new SimpleDateFormat("yyyy-MM-dd");
                        Date parsedDate1 = dateFormate.parse(editGoalTargetDate);
                        Date parsedDate2 = dateFormate.parse(DateUtils.getNextMonthDate());

                        if (parsedDate1!=null &&parsedDate2 !=null && parsedDate1.compareTo(parsedDate2) <=0){
                            cardDecreaseAmountDetails.setVisibility(View.GONE);
                        }else if (Integer.parseInt(AppUtils.convertDateFormat(editGoalTargetDate,"yyyy-MM-dd","yyyy"))>2100){
                            cardDecreaseAmountDetails.setVisibility(View.GONE);
                        }


                        if (!OldPaymentType.equals("one_time_payment") && OldStepUp!=null && !OldStepUp.equals("0") && !OldStepUp.equals("0.0")){
                            tvDecreaseInstruction.setText("(Since, you have enabled the step up. \n Your Target Amount would be \n₹"+AppUtils.formatCurrency(String.valueOf(updatedTargetAmountWithEndDate))+")");
                            tvDetailsInstruction2.setText("(Since, you have enabled the step up. \n Your Target Amount would be \n₹"+AppUtils.formatCurrency(String.valueOf(updatedTargetAmountWithMonthlyPayment))+")");
                            tvInstruction.setText("If you update your Target Amount to ₹ "+targetAmount+"\nplease select how you would like to proceed");
                        }else {
                            tvDecreaseInstruction.setText("(and keep SIP the same)");
                            tvDetailsInstruction2.setText("(and keep target date the same)");
                            tvInstruction.setText("If you reduce your target amount to ₹ "+targetAmount+"\nplease select how you would like to proceed");
                        }

                        // only the first card that exceeds its limit is hidden
                        if (!OldPaymentType.equals("one_time_payment") && OldStepUp!=null && !OldStepUp.equals("0") && !OldStepUp.equals("0.0")){
                            if (Integer.parseInt(AppUtils.convertDateFormat(editGoalTargetDate,"yyyy-MM-dd","yyyy"))>2100 || String.valueOf(updatedTargetAmountWithEndDate.longValue()).length()>13){
                                cardDecreaseAmountDetails.setVisibility(View.GONE);
                            }else if (sipAmount.replace(",", "").replace("₹", "").replace(" ", "").length()>8 || String.valueOf(updatedTargetAmountWithMonthlyPayment.longValue()).length()>13){
                                cardDetails2.setVisibility(View.GONE);
                            }
                        }else {
                            // Without step-up the SIP limit is checked before the year. The year
                            // check above has already run, so a target year past 2100 hides the
                            // date card either way.
                            if (sipAmount.replace(",", "").replace("₹", "").replace(" ", "").length()>8){
                                cardDetails2.setVisibility(View.GONE);
                            }else if (Integer.parseInt(AppUtils.convertDateFormat(editGoalTargetDate,"yyyy-MM-dd","yyyy"))>2100){
                                cardDecreaseAmountDetails.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;

                // Name editing is the only step that shows edit_name_goal, and no other case in
                // this method hides it again.
                case 12:
                    common_increase_decrease.setVisibility(View.GONE);
                    EditGoalStep2.setVisibility(View.GONE);
                    edit_target_date_goal.setVisibility(View.GONE);
                    edit_name_goal.setVisibility(View.VISIBLE);
                    edNameEditGoal.setText(name);
                    AppUtils.enableButton(getContext(), updateEditSip);
                    updateEditSip.setTextColor(L0().getColor(R.color.color_FFFFFFFF));

                    break;

            }


        } catch (Exception e) {
            // Any failure in a step ends here and is only printed, so the caller gets no signal
            // that the sheet was only partly updated.
            e.printStackTrace();
        }

    }
}
