/*
 * Bottom-sheet form that collects current age, retirement age and a monthly amount, posts them to
 * the goal-calculator endpoint and hands the reply to a result sheet. onCreate reads goal id,
 * screen, goal name and option from the arguments, and the stored birth date from preferences.
 * onCreateView binds the views, prefills either a computed age with a retirement age of 65 or a
 * saved plan, and wires the listeners. RetirementClickListener validates on next and calls
 * submitCreateGoal or submitCreateGoalOption2, which send the request through the shared
 * RestRepository with this sheet as callback. The reply arrives in onError2, where option2 decides
 * the response type, and in onComplete.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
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

import app.goal.form.RetirementExpenseForm;
import app.goal.form.RetirementSavingForm;
import app.retirement.plan.GoalPlan;
import app.retirement.plan.GoalPlanResponse;
import app.retirement.plan.RetirementPlan;
import app.retirement.plan.RetirementPlanResponse;
import prefs.PrefKeys;
import prefs.PrefsUtil;

import java.util.Calendar;
import java.util.Objects;

/**
 * Implements ApiCallback so that the repository reports the goal-calculator reply back to this
 * same instance; both submit methods pass the fragment itself as the callback.
 */
public class RetirementGoalCalculatorSheet extends BottomSheetDialogFragment implements ApiCallback
{
    /**
     * Set in onAttach and replaced in onAttachFragment; onCreate and onCreateView use it to read
     * the stored birth date.
     */
    Context context;
    View rootView;
    String dateOfBirth;
    ConstraintLayout form;
    ImageView imgClose;
    MaterialButton next;
    /**
     * Monthly amount that either submit method parses from the expense field, with the rupee
     * symbol and commas removed.
     */
    int monthlyExpenses;
    /**
     * Goal category sent with each request. It comes from the arguments and is overwritten by the
     * category of a prefilled plan when that plan has one.
     */
    String goalId;
    RetirementPlan updatedData;
    GoalPlan updatedDataOption2;
    /**
     * Set to true by submitCreateGoalOption2 and not reset anywhere in this class. onError2 reads
     * it to decide whether the reply is a GoalPlanResponse or a RetirementPlanResponse.
     */
    boolean option2 = false;
    public static boolean edmonthlyExpensesFocused;
    public static boolean edCurrentAgeFocused;
    public static boolean edRetireAgeFocused;
    String goalName;
    String screen;
    private RestRepository repository;
    /**
     * Error labels under the two age fields. RetirementClickListener hides both on each next
     * click, then shows one with the failing check's message.
     */
    TextView tvRetireAgeError, tvCurrentAgeError;
    private TextInputEditText edmonthlyExpenses, edCurrentAge, edRetireAge;

    TextInputLayout tilmonthly_expenses;

    private TextInputLayout tilCurrentAge;

    private TextInputLayout tilRetireAge;

    private AppCompatImageView ivCurrentAgeInfo, ivRetireAgeInfo, ivMonthlyExpensesInfo;
    /**
     * One message sheet per calculator sheet, reused for every info icon; showMessageSheet does
     * not show it again while it is already added.
     */
    InfoBottomSheetFragment bottomSheetFragment = new InfoBottomSheetFragment();

    /**
     * Static accessors that give RetirementClickListener the private input fields it validates.
     */
    public static TextInputEditText getEdCurrentAge(RetirementGoalCalculatorSheet fragment) {
        return fragment.edCurrentAge;
    }

    public static TextInputEditText getEdRetireAge(RetirementGoalCalculatorSheet fragment) {
        return fragment.edRetireAge;
    }

    public static TextInputEditText getEdmonthlyExpenses(RetirementGoalCalculatorSheet fragment) {
        return fragment.edmonthlyExpenses;
    }

    /**
     * Posts the expense variant. The "," and "₹" from the currency formatting are stripped before
     * parsing, so "₹1,25,000" becomes 125000. A parse failure goes to the catch, and no request
     * is sent.
     */
    public static void submitCreateGoal(RetirementGoalCalculatorSheet fragment) {
        RestRepository repository = fragment.repository;
        JsonObject body;

        try {
            fragment.monthlyExpenses =
                    Integer.parseInt(fragment.edmonthlyExpenses.getText().toString().trim().replace(",", "").replace("₹", ""));
            RetirementExpenseForm payload = new RetirementExpenseForm();
            payload.setGoalCategory(fragment.goalId);
            payload.setCurrentAge(Integer.parseInt(fragment.edCurrentAge.getText().toString().trim()));
            // Marks the payload as the expense variant; submitCreateGoalOption2 builds a savings
            // form and selects option two instead.
            payload.selectOptionOne();
            payload.setRetirementAge(Integer.parseInt(fragment.edRetireAge.getText().toString().trim()));
            payload.setMonthlyExpenses(fragment.monthlyExpenses);

            body = (JsonObject) new Gson().toJsonTree(payload);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The request is keyed by this url string, and onComplete and onError2 match the same
        // string to route the reply back here.
        repository.executeRequest("v1/goal-calculator/", fragment,
                repository.apiInterfaceCreateGoal.calculateRetirementPlan(ApplicationData.instance.getAccessToken(), body));
    }

    /**
     * Posts the savings variant: the same monthly field is parsed the same way but sent as the
     * monthly saving. option2 is set before parsing, so it becomes true even when parsing fails
     * and no request goes out.
     */
    public static void submitCreateGoalOption2(RetirementGoalCalculatorSheet fragment) {
        fragment.option2 = true;
        RestRepository repository = fragment.repository;
        JsonObject body;

        try {
            fragment.monthlyExpenses =
                    Integer.parseInt(fragment.edmonthlyExpenses.getText().toString().trim().replace(",", "").replace("₹", ""));
            RetirementSavingForm payload = new RetirementSavingForm();
            payload.setGoalCategory(fragment.goalId);
            payload.setCurrentAge(Integer.parseInt(fragment.edCurrentAge.getText().toString().trim()));
            payload.selectOptionTwo();
            payload.setRetirementAge(Integer.parseInt(fragment.edRetireAge.getText().toString().trim()));
            payload.setMonthlySaving(fragment.monthlyExpenses);

            body = (JsonObject) new Gson().toJsonTree(payload);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        repository.executeRequest("v1/goal-calculator/", fragment,
                repository.apiInterfaceCreateGoal.calculateGoalPlan(ApplicationData.instance.getAccessToken(), body));
    }

    /**
     * Opens the shared info sheet in display_message mode with the given header and content. The
     * isAdded check stops a second tap from adding the same fragment twice, and the arguments
     * bundle is built and set right after show is called. Any failure, such as the sheet not being
     * attached to an activity, is printed and ignored.
     */
    public static void showMessageSheet(RetirementGoalCalculatorSheet sheet, String header, String content) {
        try {
            if (!sheet.bottomSheetFragment.isAdded()) {
                sheet.bottomSheetFragment.setCancelable(true);
                sheet.bottomSheetFragment.show(sheet.requireActivity().getSupportFragmentManager(), sheet.bottomSheetFragment.getTag());

                Bundle args = new Bundle();
                args.putString("viewType", "display_message");
                args.putString("header", header);
                args.putString("content", content);
                args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                args.putInt("headerColor", R.color.adhar_text);
                args.putInt("contentColor", R.color.text_55555A);
                args.putString("button_text", sheet.getResources().getString(R.string.okay));

                sheet.bottomSheetFragment.setArguments(args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Copied from the option argument in onCreate; the value option2 switches both the hint and
     * the submit call to the savings variant.
     */
    String option;

    /**
     * A single debounced listener shared by the close button, the next button and the three info
     * icons.
     */
    DebouncedClickListener onSingleClickListener;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When the dialog is shown, its design_bottom_sheet container is given wrap-content height
        // and the sheet behavior is set to expanded, so the whole form opens at once instead of
        // peeking.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AppCompatDialog bottomSheetDialog = (BottomSheetDialog) dialog;

                try {
                    FrameLayout bottomSheet =
                            (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior<FrameLayout> sheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                    int bottomSheetHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

                    if (layoutParams != null) {
                        layoutParams.height = bottomSheetHeight;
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

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        // Replaces the stored context with the child fragment's context each time a child fragment
        // is attached.
        context = childFragment.getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before onCreateDialog builds the dialog, for the custom
        // bottom-sheet theme to take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
        try {
            // Each argument is read only when its key is present, so a missing key leaves goalId,
            // screen, goalName or option null.
            if (getArguments() != null && getArguments().containsKey("goalId")) {
                goalId = getArguments().getString("goalId");
            }
            if (getArguments() != null && getArguments().containsKey("screen")) {
                screen = getArguments().getString("screen");
            }
            if (getArguments() != null && getArguments().containsKey("goalName")) {
                goalName = getArguments().getString("goalName");
            }
            if (getArguments() != null && getArguments().containsKey("option")) {
                option = getArguments().getString("option");
            }
            // The stored birth date is kept only when it exists and is not the literal None;
            // otherwise dateOfBirth stays null.
            if (PrefsUtil.getPref(context, "", PrefKeys.DATE_OF_BIRTH) != null
                    && !PrefsUtil.getPref(context, "", PrefKeys.DATE_OF_BIRTH).equals("None")) {
                dateOfBirth = String.valueOf(PrefsUtil.getPref(context, "", PrefKeys.DATE_OF_BIRTH));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goal_calculator_data, container, false);
        // Shared repository instance; both submit methods read it from this field, so they depend
        // on onCreateView having run.
        repository = RestRepository.getInstance();
        try {
            form = rootView.findViewById(R.id.form);
            imgClose = rootView.findViewById(R.id.im_close5);
            next = rootView.findViewById(R.id.nextGoalCalculator);
            edmonthlyExpenses = rootView.findViewById(R.id.edmonthlyExpenses);
            edCurrentAge = rootView.findViewById(R.id.edCurrentAge);
            edRetireAge = rootView.findViewById(R.id.edRetireAge);
            tvRetireAgeError = rootView.findViewById(R.id.tvRetireAgeError);
            tvCurrentAgeError = rootView.findViewById(R.id.tvCurrentAgeError);
            tilmonthly_expenses = rootView.findViewById(R.id.tilmonthly_expenses);
            tilCurrentAge = rootView.findViewById(R.id.tilCurrentAge);
            tilRetireAge = rootView.findViewById(R.id.tilRetireAge);

            ivCurrentAgeInfo = rootView.findViewById(R.id.ivCurrentAgeInfo);
            ivRetireAgeInfo = rootView.findViewById(R.id.ivRetireAgeInfo);
            ivMonthlyExpensesInfo = rootView.findViewById(R.id.ivMonthlyExpensesInfo);

            // Attach focus validation on each field
            try {
                AppUtils.attachFocusValidation(edCurrentAge, tilCurrentAge);
                AppUtils.attachFocusValidation(edRetireAge, tilRetireAge);
                AppUtils.attachFocusValidation(edmonthlyExpenses, tilmonthly_expenses);

                // For the savings variant, the hint of the monthly field asks how much can be set
                // aside instead of asking for expenses.
                if (getArguments() != null && getArguments().containsKey("option")
                        && this.option.equals("option2")) {
                    tilmonthly_expenses.setHint("How much can you put aside per month for your retirement?");
                }

                // Without a screen argument the form is a new goal: current age comes from the
                // birth date and retirement age defaults to 65. With a screen argument, the saved
                // plan fills the fields and next is enabled at once.
                if (getArguments() == null || !getArguments().containsKey("screen")) {
                    if (!(PrefsUtil.getPref(context, "", PrefKeys.DATE_OF_BIRTH) == null || PrefsUtil.getPref(context, "", PrefKeys.DATE_OF_BIRTH).equals("None"))) {
                        // Expects the stored value to start with year-month-day before any space.
                        // The part after the space is dropped, and the date is split on dashes
                        // into year, month and day.
                        String birtDate = dateOfBirth.split(" ")[0];

                        int yearB = Integer.parseInt(birtDate.split("-")[0]);
                        int monthB = Integer.parseInt(birtDate.split("-")[1]);
                        int dateB = Integer.parseInt(birtDate.split("-")[2]);

                        // Age in full years as of today
                        String currentAge = "";
                        try {
                            Calendar calendar = Calendar.getInstance();
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DAY_OF_MONTH);
                            int age = year - yearB;
                            // One year is subtracted when this year's birthday has not come yet.
                            // Birth month 8 with current month 6 gives the year difference minus
                            // one. Birth and current month both 6, with birth day 20 and today 10,
                            // gives the same result. Calendar.MONTH counts from zero, hence the
                            // plus one above.
                            currentAge = "" + (monthB > month || monthB == month && dateB > day ? age - 1 : age);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        edCurrentAge.setText(currentAge);
                    }

                    // Default retirement age for a new goal, set even when no birth date is
                    // stored.
                    edRetireAge.setText("65");
                } else {
                    prefillFromArguments();

                    next.setBackgroundTintList(getResources().getColorStateList(R.color.bg_0461E5));
                    next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                    next.setEnabled(true);
                    next.setClickable(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            onSingleClickListener = new RetirementClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            imgClose.setOnClickListener(onSingleClickListener);
            next.setOnClickListener(onSingleClickListener);
            ivCurrentAgeInfo.setOnClickListener(onSingleClickListener);
            ivMonthlyExpensesInfo.setOnClickListener(onSingleClickListener);
            ivRetireAgeInfo.setOnClickListener(onSingleClickListener);
            // Each input field gets its own click listener, and a text watcher is added to each of
            // the three fields.
            edCurrentAge.setOnClickListener(new CurrentAgeClickListener(this));
            edRetireAge.setOnClickListener(new RetireAgeClickListener(this));
            edmonthlyExpenses.setOnClickListener(new RetirementOnClickListener(this));
            edCurrentAge.addTextChangedListener(new CurrentAgeTextWatcher(this));
            edRetireAge.addTextChangedListener(new MonthlyExpensesTextWatcher(this));
            edmonthlyExpenses.addTextChangedListener(new CurrencyFormatTextWatcher(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sets the initial enabled state of next from whatever the prefill wrote into the fields.
        updateNextButton();
        return rootView;
    }

    /**
     * Disables next when any field is blank, when the monthly amount strips to 0, or when any
     * field parses to zero; otherwise it enables next with the blue tint. A non-numeric value
     * makes a parse throw, which is printed, and the button keeps its previous state. For example,
     * ₹0 strips to 0 and disables next, while 30, 65 and ₹50,000 enable it.
     */
    public final void updateNextButton() {
        try {
            if (edCurrentAge.getText().toString().trim().equals("")
                    || edmonthlyExpenses.getText().toString().trim().equals("")
                    || edmonthlyExpenses.getText().toString().trim().replace(",", "").replace("₹", "").equals("0")
                    || edRetireAge.getText().toString().trim().equals("")) {
                AppUtils.disableTextView(requireContext(), next);
                next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                next.setEnabled(false);
                next.setClickable(false);
            } else if (Integer.parseInt(edCurrentAge.getText().toString().trim()) == 0) {
                AppUtils.disableTextView(requireContext(), next);
                next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                next.setEnabled(false);
                next.setClickable(false);
            } else if (Integer.parseInt(edRetireAge.getText().toString().trim()) == 0) {
                AppUtils.disableTextView(requireContext(), next);
                next.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                next.setEnabled(false);
                next.setClickable(false);
            } else if (Integer.parseInt(edmonthlyExpenses.getText().toString().trim().replace(",", "").replace("₹", "")) == 0) {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the fields from the serialized plan in the response_data argument; it does nothing
     * unless a screen argument exists.
     */
    public final void prefillFromArguments() {
        try {
            if (getArguments() == null || !getArguments().containsKey("screen")) {
                return;
            }
            // The screen value edit_goal_calculator_option2 marks the savings variant, stored as a
            // GoalPlan; any other screen value is read as a RetirementPlan.
            boolean isOptionSecond = screen.equals("edit_goal_calculator_option2");

            if (isOptionSecond) {
                updatedDataOption2 = getArguments() != null
                        ? (GoalPlan) getArguments().getSerializable("response_data")
                        : null;
                if (updatedDataOption2 != null) {
                    if (updatedDataOption2.getGoalCategory() != null) {
                        goalId = updatedDataOption2.getGoalCategory();
                    }
                    // Only the two ages are restored for the savings variant; the monthly field
                    // stays empty and no hints are switched on.
                    edCurrentAge.setText(updatedDataOption2.getCurrentAge() + "");
                    edRetireAge.setText(updatedDataOption2.getRetirementAge() + "");
                }
            } else {
                updatedData = getArguments() != null
                        ? (RetirementPlan) getArguments().getSerializable("response_data")
                        : null;
                if (updatedData != null) {
                    if (updatedData.getGoalCategory() != null) {
                        goalId = updatedData.getGoalCategory();
                    }
                    edCurrentAge.setText(updatedData.getCurrentAge() + "");
                    if (updatedData.getCurrentExpenses() != null) {
                        // The stored expenses are formatted by AppUtils.formatIndianNumber and
                        // prefixed with the rupee symbol; submitCreateGoal removes the symbol and
                        // commas again before parsing.
                        edmonthlyExpenses.setText("₹" + AppUtils.formatIndianNumber(updatedData.getCurrentExpenses().toString()));
                    }
                    edRetireAge.setText(updatedData.getRetirementAge() + "");
                }

                // Hints are switched on only for fields that ended up non-empty.
                if (edmonthlyExpenses.getText().toString().trim().length() > 0) {
                    tilmonthly_expenses.setHintEnabled(true);
                }
                if (edRetireAge.getText().toString().trim().length() > 0) {
                    tilRetireAge.setHintEnabled(true);
                }
                if (edCurrentAge.getText().toString().trim().length() > 0) {
                    tilCurrentAge.setHintEnabled(true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the reply text as a short toast, but only while this fragment is still added.
     */
    @Override
    public void onComplete(String data, String url) {
        try {
            switch (url) {
                case "v1/goal-calculator/":
                    if (!isAdded()) return;
                    Toast.makeText(FacebookSdk.getApplicationContext(), data, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the calculator reply for the goal-calculator url, and option2 picks the cast:
     * GoalPlanResponse for the savings variant, RetirementPlanResponse otherwise. A null reply or
     * null data does nothing. With data, every calculator input sheet and result sheet in the
     * parent fragment manager is dismissed, this one included. A new RetirementCalculatorSheet is
     * then shown with the data, goalId and goalName.
     */
    @Override
    public void onError2(Object serverResponse, String url) {
        try {
            switch (url) {
                case "v1/goal-calculator/":
                    if (serverResponse != null) {
                        if (option2) {
                            if (((GoalPlanResponse) serverResponse).getData() != null) {
                                updatedDataOption2 = ((GoalPlanResponse) serverResponse).getData();
                                FragmentManager fragmentManager = getParentFragmentManager();
                                // Dismissing the earlier sheets first leaves only the new result
                                // sheet on screen.
                                for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
                                    Objects.toString(fragmentManager.getFragments().get(i));
                                    if (fragmentManager.getFragments().get(i) instanceof RetirementGoalCalculatorSheet) {
                                        ((RetirementGoalCalculatorSheet) fragmentManager.getFragments().get(i)).dismiss();
                                    } else if (fragmentManager.getFragments().get(i) instanceof com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal.RetirementCalculatorSheet) {
                                        ((com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal.RetirementCalculatorSheet) fragmentManager.getFragments().get(i)).dismiss();
                                    }
                                }

                                com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal.RetirementCalculatorSheet fragment = new com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal.RetirementCalculatorSheet();

                                // Use setArguments to pass parameters to the fragment
                                Bundle args = new Bundle();
                                args.putSerializable("response_data", updatedDataOption2);
                                args.putString("goalId", goalId);
                                args.putString("goalName", goalName);
                                // Tells the result sheet that the data belongs to the savings
                                // variant; the expense branch below adds no option.
                                args.putString("option", "option2");

                                fragment.setCancelable(true);
                                fragment.show(getParentFragmentManager(), fragment.getTag());

                                // Set arguments to the fragment
                                fragment.setArguments(args);
                            }
                        } else {
                            if (((RetirementPlanResponse) serverResponse).getData() != null) {
                                updatedData = ((RetirementPlanResponse) serverResponse).getData();
                            FragmentManager fragmentManager = getParentFragmentManager();
                            for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
                                Objects.toString(fragmentManager.getFragments().get(i));
                                if (fragmentManager.getFragments().get(i) instanceof RetirementGoalCalculatorSheet) {
                                    ((RetirementGoalCalculatorSheet) fragmentManager.getFragments().get(i)).dismiss();
                                } else if (fragmentManager.getFragments().get(i) instanceof com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal.RetirementCalculatorSheet) {
                                    ((com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal.RetirementCalculatorSheet) fragmentManager.getFragments().get(i)).dismiss();
                                }
                            }

                            com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal.RetirementCalculatorSheet fragment = new com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal.RetirementCalculatorSheet();

                            // Use setArguments to pass parameters to the fragment
                            Bundle args = new Bundle();
                            // The expense-variant result follows the same steps as the savings
                            // branch, but passes the RetirementPlan data and no option argument.
                            args.putSerializable("response_data", updatedData);
                            args.putString("goalId", goalId);
                            args.putString("goalName", goalName);

                            fragment.setCancelable(true);
                            fragment.show(getParentFragmentManager(), fragment.getTag());

                            // Set arguments to the fragment
                            fragment.setArguments(args);
                        }
                    }
                    }
                    break;
            }
        } catch (Exception e) {
            // A failed cast, such as a reply of the other response type, lands here and is only
            // printed.
            e.printStackTrace();
        }
    }

}
