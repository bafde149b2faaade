/*
 * Shows a bottom sheet that proposes a later target date for an existing goal and submits the
 * extension. When the "from" argument is "editExtendDate", the new date and amount come straight
 * from the arguments and are displayed. Otherwise the goal's end date is pushed three years ahead
 * and a recalculation request is sent; its parsed reply reaches onError2, which stores the new
 * amount and refreshes the views. Confirming either sends the goal update directly or, for a
 * one-time payment, first runs a payment activity whose OK result (request code 2226) triggers the
 * update. The update reply re-fetches the goal, dismisses every open sheet of this class and
 * refreshes the goal details sheet.
 */
package com.talvaren.android.activity.goal.extend_goal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.activity.startup.yes_bank.GoalPaymentsMediatorActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalExtendRequest;
import com.talvaren.android.response_pojoUtility.goal_details.GoalDetails;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import goal.GoalCalculateResponse;
import goal2.GoalSummary;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as its own click listener and as the ApiCallback for every repository call it makes, so
 * replies are told apart by request name in onComplete and onError2.
 */
public class ExtendGoalBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {
    public static final int ZERO = 0;
    View rootView;
    ImageView imgClose;
    MaterialButton closeExtendGoal;
    AppCompatTextView tvSIPTitle, tvSipValue, tvExtendTargetDatetitle, tvExtendTargetDate,
            tvTargetDateTitle, tvTargetDate, tvTargetAmountTitle, tvTargetAmount, tvEditTargetDate;
    /**
     * TargetDate is the raw end date as "yyyy-mm-dd" optionally followed by a space and time;
     * updatedTargetDate is the new end date sent to the server; updatedTargetAmount is the amount
     * string shown in tvTargetAmount; from selects the entry path and is compared again in
     * updateViews.
     */
    String GoalID = "", GoalName = "", TargetDate = "", PaymentType = "", GoalCategory = "", updatedTargetDate = "", updatedTargetAmount = "", from = "";
    /**
     * Goal being extended, read from the "goal_data" or "response_data" argument; the request
     * builders dereference it without a null check.
     */
    GoalDetails goalDetailsData;
    GoalSetupData data2;

    private RestRepository repository;
    Context context;
    String PaymentScheduleId = "";
    /**
     * TargetAmount is the goal's current target, shown as the "current" value; SIPAmount holds the
     * one-time payment for one-time goals and the monthly payment otherwise.
     */
    Double TargetAmount, SIPAmount;
    /**
     * Current value as a numeric string from the arguments; it is passed on unchanged when the
     * date editor is opened.
     */
    String currentValue = "0";
    Double totalCurrentValue = 0.0;
    /**
     * Decides both the amount label in updateViews and whether confirming goes through the payment
     * activity; set from arguments or from the recalculation reply, and cleared by onComplete.
     */
    boolean isOneTimePayment = false;
    /**
     * Target value without step-up, starting from the goal (or its target value when absent) and
     * replaced by the recalculation reply; sent with the update unless the payment path ran.
     */
    Double updatedTvWithoutStepup;
    String next_step_up_date;
    /**
     * Set only once the payment activity returns OK, so calculateTargets then leaves the target
     * values out of the update.
     */
    boolean isOnActivityResult = false;

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Replaces the stored context with the child fragment's context whenever a child attaches.
     */
    @Override
    public void onAttachFragment(@NonNull @NotNull Fragment childFragment) {
        this.context = childFragment.getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the custom bottom sheet theme with no frame; it must run in onCreate, before the
        // dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    /**
     * Views are bound before readArguments because that call may write them through updateViews or
     * start a network request whose reply does; a failure while binding or reading is only logged
     * and the view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_extend_goal, container, false);
        repository = RestRepository.getInstance();

        try {
            imgClose = rootView.findViewById(R.id.im_close);
            closeExtendGoal = rootView.findViewById(R.id.closeExtendGoal);
            tvSIPTitle = rootView.findViewById(R.id.tvSIPTitle);
            tvSipValue = rootView.findViewById(R.id.tvSipValue);
            tvExtendTargetDatetitle = rootView.findViewById(R.id.tvExtendTargetDatetitle);
            tvExtendTargetDate = rootView.findViewById(R.id.tvExtendTargetDate);
            tvTargetDateTitle = rootView.findViewById(R.id.tvTargetDateTitle);
            tvTargetDate = rootView.findViewById(R.id.tvTargetDate);
            tvTargetAmountTitle = rootView.findViewById(R.id.tvTargetAmountTitle);
            tvTargetAmount = rootView.findViewById(R.id.tvTargetAmount);
            tvEditTargetDate = rootView.findViewById(R.id.tvEditTargetDate);
            readArguments();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listeners are wired in a separate try so a failure in readArguments does not leave the
        // buttons inactive.
        try {
            closeExtendGoal.setOnClickListener(this);
            imgClose.setOnClickListener(this);
            tvEditTargetDate.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Builds a goal summary with the new end date and the goal's figures and sends it to the
     * targets calculation endpoint; the reply arrives in onError2 under "v3/calculate/targets/".
     * updatedTargetDate must already be set.
     */
    public void sendGoalUpdate() {
        JsonObject requestBody;
        JsonArray optionItem = new JsonArray();

        // totalCurrentValue is currentValue plus cash in transit when the goal reports it, and
        // currentValue alone otherwise; it stays 0.0 when currentValue is empty. A non-numeric
        // currentValue throws, and readArguments' catch absorbs it.
        if (currentValue != null && !currentValue.equals("")) {
            if (goalDetailsData != null && goalDetailsData.getCashInTransit() != null) {
                totalCurrentValue = Double.valueOf(currentValue) + goalDetailsData.getCashInTransit();
            } else {
                totalCurrentValue = Double.valueOf(currentValue);
            }
        }

        // Chooses which output the server should compute: a one-time-payment goal with nothing
        // invested asks for "one_time_payment", any other goal asks for "target_value". For
        // example a one-time goal worth 5000 asks for the target value, since only the amount
        // needed is recalculated.
        if (goalDetailsData.getTallaDexType() != null && goalDetailsData.getTallaDexType().equals("one_time_payment")) {
            if (totalCurrentValue == 0) {
                optionItem.add("one_time_payment");
            } else {
                optionItem.add("target_value");
            }
        } else {
            optionItem.add("target_value");
        }

        GoalSummary goalSummary = new GoalSummary();
        goalSummary.setEndDate(updatedTargetDate);
        // longValue drops the fraction, so a current value of 1234.9 is sent as 1234.
        goalSummary.setCurrentValue(totalCurrentValue.longValue());
        if (goalDetailsData.getStartDate() != null) {
            // Keeps only the date part, so "2024-01-10 09:30:00" becomes "2024-01-10".
            goalSummary.setStartDate(goalDetailsData.getStartDate().split(" ")[0]);
        }
        if (goalDetailsData.getGoalCategory() != null) {
            goalSummary.setGoalCategory(goalDetailsData.getGoalCategory());
        }

        // Expected return is sent as a fraction: an average return of "12" becomes 0.12. The first
        // risk object's portfolio wins; the goal's own average return is used only when the risk
        // list is empty or absent and the value is not the text "null". If neither applies no
        // return is set.
        if (goalDetailsData.getRiskObject() != null && goalDetailsData.getRiskObject().size() > 0 && goalDetailsData.getRiskObject().get(0).getPortfolio() != null && goalDetailsData.getRiskObject().get(0).getPortfolio().getAverageReturn() != null) {
            goalSummary.setExpectedReturn(Double.valueOf(goalDetailsData.getRiskObject().get(0).getPortfolio().getAverageReturn()) / 100);
        } else if (goalDetailsData != null && goalDetailsData.getRiskObject() != null && goalDetailsData.getRiskObject().size() <= 0 && goalDetailsData.getAverageReturn() != null && !goalDetailsData.getAverageReturn().equals("null")) {
            goalSummary.setExpectedReturn(Double.valueOf(goalDetailsData.getAverageReturn()) / 100);
        } else if (goalDetailsData != null && goalDetailsData.getRiskObject() == null && goalDetailsData.getAverageReturn() != null && !goalDetailsData.getAverageReturn().equals("null")) {
            goalSummary.setExpectedReturn(Double.valueOf(goalDetailsData.getAverageReturn()) / 100);
        }

        // A step-up of zero is treated as no step-up and left out.
        if (goalDetailsData.getStepup() != null && goalDetailsData.getStepup() != 0)
            goalSummary.setStepUp(goalDetailsData.getStepup());

        if (goalDetailsData.getTargetValue() != null) {
            goalSummary.setTargetValue(goalDetailsData.getTargetValue().longValue());
        }

        // Monthly payment is sent only for goals whose type is known and is not one-time.
        if (goalDetailsData.getTallaDexType() != null && !goalDetailsData.getTallaDexType().equals("one_time_payment")) {
            if (goalDetailsData.getMonthlyPayment() != null) {
                goalSummary.setMonthlyPayment(goalDetailsData.getMonthlyPayment().longValue());
            }
        }

        // Falls back to the plain target value when the goal has no value without step-up.
        if (goalDetailsData.getTvWithoutStepUp() != null) {
            goalSummary.setTvWithoutStepup(goalDetailsData.getTvWithoutStepUp().longValue());
        } else {
            goalSummary.setTvWithoutStepup(goalDetailsData.getTargetValue().longValue());
        }

        if (next_step_up_date != null) {
            goalSummary.setNextStepUpDate(next_step_up_date);
        }

        // Device time zone id is sent so the server can interpret the dates in the device's zone.
        goalSummary.setTimezoneArea(AppDateUtils.getDeviceTimeZoneId());
        goalSummary.setOutputValues(optionItem);

        Gson gson = new Gson();
        requestBody = (JsonObject) gson.toJsonTree(goalSummary);

        // Converts the summary to a JSON tree, so field names follow the summary class's Gson
        // mapping.
        repository.calculateTargets(this, requestBody);
    }

    /**
     * Sends the goal update that applies the extension, with the goal id, default status, new end
     * date and extend flag; its reply reaches onError2 under "v1/goal/get/create/update/".
     */
    public void calculateTargets() {
        JsonObject requestBody;
        try {

            GoalExtendRequest goalExtendRequest = new GoalExtendRequest();
            goalExtendRequest.setGoalId(GoalID);
            goalExtendRequest.setDefaultStatus();
            goalExtendRequest.setEndDate(updatedTargetDate);
            goalExtendRequest.setExtend();
            // After a completed payment only the date is sent; otherwise the displayed amount and
            // the value without step-up go along.
            if (!isOnActivityResult) {
                // Parses the shown amount by stripping commas and the rupee sign, so "₹12,34,567"
                // becomes 1234567.0; text that still fails to parse lands in the catch.
                goalExtendRequest.setTargetValue(Double.valueOf(tvTargetAmount.getText().toString().trim().replace(",", "").replace("\u20B9", "")));
                goalExtendRequest.setTvWithoutStepUp(updatedTvWithoutStepup);
            }

            Gson gson = new Gson();
            requestBody = (JsonObject) gson.toJsonTree(goalExtendRequest);
        } catch (Exception e) {
            requestBody = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        // The update is sent whether or not building the body threw, using whatever body the catch
        // produced.
        repository.updateGoal(this, requestBody);
    }

    /**
     * Loads the goal and dates from the arguments for one of two paths: "editExtendDate" takes the
     * chosen date and amount as given and draws the views at once, any other value derives a
     * three-year extension and asks the server for the new figures. Any exception, including a
     * malformed date or a null "from", stops the load and is only logged.
     */
    public void readArguments() {
        try {

            // With no arguments at all, from is empty and the default extension path runs.
            from = getArguments() != null ? getArguments().getString("from") : "";
            if (from.equals("editExtendDate")) {

                // A missing "updatedTargetValue" yields 0, stored as the string "0.0".
                updatedTargetAmount = String.valueOf(getArguments() != null ? getArguments().getDouble("updatedTargetValue", 0) : null);

                if (getArguments() != null)
                    goalDetailsData = (GoalDetails) getArguments().getSerializable("goal_data");
                else
                    goalDetailsData = null;
                // currentValue is only stored here; on this path no recalculation runs, so
                // totalCurrentValue is not derived.
                currentValue = getArguments() != null ? getArguments().getString("currentValue") : "0";

                TargetDate = getArguments() != null ? getArguments().getString("TargetDate") : "";
                isOneTimePayment = getArguments() != null && getArguments().getBoolean("isOneTimePayment");

                if (goalDetailsData != null) {
                    if (goalDetailsData.getId() != null)
                        GoalID = goalDetailsData.getId();
                    if (goalDetailsData.getGoalName() != null)
                        GoalName = goalDetailsData.getGoalName();
                    if (goalDetailsData.getGoalCategory() !=
                            null)
                        GoalCategory = goalDetailsData.getGoalCategory();
                    if
                    (goalDetailsData.getTargetValue() != null) {
                        TargetAmount = goalDetailsData.getTargetValue();
                    }
                    // For one-time goals the stored payment amount stands in for the SIP amount;
                    // otherwise the monthly payment is used.
                    if (goalDetailsData.getTallaDexType() != null && goalDetailsData.getTallaDexType().equals("one_time_payment") && goalDetailsData.getOneTimePayment() != null) {
                        SIPAmount = goalDetailsData.getOneTimePayment().doubleValue();
                    } else if (goalDetailsData.getMonthlyPayment() != null) {
                        SIPAmount = goalDetailsData.getMonthlyPayment();
                    }
                    if (goalDetailsData.getTallaDexType() != null) {
                        PaymentType = goalDetailsData.getTallaDexType();
                    }
                    if (goalDetailsData.getTvWithoutStepUp() != null) {
                        updatedTvWithoutStepup = goalDetailsData.getTvWithoutStepUp();
                    } else {
                        updatedTvWithoutStepup = goalDetailsData.getTargetValue();
                    }
                }

                // TargetDate must start with "yyyy-mm-dd"; a date without three dash-separated
                // numeric parts throws into the catch before updateViews runs.
                String[] splitDatePart = TargetDate.split(" ");
                String targetDate = splitDatePart[0];
                int updatedTargetYearSet = Integer.parseInt(targetDate.split("-")[0]);
                // The month is passed to formatIsoDate reduced by one, while updateViews passes it
                // to formatMonthCommaYear unchanged; both paths keep this pairing.
                int updatedTargetMonthSet = Integer.parseInt(targetDate.split("-")[1]) - 1;
                int updatedTargetDateSet = Integer.parseInt(targetDate.split("-")[2]);
                updatedTargetDate = DateUtils.formatIsoDate(updatedTargetYearSet, updatedTargetMonthSet, updatedTargetDateSet);

                updateViews();

            } else {
                // The default path reads the goal under "response_data", the same key the date
                // editor receives from onClick, and takes the date from the goal's end date rather
                // than an argument.
                if (getArguments() != null)
                    goalDetailsData = (GoalDetails) getArguments().getSerializable("response_data");
                else
                    goalDetailsData = null;
                currentValue = getArguments() != null ? getArguments().getString("currentValue") : "0";
                if (goalDetailsData != null) {
                    if (goalDetailsData.getId() != null)
                        GoalID = goalDetailsData.getId();
                    if (goalDetailsData.getGoalName() != null)
                        GoalName = goalDetailsData.getGoalName();
                    if (goalDetailsData.getGoalCategory() != null)
                        GoalCategory = goalDetailsData.getGoalCategory();
                    if (goalDetailsData.getEndDate() != null)
                        TargetDate = goalDetailsData.getEndDate();
                    if (goalDetailsData.getTargetValue() != null) {
                        TargetAmount = goalDetailsData.getTargetValue();
                    }
                    if (goalDetailsData.getTallaDexType() != null && goalDetailsData.getTallaDexType().equals("one_time_payment") && goalDetailsData.getOneTimePayment() != null) {
                        SIPAmount = goalDetailsData.getOneTimePayment();
                    } else if (goalDetailsData.getMonthlyPayment() != null) {
                        SIPAmount = goalDetailsData.getMonthlyPayment();
                    }
                    if (goalDetailsData.getTallaDexType() != null) {
                        PaymentType = goalDetailsData.getTallaDexType();
                    }
                    if (goalDetailsData.getTvWithoutStepUp() != null) {
                        updatedTvWithoutStepup = goalDetailsData.getTvWithoutStepUp();
                    } else {
                        updatedTvWithoutStepup = goalDetailsData.getTargetValue();
                    }
                    if (goalDetailsData.getNextStepUpDate() != null) {
                        next_step_up_date = goalDetailsData.getNextStepUpDate();
                    }

                }

                // The default extension moves the target date three years ahead
                String[] splitDatePart = TargetDate.split(" ");
                String targetDate = splitDatePart[0];
                // For example "2030-06-15 00:00:00" gives year 2033, month 6 reduced to 5, and day
                // 15 for formatIsoDate.
                int updatedTargetYearSet = Integer.parseInt(targetDate.split("-")[0]) + 3;
                int updatedTargetMonthSet = Integer.parseInt(targetDate.split("-")[1]) - 1;
                int updatedTargetDateSet = Integer.parseInt(targetDate.split("-")[2]);
                updatedTargetDate = DateUtils.formatIsoDate(updatedTargetYearSet, updatedTargetMonthSet, updatedTargetDateSet);
                // Views are not drawn here; the recalculation reply calls updateViews once the new
                // amount is known.
                sendGoalUpdate();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the return from the payment activity; only request code 2226 with RESULT_OK leads to
     * the goal update, and a cancelled payment leaves the sheet as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 2226) && resultCode == Activity.RESULT_OK) {
            try {
                // Must be set before calculateTargets so the update omits the target values.
                isOnActivityResult = true;
                calculateTargets();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws titles, the current target, the extended date and the new amount from the fields;
     * TargetDate must be set, since a parse failure is only logged and the later views keep their
     * old text.
     */
    public void updateViews() {
        try {
            tvSIPTitle.setText(getResources().getString(R.string.current_target_amount_text));
            tvExtendTargetDatetitle.setText(getResources().getString(R.string.target_date_editgoal));
            if (isOneTimePayment) {
                tvTargetAmountTitle.setText(getResources().getString(R.string.one_time_pay));
            } else {
                tvTargetAmountTitle.setText(getResources().getString(R.string.update_target_amount_text));
            }

            // Shows the goal's target before the change; a null TargetAmount is passed as the
            // string "null".
            tvSipValue.setText("\u20B9" + AppUtils.formatCurrency(String.valueOf(TargetAmount)));
            String[] splitDatePart = TargetDate.split(" ");
            String targetDate = splitDatePart[0];

            int updatedTargetYearSet = Integer.parseInt(targetDate.split("-")[0]);
            int updatedTargetMonthSet = Integer.parseInt(targetDate.split("-")[1]);
            int updatedTargetDateSet = Integer.parseInt(targetDate.split("-")[2]);
            // The default path shows three years past TargetDate, matching the date readArguments
            // computed; "2030-06-15" shows year 2033. The edit path shows TargetDate as chosen.
            if (from.equals("editExtendDate")) {
                tvExtendTargetDate.setText(DateUtils.formatMonthCommaYear(updatedTargetYearSet, updatedTargetMonthSet, updatedTargetDateSet));
            } else {
                tvExtendTargetDate.setText(DateUtils.formatMonthCommaYear((updatedTargetYearSet + 3), updatedTargetMonthSet, updatedTargetDateSet));
            }

            // Shows the recalculated amount, or on the edit path the "updatedTargetValue"
            // argument.
            tvTargetAmount.setText("\u20B9" + AppUtils.formatCurrency(updatedTargetAmount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The confirm button either runs the payment flow or sends the update, the close icon
     * dismisses the sheet, and the edit link opens the date editor; any failure is only logged.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.closeExtendGoal) {

                // A one-time payment must be paid before the extension is saved; if onboarding is
                // not complete nothing happens.
                if (isOneTimePayment) {
                    if (AppUtils.checkOnboardingComplete(requireActivity())) {
                        Intent intent = new Intent(requireActivity(), GoalPaymentsMediatorActivity.class);

                        intent.putExtra("goalId", GoalID);
                        // The flag is true when there is no payment schedule id, telling the
                        // payment activity whether that extra call is needed.
                        if (PaymentScheduleId == null || PaymentScheduleId.equals("")) {
                            intent.putExtra("isUnFullFillCallRequired", true);
                        } else {
                            intent.putExtra("isUnFullFillCallRequired", false);
                        }

                        intent.putExtra("screenFrom", "goal");
                        intent.putExtra("from", "ExtendGoal");
                        intent.putExtra("goalName", GoalName);
                        intent.putExtra("goalCategoryId", GoalCategory);
                        intent.putExtra("paymentScheduleId", PaymentScheduleId);
                        intent.putExtra("paymentType", "One time payment");
                        // The payment amount is the displayed amount with commas and the rupee
                        // sign removed, e.g. "₹50,000" gives 50000.0.
                        intent.putExtra("goalAmount", Double.parseDouble(tvTargetAmount.getText().toString().trim().replace(",", "").replace("\u20B9", "")));
                        // Request code 2226 must match the check in onActivityResult.
                        startActivityForResult(intent,
                                2226,
                                null);
                    }

                } else {
                    calculateTargets();
                }

            } else if (v.getId() == R.id.im_close) {
                dismiss();
            } else if (v.getId() == R.id.tvEditTargetDate) {
                // Hands the goal and current value to the date editor under the keys the default
                // path of readArguments reads; it is shown on the parent manager, so it sits
                // beside this sheet rather than inside it.
                EditExtendDateGoalFragment editDateFragment = new EditExtendDateGoalFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("response_data", goalDetailsData);
                bundle.putString("currentValue", currentValue);
                editDateFragment.setArguments(bundle);
                editDateFragment.setCancelable(true);
                editDateFragment.show(getParentFragmentManager(), editDateFragment.getTag());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both the recalculation and update requests end up here only as text: any optional one-time
     * flag is cleared and the text is shown as a toast while the fragment is still attached.
     */
    @Override
    public void onComplete(String tag, String requestName) {
        try {
            switch (requestName) {
                case "v3/calculate/targets/":
                case "v1/goal/get/create/update/":
                    isOneTimePayment = false;
                    if (getContext() != null && isAdded()) {
                        Toast.makeText(getContext(), tag, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the parsed replies of both requests; every step under each case checks for null
     * before reading further.
     */
    @Override
    public void onError2(Object tag, String requestName) {
        try {
            switch (requestName) {
                case "v3/calculate/targets/":
                    if (tag != null) {
                        // A reply may carry a target value, a one-time payment, or both; the
                        // one-time block runs second, so when both are present the one-time amount
                        // and flag are what remain.
                        if (((GoalCalculateResponse) tag).getData() != null) {
                            if (((GoalCalculateResponse) tag).getData().getTargetValueData() != null) {
                                if (((GoalCalculateResponse) tag).getData().getTargetValueData().getValues() != null) {
                                    if (((GoalCalculateResponse) tag).getData().getTargetValueData().getValues().has("target_value")) {
                                        if (((GoalCalculateResponse) tag).getData().getTargetValueData().getValues().get("target_value").getAsString() != null) {
                                            isOneTimePayment = false;
                                            // The JSON value's text is parsed as a double and
                                            // stored as a string, e.g. 250000 becomes "250000.0".
                                            updatedTargetAmount = String.valueOf(Double.valueOf((((GoalCalculateResponse) tag).getData().getTargetValueData().getValues().get("target_value")).toString()));
                                        }
                                    }
                                    if (((GoalCalculateResponse) tag).getData().getTargetValueData().getValues().has("tv_without_stepup")) {
                                        if (!((GoalCalculateResponse) tag).getData().getTargetValueData().getValues().get("tv_without_stepup").isJsonNull()) {
                                            updatedTvWithoutStepup = ((GoalCalculateResponse) tag).getData().getTargetValueData().getValues().get("tv_without_stepup").getAsDouble();
                                        }
                                    }
                                }
                            }
                            if (((GoalCalculateResponse) tag).getData().getOneTimePaymentData() != null) {
                                if (((GoalCalculateResponse) tag).getData().getOneTimePaymentData().getValues() != null) {
                                    if (((GoalCalculateResponse) tag).getData().getOneTimePaymentData().getValues().has("one_time_payment")) {
                                        if (((GoalCalculateResponse) tag).getData().getOneTimePaymentData().getValues().get("one_time_payment").getAsString() != null) {
                                            isOneTimePayment = true;
                                            updatedTargetAmount = String.valueOf(Double.valueOf((((GoalCalculateResponse) tag).getData().getOneTimePaymentData().getValues().get("one_time_payment")).toString()));
                                            // For a one-time payment the same amount also replaces
                                            // the value without step-up that calculateTargets may
                                            // send.
                                            updatedTvWithoutStepup = ((GoalCalculateResponse) tag).getData().getOneTimePaymentData().getValues().get("one_time_payment").getAsDouble();
                                        }
                                    }
                                }
                            }

                            // Redraws with the new amount, switching the amount label when the
                            // one-time flag changed.
                            updateViews();
                        }
                    }
                    break;
                case "v1/goal/get/create/update/":
                    // the goal read again answers under "edit", not under this case
                    repository.executeRequest("edit", this, repository.apiInterfaceCreateGoal.getGoalDetails(ApplicationData.instance.getAccessToken(), GoalID));
                    // Only a reply with data closes the sheets and refreshes details; the goal
                    // re-fetch has already been sent either way.
                    if (((GoalSetupResponse) tag).getData() != null) {
                        FragmentManager fragmentManager = getParentFragmentManager();
                        // Dismisses every sheet of this class held by the parent manager, this one
                        // included, so stacked extension sheets all close together.
                        for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
                            Objects.toString(fragmentManager.getFragments().get(i));
                            if (fragmentManager.getFragments().get(i) instanceof ExtendGoalBottomSheet) {
                                ((ExtendGoalBottomSheet) fragmentManager.getFragments().get(i)).dismiss();
                            }
                        }
                        // Asks the shared goal details sheet to reload if its first tab is
                        // showing, so it reflects the new end date.
                        GoalDetailsBottomSheet.getInstance().refreshIfFirstTab();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expands the sheet fully as soon as it is shown, with height set to wrap its content, so the
     * whole form is visible without dragging.
     */
    @NonNull
    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog bottomSheetDialog = super.onCreateDialog(savedInstanceState);
        // The bottom sheet frame exists only once the dialog is shown, so its sizing must wait for
        // this listener; a failure is only logged and the default layout stays.
        bottomSheetDialog.setOnShowListener(dialog -> {
            try {

                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (layoutParams != null) {
                    layoutParams.height = height;
                }
                bottomSheet.setLayoutParams(layoutParams);
                // Expanding after the height change keeps the sheet from opening at its default
                // peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return bottomSheetDialog;
    }

}
