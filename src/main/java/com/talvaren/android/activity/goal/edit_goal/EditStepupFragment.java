/*
 * Bottom sheet for editing a goal's yearly step-up percentage. It loads the goal from its
 * arguments and lets the user move the percentage with plus and minus buttons, in steps fetched
 * from the slider endpoint. Update is enabled only while the value differs from the loaded one.
 * Every REST reply comes back through onError2 and onComplete, keyed by endpoint string: the
 * slider reply sets the step size, the target calculation reply either shows an error sheet or
 * opens a DistributorIdSubmitDialog with the updated goal, and the goal update reply dismisses the
 * sheet. UpdateClickListener calls submitGoalUpdate, and the shared
 * DistributorIdSubmitDialog.checkClickEvent flag, cleared there and set again in onComplete, holds
 * back a new calculation until onComplete runs.
 */
package com.talvaren.android.activity.goal.edit_goal;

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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import goal.GoalCalculateResponse;
import goal2.GoalSummary;
import compat.ColorUtils;
import response2.ResponseData;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ThrottledClickListener;
import com.talvaren.android.parsing_pojoUtility.ComponentRequest;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as its own click listener for the close, plus and minus icons, and as the ApiCallback for
 * every request it starts, so replies are told apart by endpoint string rather than by separate
 * callbacks.
 */
public class EditStepupFragment extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {
    public static final int DEFAULT_ZERO = 0;
    ImageView imgClose;
    ImageView stepIcon;
    View rootView;
    AppCompatImageView back, ivPercPlus, ivPercMinus;
    TextView tvHeader;
    EditText tvPerAmount;
    /**
     * percentage_investment is the step-up being edited, and the plus and minus buttons clamp it
     * to 0..100. old_percentage_investment holds the value loaded from arguments, and Update stays
     * disabled while the two are equal.
     */
    double percentage_investment = DEFAULT_ZERO, old_percentage_investment = DEFAULT_ZERO;
    ThrottledClickListener onEditGoalClickListener;
    /**
     * Read from arguments and added to currentValue to form totalCurrentValue, which is the
     * current value sent for recalculation.
     */
    Double cash_in_transit;
    Double currentValue = 0.0;
    /**
     * Step size for plus and minus, set by the slider reply; while it is still 0, a tap leaves the
     * percentage unchanged (10 + 0 stays 10).
     */
    int difference = DEFAULT_ZERO;
    /**
     * Whole months from today to the goal's end date. It stays 0 when there is no end date, and
     * any value below 12 blocks editing.
     */
    int durationStepup = DEFAULT_ZERO;
    MaterialButton update;
    /**
     * Each message has its own sheet instance, so each isAdded check stops only that message from
     * being shown twice.
     */
    FilterBottomSheet errorBottomSheetFragment = new FilterBottomSheet();
    String updatedTargetAmount = "";
    Double totalCurrentValue = 0.0;
    /**
     * Follow-up dialog, opened with updatedData once the recalculated target passes the length
     * check.
     */
    DistributorIdSubmitDialog editStepup2Fragment = new DistributorIdSubmitDialog();
    GoalSetupData updatedData = new GoalSetupData();
    /**
     * Set when the returned target_value text is longer than 13 characters; this sends the reply
     * to the error sheet instead of the follow-up dialog.
     */
    boolean amountLength = false;
    String target_amount;
    FilterBottomSheet errorBottomSheetFragmentTargetAmount = new FilterBottomSheet();
    FilterBottomSheet errorBottomSheetFragment2 = new FilterBottomSheet();
    String stepup_start_date = "";
    String next_payment;
    /**
     * Holds the last context received through onAttach or onAttachFragment; getThemeContext
     * returns it.
     */
    Context context;
    /**
     * Goal read from the response_data argument; the goal update reply replaces it just before the
     * sheet closes.
     */
    GoalSetupData data;

    private RestRepository repository;

    @NonNull
    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog bottomSheetDialog = super.onCreateDialog(savedInstanceState);
        // Runs once the dialog is shown. The sheet container is set to wrap its content and forced
        // to the expanded state, so it opens at full content height rather than part way.
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
                try {
                    FrameLayout bottomSheet = (FrameLayout) sheetDialog.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    if (layoutParams != null) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    bottomSheet.setLayoutParams(layoutParams);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return bottomSheetDialog;
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttachFragment(@NonNull @NotNull Fragment childFragment) {
        context = childFragment.getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the custom bottom sheet theme without a dialog frame. It must be set here,
        // before onCreateDialog builds the dialog.
        int style = BottomSheetDialogFragment.STYLE_NO_FRAME;
        int theme = R.style.CustomBottomSheetDialogTheme;
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_edit_stepup, container, false);
        // Fetched before any request below uses it; submitGoalUpdate also reads this field from
        // the fragment.
        repository = RestRepository.getInstance();
        try {
            imgClose = rootView.findViewById(R.id.im_close);
            back = rootView.findViewById(R.id.ivBack);
            // The back arrow and the close icon both dismiss the sheet; back uses its own listener
            // class, while close goes through onClick.
            back.setOnClickListener(new BackClickListener(this));
            stepIcon = rootView.findViewById(R.id.common_step_icon);
            tvHeader = rootView.findViewById(R.id.tvHeader1);
            tvPerAmount = rootView.findViewById(R.id.tvPerAmount);
            ivPercPlus = rootView.findViewById(R.id.ivPercPlus);
            ivPercMinus = rootView.findViewById(R.id.ivPercMinus);
            update = rootView.findViewById(R.id.update);
            // Runs only after the views are looked up, because it writes into stepIcon, tvHeader,
            // tvPerAmount and update.
            populateFromArguments();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A separate try block, so an exception in the block above does not by itself skip
        // attaching the listeners.
        try {
            imgClose.setOnClickListener(this);
            ivPercMinus.setOnClickListener(this);
            ivPercPlus.setOnClickListener(this);
            // The instance is kept in a field so the callbacks can check it is non-null before
            // resetting the click throttle.
            onEditGoalClickListener = new UpdateClickListener(this);
            update.setOnClickListener(onEditGoalClickListener);
            tvPerAmount.addTextChangedListener(new PercentageInputWatcher(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObject jsonObject;
        // Asks for the step size of the percentage component. The reply arrives in onError2 under
        // v1/slider/ and sets difference.
        try {
            ComponentRequest componentRequest = new ComponentRequest();
            componentRequest.setComponent("percentage");
            jsonObject = (JsonObject) new Gson().toJsonTree(componentRequest);
        } catch (Exception e) {
            // If building the body fails, the catch assigns the helper's result instead, so the
            // slider request below is still made.
            jsonObject = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        repository.getSlider(this, jsonObject);

        // Sets the initial button states from the loaded percentage: plus greys out only at
        // exactly 100.0, and minus at 0 or below. updatePercentageButtons applies the same rule.
        if (percentage_investment == 100.0) {
            ivPercPlus.setClickable(false);
            ivPercPlus.setImageResource(R.drawable.ic_plus_gray);
        } else {
            ivPercPlus.setClickable(true);
            ivPercPlus.setImageResource(R.drawable.ic_plus_green);
        }
        if (percentage_investment <= 0.0) {
            ivPercMinus.setClickable(false);
            ivPercMinus.setImageResource(R.drawable.ic_minus_gray);
        } else {
            ivPercMinus.setClickable(true);
            ivPercMinus.setImageResource(R.drawable.ic_minus_red);
        }

        return rootView;
    }

    /**
     * Copies the goal from the fragment arguments into the fields and views. It expects
     * onCreateView to have looked up the views already.
     */
    public final void populateFromArguments() {
        try {
            data = getArguments() != null ? (GoalSetupData) getArguments().getSerializable("response_data") : null;
            // Bundle.getDouble returns 0.0 for a missing key, and the ternary covers missing
            // arguments, so cash_in_transit always holds a number.
            cash_in_transit = getArguments() != null ? getArguments().getDouble("cash_in_transit") : 0.0;
            stepIcon.setVisibility(View.VISIBLE);
            stepIcon.setImageResource(R.drawable.ic_edit_sip_step_1);
            tvHeader.setText("Edit step up");
            if (data != null) {
                // A missing step-up is shown and stored as 0. Otherwise the same value fills the
                // text field and both percentage fields, so the old and current values start
                // equal.
                if (data.getStepup() == null) {
                    tvPerAmount.setText(DEFAULT_ZERO + "");
                    percentage_investment = DEFAULT_ZERO;
                    old_percentage_investment = DEFAULT_ZERO;
                } else {
                    tvPerAmount.setText(AppUtils.formatCurrency(String.valueOf(data.getStepup())));
                    percentage_investment = Double.parseDouble(String.valueOf(data.getStepup()));
                    old_percentage_investment = Double.parseDouble(String.valueOf(data.getStepup()));
                }
                if (data.getEndDate() != null) {
                    // Keeps the date text before the first space, dropping any time part, before
                    // counting the months from today.
                    String targetDate = data.getEndDate().split(" ")[0];
                    durationStepup = AppUtils.getMonthsBetween(AppUtils.getTodayDate(), targetDate);
                }
                // With under 12 months left, or no end date at all, typing is disabled, and the
                // plus and minus buttons show the setup_error sheet instead of stepping.
                if (durationStepup < 12) {
                    tvPerAmount.setEnabled(false);
                }
                if (data.getCurrentValue() != null) {
                    currentValue = data.getCurrentValue();
                }
                // For example, currentValue 50000.0 plus cash_in_transit 2000.0 gives 52000.0,
                // which submitGoalUpdate sends as a long.
                totalCurrentValue = currentValue + cash_in_transit;

                if (data.getTargetValue() != null) {
                    // Seeds updatedTargetAmount with the stored target; a recalculated target of
                    // at most 13 characters overwrites it.
                    updatedTargetAmount = data.getTargetValue() + "";
                }
                if (data != null && data.getNextPayment() != null) {
                    next_payment = data.getNextPayment().split(" ")[0];
                }
            }
            // Enabling and then disabling when unchanged leaves Update usable only while the
            // percentage differs from the loaded one. After a fresh load the two are equal, so the
            // button starts disabled.
            AppUtils.enableButton(getContext(), update);
            update.setTextColor(ColorUtils.getColor(requireActivity(), R.color.color_FFFFFFFF));
            if (old_percentage_investment == percentage_investment) {
                AppUtils.disableTextView(getContext(), update);
                update.setTextColor(ColorUtils.getColor(requireActivity(), R.color.color_FFFFFFFF));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Receives parsed reply objects for the three endpoints this fragment calls, and casts each
     * one by its endpoint string. A null response is ignored.
     */
    @Override
    public void onError2(Object response, String endpoint) {
        if (response != null) {
            switch (endpoint) {
                case "v3/calculate/targets/":
                    // Only a reply that carries data, result and values is examined. The throttle
                    // reset after this if runs either way.
                    if (((GoalCalculateResponse) response).getData() != null && ((GoalCalculateResponse) response).getData().getResult() != null && ((GoalCalculateResponse) response).getData().getResult().getValues() != null) {
                        try {
                            JsonObject targetResult = ((GoalCalculateResponse) response).getData().getResult().getValues();
                            // String.valueOf gives the JSON text of target_value. For example,
                            // 1250000.5 becomes "1250000.5", which is 9 characters and passes the
                            // 13-character limit below.
                            if (targetResult.has("target_value")) target_amount = String.valueOf(targetResult.get("target_value"));
                            if (target_amount.length() > 13) {
                                amountLength = true;
                            } else {
                                amountLength = false;
                                updatedTargetAmount = target_amount;
                            }
                            // A target that is too long shows the target_amount_error sheet,
                            // unless that sheet is already added. The follow-up dialog is not
                            // opened in this case.
                            if (amountLength) {
                                if (errorBottomSheetFragmentTargetAmount.isAdded())
                                    return;
                                errorBottomSheetFragmentTargetAmount.setCancelable(true);
                                errorBottomSheetFragmentTargetAmount.show(requireActivity().getSupportFragmentManager(), errorBottomSheetFragmentTargetAmount.getTag());
                                Bundle arguments1 = new Bundle();
                                arguments1.putString("viewType", "only_content");
                                arguments1.putString("content", getResources().getString(R.string.target_amount_error, "Stepup", "Stepup"));
                                arguments1.putString("button_text", getResources().getString(R.string.ok));
                                errorBottomSheetFragmentTargetAmount.setArguments(arguments1);
                            } else {
                                // Otherwise updatedData is built from the loaded goal, with dates
                                // cut at the first space, the new target parsed from the JSON
                                // text, and the edited step-up.
                                if (data.getStartDate() != null)
                                    updatedData.setStartDate(data.getStartDate().split(" ")[0]);
                                if (data.getGoalCategory() != null)
                                    updatedData.setGoalCategory(data.getGoalCategory());
                                if (data.getId() != null)
                                    updatedData.setId(data.getId());
                                if (data.getEndDate() != null)
                                    updatedData.setEndDate(data.getEndDate().split(" ")[0]);
                                updatedData.setTargetValue(Double.valueOf(target_amount));
                                updatedData.setStepup(percentage_investment);
                                if (data.getOneTimePayment() != null)
                                    updatedData.setOneTimePayment(data.getOneTimePayment());
                                if (data.getMonthlyPayment() != null)
                                    updatedData.setMonthlyPayment(data.getMonthlyPayment());
                                if (data.getAverageReturn() != null)
                                    updatedData.setAverageReturn(data.getAverageReturn());
                                Bundle arguments1 = new Bundle();
                                arguments1.putSerializable("response_data", updatedData);
                                // The previous target goes along as old_target_amount; it is left
                                // out when the goal had none.
                                if (data.getTargetValue() != null)
                                    arguments1.putDouble("old_target_amount", data.getTargetValue());
                                editStepup2Fragment.setArguments(arguments1);
                                editStepup2Fragment.setCancelable(true);
                                editStepup2Fragment.show(getParentFragmentManager(), editStepup2Fragment.getTag());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs for every target reply, so after a rejected or unusable result, Update
                    // can be tapped again without waiting out the throttle.
                    if (onEditGoalClickListener != null) ThrottledClickListener.resetLastClickTime();
                    break;
                case "v1/goal/get/create/update/":
                    GoalSetupResponse setupResponse = (GoalSetupResponse) response;
                    // Keeps the returned goal when one is present, then closes the sheet.
                    if (setupResponse.getData() != null) data = setupResponse.getData();
                    dismiss();
                    break;
                case "v1/slider/":
                    ResponseData dataResponse = (ResponseData) response;
                    // The slider value becomes the plus and minus step. With a value of 5, a
                    // percentage of 10 moves to 15.0 or 5.0.
                    if (dataResponse.getData() != null) difference = dataResponse.getData().getValue();
                    break;
            }
        }
    }

    /**
     * Whatever the endpoint, this resets the throttle and sets
     * DistributorIdSubmitDialog.checkClickEvent back to true. UpdateClickListener needs that flag
     * before it sends another target calculation.
     */
    @Override
    public void onComplete(String response, String endpoint) {
        try {
            if (onEditGoalClickListener != null) ThrottledClickListener.resetLastClickTime();
            DistributorIdSubmitDialog.checkClickEvent = true;
            switch (endpoint) {
                case "v1/slider/": {
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.im_close:
                    dismiss();
                    break;
                case R.id.ivPercMinus: {
                    androidx.datastore.preferences.b_2.logMinusClick("GoalDetails", String.valueOf(percentage_investment));
                    // With under 12 months to the end date, the step cannot change; the
                    // setup_error sheet is shown instead, at most once at a time.
                    if (durationStepup < 12) {
                        if (errorBottomSheetFragment.isAdded())
                            return;
                        errorBottomSheetFragment.setCancelable(true);
                        errorBottomSheetFragment.show(getParentFragmentManager(), errorBottomSheetFragment.getTag());
                        Bundle arguments2 = new Bundle();
                        arguments2.putString("viewType", "only_content");
                        arguments2.putString("content", getResources().getString(R.string.setup_error));
                        arguments2.putString("button_text", getResources().getString(R.string.ok));
                        errorBottomSheetFragment.setArguments(arguments2);
                    } else {
                        // Steps down by difference, with a floor of 0. For example, 10 with a step
                        // of 5 becomes 5.0, while 3 with a step of 5 would reach -2 and is set to
                        // 0.
                        if (percentage_investment - difference >= 0) {
                            percentage_investment = percentage_investment - difference;
                            tvPerAmount.setText(percentage_investment + "");
                        } else {
                            percentage_investment = 0;
                            tvPerAmount.setText(percentage_investment + "");
                        }
                        // Compares Update against the loaded value again, so stepping back to the
                        // original percentage disables it.
                        AppUtils.enableButton(getContext(), update);
                        update.setTextColor(ColorUtils.getColor(requireActivity(), R.color.color_FFFFFFFF));
                        if (old_percentage_investment == percentage_investment) {
                            AppUtils.disableTextView(getContext(), update);
                            update.setTextColor(ColorUtils.getColor(requireActivity(), R.color.color_FFFFFFFF));
                        }
                    }
                    break;
                }
                case R.id.ivPercPlus:
                    androidx.datastore.preferences.b_2.logPlusClick("GoalDetails", String.valueOf(percentage_investment));
                    if (durationStepup < 12) {
                        if (errorBottomSheetFragment.isAdded())
                            return;
                        errorBottomSheetFragment.setCancelable(true);
                        errorBottomSheetFragment.show(getParentFragmentManager(), errorBottomSheetFragment.getTag());
                        Bundle args = new Bundle();
                        args.putString("viewType", "only_content");
                        args.putString("content", getResources().getString(R.string.setup_error));
                        args.putString("button_text", getResources().getString(R.string.ok));
                        errorBottomSheetFragment.setArguments(args);
                    } else {
                        // Steps up by difference, with a cap of 100. For example, 90 + 5 gives
                        // 95.0, while 97 + 5 reaches 102 and is set to 100; a sum of exactly 100
                        // also takes the cap branch.
                        if ((percentage_investment + difference) < Double.parseDouble("100")) {
                            percentage_investment = percentage_investment + difference;
                            tvPerAmount.setText(percentage_investment + "");
                        } else {
                            percentage_investment = 100;
                            // Only the cap branch strips ".0", so the field shows 100; the other
                            // branches show values such as 95.0.
                            tvPerAmount.setText((percentage_investment + "").replace(".0", ""));
                        }
                        AppUtils.enableButton(getContext(), update);
                        update.setTextColor(ColorUtils.getColor(requireActivity(), R.color.color_FFFFFFFF));
                        if (old_percentage_investment == percentage_investment) {
                            AppUtils.disableTextView(getContext(), update);
                            update.setTextColor(ColorUtils.getColor(requireActivity(), R.color.color_FFFFFFFF));
                        }
                    }
                    break;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the edited step-up for recalculation and asks only for target_value; the reply comes
     * back to the fragment's onError2 under v3/calculate/targets/. It needs fragment.data to be
     * set.
     */
    public static void submitGoalUpdate(EditStepupFragment fragment) {
        RestRepository repository = fragment.repository;
        JsonArray outputValues = new JsonArray();

        outputValues.add("target_value");
        GoalSummary summary = new GoalSummary();
        // Dates are cut at the first space, so only the date part is sent.
        if (fragment.data.getStartDate() != null)
            summary.setStartDate(fragment.data.getStartDate().split(" ")[0]);
        if (fragment.data.getGoalCategory() != null)
            summary.setGoalCategory(fragment.data.getGoalCategory());
        if (fragment.data.getEndDate() != null)
            summary.setEndDate(fragment.data.getEndDate().split(" ")[0]);

        summary.setStepUp(fragment.percentage_investment);
        // The current value, including cash in transit, is truncated to a long, so 52000.75 is
        // sent as 52000.
        summary.setCurrentValue(fragment.totalCurrentValue.longValue());
        if (fragment.data.getMonthlyPayment() != null)
            summary.setMonthlyPayment(fragment.data.getMonthlyPayment().longValue());
        // The average return is a percentage string: 12 becomes an expected return of 0.12. It is
        // left out when absent or when it is the text "null".
        if (fragment.data.getAverageReturn() != null && !fragment.data.getAverageReturn().equals("null"))
            summary.setExpectedReturn(Double.parseDouble(fragment.data.getAverageReturn()) / 100.0);
        if (fragment.next_payment != null) summary.setNextPayment(fragment.next_payment);
        if (fragment.data.getNextStepUpDate() != null) summary.setNextStepUpDate(fragment.data.getNextStepUpDate());
        // The device's time zone id is sent along with the dates.
        summary.setTimezoneArea(AppDateUtils.getDeviceTimeZoneId());
        summary.setOutputValues(outputValues);
        repository.calculateTargets(fragment, (JsonObject) new Gson().toJsonTree(summary));

    }

    //for updating the (+-)button
    public static void updatePercentageButtons(EditStepupFragment fragment) {
        // Repeats the rule used at the end of onCreateView: plus is disabled only at exactly
        // 100.0, and minus at 0 or below. Any exception is only logged.
        try {
            if (fragment.percentage_investment == 100.0) {
                fragment.ivPercPlus.setClickable(false);
                fragment.ivPercPlus.setImageResource(R.drawable.ic_plus_gray);
            } else {
                fragment.ivPercPlus.setClickable(true);
                fragment.ivPercPlus.setImageResource(R.drawable.ic_plus_green);
            }

            if (fragment.percentage_investment <= 0.0) {
                fragment.ivPercMinus.setClickable(false);
                fragment.ivPercMinus.setImageResource(R.drawable.ic_minus_gray);
            } else {
                fragment.ivPercMinus.setClickable(true);
                fragment.ivPercMinus.setImageResource(R.drawable.ic_minus_red);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the context saved by onAttach, or the child fragment's context if onAttachFragment
     * ran later.
     */
    public Context getThemeContext() {
        return context;
    }
}
