/*
 * Shows a bottom sheet for editing a goal's yearly step-up percentage. It reads the goal from the
 * "response_data" argument and the flow type from "reinvest". On creation it asks the server for
 * the "percentage" slider, whose value becomes the step used by the plus and minus buttons. Each
 * plus or minus tap changes percentage_investment and sends a target calculation. The reply,
 * routed through onError2 by transaction id, sets the new target amount, the additional-savings
 * text and whether update is enabled. Update then writes the step-up and target into static data
 * and views of GoalSetupReviewGoalActivity or GoalSetupReinvestActivity and dismisses the sheet.
 */
package com.talvaren.android.activity.goal.edit_goal_review;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.create_goal.GoalSetupReviewGoalActivity;
import com.talvaren.android.activity.goal.reinvest.GoalSetupReinvestActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.parsing_pojoUtility.ComponentRequest;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.RiskObject;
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
import response2.ResponseData;

import org.jetbrains.annotations.NotNull;

/**
 * Handles its own clicks and REST callbacks, which share the mutable fields below: initData fills
 * them, the slider reply sets the step, then each calculation reply updates the target.
 */
public class EditStepupFragment extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {
    public static final int DEFAULT_INDEX = 0;
    View rootView;
    ImageView imgClose, stepIcon;
    TextView tvHeader;
    Context context;
    EditText tvPerAmount;
    AppCompatTextView tvSaveAdditional;
    AppCompatImageView back, ivPercMinus, ivPercPlus;
    MaterialButton update;
    GoalSetupData data;
    /**
     * Latest target amount as text: the stored target at start, then the JSON text of each
     * calculated target_value; this is what gets saved on update.
     */
    String target_amount;
    /**
     * Target without step-up from the last calculation; it stays null until a calculation returns
     * a non-null value, and only then is it copied into data on save.
     */
    Double tv_without_stepup;
    /**
     * difference is the percentage step for plus and minus, taken from the slider reply; while it
     * is 0 the taps change nothing but still recalculate. durationStepup is the number of months
     * left to the end date.
     */
    int difference = 0, durationStepup = 0;
    /**
     * Step-up percentage being edited; the plus and minus handlers keep it within 0 to 100.
     */
    double percentage_investment = 0;
    /**
     * Shared by the months-left, target-length and calculation errors, so its isAdded check lets
     * only one of them show at a time.
     */
    FilterBottomSheet errorBottomSheetFragment = new FilterBottomSheet();
    /**
     * Used only for the amount-too-large error on update.
     */
    FilterBottomSheet errorBottomSheetFragment2 = new FilterBottomSheet();
    private RestRepository repository;
    /**
     * updatedTargetAmount is the last target that passed the length check, compared with the
     * stored target to build the additional-savings text.
     */
    String updatedTargetAmount = "", stepup_start_date = "";
    /**
     * reinvest picks which activity update writes to; amountLength is true when the last
     * calculated target text exceeded 13 characters, and it blocks saving outside reinvest.
     */
    boolean reinvest = false, amountLength = false;

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // Kept for the AppUtils calls made in the calculation callback.
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Runs once the sheet is on screen, when design_bottom_sheet can be found.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AppCompatDialog d = (BottomSheetDialog) dialogInterface;
                try {
                    FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior behaviour = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    if (layoutParams != null) {
                        // Wrap content so the sheet is as tall as its layout, then expand it so it
                        // opens fully instead of at the peek height.
                        layoutParams.height = height;
                    }
                    bottomSheet.setLayoutParams(layoutParams);
                    behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }

    @Override
    public void onAttachFragment(@NonNull @NotNull Fragment fragment) {
        // Replaces the stored context with the context of the attached child fragment.
        context = fragment.getContext();
    }

    public EditStepupFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless, styled by CustomBottomSheetDialogTheme.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_edit_stepup, container, false);
        repository = RestRepository.getInstance();
        try {
            imgClose = rootView.findViewById(R.id.im_close);
            back = rootView.findViewById(R.id.ivBack);
            // Back only dismisses, like close, and saves nothing.
            back.setOnClickListener(new BackClickListener2(this));
            stepIcon = rootView.findViewById(R.id.common_step_icon);
            tvHeader = rootView.findViewById(R.id.tvHeader1);
            tvPerAmount = rootView.findViewById(R.id.tvPerAmount);
            tvSaveAdditional = rootView.findViewById(R.id.tvSaveAdditional);
            ivPercPlus = rootView.findViewById(R.id.ivPercPlus);
            ivPercMinus = rootView.findViewById(R.id.ivPercMinus);
            update = rootView.findViewById(R.id.update);
            // initData must run after the views are found because it writes into them; an
            // exception anywhere in this block skips the rest of it.
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            imgClose.setOnClickListener(this);
            ivPercMinus.setOnClickListener(this);
            ivPercPlus.setOnClickListener(this);
            update.setOnClickListener(this);
            // The watcher receives this fragment so typed percentages can act on its fields.
            tvPerAmount.addTextChangedListener(new PercentageTextWatcher(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObject request;
        try {
            // Asks for the "percentage" slider; its reply arrives in onError2 under "v1/slider/"
            // and sets difference.
            ComponentRequest componentRequest = new ComponentRequest();
            componentRequest.setComponent("percentage");
            request = (JsonObject) new Gson().toJsonTree(componentRequest);
        } catch (Exception e) {
            // If building the request fails, the JsonObject from b_2.printStackTraceAndNewJson is
            // used instead, so getSlider is still called.
            request = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        repository.getSlider(this, request);

        // Update starts disabled; only a calculation reply with a changed percentage enables it.
        AppUtils.disableTextView(getContext(), update);
        update.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));

        // percentage_investment was already set by initData; plus is greyed only at exactly 100,
        // and minus at 0 or below.
        if (percentage_investment == 100) {
            ivPercPlus.setClickable(false);
            ivPercPlus.setImageResource(R.drawable.ic_plus_gray);
        } else {
            ivPercPlus.setClickable(true);
            ivPercPlus.setImageResource(R.drawable.ic_plus_green);
        }

        if (percentage_investment <= 0) {
            ivPercMinus.setClickable(false);
            ivPercMinus.setImageResource(R.drawable.ic_minus_gray);
        } else {
            ivPercMinus.setClickable(true);
            ivPercMinus.setImageResource(R.drawable.ic_minus_red);
        }
        return rootView;
    }

    public void initData() {

        try {
            // Both read as absent when there are no arguments, so data may be null and reinvest
            // false.
            data = null != getArguments() ? (GoalSetupData) getArguments().getSerializable("response_data") : null;
            reinvest = null != getArguments() && getArguments().getBoolean("reinvest");

            stepIcon.setVisibility(View.INVISIBLE);

            try {
                stepIcon.setImageResource(R.drawable.ic_edit_sip_step_1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvHeader.setText("Edit step up");
            // With no step-up the field shows "0"; otherwise the stored value is shown formatted
            // and also parsed into percentage_investment.
            if (data == null || data.getStepup() == null) {
                tvPerAmount.setText("0");
                percentage_investment = 0;
            } else {
                tvPerAmount.setText(AppUtils.formatCurrency(String.valueOf(data.getStepup())));
                percentage_investment = Double.parseDouble(String.valueOf(data.getStepup()));
            }

            if (data != null && data.getEndDate() != null) {
                // Only the date part before the first space is used, e.g. "2030-03-31 10:00:00"
                // gives "2030-03-31". Without an end date, durationStepup stays 0, which disables
                // editing below.
                durationStepup = AppUtils.getMonthsBetween(AppUtils.getTodayDate(), data.getEndDate().split(" ")[0]);
            }
            // less than 12 months to the end date: the step-up can't be edited
            if (durationStepup < 12) {
                tvPerAmount.setEnabled(false);
            }
            if (data != null && data.getTargetValue() != null) {
                updatedTargetAmount = "" + data.getTargetValue();
                target_amount = "" + data.getTargetValue();
                // Both strings come from the same target value, so this gap is 0 on first display;
                // the calculation callback recomputes it against new targets.
                Double difference = Double.parseDouble(updatedTargetAmount) - data.getTargetValue();
                if (difference < 0) {
                    difference = Math.abs(difference);
                }
                // Turns the end date into month and year for the savings sentence, such as
                // "2030-03-31" to "Mar 2030".
                String date = AppUtils.convertDateFormat(data.getEndDate().split(" ")[0], "yyyy-MM-dd", "MMM yyyy");
                tvSaveAdditional.setText(getString(R.string.you_could_save_additional, "₹" + NumberFormatUtils.formatAmountOrString(difference), date));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Commits the edit for the non-reinvest flow. It copies the calculated target, the no-step-up
     * target if any, and the percentage into data, then hands data and text to
     * GoalSetupReviewGoalActivity's static fields. With data null, the first data call throws, the
     * catch runs and the sheet stays open.
     */
    public void saveStepup() {
        try {
            if (target_amount != null) {
                data.setTargetValue(Double.valueOf(target_amount));
            }
            if (tv_without_stepup != null) {
                data.setTvWithoutStepup(tv_without_stepup);
            }
            data.setStepup(percentage_investment);
            // Shows the target with a rupee sign; target_amount is still the stored value if no
            // calculation has come back.
            GoalSetupReviewGoalActivity.target_v_reviewGoal.setText("₹" + AppUtils.formatCurrency(target_amount));

            GoalSetupReviewGoalActivity.data = data;
            // A zero or null step-up shows the "not enabled" state and hides the card; any other
            // value shows the formatted percentage followed by "% every year" with the down arrow.
            if (data.getStepup() == null || data.getStepup() == 0) {
                GoalSetupReviewGoalActivity.setup_content.setText(R.string.not_enabled);
                GoalSetupReviewGoalActivity.edit_step_up_not_enable.setVisibility(View.VISIBLE);
                GoalSetupReviewGoalActivity.expand2.setVisibility(View.INVISIBLE);
                GoalSetupReviewGoalActivity.setup_card.setVisibility(View.GONE);
            } else {
                GoalSetupReviewGoalActivity.edit_step_up_not_enable.setVisibility(View.GONE);
                GoalSetupReviewGoalActivity.expand2.setVisibility(View.VISIBLE);
                GoalSetupReviewGoalActivity.setup_content.setText(AppUtils.formatCurrency(String.valueOf(data.getStepup())) + "% every year");
                GoalSetupReviewGoalActivity.expand2.setImageResource(R.drawable.ic_arrow___down_circle);
            }
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the goal with the edited step-up to calculateTargets, asking only for target_value;
     * the reply comes back in onError2 under "v3/calculate/targets/". data is read without a null
     * check, so a missing goal throws into the caller's catch.
     */
    public void submitStepUpRequest() {
        RestRepository rr = repository;
        JsonArray m = new JsonArray();
        m.add("target_value");
        GoalSummary goalSummary = new GoalSummary();

        if (data.getStartDate() != null) {
            goalSummary.setStartDate(data.getStartDate().split(" ")[0]);
        }
        if (data.getPaymentFrequency() != null) {
            goalSummary.setFrequency(data.getPaymentFrequency());
        }
        if (data.getEndDate() != null) {
            goalSummary.setEndDate(data.getEndDate().split(" ")[0]);
        }
        goalSummary.setStepUp(percentage_investment);
        if (data.getOneTimePayment() != null) {
            // Sent only when the whole-number part is non-zero; e.g. "0.5" truncates to 0 and is
            // left out.
            if (Double.valueOf(data.getOneTimePayment()).longValue() != 0)
                goalSummary.setOneTimePayment(Double.valueOf(data.getOneTimePayment()).longValue());
        }
        if (data.getMonthlyPayment() != null) {
            goalSummary.setMonthlyPayment(data.getMonthlyPayment().longValue());
        }
        // The return rate comes from the first risk object's portfolio average as a fraction, e.g.
        // 12 becomes 0.12.
        if (data.getRiskObject() != null && data.getRiskObject().size() > 0
                && data.getRiskObject().get(0).getRiskObjectPortfolio() != null
                && data.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() != null) {
            goalSummary.setReturnRate(data.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() / 100);
        } else {
            // Falls back to the goal's own average return when the risk list is empty or missing,
            // skipping the text "null"; a non-empty list without a portfolio average sends no
            // rate.
            if (data != null && data.getRiskObject() != null && data.getRiskObject().size() <= 0) {
                if (data.getAverageReturn() != null && !data.getAverageReturn().equals("null")) {
                    goalSummary.setReturnRate(Double.valueOf(data.getAverageReturn()) / 100);
                }
            } else if (data != null && data.getRiskObject() == null) {
                if (data.getAverageReturn() != null && !data.getAverageReturn().equals("null")) {
                    goalSummary.setReturnRate(Double.valueOf(data.getAverageReturn()) / 100);
                }
            }
        }
        goalSummary.setTimeZone(AppDateUtils.getDeviceTimeZoneId());
        // Outputs name only "target_value", which is the key the reply handler looks for.
        goalSummary.setOutputs(m);
        JsonObject request = (JsonObject) new Gson().toJsonTree(goalSummary);
        rr.calculateTargets(this, request);
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.update:
                    MixpanelEvents.trackSectionStatus(getActivity(), "update", "EditStepupFragment", true);
                    androidx.datastore.preferences.b_2.logGoalsDetailsEditSaveClick("Goals.setupReviewGoal");

                    // The too-large check uses end date, start date, monthly payment and
                    // percentage; when it is true the second error sheet shows and nothing is
                    // saved.
                    if (AppUtils.isAmountTooLarge(data.getEndDate().split(" ")[0], data.getStartDate(), data.getMonthlyPayment(), percentage_investment)) {
                        // The isAdded guard stops repeated taps from showing the same sheet again.
                        if (errorBottomSheetFragment2.isAdded()) {
                            return;
                        }
                        errorBottomSheetFragment2.setCancelable(true);
                        errorBottomSheetFragment2.show(requireActivity().getSupportFragmentManager(), errorBottomSheetFragment2.getTag());
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "only_content");
                        bundle.putString("content", getResources().getString(R.string.setup_error2));
                        bundle.putString("button_text", getResources().getString(R.string.ok));
                        errorBottomSheetFragment2.setArguments(bundle);

                    } else {
                        // Reinvest edits go straight into GoalSetupReinvestActivity's static views
                        // and data, and the length check is not applied here.
                        if (reinvest) {
                            if (percentage_investment == 0) {
                                GoalSetupReinvestActivity.setup_content.setText(R.string.not_enabled);
                                GoalSetupReinvestActivity.edit_step_up_not_enable.setVisibility(View.VISIBLE);
                                GoalSetupReinvestActivity.expand2.setVisibility(View.INVISIBLE);
                                GoalSetupReinvestActivity.setup_card.setVisibility(View.GONE);
                            } else {
                                GoalSetupReinvestActivity.edit_step_up_not_enable.setVisibility(View.GONE);
                                GoalSetupReinvestActivity.expand2.setVisibility(View.VISIBLE);
                                GoalSetupReinvestActivity.setup_content.setText(AppUtils.formatCurrency(String.valueOf(percentage_investment)) + "% every year");
                                GoalSetupReinvestActivity.expand2.setImageResource(R.drawable.ic_arrow___down_circle);
                            }
                            GoalSetupReinvestActivity.data.setStepup(percentage_investment);
                            // Parses target_amount; a null value throws here, the catch below
                            // runs, and the sheet stays open.
                            GoalSetupReinvestActivity.data.setTargetValue(Double.valueOf(target_amount));
                            dismiss();
                        } else {

                            // A calculated target longer than 13 characters blocks saving and
                            // shows the target error instead.
                            if (amountLength) {
                                if (errorBottomSheetFragment.isAdded()) {
                                    return;
                                }
                                errorBottomSheetFragment.setCancelable(true);
                                errorBottomSheetFragment.show(requireActivity().getSupportFragmentManager(), errorBottomSheetFragment.getTag());
                                Bundle bundle = new Bundle();
                                bundle.putString("viewType", "only_content");
                                bundle.putString("content", getResources().getString(R.string.target_amount_error, "Stepup", "Stepup"));
                                bundle.putString("button_text", getResources().getString(R.string.ok));
                                errorBottomSheetFragment.setArguments(bundle);
                            } else {
                                saveStepup();
                            }
                        }


                    }
                    break;
                case R.id.im_close:
                    dismiss();
                    break;
                case R.id.ivPercMinus:
                    androidx.datastore.preferences.b_2.logMinusClick("Goals.setupReviewGoal", String.valueOf(percentage_investment));
                    // With under 12 months to the end date, the percentage can't change: show the
                    // setup error and stop before any recalculation.
                    if (durationStepup < 12) {
                        if (errorBottomSheetFragment.isAdded()) {
                            return;
                        }
                        errorBottomSheetFragment.setCancelable(true);
                        errorBottomSheetFragment.show(getParentFragmentManager(), errorBottomSheetFragment.getTag());
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "only_content");
                        bundle.putString("content", getResources().getString(R.string.setup_error));
                        bundle.putString("button_text", getResources().getString(R.string.ok));
                        errorBottomSheetFragment.setArguments(bundle);
                        return;
                    }
                    // Subtracts one step and clamps at 0, e.g. with step 5, 10 goes to 5 and 3
                    // goes to 0. The field shows the double as text such as "5.0", then a new
                    // calculation is sent.
                    if (percentage_investment - difference >= 0) {
                        percentage_investment -= difference;
                        tvPerAmount.setText((percentage_investment) + "");
                        submitStepUpRequest();
                    } else {
                        percentage_investment = 0;
                        tvPerAmount.setText((percentage_investment) + "");
                        submitStepUpRequest();
                    }
                    break;
                case R.id.ivPercPlus:
                    androidx.datastore.preferences.b_2.logPlusClick("Goals.setupReviewGoal", String.valueOf(percentage_investment));
                    if (durationStepup < 12) {
                        if (errorBottomSheetFragment.isAdded()) {
                            return;
                        }
                        errorBottomSheetFragment.setCancelable(true);
                        errorBottomSheetFragment.show(getParentFragmentManager(), errorBottomSheetFragment.getTag());
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "only_content");
                        bundle.putString("content", getResources().getString(R.string.setup_error));
                        bundle.putString("button_text", getResources().getString(R.string.ok));
                        errorBottomSheetFragment.setArguments(bundle);
                        return;
                    }
                    // Adds one step while the sum stays below 100, otherwise caps at 100; e.g.
                    // with step 5, 90 goes to 95 and 97 goes to 100.
                    if (percentage_investment + difference < Double.parseDouble("100")) {
                        percentage_investment += difference;
                        tvPerAmount.setText((percentage_investment) + "");
                        submitStepUpRequest();
                    } else {
                        percentage_investment = 100;

                        tvPerAmount.setText(("" + percentage_investment).replace(".", ""));
                        submitStepUpRequest();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is done here; the slider and calculation replies are handled in onError2.
     */
    @Override
    public void onComplete(String url, String request) {
        try {
            switch (request) {
                case "v1/slider/":
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the parsed reply objects keyed by transaction id. The slider value sets the step,
     * and a calculation result updates the target, texts and update button. A null object is
     * ignored.
     */
    @Override
    public void onError2(Object object, String transactionId) {
        if (object != null) {
            switch (transactionId) {
                case "v1/slider/":
                    ResponseData responseData = (ResponseData) object;
                    if (responseData.getData() != null) {
                        // Step for plus and minus; if the reply has no data, difference keeps its
                        // previous value.
                        difference = responseData.getData().getValue();
                    }
                    break;
                case "v3/calculate/targets/":
                    GoalCalculateResponse goalCalculateResponse = (GoalCalculateResponse) object;
                    // On a calculation error, the target error shows once, update is disabled, and
                    // the previous target is kept.
                    if (goalCalculateResponse.getData() != null && goalCalculateResponse.getData().getResult() != null && goalCalculateResponse.getData().getResult().isError()) {
                        if (errorBottomSheetFragment.isAdded()) {
                            return;
                        }
                        errorBottomSheetFragment.setCancelable(true);
                        errorBottomSheetFragment.show(requireActivity().getSupportFragmentManager(), errorBottomSheetFragment.getTag());
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "only_content");
                        bundle.putString("content", getResources().getString(R.string.target_amount_error, "Stepup", "Stepup"));
                        bundle.putString("button_text", getResources().getString(R.string.ok));
                        errorBottomSheetFragment.setArguments(bundle);
                        AppUtils.disableTextView(context, update);
                        update.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                        return;
                    } else {
                        // Update is enabled only when the edited percentage differs from the stored
                        // one, so returning to the stored value turns update off again.
                        if (data.getStepup() != null && percentage_investment != data.getStepup()) {
                            AppUtils.enableButton(context, update);
                            update.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                        } else if (data.getStepup() == null && percentage_investment != 0) {
                            AppUtils.enableButton(context, update);
                            update.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                        } else {
                            AppUtils.disableTextView(context, update);
                            update.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                        }
                    }
                    if (goalCalculateResponse.getData() != null && goalCalculateResponse.getData().getResult() != null && goalCalculateResponse.getData().getResult().getValues() != null) {
                        JsonObject jsonObject = goalCalculateResponse.getData().getResult().getValues();

                        if (jsonObject.has("target_value")) {
                            // tv_without_stepup is replaced only when the key is present and
                            // non-null; otherwise the earlier value stays.
                            if (jsonObject.has("tv_without_stepup") && !jsonObject.get("tv_without_stepup").isJsonNull()) {
                                tv_without_stepup = jsonObject.get("tv_without_stepup").getAsDouble();
                            }
                            // String.valueOf gives the JSON text of the element, so a number such
                            // as 1500000.5 becomes "1500000.5".
                            target_amount = String.valueOf(jsonObject.get("target_value"));
                            // amounts longer than 13 characters are rejected on update
                            if (target_amount.length() > 13) {
                                // The long text stays in target_amount, but updatedTargetAmount
                                // and the savings text keep the last accepted value.
                                amountLength = true;
                            } else {
                                amountLength = false;
                                updatedTargetAmount = target_amount;
                                if (reinvest) {
                                    // Reinvest compares with GoalSetupReinvestActivity's stored
                                    // target and refreshes that activity's target text at once.
                                    GoalSetupReinvestActivity.target_v_reviewGoal.setText("₹" + AppUtils.formatCurrency(target_amount));
                                    // Absolute gap, so a new 1,200,000 against a stored 1,000,000,
                                    // or the reverse, both give 200,000.
                                    Double difference = Double.parseDouble(updatedTargetAmount) - GoalSetupReinvestActivity.data.getTargetValue();
                                    if (difference < 0) {
                                        difference = Math.abs(difference);
                                    }

                                    String date = AppUtils.convertDateFormat(GoalSetupReinvestActivity.data.getEndDate().split(" ")[0], "yyyy-MM-dd", "MMM yyyy");
                                    tvSaveAdditional.setText(getString(R.string.you_could_save_additional, "₹" + NumberFormatUtils.formatAmountOrString(difference), date));
                                } else {
                                    // Non-reinvest compares with the target from the arguments,
                                    // which only saveStepup overwrites.
                                    Double difference = Double.parseDouble(updatedTargetAmount) - data.getTargetValue();
                                    if (difference < 0) {
                                        difference = Math.abs(difference);
                                    }

                                    String date = AppUtils.convertDateFormat(data.getEndDate().split(" ")[0], "yyyy-MM-dd", "MMM yyyy");
                                    tvSaveAdditional.setText(getString(R.string.you_could_save_additional, "₹" + NumberFormatUtils.formatAmountOrString(difference), date));
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Applies the same plus and minus limits as the end of onCreateView to the given fragment;
     * missing views throw and are caught.
     */
    public static void updatePercentageButtons(EditStepupFragment editStepupFragment) {
        try {

            if (editStepupFragment.percentage_investment == 100) {
                editStepupFragment.ivPercPlus.setClickable(false);
                editStepupFragment.ivPercPlus.setImageResource(R.drawable.ic_plus_gray);
            } else {
                editStepupFragment.ivPercPlus.setClickable(true);
                editStepupFragment.ivPercPlus.setImageResource(R.drawable.ic_plus_green);
            }

            if (editStepupFragment.percentage_investment <= 0) {
                editStepupFragment.ivPercMinus.setClickable(false);
                editStepupFragment.ivPercMinus.setImageResource(R.drawable.ic_minus_gray);
            } else {
                editStepupFragment.ivPercMinus.setClickable(true);
                editStepupFragment.ivPercMinus.setImageResource(R.drawable.ic_minus_red);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
