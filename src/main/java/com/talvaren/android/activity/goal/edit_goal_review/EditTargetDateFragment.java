/*
 * A bottom sheet that edits a goal's target date, gets a new target value for that date and writes
 * both back into the goal review screens. onCreateView finds the views and calls loadGoalData,
 * which reads the GoalSetupData and the reinvest flag from the arguments and fills the date field.
 * Tapping the field opens a DatePickerDialog; its callback stores the pick in date and enables
 * Update only when the pick differs from oldDate. Update validates with AppUtils.isAmountTooLarge,
 * then requestTargetCalculation posts a GoalSummary through RestRepository. The reply for
 * "v3/calculate/targets/" is read in onError2, which either shows an error sheet or writes the
 * date and amount into static fields of GoalSetupReinvestActivity or GoalSetupReviewGoalActivity
 * and dismisses.
 */
package com.talvaren.android.activity.goal.edit_goal_review;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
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
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import goal2.GoalSummary;
import goal.GoalCalculateResponse;

/**
 * Implements ApiCallback so that the calculateTargets request made with this instance reports back
 * through onComplete and onError2 below.
 */
public class EditTargetDateFragment extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {
    Context context;
    ImageView imgClose;
    View rootView;
    TextInputEditText edTargetDateEditGoal;
    ImageView stepIcon;

    /**
     * Holds the JSON text of target_value from the last calculation reply, and applyTargetChanges
     * parses it back to a double.
     */
    String target_amount;
    String targetDate;
    String targetFullDate;//date in dd MMM, yyyy format
    String oldDate;//original date before editing
    String date;//date in yyyy-mm-dd format
    /**
     * Set only when a reply carries a non-null tv_without_stepup, so a later reply without it
     * leaves the earlier value in place.
     */
    Double tv_without_stepup;
    GoalSetupData data;
    AppCompatImageView back;
    TextView tvHeader;
    MaterialButton update;
    private DatePickerDialog datePicker;
    /**
     * Holds the last date chosen in the picker, so that reopening the dialog starts from that pick
     * instead of from targetFullDate.
     */
    DatePicker previousDatePicker;
    /**
     * Becomes true when the returned target value text is longer than 13 characters, and then the
     * error sheet is shown instead of saving.
     */
    boolean amountLength = false;
    private RestRepository repository;
    /**
     * Used for errors from the calculation reply, while errorBottomSheetFragment2 is used for the
     * validation error raised on Update. Each instance is checked with isAdded before it is shown.
     */
    FilterBottomSheet errorBottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet errorBottomSheetFragment2 = new FilterBottomSheet();
    /**
     * Read from the "reinvest" argument, and it decides whether the reply updates
     * GoalSetupReinvestActivity or GoalSetupReviewGoalActivity.
     */
    boolean reinvest = false;
    /**
     * Number of months from today to date. Values under 12 turn step-up off, both in the request
     * and in the SIP display.
     */
    int durationStepup = 0;

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // When the dialog is shown, the sheet's height is set to WRAP_CONTENT and its state to
        // expanded, so the whole form opens without dragging. Any failure here, such as a context
        // that is not an Activity, is printed and leaves the sheet's default behaviour.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog1;
            try {
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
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
        });
        return dialog;
    }

    @Override
    public final void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // Kept so that later work can use the host's context, for example the step-up code that
        // passes context to AppUtils.
        this.context = context;
    }

    @Override
    public final void onAttachFragment(@NonNull @NotNull Fragment fragment) {
        // When a child fragment attaches, context is replaced with that child's context.
        context = fragment.getContext();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before onCreateDialog builds the dialog, so that the frameless
        // style and the custom theme take effect.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment places the view itself.
        rootView = inflater.inflate(R.layout.fragment_edit_target_date, container, false);
        repository = RestRepository.getInstance();
        try {
            imgClose = rootView.findViewById(R.id.im_close);
            back = rootView.findViewById(R.id.ivBack);
            back.setOnClickListener(new BackButtonListener(this));
            stepIcon = rootView.findViewById(R.id.common_step_icon);
            tvHeader = rootView.findViewById(R.id.tvHeader1);
            edTargetDateEditGoal = rootView.findViewById(R.id.edTargetDateEditGoal);
            update = rootView.findViewById(R.id.update);
            // Must run after the findViewById calls above, because loadGoalData writes to
            // stepIcon, edTargetDateEditGoal, tvHeader and update.
            loadGoalData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is a separate try, so a failure while loading the goal does not stop the listeners
        // from being attached to any views that were found.
        try {
            imgClose.setOnClickListener(this);
            update.setOnClickListener(this);
            edTargetDateEditGoal.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after loadGoalData has enabled the button, so the sheet opens with Update disabled
        // until a different date is picked.
        AppUtils.disableButton(getContext(), update);
        update.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
        return rootView;

    }

    public final void loadGoalData() {
        try {
            // If there are no arguments, data is null and reinvest is false. In that case no date
            // is filled in.
            data = getArguments() != null ? (GoalSetupData) getArguments().getSerializable("response_data") : null;
            reinvest = getArguments() != null && getArguments().getBoolean("reinvest");
            // Check if the data is not null
            if (data != null && data.getEndDate() != null) {
                // Parse and format the date

                String map_date = data.getEndDate().split(" ")[0];
                // getEndDate is split on a space to drop any time part, leaving "yyyy-MM-dd". Its
                // three dash-separated parts give year, a 1-based month and day. A bad format
                // throws into the outer catch, which skips the icon and header setup below.
                int year = Integer.parseInt(map_date.split("-")[0]);
                int month = Integer.parseInt(map_date.split("-")[1]);
                int day = Integer.parseInt(map_date.split("-")[2]);

                targetDate = DateUtils.formatMonthYearFromDay(year, month, day);
                targetFullDate = DateUtils.formatDayMonthYear(year, month, day);
                // date keeps the ISO form that the request sends. oldDate keeps the full original
                // string, and the picker callback compares against it.
                date = map_date;
                oldDate = data.getEndDate();
            }
            // Hide the step icon
            stepIcon.setVisibility(View.INVISIBLE);

            try {
                edTargetDateEditGoal.setText(targetFullDate);
                // This enable is undone by the disableButton call in onCreateView that runs right
                // after loadGoalData.
                AppUtils.enableButton(getContext(), update);

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                stepIcon.setImageResource(R.drawable.ic_edit_sip_step_1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvHeader.setText("Edit target date");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Needs data to be non-null. It is called only from the Update click, after isAmountTooLarge
     * has already read data. The request asks for one output, "target_value".
     */
    public final void requestTargetCalculation() {
        RestRepository repository = this.repository;
        JsonArray outputValues = new JsonArray();
        outputValues.add("target_value");
        GoalSummary summary = new GoalSummary();
        if (data.getStartDate() != null) {
            // The start date is cut down to its date part in the same way as the end date in
            // loadGoalData.
            summary.setStartDate(data.getStartDate().split(" ")[0]);
        }
        if (data.getGoalCategory() != null) {
            summary.setGoalCategory(data.getGoalCategory());
        }
        summary.setEndDate(date);


        // A worked example: a date 11 months from today sends a step-up of 0.0, while 24 months
        // sends the goal's stored step-up.
        durationStepup = AppUtils.getMonthsBetween(AppUtils.getTodayDate(), date);

        if (data.getStepup() != null && (!data.getStepup().equals("0"))) {
            // Step-up is sent as zero for goals shorter than 12
            if (durationStepup < 12) {
                summary.setStepUp(0.0);
            } else {
                summary.setStepUp(data.getStepup());
            }
        }


        if (data.getOneTimePayment() != null) {
            // Non-SIP types always send the one-time payment, truncated by longValue, so "2500.75"
            // becomes 2500. SIP sends it only when the truncated value is not zero.
            if (!data.getTallaDexType().equalsIgnoreCase("SIP")) {
                summary.setOneTimePayment(Double.valueOf(data.getOneTimePayment()).longValue());
            } else {
                if (Double.valueOf(data.getOneTimePayment()).longValue() != 0) {
                    summary.setOneTimePayment(Double.valueOf(data.getOneTimePayment()).longValue());
                }
            }
        }

        if (data.getMonthlyPayment() != null) {
            // The monthly payment is truncated to a whole number in the same way.
            summary.setMonthlyPayment(data.getMonthlyPayment().longValue());
        }

        // The expected return is chosen in order: first the first risk object's portfolio average
        // return, then the goal's own averageReturn when the risk list is empty or missing and the
        // value is not the text "null". It is divided by 100, so 12 becomes 0.12. A non-empty risk
        // list without a portfolio return sends no expected return.
        if (data.getRiskObject() != null && data.getRiskObject().size() > 0 && data.getRiskObject().get(0).getRiskObjectPortfolio() != null && data.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn() != null) {
            summary.setExpectedReturn((Double.valueOf(data.getRiskObject().get(0).getRiskObjectPortfolio().getAverageReturn()) / 100));
        } else {
            if (data != null && data.getRiskObject() != null && data.getRiskObject().size() <= 0 && data.getAverageReturn() != null && !data.getAverageReturn().equals("null")) {
                summary.setExpectedReturn(Double.valueOf(data.getAverageReturn()) / 100);
            } else if (data != null && data.getRiskObject() == null && data.getAverageReturn() != null && !data.getAverageReturn().equals("null")) {
                summary.setExpectedReturn(Double.valueOf(data.getAverageReturn()) / 100);
            }
        }
        summary.setCurrentDate(AppDateUtils.getCurrentDate());
        summary.setOutputValues(outputValues);

        // Gson turns the summary into a JsonObject tree. Passing this as the callback routes the
        // reply to onError2 with the "v3/calculate/targets/" call type.
        repository.calculateTargets(this, (JsonObject) new Gson().toJsonTree(summary));
    }


    @Override
    public final void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.edTargetDateEditGoal) {
                Calendar.getInstance();
                // targetFullDate is parsed back from "dd MMM, yyyy" to seed the dialog. The month
                // has 1 subtracted because the picker counts from 0, so "MM" 06 becomes 5.
                int day = Integer.parseInt(AppUtils.convertDateFormat(targetFullDate, "dd MMM, yyyy", "dd"));
                int month = Integer.parseInt(AppUtils.convertDateFormat(targetFullDate, "dd MMM, yyyy", "MM")) - 1;
                int year = Integer.parseInt(AppUtils.convertDateFormat(targetFullDate, "dd MMM, yyyy", "yyyy"));
                datePicker = new DatePickerDialog(getContext(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                        try {
                            // An off-screen DatePicker serves only as a holder for the chosen
                            // year, month and day, which are reused at the next opening.
                            previousDatePicker = new DatePicker(getActivity());
                            previousDatePicker.init(selectedYear, selectedMonth, selectedDay, null);
                            // onDateSet gives a 0-based month, and DateUtils.e is given the
                            // 1-based one, hence selectedMonth + 1.
                            edTargetDateEditGoal.setText(DateUtils.formatDayMonthYear(selectedYear, selectedMonth + 1, selectedDay));
                            // date is the value that requestTargetCalculation and
                            // applyTargetChanges read, so it changes on every pick, even an
                            // unchanged one.
                            date = DateUtils.formatIsoDate(selectedYear, selectedMonth, selectedDay); //yyyy-mm-dd

                            String map_date = oldDate.split(" ")[0];
                            int year = Integer.parseInt(map_date.split("-")[0]);
                            int month = Integer.parseInt(map_date.split("-")[1]);
                            int day = Integer.parseInt(map_date.split("-")[2]);

                            // Both sides are formatted with the same display formatter, so any
                            // time part of oldDate is ignored. Picking the original day disables
                            // Update again.
                            if (DateUtils.formatDayMonthYear(selectedYear, selectedMonth + 1, selectedDay).equals(DateUtils.formatDayMonthYear(year, month, day))) {
                                AppUtils.disableButton(getContext(), update);

                                update.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                            } else {
                                AppUtils.enableButton(getContext(), update);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, year, month, day);
                // Overrides the initial day taken from targetFullDate with the last pick made in
                // this sheet.
                if (previousDatePicker != null) {
                    datePicker.updateDate(previousDatePicker.getYear(), previousDatePicker.getMonth(), previousDatePicker.getDayOfMonth());
                }

                // The earliest date the picker allows is one calendar month after now.
                Calendar calendarMinDate = Calendar.getInstance();
                calendarMinDate.add(Calendar.MONTH, +1);
                datePicker.getDatePicker().setMinDate(calendarMinDate.getTimeInMillis());
                datePicker.show();
            } else if (id == R.id.im_close) {
                dismiss();
            } else if (id == R.id.update) {
                // Records the Update click in two analytics logs before validating.
                MixpanelEvents.trackSectionStatus(getActivity(), "update", "EditTargetDateFragment", true);
                androidx.datastore.preferences.b_2.logGoalsDetailsEditSaveClick("Goals.setUpReview");
                // A true result shows the setup_error2 sheet and sends no request. The isAdded
                // check stops a second tap from showing the same sheet instance twice.
                boolean anyFieldNull = AppUtils.isAmountTooLarge(date, data.getStartDate(), data.getMonthlyPayment(),
                        data.getStepup());

                if (anyFieldNull) {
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
                    return;
                } else {
                    // Only reached when validation passes. The rest of the update happens when the
                    // reply arrives in onError2.
                    requestTargetCalculation();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing with the result. The calculation reply is handled in onError2.
     */
    @Override
    public final void onComplete(String successmsg, String CallType) {
        try {
            CallType.equals("v1/goal/get/create/update/");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, this handles both outcomes of "v3/calculate/targets/": a reply flagged
     * with isError shows the error sheet, and a reply carrying values updates the review screens.
     * The call type "v1/goal/get/create/update/" is accepted and ignored.
     */
    @Override
    public final void onError2(Object errormsg, String CallType) {
        try {
            if (CallType.equals("v1/goal/get/create/update/")) {


            } else if (CallType.equals("v3/calculate/targets/")) {
                if (((GoalCalculateResponse) errormsg) != null && ((GoalCalculateResponse) errormsg).getData() != null && ((GoalCalculateResponse) errormsg).getData().getTargetValueData() != null && ((GoalCalculateResponse) errormsg).getData().getTargetValueData().isError()) {
                    if (errorBottomSheetFragment.isAdded()) {
                        return;
                    }
                    errorBottomSheetFragment.setCancelable(true);
                    errorBottomSheetFragment.show(requireActivity().getSupportFragmentManager(), errorBottomSheetFragment.getTag());
                    Bundle bundle = new Bundle();
                    bundle.putString("viewType", "only_content");
                    bundle.putString("content", getResources().getString(R.string.target_amount_error,
                            "Target date", "Target date"));
                    bundle.putString("button_text", getResources().getString(R.string.ok));
                    errorBottomSheetFragment.setArguments(bundle);
                } else if (((GoalCalculateResponse) errormsg) != null && ((GoalCalculateResponse) errormsg).getData() != null && ((GoalCalculateResponse) errormsg).getData().getTargetValueData() != null && ((GoalCalculateResponse) errormsg).getData().getTargetValueData().getValues() != null) {
                    JsonObject responseObject = ((GoalCalculateResponse) errormsg).getData().getTargetValueData().getValues();
                    if (responseObject.has("target_value")) {
                        // String.valueOf gives the element's JSON text, so a numeric reply becomes
                        // its plain digits. That text is what the length check and parseDouble
                        // use.
                        target_amount = String.valueOf(responseObject.get("target_value"));
                        if (responseObject.has("tv_without_stepup") && !responseObject.get("tv_without_stepup").isJsonNull()) {
                            tv_without_stepup = responseObject.get("tv_without_stepup").getAsDouble();//target amount without step up
                        }

                        // A value of 14 or more characters is treated as too large. It leaves all
                        // views untouched and leads to the error sheet below.
                        if (target_amount.length() > 13) {
                            amountLength = true;
                        } else {
                            amountLength = false;
                            if (reinvest) {
                                // In the reinvest case only the amount text is set here. The date
                                // and data are written in the reinvest branch further down.
                                GoalSetupReinvestActivity.target_v_reviewGoal.setText("\u20b9" + AppUtils.formatIndianNumber(target_amount));
                            } else {
                                GoalSetupReviewGoalActivity.target_v_reviewGoal.setText("\u20b9" + AppUtils.formatIndianNumber(target_amount));
                                // Recomputed from the newly picked date, so the step-up display
                                // follows the new duration and not the one used in the request.
                                durationStepup = AppUtils.getMonthsBetween(AppUtils.getTodayDate(), date);
                                // For SIP goals, the setup card is collapsed. Under 12 months,
                                // step-up is shown as not enabled. At 12 months or more, a null or
                                // zero stored step-up is shown as not enabled, and any other value
                                // is shown as that percentage every year.
                                if (data.getTallaDexType().toUpperCase(Locale.ROOT).equals("SIP")) {
                                    GoalSetupReviewGoalActivity.setup_card.setVisibility(View.GONE);
                                    GoalSetupReviewGoalActivity.expand2.setImageResource(R.drawable.ic_arrow___down_circle);
                                    if (durationStepup < 12) {
                                        GoalSetupReviewGoalActivity.inner_card_2.setVisibility(View.GONE);
                                        GoalSetupReviewGoalActivity.setup_content.setText(R.string.not_enabled);
                                        GoalSetupReviewGoalActivity.expand2.setVisibility(View.INVISIBLE);
                                        GoalSetupReviewGoalActivity.edit_step_up_not_enable.setVisibility(View.VISIBLE);
                                    } else {
                                        GoalSetupReviewGoalActivity.inner_card_2.setVisibility(View.VISIBLE);
                                        if (data.getStepup() == null) {
                                            GoalSetupReviewGoalActivity.setup_content.setText(R.string.not_enabled);
                                            GoalSetupReviewGoalActivity.edit_step_up_not_enable.setVisibility(View.VISIBLE);
                                            GoalSetupReviewGoalActivity.expand2.setVisibility(View.INVISIBLE);
                                        } else if (data.getStepup() == 0) {
                                            GoalSetupReviewGoalActivity.setup_content.setText(R.string.not_enabled);
                                            GoalSetupReviewGoalActivity.edit_step_up_not_enable.setVisibility(View.VISIBLE);
                                            GoalSetupReviewGoalActivity.expand2.setVisibility(View.INVISIBLE);
                                        } else {
                                            GoalSetupReviewGoalActivity.edit_step_up_not_enable.setVisibility(View.GONE);
                                            GoalSetupReviewGoalActivity.expand2.setVisibility(View.VISIBLE);
                                            GoalSetupReviewGoalActivity.setup_content.setText(AppUtils.formatIndianNumber(String.valueOf(data.getStepup())) + "% every year");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Runs after either branch above. amountLength chooses between the error sheet
                    // and saving the new date.
                    if (amountLength) {
                        if (errorBottomSheetFragment.isAdded()) {
                            return;
                        }
                        errorBottomSheetFragment.setCancelable(true);
                        errorBottomSheetFragment.show(requireActivity().getSupportFragmentManager(), errorBottomSheetFragment.getTag());
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "only_content");
                        bundle.putString("content", getResources().getString(R.string.target_amount_error, "Target date", "Target date"));
                        bundle.putString("button_text", getResources().getString(R.string.ok));
                        errorBottomSheetFragment.setArguments(bundle);
                    } else if (reinvest) {
                        // The reinvest screen shows the date as "MMM, yyyy". Its static data gets
                        // the ISO end date and the parsed target value before the sheet closes.
                        GoalSetupReinvestActivity.target_date_v_reviewGoal.setText(AppUtils.convertDateFormat(date, "yyyy-MM-dd", "MMM, yyyy"));
                        GoalSetupReinvestActivity.data.setEndDate(date);
                        GoalSetupReinvestActivity.data.setTargetValue(Double.valueOf(target_amount));
                        dismiss();
                    } else {
                        applyTargetChanges();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the new end date, target value and optional tv_without_stepup into data, then
     * publishes it as GoalSetupReviewGoalActivity.data. The sheet is dismissed only when every
     * step succeeds, and any exception leaves it open.
     */
    public final void applyTargetChanges() {
        try {
            data.setEndDate(date);
            durationStepup = AppUtils.getMonthsBetween(AppUtils.getTodayDate(), date);
            // A SIP goal shorter than 12 months stores a step-up of 0.0. This matches the 0.0 that
            // requestTargetCalculation sent for the same duration.
            if (data.getTallaDexType() != null && data.getTallaDexType().equalsIgnoreCase("SIP") && durationStepup < 12) {
                data.setStepup(0.0);
            }
            // target_amount is the JSON text of the returned number, for example "1500000.0",
            // which parses directly.
            data.setTargetValue(Double.parseDouble(target_amount));
            if (tv_without_stepup != null) {
                data.setTvWithoutStepup(tv_without_stepup);
            }
            GoalSetupReviewGoalActivity.data = data;


            if (data.getEndDate() != null) {
                // The new end date has no space, so the split keeps it whole. After this,
                // targetFullDate holds ISO text instead of "dd MMM, yyyy".
                String map_date = data.getEndDate().split(" ")[0];
                targetFullDate = map_date;
                GoalSetupReviewGoalActivity.target_date_v_reviewGoal.setText(AppUtils.convertDateFormat(map_date, "yyyy-MM-dd", "dd MMM, yyyy"));
            }
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
