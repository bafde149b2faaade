/*
 * Bottom-sheet dialog that edits a goal's one-time payment and recalculates the target before
 * accepting it. populateFields shows the current payment from the "response_data" argument. On
 * update, saveOneTimePayment builds a GoalSummary from the goal data plus the entered amount and
 * passes it to RestRepository.calculateTargets, with this fragment as callback. The result is read
 * in onError2 under the "v3/calculate/targets/" url. An error flag or a target longer than 13
 * characters shows the shared FilterBottomSheet; otherwise the new payment and target are written
 * to GoalSetupReinvestActivity's static data and labels, or through applyPaymentToGoal to
 * GoalSetupReviewGoalActivity's, and the sheet closes.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.create_goal.GoalSetupReviewGoalActivity;
import com.talvaren.android.activity.goal.reinvest.GoalSetupReinvestActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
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

import org.jetbrains.annotations.NotNull;

public class EditOptionalPaymentFragment extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {
    View rootView;
    Context context;
    private RestRepository repository;
    AppCompatImageView back;
    public static final int ZERO_INDEX = 0;
    ImageView imgClose;
    ImageView stepIcon;
    TextView tvHeader;
    EditText etHeaderOH4;
    MaterialButton update;

    /**
     * tv_without_stepup and target_amount are filled from the latest calculation result in
     * onError2 and copied into data by applyPaymentToGoal. Each keeps its previous value when a
     * response lacks it.
     */
    Double tv_without_stepup;
    String target_amount;

    GoalSetupData data;
    /**
     * True when the last target_value read was longer than 13 characters. It is not reset when a
     * response has no target_value.
     */
    boolean amountLength = false;
    /**
     * A single error sheet is reused for every error, and isAdded checks keep it from being shown
     * twice at once.
     */
    FilterBottomSheet errorBottomSheetFragment = new FilterBottomSheet();
    /**
     * Set from the "reinvest" argument. It decides whether results go to GoalSetupReinvestActivity
     * or to GoalSetupReviewGoalActivity.
     */
    boolean reinvest = false;

    public EditOptionalPaymentFragment() {
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Overwrites context with an attached child fragment's context. populateFields uses this field
     * when it enables update.
     */
    @Override
    public void onAttachFragment(@NonNull @NotNull Fragment childFragment) {
        this.context = childFragment.getContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Any failure in the show listener, including the cast of getContext to Activity, is
        // caught and printed, leaving the sheet at its default height and state.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                try {
                    // Let the sheet wrap its content and open it fully expanded
                    FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(com.talvaren.android.R.id.design_bottom_sheet);
                    BottomSheetBehavior behaviour = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    if (layoutParams != null) {
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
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
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_optional_payment, container, false);
        repository = RestRepository.getInstance();

        try {
            imgClose = rootView.findViewById(com.talvaren.android.R.id.im_close);
            back = rootView.findViewById(com.talvaren.android.R.id.ivBack);
            back.setOnClickListener(new EditOptionalPaymentBackClickListener(this));
            stepIcon = rootView.findViewById(R.id.common_step_icon);
            tvHeader = rootView.findViewById(R.id.tvHeader1);
            etHeaderOH4 = rootView.findViewById(R.id.etHeaderOH4);

            update = rootView.findViewById(R.id.update);

            populateFields();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            imgClose.setOnClickListener(this);
            update.setOnClickListener(this);
            // Attached only after populateFields has set the text, so the prefilled amount does
            // not trigger it.
            etHeaderOH4.addTextChangedListener(new HeaderAmountWatcher(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after populateFields, so update starts disabled even when populateFields enabled it
        // for a prefilled payment.
        AppUtils.disableTextView(getContext(),update);
        update.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
        return rootView;
    }

    /**
     * With no arguments, data is null, reinvest is false and the field shows the "₹ 0"
     * placeholder.
     */
    private void populateFields() {
        try {
            data = (getArguments() != null ?
                    (GoalSetupData) getArguments().getSerializable("response_data") : null);
            reinvest = getArguments() != null && getArguments().getBoolean("reinvest");
            stepIcon.setVisibility(View.INVISIBLE);
            try {
                stepIcon.setImageResource(R.drawable.ic_edit_sip_step_1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvHeader.setText("Edit one time payment");
            if (data != null && data.getOneTimePayment() != null)
            {
                // The stored payment is turned into text with String.valueOf before formatting,
                // then shown with a ₹ prefix and no space.
                etHeaderOH4.setText("₹" + AppUtils.formatCurrency(String.valueOf(data.getOneTimePayment())));
                AppUtils.enableButton(context, update);
                update.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
            }
            else {
                // If this text is submitted unchanged, it strips to " 0", which is neither empty
                // nor "0". saveOneTimePayment therefore parses it (Double.valueOf ignores
                // surrounding spaces) and sends a payment of 0.
                etHeaderOH4.setText("₹ 0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update logs a MixpanelEvents section status and starts the recalculation; nothing is saved
     * until the result reaches onError2. Exceptions, such as a null data in saveOneTimePayment,
     * are printed and the sheet stays open.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case com.talvaren.android.R.id.im_close:
                    dismiss();
                    break;
                case R.id.update:
                    MixpanelEvents.trackSectionStatus(getActivity(), "update", "EditOptionalPaymentFragment", true);
                    saveOneTimePayment();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the calculate request from data. Fields that data lacks are left unset on the
     * GoalSummary rather than sent as defaults.
     */
    private void saveOneTimePayment() {
        final RestRepository repository = this.repository;
        JsonArray jsonWChanges = new JsonArray();
        // Only target_value is requested as an output, and onError2 later reads it from the result
        // values.
        jsonWChanges.add("target_value");

        goal2.GoalSummary goalSummary = new goal2.GoalSummary();
        if (data.getStartDate() != null) {
            // Only the text before the first space is kept, so a date followed by a time part is
            // sent as the date alone.
            goalSummary.setStartDate(data.getStartDate().split(" ")[0]);
        }
        if (data.getGoalCategory() != null) {
            goalSummary.setGoalCategory(data.getGoalCategory());
        }
        if (data.getEndDate() != null) goalSummary.setEndDate(data.getEndDate().split(" ")[0]);
        // A step-up of null or 0.0 is left out of the request.
        if (data.getStepup() != null && data.getStepup() != 0.0)
            goalSummary.setStepUp(data.getStepup());

        // Trims outer spaces, then removes commas and the ₹ sign; an empty or "0" result leaves
        // the payment unset. For example, "₹1,50,000" becomes "150000".
        if (!etHeaderOH4.getText().toString().trim().replace(",", "").replace("₹", "").equals("") &&
                !etHeaderOH4.getText().toString().trim().replace(",", "").replace("₹", "").equals("0")) {
            // Fractions are dropped by longValue: "1500.75" is parsed to 1500.75 and sent as 1500.
            goalSummary.setOneTimePayment(Double.valueOf(etHeaderOH4.getText().toString().trim().replace(",", "").replace("₹", "")).
                    longValue());
        }

        if (data.getMonthlyPayment() != null) {
            // The monthly payment is also cut to a whole number by longValue.
            goalSummary.setMonthlyPayment(data.getMonthlyPayment().longValue());
        }
        // Expected return is the percentage turned into a fraction. It comes from the first risk
        // object's portfolio average when present; otherwise, when the risk list is empty or null,
        // from data's text average unless that is the literal "null". An average of 12 is sent as
        // 0.12. A non-empty list whose first entry has no portfolio average sends no expected
        // return.
        if (data.getRiskObject() != null && data.getRiskObject().size() > 0 && data.getRiskObject().get(0).getRiskObjectPortfolio() != null && data.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() != null) {
            goalSummary.setExpectedReturn(Double.valueOf(data.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn().doubleValue()) / 100);
        } else if (data != null && data.getRiskObject() != null && data.getRiskObject().size() <= 0 && data.getAverageReturn() != null && !data.getAverageReturn().equals("null")) {
            goalSummary.setExpectedReturn(Double.valueOf(data.getAverageReturn()) / 100);
        } else if (data != null && data.getRiskObject() == null && data.getAverageReturn() != null && !data.getAverageReturn().equals("null")) {
            goalSummary.setExpectedReturn(Double.valueOf(data.getAverageReturn()) / 100);
        }

        goalSummary.setTimezoneArea(AppDateUtils.getDeviceTimeZoneId());
        goalSummary.setOutputValues(jsonWChanges);
        // Gson turns the summary into the JsonObject body, and this fragment is passed as the
        // ApiCallback for the call.
        repository.calculateTargets(this, (JsonObject) (new Gson()).toJsonTree(goalSummary));
    }

    /**
     * Called only from onError2's non-reinvest branch after a target is accepted. It copies
     * target_amount and tv_without_stepup into data and stores the typed payment as text with
     * commas and ₹ removed ("0.0" when empty). It then publishes data to
     * GoalSetupReviewGoalActivity and updates that screen's payment label before dismissing.
     */
    private void applyPaymentToGoal() {
        try {
            // target_amount holds the JSON text of target_value, for example "2500000.5", which
            // Double.valueOf parses back to a number.
            if (target_amount != null) data.setTargetValue(Double.valueOf(target_amount));
            if (tv_without_stepup != null) data.setTvWithoutStepup(tv_without_stepup);
            if (etHeaderOH4.getText().toString().trim().replace(",", "").replace("₹", "").equals("")) {
                data.setOneTimePayment(String.valueOf(0.0));
            } else {
                data.setOneTimePayment(etHeaderOH4.getText().toString().trim().replace(",", "").replace("₹", ""));
            }
            if (!reinvest) {
                GoalSetupReviewGoalActivity.data = data;
            }

            if (!reinvest) {
                GoalSetupReviewGoalActivity.one_time_payment_amount.setText("₹" + AppUtils.formatCurrency(data.getOneTimePayment()));
            }
            dismiss();
            } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String TAG, String response) {
        try {
            switch (response) {
                case "v1/slider/":
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calculate-targets results are handled here, not only errors, since onComplete takes no
     * action. A null object or any other url is ignored. Any exception, such as a failed cast to
     * GoalCalculateResponse, is printed.
     */
    @Override
    public void onError2(Object lpErrorResponse, String url) {
        try {
            if (lpErrorResponse != null) {
                switch (url) {
                    case "v3/calculate/targets/":
                        // A result flagged as an error shows the target-amount error sheet and
                        // changes nothing else, so the payment is not saved.
                        if (((GoalCalculateResponse) lpErrorResponse).getData() != null && (((GoalCalculateResponse) lpErrorResponse).getData().getResult() != null &&
                                (((GoalCalculateResponse) lpErrorResponse).getData().getResult().isError()))) {
                            if (!errorBottomSheetFragment.isAdded()) {
                                errorBottomSheetFragment.setCancelable(true);
                                errorBottomSheetFragment.show(requireActivity().getSupportFragmentManager(), errorBottomSheetFragment.getTag());

                                Bundle bundle = new Bundle();
                                bundle.putString("viewType", "only_content");
                                bundle.putString("content", getResources().getString(R.string.target_amount_error, "One time payment", "One time payment"));
                                bundle.putString("button_text", getResources().getString(R.string.ok));
                                errorBottomSheetFragment.setArguments(bundle);
                            }
                        } else if (((GoalCalculateResponse) lpErrorResponse).getData() != null && ((GoalCalculateResponse) lpErrorResponse).getData().getResult() != null && ((GoalCalculateResponse) lpErrorResponse).getData().getResult().getValues() != null) {
                            // values holds the computed outputs. Without target_value nothing here
                            // is updated, but the amountLength check below still runs with its
                            // previous value.
                            JsonObject toast = ((GoalCalculateResponse) lpErrorResponse).getData().getResult().getValues();
                            if (toast.has("target_value")) {
                                if (toast.has("tv_without_stepup") && !toast.get("tv_without_stepup").isJsonNull())
                                    tv_without_stepup = toast.get("tv_without_stepup").getAsDouble();
                                // String.valueOf on the JsonElement gives its JSON text, so a
                                // numeric 2500000.5 becomes "2500000.5" (9 characters).
                                // 1234567890123 (13 characters) passes the length check;
                                // 12345678901234 (14) does not.
                                target_amount = String.valueOf(toast.get("target_value"));

                                // Targets longer than 13 characters are rejected
                                if (target_amount.length() <= 13) {
                                    amountLength = false;
                                    // An accepted target is shown at once on the reinvest or
                                    // review screen, before the payment itself is saved below.
                                    if (reinvest) {
                                        GoalSetupReinvestActivity.target_v_reviewGoal.setText((char) 8377 + "" + AppUtils.formatCurrency(target_amount));
                                    } else {
                                        GoalSetupReviewGoalActivity.target_v_reviewGoal.setText((char) 8377 + "" + AppUtils.formatCurrency(target_amount));
                                    }
                                } else
                                    amountLength = true;
                            }
                            // An over-long target reuses the same error sheet and leaves the
                            // payment unsaved.
                            if (amountLength) {
                                if (!errorBottomSheetFragment.isAdded()) {
                                    errorBottomSheetFragment.setCancelable(true);
                                    errorBottomSheetFragment.show(requireActivity().getSupportFragmentManager(), errorBottomSheetFragment.getTag());

                                    Bundle bundle = new Bundle();
                                    bundle.putString("viewType", "only_content");
                                    bundle.putString("content", getResources().getString(R.string.target_amount_error, "One time payment", "One time payment"));
                                    bundle.putString("button_text", getResources().getString(R.string.ok));
                                    errorBottomSheetFragment.setArguments(bundle);
                                }
                            } else {
                                // The reinvest path writes the typed payment (commas and ₹
                                // removed) and the new target into GoalSetupReinvestActivity's
                                // static data, refreshes that screen's payment label and dismisses
                                // the sheet.
                                if (reinvest) {
                                    GoalSetupReinvestActivity.data.setOneTimePayment(etHeaderOH4.getText().toString().trim().replace(",", "").replace("₹", ""));
                                    GoalSetupReinvestActivity.data.setTargetValue(Double.valueOf(target_amount));
                                    GoalSetupReinvestActivity.one_time_payment_amount.setText("₹" + AppUtils.formatCurrency(data.getOneTimePayment()));
                                    dismiss();
                                } else {
                                    applyPaymentToGoal();
                                }
                                }
                            }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
