package com.talvaren.android.activity.goal.edit_goal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.parsing_pojoUtility.ComponentRequest;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.JSONObject;

public class EditGoalBottomSheet2 extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {
    String name, goalName, goalID, targetFullDate;
    String goalCategoryId;
    String targetDate;
    JSONObject obj;
    String lumSumAmount;
    Double oneTimePayment;
    Double currentValue;
    Double monthlyPayment;
    Double tv_without_step_up;
    Double targetValue;
    String paymentType;
    String next_payment, startDate, endDate;
    String stepUp;
    Double expected_return;
    private double investment_of_amount;
    String oldDate;
    Double updatedTargetAmountWithMonthlyPayment;
    Double updatedTargetAmountWithEndDate;
    private double old_investment_of_amount;
    private RestRepository repository;
    String OldPaymentType, operationCardDetails1IncDec, operationCardDetails1;
    Double OldTargetValue, OldMonthlyValue;
    Double OldTotalCurrentValue;
    Double cash_in_transit;
    String OldEndDate;
    GoalSetupData data;
    String PaymentScheduleId;

    MaterialButton updateEditSip;
    ImageView stepIcon;
    TextView tvHeader;
    AppCompatImageView ivPlus, ivMinus;

    String editGoalTargetDate, editGoalTargetDateForOneTime, OldStepUp, oneTimeAmount, operationCardDetails2, targetAmount, sipAmount;
    String date, selectedSuccessValue;

    /**
     * Sets up the sheet for one edit step from the fragment arguments. Steps 1 to 3 edit the SIP,
     * target date and target amount. Steps 4 to 9 show the recalculated result from a JSON
     * response, and step 12 edits the name. A step with no case still resets the button and the
     * plus/minus icons.
     */
    public final void configureEditStep(int step) {
        // Any exception in this block is printed and swallowed. A bad date, a missing JSON key or
        // a null argument leaves the fields and views set so far in place and skips the rest.
        try {

            // The update button starts disabled for every step. Only steps 4 and 6 enable it again
            // in this method.
            AppUtils.disableTextView(getContext(), updateEditSip);
            updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));

            // Read before the switch so steps without their own read still get it.
            // Bundle.getDouble returns 0.0 when the key is absent.
            cash_in_transit = (getArguments() != null) ? getArguments().getDouble("cash_in_transit") : 0.0;

            switch (step) {
                case 1:

                    ComponentRequest componentRequest = new ComponentRequest();
                    componentRequest.setComponent("goal_monthly_payment");

                    // The slider response is delivered to this fragment through ApiCallback,
                    // because this is passed as the callback.
                    JsonObject request = (JsonObject) new Gson().toJsonTree(componentRequest);
                    repository.getSlider(this, request);
                    // Steps 1, 2, 3 and 12 read "response_data" as a serialized GoalSetupData.
                    // Steps 4 to 9 read the same key as a JSON string. The caller must store the
                    // type that matches the step.
                    data = (getArguments() != null) ? (GoalSetupData) getArguments().getSerializable("response_data") : new GoalSetupData();

                    paymentType = (getArguments() != null) ? getArguments().getString("paymentType") : null;

                    goalID = (data != null && data.getId() != null) ? data.getId() : "";
                    goalCategoryId = (data != null && data.getGoalCategory() != null) ? data.getGoalCategory() : "";
                    cash_in_transit = (getArguments() != null) ? getArguments().getDouble("cash_in_transit") : 0.0;

                    // Keeps only the date part of a "date time" string, so "yyyy-MM-dd HH:mm:ss"
                    // becomes "yyyy-MM-dd".
                    endDate = (data != null && data.getEndDate() != null) ? data.getEndDate().split(" ")[0] : "";
                    currentValue = (data != null && data.getCurrentValue() != null) ? data.getCurrentValue() : 0.0;
                    monthlyPayment = (data != null && data.getMonthlyPayment() != null) ? data.getMonthlyPayment() : 0.0;
                    targetValue = (data != null && data.getTargetValue() != null) ? data.getTargetValue() : 0.0;
                    // paymentType must be present in the arguments. A null value throws here, and
                    // the catch skips the rest of this step and the plus/minus update.
                    if (paymentType.equals("one_time_payment") && data.getOneTimePayment() != null) {
                        oneTimePayment = Double.valueOf(data.getOneTimePayment());
                    }

                    // When the start date is missing, the creation date is used instead.
                    startDate = (data != null && data.getStartDate() != null) ? data.getStartDate().split(" ")[0] : data.getCreatedAt().split(" ")[0];
                    // With no next payment in the data, the previous value of next_payment is
                    // kept.
                    next_payment = (data != null && data.getNextPayment() != null) ? data.getNextPayment().split(" ")[0] : next_payment;

                    // The average return arrives as a percentage and is stored as a fraction, so
                    // "12" becomes 0.12. Both null and the literal text "null" keep the previous
                    // value.
                    expected_return = (data != null && data.getAverageReturn() != null && !data.getAverageReturn().equals("null")) ? Double.valueOf(data.getAverageReturn()) / 100 : expected_return;
                    stepUp = (data != null && data.getStepup() != null) ? String.valueOf(data.getStepup()) : stepUp;

                    // Both start from the monthly payment in step 1. old_investment_of_amount
                    // keeps the value the sheet opened with.
                    investment_of_amount = (data != null && data.getMonthlyPayment() != null) ? data.getMonthlyPayment() : 0.0;
                    old_investment_of_amount = (data != null && data.getMonthlyPayment() != null) ? data.getMonthlyPayment() : 0.0;

                    updateStepView(step);
                    stepIcon.setImageResource(R.drawable.ic_edit_sip_step_1);
                    tvHeader.setText(R.string.edit_sip);
                    break;
                case 2:
                    data = (getArguments() != null) ? (GoalSetupData) getArguments().getSerializable("response_data") : new GoalSetupData();
                    paymentType = (getArguments() != null) ? getArguments().getString("paymentType") : null;

                    PaymentScheduleId = (getArguments() != null) ? getArguments().getString("PaymentScheduleId") : null;
                    // A GoalName argument takes priority. When the arguments exist but lack the
                    // key, the name comes from the goal data.
                    goalName = (getArguments() != null) && getArguments().getString("GoalName") == null ? data.getGoalName() : (getArguments() != null) ? getArguments().getString("GoalName") : null;
                    goalCategoryId = (getArguments() != null) && getArguments().getString("GoalCategoryId") == null ? data.getGoalCategory() : (getArguments() != null) ? getArguments().getString("GoalCategoryId") : null;
                    cash_in_transit = (getArguments() != null) ? getArguments().getDouble("cash_in_transit") : 0.0;

                    goalID = data.getId() != null ? data.getId() : "";
                    endDate = data.getEndDate() != null ? data.getEndDate().split(" ")[0] : "";
                    currentValue = data.getCurrentValue() != null ? data.getCurrentValue() : 0.0;
                    monthlyPayment = data.getMonthlyPayment() != null ? data.getMonthlyPayment() : 0.0;
                    // Unlike steps 1 and 3, step 2 leaves targetValue null when the data has none.
                    targetValue = data.getTargetValue() != null ? data.getTargetValue() : null;
                    if (paymentType.equals("one_time_payment") && data.getOneTimePayment() != null) {
                        oneTimePayment = Double.valueOf(data.getOneTimePayment());
                    }

                    startDate = data.getStartDate() != null ? data.getStartDate().split(" ")[0] : data.getCreatedAt().split(" ")[0];
                    next_payment = data.getNextPayment() != null ? data.getNextPayment().split(" ")[0] : next_payment;

                    expected_return = data.getAverageReturn() != null && !data.getAverageReturn().equals("null") ? Double.valueOf(data.getAverageReturn()) / 100 : expected_return;
                    stepUp = data.getStepup() != null ? String.valueOf(data.getStepup()) : stepUp;

                    // The end date must be "yyyy-MM-dd" before any space. Index 0 is the year, 1
                    // the month and 2 the day. A non-numeric part throws NumberFormatException.
                    if (data.getEndDate() != null) {
                        int year = Integer.parseInt(data.getEndDate().split(" ")[0].split("-")[0]);
                        int month = Integer.parseInt(data.getEndDate().split(" ")[0].split("-")[1]);
                        int day = Integer.parseInt(data.getEndDate().split(" ")[0].split("-")[2]);
                        targetDate = DateUtils.formatMonthYearFromDay(year, month, day);
                        targetFullDate = DateUtils.formatDayMonthYear(year, month, day);
                        // oldDate keeps the full end date string, including any time part.
                        oldDate = data.getEndDate();
                    }
                    updateStepView(step);
                    stepIcon.setImageResource(R.drawable.ic_edit_sip_step_1);
                    tvHeader.setText(R.string.edit_target_date);
                    break;
                case 3:

                    // Step 2 makes no slider request. Step 3 requests the target amount slider
                    // instead of the monthly payment slider.
                    ComponentRequest componentRequest2 = new ComponentRequest();
                    componentRequest2.setComponent("goal_target_amount");

                    JsonObject request2 = (JsonObject) new Gson().toJsonTree(componentRequest2);
                    repository.getSlider(this, request2);

                    data = (getArguments() != null) ? (GoalSetupData) getArguments().getSerializable("response_data") : new GoalSetupData();
                    paymentType = (getArguments() != null) ? getArguments().getString("paymentType") : null;
                    PaymentScheduleId = (getArguments() != null) ? getArguments().getString("PaymentScheduleId") : null;
                    goalName = (getArguments() != null) ? getArguments().getString("GoalName") : null;
                    cash_in_transit = (getArguments() != null) ? getArguments().getDouble("cash_in_transit") : 0.0;

                    goalID = data.getId() != null ? data.getId() : "";
                    // The GoalCategoryId argument takes priority. Otherwise the goal data is used,
                    // and an empty string when that is null too.
                    goalCategoryId = (getArguments() != null) && getArguments().getString("GoalCategoryId") == null ? (data.getGoalCategory() != null ? data.getGoalCategory() : "") : (getArguments() != null) ? getArguments().getString("GoalCategoryId") : null;
                    endDate = data.getEndDate() != null ? data.getEndDate().split(" ")[0] : "";
                    currentValue = data.getCurrentValue() != null ? data.getCurrentValue() : 0.0;
                    monthlyPayment = data.getMonthlyPayment() != null ? data.getMonthlyPayment() : 0.0;
                    targetValue = data.getTargetValue() != null ? data.getTargetValue() : 0.0;
                    if (paymentType.equals("one_time_payment") && data.getOneTimePayment() != null) {
                        oneTimePayment = Double.valueOf(data.getOneTimePayment());
                    }

                    startDate = data.getStartDate() != null ? data.getStartDate().split(" ")[0] : data.getCreatedAt().split(" ")[0];
                    next_payment = data.getNextPayment() != null ? data.getNextPayment().split(" ")[0] : next_payment;

                    expected_return = data.getAverageReturn() != null && !data.getAverageReturn().equals("null") ? Double.valueOf(data.getAverageReturn()) / 100 : expected_return;
                    stepUp = data.getStepup() != null ? String.valueOf(data.getStepup()) : stepUp;

                    // In step 3 the plus/minus amount is the target value, not the monthly
                    // payment.
                    investment_of_amount = data.getTargetValue() != null ? data.getTargetValue() : 0.0;
                    old_investment_of_amount = data.getTargetValue() != null ? data.getTargetValue() : 0.0;

                    updateStepView(step);
                    stepIcon.setImageResource(R.drawable.ic_edit_sip_step_1);
                    tvHeader.setText(R.string.edit_target_amount);
                    break;
                case 4:
                    selectedSuccessValue = "SIP & Target Amount";
                    AppUtils.enableButton(getContext(), updateEditSip);
                    updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));

                    goalID = (getArguments() != null) ? getArguments().getString("GoalId") : null;
                    sipAmount = AppUtils.formatIndianNumber((getArguments() != null) ? getArguments().getString("SIPAmount") : null);
                    OldStepUp = (getArguments() != null) ? getArguments().getString("OldStepUp") : null;
                    stepUp = OldStepUp;

                    // response_data must be valid JSON text for steps 4 to 9. A parse failure
                    // throws JSONException, and the catch ends the setup.
                    obj = new JSONObject((getArguments() != null) ? getArguments().getString("response_data") : null);

                    if (obj.has("target_value")) {
                        targetAmount = AppUtils.formatCurrency(String.valueOf(obj.get("target_value")));
                    }

                    if (obj.has("tv_without_stepup")) {
                        tv_without_step_up = Double.valueOf(obj.get("tv_without_stepup").toString());
                    }

                    updateStepView(step);
                    setStepTwoIcon(stepIcon);
                    updateEditSip.setText("okay, update SIP");
                    tvHeader.setText(R.string.edit_sip);
                    break;
                case 5:
                    selectedSuccessValue = "SIP ";

                    goalID = (getArguments() != null) ? getArguments().getString("GoalId") : null;
                    sipAmount = AppUtils.formatIndianNumber((getArguments() != null) ? getArguments().getString("SIPAmount") : null);
                    OldStepUp = (getArguments() != null) ? getArguments().getString("OldStepUp") : null;
                    stepUp = OldStepUp;
                    // getDouble gives 0.0 when the key is missing. A missing old target therefore
                    // compares every new target as an increase or as equal.
                    OldTargetValue = (getArguments() != null) ? getArguments().getDouble("OldTargetValue") : 0.0;
                    OldEndDate = (getArguments() != null) ? getArguments().getString("OldEndDate") : "";

                    obj = new JSONObject((getArguments() != null) ? getArguments().getString("response_data") : null);


                    if (obj.has("target_value_with_stepup_end_date")) {
                        // Only the exact strings "0" and "0.0" count as no step-up. A null value
                        // also counts as none. Any other text, including "0.00", takes the step-up
                        // amount.
                        if (OldStepUp != null && !OldStepUp.equals("0") && !OldStepUp.equals("0.0")) {
                            updatedTargetAmountWithEndDate = Double.valueOf(String.valueOf(obj.get("target_value_with_stepup_end_date")));
                        }
                    }

                    if (obj.has("target_value")) {
                        targetAmount = AppUtils.formatCurrency(String.valueOf(obj.get("target_value")));
                        // The difference is old minus new, so a negative value means the new
                        // target is larger. For example, an old target of 100000 and a new one of
                        // 120000 give -20000, which is labelled "Increase". Equal values leave the
                        // label empty.
                        Double amountDiff = OldTargetValue - (Double.valueOf(String.valueOf(obj.get("target_value")))).doubleValue();
                        if (amountDiff < 0) {
                            operationCardDetails1IncDec = "Increase";
                        } else if (amountDiff > 0) {
                            operationCardDetails1IncDec = "Decrease";
                        } else {
                            operationCardDetails1IncDec = "";
                        }
                        operationCardDetails1 = "New";
                    }

                    if (obj.has("tv_without_stepup")) {
                        tv_without_step_up = Double.valueOf(obj.get("tv_without_stepup").toString());
                    }

                    // end_date must be "yyyy-MM-dd". It is split on "-" into year, month and day
                    // before formatting.
                    if (obj.has("end_date")) {
                        editGoalTargetDate = String.valueOf(obj.get("end_date"));

                        int year = Integer.parseInt(editGoalTargetDate.split("-")[0]);
                        int month = Integer.parseInt(editGoalTargetDate.split("-")[1]);
                        int day = Integer.parseInt(editGoalTargetDate.split("-")[2]);

                        targetDate = DateUtils.formatMonthYearLong(year, month, day);
                        date = DateUtils.formatIsoDate(year, month, day);

                        SimpleDateFormat sdf3 = new SimpleDateFormat("dd/MM/yyyy");
                        sdf3.parse(AppUtils.convertDateFormat(OldEndDate, "yyyy-MM-dd", "dd/MM/yyyy"));
                        sdf3.parse(AppUtils.convertDateFormat(String.valueOf(obj.get("end_date")), "yyyy-MM-dd", "dd/MM/yyyy"));

                        operationCardDetails2 = "New";

                    }

                    updateStepView(step);
                    setStepTwoIcon(stepIcon);
                    updateEditSip.setText("proceed");
                    tvHeader.setText(R.string.edit_sip);
                    break;
                case 6:
                    selectedSuccessValue = "Target Date & Target Amount";
                    AppUtils.enableButton(getContext(), updateEditSip);
                    updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                    obj = new JSONObject((getArguments() != null) ? getArguments().getString("response_data") : null);

                    goalID = (getArguments() != null) ? getArguments().getString("GoalId") : null;
                    targetDate = (getArguments() != null) ? getArguments().getString("TargetDate") : null;
                    editGoalTargetDate = (getArguments() != null) ? getArguments().getString("TargetDate") : null;
                    OldStepUp = (getArguments() != null) ? getArguments().getString("OldStepUp") : null;
                    stepUp = OldStepUp;
                    OldPaymentType = (getArguments() != null) ? getArguments().getString("OldPaymentType") : null;
                    OldTotalCurrentValue = (getArguments() != null) ? getArguments().getDouble("OldTotalCurrentValue") : 0.0;

                    if (obj.has("target_value")) {
                        targetAmount = AppUtils.formatCurrency(String.valueOf(obj.get("target_value")));
                    }

                    if (obj.has("tv_without_stepup")) {
                        tv_without_step_up = Double.valueOf(obj.get("tv_without_stepup").toString());
                    }

                    if (obj.has("one_time_payment")) {
                        oneTimeAmount = AppUtils.formatCurrency(String.valueOf(obj.get("one_time_payment")));
                    }

                    if (obj.has("end_date")) {
                        // The one-time view shows the end date as month and year, converted from
                        // "yyyy-MM-dd" to "MMM yyyy".
                        editGoalTargetDateForOneTime = String.valueOf(AppUtils.convertDateFormat(obj.getString("end_date"),
                                "yyyy-MM-dd", "MMM yyyy"));
                    }

                    // Replaces the raw TargetDate argument with its formatted form. TargetDate
                    // must be non-null and "yyyy-MM-dd", or the split throws.
                    targetDate = DateUtils.formatMonthYearFromDay(Integer.parseInt(editGoalTargetDate.split("-")[0]),
                            Integer.parseInt(editGoalTargetDate.split("-")[1]),
                            Integer.parseInt(editGoalTargetDate.split("-")[2]));

                    updateStepView(step);
                    setStepTwoIcon(stepIcon);

                    // oneTimeAmount is set only when the JSON has "one_time_payment". Without it,
                    // this call throws and the catch skips the header text.
                    if (!oneTimeAmount.equals("0")) {
                        updateEditSip.setText("okay, update Target Date");
                    } else {
                        updateEditSip.setText("okay, update Target Date");
                    }
                    tvHeader.setText(R.string.edit_target_date);
                    break;
                case 7:

                    selectedSuccessValue = "Target Date ";
                    obj = new JSONObject((getArguments() != null) ? getArguments().getString("response_data") : null);

                    goalID = (getArguments() != null) ? getArguments().getString("GoalId") : null;
                    editGoalTargetDate = (getArguments() != null) ? getArguments().getString("TargetDate") : null;
                    OldStepUp = (getArguments() != null) ? getArguments().getString("OldStepUp") : null;
                    stepUp = OldStepUp;

                    // The null check lets step 7 continue without a target date, keeping the
                    // earlier targetDate.
                    if (editGoalTargetDate != null)
                        targetDate = DateUtils.formatMonthYearFromDay(Integer.parseInt(editGoalTargetDate.split("-")[0]),
                                Integer.parseInt(editGoalTargetDate.split("-")[1]),
                                Integer.parseInt(editGoalTargetDate.split("-")[2]));

                    OldTargetValue = (getArguments() != null) ? getArguments().getDouble("OldTargetValue") : 0.0;
                    OldMonthlyValue = (getArguments() != null) ? getArguments().getDouble("OldMonthlyValue") : 0.0;
                    OldTotalCurrentValue = (getArguments() != null) ? getArguments().getDouble("OldTotalCurrentValue") : 0.0;
                    OldPaymentType = (getArguments() != null) ? getArguments().getString("OldPaymentType") : null;

                    if (obj.has("target_value")) {
                        targetAmount = AppUtils.formatCurrency(String.valueOf(obj.get("target_value")));
                        Double amountDiff = OldTargetValue - (Double.valueOf(String.valueOf(obj.get("target_value")))).doubleValue();
                        if (amountDiff < 0) {
                            operationCardDetails1IncDec = "Increase";
                        } else if (amountDiff > 0) {
                            operationCardDetails1IncDec = "Decrease";
                        } else {
                            operationCardDetails1IncDec = "";
                        }
                        operationCardDetails1 = "New";
                    }

                    if (obj.has("target_value_with_stepup_monthly_payment")) {
                        if (OldStepUp != null && !OldStepUp.equals("0") && !OldStepUp.equals("0.0")) {
                            updatedTargetAmountWithMonthlyPayment = Double.valueOf(String.valueOf(obj.get("target_value_with_stepup_monthly_payment")));
                        }
                    }

                    if (obj.has("tv_without_stepup")) {
                        tv_without_step_up = Double.valueOf(obj.get("tv_without_stepup").toString());
                    }

                    if (obj.has("monthly_payment")) {
                        sipAmount = AppUtils.formatIndianNumber(String.valueOf(obj.get("monthly_payment")));
                        Double amountDiff = OldMonthlyValue - (Double.valueOf(String.valueOf(obj.get("monthly_payment")))).doubleValue();
                        if (amountDiff < 0) {
                            operationCardDetails2 = "New";
                        } else if (amountDiff > 0) {
                            operationCardDetails2 = "New";
                        } else {
                            operationCardDetails2 = "New";
                        }
                    }

                    if (obj.has("one_time_payment")) {
                        oneTimeAmount = AppUtils.formatCurrency(String.valueOf(obj.get("one_time_payment")));
                    }

                    updateStepView(step);
                    setStepTwoIcon(stepIcon);
                    updateEditSip.setText("proceed");
                    tvHeader.setText(R.string.edit_target_date);
                    break;
                case 8:

                    selectedSuccessValue = "Target Amount ";
                    obj = new JSONObject((getArguments() != null) ? getArguments().getString("response_data") : null);

                    goalID = (getArguments() != null) ? getArguments().getString("GoalId") : null;
                    // TargetAmount is read as a double and formatted as currency. The lines below
                    // later parse that formatted text back.
                    targetAmount = AppUtils.formatCurrency((String.valueOf((getArguments() != null) ? ((getArguments().getDouble("TargetAmount"))) : null)));
                    OldStepUp = (getArguments() != null) ? getArguments().getString("OldStepUp") : null;
                    stepUp = OldStepUp;
                    OldMonthlyValue = (getArguments() != null) ? getArguments().getDouble("OldMonthlyValue") : 0.0;
                    OldEndDate = (getArguments() != null) ? getArguments().getString("OldEndDate") : "";
                    OldTotalCurrentValue = (getArguments() != null) ? getArguments().getDouble("OldTotalCurrentValue") : 0.0;
                    OldPaymentType = (getArguments() != null) ? getArguments().getString("OldPaymentType") : null;

                    if (obj.has("end_date")) {
                        editGoalTargetDate = String.valueOf(obj.get("end_date"));

                        SimpleDateFormat sdf3 = new SimpleDateFormat("dd/MM/yyyy");
                        // Both dates are converted to "dd/MM/yyyy" and compared as epoch millis. A
                        // later new date is labelled "Increase" and an earlier one "Decrease". An
                        // empty OldEndDate makes the parse throw.
                        Date oldDateChange = sdf3.parse(AppUtils.convertDateFormat(OldEndDate, "yyyy-MM-dd", "dd/MM/yyyy"));
                        Date newDateChange = sdf3.parse(AppUtils.convertDateFormat(String.valueOf(obj.get("end_date")), "yyyy-MM-dd", "dd/MM/yyyy"));

                        if (newDateChange.getTime() > oldDateChange.getTime()) {
                            operationCardDetails1 = "New";
                            operationCardDetails1IncDec = "Increase";
                        } else if (newDateChange.getTime() < oldDateChange.getTime()) {
                            operationCardDetails1 = "New";
                            operationCardDetails1IncDec = "Decrease";
                        } else {
                            operationCardDetails1 = "New";
                            operationCardDetails1IncDec = "";
                        }
                    }

                    if (obj.has("monthly_payment")) {
                        sipAmount = AppUtils.formatIndianNumber(String.valueOf(obj.get("monthly_payment")));
                        Double amountDiff = OldMonthlyValue - (Double.valueOf(String.valueOf(obj.get("monthly_payment")))).doubleValue();
                        if (amountDiff < 0) {
                            operationCardDetails2 = "New";
                        } else if (amountDiff > 0) {
                            operationCardDetails2 = "New";
                        } else {
                            operationCardDetails2 = "New";
                        }
                    }

                    if (obj.has("one_time_payment")) {
                        // lumSumAmount uses Indian number grouping, while oneTimeAmount uses the
                        // currency format. Both come from the same value.
                        lumSumAmount = AppUtils.formatIndianNumber(String.valueOf(obj.get("one_time_payment")));
                        oneTimeAmount = AppUtils.formatCurrency((String.valueOf(obj.get("one_time_payment"))));
                    }

                    // With no step-up, both updated amounts equal the target amount parsed back
                    // from its formatted text. The text is trimmed and stripped of "," and "₹", so
                    // "₹1,20,000" becomes 120000.0. Any other symbol left in the text makes
                    // Double.valueOf throw, and the catch ends the setup.
                    if (OldStepUp == null || OldStepUp.equals("0") || OldStepUp.equals("0.0")) {
                        updatedTargetAmountWithMonthlyPayment = Double.valueOf(targetAmount.trim().replace(",", "").replace("₹", ""));
                        updatedTargetAmountWithEndDate = Double.valueOf(targetAmount.trim().replace(",", "").replace("₹", ""));
                    } else {
                        // With a step-up, the JSON must contain both step-up keys. obj.get throws
                        // JSONException on a missing key, which skips the date and view updates
                        // below.
                        updatedTargetAmountWithMonthlyPayment = Double.valueOf(String.valueOf(obj.get("target_value_with_stepup_monthly_payment")));
                        updatedTargetAmountWithEndDate = Double.valueOf(String.valueOf(obj.get("target_value_with_stepup_end_date")));
                    }


                    // editGoalTargetDate is set only when the JSON has "end_date". The null check
                    // skips the formatting otherwise.
                    if (editGoalTargetDate != null)
                        targetDate = DateUtils.formatMonthYearFromDay(Integer.parseInt(editGoalTargetDate.split("-")[0]),
                                Integer.parseInt(editGoalTargetDate.split("-")[1]),
                                Integer.parseInt(editGoalTargetDate.split("-")[2]));

                    updateStepView(step);
                    setStepTwoIcon(stepIcon);
                    tvHeader.setText(R.string.edit_target_amount);
                    break;
                case 9:

                    selectedSuccessValue = "Target Amount ";
                    obj = new JSONObject((getArguments() != null) ? getArguments().getString("response_data") : null);

                    goalID = (getArguments() != null) ? getArguments().getString("GoalId") : null;
                    targetAmount = AppUtils.formatCurrency(String.valueOf((getArguments() != null) ? ((getArguments().getDouble("TargetAmount"))) : null));
                    OldStepUp = (getArguments() != null) ? getArguments().getString("OldStepUp") : null;
                    stepUp = OldStepUp;
                    OldMonthlyValue = (getArguments() != null) ? getArguments().getDouble("OldMonthlyValue") : 0.0;
                    OldEndDate = (getArguments() != null) ? getArguments().getString("OldEndDate") : "";
                    OldTotalCurrentValue = (getArguments() != null) ? getArguments().getDouble("OldTotalCurrentValue") : 0.0;
                    OldPaymentType = (getArguments() != null) ? getArguments().getString("OldPaymentType") : null;

                    if (obj.has("end_date")) {
                        editGoalTargetDate = String.valueOf(obj.get("end_date"));

                        SimpleDateFormat sdf3 = new SimpleDateFormat("dd/MM/yyyy");
                        Date oldDateChange = sdf3.parse(AppUtils.convertDateFormat(OldEndDate, "yyyy-MM-dd", "dd/MM/yyyy"));
                        Date newDateChange = sdf3.parse(AppUtils.convertDateFormat(String.valueOf(obj.get("end_date")), "yyyy-MM-dd", "dd/MM/yyyy"));

                        if (newDateChange.getTime() > oldDateChange.getTime()) {
                            operationCardDetails1 = "New";
                            operationCardDetails1IncDec = "Increase";
                        } else if (newDateChange.getTime() < oldDateChange.getTime()) {
                            operationCardDetails1 = "New";
                            operationCardDetails1IncDec = "Decrease";
                        } else {
                            operationCardDetails1 = "New";
                            operationCardDetails1IncDec = "";
                        }
                    }

                    if (obj.has("monthly_payment")) {
                        sipAmount = AppUtils.formatIndianNumber(String.valueOf(obj.get("monthly_payment")));
                        Double amountDiff = OldMonthlyValue - (Double.valueOf(String.valueOf(obj.get("monthly_payment")))).doubleValue();
                        if (amountDiff < 0) {
                            operationCardDetails2 = "New";
                        } else if (amountDiff > 0) {
                            operationCardDetails2 = "New";
                        } else {
                            operationCardDetails2 = "New";
                        }
                    }

                    if (obj.has("one_time_payment")) {
                        oneTimeAmount = AppUtils.formatCurrency((String.valueOf(obj.get("one_time_payment"))));
                    }

                    if (OldStepUp == null || OldStepUp.equals("0") || OldStepUp.equals("0.0")) {
                        updatedTargetAmountWithMonthlyPayment = Double.valueOf(targetAmount.trim().replace(",", "").replace("₹", ""));
                        updatedTargetAmountWithEndDate = Double.valueOf(targetAmount.trim().replace(",", "").replace("₹", ""));
                    } else {
                        updatedTargetAmountWithMonthlyPayment = Double.valueOf(String.valueOf(obj.get("target_value_with_stepup_monthly_payment")));
                        updatedTargetAmountWithEndDate = Double.valueOf(String.valueOf(obj.get("target_value_with_stepup_end_date")));
                    }

                    if (editGoalTargetDate != null)
                        targetDate = DateUtils.formatMonthYearFromDay(Integer.parseInt(editGoalTargetDate.split("-")[0]),
                                Integer.parseInt(editGoalTargetDate.split("-")[1]),
                                Integer.parseInt(editGoalTargetDate.split("-")[2]));

                    updateStepView(step);
                    setStepTwoIcon(stepIcon);
                    tvHeader.setText(R.string.edit_target_amount);
                    break;
                case 12:

                    selectedSuccessValue = "Goal name ";
                    data = (getArguments() != null) ? (GoalSetupData) getArguments().getSerializable("response_data") : new GoalSetupData();

                    goalID = data.getId() != null ? data.getId() : "";
                    name = data.getGoalName() != null ? data.getGoalName() : "";

                    // INVISIBLE keeps the icon's layout space, so the header does not shift for
                    // the name step.
                    stepIcon.setVisibility(View.INVISIBLE);
                    updateStepView(step);
                    stepIcon.setImageResource(R.drawable.ic_edit_sip_step_1);
                    tvHeader.setText(R.string.edit_name);
                    break;
            }

            // Step 1 edits the monthly payment and is capped at 99999999. The other steps use the
            // larger cap of 9999999999999. Plus is disabled only when the amount equals the cap.
            double maxInvestment = (step == 1 ? 99999999 : 9999999999999d);

            // investment_of_amount is set only in steps 1 and 3. Every other step uses whatever
            // value the field already holds.
            if (investment_of_amount == maxInvestment) {
                ivPlus.setClickable(false);
                ivPlus.setImageResource(R.drawable.ic_plus_gray);
            } else {
                ivPlus.setClickable(true);
                ivPlus.setImageResource(R.drawable.ic_plus_green);
            }

            // Minus is disabled at or below AppUtils.MINIMUM_VALIDATION, so the amount cannot be
            // stepped below that floor.
            if (investment_of_amount <= AppUtils.MINIMUM_VALIDATION) {
                ivMinus.setClickable(false);
                ivMinus.setImageResource(R.drawable.ic_minus_gray);
            } else {
                ivMinus.setClickable(true);
                ivMinus.setImageResource(R.drawable.ic_minus_red);
            }

        } catch (Exception e) {
            // Errors are only printed, so the sheet can be shown half configured.
            e.printStackTrace();
        }
    }


}
