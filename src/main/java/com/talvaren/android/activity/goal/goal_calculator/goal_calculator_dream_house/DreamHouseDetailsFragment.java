/*
 * Bottom sheet that shows a dream-house goal's summary: target date with time left, current value,
 * value after inflation and the amount needed. onCreate reads the "From" mode, and onCreateView
 * binds views, picks labels by that mode, then fills values through loadUpdatedData and attaches
 * the listeners. The views, goal values and three FilterBottomSheet instances are package fields
 * that DreamHouseClickListener2 and InflationInfoTouchListener read directly. When the dialog is
 * shown it is resized to its content and fully expanded.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_house;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

import compat.ColorUtils;
import app.model.goal.GoalDetails;
import app.model.ApiResponse;

public class DreamHouseDetailsFragment extends BottomSheetDialogFragment {
    public static final int DEFAULT_FLAG = 0;
    ImageView imgClose;
    TextView tvCurrentAge;
    TextView tvRetirement;
    TextView tvCurrentAgeTitle;
    TextView tvRetirementTitle;
    TextView tvExpensesTitle;
    TextView tvExpenses;
    TextView tvExpensesInflationTitle;
    TextView tvExpensesInflation;
    TextView tvToRetire;
    /**
     * Holds the needed amount; the click listener measures its text to decide whether the target
     * is too large.
     */
    TextView tvToRetireValue;
    MaterialButton next;
    Context context;
    private RestRepository repository;
    ConstraintLayout layoutInfo;
    /**
     * Copied from ApplicationData in onCreateView only when that is non-null; a null value blocks
     * the Next action.
     */
    private ApiResponse userConfigResponse;
    View rootView;
    String from;
    GoalDetails updatedData;
    DebouncedClickListener onSingleClickListener;
    String goalName, fullDate, goalId, targetDate;
    double currentValue, inflationValue, targetValue;
    AppCompatTextView tvAlert, tvEditGoalCalculator, tvStatus, tvOneTimePayment;

    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    /**
     * Shown by the inflation info icon's touch listener.
     */
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    /**
     * Shown by the click listener when the target amount is too long.
     */
    FilterBottomSheet bottomSheetFragmentTargetAmountError = new FilterBottomSheet();

    /**
     * Static accessor that lets the click listener read the private config response.
     */
    public static ApiResponse getUserConfigResponse(DreamHouseDetailsFragment fragment) {
        return fragment.userConfigResponse;
    }

    /**
     * Copies goal values into fields, then refreshes the result text. With updatedData null, the
     * fields keep their earlier values (0.0 by default). Any exception, including missing
     * arguments, stops the remaining parsing, and updateResultViews still runs.
     */
    public final void loadUpdatedData() {
        try {
            // Throws when there are no arguments, which ends in the outer catch.
            goalName = getArguments().getString("goalName");
            if (updatedData != null) {
                if (updatedData.getGoalCategory() != null) {
                    // The goal id is taken from the goal's category value.
                    goalId = updatedData.getGoalCategory();
                }

                if ((Double.valueOf(updatedData.getCurrentValue()) != null)) {
                    currentValue = updatedData.getCurrentValue();
                }
                if ((Double.valueOf(updatedData.getExpensesWithInflation()) != null)) {
                    inflationValue = updatedData.getExpensesWithInflation();
                }
                if ((Double.valueOf(updatedData.getTargetValue()) != null)) {
                    targetValue = updatedData.getTargetValue();
                }

                if (updatedData.getTargetYear() != null) {
                    String monthYear = AppUtils.convertMonthYearFormat(updatedData.getTargetYear());
                    // Assumes the month comes before the comma and the year after it. Any other
                    // shape throws, and the outer catch still runs updateResultViews.
                    int year = Integer.parseInt(monthYear.split(",")[1].trim()); // Extract year
                    int month = Integer.parseInt(monthYear.split(",")[0].trim()); // Extract month

                    targetDate = DateUtils.formatMonthYear(year, month);
                    // This string is parsed with dd-MM-yyyy below, so a string in any other shape
                    // leaves tvCurrentAge unchanged after the ParseException is printed.
                    String passinpDate = DateUtils.formatDashedDate(year, month, 1);

                    DateFormat strFormat = new SimpleDateFormat("dd-MM-yyyy");
                    Date date = null;
                    try {
                        date = strFormat.parse(passinpDate);
                        // fullDate must already be read from the arguments, which onCreateView
                        // does before calling this method.
                        String durationString = AppUtils.formatDateWithDuration(date, fullDate);
                        tvCurrentAge.setText(durationString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs on success and again in the catch, so the three amounts are shown even when
            // date parsing stops early.
            updateResultViews();
        } catch (Exception e) {
            e.printStackTrace();
            updateResultViews();
        }
    }

    /**
     * Writes current value, value with inflation and target into the views named retirement,
     * expenses-inflation and to-retire-value, in that order.
     */
    public final void updateResultViews() {
        try {
            // String.valueOf gives text such as "2500000.0", which is passed to formatCurrency as
            // it is.
            tvRetirement.setText("₹ " + AppUtils.formatCurrency(String.valueOf(currentValue)));
            tvExpensesInflation.setText("₹ " + AppUtils.formatCurrency(String.valueOf(inflationValue)));
                // The target is first rounded to a whole number with no separators, so 2500000.6
                // becomes "2500001" before formatCurrency.
                tvToRetireValue.setText("₹ " + AppUtils.formatCurrency(new DecimalFormat("#").format(targetValue)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // Stored for ColorUtils.getDrawable when the title icons are set.
        this.context = context;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The cast needs the dialog built by BottomSheetDialogFragment to be a
                // BottomSheetDialog.
                AppCompatDialog d = (BottomSheetDialog) dialog;
                // Any exception while resizing is printed and the sheet keeps its default size and
                // state.
                try {
                    FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    if (layoutParams != null) {
                        // Wrap-content height plus the expanded state below makes the sheet open
                        // at full content height rather than partly collapsed.
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    bottomSheet.setLayoutParams(layoutParams);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }

    @Override
    public final void onAttachFragment(@NonNull @NotNull Fragment fragment) {
        // Replaces the stored context with that of a child fragment attached to this one.
        this.context = fragment.getContext();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style with the custom bottom sheet theme; it has to be set here, before the
        // dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
        // Reads the key "From" with a capital F; without arguments the mode is null.
        from = getArguments() != null ? getArguments().getString("From") : null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_goal_calculator_dream_house_details, container, false);
        repository = RestRepository.getInstance();
        // When ApplicationData has no config, the field stays null and the Next action does
        // nothing.
        if (ApplicationData.instance.getUserConfigResponse() != null) {
            userConfigResponse = ApplicationData.instance.getUserConfigResponse();
        }

        // The same GoalDetails object is later handed back to the calculator for editing.
        updatedData = getArguments() != null ? (GoalDetails) getArguments().getSerializable("response_data") : null;
        fullDate = getArguments() != null ? getArguments().getString("fullDate") : null;

        try {
            imgClose = (ImageView) rootView.findViewById(R.id.im_close5);
            tvCurrentAgeTitle = (TextView) rootView.findViewById(R.id.tvCurrentAgeTitle);
            tvRetirementTitle = (TextView) rootView.findViewById(R.id.tvRetirementTitle);
            tvExpensesInflationTitle = (TextView) rootView.findViewById(R.id.tvExpensesInflationTitle);
            tvExpensesTitle = (TextView) rootView.findViewById(R.id.tvExpensesTitle);
            tvCurrentAge = (TextView) rootView.findViewById(R.id.tvCurrentAge);
            tvRetirement = (TextView) rootView.findViewById(R.id.tvRetirement);
            tvExpenses = (TextView) rootView.findViewById(R.id.tvExpenses);
            tvExpensesInflation = (TextView) rootView.findViewById(R.id.tvExpensesInflation);
            tvStatus = (AppCompatTextView) rootView.findViewById(R.id.tvStatus);
            layoutInfo = (ConstraintLayout) rootView.findViewById(R.id.layoutInfo);
            tvToRetire = (TextView) rootView.findViewById(R.id.tvToRetire);
            next = (MaterialButton) rootView.findViewById(R.id.next);
            tvAlert = (AppCompatTextView) rootView.findViewById(R.id.tvAlert);
            tvToRetireValue = (TextView) rootView.findViewById(R.id.tvToRetireValue);
            tvEditGoalCalculator = (AppCompatTextView) rootView.findViewById(R.id.tvEditGoalCalculator);
            tvOneTimePayment = (AppCompatTextView) rootView.findViewById(R.id.tvOneTimePayment);

            layoutInfo.setVisibility(View.VISIBLE);
            tvExpensesTitle.setVisibility(View.GONE);
            tvExpenses.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);

            // from must be non-null; without a "From" argument this call throws, the outer catch
            // ends setup here, and the view is returned without values or click handlers.
            if (from.equals("down_payment")) {
                tvToRetire.setText(getResources().getString(R.string.for_education_text));
                tvCurrentAgeTitle.setText(getResources().getString(R.string.target_date_home_text));
                tvRetirementTitle.setText(getResources().getString(R.string.current_value_home_text));
                tvExpensesInflationTitle.setText(getResources().getString(R.string.value_inflation_text));

                // Set drawables for the TextViews
                tvCurrentAgeTitle.setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawable(context,
                        R.drawable.ic_wallet), null, null, null);
                tvRetirementTitle.setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawable(context,
                        R.drawable.ic_calendar), null, null, null);
                tvExpensesInflationTitle.setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawable(context,
                        R.drawable.ic_share_goal_calculator), null,
                        ColorUtils.getDrawable(context, R.drawable.ic_infor_pan_details), null);
                // Replaces the text set earlier in this branch, so the sheet shows this one.
                tvToRetire.setText(" " + getResources().getString(R.string.downpayment_value_text) + getResources().getString(R.string.you_will_need_text));
                // This mode needs updatedData to be non-null, because the down payment valuation
                // is read from it.
                tvAlert.setText(getResources().getString(R.string.amount_calcualted_text) + updatedData.getDownPaymentValuation() + getResources().getString(R.string.valuation_house_text));
            } else {
                tvToRetire.setText(getResources().getString(R.string.for_education_text));
                tvCurrentAgeTitle.setText(getResources().getString(R.string.target_date_home_text));
                tvRetirementTitle.setText(getResources().getString(R.string.current_value_home_text));
                tvExpensesInflationTitle.setText(getResources().getString(R.string.value_inflation_text));

                //Set drawables for the TextViews
                tvCurrentAgeTitle.setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawable(context,
                        R.drawable.ic_wallet), null, null, null);
                tvRetirementTitle.setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawable(context,
                        R.drawable.ic_calendar), null, null, null);
                tvExpensesInflationTitle.setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawable(context,
                        R.drawable.ic_share_goal_calculator), null,
                        ColorUtils.getDrawable(context, R.drawable.ic_infor_pan_details), null);
                tvToRetire.setText("To save for your dream home’s you will need");
                tvAlert.setText(getString(R.string.the_above_amount));
            }

            //Handle click on tvExpensesInflationTitle for ic_infor_pan_details
            int padding = tvExpensesInflationTitle.getTotalPaddingTop() + tvExpensesInflationTitle.getTotalPaddingBottom();
            // The touch listener checks whether the touch falls on the right-hand info icon set on
            // this title.
            tvExpensesInflationTitle.setOnTouchListener(new InflationInfoTouchListener(this));

            //Initialize the single click listener
            try {
                onSingleClickListener = new DreamHouseClickListener2(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs after the arguments are read and the views are bound, because it reads
            // updatedData and fullDate and writes to the result views.
            loadUpdatedData();

            //Set click listeners
            try {
                // One debounced listener serves all four views, and it tells them apart by view
                // id.
                imgClose.setOnClickListener(onSingleClickListener);
                next.setOnClickListener(onSingleClickListener);
                tvEditGoalCalculator.setOnClickListener(onSingleClickListener);
                tvOneTimePayment.setOnClickListener(onSingleClickListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The view is returned even when setup failed part way, so the sheet still opens.
        return rootView;
    }
}
