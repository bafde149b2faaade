/*
 * Bottom sheet that summarises a dream vehicle goal: the target date line, the vehicle's current
 * value, its value after inflation and the amount needed. onCreate reads the "From" argument.
 * onCreateView binds the views, picks texts and icons by that argument, and fills the values
 * through populateFromArguments and updateSummaryText. It then hands taps to
 * DreamVehicleClickListener2 and touches on the inflation title to DreamVehicleTouchListener, both
 * of which read this class's package-level fields and child sheets directly. When shown, the
 * dialog wraps its content height and opens expanded.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_vehicle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import app.model.ApiResponse;
import app.model.goal.GoalDetails;
import compat.ColorUtils;

public class DreamVehicleFragment extends BottomSheetDialogFragment {
    FilterBottomSheet bottomSheetFragment;
    /**
     * Info sheet about inflation, shown by DreamVehicleTouchListener.
     */
    FilterBottomSheet bottomSheetFragmentSecond;
    /**
     * Error sheet shown by DreamVehicleClickListener2 when the target has more than 13 characters.
     */
    FilterBottomSheet bottomSheetFragmentTargetAmountError;
    DebouncedClickListener onSingleClickListener;
    /**
     * Set in onAttach and replaced whenever a child fragment attaches; used to load the title
     * icons in onCreateView.
     */
    Context context;
    ImageView imgClose;
    /**
     * Value of the "From" argument; "down_payment" selects the down payment texts in onCreateView.
     */
    String from;
    ConstraintLayout layoutInfo;
    MaterialButton next;
    AppCompatTextView tvStatus;
    TextView tvToRetire;
    TextView tvRetirementTitle;
    TextView tvRetirement;
    TextView tvExpensesTitle;
    TextView tvExpenses;
    TextView tvExpensesInflationTitle;
    TextView tvCurrentAgeTitle;
    TextView tvCurrentAge;
    TextView tvExpensesInflation;
    AppCompatTextView tvAlert;
    TextView tvToRetireValue;
    String fullDate;
    AppCompatTextView tvEditGoalCalculator;
    AppCompatTextView tvOneTimePayment;
    public static final int DEFAULT_FLAG = 0;
    View rootView;
    /**
     * Goal data from the serializable "response_data" argument; null when there are no arguments
     * or no such entry.
     */
    GoalDetails updatedData;
    private RestRepository repository;
    String goalName;
    /**
     * Filled from the goal category in populateFromArguments and passed on as the id extra by the
     * click listener.
     */
    String goalId;
    String targetDate;
    /**
     * The three amounts stay 0.0 when updatedData is null and are passed to the summary as such.
     */
    double currentValue;
    double inflationValue;
    double targetValue;
    private ApiResponse userConfigResponse;

    /**
     * All three child sheets are built here, once per fragment, so the listeners' isAdded checks
     * see the same instance on each tap.
     */
    public DreamVehicleFragment() {
        bottomSheetFragment = new FilterBottomSheet();
        bottomSheetFragmentSecond = new FilterBottomSheet();
        bottomSheetFragmentTargetAmountError = new FilterBottomSheet();
    }

    /**
     * Static access to the private config for DreamVehicleClickListener2; a null result makes that
     * listener ignore confirm taps.
     */
    public static ApiResponse getUserConfigResponse(DreamVehicleFragment fragment) {
        return fragment.userConfigResponse;
    }

    /**
     * Must run after onCreateView has found the views, because it writes tvCurrentAge and the
     * amount views. Any exception stops the remaining parsing silently, the remaining fields keep
     * their defaults, and the amount views are still filled.
     */
    public final void populateFromArguments() {
        try {
            if (getArguments() != null) {
                // goalName comes from the "goalName" argument, while the remaining values come
                // from updatedData.
                goalName = getArguments().getString("goalName");
            }
            if (updatedData != null) {
                if (updatedData.getGoalCategory() != null) {
                    // goalId takes the goal's category value, not a separate id field.
                    goalId = updatedData.getGoalCategory();
                }
                if ((null != (Double.valueOf(updatedData.getCurrentValue())))) {
                    currentValue = updatedData.getCurrentValue();
                }
                if ((null != (Double.valueOf(updatedData.getExpensesWithInflation())))) {
                    inflationValue = updatedData.getExpensesWithInflation();
                }
                if (null != (Double.valueOf(updatedData.getTargetValue()))) {
                    targetValue = updatedData.getTargetValue();
                }
                if (null != (updatedData.getTargetYear())) {
                    // The target year is text in "MMM, yyyy" form. After conversion to "MM, yyyy"
                    // the month sits before the comma and the year after it, so "03, 2030" yields
                    // month 3 and year 2030.
                    String inputDate = updatedData.getTargetYear();
                    String inputFormat = "MMM, yyyy";
                    String outputFormat = "MM, yyyy";

                    String convertedDate = AppUtils.convertDateFormat(inputDate, inputFormat, outputFormat);
                    // Text without a comma, or with non-numeric parts, throws here; the outer
                    // catch skips the rest of this block but still fills the summary.
                    int year2 = Integer.parseInt(convertedDate.split(",")[1].trim());
                    int month2 = Integer.parseInt(convertedDate.split(",")[0].trim());


                    targetDate = DateUtils.formatMonthYear(year2, month2);

                    // The parser expects dashed day-month-year, so formatDashedDate must produce
                    // that shape for the first of the month. Otherwise the ParseException is
                    // printed and tvCurrentAge is left unchanged; on success it shows the date
                    // combined with fullDate.
                    @SuppressLint("SimpleDateFormat") DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                    String input = DateUtils.formatDashedDate(year2, month2, 1);
                    try {
                        Date selectedDate = formatter.parse(input);
                        tvCurrentAge.setText(AppUtils.formatDateWithDuration(selectedDate, fullDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The summary is written on both the normal and the failed path, so fields set before
            // a failure still reach the screen.
            updateSummaryText();
        } catch (Exception e) {
            e.printStackTrace();
            updateSummaryText();
        }
    }

    /**
     * Writes the three amounts with a ₹ prefix. The current and inflated values are passed as Java
     * double text, e.g. "500000.0". The target is first rounded half-even to a whole number by
     * "#", so 850000.5 becomes "850000". Called before the views are bound, it throws on the null
     * views and the catch prints the exception.
     */
    public final void updateSummaryText() {
        try {
            tvRetirement.setText("₹ " + AppUtils.formatCurrency(String.valueOf(currentValue)));
            tvExpensesInflation.setText("₹ " + AppUtils.formatCurrency(String.valueOf(inflationValue)));
            tvToRetireValue.setText("₹ " + AppUtils.formatCurrency(new DecimalFormat("#").format(targetValue)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // Stored here because onCreateView, which runs after attachment, needs it for the title
        // icons.
        this.context = context;
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The listener runs each time the dialog is shown, once the sheet container exists, which
        // is why height and state are set there.
        dialog.setOnShowListener(dialog1 -> {
            AppCompatDialog bottomSheetDialog = (BottomSheetDialog) dialog1;
            try {
                // design_bottom_sheet is the Material sheet container. Setting wrap-content height
                // and the expanded state makes it open fully rather than at peek height. Any
                // failure, including a host context that is not an Activity, is printed and leaves
                // the default behaviour.
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                DisplayMetrics displayMetrics2 = new DisplayMetrics();
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
                if (layoutParams != null) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                bottomSheet.setLayoutParams(layoutParams);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return dialog;
    }

    @Override
    public final void onAttachFragment(@NonNull @NotNull Fragment fragment) {
        // Each child fragment attachment replaces the stored context with that child's context.
        context = fragment.getContext();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before onCreateDialog builds the dialog.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
        // The key is "From" with a capital F; a missing argument leaves from null.
        from = (getArguments() != null) ? getArguments().getString("From") : null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceStateDream) {
        rootView = inflater.inflate(R.layout.fragment_goal_calculator_dream_vehicle_details, container, false);
        repository = RestRepository.getInstance();
        // The config is copied only when ApplicationData holds one; otherwise userConfigResponse
        // stays null.
        if (ApplicationData.instance.getUserConfigResponse() != null)
            userConfigResponse = ApplicationData.instance.getUserConfigResponse();
        // Both arguments are read here, before populateFromArguments runs further down.
        updatedData = (getArguments() != null) ? (GoalDetails) getArguments().getSerializable("response_data") : null;
        fullDate = (getArguments() != null) ? getArguments().getString("fullDate") : null;
        try {
            imgClose = (ImageView) rootView.findViewById(R.id.im_close5);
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
            next = rootView.findViewById(R.id.next);
            tvAlert = rootView.findViewById(R.id.tvAlert);
            tvToRetireValue = rootView.findViewById(R.id.tvToRetireValue);
            tvEditGoalCalculator = rootView.findViewById(R.id.tvEditGoalCalculator);
            tvOneTimePayment = rootView.findViewById(R.id.tvOneTimePayment);
            // Expense and status rows are hidden in both modes.
            tvExpensesTitle.setVisibility(View.GONE);
            tvExpenses.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            // A null from throws into the outer catch, which skips populating the values and
            // attaching every click and touch listener below.
            if (from.equals("down_payment")) {
                layoutInfo.setVisibility(View.VISIBLE);
                tvToRetire.setText(getResources().getString(R.string.for_education_text));
                tvCurrentAgeTitle.setText(getResources().getString(R.string.target_date_car_text));
                tvRetirementTitle.setText(getResources().getString(R.string.current_value_car_text));
                tvExpensesInflationTitle.setText(getResources().getString(R.string.value_inflation_text));
                tvCurrentAgeTitle.setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawable(context, R.drawable.ic_wallet), null, null, null);
                tvRetirementTitle.setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawable(context, R.drawable.ic_calendar), null, null, null);
                tvExpensesInflationTitle.setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawable(context, R.drawable.ic_share_goal_calculator), null, ColorUtils.getDrawable(context, R.drawable.ic_infor_pan_details), null);
                // This setText replaces the one at the start of the branch. The alert text also
                // reads updatedData, which must be non-null in this mode.
                tvToRetire.setText(" " + getResources().getString(R.string.downpayment_value_car_text) + getResources().getString(R.string.you_will_need_text));
                tvAlert.setText(getResources().getString(R.string.amount_calcualted_text2) + updatedData.getDownPaymentValuation() + getResources().getString(R.string.valuation_car_text));
            } else {
                // Both branches set the same visibility, titles and icons; they differ only in the
                // tvToRetire and tvAlert texts.
                layoutInfo.setVisibility(View.VISIBLE);
                tvToRetire.setText(getResources().getString(R.string.for_education_text));
                tvCurrentAgeTitle.setText(getResources().getString(R.string.target_date_car_text));
                tvRetirementTitle.setText(getResources().getString(R.string.current_value_car_text));
                tvExpensesInflationTitle.setText(getResources().getString(R.string.value_inflation_text));
                tvCurrentAgeTitle.setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawable(context, R.drawable.ic_wallet), null, null, null);
                tvRetirementTitle.setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawable(context, R.drawable.ic_calendar), null, null, null);
                tvExpensesInflationTitle.setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawable(context, R.drawable.ic_share_goal_calculator), null, ColorUtils.getDrawable(context, R.drawable.ic_infor_pan_details), null);
                tvToRetire.setText("To save for your dream vehicle you will need");
                tvAlert.setText(getString(R.string.the_above_amount_vehicle));
            }
            tvExpensesInflationTitle.getTotalPaddingTop();
            tvExpensesInflationTitle.getTotalPaddingBottom();
            // Action type 0 makes the touch listener treat its target as this fragment.
            tvExpensesInflationTitle.setOnTouchListener(new DreamVehicleTouchListener(this, 0));
            populateFromArguments();
            try {
                // One listener instance serves all four views and tells them apart by id.
                onSingleClickListener = new DreamVehicleClickListener2(this);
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
        } catch (Exception e) {
            e.printStackTrace();
        }
        // rootView is returned even when setup failed partway, so the sheet still shows whatever
        // was bound.
        return rootView;
    }
}
