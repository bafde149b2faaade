/*
 * Shows a retirement goal summary in an expanded bottom sheet: current age, retirement date,
 * current and inflation-adjusted monthly expenses, and the amount needed. onCreate reads the
 * "option" argument and the user config from ApplicationData. onCreateView binds the views, then
 * loadArguments copies the goal from the "response_data" argument into fields and populateViews
 * writes them out. Clicks on close, next, edit and one-time payment go to one
 * RetirementGoalSetupClickListener, which reads this sheet's fields. Each step catches and prints
 * its own exceptions, so a failure leaves views partly filled instead of closing the sheet.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.common_for_app.OnBoardingTouchListener;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import app.model.ApiResponse;
import app.retirement.plan.GoalPlan;
import app.retirement.plan.RetirementPlan;

import java.text.DecimalFormat;

import org.jetbrains.annotations.NotNull;

public class RetirementCalculatorSheet extends BottomSheetDialogFragment {
    View rootView;
    ImageView imgClose;
    AppCompatTextView tvEditGoalCalculator, tvOneTimePayment;
    TextView tvExpensesInflationTitle,tvToRetire,tvToRetireValue,tvCurrentAge,tvExpensesInflation, tvRetirement, tvExpenses;
    DebouncedClickListener onSingleClickListener;
    MaterialButton next;
    Context context;
    InfoBottomSheetFragment bottomSheetFragment = new InfoBottomSheetFragment();
    /**
     * Single instance reused for the inflation explanation, so isAdded() can tell whether it is
     * already showing.
     */
    InfoBottomSheetFragment bottomSheetFragmentSecond = new InfoBottomSheetFragment();
    /**
     * Reused by the click listener for the too-large target message, with the same isAdded()
     * guard.
     */
    InfoBottomSheetFragment bottomSheetFragmentTargetAmountError = new InfoBottomSheetFragment();
    /**
     * Copied from the plan; they stay null when the plan lacks a value, and populateViews skips
     * null amounts.
     */
    int currentAge;
    /**
     * eduStartDate holds the retirement date as "dd MMM, yyyy" and retirebydate the retire-by
     * month as "MMM yyyy". In option2 mode both hold the literal "static".
     */
    String eduStartDate, retirebydate;
    Double currentExpenses, expensesValue, targetValue;
    /**
     * loadArguments sets at most one of these: updatedDataOption2 in option2 mode, updatedData
     * otherwise. The click listener forwards whichever applies to the edit sheet.
     */
    RetirementPlan updatedData;
    GoalPlan updatedDataOption2;
    /**
     * option is read in onCreate and selects the mode; goalId and goalName are passed on to the
     * next screens.
     */
    String goalId, goalName, option;
    private RestRepository repository;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // onAttachFragment may later replace this with a child fragment's context.
        this.context = context;
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Runs each time the dialog is shown. It sets the sheet frame's height to WRAP_CONTENT and
        // moves it to STATE_EXPANDED, so the whole summary shows instead of the collapsed peek
        // height.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                AppCompatDialog d = (BottomSheetDialog) dialog;
                Fragment fragment = RetirementCalculatorSheet.this;
                try {
                    FrameLayout bottomSheet = d
                            .findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((Activity) fragment.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    //changes the height of the bottom sheet
                    if (layoutParams != null) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    bottomSheet.setLayoutParams(layoutParams);
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }

    /**
     * Fills the fields from the arguments and then calls populateViews, so it must run after the
     * views are bound. With an "option" key it acts only when option equals "option2", which
     * onCreate must already have set. Any other option value leaves every field unset and
     * populateViews uncalled.
     */
    public final void loadArguments() {
        try {
            if (getArguments() != null && getArguments().containsKey("option")) {
                if (option.equals("option2")) {
                    updatedDataOption2 = (getArguments() != null) ? (GoalPlan) getArguments().getSerializable("response_data") : null;
                    goalId = getArguments().getString("goalId");
                    goalName = getArguments().getString("goalName");


                    if (updatedDataOption2 != null) {
                        currentAge = updatedDataOption2.getCurrentAge();
                        if (updatedDataOption2.getTargetValue() != null) {
                            targetValue = updatedDataOption2.getTargetValue();
                        }
                    }
                    // A GoalPlan supplies only age and target, so the expenses show as zero and
                    // both dates as the word "static".
                    expensesValue = 0.0;
                    currentExpenses = 0.0;
                    eduStartDate = "static";
                    retirebydate = "static";

                    populateViews();
                }
            } else {
                // Without an "option" key the arguments are expected to hold a RetirementPlan. If
                // there are no arguments at all, getString below throws and the catch ends loading
                // before populateViews runs.
                updatedData = (getArguments() != null) ? (RetirementPlan) getArguments().getSerializable("response_data") : null;
                goalId = getArguments().getString("goalId");
                goalName = getArguments().getString("goalName");

                if (updatedData != null) {
                    currentAge = updatedData.getCurrentAge();
                    if (updatedData.getExpensesWithInflation() != null) {
                        expensesValue = updatedData.getExpensesWithInflation();
                    }
                    if (updatedData.getCurrentExpenses() != null) {
                        currentExpenses = updatedData.getCurrentExpenses();
                    }
                    if (updatedData.getTargetValue() != null) {
                        targetValue = updatedData.getTargetValue();
                    }
                    if (updatedData.getRetirementBy() != null) {
                        // The month arrives as text and is reshaped for display, e.g. "Mar, 2045"
                        // becomes "Mar 2045".
                        retirebydate = AppUtils.convertDateFormat(updatedData.getRetirementBy(), "MMM, yyyy", "MMM yyyy");
                    }
                    if (updatedData.getRetirementDate() != null) {
                        // Example: "05-03-2045" becomes "05 Mar, 2045".
                        eduStartDate = AppUtils.convertDateFormat(updatedData.getRetirementDate(), "dd-MM-yyyy", "dd MMM, yyyy");
                    }
                }
                populateViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the loaded values into the views. A throw part way stops the rest; a null value
     * leaves its own view unset.
     */
    @SuppressLint("SetTextI18n")
    public final void populateViews() {
        try {
            // currentAge is an int, so it shows 0 when no plan was loaded.
            tvCurrentAge.setText(currentAge + "");
            tvRetirement.setText(eduStartDate);
            if (currentExpenses != null) {
                tvExpenses.setText("\u20B9" + AppUtils.formatCurrency(String.valueOf(currentExpenses)) + " / month");
            }
            if (expensesValue != null) {
                tvExpensesInflation.setText("\u20B9" + AppUtils.formatCurrency(String.valueOf(expensesValue)) + " / month");
            }


            if (targetValue != null) {
                // The "#" pattern drops the fraction using DecimalFormat's default half-even
                // rounding before currency formatting, e.g. 2500000.5 gives "2500000" and
                // 2500001.5 gives "2500002".
                DecimalFormat formatter = new DecimalFormat("#");
                String formatted = formatter.format(targetValue);

                tvToRetireValue.setText("₹" + AppUtils.formatCurrency(formatted));
            }
            tvToRetire.setText(getResources().getString(R.string.to_retire_text) + " " + retirebydate +  getResources().getString(R.string.for_you_need_text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ApiResponse userConfigResponse;

    /**
     * Static accessor the click listener uses as a gate; it returns null unless ApplicationData
     * held a config when this sheet was created.
     */
    public static ApiResponse getUserConfig(RetirementCalculatorSheet sheet) {
        return sheet.userConfigResponse;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set here because the dialog is built later, in onCreateDialog, and takes this
        // style.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
        // Copied once, so a config that reaches ApplicationData later is not seen by this sheet.
        if (ApplicationData.instance.getUserConfigResponse() != null) {
            userConfigResponse = ApplicationData.instance.getUserConfigResponse();
        }
        // Read here, before onCreateView calls loadArguments, which compares option with
        // "option2".
        if (getArguments() != null && getArguments().containsKey("option")) {
            option = getArguments().getString("option");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goal_calculator_details, container, false);
        repository = RestRepository.getInstance();
        try {
            imgClose = rootView.findViewById(R.id.im_close5);
            tvCurrentAge = rootView.findViewById(R.id.tvCurrentAge);
            tvRetirement = rootView.findViewById(R.id.tvRetirement);
            tvExpenses = rootView.findViewById(R.id.tvExpenses);
            tvExpensesInflation = rootView.findViewById(R.id.tvExpensesInflation);
            tvExpensesInflationTitle = rootView.findViewById(R.id.tvExpensesInflationTitle);
            tvToRetireValue = rootView.findViewById(R.id.tvToRetireValue);
            tvToRetire = rootView.findViewById(R.id.tvToRetire);
            next = rootView.findViewById(R.id.next);
            tvEditGoalCalculator = rootView.findViewById(R.id.tvEditGoalCalculator);
            tvOneTimePayment = rootView.findViewById(R.id.tvOneTimePayment);
            //loadData
            loadArguments();

            try {
                // One listener instance serves all four clickable views and tells them apart by
                // view id. If its creation throws, the views below get a null listener.
                onSingleClickListener = new RetirementGoalSetupClickListener(this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                imgClose.setOnClickListener(onSingleClickListener);
                next.setOnClickListener(onSingleClickListener);
                tvEditGoalCalculator.setOnClickListener(onSingleClickListener);
                tvOneTimePayment.setOnClickListener(onSingleClickListener);
            } catch (Exception e) {
                e.printStackTrace();
            }


            tvExpensesInflationTitle.getTotalPaddingTop();
            tvExpensesInflationTitle.getTotalPaddingBottom();
            // Touches on the inflation title are handed to an OnBoardingTouchListener built with
            // this sheet and the value 2.
            tvExpensesInflationTitle.setOnTouchListener(new OnBoardingTouchListener(this, 2));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Acts on a finger lift over the title's end drawable, passing the inflation explanation text
     * to bottomSheetFragmentSecond. The touch X within the view is compared with its width less
     * the right padding, e.g. width 1000 and right padding 80 accept lifts at X 920 or more.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void handleInflationTouch(RetirementCalculatorSheet retirementGoalCalculatorSheet, MotionEvent event ) {
        // Logged before the action is checked, so every event passed in is logged, whatever its
        // action.
        androidx.datastore.preferences.b_2.logInfoClick("GoalCalculator","RetirementInflation");
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getX() >= (retirementGoalCalculatorSheet.tvExpensesInflationTitle.getWidth() - retirementGoalCalculatorSheet.tvExpensesInflationTitle.getTotalPaddingRight())) {
                // Touch landed on the drawable at the end of the title
                try {
                    // The isAdded() check stops a second copy from opening while the first is
                    // still up. The arguments are set on the same instance right after show().
                    if (!retirementGoalCalculatorSheet.bottomSheetFragmentSecond.isAdded()) {
                        retirementGoalCalculatorSheet.bottomSheetFragmentSecond.setCancelable(true);
                        retirementGoalCalculatorSheet.bottomSheetFragmentSecond.show(retirementGoalCalculatorSheet.getActivity().getSupportFragmentManager(), retirementGoalCalculatorSheet.bottomSheetFragmentSecond.getTag());
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "display_message");
                        bundle.putString("header",retirementGoalCalculatorSheet.getResources().getString( R.string.impact_of_inflation));
                        bundle.putString("content", retirementGoalCalculatorSheet.getResources().getString(R.string.the_rate_inflation));
                        bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                        bundle.putInt("headerColor", R.color.adhar_text);
                        bundle.putInt("contentColor", R.color.text_55555A);
                        bundle.putString("button_text", retirementGoalCalculatorSheet.getResources().getString(R.string.okay));
                        retirementGoalCalculatorSheet.bottomSheetFragmentSecond.setArguments(bundle);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onAttachFragment(@NonNull @NotNull Fragment fragment) {
        // Called as each child fragment attaches; it replaces the stored context with that child's
        // context.
        context = fragment.getContext();
    }

}
