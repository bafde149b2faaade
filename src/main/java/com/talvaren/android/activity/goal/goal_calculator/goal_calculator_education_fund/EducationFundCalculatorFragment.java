/*
 * Bottom-sheet form that collects a child's current age, the month higher education starts and a
 * kind of college, then asks the server to calculate an education-fund goal. onCreateView binds
 * the views, requests the college-type list and, when a "screen" argument is present, refills the
 * form from a serialized CollegeGoal. Server replies come back through onComplete, which shows
 * messages as toasts, and onError2, which handles the data. The college list fills the recycler
 * adapter, and its selection together with the two text fields drives updateNextButton; Next calls
 * createGoal, and a calculated result closes this sheet and opens
 * EducationFundCalculatorFragment2.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_education_fund;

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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.response_pojoUtility.goal_calculator.CollegeItem;
import com.talvaren.android.response_pojoUtility.goal_calculator.CollegeResponse;
import com.talvaren.android.data_controls.goal.goal_calculator.EducationKindOfCollegeAdapter;
import app.goal.form.EducationGoalForm;
import app.goal2.CollegeGoal;
import app.goal2.CollegeGoalResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class EducationFundCalculatorFragment extends BottomSheetDialogFragment implements ApiCallback {

    View rootView;
    ConstraintLayout form, layoutOption2, layoutOption1;
    MaterialButton next;
    ImageView imgClose;
    TextView tvSelectAgeError;
    TextInputLayout tilSelectAge, tilStartEducationDate;
    /**
     * Static, so the listener classes and createGoal read these without a fragment reference;
     * every onCreateView replaces them with the newest view's fields.
     */
    public static TextInputEditText edSelectAge, edStartEducationDate;
    public static boolean edSelectAgeFocused;
    RecyclerView recyclerCalculator;
    DebouncedClickListener onSingleClickListener;
    Context context;
    /**
     * fullDate is the day-month-year text shown in the date field, date is the numeric month-year
     * that createGoal sends, option "option2" swaps the two layouts, and screen marks that an
     * existing goal is being refilled.
     */
    String fullDate,date,goalId,goalName,screen,option;
    private RestRepository repository;
    private AppCompatImageView ivCurrentAgeInfo;
    private EducationKindOfCollegeAdapter kindOfCollegeAdapter;
    int selectedIndex=0;
    boolean option2 = false;
    /**
     * Set only by the college-types response and null until then, so any lookup through the
     * adapter's lastSelectedPosition before that throws and ends in a catch block.
     */
    List<CollegeItem> dataList;
    /**
     * The goal being edited, read from the "response_data" argument; it is later replaced by the
     * calculation result that is passed to the next sheet.
     */
    CollegeGoal updatedData;
    private DatePickerDialog datePicker;

    /**
     * One info sheet instance reused for every info tap; showInfoBottomSheet checks isAdded before
     * showing it.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();


    @Override
    public final void onAttachFragment(@NonNull Fragment fragment) {
        // Replaces the context stored in onAttach with the attached child fragment's context.
        context=fragment.getContext();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for the no-frame bottom-sheet
        // theme to take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
        // Each argument is copied only when its key is present, so a missing key leaves the field
        // null.
        try {
            if (getArguments() != null && getArguments().containsKey("goalId")) {
                goalId = getArguments().getString("goalId");
            }
            SimpleDateFormat MMMyyyyFormat = new SimpleDateFormat("MM, yyyy");
            Date currentDate = new Date();


            if (getArguments() != null && getArguments().containsKey("screen")) {
                screen = getArguments().getString("screen");
            }

            if (getArguments() != null && getArguments().containsKey("goalName")) {
                goalName = getArguments().getString("goalName");
            }
            if (getArguments() != null && getArguments().containsKey("option")) {
                option = getArguments().getString("option");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goal_calculator_education_fund_data, container, false);
        repository = RestRepository.getInstance();
        // The college-type list is requested before the views are bound; its result reaches
        // onError2, which builds the adapter, so Next cannot be enabled until the list arrives.
        repository.executeRequest("v1/list/college_types/", this, repository.apiInterfaceCreateGoal.getCollegeTypes(ApplicationData.instance.getAccessToken()));
        try {
            form = rootView.findViewById(R.id.form);
            imgClose = rootView.findViewById(R.id.im_close5);
            next = rootView.findViewById(R.id.nextGoalCalculator);
            tvSelectAgeError = rootView.findViewById(R.id.tvSelectAgeError);
            tilSelectAge = rootView.findViewById(R.id.tilSelectAge);
            tilStartEducationDate = rootView.findViewById(R.id.tilStartEducationDate);
            edSelectAge = rootView.findViewById(R.id.edSelectAge);
            recyclerCalculator = rootView.findViewById(R.id.recyclerCalculator);
            layoutOption2 = rootView.findViewById(R.id.layoutOption2);
            layoutOption1 = rootView.findViewById(R.id.layoutOption1);
            ivCurrentAgeInfo = rootView.findViewById(R.id.ivCurrentAgeInfo);

            edStartEducationDate = rootView.findViewById(R.id.edStartEducationDate);

            AppUtils.attachFocusValidation(edSelectAge,tilSelectAge);
            AppUtils.attachFocusClearListener(edStartEducationDate,tilStartEducationDate);


            if (getArguments()!=null && getArguments().containsKey("fullDate")) {
                fullDate = getArguments().getString("fullDate");
            }

            // Taps on the age field go to a listener that does nothing.
            edSelectAge.setOnClickListener(new NoOpClickListener(this));

            // option is compared only when its key exists; a missing key or any value other than
            // "option2" keeps layoutOption1 showing.
            if (getArguments() != null && getArguments().containsKey("option")) {
                if(option.equals("option2")){
                    layoutOption1.setVisibility(View.GONE);
                    layoutOption2.setVisibility(View.VISIBLE);
                }
            }

            // A "screen" argument means an existing goal is being edited, so the fields are
            // refilled from it.
            if (getArguments() != null && getArguments().containsKey("screen")) {
                restoreFromArguments();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // One debounced listener serves four views and chooses the action by the tapped view's
            // id.
            onSingleClickListener = new EducationFundClickListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            imgClose.setOnClickListener(onSingleClickListener);
            next.setOnClickListener(onSingleClickListener);
            ivCurrentAgeInfo.setOnClickListener(onSingleClickListener);
            edStartEducationDate.setOnClickListener(onSingleClickListener);

            // The watchers are added after restoreFromArguments has written its text, so refilling
            // does not fire them; the explicit updateNextButton call below covers that initial
            // state.
            edSelectAge.addTextChangedListener(new AgeTextWatcher(this));

            edStartEducationDate.addTextChangedListener(new EducationDateTextWatcher(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateNextButton();
        return rootView;
    }



    /**
     * Next is enabled only when both fields are non-blank, the selected college has a non-empty id
     * and the age parses to a number other than zero: age "0" disables it, while "7" with a date
     * and a college enables it. A blank field short-circuits before dataList is touched, but a
     * non-numeric age, or both fields filled before the list arrives, throws, and the catch leaves
     * the button as it was.
     */
    public final void updateNextButton() {
        try {
            if (edStartEducationDate.getText().toString().trim().equals("")
                    || (edSelectAge.getText().toString().trim().equals(""))
                    || dataList.get(kindOfCollegeAdapter.lastSelectedPosition).getId().equals("")
            )

            {
                AppUtils.disableTextView(requireActivity(), next);
                next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                next.setEnabled(false);
                next.setClickable(false);
            } else {
                if (Integer.parseInt(edSelectAge.getText().toString().trim()) == 0) {
                    AppUtils.disableTextView(requireActivity(), next);
                    next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                    next.setEnabled(false);
                    next.setClickable(false);
                } else {
                    // The enabled state sets the blue tint directly, while both disabled branches
                    // hand the styling to AppUtils.disableTextView.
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
     * Refills the form from the CollegeGoal under "response_data": its category becomes goalId,
     * its age fills the age field, and its start month is converted from the month-name pattern
     * "MMM, yyyy" to the two-digit "MM, yyyy" that createGoal sends. The visible date text comes
     * separately from the "fullDate" argument. Errors while reading the goal are caught inside, so
     * the hint and date steps still run.
     */
    public final void restoreFromArguments() {
        try {
            if(getArguments()!=null){
                updatedData = (CollegeGoal) getArguments().getSerializable("response_data");
            }else{
                updatedData = null;
            }
            if (updatedData != null) {
                try {
                    if (updatedData.getGoalCategory() != null) {
                        goalId = updatedData.getGoalCategory();
                    }

                    edSelectAge.setText(updatedData.getCurrentAge()+"");

                    if (updatedData.getHigherEducationStarts() != null) {
                        String originalDate = updatedData.getHigherEducationStarts();
                        String inputFormat = "MMM, yyyy";
                        String outputFormat = "MM, yyyy";

                        date = AppUtils.convertDateFormat(originalDate, inputFormat ,outputFormat);
                    }

                    if(edStartEducationDate.getText().toString().trim().length() > 0){
                        tilStartEducationDate.setHintEnabled(true);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The floating hint is enabled only when an age has been restored.
            if(edSelectAge.getText().toString().trim().length()>0){
                tilSelectAge.setHintEnabled(true);
            }
            if (getArguments() != null && getArguments() .containsKey("fullDate") && getArguments().getString("fullDate") != null) {
                edStartEducationDate.setText(getArguments().getString("fullDate"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The sheet view exists only once the dialog is shown, so height and state are applied in
        // the show listener.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog1;
            setupFullHeight(sheetDialog);
        });
        return dialog;
    }

    /**
     * Sets the sheet container's height to WRAP_CONTENT and forces STATE_EXPANDED, so the sheet
     * opens at its full content height instead of a partial peek.
     */
    private void setupFullHeight(BottomSheetDialog bottomSheetDialog) {
        try {
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            bottomSheet.setLayoutParams(layoutParams);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String message, String method) {
        try {
            String value = method;
            switch(value.hashCode()) {
                case -1935488389:
                    if(value.equals("v1/list/college_types/") && isAdded()) {
                        Toast.makeText(com.facebook.FacebookSdk.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1246534343:
                    if(value.equals("v1/goal-calculator/") && isAdded()) {
                        Toast.makeText(com.facebook.FacebookSdk.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError2(Object str, String method) {
        try {
            // Maps the endpoint name to a branch index th, then handles the payload: 0 treats it
            // as a CollegeResponse and 1 as a CollegeGoalResponse, while any other endpoint leaves
            // th at -1 and nothing happens. A null payload or null data is ignored in both
            // branches.
            int th=-1;
            String value = method;
            switch(value.hashCode()) {
                case -1935488389:
                    if (value.equals("v1/list/college_types/"))

                        th = 0;
                    break;
                case 1246534343:
                    if (value.equals("v1/goal-calculator/")) {

                        th = 1;
                        break;
                    }
                    break;
            }

            switch(th) {
                case 0:
                    try{

                        if (str!= null && ((CollegeResponse) str).getData()!=null) {
                            dataList = ((CollegeResponse) str).getData();

                            // The adapter's selection callback rechecks the Next button, so
                            // choosing a college can enable it.
                            kindOfCollegeAdapter = new EducationKindOfCollegeAdapter(getActivity(), dataList, new EducationKindOfCollegeAdapter.KindOfCollegeListener() {
                                @Override
                                public void onSelectionChanged()
                                {
                                    updateNextButton();
                                }
                            });
                            try {
                                recyclerCalculator.setHasFixedSize(true);
                                getActivity();
                                // vertical orientation, not reversed
                                recyclerCalculator.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
                                recyclerCalculator.setNestedScrollingEnabled(false);
                                recyclerCalculator.setAdapter(kindOfCollegeAdapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // When editing, the college whose id equals the saved goal's college
                            // type is preselected; this depends on updatedData from
                            // restoreFromArguments, and with no match the adapter keeps its
                            // default position.
                            if (getArguments() != null && getArguments().containsKey("screen")) {
                                if(dataList.size()>0){
                                    for (int i=0;i<dataList.size();i++){
                                        if(dataList.get(i).getCollegeType()!=null){
                                            if(dataList.get(i).getId().equals(updatedData.getCollegeType())){
                                                kindOfCollegeAdapter.lastSelectedPosition=i;
                                                kindOfCollegeAdapter.notifyDataSetChanged();
                                                updateNextButton();

                                            }
                                        }

                                    }
                                }

                            }
                        }

                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 1:

                    try{

                        if (str!= null && ((CollegeGoalResponse) str).getData()!=null){
                            updatedData = ((CollegeGoalResponse) str).getData();

                            // Every education-fund sheet in the parent manager, this one included,
                            // is dismissed before the result sheet opens.
                            FragmentManager fm = getParentFragmentManager();
                            for (int i = 0; i < fm.getFragments().size(); ++i) {
                                Objects.toString(fm.getFragments().get(i));
                                if (fm.getFragments().get(i) instanceof EducationFundCalculatorFragment) {
                                    ((EducationFundCalculatorFragment) fm.getFragments().get(i)).dismiss();
                                } else if (fm.getFragments().get(i) instanceof EducationFundCalculatorFragment2) {
                                    ((EducationFundCalculatorFragment2) fm.getFragments().get(i)).dismiss();

                                }
                            }


                            // The result sheet receives the calculated goal, the goal id and name,
                            // the chosen full date and, under "From", the trimmed display text of
                            // the selected college.
                            EducationFundCalculatorFragment2 bottomSheetFragment = new EducationFundCalculatorFragment2();

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("response_data", updatedData);
                            bundle.putString("goalId",goalId);
                            bundle.putString("goalName",goalName);
                            bundle.putString("fullDate",fullDate);

                            int Selected_position=kindOfCollegeAdapter.lastSelectedPosition;
                            bundle.putString("From",dataList.get(Selected_position).getDisplayText().trim());

                            bottomSheetFragment.setCancelable(true);
                            bottomSheetFragment.show(getParentFragmentManager(), bottomSheetFragment.getTag());
                            bottomSheetFragment.setArguments(bundle);
                        }

                    }catch(Exception e){
                        e.printStackTrace();
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the shared info sheet from the activity's fragment manager with a title, message,
     * fixed icon, colours and an OK label; if the sheet is already added, the call does nothing.
     */
    public static void showInfoBottomSheet(EducationFundCalculatorFragment calculator, String title, String message) {
        try {
            if (!calculator.bottomSheetFragment.isAdded()) {
                calculator.bottomSheetFragment.setCancelable(true);
                calculator.bottomSheetFragment.show(calculator.getActivity().getSupportFragmentManager(), calculator.bottomSheetFragment.getTag());
                Bundle bundle = new Bundle();
                bundle.putString("viewType", "display_message");
                bundle.putString("header", title);
                bundle.putString("content", message);
                bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                bundle.putInt("headerColor", R.color.adhar_text);
                bundle.putInt("contentColor", R.color.text_55555A);
                bundle.putString("button_text", calculator.getResources().getString(R.string.okay));
                calculator.bottomSheetFragment.setArguments(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an EducationGoalForm from goalId, the parsed age, the numeric start month in date,
     * the selected college's id and option one, then posts it as a Gson JsonObject with this
     * fragment as callback, so the reply reaches onComplete or onError2.
     */
    public static void createGoal(EducationFundCalculatorFragment calculator) {
        RestRepository repository = calculator.repository; // Use repository already fetched
        JsonObject object;
        try {
            EducationGoalForm request = new EducationGoalForm();
            request.setGoalCategory(calculator.goalId);
            request.setCurrentAge(Integer.parseInt(edSelectAge.getText().toString().trim()));
            request.setHigherEducationStarts(calculator.date);
            request.setCollegeType(calculator.dataList.get(calculator.kindOfCollegeAdapter.lastSelectedPosition).getId());
            request.selectOptionOne();
            object = (JsonObject) new com.google.gson.Gson().toJsonTree(request);
        } catch (Exception e) {
            // On any failure while building, no request is sent.
            e.printStackTrace();
            return;
        }
        repository.executeRequest("v1/goal-calculator/", calculator, repository.apiInterfaceCreateGoal.calculateCollegeGoal(ApplicationData.instance.getAccessToken(), object));
    }

    /**
     * Static accessors the click listener uses to store the date picker dialog and reach it again.
     */
    public static DatePickerDialog getDatePicker(EducationFundCalculatorFragment calculator) {
        return calculator.datePicker;
    }
    public static void setDatePicker(EducationFundCalculatorFragment calculator, DatePickerDialog datePicker) {
        calculator.datePicker = datePicker;
    }

    /**
     * Detached picker holding the last chosen date; while it is null, the next date dialog opens
     * on today.
     */
    DatePicker previousDatePicker;
}
