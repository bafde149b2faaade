/*
 * Shows a bottom sheet where the user enters an amount to save and a target date for a marriage
 * fund goal, then submits it to the goal calculator endpoint. onCreate reads the goal id, screen,
 * goal name and display date from the arguments. onCreateView binds the views, prefills them from
 * a passed GoalData when a "screen" argument exists, and attaches one shared click listener and
 * the amount text watcher. Those listeners call back into updateNextButton and submitGoal and
 * reach the fields through the static accessors. The server's reply arrives in onError2, which
 * closes the open marriage fund sheets and opens the details sheet with the result.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_marraige_fund;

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
import com.talvaren.android.common_for_app.HintFocusListener;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import app.goal.GoalData;
import app.goal.GoalResponse;
import app.goal.form.SavingGoalForm;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class MarriageFundDataSheet extends BottomSheetDialogFragment implements ApiCallback {
    View rootView;
    private RestRepository repository;
    ConstraintLayout form;
    ImageView imgClose;
    MaterialButton next;
    /**
     * Goal category sent with the form; it is taken from the arguments and replaced by the
     * category of prefilled data.
     */
    String goalId;
    /**
     * Display form of the target date; it is set from the arguments or by the date listener and
     * passed on to the details sheet.
     */
    String fullDate;
    String goalName;
    String screen;
    /**
     * Amount parsed from the field at submission.
     */
    int currentValue;
    /**
     * Last date picked, so that the next picker dialog opens on it; it stays null until a date is
     * chosen.
     */
    DatePicker previousDatePicker;
    DebouncedClickListener onSingleClickListener;
    private TextInputLayout tilHowMuchSaveValue, tilNeedYear;
    private TextInputEditText edHowMuchSaveValue, edNeedYear ;
    int index = 0;
    public final static int DEFAULT_INDEX = 0;
    /**
     * Target date as "month, year", sent as the target year; it is set from prefilled data or by
     * the date listener.
     */
    String date;
    private DatePickerDialog datePicker;
    /**
     * GoalData read from the arguments when prefilling, later replaced by the server's reply.
     */
    GoalData updatedData;
    Context context;

    // Accessors used by the sheet's click, date and text listeners
    public static DatePickerDialog getDatePicker(MarriageFundDataSheet sheet) {
        return sheet.datePicker;
    }

    public static TextInputEditText getEdHowMuchSaveValue(MarriageFundDataSheet sheet) {
        return sheet.edHowMuchSaveValue;
    }

    public static TextInputEditText getEdNeedYear(MarriageFundDataSheet sheet) {
        return sheet.edNeedYear;
    }

    public static void setDatePicker(MarriageFundDataSheet sheet, DatePickerDialog datePicker) {
        sheet.datePicker = datePicker;
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // The date picker dialog is built with the context kept here.
        this.context=context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // On show, the sheet container is set to wrap its content and forced to the expanded
        // state, so the form opens fully rather than collapsed.
        dialog.setOnShowListener(dialog1 -> {
            AppCompatDialog d = (BottomSheetDialog) dialog1;
            try {
                FrameLayout bottomSheet1 = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior mBehavior = BottomSheetBehavior.from(bottomSheet1);
                ViewGroup.LayoutParams layoutParams = bottomSheet1.getLayoutParams();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) MarriageFundDataSheet.this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                if (layoutParams != null) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                bottomSheet1.setLayoutParams(layoutParams);
                mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return dialog;
    }

    public MarriageFundDataSheet() {

    }

    @Override
    public void onAttachFragment(@NonNull @NotNull Fragment context) {
        // Called when a child fragment attaches; the stored context is then taken from that child.
        this.context = context.getContext();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame style and theme have to be set here, before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, com.talvaren.android.R.style.CustomBottomSheetDialogTheme);
        try {
            // Each argument is optional; a missing key leaves its field null.
            if (getArguments() != null) {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goal_calculator_marraige_fund_data, container, false);
        // submitGoal reads the repository from this field, so it has to be set before any click.
        repository = RestRepository.getInstance();
        form = rootView.findViewById(com.talvaren.android.R.id.form);
        imgClose = rootView.findViewById(com.talvaren.android.R.id.im_close5);
        next = rootView.findViewById(com.talvaren.android.R.id.nextGoalCalculator);
        tilHowMuchSaveValue = rootView.findViewById(com.talvaren.android.R.id.tilHowMuchSaveValue);
        tilNeedYear = rootView.findViewById(com.talvaren.android.R.id.tilNeedYear);
        edNeedYear = rootView.findViewById(com.talvaren.android.R.id.edNeedYear);
        edHowMuchSaveValue = rootView.findViewById(com.talvaren.android.R.id.edHowMuchSaveValue);
        tilHowMuchSaveValue = rootView.findViewById(com.talvaren.android.R.id.tilHowMuchSaveValue);
        tilNeedYear = rootView.findViewById(com.talvaren.android.R.id.tilNeedYear);
        AppUtils.attachFocusValidation(edHowMuchSaveValue, tilHowMuchSaveValue);
        AppUtils.attachFocusClearListener(edNeedYear, tilNeedYear);
        try {
            // The floating hint is shown only when the amount already has text.
            tilHowMuchSaveValue.setHintEnabled(edHowMuchSaveValue.getText().toString().trim().length() > 0);
            edHowMuchSaveValue.setOnFocusChangeListener(new HintFocusListener(edHowMuchSaveValue, tilHowMuchSaveValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This check runs before the prefill, so Next starts disabled when the fields are empty.
        updateNextButton();
        // A "screen" argument marks an existing goal: the fields are filled from "response_data"
        // and Next is enabled.
        if (getArguments() != null && getArguments().containsKey("screen")) {
            try {
                updatedData = getArguments() != null ? (GoalData) getArguments().getSerializable("response_data") : null;
                if (updatedData != null) {
                    if (updatedData.getGoalCategory() != null) {
                        goalId = updatedData.getGoalCategory();
                    }
                    if (Double.valueOf(updatedData.getTargetSaving()) != null) {
                        // The saved amount carries the ₹ prefix that updateNextButton and
                        // submitGoal strip before parsing.
                        edHowMuchSaveValue.setText("₹" + AppUtils.formatIndianNumber(String.valueOf(updatedData.getTargetSaving())));
                    }
                    try {
                        if (updatedData.getTargetYear() != null) {
                            // The saved target year comes in "MMM, yyyy" form and is stored as
                            // "MM, yyyy" in date, the value sent at submission.
                            date = AppUtils.convertDateFormat(updatedData.getTargetYear(), "MMM, yyyy", "MM, yyyy");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The visible date comes from the fullDate argument, not from the GoalData.
                if (getArguments() != null &&  getArguments().containsKey("fullDate") && getArguments().getString("fullDate") !=null) {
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

            // Next is enabled directly, without the checks in updateNextButton; the next edit or
            // date pick rechecks it.
            next.setBackgroundTintList(getResources().getColorStateList(R.color.bg_0461E5));
            next.setTextColor(getResources().getColor(com.talvaren.android.R.color.color_FFFFFFFF));
            next.setEnabled(true);
            next.setClickable(true);
        }
        try {
            // One listener instance serves all four views and dispatches by view id.
            onSingleClickListener = new MarriageFundClickListener2(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            edNeedYear.setOnClickListener(onSingleClickListener);
            edHowMuchSaveValue.setOnClickListener(onSingleClickListener);
            imgClose.setOnClickListener(onSingleClickListener);
            next.setOnClickListener(onSingleClickListener);
            // The watcher is added after the prefill, so setting the saved amount above does not
            // trigger reformatting.
            edHowMuchSaveValue.addTextChangedListener(new AmountTextWatcher(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;

    }

    /**
     * Enables Next only when both fields have text and the amount, with commas and ₹ removed, is
     * not zero. For example, "₹0" and "00" disable it and "₹150,000" enables it. An amount too
     * large for an int throws in parseInt and is caught, which leaves the button as it was.
     */
    public final void updateNextButton() {
        try {
            if (edNeedYear.getText().toString().trim().equals("") || edHowMuchSaveValue.getText().toString().trim().equals("")) {
                AppUtils.disableTextView(requireActivity(), next);
                next.setTextColor(getResources().getColor(com.talvaren.android.R.color.color_FFFFFFFF));
                next.setEnabled(false);
                next.setClickable(false);
            } else if (edHowMuchSaveValue.getText().toString().trim().replace(",", "").replace("₹", "").equals("0")) {
                AppUtils.disableTextView(requireActivity(), next);
                next.setTextColor(getResources().getColor(com.talvaren.android.R.color.color_FFFFFFFF));
                next.setEnabled(false);
                next.setClickable(false);
            } else {
                // Catches zero written with leading zeros, such as "000", which the string check
                // above misses.
                if (Integer.parseInt(edHowMuchSaveValue.getText().toString().trim().replace(",", "").replace("₹", "")) == 0) {
                    AppUtils.disableTextView(requireActivity(), next);
                    next.setTextColor(getResources().getColor(com.talvaren.android.R.color.color_FFFFFFFF));
                    next.setEnabled(false);
                    next.setClickable(false);
                } else {
                    next.setBackgroundTintList(getResources().getColorStateList(R.color.bg_0461E5));
                    next.setTextColor(getResources().getColor(com.talvaren.android.R.color.color_FFFFFFFF));
                    next.setEnabled(true);
                    next.setClickable(true);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the goal form from the current fields and sends it; the reply comes back to this
     * fragment under the tag "v1/goal-calculator/".
     */
    public static void submitGoal(MarriageFundDataSheet fragment) {
        RestRepository repository = fragment.repository;
        JsonObject body = null;
        try {
            // If the amount cannot be parsed as an int, the stack trace is printed and no request
            // is sent.
            fragment.currentValue = Integer.parseInt(fragment.edHowMuchSaveValue.getText().toString().trim().replace(",", "").replace("₹", ""));
            SavingGoalForm form = new SavingGoalForm();
            form.setGoalCategory(fragment.goalId);
            form.selectOptionOne();
            form.setTargetSaving(fragment.currentValue);
            // date holds whatever the date listener or the prefill last stored.
            form.setTargetYear(fragment.date);
            // Gson turns the form into a JSON tree that becomes the request body.
            body = (JsonObject) new Gson().toJsonTree(form);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The access token is read from the shared application data on each call.
        repository.executeRequest("v1/goal-calculator/", fragment, repository.apiInterfaceCreateGoal.calculateGoal(ApplicationData.instance.getAccessToken(), body));
    }

    @Override
    public void onComplete(String result, String haveRefreshToken) {
        try {
            // The second parameter carries the request tag. For the goal calculator request the
            // result text is shown as a toast, but only while the fragment is still added.
            switch (haveRefreshToken) {
                case "v1/goal-calculator/":

                    if (isAdded()) {
                        Toast.makeText(com.facebook.FacebookSdk.getApplicationContext(), result, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object result, String tag) {
        try {
            switch (tag) {
                case "v1/goal-calculator/":

                    // The result is cast to GoalResponse; a reply without data does nothing.
                    if (result != null && ((GoalResponse) result).getData() != null) {
                        updatedData = ((GoalResponse) result).getData();
                        FragmentManager fragmentManager = getParentFragmentManager();
                        // Every marriage fund data or details sheet in the parent manager is
                        // dismissed, this one included, before the new details sheet is shown.
                        for (int index = 0; index < fragmentManager.getFragments().size(); index++) {
                            Fragment fragment = fragmentManager.getFragments().get(index);
                            Objects.toString(fragment);

                            if (fragment instanceof MarriageFundDataSheet) {
                                ((MarriageFundDataSheet) fragment).dismiss();
                            } else if (fragment instanceof MarriageFundDetailsSheet) {
                                ((MarriageFundDetailsSheet) fragment).dismiss();
                            }
                        }
                        MarriageFundDetailsSheet bottomSheet = new MarriageFundDetailsSheet();
                        Bundle bundle = new Bundle();
                        // The details sheet receives the reply together with fullDate, goalId and
                        // goalName from this sheet.
                        bundle.putSerializable("response_data", updatedData);
                        bundle.putString("fullDate", fullDate);
                        bundle.putString("goalId", goalId);
                        bundle.putString("goalName", goalName);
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

}
