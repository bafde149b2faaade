/*
 * Bottom sheet where the user picks a one-time deposit amount for a goal. The amount starts at
 * AppUtils.MINIMUM_VALIDATION. It can be typed, with AmountTextWatcher keeping the buttons in
 * step, or stepped with the plus and minus icons by the step size `difference`. That step size
 * starts at 0 and is changed only by the callbacks of the "goal_target_amount" slider request sent
 * when the view is created. Update launches GoalPaymentsMediatorActivity with the goal details and
 * the amount. A successful result dismisses the sheet and refreshes goal details and, when shown,
 * the active goals list.
 */
package com.talvaren.android.activity.goal.goal_details;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.invested_user.ActiveAllGoalsFragment;
import com.talvaren.android.activity.startup.yes_bank.GoalPaymentsMediatorActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.parsing_pojoUtility.ComponentRequest;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import response2.ResponseData;

public class OneTimeDepositFragment extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {
    Context context;
    View rootView;
    String goalId;
    ImageView imgClose, stepIcon;
    TextView tvHeader;
    AppCompatEditText tvAmount;
    AppCompatTextView tvInvestDesc, tvPerMonth;
    AppCompatImageView ivMinus, ivPlus;
    MaterialButton update;
    /**
     * Current amount in rupees, shared with AmountTextWatcher; plus, minus and typing all update
     * it.
     */
    Double investment_of_amount = 0.0;
    /**
     * Read by AmountTextWatcher.
     */
    boolean apiCall = true;
    private RestRepository repository;
    /**
     * Step for the plus and minus icons; while it is 0 both icons leave the amount unchanged.
     */
    int difference = 0;
    /**
     * When true, Update also sends the amount as "fundingAmount".
     */
    boolean isPayNow = false;
    String goalName, goalCategoryId, paymentScheduleId;
    String target_amount;
    /**
     * Passed to ActiveAllGoalsFragment.fetchGoalCategories after a successful payment.
     */
    public static final int ZERO_VALUE = 0;

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttachFragment(@NonNull @NotNull Fragment context) {
        // Replaces the context from onAttach with the attached child fragment's context.
        this.context = context.getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_one_time_deposit, container, false);
        // Fetched before the views so the slider request at the end of this method has a
        // repository.
        repository = RestRepository.getInstance();

        try {
            imgClose = rootView.findViewById(R.id.im_close);
            stepIcon = rootView.findViewById(R.id.common_step_icon);
            tvHeader = rootView.findViewById(R.id.tvHeader1);
            tvAmount = rootView.findViewById(R.id.tvAmount);
            // setText also passes through this filter, so the 12-character limit counts the rupee
            // sign and grouping commas of the formatted text as well as digits.
            tvAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            ivPlus = rootView.findViewById(R.id.ivPlus);
            ivMinus = rootView.findViewById(R.id.ivMinus);
            update = rootView.findViewById(R.id.update);
            tvInvestDesc = rootView.findViewById(R.id.tvInvestDesc);
            tvPerMonth = rootView.findViewById(R.id.tvPerMonth);
            // Needs the views looked up above, since it sets their text, visibility and state.
            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            imgClose.setOnClickListener(this);
            ivPlus.setOnClickListener(this);
            ivMinus.setOnClickListener(this);
            update.setOnClickListener(this);
            // Attached only after setupViews has set the starting text, so that initial setText
            // does not run the watcher.
            tvAmount.addTextChangedListener(new AmountTextWatcher(OneTimeDepositFragment.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObject jsonObject;
        try {
            // The request body is the Gson tree of a ComponentRequest naming "goal_target_amount".
            // If building it fails, the catch helper supplies an object so getSlider is still
            // called.
            ComponentRequest componentRequest = new ComponentRequest();
            componentRequest.setComponent("goal_target_amount");
            Gson gson = new Gson();
            jsonObject = (JsonObject) gson.toJsonTree(componentRequest);
        } catch (Exception e) {
            jsonObject = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        // The answer arrives later through onError2 or onComplete with the tag "v1/slider/", which
        // is where `difference` gets set.
        repository.getSlider(this, jsonObject);

        return rootView;
    }

    /**
     * Each argument is optional; a missing key leaves the field at its default (false or null).
     */
    public final void setupViews() {
        try {
            if (getArguments() != null && getArguments().containsKey("isPayNow"))
                isPayNow = getArguments().getBoolean("isPayNow");

            if (getArguments() != null && getArguments().containsKey("goalName"))
                goalName = getArguments().getString("goalName");
            if (getArguments() != null && getArguments().containsKey("goalCategoryId"))
                goalCategoryId = getArguments().getString("goalCategoryId");
            if (getArguments() != null && getArguments().containsKey("paymentScheduleId"))
                paymentScheduleId = getArguments().getString("paymentScheduleId");
            if (getArguments() != null && getArguments().containsKey("goalId"))
                goalId = getArguments().getString("goalId");
            stepIcon.setVisibility(View.INVISIBLE);
            tvPerMonth.setVisibility(View.GONE);
            tvAmount.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            tvAmount.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tvInvestDesc.setText(getContext().getResources().getString(R.string.amount_label));
            // The field and investment_of_amount both start at the minimum, so the two agree
            // before the user does anything.
            tvAmount.setText("₹" + AppUtils.formatIndianNumber(String.valueOf(AppUtils.MINIMUM_VALIDATION)));
            investment_of_amount = (double) AppUtils.MINIMUM_VALIDATION;

            // The text was just set to the minimum, so the first branch runs and the minus icon
            // starts disabled.
            if (Double.parseDouble(tvAmount.getText().toString().trim().replace(",", "")
                    .replace("₹", "")) <= AppUtils.MINIMUM_VALIDATION) {
                ivMinus.setClickable(false);
                ivMinus.setImageResource(R.drawable.ic_minus_gray);
            } else {
                update.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                ivMinus.setClickable(true);
                ivMinus.setImageResource(R.drawable.ic_minus_red);
            }

            // The starting amount equals the minimum, which is not below it, so update starts
            // enabled.
            if (Double.parseDouble(tvAmount.getText().toString().trim().replace(",", "")
                    .replace("₹", "")) < AppUtils.MINIMUM_VALIDATION) {
                AppUtils.disableTextView(context, update);
            } else {
                AppUtils.enableButton(context, update);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object response, String apiTag) {
        try {
            switch (apiTag) {
                case "v1/slider/":
                    if (response != null && ((ResponseData) response).getData() != null) {
                        difference = ((ResponseData) response).getData().getValue();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String response, String apiTag) {
        try {
            switch (apiTag) {
                case "v1/slider/":
                    difference = 0;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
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
                case R.id.ivMinus:
                    androidx.datastore.preferences.b_2.logMinusClick("Goals.GoalDetails",investment_of_amount.toString());
                    // The amount steps down only while the result stays above one step and above
                    // the minimum; otherwise it drops to the minimum. With step 500, 1500 becomes
                    // 1000, and 900 becomes the minimum.
                    if (investment_of_amount > AppUtils.MINIMUM_VALIDATION)
                        if (investment_of_amount - difference > Math.max(difference, AppUtils.MINIMUM_VALIDATION))
                            investment_of_amount = (investment_of_amount - difference);
                        else
                            investment_of_amount = Double.parseDouble(String.valueOf(AppUtils.MINIMUM_VALIDATION));
                    else
                        investment_of_amount = Double.parseDouble(String.valueOf(AppUtils.MINIMUM_VALIDATION));

                    // This setText runs AmountTextWatcher, which reparses the amount and refreshes
                    // the icons and button.
                    tvAmount.setText("₹" + AppUtils.formatCurrency(String.valueOf(investment_of_amount)));
                    break;
                case R.id.ivPlus:
                    androidx.datastore.preferences.b_2.logPlusClick("Goals.GoalDetails", investment_of_amount.toString());
                    // Clamped to 99999999: with a step of 500, 99,999,800 goes to the cap instead
                    // of 100,000,300.
                    if (investment_of_amount + difference <= Double.parseDouble("99999999")) {
                        investment_of_amount = (investment_of_amount + difference);
                    } else
                        investment_of_amount = Double.parseDouble("99999999");
                    tvAmount.setText("₹" + AppUtils.formatCurrency(String.valueOf(investment_of_amount)));
                    break;
                case R.id.update:
                    MixpanelEvents.trackSectionStatus(getActivity(),"update","OneTimeDepositFragment",true);
                    androidx.datastore.preferences.b_2.logGoalsDetailsEditSaveClick("Goals.GoalDetails");
                    // The amount sent is parsed from the field text, not taken from
                    // investment_of_amount. A zero amount just closes the sheet, and text that
                    // will not parse is caught below.
                    if (Double.parseDouble(tvAmount.getText().toString().trim().replace(",", "")
                            .replace("₹", "")) == 0) {
                        dismiss();
                    } else {
                        Intent intent = new Intent(requireActivity(), GoalPaymentsMediatorActivity.class);
                        intent.putExtra("goalId", goalId);
                        // An existing, non-empty paymentScheduleId sends
                        // isUnFullFillCallRequired=false; a null or empty one sends true.
                        if (paymentScheduleId != null && !paymentScheduleId.equals(""))
                            intent.putExtra("isUnFullFillCallRequired", false);
                        else intent.putExtra("isUnFullFillCallRequired", true);
                        intent.putExtra("screenFrom", "goal");
                        intent.putExtra("from", "OneTimeDeposit");
                        intent.putExtra("goalName", goalName);
                        intent.putExtra("goalCategoryId", goalCategoryId);
                        intent.putExtra("paymentScheduleId", paymentScheduleId);
                        intent.putExtra("paymentType", "One time payment");
                        intent.putExtra("goalAmount", Double.valueOf(tvAmount.getText().toString().trim().replace(",", "")
                                .replace("₹", "")));
                        if (isPayNow)
                            intent.putExtra("fundingAmount", Double.valueOf(tvAmount.getText().toString().trim().replace(",", "")
                                    .replace("₹", "")));
                        // Request code 2223 is the one onActivityResult checks for.
                        startActivityForResult(intent, 2223, null);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Objects.toString(data);
        // Only a successful result for request 2223 closes the sheet and triggers the refreshes.
        if (requestCode == 2223 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("message")) {
                data.getStringExtra("message");
            }
            if (data != null && data.hasExtra("paymentScheduleId")) {
                data.getStringExtra("paymentScheduleId");
            }
            if (data != null && data.hasExtra("paymentAmount")) {
                data.getStringExtra("paymentAmount");
            }
            dismiss();
            // Refreshes the details sheet through its shared instance, which this code expects to
            // exist.
            GoalDetailsBottomSheet.getInstance().refreshIfFirstTab();
            // The goals list is refreshed only when ActiveAllGoalsFragment.activeGoalsLayout is
            // set.
            if (ActiveAllGoalsFragment.activeGoalsLayout != null) {
                ActiveAllGoalsFragment activeAllGoalsFragment = new ActiveAllGoalsFragment();
                activeAllGoalsFragment.bindViews();
                activeAllGoalsFragment.fetchGoalCategories(ZERO_VALUE);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The sheet container only exists once the dialog is shown, so it is sized in this
        // listener. A failure, such as a context that is not an Activity, is caught and the dialog
        // keeps its default height.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;
            try {
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // Let the sheet wrap its content and open fully expanded
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                if (layoutParams != null)
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                bottomSheet.setLayoutParams(layoutParams);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return dialog;
    }
}
