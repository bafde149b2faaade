/*
 * Bottom sheet that edits a goal's monthly payment and pushes the result back to the goal review
 * or reinvest screen. It reads the goal data and a reinvest flag from its arguments, shows the
 * amount, and lets plus and minus move it by a step loaded from the slider endpoint while
 * AmountTextWatcher keeps the text and buttons in step. Pressing update with a changed amount
 * either shows an error sheet or asks the targets endpoint for a new target value. Responses for
 * both endpoints are handled in onError2, which writes into static fields of the review or
 * reinvest activity and then dismisses the sheet.
 */
package com.talvaren.android.activity.goal.edit_goal_review;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.create_goal.GoalSetupReviewGoalActivity;
import com.talvaren.android.activity.goal.reinvest.GoalSetupReinvestActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.parsing_pojoUtility.ComponentRequest;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import goal.GoalCalculateResponse;
import goal2.GoalSummary;
import response2.ResponseData;

public class EditMonthlyPaymentSheet extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {

    /**
     * Set in onAttach and replaced with a child's context in onAttachFragment; the watcher uses it
     * to style the update button.
     */
    Context context;
    ImageView imgClose;
    TextView tvHeader;
    ImageView stepIcon;
    AppCompatImageView ivPlus, ivMinus, back;
    AppCompatEditText tvAmount;
    View rootView;
    MaterialButton update;
    /**
     * Current amount shown in the box, changed by the watcher and by the plus and minus buttons.
     */
    Double investment_of_amount = 0.0;
    private RestRepository repository;
    /**
     * Original monthly payment as text; update compares against it to decide whether anything
     * changed.
     */
    String amount;
    /**
     * Starts equal to amount and is replaced by the target value text from the targets response.
     */
    String target_amount;
    GoalSetupData data;
    boolean apiCall = true;
    // Step used by the plus/minus buttons, loaded from the slider endpoint
    int difference = 0;
    /**
     * When true, results also go to GoalSetupReinvestActivity instead of only the review screen.
     */
    boolean reinvest = false;
    /**
     * True when the last target value text was longer than 13 characters, which is treated as an
     * error.
     */
    boolean amountLength = false;
    /**
     * Shows errors from the targets response; the second sheet shows the amount-too-large error
     * raised by update.
     */
    FilterBottomSheet errorBottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet errorBottomSheetFragment2 = new FilterBottomSheet();
    /**
     * Stays null unless the targets response carries a non-null tv_without_stepup.
     */
    Double tv_without_stepup;
    String stepup_start_date="";
    public static final int ZERO_INDEX = 0;

    @Override
    public void onAttach(@NonNull Context context){
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        context = childFragment.getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before onCreateDialog builds the dialog, for the theme to apply.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Once the dialog is shown, the sheet's frame is set to wrap its content and forced to the
        // expanded state so it opens in full. Any failure here is only printed.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog d  =  (BottomSheetDialog) dialogInterface;
                try{
                    FrameLayout bottomSheetDialog = d.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior<FrameLayout> behaviour = BottomSheetBehavior.from(bottomSheetDialog);
                    ViewGroup.LayoutParams layoutParams = bottomSheetDialog.getLayoutParams();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    if (layoutParams != null) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    bottomSheetDialog.setLayoutParams(layoutParams);
                    behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_monthly_payment, container, false);
        this.repository = RestRepository.getInstance();
        try {
            imgClose = rootView.findViewById(R.id.im_close);
            back = rootView.findViewById(R.id.ivBack);
            back.setOnClickListener(new BackClickListener(this));

            stepIcon = rootView.findViewById(R.id.common_step_icon);
            tvHeader = rootView.findViewById(R.id.tvHeader1);
            tvAmount = rootView.findViewById(R.id.tvAmount);
            // Caps the box at 12 characters, counting the rupee sign and separators as well as
            // digits.
            tvAmount.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(12)});
            ivPlus = rootView.findViewById(R.id.ivPlus);
            ivMinus = rootView.findViewById(R.id.ivMinus);
            update = rootView.findViewById(R.id.update);

            // Filling the fields before the watcher is added below means the first setText does
            // not run the watcher.
            populateFields();
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            imgClose.setOnClickListener(this);
            ivPlus.setOnClickListener(this);
            ivMinus.setOnClickListener(this);
            update.setOnClickListener(this);

            tvAmount.addTextChangedListener(new AmountTextWatcher(this));

        }catch (Exception e){
            e.printStackTrace();
        }
        JsonObject jsonObject = null;
        try {
            ComponentRequest component = new ComponentRequest();
            component.setComponent("goal_monthly_payment");
            jsonObject = (JsonObject) new Gson().toJsonTree(component);
        }catch (Exception e){
            // If the request cannot be built, a fallback object from the helper is sent instead.
            jsonObject = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }

        // Asks for the plus and minus step; until it arrives, difference is 0 and both buttons
        // leave the amount unchanged or snap it to a bound.
        repository.getSlider(EditMonthlyPaymentSheet.this, jsonObject);
        // Update starts disabled and is only enabled by the watcher once the amount is edited.
        AppUtils.disableTextView(this.getContext(), update);
        update.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));

        return rootView;
    }

    public final void populateFields() {
        try {

            Bundle bundle = this.getArguments();
            // Missing arguments leave data null; then amount stays null, the parse below throws,
            // and the rest of this method is skipped by the catch.
            data = (bundle != null) ? (GoalSetupData) bundle.getSerializable("response_data") : null;
            reinvest = bundle != null && bundle.getBoolean("reinvest");
            if (data != null && data.getMonthlyPayment() != null) {
                amount = String.valueOf(data.getMonthlyPayment());
            }
            // The original payment seeds the current amount and the target text at once.
            investment_of_amount = Double.parseDouble(target_amount = amount);
            stepIcon.setVisibility(View.INVISIBLE);
            stepIcon.setImageResource(R.drawable.ic_edit_sip_step_1);
            tvHeader.setText("Edit monthly payment");
            tvAmount.setText("\u20B9" + AppUtils.formatCurrency(String.valueOf(amount)));
            if (investment_of_amount == 99999999) {
                ivPlus.setClickable(false);
                ivPlus.setImageResource(R.drawable.ic_plus_gray);
            } else {
                ivPlus.setClickable(true);
                ivPlus.setImageResource(R.drawable.ic_plus_green);
            }

            // Plus is greyed out at the 99999999 ceiling and minus at or below the minimum, the
            // same rules the watcher applies.
            if (investment_of_amount <= AppUtils.MINIMUM_VALIDATION) {
                ivMinus.setClickable(false);
                ivMinus.setImageResource(R.drawable.ic_minus_gray);
            } else {
                ivMinus.setClickable(true);
                ivMinus.setImageResource(R.drawable.ic_minus_red);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests only the target_value output, built from the goal data and the amount now in the
     * box.
     */
    public final void updateTargetValue() {
        JsonArray jsonObject = new JsonArray();
        jsonObject.add("target_value");
        repository.calculateTargets(this, (JsonObject) new Gson().toJsonTree(getPayloadTarget(jsonObject)));
    }

    private GoalSummary getPayloadTarget(JsonArray jsonObject) {
        GoalSummary targetPayload = new GoalSummary();
        // Dates keep only the part before the first space, e.g. "2030-01-01 00:00:00" is sent as
        // "2030-01-01".
        if (data.getEndDate() != null) targetPayload.setEndDate(data.getEndDate().split(" ")[0]);
        if (data.getGoalCategory() != null) targetPayload.setGoalCategory(data.getGoalCategory());
        if (data.getStartDate() != null) targetPayload.setStartDate(data.getStartDate().split(" ")[0]);
        // A step-up of "0" and a one-time payment that is zero as a whole number are left out of
        // the request.
        if (data.getStepup() != null && !data.getStepup().equals("0"))
            targetPayload.setStepUp(data.getStepup());
        if (data.getOneTimePayment() != null && Double.valueOf(data.getOneTimePayment()).longValue() != 0L)
            targetPayload.setOneTimePayment(Double.valueOf(data.getOneTimePayment()).longValue());
        // The box text without commas and the rupee sign is truncated to a whole number, e.g.
        // "₹12,500" gives 12500.
        targetPayload.setMonthlyPayment(Double.valueOf(tvAmount.getText().toString().trim().replace(",","").replace("\u20B9", "")).longValue());

        // Expected return is a percentage turned into a fraction, e.g. "12" gives 0.12. It comes
        // from the first risk object's portfolio, or from the goal's own average return when the
        // risk list is empty or null, skipping the text "null".
        if (data.getRiskObject() != null && data.getRiskObject().size() > 0 && data.getRiskObject().get(0).getRiskObjectPortfolio() != null && data.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() != null)
            targetPayload.setExpectedReturn(Double.valueOf(data.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn()) / 100);
        else if(data != null && data.getRiskObject() != null && data.getRiskObject().size() <= 0 && data.getAverageReturn() != null && !data.getAverageReturn().equals("null")) targetPayload.setExpectedReturn(Double.valueOf(data.getAverageReturn()) / 100);
        else if(data != null && data.getRiskObject() == null && data.getAverageReturn() != null && !data.getAverageReturn().equals("null")) targetPayload.setExpectedReturn(Double.valueOf(data.getAverageReturn()) / 100);

        // The device time zone goes with the request.
        targetPayload.setTimeZone(AppDateUtils.getDeviceTimeZoneId());
        targetPayload.setOutputValues(jsonObject);
        return targetPayload;
    }

    @Override
    public void onError2(Object response,String endpoint) {

        try {
            if(response != null) {
                // Successful results for both endpoints arrive here, keyed by endpoint path;
                // onComplete does nothing with them.
                switch (endpoint) {
                    case "v1/slider/":
                        if(((ResponseData)response).getData() != null) {
                            // The slider value becomes the step that plus and minus add or
                            // subtract.
                            difference = ((ResponseData) response).getData().getValue();
                        }
                        break;
                    case "v3/calculate/targets/":
                        if (((GoalCalculateResponse) response).getData() != null &&
                                ((GoalCalculateResponse) response).getData().getResult() != null &&
                                ((GoalCalculateResponse) response).getData().getResult().isError()) {
                            // The isAdded check keeps a second copy of the error sheet from being
                            // shown while one is already up.
                            if (!errorBottomSheetFragment.isAdded()) {
                                errorBottomSheetFragment.setCancelable(true);
                                errorBottomSheetFragment.show(requireActivity().getSupportFragmentManager(), errorBottomSheetFragment.getTag());
                                Bundle bundle = new Bundle();
                                bundle.putString("viewType", "only_content");
                                bundle.putString("content", getResources().getString(R.string.target_amount_error, "Monthly payment", "Monthly payment"));
                                bundle.putString("button_text", getResources().getString(R.string.ok));
                                errorBottomSheetFragment.setArguments(bundle);
                            }
                        } else if (((GoalCalculateResponse) response).getData() != null &&
                                ((GoalCalculateResponse) response).getData().getResult() != null &&
                                ((GoalCalculateResponse) response).getData().getResult().getValues() != null) {
                            JsonObject jsonObject = ((GoalCalculateResponse) response).getData().getResult().getValues();
                            // If target_value is absent, amountLength keeps its previous value for
                            // the check below.
                            if (jsonObject.has("target_value")) {
                                if (jsonObject.has("tv_without_stepup") && !jsonObject.get("tv_without_stepup").isJsonNull()) {
                                    tv_without_stepup = jsonObject.get("tv_without_stepup").getAsDouble();
                                }
                                // Text of the JSON element, so a numeric target such as 1500000
                                // becomes "1500000".
                                target_amount = String.valueOf(jsonObject.get("target_value"));
                                if(target_amount.length()>13) {
                                    amountLength = true;
                                }else{
                                    amountLength = false;
                                    // The review screen's target text is always set, and the
                                    // reinvest screen's as well when reinvest is true.
                                    if(reinvest) GoalSetupReinvestActivity.target_v_reviewGoal.setText("\u20B9" + AppUtils.formatCurrency(target_amount));
                                    GoalSetupReviewGoalActivity.target_v_reviewGoal.setText("\u20B9" + AppUtils.formatCurrency(target_amount));
                                }

                            }
                            // A target value longer than 13 characters is reported with the same
                            // error sheet and nothing is saved.
                            if(amountLength) {
                                if (!errorBottomSheetFragment.isAdded()) {
                                    errorBottomSheetFragment.setCancelable(true);
                                    errorBottomSheetFragment.show(requireActivity().getSupportFragmentManager(), errorBottomSheetFragment.getTag());
                                    Bundle bundle = new Bundle();
                                    bundle.putString("viewType", "only_content");
                                    bundle.putString("content", getResources().getString(R.string.target_amount_error, "Monthly payment", "Monthly payment"));
                                    bundle.putString("button_text", getResources().getString(R.string.ok));
                                    errorBottomSheetFragment.setArguments(bundle);
                                }
                            }else {
                                if (reinvest) {
                                    if (GoalSetupReinvestActivity.data.getPaymentFrequency() != null && GoalSetupReinvestActivity.data.getPaymentDates() != null) {
                                        // With two payments a month the amount is split evenly,
                                        // e.g. 10000 shows as 5000 in each of the two fields.
                                        if (GoalSetupReinvestActivity.data.getPaymentFrequency().equals("twice_per_month")) {
                                            GoalSetupReinvestActivity.monthly_payment_amount.setText("\u20B9" + AppUtils.formatCurrency(String.valueOf(investment_of_amount / 2)));
                                            GoalSetupReinvestActivity.monthly_payment_amount_2.setText("\u20B9" + AppUtils.formatCurrency(String.valueOf(investment_of_amount / 2)));
                                        } else
                                            GoalSetupReinvestActivity.monthly_payment_amount.setText("\u20B9" + AppUtils.formatCurrency(String.valueOf(investment_of_amount)));
                                    } else
                                        GoalSetupReinvestActivity.monthly_payment_amount.setText("\u20B9" + AppUtils.formatCurrency(String.valueOf(investment_of_amount)));
                                    // The new payment and target are written into the reinvest
                                    // activity's shared data before the sheet closes.
                                    GoalSetupReinvestActivity.data.setMonthlyPayment(investment_of_amount);
                                    GoalSetupReinvestActivity.data.setTargetValue(Double.valueOf(target_amount));
                                    this.dismiss();
                                } else {
                                    // Outside reinvest, the review screen's data is updated
                                    // instead.
                                    updateReviewGoalData();
                                }
                            }
                        }
                        break;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String response,String endpoint) {
        try {
            switch (endpoint) {
                case "v1/slider/":
                    break;

                case "v3/calculate/targets/":
                    break;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        try {

            switch (view.getId()) {

                case R.id.im_close:
                    dismiss();
                    break;

                case R.id.ivPlus:
                    androidx.datastore.preferences.b_2.logPlusClick("Goals.setupReviewGoal", String.valueOf(investment_of_amount));
                    // Adds one step, clamped to 99999999, e.g. 99999500 plus a step of 1000
                    // becomes 99999999. Setting the text runs the watcher, which reformats it and
                    // updates the buttons.
                    if (investment_of_amount + difference <= Double.parseDouble("99999999")) {
                        investment_of_amount = investment_of_amount + difference;

                        tvAmount.setText("\u20B9" + AppUtils.formatCurrency(String.valueOf(investment_of_amount)));
                    } else {
                        investment_of_amount = Double.parseDouble("99999999");
                        tvAmount.setText("\u20B9" + AppUtils.formatCurrency(String.valueOf(investment_of_amount)));
                    }

                    break;
                case R.id.ivMinus:
                    androidx.datastore.preferences.b_2.logMinusClick("Goals.setupReviewGoal", String.valueOf(investment_of_amount));
                   // Steps down only while the result stays above one step and above the minimum;
                   // otherwise it snaps to
                   // MINIMUM_VALIDATION. With a step of 500, 1200 becomes 700, but 900 would leave
                   // 400, which is not above 500, so it snaps to the minimum.
                   if (investment_of_amount > AppUtils.MINIMUM_VALIDATION && investment_of_amount - difference > Math.max(difference, AppUtils.MINIMUM_VALIDATION)) {
                       investment_of_amount = investment_of_amount - difference;

                       tvAmount.setText("\u20B9" + AppUtils.formatCurrency(String.valueOf(investment_of_amount)));
                   } else {
                       investment_of_amount = Double.valueOf(AppUtils.MINIMUM_VALIDATION);
                       tvAmount.setText("\u20B9" + AppUtils.formatCurrency(String.valueOf(investment_of_amount)));
                   }

                    break;

                // Update compares the box with the original amount: unchanged just closes the
                // sheet; otherwise the amount is checked with isAmountTooLarge first and only then
                // sent for a new target.
                case R.id.update:
                    MixpanelEvents.trackSectionStatus(getActivity(), "update", "EditMonthlyPaymentFragment", true);
                    androidx.datastore.preferences.b_2.logGoalsDetailsEditSaveClick("Goals.setUpReview");
                    if (Double.parseDouble(tvAmount.getText().toString().trim().replace(",","").replace("\u20B9", "")) == Double.parseDouble(amount)) {

                        dismiss();
                    } else {
                        // Uses the date part of the start date, the raw end date, the typed amount
                        // and the step-up; a true result shows the second error sheet and sends no
                        // request.
                        if(AppUtils.isAmountTooLarge(data.getStartDate().split(" ")[0],data.getEndDate(),Double.parseDouble(tvAmount.getText().toString().trim().replace(",","").replace("\u20B9", "")),data.getStepup())){
                            if (!errorBottomSheetFragment2.isAdded()) {
                                errorBottomSheetFragment2.setCancelable(true);
                                errorBottomSheetFragment2.show(requireActivity().getSupportFragmentManager(), errorBottomSheetFragment2.getTag());
                                Bundle bundle = new Bundle();
                                bundle.putString("viewType", "only_content");
                                bundle.putString("content", getResources().getString(R.string.setup_error2));
                                bundle.putString("button_text", getResources().getString(R.string.ok));
                                errorBottomSheetFragment2.setArguments(bundle);
                            }

                        }else {

                            updateTargetValue();
                        }
                    }

                    break;

            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Saves the new payment, target and optional tv_without_stepup into the goal data, hands that
     * object to the review activity's static data, refreshes its payment text and closes the
     * sheet.
     */
    public final void updateReviewGoalData() {
        try {
            data.setMonthlyPayment(investment_of_amount);
            data.setTargetValue(Double.parseDouble(target_amount));
            if (tv_without_stepup != null) data.setTvWithoutStepup(tv_without_stepup);
            GoalSetupReviewGoalActivity.data = data;

            // Both branches set the same text from the saved monthly payment.
            if (  data.getPaymentFrequency() != null &&  data.getPaymentDates() != null){
                    GoalSetupReviewGoalActivity.monthly_payment_amount.setText("\u20B9" + AppUtils.formatCurrency(String.valueOf(data.getMonthlyPayment())));
            } else
                GoalSetupReviewGoalActivity.monthly_payment_amount.setText("\u20B9" + AppUtils.formatCurrency(String.valueOf(data.getMonthlyPayment())));

            this.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
