package com.talvaren.android.activity.goal.edit_goal;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.activity.goal.pay_now_sucess.PayNowSucessActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import compat.ColorUtils;

/**
 * Bottom sheet that edits a goal's amount, target date and payment option.
 */
public class EditGoalBottomSheet2 extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {

    Context context;
    MaterialButton updateEditSip;
    TextInputEditText edTargetDateEditGoal;
    AppCompatImageView ivMinus, ivPlus;
    AppCompatEditText tvAmount;
    int difference;
    private double investment_of_amount;
    private double old_investment_of_amount;
    private double response_investment_of_amount;
    String goalName;
    AppCompatTextView tvDetailsAmountTitle2, tvDetailsAmountTitle3, tvDecreaseTargetAmountTitle, tvInstruction;
    AppCompatImageView ivDetailsIcon1, ivDetailsIcon2, ivDetailsIcon3, ivCheckedDetails2, ivCheckedDetails3, ivCheckedDecrease;
    CardView cardDetails2, cardDetails3, cardDecreaseAmountDetails;
    int selectedOption;
    String date, goalID;
    private RestRepository repository;
    GoalSetupData data;
    String OldStepUp, OldPaymentType;
    String targetAmount, sipAmount;
    String oldDate;
    String selectedSuccessValue = "";
    DatePicker previousDatePicker;
    private DatePickerDialog datePicker;
    int screen;

    /**
     * Handles every tap in the sheet. Any exception is printed and swallowed, so a failure partway
     * leaves the UI exactly as far as it got.
     */
    @Override
    public final void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.im_close:
                    dismiss();
                    break;

                case R.id.edTargetDateEditGoal:
                    // The end date is expected as "yyyy-MM-dd" followed by a space and more text.
                    // The month is made zero-based for DatePickerDialog. A parse failure lands in
                    // the outer catch and the picker is not shown.
                    String basedate = data.getEndDate().split(" ")[0];
                    int year = Integer.parseInt(basedate.split("-")[0]);
                    int month = Integer.parseInt(basedate.split("-")[1]) - 1;
                    int day = Integer.parseInt(basedate.split("-")[2]);

                    datePicker = new DatePickerDialog(
                            getContext(), R.style.DialogTheme, (datePicker, year2, monthOfYear, dayOfMonth) -> {
                        try {
                            // Built without zero padding: month 3, day 5 gives "yyyy-3-5". The
                            // minimum below is built the same way before both go to
                            // DateUtils.isOnOrAfter.
                            String selectedDate = year2 + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                            // Calculate the minimum allowed date (one month from now)
                            Calendar minDateCal = Calendar.getInstance();
                            minDateCal.add(Calendar.MONTH, 1);
                            String minAllowedDate = minDateCal.get(Calendar.YEAR) + "-" + (minDateCal.get(Calendar.MONTH) + 1) + "-" + minDateCal.get(Calendar.DAY_OF_MONTH);

                            boolean isAfterMinDate1 = DateUtils.isOnOrAfter(selectedDate, minAllowedDate);
                            // A pick earlier than one month from now is replaced by that minimum
                            // date, on top of the picker's own setMinDate.
                            if (!DateUtils.isOnOrAfter(selectedDate, minAllowedDate)) {
                                year2 = minDateCal.get(Calendar.YEAR);
                                monthOfYear = minDateCal.get(Calendar.MONTH);
                                dayOfMonth = minDateCal.get(Calendar.DAY_OF_MONTH);
                            }
                            // The current month from "MM" is one-based, so 1 is subtracted to
                            // compare with the picker's zero-based month. A pick in the current
                            // month of the current year is moved one month forward.
                            int months = Integer.parseInt(DateUtils.formatCurrentDate("MM")) - 1;
                            int year1 = Integer.parseInt(DateUtils.formatCurrentDate("yyyy"));
                            if (months == monthOfYear && year2 == year1) {
                                monthOfYear = monthOfYear + 1;
                            }

                            // Remembers the last accepted date so that reopening the dialog starts
                            // there (see the updateDate call below) instead of at the goal's end
                            // date.
                            previousDatePicker = new DatePicker(requireContext());
                            previousDatePicker.init(year2, monthOfYear, dayOfMonth, null);
                            edTargetDateEditGoal.setText(DateUtils.formatDayMonthYear(
                                    year2, monthOfYear + 1, dayOfMonth
                            ));
                            // This is the value later sent as the new target date; the text field
                            // only shows the display form.
                            date = DateUtils.formatIsoDate(year2, monthOfYear, dayOfMonth);

                            // oldDate must have the same "yyyy-MM-dd ..." shape as the end date.
                            // month1 stays one-based because it goes straight into
                            // formatDayMonthYear.
                            String type = oldDate.split(" ")[0];

                            int year11 = Integer.parseInt(type.split("-")[0]);
                            int month1 = Integer.parseInt(type.split("-")[1]);
                            int day1 = Integer.parseInt(type.split("-")[2]);

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date d1 = sdf.parse(AppUtils.convertDateFormat(DateUtils.formatDayMonthYear(year2, monthOfYear + 1, dayOfMonth), "dd MMM, yyyy", "yyyy-MM-dd"));
                            Date d2 = sdf.parse(DateUtils.formatCurrentDate("yyyy-MM-dd"));

                            // Update is enabled only when the date differs from the original and
                            // is after today. The text colour is reset to white in every branch.
                            if (DateUtils.formatDayMonthYear(year2, monthOfYear + 1, dayOfMonth).equals(DateUtils.formatDayMonthYear(year11, month1, day1))) {
                                AppUtils.disableTextView(getContext(), updateEditSip);
                                updateEditSip.setTextColor(ColorUtils.getColor(requireActivity(), R.color.color_FFFFFFFF));
                            } else {
                                if (d1 != null && d2 != null && d1.compareTo(d2) <= 0) {
                                    AppUtils.disableTextView(getContext(), updateEditSip);
                                    updateEditSip.setTextColor(ColorUtils.getColor(requireActivity(), R.color.color_FFFFFFFF));
                                } else {

                                    AppUtils.enableButton(getContext(), updateEditSip);
                                    updateEditSip.setTextColor(ColorUtils.getColor(requireActivity(), R.color.color_FFFFFFFF));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, year, month, day);

                    // Without this the dialog would always open at the goal's stored end date, not
                    // at the user's last choice.
                    if (previousDatePicker != null) {
                        datePicker.updateDate(previousDatePicker.getYear(), previousDatePicker.getMonth(), previousDatePicker.getDayOfMonth());
                    }
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.MONTH, 1);
                    // Computed when the dialog opens, so the minimum is one month from that
                    // moment.
                    datePicker.getDatePicker().setMinDate(c.getTimeInMillis());
                    datePicker.show();
                    break;
                case R.id.cardDecreaseAmountDetails:
                    // selectedSuccessValue keeps the form "prefix& option". Cutting at the first
                    // "&" before appending means repeated taps replace the option rather than pile
                    // up: "X& A" becomes "X", then "X& B".
                    if (selectedSuccessValue.contains("&")) {
                        selectedSuccessValue = selectedSuccessValue.split("&")[0];
                    }
                    // Removes every occurrence of these words, including "to" inside other words,
                    // leaving the amount part of the card title.
                    selectedSuccessValue = selectedSuccessValue + "& " + tvDecreaseTargetAmountTitle.getText().toString().replace("Increase", "").replace("Decrease", "").replace("to", "").replace("Reduce", "");

                    ivDetailsIcon1.setColorFilter(ColorUtils.getColor(context, R.color.button_dark_grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon3.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivCheckedDecrease.setVisibility(View.VISIBLE);
                    ivCheckedDetails2.setVisibility(View.GONE);
                    ivCheckedDetails3.setVisibility(View.GONE);

                    // A step-up counts as set unless it is null, "0" or "0.0". A null
                    // OldPaymentType throws here after the icons have changed, and selectedOption
                    // is then left at its previous value.
                    if (!this.OldPaymentType.equals("one_time_payment") && OldStepUp != null && !OldStepUp.equals("0") && !OldStepUp.equals("0.0")) {
                        if (screen == 8) {
                            tvInstruction.setText("If you update your Target Amount to " + "₹ " + this.targetAmount + "\nplease select how you would like to proceed");
                        } else if (screen == 9) {
                            tvInstruction.setText("If you update your Target Amount to " + "₹ " + this.targetAmount + "\nplease select how you would like to proceed");

                        }
                    } else {
                        if (!this.OldPaymentType.equals("one_time_payment")) {
                            if (screen == 8) {
                                tvInstruction.setText("If you increase your target amount to " + this.targetAmount + "\nplease select how you would like to proceed");
                            } else if (screen == 9) {
                                tvInstruction.setText("If you reduce your target amount to " + this.targetAmount + "\nplease select how you would like to proceed");

                            }
                        }
                        // Runs after the screen 8/9 texts, so on screen 5 this message is the one
                        // shown.
                        if (!this.OldPaymentType.equals("one_time_payment") && screen == 5) {
                            tvInstruction.setText("To update your SIP to " + this.sipAmount + "/month \nplease select how you would like to proceed");
                        }
                    }

                    // selectedOption records the chosen card: 1 for the decrease card, 2 for card
                    // two, 3 for the one-time payment card.
                    selectedOption = 1;

                    AppUtils.setProceedButton(getContext(), updateEditSip, tvDecreaseTargetAmountTitle.getText().toString());
                    updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                    break;
                case R.id.cardDetails2:
                    if (selectedSuccessValue.contains("&")) {
                        selectedSuccessValue = selectedSuccessValue.split("&")[0];
                    }
                    selectedSuccessValue = selectedSuccessValue + "& " + tvDetailsAmountTitle2.getText().toString().replace("Increase", "").replace("Decrease", "").replace("to", "").replace("Reduce", "");

                    ivDetailsIcon1.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2.setColorFilter(ColorUtils.getColor(context, R.color.button_dark_grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon3.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivCheckedDecrease.setVisibility(View.GONE);
                    ivCheckedDetails2.setVisibility(View.VISIBLE);
                    ivCheckedDetails3.setVisibility(View.GONE);
                    AppUtils.setProceedButton(getContext(), updateEditSip, tvDetailsAmountTitle2.getText().toString());
                    updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));

                    if (!this.OldPaymentType.equals("one_time_payment") && OldStepUp != null && !OldStepUp.equals("0") && !OldStepUp.equals("0.0")) {
                        if (screen == 8) {
                            tvInstruction.setText("If you update your Target Amount to " + "₹ " + this.targetAmount + "\nplease select how you would like to proceed");
                        } else if (screen == 9) {
                            tvInstruction.setText("If you update your Target Amount to " + "₹ " + this.targetAmount + "\nplease select how you would like to proceed");

                        }
                    } else {
                        if (!this.OldPaymentType.equals("one_time_payment")) {
                            if (screen == 8) {
                                tvInstruction.setText("If you increase your target amount to " + this.targetAmount + "\nplease select how you would like to proceed");
                            } else if (screen == 9) {
                                tvInstruction.setText("If you reduce your target amount to " + this.targetAmount + "\nplease select how you would like to proceed");

                            }
                        }
                        if (!this.OldPaymentType.equals("one_time_payment") && screen == 5) {
                            tvInstruction.setText("To update your SIP to " + this.sipAmount + "/month \nplease select how you would like to proceed");
                        }
                    }
                    selectedOption = 2;
                    break;
                case R.id.cardDetails3:
                    if (selectedSuccessValue.contains("&")) {
                        selectedSuccessValue = selectedSuccessValue.split("&")[0];
                    }
                    // Unlike the other cards, the option text is fixed rather than taken from the
                    // card title.
                    selectedSuccessValue = selectedSuccessValue + "& One Time Payment";

                    ivDetailsIcon1.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon2.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                    ivDetailsIcon3.setColorFilter(ColorUtils.getColor(context, R.color.button_dark_grey), PorterDuff.Mode.SRC_IN);
                    ivCheckedDecrease.setVisibility(View.GONE);
                    ivCheckedDetails2.setVisibility(View.GONE);
                    ivCheckedDetails3.setVisibility(View.VISIBLE);
                    AppUtils.setProceedButton(getContext(), updateEditSip, tvDetailsAmountTitle3.getText().toString());
                    updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                    // Always uses the "increase" wording, whatever the screen.
                    tvInstruction.setText("If you increase your target amount to " + this.targetAmount + "\nplease select how you would like to proceed");
                    selectedOption = 3;
                    break;
                case R.id.ivMinus:
                    b_2.H("GoalDetails", String.valueOf(investment_of_amount));
                    // A step down applies only while the amount is above MINIMUM_VALIDATION and
                    // the result stays above one step. With a step of 500, 1200 goes to 700. From
                    // 700 the result of 200 is not above 500, so the amount snaps to
                    // MINIMUM_VALIDATION.
                    if (investment_of_amount > AppUtils.MINIMUM_VALIDATION &&
                            (investment_of_amount - difference) > difference
                    ) {
                        if (screen == 1) {
                            investment_of_amount = investment_of_amount - difference;
                            response_investment_of_amount = investment_of_amount;
                            tvAmount.setText("₹" + AppUtils.formatIndianNumber(String.valueOf(investment_of_amount)));
                            // Exact double comparison holds because amounts only change by
                            // whole-number steps. Update stays disabled when the amount is back at
                            // its original value.
                            if (investment_of_amount == old_investment_of_amount) {
                                AppUtils.disableTextView(getContext(), updateEditSip);
                                updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                            } else {
                                AppUtils.enableButton(getContext(), updateEditSip);
                                updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                            }
                            break;
                        } else {
                            investment_of_amount = investment_of_amount - difference;
                            response_investment_of_amount = investment_of_amount;
                            tvAmount.setText("₹" + AppUtils.formatIndianNumber(String.valueOf(investment_of_amount)));
                            if (investment_of_amount == old_investment_of_amount) {
                                AppUtils.disableTextView(getContext(), updateEditSip);
                                updateEditSip.setTextColor(ColorUtils.getColor(requireActivity(), R.color.color_FFFFFFFF));
                            } else {
                                AppUtils.enableButton(getContext(), updateEditSip);
                                updateEditSip.setTextColor(ColorUtils.getColor(requireActivity(), R.color.color_FFFFFFFF));
                            }
                            break;
                        }

                    } else {
                        // The snap path leaves the update button's state as it was.
                        investment_of_amount = AppUtils.MINIMUM_VALIDATION;
                        response_investment_of_amount = investment_of_amount;
                        tvAmount.setText("₹" + AppUtils.formatIndianNumber(String.valueOf(investment_of_amount)));
                    }
                    break;
                case R.id.ivPlus:
                    b_2.I("GoalDetails", String.valueOf(investment_of_amount));
                    double finalAmount = (investment_of_amount + difference);
                    // The cap depends on the screen: 99999999 for screen 1, otherwise
                    // 9999999999999. Both are below 2^53, so the double holds them exactly.
                    String target = (screen == 1) ? "99999999" : "9999999999999";
                    double maxLimit = Double.parseDouble(target);
                    if (finalAmount <= maxLimit) {
                        if (screen == 1) {
                            investment_of_amount = investment_of_amount + difference;
                            response_investment_of_amount = investment_of_amount;
                            tvAmount.setText("₹" + AppUtils.formatIndianNumber(String.valueOf(investment_of_amount)));
                            if (investment_of_amount == old_investment_of_amount) {
                                AppUtils.disableTextView(getContext(), updateEditSip);
                                updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                            } else {
                                AppUtils.enableButton(getContext(), updateEditSip);
                                updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));

                            }
                            break;
                        } else {
                            investment_of_amount = investment_of_amount + difference;
                            response_investment_of_amount = investment_of_amount;
                            tvAmount.setText("₹" + AppUtils.formatIndianNumber(String.valueOf(investment_of_amount)));
                            if (investment_of_amount == old_investment_of_amount) {
                                AppUtils.disableTextView(getContext(), updateEditSip);
                                updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                            } else {
                                AppUtils.enableButton(getContext(), updateEditSip);
                                updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                            }
                            break;
                        }
                    } else {
                        // Past the cap the amount is set to the cap itself, not left at the old
                        // value. The update button's state is not touched.
                        investment_of_amount = Double.parseDouble(target);
                        response_investment_of_amount = investment_of_amount;
                        tvAmount.setText("₹" + AppUtils.formatIndianNumber(String.valueOf(investment_of_amount)));
                        break;
                    }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            // Listeners are notified on every dismissal. Their failures are swallowed so the
            // dismissal itself still completes.
            notifyEditGoalFragments();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Each request code acts only on RESULT_OK. Missing extras default to "", "" and "0".
            // If repository is null the update call is skipped, but the local save, refreshes and
            // navigation still run.
            if (requestCode == 2226) {
                if (resultCode == Activity.RESULT_OK) {
                    String message = "";
                    String paymentScheduleId = "";
                    String paymentAmount = "0";

                    if (data != null && data.hasExtra("message")) {
                        message = data.getStringExtra("message");
                    }
                    if (data != null && data.hasExtra("paymentScheduleId")) {
                        paymentScheduleId = data.getStringExtra("paymentScheduleId");
                    }
                    if (data != null && data.hasExtra("paymentAmount")) {
                        paymentAmount = data.getStringExtra("paymentAmount");
                    }

                    if (repository != null) {
                        // Both this branch and the next send the reused goal request and save
                        // through saveOneTimeGoalDetails, ignoring the paid amount for the
                        // request.
                        repository.updateGoal(this, buildReusedGoalRequest());
                    }
                    saveOneTimeGoalDetails(paymentAmount);

                    // The refreshes run before the host activity is finished, so the other sheets
                    // update from this result.
                    GoalDetailsBottomSheet.refreshBottomSheet();
                    EditGoalBottomSheet.refreshEditGoalFragments();
                    EditGoalBottomSheet2.refreshEditGoalFragments();

                    // The host activity is finished right after, so Back from the success screen
                    // does not return to this sheet.
                    Intent intent = new Intent(requireActivity(), PayNowSucessActivity.class);
                    intent.putExtra("goalId", goalID);
                    intent.putExtra("goalName", goalName);
                    startActivity(intent);
                    requireActivity().finish();
                }
            } else if (requestCode == 2229) {
                if (resultCode == Activity.RESULT_OK) {
                    String message = "";
                    String paymentScheduleId = "";
                    String paymentAmount = "0";

                    if (data != null && data.hasExtra("message")) {
                        message = data.getStringExtra("message");
                    }
                    if (data != null && data.hasExtra("paymentScheduleId")) {
                        paymentScheduleId = data.getStringExtra("paymentScheduleId");
                    }
                    if (data != null && data.hasExtra("paymentAmount")) {
                        paymentAmount = data.getStringExtra("paymentAmount");
                    }

                    if (repository != null) {
                        repository.updateGoal(this, buildReusedGoalRequest());
                    }

                    saveOneTimeGoalDetails(paymentAmount);

                    GoalDetailsBottomSheet.refreshBottomSheet();
                    EditGoalBottomSheet.refreshEditGoalFragments();
                    EditGoalBottomSheet2.refreshEditGoalFragments();

                    Intent intent = new Intent(requireActivity(), PayNowSucessActivity.class);
                    intent.putExtra("goalId", goalID);
                    intent.putExtra("goalName", goalName);
                    startActivity(intent);
                    requireActivity().finish();
                }

            } else if (requestCode == 2230) {
                if (resultCode == Activity.RESULT_OK) {
                    String message = "";
                    String paymentScheduleId = "";
                    String paymentAmount = "0";

                    if (data != null && data.hasExtra("message")) {
                        message = data.getStringExtra("message");
                    }
                    if (data != null && data.hasExtra("paymentScheduleId")) {
                        paymentScheduleId = data.getStringExtra("paymentScheduleId");
                    }
                    if (data != null && data.hasExtra("paymentAmount")) {
                        paymentAmount = data.getStringExtra("paymentAmount");
                    }

                    if (repository != null) {
                        // Only this code builds the request from the returned payment amount and
                        // saves through prepareOneTimeGoalDetails.
                        repository.updateGoal(this, buildGoalRequest(paymentAmount));
                    }

                    prepareOneTimeGoalDetails(paymentAmount);

                    GoalDetailsBottomSheet.refreshBottomSheet();
                    EditGoalBottomSheet.refreshEditGoalFragments();
                    EditGoalBottomSheet2.refreshEditGoalFragments();

                    Intent intent = new Intent(requireActivity(), PayNowSucessActivity.class);
                    intent.putExtra("goalId", goalID);
                    intent.putExtra("goalName", goalName);
                    startActivity(intent);
                    requireActivity().finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // Stored for the colour lookups in onClick. It is set only once the fragment is attached.
        this.context = context;
    }
}
