/*
 * Collects a target purchase date, the current house value and a down-payment or full-payment
 * choice in a bottom sheet, then sends them to the goal calculator endpoint and opens a details
 * sheet with the result. onCreate reads the arguments. onCreateView binds the views and builds the
 * two-option list, and when a "screen" argument is present it refills the form from a saved
 * GoalDetails. DreamHouseClickListener, DateSetListener and the text watchers write into this
 * fragment's package-private fields and call updateNextButtonState, which enables or disables the
 * next button. saveGoalCalculation sends the request with this fragment as the ApiCallback, and
 * replies tagged "v1/goal-calculator/" are handled in onError2 and onComplete.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_house;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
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
import com.facebook.FacebookSdk;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.goal.form.InvestmentGoalForm;
import app.model.goal.GoalDetails;
import app.model.goal.GoalResponse;

import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Is both the form's dialog and the ApiCallback for its own request, so the reply handling can
 * read the form's selection and arguments directly.
 */
public class GoalCalculatorDreamHouseFragment extends BottomSheetDialogFragment implements ApiCallback {
    ConstraintLayout form;
    Context context;
    ConstraintLayout constraintLayoutHouseWhatAreYouSave;
    View rootView;
    private RestRepository repository;
    /**
     * Holds the last chosen date only and is never added to the layout. It is null until
     * DateSetListener runs, and while it is null the date dialog opens on today.
     */
    DatePicker previousDatePicker;
    DebouncedClickListener onSingleClickListener;
    TextInputLayout tilBuyHouseDate;
    private DatePickerDialog datePicker;
    MaterialButton next;
    /**
     * Set by saveGoalCalculation from the value field just before each request.
     */
    Double currentValue;
    RecyclerView recyclerCalculator;
    private DreamHouseKindOfCollegeAdapter kindOfCollegeAdapter;
    TextView tvKindOfCollageGoalCalculatorDreamHouse;
    /**
     * goalId, screen, goalName and fullDate start from the arguments; goalId can be replaced by
     * the saved goal's category. date holds the month-year string sent as the target year, and
     * fullDate holds the full date text passed on to the details sheet.
     */
    String goalId, screen, goalName, fullDate, date;
    /**
     * Holds the two option rows. kindOfCollegeAdapter.lastSelectedPosition indexes into this list
     * when the button state, the request and the details arguments are built.
     */
    ArrayList<CollegeName> kindOfCollegeModelArrayList = new ArrayList<>();
    ImageView imgClose;
    private boolean edCurrentHouseValueFocused = false;
    private AppCompatImageView ivCurrentHouseInfo;
    /**
     * There are two separate info sheets: the first serves the "what are you saving" row and the
     * second serves showMessageSheet. Each is checked for visibility before it is shown.
     */
    InfoBottomSheetFragment bottomSheetFragment = new InfoBottomSheetFragment();
    InfoBottomSheetFragment bottomSheetFragmentSecond = new InfoBottomSheetFragment();
    GoalDetails updatedData;
    /**
     * These fields are static so the listeners can reach them through the class. Each onCreateView
     * overwrites them, so they point at the most recently created form.
     */
    public static TextInputEditText edBuyHouseDate, edCurrentHouseValue;
    TextInputLayout tilCurrentHouseValue;

    /**
     * These static accessors let DreamHouseClickListener read and replace the private dialog
     * field.
     */
    public static DatePickerDialog getDatePicker(GoalCalculatorDreamHouseFragment mainPageFragment) {
        return mainPageFragment.datePicker;
    }

    public static void setDatePicker(GoalCalculatorDreamHouseFragment mainPageFragment, DatePickerDialog value) {
        mainPageFragment.datePicker = value;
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
        // Expand the sheet and let it wrap its content once shown
        dialog.setOnShowListener(dialogInterface -> {
            AppCompatDialog d = (BottomSheetDialog) dialogInterface;
            try {
                // design_bottom_sheet is the id of the sheet container that the material
                // BottomSheetDialog creates. Its height is set to wrap content and its behaviour
                // to expanded so the whole form shows at once.
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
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


    @Override
    public final void onAttachFragment(@NonNull @NotNull Fragment childFragment) {
        // Replaces context with the attached child's context. DreamHouseClickListener builds the
        // date dialog with this field.
        context = childFragment.getContext();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here because it must be applied before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);

        try {
            // Every argument is optional, and a missing one leaves its field null. "screen" marks
            // that the sheet was opened to edit a saved goal.
            if (getArguments() != null){
                goalId = getArguments().getString("goalId");
            }
            if (getArguments() != null && getArguments().containsKey("screen")) {
              screen=  getArguments().getString("screen");
            }
            if (getArguments() != null && getArguments().containsKey("goalName")){
                goalName = getArguments().getString("goalName");
            }
            if (getArguments() != null && getArguments().containsKey("fullDate")){
                fullDate = getArguments().getString("fullDate");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goal_calculator_dream_house_data, container, false);
        // A shared repository instance; saveGoalCalculation reads it from this field.
        repository = RestRepository.getInstance();

        try {
            imgClose = rootView.findViewById(R.id.im_close5);
            form = rootView.findViewById(R.id.form);
            constraintLayoutHouseWhatAreYouSave = rootView.findViewById(R.id.constraintLayoutHouseWhatAreYouSave);
            next = rootView.findViewById(R.id.nextGoalCalculator);
            edBuyHouseDate = rootView.findViewById(R.id.edBuyHouseDate);
            edCurrentHouseValue = rootView.findViewById(R.id.edCurrentHouseValue);

            tilCurrentHouseValue = rootView.findViewById(R.id.tilCurrentHouseValue);
            tilBuyHouseDate = rootView.findViewById(R.id.tilBuyHouseDate);

            AppUtils.attachFocusValidation(edCurrentHouseValue, tilCurrentHouseValue);
            AppUtils.attachFocusClearListener(edBuyHouseDate, tilBuyHouseDate);

            recyclerCalculator = rootView.findViewById(R.id.recyclerCalculator);
            tvKindOfCollageGoalCalculatorDreamHouse = rootView.findViewById(R.id.tvKindOfCollageGoalCalculatorDreamHouse);
            ivCurrentHouseInfo = rootView.findViewById(R.id.ivCurrentHouseInfo);


            // The option list must exist before restoreSavedData, which searches it for the saved
            // choice.
            setupCalculatorList();
            // In edit mode the form is refilled and the button is shown enabled at once;
            // updateNextButtonState checks it again at the end of this method.
            if (getArguments() != null && getArguments().containsKey("screen"))
            {
                restoreSavedData();
                next.setBackgroundTintList(getResources().getColorStateList(R.color.bg_0461E5));
                next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                next.setEnabled(true);
                next.setClickable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            onSingleClickListener = new DreamHouseClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // One shared listener handles every click target and tells them apart by view id.
            edBuyHouseDate.setOnClickListener(onSingleClickListener);
            edCurrentHouseValue.setOnClickListener(onSingleClickListener);
            imgClose.setOnClickListener(onSingleClickListener);
            next.setOnClickListener(onSingleClickListener);
            ivCurrentHouseInfo.setOnClickListener(onSingleClickListener);
            constraintLayoutHouseWhatAreYouSave.setOnClickListener(onSingleClickListener);

            // This replaces the shared listener set on the value field a few lines above, so taps
            // on that field no longer reach DreamHouseClickListener.
            edCurrentHouseValue.setOnClickListener(new NoOpClickListener(this));
            // A change to the date text re-checks the button; the value field gets its own watcher
            // class.
            edBuyHouseDate.addTextChangedListener(new ButtonStateWatcher(this));
            edCurrentHouseValue.addTextChangedListener(new CurrentHouseValueWatcher(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The watchers are added only after restoreSavedData has set the text, so this call is
        // what sets the button state for a restored or empty form.
        updateNextButtonState();

        return rootView;
    }


    /**
     * Disables next unless the date is filled, the value is neither blank nor zero, and the
     * selected option has a label. For example, "₹1,50,000" strips to "150000" and enables the
     * button, while "₹0,00" strips to "000", passes the "0" text check, parses to 0 and disables
     * it.
     */
    public final void updateNextButtonState() {
        try {
            if (edBuyHouseDate.getText().toString().trim().equals("") ||
                    edCurrentHouseValue.getText().toString().trim().equals("") ||
                    edCurrentHouseValue.getText().toString().trim().replace(",", "").replace("₹", "").equals("0") ||
                    kindOfCollegeModelArrayList.get(kindOfCollegeAdapter.lastSelectedPosition).getCollegeName().trim().equals("")) {
                AppUtils.disableTextView(requireContext(), next);
                next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                next.setEnabled(false);
                next.setClickable(false);
            } else {
                // parseInt throws on values outside the int range or with other characters such as
                // a decimal point. The exception is printed and the button keeps its previous
                // state.
                if (Integer.parseInt(edCurrentHouseValue.getText().toString().trim().replace(",", "").replace("₹", "")) == 0) {
                    AppUtils.disableTextView(requireContext(), next);
                    next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                    next.setEnabled(false);
                    next.setClickable(false);
                } else {
                    next.setBackgroundTintList(getResources().getColorStateList(R.color.bg_0461E5));
                    next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                    next.setEnabled(true);
                    next.setClickable(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refills the form from the serialized GoalDetails in "response_data". The category goes to
     * goalId, the target year to date, the fullDate argument to the date field, the saving-for
     * value to the selected row, and the current value to the value field.
     */
    public final void restoreSavedData() {
        try {
            updatedData = getArguments() != null ? (GoalDetails) getArguments().getSerializable("response_data") : null;
            if (updatedData != null) {
                if (updatedData.getGoalCategory() != null) {
                    goalId = updatedData.getGoalCategory();
                }
                if (updatedData.getTargetYear() != null) {
                    try {
                        // Converts the saved target year from a month name with the year to a
                        // month number with the year, following the two patterns. If the
                        // conversion fails, date keeps its earlier value.
                        date = AppUtils.convertDateFormat(updatedData.getTargetYear(), "MMM, yyyy", "MM, yyyy");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (getArguments() != null && getArguments().containsKey("fullDate") && getArguments().getString("fullDate") != null) {
                    edBuyHouseDate.setText(getArguments().getString("fullDate"));
                }
                if (getArguments() != null && getArguments().containsKey("screen")) {
                    // Any savingFor other than "down_payment" selects the full-payment row. A null
                    // savingFor throws, which ends the restore and leaves the value field
                    // unfilled.
                    for (int i = 0; i < kindOfCollegeModelArrayList.size(); i++) {
                        String divertedTo;
                        if (updatedData.getSavingFor().equals("down_payment")) {
                            divertedTo = getResources().getString(R.string.down_payment_text);
                        } else {
                            divertedTo = getResources().getString(R.string.full_payment_home_text);
                        }
                        if (kindOfCollegeModelArrayList.get(i).getCollegeName().equals(divertedTo)) {
                            kindOfCollegeAdapter.lastSelectedPosition = i;
                            kindOfCollegeAdapter.notifyDataSetChanged();
                        }
                    }
                }
                if (Double.valueOf(updatedData.getCurrentValue()) != null) {
                    // The ₹ prefix added here is the one that updateNextButtonState and
                    // saveGoalCalculation strip off again before parsing.
                    edCurrentHouseValue.setText("₹" + AppUtils.formatIndianNumber(String.valueOf(updatedData.getCurrentValue())));
                }
            }
            // Hints are enabled only for fields that hold text after the restore.
            if (edCurrentHouseValue.getText().toString().trim().length() > 0) {
                tilCurrentHouseValue.setHintEnabled(true);
            }
          if (edBuyHouseDate.getText().toString().trim().length() > 0) {
              tilBuyHouseDate.setHintEnabled(true);
          }
          } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each call appends the two options in a fixed order, down payment first and then full
     * payment. The adapter is given updateNextButtonState as its callback.
     */
    public final void setupCalculatorList() {
        try {
            kindOfCollegeModelArrayList.add(new CollegeName(getResources().getString(R.string.down_payment_text)));
            kindOfCollegeModelArrayList.add(new CollegeName(getResources().getString(R.string.full_payment_home_text)));

            kindOfCollegeAdapter = new DreamHouseKindOfCollegeAdapter(getActivity(), kindOfCollegeModelArrayList, this::updateNextButtonState);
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
    }

    @Override
    public final void onError2(Object data, String type) {
        try {
            switch (type) {

                case "v1/goal-calculator/":
                    if (data != null && ((GoalResponse) data).getData() != null) {
                        updatedData = ((GoalResponse) data).getData();
                        FragmentManager manager = getParentFragmentManager();
                        // Close any open calculator sheets before showing the details sheet
                        for (int i = 0; i < manager.getFragments().size(); i++) {
                            Objects.toString(manager.getFragments().get(i));
                            if (manager.getFragments().get(i) instanceof GoalCalculatorDreamHouseFragment) {
                                ((GoalCalculatorDreamHouseFragment) manager.getFragments().get(i)).dismiss();
                            }else if(manager.getFragments().get(i) instanceof DreamHouseDetailsFragment){
                                ((DreamHouseDetailsFragment) manager.getFragments().get(i)).dismiss();
                            }
                        }
                        DreamHouseDetailsFragment goalCalculatorEducationDetailFragment = new DreamHouseDetailsFragment();
                        Bundle args = new Bundle();
                        args.putSerializable("response_data", updatedData);
                        args.putString("goalId", goalId);
                        args.putString("goalName", goalName);
                        args.putString("fullDate", fullDate);
                        // The "From" flag follows the selected row's label: down_payment when it
                        // matches the down-payment text, and full_payment for anything else.
                        if (kindOfCollegeModelArrayList.get(kindOfCollegeAdapter.lastSelectedPosition).getCollegeName().trim().equals(getResources().getString(R.string.down_payment_text))) {
                            args.putString("From", "down_payment");
                        } else {
                            args.putString("From", "full_payment");
                        }
                        goalCalculatorEducationDetailFragment.setCancelable(true);
                        goalCalculatorEducationDetailFragment.show(getParentFragmentManager(), goalCalculatorEducationDetailFragment.getTag());
                        // The arguments are attached after show() is called, carrying the
                        // response, goal id, name, full date and payment type.
                        goalCalculatorEducationDetailFragment.setArguments(args);

                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onComplete(String message, String type) {
        try {
            switch (type) {

                case "v1/goal-calculator/":
                    if (isVisible()) {
                        Toast.makeText(FacebookSdk.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so the click listener can call it with the fragment. It builds an InvestmentGoalForm
     * from the form, turns it into a JsonObject with Gson, and sends it tagged
     * "v1/goal-calculator/" with the fragment as the callback. For example, "₹25,00,000" becomes a
     * current value of 2500000.0.
     */
    public static void saveGoalCalculation(GoalCalculatorDreamHouseFragment mainPageFragment) {
     RestRepository   repository= mainPageFragment.repository;
     JsonObject   requestBody;
        try {
            // Reads the static value field, so the value comes from the most recently created
            // form.
            mainPageFragment.currentValue = Double.parseDouble(edCurrentHouseValue.getText().toString().trim().replace(",", "").replace("₹", ""));
            InvestmentGoalForm goalForm = new InvestmentGoalForm();
            goalForm.setGoalCategory(mainPageFragment.goalId);
            goalForm.setTargetYear(mainPageFragment.date);
            goalForm.selectOptionOne();
            goalForm.setCurrentValue(mainPageFragment.currentValue);
            // The saving-for value is set from the selected row's label, in the same way as in
            // onError2.
            if (mainPageFragment.kindOfCollegeModelArrayList.get(mainPageFragment.kindOfCollegeAdapter.lastSelectedPosition).getCollegeName().toString().trim().equals(mainPageFragment.getResources().getString(R.string.down_payment_text))) {
                goalForm.setSavingFor("down_payment");
            } else {
                goalForm.setSavingFor("full_payment");
            }
            requestBody = (JsonObject) (new Gson()).toJsonTree(goalForm);
        } catch (Exception e) {
            e.printStackTrace();
            // If building the form throws, no request is sent.
            return;
        }
        // This call sits outside the try, so an exception thrown here is not caught in this
        // method.
        repository.executeRequest("v1/goal-calculator/", mainPageFragment, repository.apiInterfaceCreateGoal.calculateGoalAmount(ApplicationData.instance.getAccessToken(), requestBody));
    }

    /**
     * Shows the second info sheet with the caller's title and text unless it is already visible;
     * the house value info icon uses it.
     */
    public static void showMessageSheet(GoalCalculatorDreamHouseFragment mainPageFragment, String header, String content) {
        try {
            if (!mainPageFragment.bottomSheetFragmentSecond.isVisible()) {
                mainPageFragment.bottomSheetFragmentSecond.setCancelable(true);
                mainPageFragment.bottomSheetFragmentSecond.show(mainPageFragment.getActivity().getSupportFragmentManager(), mainPageFragment.bottomSheetFragmentSecond.getTag());
                Bundle args = new Bundle();
                args.putString("viewType", "display_message");
                args.putString("header", header);
                args.putString("content", content);
                args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                args.putInt("headerColor", R.color.adhar_text);
                args.putInt("contentColor", R.color.text_55555A);
                args.putString("button_text", mainPageFragment.getResources().getString(R.string.okay));
                mainPageFragment.bottomSheetFragmentSecond.setArguments(args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
