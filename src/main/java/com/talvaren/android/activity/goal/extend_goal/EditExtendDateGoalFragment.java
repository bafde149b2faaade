/*
 * Bottom-sheet dialog that lets the user pick a new end date for a goal and asks the server to
 * recalculate the goal for it. onCreateView binds the views and calls loadArguments, which reads
 * the GoalDetails and current value from the arguments and fills the date field with the old end
 * date moved three years later. Tapping the field opens a date picker; each pick updates the
 * shared date and enables the update button only when it differs from the stored end date. The
 * update button calls updateTargetDate, which builds a GoalSummary request and sends it with this
 * fragment as the callback. The response arrives in onError2, which replaces any open
 * ExtendGoalBottomSheet with a new one carrying the recalculated value and closes this sheet;
 * onComplete only shows the server message.
 */
package com.talvaren.android.activity.goal.extend_goal;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.response_pojoUtility.goal_details.GoalDetails;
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
import goal.GoalCalculateResponse;
import goal2.GoalSummary;

import java.util.Calendar;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class EditExtendDateGoalFragment extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {

    String goalCategory;
    String startDate;
    String endDate;
    String targetDate;
    String goalID;
    /**
     * currentValue comes from the "currentValue" argument; updatedTargetValue and
     * updatedTvWithoutStepup are filled from the calculate response and forwarded to the next
     * sheet.
     */
    Double targetValue,
            currentValue,
            monthlyPayment,
            expected_return,
            oneTimePayment,
            updatedTvWithoutStepup,
            updatedTargetValue;
    AppCompatImageView back;
    ConstraintLayout edit_target_date_goal;
    TextInputEditText edTargetDateEditGoal;
    ImageView imgClose;
    /**
     * targetFullDate is the text first shown in the date field, date is the end date sent in the
     * request and forwarded, and oldDate is the goal's stored end date used to detect an unchanged
     * pick.
     */
    String targetFullDate, stepUp, date, oldDate;
    Context context;
    ImageView stepIcon;
    TextView tvHeader;
    /**
     * Goal read from the "response_data" argument; updateTargetDate reads it, and onError2 writes
     * the new value without step-up back into it before passing it on.
     */
    GoalDetails data;
    /**
     * Holds the last picked year, month and day so the picker reopens on that date instead of
     * today.
     */
    DatePicker previousDatePicker;

    public static final int DEFAULT_POSITION = 0;
    private RestRepository repository;
    View rootView;
    String paymentType;
    private DatePickerDialog datePicker;
    MaterialButton updateEditSip;
    /**
     * Set to true when the response carried a one-time payment result, and passed to the next
     * sheet.
     */
    boolean isOneTimePayment = false;
    /**
     * Kept across calls: it is only reassigned when currentValue is non-null, otherwise the
     * previous total is sent again.
     */
    Double totalCurrentValue = 0.0;

    /**
     * Each attaching child fragment overwrites the stored context with its own.
     */
    @Override
    public void onAttachFragment(@NonNull @NotNull Fragment childFragment) {
        context = childFragment.getContext();
    }

    /**
     * Stored so onComplete has a context for its toast.
     */
    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the custom bottom-sheet theme is in place before onCreateDialog
        // builds the dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // On show, the sheet container is resized and fully expanded; any failure here, such as a
        // missing sheet view or a context that is not an Activity, is printed and the sheet keeps
        // its default size.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                try {
                    FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

                    ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the sheet takes the height of
                    // its content.
                    int actualHeight = -2;

                    if (params != null) {
                        params.height = actualHeight;
                    }
                    bottomSheet.setLayoutParams(params);

                    // Expanded so the whole sheet is shown at once rather than starting collapsed.
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_extend_date_goal,
            container, false);
        // Shared repository instance used by updateTargetDate to send the calculate request.
        repository = RestRepository.getInstance();
        try {
            imgClose = rootView.findViewById(R.id.im_close);
            back = rootView.findViewById(R.id.ivBack);
            stepIcon = rootView.findViewById(R.id.common_step_icon);
            tvHeader = rootView.findViewById(R.id.tvHeader1);
            edit_target_date_goal = rootView.findViewById(R.id.edit_target_date_goal);
            edTargetDateEditGoal = rootView.findViewById(R.id.edTargetDateEditGoal);
            updateEditSip = rootView.findViewById(R.id.updateEditSip);


            stepIcon.setVisibility(View.INVISIBLE);

            back.setOnClickListener(new BackClickListener(this));

            // Called only after the views are bound, because it writes into the date field and the
            // header.
            loadArguments();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // In its own try so a failure in the lookups above does not skip attaching listeners; a
        // view left null throws here and stops the listeners after it.
        try {
            imgClose.setOnClickListener(this);
            edTargetDateEditGoal.setOnClickListener(this);
            updateEditSip.setOnClickListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return rootView;
    }


    /**
     * Builds the calculate request from the goal, the total current value and the chosen date,
     * then sends it; the outcome comes back through onError2 or onComplete keyed by the request
     * path.
     */
    public final void updateTargetDate() {
        RestRepository repository = this.repository;
        JsonObject object = null;
        try {
            // Names the single output the server should compute.
            JsonArray outPutObject = new JsonArray();
            // The total is currentValue plus cash in transit, e.g. 1000.0 + 250.0 = 1250.0. When
            // cash in transit is absent, it is currentValue alone.
            if (currentValue != null && !currentValue.equals("")) {
                if (data != null && data.getCashInTransit() != null) {
                    totalCurrentValue = Double.valueOf(currentValue) + data.getCashInTransit();
                } else {
                    totalCurrentValue = Double.valueOf(currentValue);
                }
            }
            // A one-time payment goal with a total of 0.0 asks for "one_time_payment"; the same
            // goal with a total of 1250.0, or any other goal type, asks for "target_value". data
            // is used without a null check from here, so missing goal data ends in the catch
            // block.
            if (data.getTallaDexType() != null && data.getTallaDexType().equals("one_time_payment") ) {
                if(totalCurrentValue == 0){
                    outPutObject.add("one_time_payment");
                }else{
                    outPutObject.add("target_value");
                }
            } else {
                outPutObject.add("target_value");
            }
            GoalSummary goalSummary = new GoalSummary();

            if (data.getGoalCategory() != null) {
                goalSummary.setGoalCategory(data.getGoalCategory());
            }

            // Percent returns become fractions, e.g. "12" gives 0.12; the first risk object's
            // portfolio return wins, otherwise the goal's own return is used when the risk list is
            // empty or absent and the value is not the text "null". If no branch matches, no
            // expected return is set.
            if (data.getRiskObject() != null && data.getRiskObject().size() > 0 &&
                data.getRiskObject().get(0).getPortfolio() != null && data.getRiskObject().get(0).getPortfolio().getAverageReturn() != null) {

                goalSummary.setExpectedReturn(Double.valueOf(data.getRiskObject().get(0).getPortfolio().getAverageReturn()) / 100);

            } else if (data != null && data.getRiskObject() != null && data.getRiskObject().size() <= 0 &&
                data.getAverageReturn() != null && !data.getAverageReturn().equals("null")) {
                goalSummary.setExpectedReturn(Double.valueOf(data.getAverageReturn()) / 100);
            } else if (data != null && data.getRiskObject() == null &&
                data.getAverageReturn() != null && !data.getAverageReturn().equals("null")) {
                goalSummary.setExpectedReturn(Double.valueOf(data.getAverageReturn()) / 100);
            }

            // A step-up of zero or null is left out of the request.
            if (data.getStepup() != null && data.getStepup() != 0) {
                goalSummary.setStepUp(data.getStepup());
            }

            // longValue drops the fraction, e.g. 1250.75 becomes 1250.
            goalSummary.setCurrentValue(totalCurrentValue.longValue());
            // Only non-one-time-payment goals send a start date, keeping just the text before the
            // first space.
            if (data.getTallaDexType() != null && !data.getTallaDexType().equals("one_time_payment") && data.getStartDate() != null) {
                String[] startDateUpdated = data.getStartDate().split(" ");
                goalSummary.setStartDate(startDateUpdated[0]);
            }

            // Either the date picked in the dialog or the three-years-later default from
            // loadArguments.
            goalSummary.setEndDate(date);
            if (data.getTargetValue() != null) {
                goalSummary.setTargetValue(data.getTargetValue().longValue());
            }

            if (data.getTallaDexType() != null && !data.getTallaDexType().equals("one_time_payment") && data.getMonthlyPayment() != null) {
                goalSummary.setMonthlyPayment(data.getMonthlyPayment().longValue());
            }

            // Without a stored value without step-up, the target value is sent in its place.
            if (data.getTvWithoutStepUp() != null) {
                goalSummary.setTvWithoutStepup(data.getTvWithoutStepUp().longValue());
            } else {
                goalSummary.setTvWithoutStepup(data.getTargetValue().longValue());
            }

            if (data.getNextStepUpDate() != null) {
                goalSummary.setNextStepUpDate(data.getNextStepUpDate());
            }
            goalSummary.setTimeZone(AppDateUtils.getDeviceTimeZoneId());

            goalSummary.setOutputValues(outPutObject);
            object = (JsonObject) new Gson().toJsonTree(goalSummary);
        } catch (Exception e) {
            // On any exception the request body is replaced by the object this helper returns, and
            // calculateTargets below is still called with it.
            object = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        repository.calculateTargets(EditExtendDateGoalFragment.this, object);
    }

    /**
     * Must run before updateTargetDate and before any date pick, since it sets data, currentValue,
     * date and oldDate that those use.
     */
    public final void loadArguments() {
        try {
            // With no arguments data stays null, and currentValue is parsed from "0" as 0.0.
            data = getArguments() != null ? (GoalDetails) getArguments().getSerializable("response_data") : null;
            // If arguments exist but lack "currentValue", valueOf fails on null and the catch
            // skips the rest of this method.
            currentValue = Double.valueOf(getArguments() != null ? getArguments().getString("currentValue") : "0");

            if (data != null && data.getEndDate() != null) {
                // The end date is read as year-month-day from the text before the first space,
                // with a 1-based month.
                String[] endDateArray = data.getEndDate().split(" ");
                int changedYear = Integer.parseInt(endDateArray[0].split("-")[0]);
                int monthOfYear = Integer.parseInt(endDateArray[0].split("-")[1]);
                int dayOfMonth = Integer.parseInt(endDateArray[0].split("-")[2]);

                // The proposed end date is the stored one with the year raised by three, month and
                // day unchanged.
                changedYear = changedYear + 3;

                targetDate = DateUtils.formatMonthYearFromDay(changedYear, monthOfYear, dayOfMonth);
                // Built without zero padding, so month 5 is written as "5", not "05".
                date = changedYear + "-" + monthOfYear + "-" + dayOfMonth;
                targetFullDate = DateUtils.formatMonthCommaYear(changedYear, monthOfYear, dayOfMonth);
                oldDate = data.getEndDate();
            }
            // Separate try so the header is still set if the date views are missing.
            try {
                edit_target_date_goal.setVisibility(View.VISIBLE);
                edTargetDateEditGoal.setText(targetFullDate);
            } catch (Exception e) {
                e.printStackTrace();
            }

            tvHeader.setText(R.string.edit_target_date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles the parsed response for a request path; for the calculate-targets path it reads the
     * recalculated value, swaps the open ExtendGoalBottomSheet for a new one and closes this
     * sheet.
     */
    @Override
    public void onError2(Object data, String apiPath) {
        try {
            switch (apiPath) {
                case "v3/calculate/targets/":
                    if (data != null && ((GoalCalculateResponse) data).getData() != null) {
                        if (((GoalCalculateResponse) data).getData().getTargetValueData() != null && ((GoalCalculateResponse) data).getData().getTargetValueData().getResult() != null) {
                            JsonObject jsonElement = ((GoalCalculateResponse) data).getData().getTargetValueData().getResult();
                            // If both results are present, the one-time payment block runs second
                            // and its values win, leaving this flag true.
                            isOneTimePayment = false;
                            updatedTargetValue = Double.valueOf(jsonElement.get("target_value").toString());
                            // Only replaced when the key exists and is not JSON null; otherwise
                            // the value from an earlier response, or null, is kept.
                            if (jsonElement.has("tv_without_stepup")) {
                                if (!jsonElement.get("tv_without_stepup").isJsonNull()) {
                                    updatedTvWithoutStepup = jsonElement.get("tv_without_stepup").getAsDouble();
                                }
                            }

                        }
                        if (((GoalCalculateResponse) data).getData().getOneTimePaymentData() != null && ((GoalCalculateResponse) data).getData().getOneTimePaymentData().getResult() != null) {
                            JsonObject jsonElement = ((GoalCalculateResponse) data).getData().getOneTimePaymentData().getResult();
                            isOneTimePayment = true;
                            updatedTargetValue = Double.valueOf(jsonElement.get("one_time_payment").toString());
                            // For a one-time payment both fields take the same one_time_payment
                            // value.
                            updatedTvWithoutStepup = jsonElement.get("one_time_payment").getAsDouble();
                        }
                        // Closes every ExtendGoalBottomSheet in the parent manager so only the new
                        // one remains.
                        FragmentManager manager = getParentFragmentManager();
                        for (int i = 0; i < manager.getFragments().size(); i++) {
                            Objects.toString(manager.getFragments().get(i));
                            if (manager.getFragments().get(i) instanceof ExtendGoalBottomSheet) {
                                ((ExtendGoalBottomSheet) manager.getFragments().get(i)).dismiss();
                            }
                        }
                        // Written into the shared goal object before it is bundled, so the new
                        // sheet receives the updated value.
                        this.data.setTvWithoutStepUp(updatedTvWithoutStepup);

                        ExtendGoalBottomSheet modal = new ExtendGoalBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("goal_data", this.data);
                        bundle.putDouble("updatedTargetValue", updatedTargetValue);
                        bundle.putString("from", "editExtendDate");
                        bundle.putString("TargetDate", date);
                        // Sent as text, e.g. 1000.0 becomes "1000.0".
                        bundle.putString("currentValue", "" + currentValue);
                        bundle.putBoolean("isOneTimePayment", isOneTimePayment);
                        modal.setArguments(bundle);
                        modal.setCancelable(true);
                        // The new sheet is shown before this one is dismissed, using the same
                        // parent fragment manager.
                        modal.show(getParentFragmentManager(), modal.getTag());
                        dismiss();
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the server message for the calculate path and resets the one-time payment flag; no new
     * sheet is opened here.
     */
    @Override
    public void onComplete(String message, String apiPath) {
        try {
            switch (apiPath) {
                case "v3/calculate/targets/":
                    isOneTimePayment = false;
                    // The isAdded check keeps the toast from showing once the fragment has left
                    // its activity.
                    if (context != null && this.isAdded()) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Dispatches on the clicked view's id: the date field opens the picker, the close icon
     * dismisses, and the update button sends the request.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.edTargetDateEditGoal:
                    // The picker opens on today's date unless an earlier pick exists.
                    Calendar c = Calendar.getInstance();
                    int mDay = c.get(Calendar.DAY_OF_MONTH);
                    int mMonth = c.get(Calendar.MONTH);
                    int mYear = c.get(Calendar.YEAR);
                    datePicker = new DatePickerDialog(getContext(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            try {
                                // A detached DatePicker is used only to remember the picked date
                                // for the next opening.
                                previousDatePicker = new DatePicker(getActivity());
                                previousDatePicker.init(year,monthOfYear,dayOfMonth,null);
                                // The picker's month is 0-based, so one is added for display.
                                edTargetDateEditGoal.setText(DateUtils.formatMonthCommaYear(
                                    year, monthOfYear + 1, dayOfMonth));
                                date = DateUtils.formatIsoDate(year, monthOfYear, dayOfMonth);

                                // If no end date was loaded, oldDate is null, this throws, and the
                                // button state is left unchanged.
                                String[] oldDateSplit = oldDate.split(" ");
                                int oldYear = Integer.parseInt(oldDateSplit[0].split("-")[0]);
                                int oldMonth = Integer.parseInt(oldDateSplit[0].split("-")[1]);
                                int oldDay = Integer.parseInt(oldDateSplit[0].split("-")[2]);

                                String newDate = DateUtils.formatDayMonthYearSpaced(year, monthOfYear, dayOfMonth);
                                // The stored month is 1-based, so one is subtracted to match the
                                // picker's 0-based month; a stored month 5 becomes 4, the same as
                                // a pick in that month, so both strings compare equal.
                                String oldNewDate = DateUtils.formatDayMonthYearSpaced(oldYear, oldMonth-1, oldDay);
                                // The update button stays disabled while the picked date equals the current end date
                                if (newDate.equals(oldNewDate)) {
                                    AppUtils.disableButton(getContext(), updateEditSip);
                                } else {
                                    AppUtils.enableButton(getContext(), updateEditSip);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }, mYear, mMonth, mDay);
                    // Reopens on the previous pick rather than today.
                    if (previousDatePicker != null) {
                        datePicker.updateDate(previousDatePicker.getYear(), previousDatePicker.getMonth(), previousDatePicker.getDayOfMonth());
                    }
                    // The earliest selectable date is one month from now.
                    Calendar currentCal = Calendar.getInstance();
                    currentCal.add(Calendar.MONTH, 1);
                    datePicker.getDatePicker().setMinDate(currentCal.getTimeInMillis());
                    datePicker.show();
                    break;
                case R.id.im_close:
                    dismiss();
                    break;
                case R.id.updateEditSip:
                    // The tracking event is sent before the request is built.
                    MixpanelEvents.trackSectionStatus(getActivity(), "update", "EditExtendDateGoalFragment", true);
                    updateTargetDate();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
