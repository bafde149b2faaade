/*
 * Shows a bottom sheet that summarises a vacation-fund goal: its target date, monthly saving and
 * target amount. onCreate reads the global user config and the "From" argument. onCreateView
 * inflates a shared calculator layout, hides the rows this goal does not use and retitles two
 * rows. It then calls loadGoalData and attaches one VacationFundClickListener2 to the four action
 * views. loadGoalData copies GoalData fields into package-private fields; updateSummaryViews
 * formats them, and the listener reads them again later. When shown, the dialog wraps its content
 * and opens fully expanded.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_vacation_fund;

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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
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

import app.goal.GoalData;
import app.model.ApiResponse;

import java.text.DecimalFormat;

import org.jetbrains.annotations.NotNull;

public class VacationFundDetailsSheet extends BottomSheetDialogFragment {

    public static final int DEFAULT_INDEX = 0;
    FilterBottomSheet bottomSheetFragment =null;
    /**
     * Shown by the click listener when the target amount has too many digits; it is created once
     * in the constructor and reused.
     */
    FilterBottomSheet bottomSheetFragmentTargetAmountError;

    TextView tvCurrentAge, tvCurrentAgeTitle;
    TextView tvRetirement, tvRetirementTitle;
    TextView tvExpenses, tvExpensesTitle;
    TextView tvExpensesInflation, tvExpensesInflationTitle;
    TextView tvToRetire;
    /**
     * Holds the formatted target amount, and the listener measures this text, so its format
     * decides the length check.
     */
    TextView tvToRetireValue;
    String goalName, fullDate;
    int inflationValue;
    AppCompatTextView tvStatus, tvOneTimePayment;
    AppCompatTextView tvEditGoalCalculator, tvAlert;
    ConstraintLayout layoutInfo;
    ImageView imgClose;
    MaterialButton next;
    View rootView;
    /**
     * currentValue holds the goal's target saving, shown as the monthly figure, and targetValue
     * holds the goal amount; both stay 0 when no goal data arrives.
     */
    double currentValue, targetValue;
    GoalData updatedData;
    String targetDate;
    Context context;

    private RestRepository repository;
    /**
     * Taken from the goal's category, not a separate id field, and sent to goal setup as the "id"
     * extra.
     */
    String goalId;
    String from;
    /**
     * Null unless ApplicationData already held config when onCreate ran; the continue path does
     * nothing while it is null.
     */
    private ApiResponse userConfigResponse;

    DebouncedClickListener onSingleClickListener;

    public VacationFundDetailsSheet() {
        bottomSheetFragment = new FilterBottomSheet();
        bottomSheetFragmentTargetAmountError = new FilterBottomSheet();
    }

    /**
     * A static accessor so the listener can read this private field.
     */
    public static ApiResponse getUserConfigResponse(VacationFundDetailsSheet sheet) {
        return sheet.userConfigResponse;
    }

    @Override
    public final void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                // The cast holds because BottomSheetDialogFragment's super.onCreateDialog builds a
                // BottomSheetDialog.
                AppCompatDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                try {
                    // design_bottom_sheet is the Material sheet container; if it is missing,
                    // BottomSheetBehavior.from throws and the catch below leaves the default size.
                    FrameLayout frameLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);

                    ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                    DisplayMetrics dm = new DisplayMetrics();
                    ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
                    if (layoutParams != null) {
                        // WRAP_CONTENT sizes the sheet to its content, and STATE_EXPANDED opens it
                        // fully instead of at peek height.
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    frameLayout.setLayoutParams(layoutParams);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }

    @Override
    public final void onAttachFragment(@NonNull @NotNull Fragment fragment) {
        // Replaces the context stored in onAttach with that of the attached child fragment.
        context = fragment.getContext();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
        // Read only once here, so config that loads after this point is never seen by this sheet.
        if (ApplicationData.instance.getUserConfigResponse() != null) {
            userConfigResponse = ApplicationData.instance.getUserConfigResponse();
        }
        if (getArguments() != null) {
            // The key is "From" with a capital F.
            from = getArguments().getString("From");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goal_calculator_vacation_fund_details, container, false);
        repository = RestRepository.getInstance();


        // An exception in any lookup skips the rest of this block, yet the view is still returned,
        // possibly without click listeners.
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
            next = rootView.findViewById(R.id.next);
            tvAlert = rootView.findViewById(R.id.tvAlert);
            tvToRetireValue = rootView.findViewById(R.id.tvToRetireValue);
            tvEditGoalCalculator = rootView.findViewById(R.id.tvEditGoalCalculator);
            tvOneTimePayment = rootView.findViewById(R.id.tvOneTimePayment);

            // The layout is shared with other calculators, so the expense, inflation, status and
            // info rows are hidden here.
            layoutInfo.setVisibility(View.GONE);
            tvExpensesTitle.setVisibility(View.GONE);
            tvExpenses.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            tvExpensesInflationTitle.setVisibility(View.GONE);
            tvExpensesInflation.setVisibility(View.GONE);

            // The age and retirement rows are reused for the target date and the monthly savings.
            tvCurrentAgeTitle.setText(getResources().getString(R.string.target_date_editgoal));
            tvRetirementTitle.setText(getResources().getString(R.string.monthly_savings_text));
            tvRetirementTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_monthly_saving, 0, 0, 0);
            tvRetirementTitle.setCompoundDrawablePadding(10);

            // Must run after the lookups above, because it writes into tvCurrentAge and the
            // summary views.
            loadGoalData();

            try {
                onSingleClickListener = new VacationFundClickListener2(this);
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
        return rootView;
    }

    public final void loadGoalData() {
        try {
            // With no arguments, all three stay null and the summary still renders, showing zero
            // amounts.
            updatedData = getArguments() != null ? (GoalData) getArguments().getSerializable("response_data") : null;
            fullDate = getArguments() != null ? getArguments().getString("fullDate") : null;
            goalName = getArguments() != null ? getArguments().getString("goalName") : null;
            if (updatedData != null) {
                if (updatedData.getGoalCategory() != null) {
                    goalId = updatedData.getGoalCategory();
                }
                // Double.valueOf never returns null, so both amounts are copied whenever
                // updatedData is present.
                if (Double.valueOf(updatedData.getTargetSaving()) != null) {
                    currentValue = updatedData.getTargetSaving();
                }
                if (Double.valueOf(updatedData.getTargetValue()) != null) {
                    targetValue = updatedData.getTargetValue();
                }
                if (updatedData.getTargetYear() != null) {
                    targetDate = updatedData.getTargetYear();
                }
                // The date is shown only when goal data is present too, even if fullDate alone was
                // passed.
                if (fullDate != null) {
                    tvCurrentAge.setText(fullDate);
                }
            }

            updateSummaryViews();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateSummaryViews() {
        try {
            // String.valueOf keeps the decimal, so 5000 reaches formatCurrency as "5000.0".
            tvRetirement.setText("₹ " + AppUtils.formatCurrency(String.valueOf(currentValue)));
            // "#" rounds half-even to a whole number in the default locale, so 249999.5 becomes
            // "250000". The listener strips commas, "₹" and spaces from this text and rejects it
            // once more than 13 characters remain.
            tvToRetireValue.setText("₹ " + AppUtils.formatCurrency(new DecimalFormat("#").format(targetValue)));
            // If the fragment is detached, getActivity returns null and the exception is caught,
            // leaving the label unchanged.
            tvToRetire.setText(getActivity().getResources().getString(R.string.on_target_date));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
