/*
 * Bottom sheet that collects a target amount and a target date for a vacation savings goal, sends
 * them to the goal-calculator endpoint and, once data comes back, opens VacationFundDetailsSheet
 * with it. onCreate reads the goal id, screen, name and full date from the arguments. When
 * "screen" is present, the view is prefilled from a serialized GoalData and the Next button is
 * enabled straight away. Clicks, amount formatting and date picks go through the three listener
 * classes, which write fields here and call updateNextButtonState. Results arrive through the
 * ApiCallback methods keyed by endpoint path: onError2 handles returned data and onComplete shows
 * a message.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_vacation_fund;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.goal.GoalData;
import app.goal.GoalResponse;
import app.goal.form.SavingGoalForm;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class VacationFundFragment extends BottomSheetDialogFragment implements ApiCallback {
    /**
     * Month-and-year string sent as the target year; it is set by DateSetListener or converted
     * from prefilled GoalData.
     */
    String date;
    MaterialButton next;
    View rootView;
    ImageView imgClose;
    private DatePickerDialog datePicker;
    Context context;
    ConstraintLayout form;
    private TextInputEditText edNeedYear, edHowMuchSaveValue;
    String screen;
    /**
     * Amount parsed in submitGoal just before the request is built.
     */
    int currentValue;
    private TextInputLayout tilNeedYear, tilHowMuchSaveValue;
    /**
     * Comes from the "goalId" argument, is replaced by the prefilled data's goal category when
     * present, and is sent as the goal category.
     */
    String goalId;
    private RestRepository repository;
    int counter = 0;
    /**
     * fullDate comes from the arguments or from DateSetListener and is passed on to the details
     * sheet.
     */
    String goalName, fullDate;
    /**
     * Holds the prefilled data at first, then the data from the latest calculator response.
     */
    GoalData updatedData;
    DebouncedClickListener onSingleClickListener;
    /**
     * Null until a date has been picked; it only stores the last chosen year, month and day.
     */
    DatePicker previousDatePicker;
    public static final int ZERO_ARG = 0;

    /**
     * These static accessors let the listener classes in this package reach the private views and
     * dialog.
     */
    public static DatePickerDialog getDatePicker(VacationFundFragment fragment) {
        return fragment.datePicker;
    }

    public static TextInputEditText getEdHowMuchSaveValue(VacationFundFragment fragment) {
        return fragment.edHowMuchSaveValue;
    }

    public static TextInputEditText getEdNeedYear(VacationFundFragment fragment) {
        return fragment.edNeedYear;
    }

    public static void setDatePicker(VacationFundFragment fragment, DatePickerDialog datePicker) {
        fragment.datePicker = datePicker;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goal_calculator_vacation_fund_data, container, false);
        repository = RestRepository.getInstance();
        imgClose = rootView.findViewById(R.id.im_close5);
        form = rootView.findViewById(R.id.form);
        next = rootView.findViewById(R.id.nextGoalCalculator);
        edNeedYear = rootView.findViewById(R.id.edNeedYear);
        edHowMuchSaveValue = rootView.findViewById(R.id.edHowMuchSaveValue);
        tilNeedYear = rootView.findViewById(R.id.tilNeedYear);
        tilHowMuchSaveValue = rootView.findViewById(R.id.tilHowMuchSaveValue);
        AppUtils.attachFocusValidation(edHowMuchSaveValue, tilHowMuchSaveValue);
        AppUtils.attachFocusClearListener(edNeedYear, tilNeedYear);
        // Evaluated before any prefill, so an empty form starts with Next disabled.
        updateNextButtonState();
        if (getArguments() != null && getArguments().containsKey("screen")) {
            try {
                // "response_data" must hold a GoalData; any other type throws and is caught below,
                // which skips the rest of the prefill.
                updatedData = (getArguments() == null) ? null : (GoalData) getArguments().getSerializable("response_data");
                if (updatedData != null && updatedData.getGoalCategory() != null) {
                    goalId = updatedData.getGoalCategory();
                }
                if (updatedData != null && Double.valueOf(updatedData.getTargetSaving()) != null) {
                    // The watcher is not attached yet, so this text is formatted by AppUtils and
                    // is not reformatted by AmountTextWatcher.
                    edHowMuchSaveValue.setText("₹" + AppUtils.formatIndianNumber(String.valueOf(updatedData.getTargetSaving())));
                }
                // A separate try, so a failed month-year conversion leaves date unset without
                // stopping the rest of the prefill.
                try {
                    if (updatedData != null && updatedData.getTargetYear() != null) {
                        date = AppUtils.convertMonthYearFormat(updatedData.getTargetYear());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The date field shows the "fullDate" argument, not the year inside GoalData.
                if (getArguments() != null && getArguments().containsKey("fullDate") && getArguments().getString("fullDate") != null) {
                    edNeedYear.setText(getArguments().getString("fullDate"));
                }
                if (edHowMuchSaveValue.getText().toString().trim().length() > 0) {
                    tilHowMuchSaveValue.setHintEnabled(true);
                }
                if (edNeedYear.getText().toString().trim().length() > 0) {
                    tilNeedYear.setHintEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // In prefill mode Next is enabled whatever the fields hold; later edits and date picks
            // re-evaluate it through updateNextButtonState.
            next.setBackgroundTintList(getResources().getColorStateList(R.color.bg_0461E5));
            next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
            next.setEnabled(true);
            next.setClickable(true);
        }
        try {
            // One listener serves all four views and picks the action by view id.
            onSingleClickListener = new VacationFundClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            edNeedYear.setOnClickListener(onSingleClickListener);
            edHowMuchSaveValue.setOnClickListener(onSingleClickListener);
            imgClose.setOnClickListener(onSingleClickListener);
            next.setOnClickListener(onSingleClickListener);
            // Added last, so the prefilled amount above does not pass through the watcher.
            edHowMuchSaveValue.addTextChangedListener(new AmountTextWatcher(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // When the dialog shows, the sheet's container is set to wrap its content and the sheet is
        // fully expanded instead of opening collapsed.
        dialog.setOnShowListener(dialog1 -> {
            // Assumes the dialog from the superclass is a BottomSheetDialog; a failed lookup
            // inside the try is only printed.
            AppCompatDialog d = (BottomSheetDialog) dialog1;
            try {
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(bottomSheet);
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
    public void onAttachFragment(@NonNull @NotNull Fragment childFragment) {
        // Replaces the stored context with the child fragment's context whenever a child fragment
        // is attached.
        context = childFragment.getContext();
    }


    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // Kept for building the date picker dialog in VacationFundClickListener.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here, before the dialog is created, so that onCreateDialog uses it.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
        try {
            if (getArguments() != null) {
                // Read without a key check; getString gives null when "goalId" is absent.
                goalId = getArguments().getString("goalId");
            }
            if (getArguments() != null && getArguments().containsKey("screen")) {
                screen = getArguments().getString("screen");
            }
            if (getArguments() != null && getArguments().containsKey("goalName")) {
                goalName = getArguments().getString("goalName");
            }
            if (getArguments() != null && getArguments().containsKey("fullDate")) {
                fullDate = getArguments().getString("fullDate");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables Next only when both fields are non-blank and the amount, with commas and the rupee
     * sign removed, is neither the string "0" nor an integer equal to zero. For example, "₹1,500"
     * becomes 1500 and enables it, while "₹00" passes the string test but parses to 0 and disables
     * it. Digits beyond int range, such as "₹3,000,000,000", throw in parseInt; the catch then
     * leaves the button unchanged.
     */
    public void updateNextButtonState() {
        try {
            if (!edNeedYear.getText().toString().trim().equals("") && !edHowMuchSaveValue.getText().toString().trim().equals("") && !edHowMuchSaveValue.getText().toString().trim().replace(",", "").replace("₹", "").equals("0")) {
                if ((Integer.parseInt(edHowMuchSaveValue.getText().toString().trim().replace(",", "").replace("₹", ""))) == ZERO_ARG) {
                    AppUtils.disableTextView(requireActivity(), next);
                    next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                    next.setEnabled(false);
                    next.setClickable(false);
                } else {
                    next.setBackgroundTintList(getResources().getColorStateList(R.color.bg_0461E5));
                    next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                    next.setEnabled(true);
                    next.setClickable(true);
                }
            } else {
                AppUtils.disableTextView(requireActivity(), next);
                next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                next.setEnabled(false);
                next.setClickable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError2(Object response, String status) {
        // For a goal-calculator response with data, this closes every VacationFundFragment and
        // VacationFundDetailsSheet in the parent manager, including this sheet, then shows a new
        // details sheet carrying the result, goal id, name and full date. Other statuses are
        // ignored.
        try {
            switch (status) {
                case "v1/goal-calculator/":
                    if (response != null && ((GoalResponse) response).getData() != null) {
                        updatedData = ((GoalResponse) response).getData();
                        FragmentManager manager = getParentFragmentManager();
                        for (int i = 0; i < manager.getFragments().size(); i++) {
                            Objects.toString(manager.getFragments().get(i));
                            if (manager.getFragments().get(i) instanceof VacationFundFragment) {
                                ((VacationFundFragment) manager.getFragments().get(i)).dismiss();
                            } else if (manager.getFragments().get(i) instanceof VacationFundDetailsSheet) {
                                ((VacationFundDetailsSheet) manager.getFragments().get(i)).dismiss();
                            }
                        }
                        VacationFundDetailsSheet bottomSheet = new VacationFundDetailsSheet();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("response_data", updatedData);
                        bundle.putString("goalId", goalId);
                        bundle.putString("goalName", goalName);
                        bundle.putString("fullDate", fullDate);
                        bottomSheet.setCancelable(true);
                        bottomSheet.show(getParentFragmentManager(), bottomSheet.getTag());
                        bottomSheet.setArguments(bundle);
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //Error Listeners
    @Override

    public void onComplete(String t, String status) {
        // For goal-calculator calls, shows the text t as a short toast, but only while this
        // fragment is still added; other statuses are ignored.
        try {
            switch (status) {
                case "v1/goal-calculator/":
                    if (isAdded()) {
                        Toast.makeText(com.facebook.FacebookSdk.getApplicationContext(), t, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request body from the current amount and date and sends it. The request is not
     * sent if building the body throws.
     */
    public static void submitGoal(VacationFundFragment fragment) {
        // Reads the repository set in onCreateView, so this must run after the view is created.
        RestRepository repository = fragment.repository;
        JsonObject jsonObject;
        try {
            // Parsed with the same stripping as updateNextButtonState. Values beyond the int range
            // throw here and the request is not sent.
            fragment.currentValue = Integer.parseInt(fragment.edHowMuchSaveValue.getText().toString().trim().replace(",", "").replace("₹", ""));
            SavingGoalForm data = new SavingGoalForm();
            data.setGoalCategory(fragment.goalId);
            data.selectOptionOne();
            data.setTargetSaving(fragment.currentValue);
            // date comes from DateSetListener or from the prefilled GoalData.
            data.setTargetYear(fragment.date);
            Gson myCustomGson = new Gson();
            // The form's Gson tree becomes the JSON request body.
            jsonObject = (JsonObject) myCustomGson.toJsonTree(data);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // This fragment is the callback, so the reply comes back through onError2 or onComplete
        // under this same path string.
        repository.executeRequest("v1/goal-calculator/", fragment, repository.apiInterfaceCreateGoal.calculateGoal(ApplicationData.instance.getAccessToken(), jsonObject));
    }
}
