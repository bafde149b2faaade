/*
 * Bottom-sheet form for a dream-vehicle goal: the user picks a target date, enters the vehicle's
 * current value and chooses down or full payment, and the form posts these as a goal-calculation
 * request. onCreate reads the bundle arguments. onCreateView binds the views, fills the two
 * payment options, prefills everything when a "screen" argument marks an edit, and wires the
 * click, text and date listeners that call back into this class. updateNextButtonState keeps Next
 * enabled only while the inputs are valid. submitGoalCalculation sends the request, and onError2
 * dismisses the calculator sheets and opens a DreamVehicleFragment with the response.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_vehicle;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.data_controls.goal.goal_calculator.DreamHouseKindOfCollegeAdapter;
import com.talvaren.android.response_pojoUtility.goal_calculator.CollegeName;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import app.goal.form.InvestmentGoalForm;
import app.model.goal.GoalDetails;
import app.model.goal.GoalResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class GoalCalculatorDreamVehicleFragment extends BottomSheetDialogFragment implements ApiCallback {
    View rootView;
    ConstraintLayout form, constraintLayoutWhatAreYouSave;
    ImageView imgClose;
    MaterialButton next;
    RecyclerView recyclerCalculator;
    private RestRepository repository;
    /**
     * Off-screen holder of the last picked date, set by DreamVehicleDateSetListener; it is null
     * until a date is picked, and until then the picker opens on today.
     */
    DatePicker previousDatePicker;
    private DatePickerDialog datePicker;
    private boolean edBuyVehicleDateFocused = false;
    private boolean edCurrentVehicleValueFocused = false;
    /**
     * Set in onAttach and replaced by a child fragment's context in onAttachFragment; the date
     * picker dialog is built on it.
     */
    Context context;
    /**
     * Payment options shown by the adapter: index 0 is down payment and index 1 is full payment.
     * The adapter's lastSelectedPosition indexes into this same list.
     */
    ArrayList<CollegeName> kindOfCollegeModelArrayList = new ArrayList<>();
    private DreamHouseKindOfCollegeAdapter kindOfCollegeAdapter;
    AppCompatImageView ivBuyVehicleInfo, ivCurrentVehicleInfo;
    private TextInputLayout tilBuyVehicleDate, tilCurrentVehicleValue;
    private TextInputEditText edBuyVehicleDate, edCurrentVehicleValue;
    private TextView tvKindOfCollageGoalCalculatorDreamHouse;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Separate sheet instances for the savings info and for the price info shown through
     * showMessageSheet; each is reused across taps.
     */
    InfoBottomSheetFragment bottomSheetFragment = new InfoBottomSheetFragment();
    InfoBottomSheetFragment bottomSheetFragmentSecond = new InfoBottomSheetFragment();
    /**
     * date holds the month-year sent as the target year, and fullDate holds the day-month-year
     * shown in the date field and passed on to the result screen.
     */
    String goalId, date, fullDate, goalName;
    Double currentValue;
    /**
     * Goal loaded from "response_data" when editing, later replaced by the data in the calculation
     * reply.
     */
    GoalDetails updatedData;
    String screen;


    DebouncedClickListener onSingleClickListener;

    @Override
    public final void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // Keep a reference to the attached context only.


        this.context = context;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        // super builds the BottomSheetDialog; the show listener below runs each time the dialog is
        // shown.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
                try {
                    // Finds the sheet's container so its height can be set to wrap the form and
                    // the sheet opens fully expanded, showing the whole form without a drag. A
                    // missing container or a context that is not an Activity throws, and the
                    // exception is only printed.
                    FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    DisplayMetrics dm = new DisplayMetrics();
                    ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    if (layoutParams != null) {
                        layoutParams.height = height;
                    }
                    bottomSheet.setLayoutParams(layoutParams);
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }


    /**
     * Called when a child fragment attaches; from then on context points at that child's context
     * instead of the host's.
     */
    @Override
    public final void onAttachFragment(@NonNull @NotNull Fragment childFragment) {
        context = childFragment.getContext();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created, for the theme to take
        // effect.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
        if (getArguments() != null) {
            // goalId is read whenever arguments exist, and Bundle.getString gives null when the
            // key is absent. In edit mode it is later overwritten by the goal's category.
            goalId = getArguments().getString("goalId");

        }
        if (getArguments() != null && getArguments().containsKey("screen")) {
            screen = getArguments().getString("screen");

        }
        if (getArguments() != null && getArguments().containsKey("goalName")) {
            goalName = getArguments().getString("goalName");

        }
        // When editing, fullDate from the arguments is shown in the date field and is passed on
        // unchanged if no new date is picked.
        if (getArguments() != null && getArguments().containsKey("fullDate")) {
            fullDate = getArguments().getString("fullDate");

        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_goal_calculator_dream_vehicle_data, container, false);
        repository = RestRepository.getInstance();
        imgClose = rootView.findViewById(R.id.im_close5);
        form = rootView.findViewById(R.id.constraintLayoutWhatAreYouSave);
        constraintLayoutWhatAreYouSave = rootView.findViewById(R.id.constraintLayoutWhatAreYouSave);
        next = rootView.findViewById(R.id.nextGoalCalculator);
        tilBuyVehicleDate = rootView.findViewById(R.id.tilBuyVehicleDate);
        edBuyVehicleDate = rootView.findViewById(R.id.edBuyVehicleDate);
        tilCurrentVehicleValue = rootView.findViewById(R.id.tilCurrentVehicleValue);
        edCurrentVehicleValue = rootView.findViewById(R.id.edCurrentVehicleValue);
        AppUtils.attachFocusValidation(edCurrentVehicleValue, tilCurrentVehicleValue);
        AppUtils.attachFocusClearListener(edBuyVehicleDate, tilBuyVehicleDate);
        recyclerCalculator = rootView.findViewById(R.id.recyclerCalculator);
        tvKindOfCollageGoalCalculatorDreamHouse = rootView.findViewById(R.id.tvKindOfCollageGoalCalculatorDreamHouse);
        ivCurrentVehicleInfo = rootView.findViewById(R.id.ivCurrentVehicleInfo);
        ivBuyVehicleInfo = rootView.findViewById(R.id.ivBuyVehicleInfo);
        try {
            // Building the adapter fills kindOfCollegeModelArrayList through
            // buildKindOfCollegeList, so this must run before the edit-mode loop below that
            // searches that list.
            kindOfCollegeAdapter = new DreamHouseKindOfCollegeAdapter(getActivity(), buildKindOfCollegeList(), new RecalculateCallback(this));
            try {
                recyclerCalculator.setHasFixedSize(true);
                recyclerCalculator.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                recyclerCalculator.setNestedScrollingEnabled(false);
                recyclerCalculator.setAdapter(kindOfCollegeAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A "screen" argument marks editing an existing goal: the fields are prefilled from the
        // "response_data" GoalDetails and Next starts enabled.
        if ((getArguments() != null) && getArguments().containsKey("screen")) {
            try {
                updatedData = (getArguments() != null) ? (GoalDetails) getArguments().getSerializable("response_data") : null;
                if (updatedData != null) {
                    if (updatedData.getGoalCategory() != null) {
                        goalId = updatedData.getGoalCategory();

                    }
                    try {
                        if (updatedData.getTargetYear() != null) {
                            // Converts the stored target year from the "MMM, yyyy" pattern to "MM,
                            // yyyy", for example Mar, 2030 to 03, 2030. If parsing fails, date
                            // keeps its previous value and the exception is printed.
                            date = AppUtils.convertDateFormat(updatedData.getTargetYear(), "MMM, yyyy", "MM, yyyy");

                        }
                    } catch (Exception parseException) {
                        parseException.printStackTrace();
                    }

                    if (getArguments() != null && getArguments().containsKey("fullDate")) {
                        if (getArguments().getString("fullDate") != null) {
                            edBuyVehicleDate.setText(getArguments().getString("fullDate"));
                        }

                    }
                    if (getArguments() != null && getArguments().containsKey("screen")) {
                        for (int i = 0; i < kindOfCollegeModelArrayList.size(); i++) {

                            // A savingFor of "down_payment" maps to the down-payment label and any
                            // other value maps to the full-payment label; the matching index
                            // becomes the adapter's selection.
                            String itemStar = updatedData.getSavingFor().equals("down_payment") ? getResources().getString(R.string.down_payment_text) : getResources().getString(R.string.full_payment_car_text);
                            if (kindOfCollegeModelArrayList.get(i).getCollegeName().equals(itemStar)) {
                                kindOfCollegeAdapter.lastSelectedPosition = i;
                                kindOfCollegeAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    if (Double.valueOf(updatedData.getCurrentValue()) != null) {
                        // The ₹ sign is prepended to the grouped number; updateNextButtonState and
                        // submitGoalCalculation strip it and the commas again before parsing.
                        edCurrentVehicleValue.setText("₹" + AppUtils.formatIndianNumber(String.valueOf(updatedData.getCurrentValue())));
                    }
                    if (edCurrentVehicleValue.getText().toString().trim().length() > 0) {
                        tilCurrentVehicleValue.setHintEnabled(true);
                    }
                    if (edBuyVehicleDate.getText().toString().trim().length() > 0) {
                        tilBuyVehicleDate.setHintEnabled(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Forces Next on for edit mode; updateNextButtonState at the end of this method then
            // recomputes it from the prefilled fields.
            next.setBackgroundTintList(getResources().getColorStateList(R.color.bg_0461E5));
            next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
            next.setEnabled(true);
            next.setClickable(true);
        }
        try {
            onSingleClickListener = new DreamVehicleClickListener(this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            edBuyVehicleDate.setOnClickListener(onSingleClickListener);
            edCurrentVehicleValue.setOnClickListener(onSingleClickListener);
            imgClose.setOnClickListener(onSingleClickListener);
            next.setOnClickListener(onSingleClickListener);
            constraintLayoutWhatAreYouSave.setOnClickListener(onSingleClickListener);
            ivBuyVehicleInfo.setOnClickListener(onSingleClickListener);
            ivCurrentVehicleInfo.setOnClickListener(onSingleClickListener);

            // A view keeps only one click listener, so this replaces the debounced listener set
            // above on the same field, and taps on the value field then do nothing.
            edCurrentVehicleValue.setOnClickListener(new DreamVehicleEmptyClickListener(this));

            // Watchers are attached after the prefill above, so those setText calls do not trigger
            // them; that is why the button state is computed once explicitly before returning.
            edBuyVehicleDate.addTextChangedListener(new DreamVehicleTextWatcher(this));
            edCurrentVehicleValue.addTextChangedListener(new AmountTextWatcher(this));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        updateNextButtonState();
        return rootView;

    }

    public final void updateNextButtonState() {
        // Enable the button only when a date, a non-zero value and a payment type are set
        try {
            // Example: "₹1,50,000" strips to "150000" and passes, while "₹0" strips to "0" and
            // fails. An empty field or an empty selected label also fails. A lastSelectedPosition
            // outside the list throws and is only printed, leaving the button as it was.
            boolean allFieldsFilled = !edBuyVehicleDate.getText().toString().trim().equals("") && !edCurrentVehicleValue.getText().toString().trim().equals("") && !edCurrentVehicleValue.getText().toString().trim().replace(",", "").replace("₹","").equals("0") && !kindOfCollegeModelArrayList.get(kindOfCollegeAdapter.lastSelectedPosition).getCollegeName().trim().equals("");

            if (allFieldsFilled) {
                // The string test above lets inputs like "00" through; they parse to 0 and land in
                // the disabled branch. A value beyond the int range, such as 30000000000, or one
                // with a decimal point throws NumberFormatException, which is caught and leaves
                // the button unchanged.
                int intValue = Integer.parseInt(edCurrentVehicleValue.getText().toString().trim().replace(",", "").replace("₹",""));
                if (intValue == 0) {
                    AppUtils.disableTextView(requireActivity(), next);
                    next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                    next.setEnabled(false);
                    next.setClickable(false);
                } else {
                    // Enable the button with custom colors
                    next.setBackgroundTintList(getResources().getColorStateList(R.color.bg_0461E5));
                    next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                    next.setEnabled(true);
                    next.setClickable(true);
                }
            } else {
                // Disable the button
                AppUtils.disableTextView(requireActivity(), next);
                next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                next.setEnabled(false);
                next.setClickable(false);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Appends both labels to the shared list and returns that same list, so the adapter and this
     * fragment read one instance. It does not clear the list first, so each further call adds two
     * more entries.
     */
    public final ArrayList<CollegeName> buildKindOfCollegeList() {
        try {

            kindOfCollegeModelArrayList.add(new CollegeName(getResources().getString(R.string.down_payment_text)));
            kindOfCollegeModelArrayList.add(new CollegeName(getResources().getString(R.string.full_payment_car_text)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return kindOfCollegeModelArrayList;
    }

    public static void submitGoalCalculation(GoalCalculatorDreamVehicleFragment fragment) {
        RestRepository repository = fragment.repository;
        JsonObject requestJson = null;
        try {
            // Parses the value as a double after the same stripping the button check uses; empty
            // or non-numeric text throws, and the catch below returns without sending anything.
            fragment.currentValue = Double.parseDouble(fragment.edCurrentVehicleValue.getText().toString().trim().replace(",", "").replace("₹", ""));
            InvestmentGoalForm goalForm = new InvestmentGoalForm();
            goalForm.setGoalCategory(fragment.goalId);
            goalForm.setTargetYear(fragment.date);
            goalForm.selectOptionOne();
            goalForm.setCurrentValue(fragment.currentValue);

            // The selected label decides savingFor: the down-payment label sends "down_payment",
            // and any other label sends "full_payment".
            if (fragment.kindOfCollegeModelArrayList.get(fragment.kindOfCollegeAdapter.lastSelectedPosition).getCollegeName().toString().trim().equals(fragment.getResources().getString(R.string.down_payment_text))) {
                goalForm.setSavingFor("down_payment");
            } else {
                goalForm.setSavingFor("full_payment");
            }
            Gson gson = new Gson();
            // Gson turns the form's fields into a JSON tree; the cast holds because an object
            // serialises to a JSON object.
            requestJson = (JsonObject) gson.toJsonTree(goalForm);
        } catch (Exception e) {
            e.printStackTrace();
            // If building the form throws, no request is sent.
            return;
        }
        // This path string is also the key that onComplete and onError2 switch on when the reply
        // comes back.
        String url = "v1/goal-calculator/";
        // The fragment is passed as the ApiCallback, and the access token comes from the shared
        // ApplicationData instance.
        repository.executeRequest(url, fragment, repository.apiInterfaceCreateGoal.calculateGoalAmount(ApplicationData.instance.getAccessToken(), requestJson));
    }

    /**
     * Follows the same reuse rule as the savings sheet: the second sheet is shown only when it is
     * not already added. It shows the given header and content with a fixed icon, fixed colours
     * and fixed button text.
     */
    public static void showMessageSheet(GoalCalculatorDreamVehicleFragment fragment, String header, String content) {
        try {
            if (fragment.bottomSheetFragmentSecond.isAdded()) {
            } else {
                fragment.bottomSheetFragmentSecond.setCancelable(true);
                fragment.bottomSheetFragmentSecond.show(fragment.getActivity().getSupportFragmentManager(), fragment.bottomSheetFragmentSecond.getTag());
                Bundle infoBundle = new Bundle();
                infoBundle.putString("viewType", "display_message");
                infoBundle.putString("header", header);
                infoBundle.putString("content", content);
                infoBundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                infoBundle.putInt("headerColor", R.color.adhar_text);
                infoBundle.putInt("contentColor", R.color.text_55555A);
                infoBundle.putString("button_text", fragment.getResources().getString(R.string.okay));
                fragment.bottomSheetFragmentSecond.setArguments(infoBundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onComplete(String json, String url) {
        try {
            switch (url) {
                case "v1/goal-calculator/":
                    if (isAdded()) {
                        // Shows the raw response text only while this fragment is still added; the
                        // application context comes from the Facebook SDK rather than from this
                        // fragment.
                        Toast.makeText(com.facebook.FacebookSdk.getApplicationContext(), json, Toast.LENGTH_SHORT).show();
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
    public final void onError2(Object data, String url) {
        try {
            switch (url) {
                case "v1/goal-calculator/":
                    // The reply must carry a GoalResponse with non-null data, or the navigation is
                    // skipped; a data object of another type throws a ClassCastException, which is
                    // caught.
                    if (data != null && ((GoalResponse) data).getData() != null) {
                        updatedData = ((GoalResponse) data).getData();
                        FragmentManager fragmentManager = getParentFragmentManager();
                        // Dismisses every calculator sheet and every result sheet in the parent
                        // manager, including this one, so only the new result sheet remains open.
                        for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
                            Object fragment = fragmentManager.getFragments().get(i);
                            Objects.toString(fragment);
                            if (fragment instanceof GoalCalculatorDreamVehicleFragment) {
                                ((GoalCalculatorDreamVehicleFragment) fragment).dismiss();
                            } else if (fragment instanceof DreamVehicleFragment) {
                                ((DreamVehicleFragment) fragment).dismiss();
                            }
                        }
                        DreamVehicleFragment plannerResultFragment = new DreamVehicleFragment();
                        Bundle bundle = new Bundle();
                        // The result sheet receives the reply data, the goal id and name, the
                        // payment type as "From" and the full date shown in this form.
                        bundle.putSerializable("response_data", updatedData);
                        bundle.putString("goalId", goalId);
                        bundle.putString("goalName", goalName);
                        if (kindOfCollegeModelArrayList.get(kindOfCollegeAdapter.lastSelectedPosition).getCollegeName().trim().equals(getResources().getString(R.string.down_payment_text))) {
                            bundle.putString("From", "down_payment");
                        } else {
                            bundle.putString("From", "full_payment");
                        }
                        bundle.putString("fullDate", fullDate);
                        plannerResultFragment.setCancelable(true);
                        plannerResultFragment.show(getParentFragmentManager(), plannerResultFragment.getTag());
                        plannerResultFragment.setArguments(bundle);

                    }
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These static accessors let the listener classes in this package reach the private fields of
     * a given fragment.
     */
    public static DatePickerDialog getDatePicker(GoalCalculatorDreamVehicleFragment frag) {
        return frag.datePicker;
    }

    public static void setDatePicker(GoalCalculatorDreamVehicleFragment frag, DatePickerDialog dialog) {
        frag.datePicker = dialog;
    }

    public static TextInputEditText getEdBuyVehicleDate(GoalCalculatorDreamVehicleFragment frag) {
        return frag.edBuyVehicleDate;
    }

    public static TextInputEditText getEdCurrentVehicleValue(GoalCalculatorDreamVehicleFragment frag) {
        return frag.edCurrentVehicleValue;
    }
}
