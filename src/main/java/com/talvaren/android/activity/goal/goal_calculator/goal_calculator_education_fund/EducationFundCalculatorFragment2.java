/*
 * Bottom-sheet dialog that shows the result of an education fund goal: the child's current age,
 * when higher education starts, yearly expenses with inflation and the target amount. onCreate
 * captures the user config and the "From" and "fullDate" arguments. onCreateView binds the views,
 * sets fixed titles, then calls loadArguments, which copies a CollegeGoal from "response_data"
 * into fields before updateCalculatedValues writes the numbers out. Clicks go to
 * CalculatorClickListener and InflationInfoClickListener, which read this fragment's
 * package-private fields and bottom sheets directly. onCreateDialog forces the sheet fully open
 * when it appears.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_education_fund;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import app.goal2.CollegeGoal;
import app.model.ApiResponse;
import compat.ColorUtils;

public class EducationFundCalculatorFragment2 extends BottomSheetDialogFragment {
    View rootView;
    Context context;
    TextView tvCurrentAgeTitle, tvRetirementTitle, tvExpensesInflationTitle, tvExpensesTitle, tvCurrentAge, tvRetirement,
            tvExpenses, tvExpensesInflation, tvToRetire, tvToRetireValue;

    /**
     * Copied from the CollegeGoal in loadArguments; stays 0 and shows as "0" when no goal was
     * passed.
     */
    int childAge = DEFAULT_VALUE;
    /**
     * Both are shown with a rupee prefix; targetValue is also sent, rounded, to GoalSetupActivity
     * by CalculatorClickListener.
     */
    double expensesValue = 0.00, targetValue = 0.00;
    AppCompatTextView tvStatus,tvEditGoalCalculator, tvAlert, tvOneTimePayment;

    ConstraintLayout layoutInfo;
    private RestRepository repository;
    ImageView imgClose;
    MaterialButton next;
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    /**
     * Reused for the inflation info sheet; InflationInfoClickListener checks isAdded before
     * showing it.
     */
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    /**
     * Reused for the target amount length error shown by CalculatorClickListener.
     */
    FilterBottomSheet bottomSheetFragmentTargetAmountError = new FilterBottomSheet();
    /**
     * from and fullDate come from arguments in onCreate, goalId and goalName in loadArguments, and
     * eduStartDate is copied from fullDate.
     */
    String goalId, goalName, fullDate, eduStartDate, from;
    DebouncedClickListener onSingleClickListener;
    CollegeGoal updatedData;
    /**
     * Null unless ApplicationData held a config at onCreate; when null, the next button does
     * nothing.
     */
    private ApiResponse userConfigResponse = null;

    public static final int DEFAULT_VALUE = 0;

    public EducationFundCalculatorFragment2() {
    }

    /**
     * Static accessor so CalculatorClickListener can read the private field.
     */
    public static ApiResponse getUserConfigResponse(EducationFundCalculatorFragment2 fragment) {
        return fragment.userConfigResponse;
    }

    /**
     * Fills the views from A0(), so it must run after y1 has bound them. Any exception, such as a
     * start string without a comma or a month name that does not parse, is only printed. The rest
     * of the parsing is then skipped, and updateCalculatedValues still runs.
     */
    public final void loadArguments() {
        try {
            // The cast expects a CollegeGoal; any other serializable type throws and lands in the
            // catch below.
            updatedData = getArguments() != null ? (CollegeGoal) getArguments().getSerializable("response_data") : null;
            if (getArguments() != null) goalId = getArguments().getString("goalId");
            if (getArguments() != null) goalName = getArguments().getString("goalName");

            if (updatedData != null) {
                childAge = updatedData.getCurrentAge();
                if (Double.valueOf(updatedData.getExpensesWithInflation()) != null) expensesValue = updatedData.getExpensesWithInflation();
                if (Double.valueOf(updatedData.getTargetValue()) != null) targetValue = updatedData.getTargetValue();
                if (updatedData.getHigherEducationStarts() != null) {
                    String startDateInput = updatedData.getHigherEducationStarts();
                    String startDateOutput = updatedData.getHigherEducationStarts();
                    // The start value is expected as "Month, year", e.g. "June, 2030" gives year
                    // "2030" and month "June".
                    String startYearOutput = startDateOutput.split(",")[1].trim();
                    String startMonth = startDateInput.split(",")[0].trim();
                    // throws on a malformed year, skipping the rest of the parsing
                    Integer.parseInt(startYearOutput);
                    // Locale.ENGLISH lets English month names parse whatever the device language
                    // is.
                    SimpleDateFormat mapper = new SimpleDateFormat("MMMM", Locale.ENGLISH);
                    Date date = mapper.parse(startMonth);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Converts with patterns "MMMM, yyyy" to "yyyy"; the result fills the
                    // goal_calculator_info_edu string together with from.
                    String year = AppUtils.convertDateFormat(updatedData.getHigherEducationStarts(), "MMMM, yyyy", "yyyy");
                    tvAlert.setText(getString(R.string.goal_calculator_info_edu, from, year));
                }

                if (updatedData.getYearsLeftForCollege() != null) {
                    // The start row is filled only when the goal has years left and a fullDate
                    // argument exists, shown as fullDate followed by e.g. " (7 yrs)".
                    if (fullDate != null) {
                        eduStartDate = fullDate;
                        tvRetirement.setText(eduStartDate + " (" + updatedData.getYearsLeftForCollege() + " yrs)");
                    }
                }

            }
            // Both the normal path and the catch call this, so the numeric rows are filled even
            // when date parsing fails part way.
            updateCalculatedValues();
        } catch (Exception e) {
            e.printStackTrace();
            updateCalculatedValues();
        }
    }

    public final void updateCalculatedValues() {
        try {

            String customizedTargetAmount;

            tvCurrentAge.setText("" + childAge);

            // String.valueOf on a double yields text such as "250000.0", which is what
            // formatCurrency receives.
            customizedTargetAmount = AppUtils.formatCurrency(String.valueOf(expensesValue));
            tvExpensesInflation.setText("₹ " + customizedTargetAmount);

            customizedTargetAmount = AppUtils.formatCurrency(String.valueOf(targetValue));
            tvToRetireValue.setText("₹ " + customizedTargetAmount);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored context is used by ColorUtils.getDrawable in onCreateView.
     */
    @Override
    public final void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onAttachFragment(@NonNull @NotNull Fragment fragment) {
        // Replaces the stored context with that of the attached child fragment.
        this.context = fragment.getContext();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
        if (ApplicationData.instance.getUserConfigResponse() != null)
            userConfigResponse = ApplicationData.instance.getUserConfigResponse();
        // Note the capitalised "From" key; this value appears in the status line and the alert
        // text.
        from = getArguments() != null ? getArguments().getString("From") : null;
        fullDate = getArguments() != null ? getArguments().getString("fullDate") : null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog supplies the parent, so the view is not attached here.
        rootView = inflater.inflate(R.layout.fragment_goal_calculator_education_fund_details, container, false);
        repository = RestRepository.getInstance();

        try {
            imgClose = rootView.findViewById(R.id.im_close5);
            tvCurrentAgeTitle = rootView.findViewById(R.id.tvCurrentAgeTitle);
            tvRetirementTitle = rootView.findViewById(R.id.tvRetirementTitle);
            tvExpensesInflationTitle = rootView.findViewById(R.id.tvExpensesInflationTitle);
            tvExpensesTitle = rootView.findViewById(R.id.tvExpensesTitle);
            tvCurrentAge = rootView.findViewById(R.id.tvCurrentAge);
            tvRetirement = rootView.findViewById(R.id.tvRetirement);
            tvExpenses = rootView.findViewById(R.id.tvExpenses);
            tvExpensesInflation = rootView.findViewById(R.id.tvExpensesInflation);
            tvStatus = rootView.findViewById(R.id.tvStatus);
            layoutInfo = rootView.findViewById(R.id.layoutInfo);
            tvToRetire = rootView.findViewById(R.id.tvToRetire);
            tvToRetireValue = rootView.findViewById(R.id.tvToRetireValue);
            next = rootView.findViewById(R.id.next);
            tvEditGoalCalculator = rootView.findViewById(R.id.tvEditGoalCalculator);
            tvAlert = rootView.findViewById(R.id.tvAlert);
            tvOneTimePayment = rootView.findViewById(R.id.tvOneTimePayment);
            
            // Only the expenses-with-inflation row is shown; the plain expenses row is hidden.
            layoutInfo.setVisibility(View.VISIBLE);
            tvExpensesTitle.setVisibility(View.GONE);
            tvExpenses.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);

            tvToRetire.setText(getResources().getString(R.string.for_education_text));
            tvCurrentAgeTitle.setText("Current age");
            tvRetirementTitle.setText("Higher education starts");
            tvExpensesInflationTitle.setText("Expenses with inflation ⓘ \nper year of college");
            Drawable img = ColorUtils.getDrawable(context, R.drawable.ic_calendar);
            Drawable img1 = ColorUtils.getDrawable(context, R.drawable.ic_share_goal_calculator);
            tvRetirementTitle.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            tvExpensesInflationTitle.setCompoundDrawablesWithIntrinsicBounds(img1, null, null, null);
            tvStatus.setText(getResources().getString(R.string.for_study_text) +" "+from);

            // Must run after every findViewById above, because it writes to tvAlert and
            // tvRetirement.
            loadArguments();
            try {
                // One shared instance serves all four views and tells them apart by view id.
                onSingleClickListener = new CalculatorClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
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

            tvExpensesInflationTitle.setOnClickListener(new InflationInfoClickListener(this));

        } catch (
                Exception e) {
            // A failure here leaves later views unbound, yet the partly built view is still
            // returned.
            e.printStackTrace();
        }
        return rootView;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Runs on each show, after the Material dialog has created its bottom-sheet container.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                try {
                    // design_bottom_sheet is the Material container; wrapping its height and
                    // setting STATE_EXPANDED opens the whole sheet instead of stopping at the peek
                    // height.
                    FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    DisplayMetrics metrics = new DisplayMetrics();
                    ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    //set layout params
                    if (layoutParams != null)
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    bottomSheet.setLayoutParams(layoutParams);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }
}
