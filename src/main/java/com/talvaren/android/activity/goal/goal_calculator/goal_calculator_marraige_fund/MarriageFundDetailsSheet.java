/*
 * Shows a marriage fund result in a bottom sheet: the target date, the monthly savings value and
 * the target amount. It reuses a layout whose views carry retirement names, relabels some of them
 * and hides the rest. onCreate takes a snapshot of the user config and the "From" argument.
 * onCreateView inflates and binds the views, then calls loadArguments, which copies the GoalData,
 * date and name from the arguments and then calls displayValues. Only after that does onCreateView
 * attach one MarriageFundClickListener to the close, next, edit and one-time-payment views. That
 * listener reads this class's package-private fields directly, so they must be filled before any
 * click. When the dialog is shown, it is sized to its content and expanded.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_marraige_fund;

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
import androidx.annotation.Nullable;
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

public class MarriageFundDetailsSheet extends BottomSheetDialogFragment {
    public static final int DEFAULT_FLAG = 0;
    DebouncedClickListener onSingleClickListener;
    GoalData updatedData;
    Context context;
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    /**
     * A separate dialog kept for the over-long target amount error. It is reused across clicks,
     * and the listener checks isAdded before showing it.
     */
    FilterBottomSheet bottomSheetFragmentTargetAmountError = new FilterBottomSheet();
    /**
     * tvToRetireValue holds the formatted target amount that the listener strips and measures for
     * the 13-digit check.
     */
    TextView tvCurrentAgeTitle, tvRetirementTitle, tvExpensesInflationTitle, tvExpensesTitle, tvCurrentAge, tvRetirement, tvToRetire, tvToRetireValue, tvExpensesInflation, tvExpenses;
    ImageView imgClose;
    MaterialButton next;
    private RestRepository repository;
    ConstraintLayout layoutInfo;
    private ApiResponse userConfigResponse;
    AppCompatTextView tvStatus, tvAlert, tvEditGoalCalculator, tvOneTimePayment;
    View rootView;
    /**
     * currentValue is shown as monthly savings and targetValue as the target amount. Both stay 0
     * when no GoalData argument is given.
     */
    double currentValue, targetValue;
    String from, fullDate, goalName, goalId, targetDate;

    /**
     * Gives the listener access to the private config field. It returns null when ApplicationData
     * had no config at the time onCreate ran.
     */
    public static ApiResponse getUserConfigResponse(MarriageFundDetailsSheet sheet) {
        return sheet.userConfigResponse;
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttachFragment(@NonNull @NotNull Fragment fragment) {
            this.context = fragment.getContext();




    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // When the dialog is shown, the Material design_bottom_sheet frame is found, set to
        // WRAP_CONTENT height and moved to STATE_EXPANDED, so all content is visible without
        // dragging. Any failure, such as a context that is not an Activity, is printed and the
        // default sizing remains.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            try {
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior bottomSheetBehavior =
                        BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                if (layoutParams != null) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                bottomSheet.setLayoutParams(layoutParams);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return dialog;
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, (R.style.CustomBottomSheetDialogTheme));
        // The config is read once at creation, so later changes in ApplicationData are not seen by
        // this sheet or its listener.
        if (ApplicationData.instance.getUserConfigResponse() != null)
            userConfigResponse = ApplicationData.instance.getUserConfigResponse();
        // The argument key here is "From", with a capital F. When there are no arguments, "from"
        // stays null.
        from = getArguments() != null ? getArguments().getString("From") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goal_calculator_marriage_details, container, false);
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
            next = rootView.findViewById(R.id.next);
            tvAlert = rootView.findViewById(R.id.tvAlert);
            tvToRetireValue = rootView.findViewById(R.id.tvToRetireValue);
            tvEditGoalCalculator = rootView.findViewById(R.id.tvEditGoalCalculator);
            tvOneTimePayment = rootView.findViewById(R.id.tvOneTimePayment);
            // The info block, the expenses rows, the inflation rows and the status line do not
            // apply to this goal, so they are hidden. The two remaining titles are relabelled as
            // target date and monthly savings.
            layoutInfo.setVisibility(View.GONE);
            tvExpensesTitle.setVisibility(View.GONE);
            tvExpenses.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            tvExpensesInflationTitle.setVisibility(View.GONE);
            tvExpensesInflation.setVisibility(View.GONE);
            tvCurrentAgeTitle.setText(getResources().getString(R.string.target_date_editgoal));
            tvRetirementTitle.setText(getResources().getString(R.string.monthly_savings_text));
            tvRetirementTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_monthly_saving, 0, 0, 0);
            tvRetirementTitle.setCompoundDrawablePadding(10);

            // The fields have to be loaded before the listener is created and attached, because a
            // click reads goalId, fullDate, targetValue and updatedData straight from this sheet.
            loadArguments();
            try {
                onSingleClickListener = new MarriageFundClickListener(this);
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

    public final void loadArguments() {
        try {
            // Each argument is read on its own. When arguments are absent, all three fields are
            // null and displayValues shows zeros.
            updatedData = getArguments() != null ? (GoalData) getArguments().getSerializable("response_data") : null;
            fullDate = getArguments() != null ? getArguments().getString("fullDate") : null;
            goalName = getArguments() != null ? getArguments().getString("goalName") : null;
            // Only GoalData fields that are non-null are copied. A null goal id or target date
            // leaves the previous value of that field in place.
            if (updatedData != null) {
                if (updatedData.getGoalId() != null)
                    goalId = updatedData.getGoalId();
                if (Double.valueOf(updatedData.getCurrentValue()) != null)
                    currentValue = updatedData.getCurrentValue();
                if (Double.valueOf(updatedData.getTargetValue()) != null)
                    targetValue = updatedData.getTargetValue();
                if (updatedData.getTargetDate()!= null)
                    targetDate = updatedData.getTargetDate();
                // The target date row shows the fullDate argument, not the GoalData target date.
                if (fullDate != null)
                    tvCurrentAge.setText(fullDate);

            }
            // This runs even without GoalData, so the amount views always get text.
            displayValues();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void displayValues() {
        try {
            // The monthly value is passed as String.valueOf, for example 15000.0 becomes
            // "15000.0". The target is first rounded by pattern "#" in the default locale, for
            // example 2500000.4 becomes "2500000", before formatCurrency is applied.
            tvRetirement.setText("\u20B9 " + AppUtils.formatCurrency(String.valueOf(currentValue)));
            tvToRetireValue.setText("\u20B9 " + AppUtils.formatCurrency(new DecimalFormat("#").format(targetValue)));
            // If the sheet is detached, getActivity is null and the exception is caught, so the
            // amounts set above stay on screen while this label is left unset.
            tvToRetire.setText(getActivity().getResources().getString(R.string.on_target_date));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
