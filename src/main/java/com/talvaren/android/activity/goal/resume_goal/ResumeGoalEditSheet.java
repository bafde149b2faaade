/*
 * Shows a bottom sheet that confirms one of three ways to resume a goal: raising the monthly SIP,
 * lowering the target amount, or extending the target date, chosen by the "From" argument.
 * onCreateView inflates and binds the views, then calls loadArguments, which copies the fragment
 * arguments into fields and calls setupTexts to fill in the labels for that mode. The views must
 * therefore be bound before loadArguments runs. A ResumeGoalClickListener handles taps; its
 * proceed branch calls a static update method that writes the pending change into the
 * GoalSetupData, marks it resumed and calls openEditGoal. openEditGoal, and onError2 for the goal
 * update method, dismiss the resume screens in the parent fragment manager and open an
 * EditGoalBottomSheet.
 */
package com.talvaren.android.activity.goal.resume_goal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.edit_goal.EditGoalBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.facebook.FacebookSdk;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import compat.ColorUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ResumeGoalEditSheet extends BottomSheetDialogFragment implements ApiCallback {

    View rootView;
    TextView tvHeader1;
    /**
     * The new monthly payment for the IncreaseMonthlySIP mode. setupTexts reads it from the
     * arguments and updateSipAmount writes it as the monthly payment; it stays 0.0 when the
     * argument is missing.
     */
    double IncreaseMonthlySIPValue;
    AppCompatTextView tvIncreaseAmount,tvIncreaseTitle,tvInstruction,tvInstructionValue;
    AppCompatImageView ivBack;
    private RestRepository repository;
    ImageView imgClose;
    /**
     * Held in a static field, so all instances share it. Each onCreateView overwrites it, and
     * onDestroyView clears it only while it still refers to this sheet's button.
     */
    public static MaterialButton next;
    DebouncedClickListener onSingleClickListener;
    /**
     * From selects the mode and is compared by equals in setupTexts and the click listener.
     * currentValue is the double argument in string form, e.g. 2500 is stored as "2500.0".
     */
    String From,goalID,currentValue;
    ConstraintLayout form;
    GoalSetupData data;
    /**
     * Passed to EditGoalBottomSheet as success_string. It stays empty until setupTexts matches a
     * mode.
     */
    String selectedSuccessValue = "";
    ArrayList<Object> editData = new ArrayList<>();
    /**
     * Boxed target amount for the ExtendTargetDate mode. It stays null when its argument is absent
     * and is applied only by updateTargetDate, and only for a goal with a non-zero step-up.
     */
    Double updatedTargetAmountWithStepup;
    /**
     * The reduced target for the DecreaseGoalAmount mode. updateTargetAmount applies it
     * unconditionally; it stays 0.0 when the argument is missing.
     */
    double DecreaseGoalAmountValue;
    String ExtendTargetDateValue,differenceDateValue;

    /**
     * Copies each argument key that is present into its field. A missing key leaves that field at
     * its default, and setupTexts runs last so it sees From and the other fields already set.
     */
    public final void loadArguments() {
        try {

            if (getArguments() != null && getArguments().containsKey("From")) {
                From = getArguments().getString("From");
            }

            if (getArguments() != null && getArguments().containsKey("goalID")) {
                goalID = getArguments().getString("goalID");
            }

                        Bundle arguments = getArguments();
                        if (arguments != null
                        && getArguments().containsKey("response_data")) {
                            // The stored value is cast unchecked to ArrayList<Object>. Another
                            // stored type throws ClassCastException, and the outer catch then also
                            // skips setupTexts, so the labels keep their inflated text.
                            editData = getArguments() != null ? (ArrayList<Object>) getArguments().getSerializable("response_data") : null;

                        }
                        if (getArguments() != null && getArguments().containsKey("currentValue")) {
                            // getDouble returns a primitive, so the stored string is always a
                            // decimal form such as "1500.0".
                            currentValue = String.valueOf( getArguments() != null ? getArguments().getDouble("currentValue") : 0.0);
                        }

                        if (getArguments() != null && getArguments().containsKey("response")) {
                            // The goal data is cast to GoalSetupData. When the key is absent, data
                            // stays null and the update methods build a fresh instance.
                            data =  (getArguments() != null ? (GoalSetupData) getArguments().getSerializable("response") : null);
                        }


            // If From is null, setupTexts throws on its first comparison and catches the exception
            // itself, leaving the labels as inflated.
            setupTexts();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context stored here is what onCreateView uses to resolve the button tint, since onAttach
     * runs before onCreateView.
     */
    @Override
    public final void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onAttachFragment(@NonNull @NotNull Fragment fragment) {
        // Replaces the stored context with the attached child fragment's context.
        this.context = fragment.getContext();
    }

    /**
     * Takes the sheet as a parameter rather than using this. It sets the goal ID and the new
     * monthly payment and, for a recurring goal with a non-zero step-up, also replaces the target
     * value with targetValueSIP before opening the editor.
     */
    public static void updateSipAmount(ResumeGoalEditSheet instance) {
        try {

            // With no goal data from the arguments, a fresh GoalSetupData is created, so the ID,
            // payment and resume status are still set on something.
            if (instance.data == null) {

                instance.data = new GoalSetupData();
            }

            // The step-up counts as absent when it is null or its string form is "0" or "0.0". In
            // that case, or for a one_time_payment goal, the existing target value is kept.
            if (!instance.data.getTallaDexType().equals("one_time_payment") &&
                    instance.data.getStepup() != null &&
                    !String.valueOf(instance.data.getStepup()).equals("0") &&
                    !String.valueOf(instance.data.getStepup()).equals("0.0")) {

                instance.data.setTargetValue(instance.targetValueSIP);
            }

            instance.data.setId(instance.goalID);
            instance.data.setMonthlyPayment(instance.IncreaseMonthlySIPValue);
            // The status is set after the ID and the change, and the data object is then read by
            // openEditGoal through the sheet's data field.
            instance.data.setStatusToResume();

            instance.openEditGoal();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other two update methods, this one applies its change whatever the payment type
     * or step-up: the target value simply becomes DecreaseGoalAmountValue.
     */
    public static void updateTargetAmount(ResumeGoalEditSheet instance) {
        try {

            if (instance.data == null) {

                instance.data = new GoalSetupData();
            }

            instance.data.setId(instance.goalID);
            instance.data.setTargetValue(instance.DecreaseGoalAmountValue);
            instance.data.setStatusToResume();

            instance.openEditGoal();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets the end date to ExtendTargetDateValue, the yyyy-MM-dd string from the arguments. The
     * same step-up test as updateSipAmount decides whether the target value is also replaced.
     */
    public static void updateTargetDate(ResumeGoalEditSheet instance) {
        try {


            if (instance.data == null) {

                instance.data = new GoalSetupData();

            }

            if (!instance.data.getTallaDexType().equals("one_time_payment") &&
                    instance.data.getStepup() != null &&
                    !String.valueOf(instance.data.getStepup()).equals("0") &&
                    !String.valueOf(instance.data.getStepup()).equals("0.0")) {

                // The value is passed as held; it is null if the updatedTargetAmountWithStepup
                // argument was absent.
                instance.data.setTargetValue(instance.updatedTargetAmountWithStepup);
            }


            instance.data.setId(instance.goalID);
            instance.data.setEndDate(instance.ExtendTargetDateValue);
            instance.data.setStatusToResume();
            instance.openEditGoal();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Closes the resume screens and opens the goal editor with the updated data held in this
     * sheet.
     */
    public final void openEditGoal() {

        try {
            final FragmentManager fm = getParentFragmentManager();

            // Dismisses each ResumeGoalEditSheet (this one included) and each ResumeGoalFragment
            // found in the parent manager, so the resume screens close before the editor opens.
            for (int i = 0; i < fm.getFragments().size(); i++) {

                String name = String.valueOf(fm.getFragments().get(i));

                if (fm.getFragments().get(i) instanceof ResumeGoalEditSheet) {
                    ((ResumeGoalEditSheet) fm.getFragments().get(i)).dismiss();
                } else if (fm.getFragments().get(i) instanceof ResumeGoalFragment) {
                    ((ResumeGoalFragment) fm.getFragments().get(i)).dismiss();
                }

            }

            EditGoalBottomSheet editGoalBottomSheet = new EditGoalBottomSheet();
            Bundle b = new Bundle();
            // screen is always 11 here, the same value onError2 sends.
            b.putInt("screen", 11);
            // selectedSuccessValue starts as "", so it is sent even when no mode matched.
            // currentValue is sent only when its argument was present.
            if (selectedSuccessValue != null) {
                b.putString("success_string", selectedSuccessValue);
            }

            if (currentValue != null) {
                b.putString("currentValue", currentValue);
            }

            // PaymentType is added only together with the data, and only when the payment type is
            // set.
            if (data != null) {
                b.putSerializable("response_data", data);

                if (data.getTallaDexType() != null ) {

                    b.putString("PaymentType",data.getTallaDexType());

                }
            }

            editGoalBottomSheet.setArguments(b);
            editGoalBottomSheet.setCancelable(true);
            // The editor is shown in the same parent manager whose sheets were dismissed above.
            editGoalBottomSheet.show(getParentFragmentManager(), editGoalBottomSheet.getTag());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    Context context;
    /**
     * Holds the parsed "difference" argument. It is shown as the highlighted amount, made positive
     * for DecreaseGoalAmount, and used by updateSipAmount as the new target for step-up goals.
     */
    Double targetValueSIP;

    /**
     * Reads each mode's own arguments and fills in the header, instruction, highlighted value and
     * button text. The three modes share tvIncreaseAmount: the first two show an amount there, and
     * the date mode shows the difference string.
     */
    public final void setupTexts() {
        try {

            if (From.equals("IncreaseMonthlySIP")) {
                if(getArguments()!=null && getArguments().containsKey("IncreaseMonthlySIPValue")){
                    IncreaseMonthlySIPValue = getArguments().getDouble("IncreaseMonthlySIPValue");
                }
                if(getArguments()!=null && getArguments().containsKey("difference")){
                    // difference arrives as a string, so Double.valueOf parses it. Non-numeric
                    // text throws NumberFormatException, and the catch leaves the remaining labels
                    // of this mode unset.
                    targetValueSIP = Double.valueOf(getArguments().getString("difference"));
                    // formatIndianNumber receives the double's string form, e.g. "12000.0" for a
                    // difference of 12000.
                    tvIncreaseAmount.setText("₹ " + AppUtils.formatIndianNumber(String.valueOf(targetValueSIP)));
                }
                tvHeader1.setText("Edit SIP");
                tvInstruction.setText("If you update your SIP to");
                tvInstructionValue.setText("₹ " + AppUtils.formatIndianNumber(String.valueOf(IncreaseMonthlySIPValue)) + "/month");
                tvIncreaseTitle.setText("You would be on track to\nachieve your goal of");
                selectedSuccessValue = "SIP ";
                next.setText("okay, update SIP");
            } else if (From.equals("DecreaseGoalAmount")) {
                if(getArguments()!=null && getArguments().containsKey("DecreaseGoalAmountValue")){
                    DecreaseGoalAmountValue = getArguments().getDouble("DecreaseGoalAmountValue");
                }
                if(getArguments()!=null && getArguments().containsKey("difference")){
                    targetValueSIP = Double.valueOf(getArguments().getString("difference"));
                    // A negative difference is flipped so the shortfall reads as a positive
                    // amount, e.g. -5000.0 becomes 5000.0.
                    if (targetValueSIP < 0) {
                        targetValueSIP = -targetValueSIP;
                    }
                    tvIncreaseAmount.setText("₹ " + AppUtils.formatIndianNumber(String.valueOf(targetValueSIP)));
                }
                tvHeader1.setText("Edit Target Amount");
                tvInstruction.setText("If you reduce your target amount to");
                tvInstructionValue.setText("₹ " + AppUtils.formatIndianNumber(String.valueOf(DecreaseGoalAmountValue)));
                tvIncreaseTitle.setText("You would be compromising\non your goal by");
                next.setText("its ok, proceed with new target amount");
                selectedSuccessValue = "Target amount ";

            } else if (From.equals("ExtendTargetDate")) {
                if(getArguments()!=null && getArguments().containsKey("ExtendTargetDateValue")){
                    ExtendTargetDateValue = getArguments().getString("ExtendTargetDateValue");
                }
                if(getArguments()!=null && getArguments().containsKey("difference")){
                    differenceDateValue = getArguments().getString("difference");
                }
                if(getArguments()!=null && getArguments().containsKey("updatedTargetAmountWithStepup")){
                    updatedTargetAmountWithStepup = getArguments().getDouble("updatedTargetAmountWithStepup");
                }
                tvHeader1.setText("Edit target date");
                tvInstruction.setText("If you increase your target date to");
                // Only the label is converted to month and year; the stored ExtendTargetDateValue
                // stays in yyyy-MM-dd for updateTargetDate.
                String convertedDate = AppUtils.convertDateFormat(ExtendTargetDateValue, "yyyy-MM-dd", "MMM yyyy");
                tvInstructionValue.setText(convertedDate);
                tvIncreaseTitle.setText("You are extending goal by");
                tvIncreaseAmount.setText(differenceDateValue);
                next.setText("its ok, proceed with new target date");
                selectedSuccessValue = "Target date ";


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom theme and frameless style are set here, in onCreate, because onCreateDialog
        // runs after it.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Once the dialog is shown, the sheet container's height is set to wrap content and the
        // behavior is expanded, so the sheet opens at its full content height.
        dialog.setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public final void onShow ( DialogInterface dialog )
            {
                AppCompatDialog d = (BottomSheetDialog) dialog;
                try {
                    FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    Activity activity = (Activity) getContext();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    if (layoutParams != null) {
                           layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    bottomSheet.setLayoutParams(layoutParams);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment machinery adds the returned
        // view.
        rootView = inflater.inflate(R.layout.fragment_edit_sip_resume_goal, container, false);
        repository = RestRepository.getInstance();
        try {
            form = (ConstraintLayout) rootView.findViewById(R.id.form);
            ivBack = rootView.findViewById(R.id.ivBack);
            imgClose = (ImageView) rootView.findViewById(R.id.im_close);
            next = (MaterialButton) rootView.findViewById(R.id.updateEditSip);
            tvHeader1 = (TextView) rootView.findViewById(R.id.tvHeader1);
            tvInstruction = (AppCompatTextView) rootView.findViewById(R.id.tvInstruction);
            tvInstructionValue = (AppCompatTextView) rootView.findViewById(R.id.tvInstructionValue);
            tvIncreaseTitle = (AppCompatTextView) rootView.findViewById(R.id.tvIncreaseTitle);
            tvIncreaseAmount = (AppCompatTextView) rootView.findViewById(R.id.tvIncreaseAmount);
            tvInstruction.setGravity(Gravity.CENTER);
            tvIncreaseTitle.setGravity(Gravity.CENTER);

            // loadArguments runs only after every view is bound, because setupTexts writes to
            // them. A failed cast above throws and skips it.
            loadArguments();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try{

            // One listener instance serves the back icon, the close icon and the proceed button,
            // telling them apart by view ID.
            onSingleClickListener = new ResumeGoalClickListener(ResumeGoalEditSheet.this);

        }catch (Exception e){
            e.printStackTrace();
        }


        try{

            ivBack.setOnClickListener(onSingleClickListener);
            imgClose.setOnClickListener(onSingleClickListener);
            next.setOnClickListener(onSingleClickListener);

        }catch (Exception e){
            e.printStackTrace();
        }



        try {

            // The context stored at attach time resolves the tint. The button is then explicitly
            // enabled and made clickable.
            next.setBackgroundTintList(ColorUtils.getColorStateList(context, R.color.bg_0461E5));
            next.setEnabled(true);
            next.setClickable(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The static button may already point at a newer sheet's button. It is cleared only while
        // it is still the button inside this sheet's view.
        if (rootView != null && next != null && next == rootView.findViewById(R.id.updateEditSip)) {
            next = null;
        }
    }


    /**
     * Reacts only to a non-null payload for the goal update method. That payload is cast to
     * GoalSetupResponse and handled like openEditGoal, but with the response's data; the
     * unpaid-payments method and any other method do nothing.
     */
    @Override
    public final void onError2(Object onError2, String method) {
        if (onError2 != null) {

            try {

                switch (method) {
                    case "v1/clear/unpaid_payments/":

                        break;


                    case "v1/goal/get/create/update/": {

                        final FragmentManager fm = getParentFragmentManager();

                        for (int i = 0; i < fm.getFragments().size(); i++) {

                            String name = String.valueOf(fm.getFragments().get(i));

                            if (fm.getFragments().get(i) instanceof ResumeGoalEditSheet) {
                                ((ResumeGoalEditSheet) fm.getFragments().get(i)).dismiss();
                            } else if (fm.getFragments().get(i) instanceof ResumeGoalFragment) {
                                ((ResumeGoalFragment) fm.getFragments().get(i)).dismiss();
                            }

                        }

                        EditGoalBottomSheet editGoalBottomSheet = new EditGoalBottomSheet();
                        Bundle b = new Bundle();
                        b.putInt("screen", 11);
                        if (selectedSuccessValue != null) {
                            b.putString("success_string", selectedSuccessValue);
                        }

                        if (currentValue != null) {
                            b.putString("currentValue", currentValue);
                        }

                        // A payload that is not a GoalSetupResponse throws ClassCastException
                        // here, after the dismissals above, and the catch then stops before any
                        // editor is shown.
                        if (((GoalSetupResponse) onError2).getData() != null) {
                            b.putSerializable("response_data", ((GoalSetupResponse) onError2).getData());
                        }

                        if (((GoalSetupResponse) onError2).getData() != null && ((GoalSetupResponse) onError2).getData().getTallaDexType() != null ) {

                            b.putString("PaymentType",((GoalSetupResponse) onError2).getData().getTallaDexType());

                        }

                        editGoalBottomSheet.setArguments(b);
                        editGoalBottomSheet.setCancelable(true);
                        editGoalBottomSheet.show(getParentFragmentManager(), editGoalBottomSheet.getTag());

                    }
                    break;

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Only the goal update method reacts. Its message is toasted through the application context
     * from FacebookSdk, and only while this fragment is still added.
     */
    @Override
    public final void onComplete(String onComplete, String method) {

        try {

            switch (method) {

                case "v1/clear/unpaid_payments/":
                    break;
                case "v1/goal/get/create/update/": {

                    if (isAdded()) {
                        Toast.makeText(FacebookSdk.getApplicationContext(), onComplete, Toast.LENGTH_SHORT).show();
                    }

                }
                break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
