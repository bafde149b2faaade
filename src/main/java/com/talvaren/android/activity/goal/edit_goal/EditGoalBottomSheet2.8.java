package com.talvaren.android.activity.goal.edit_goal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.ThrottledClickListener;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import org.jetbrains.annotations.NotNull;

/**
 * Bottom sheet for editing a goal. The "screen" value selects which edit step is shown. It is also
 * the callback for the goal details request.
 */
public class EditGoalBottomSheet2 extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {
    View rootView;
    public static boolean checkClickEvent = true;
    AppCompatImageView back;
    /* toolbar */
    ImageView stepIcon;
    TextView tvHeader;
    /*  mid part */
    ConstraintLayout EditGoalStep2, edit_name_goal, common_increase_decrease, edit_target_date_goal;
    Context context;
    /*bottom part*/
    AppCompatTextView tvInvestDesc, tvPerMonth, tvIncreaseAmount, tvIncreaseTitle, tvDecreaseTargetAmountTitle, tvDecreaseInstruction, tvDetailsAmountTitle2, tvDetailsInstruction2, tvDetailsAmountTitle3, tvDetailsInstruction3;
    AppCompatTextView tvDecreaseTargetAmount, tvDetailsAmount2, tvDetailsAmount3, tvInstruction;
    AppCompatEditText tvAmount;
    MaterialButton updateEditSip;
    ConstraintLayout common_data_card_increase, common_data_card_reduce;
    int screen;
    String goalID;
    ImageView imgClose;
    AppCompatImageView ivPlus, ivMinus, ivDetailsIcon1, ivDetailsIcon2, ivDetailsIcon3, ivCheckedDecrease, ivCheckedDetails2, ivCheckedDetails3;
    TextInputEditText edNameEditGoal, edTargetDateEditGoal;
    CardView cardDecreaseAmountDetails, cardDetails2, cardDetails3;
    private RestRepository repository;
    public static Fragment fragment;
    public static FragmentManager fm;

    private double investment_of_amount;

    public static Activity activity;
    boolean isGoalDetails;
    public static ThrottledClickListener onEditGoalClickListener;

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public final void onShow(DialogInterface dialog) {
                // The dialog built by BottomSheetDialogFragment is a BottomSheetDialog, so this
                // cast holds for the dialog created above.
                AppCompatDialog d = (BottomSheetDialog) dialog;
                try {
                    // If the sheet container is missing, the calls below throw and the catch
                    // leaves the sheet with its default size and state.
                    FrameLayout bottomSheet2 = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);

                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet2);
                    ViewGroup.LayoutParams layoutParams1 = bottomSheet2.getLayoutParams();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    // The cast only succeeds when the context is an Activity. Any other context
                    // type throws and aborts the whole resize.
                    if ((Activity) EditGoalBottomSheet2.this.getContext() != null) {
                        ((Activity) EditGoalBottomSheet2.this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    }
                    if (layoutParams1 != null) {
                        // Wrap content so the sheet height follows its content instead of the
                        // container's height.
                        layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    bottomSheet2.setLayoutParams(layoutParams1);
                    behavior.e0(BottomSheetBehavior.STATE_EXPANDED);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return dialog;
    }

    @Override
    public final void onAttachFragment(@NonNull @NotNull Fragment fragment) {
        // The context is taken from the attached child fragment, not from this fragment. It stays
        // null until a child attaches.
        context = fragment.getContext();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, so the custom bottom sheet theme controls all of the sheet's appearance.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_sip, container, false);
        repository = RestRepository.getInstance();
        // The screen value falls back to 0 when that call gives null.
        screen = A0() != null ? A0().getInt("screen") : 0;
        // These statics are overwritten on every onCreateView, so they always refer to the most
        // recently created sheet and outlive it.
        fragment = this;
        activity = b2();
        fm = J0();
        try {
            imgClose = rootView.findViewById(R.id.im_close);
            back = rootView.findViewById(R.id.ivBack);
            back.setOnClickListener(new EditGoalClickListener2(this));

            stepIcon = rootView.findViewById(R.id.common_step_icon);
            tvHeader = rootView.findViewById(R.id.tvHeader1);
            EditGoalStep2 = rootView.findViewById(R.id.EditGoalStep2);
            edit_name_goal = rootView.findViewById(R.id.edit_name_goal);
            common_increase_decrease = rootView.findViewById(R.id.common_increse_decrease);
            edit_target_date_goal = rootView.findViewById(R.id.edit_target_date_goal);
            tvInvestDesc = rootView.findViewById(R.id.tvInvestDesc);
            tvAmount = rootView.findViewById(R.id.tvAmount);
            tvPerMonth = rootView.findViewById(R.id.tvPerMonth);
            // Set before the length filters below are installed, so this initial text is never cut
            // by them. A double always prints with a decimal part, e.g. 1500.0 shows as "₹1500.0",
            // eight characters.
            tvAmount.setText("₹" + investment_of_amount);
            ivPlus = rootView.findViewById(R.id.ivPlus);
            ivMinus = rootView.findViewById(R.id.ivMinus);
            updateEditSip = rootView.findViewById(R.id.updateEditSip);
            common_data_card_increase = rootView.findViewById(R.id.common_data_card_increase);
            common_data_card_reduce = rootView.findViewById(R.id.common_data_card_reduce);
            tvIncreaseAmount = rootView.findViewById(R.id.tvIncreaseAmount);
            tvIncreaseTitle = rootView.findViewById(R.id.tvIncreaseTitle);
            tvDecreaseTargetAmountTitle = rootView.findViewById(R.id.tvDecreaseTargetAmountTitle);
            tvDecreaseTargetAmount = rootView.findViewById(R.id.tvDecreaseTargetAmount);
            tvDecreaseInstruction = rootView.findViewById(R.id.tvDecreaseInstruction);
            tvDetailsAmountTitle2 = rootView.findViewById(R.id.tvDetailsAmountTitle2);
            tvDetailsAmount2 = rootView.findViewById(R.id.tvDetailsAmount2);
            tvDetailsInstruction2 = rootView.findViewById(R.id.tvDetailsInstruction2);
            tvDetailsAmountTitle3 = rootView.findViewById(R.id.tvDetailsAmountTitle3);
            tvDetailsAmount3 = rootView.findViewById(R.id.tvDetailsAmount3);
            tvDetailsInstruction3 = rootView.findViewById(R.id.tvDetailsInstruction3);
            ivDetailsIcon1 = rootView.findViewById(R.id.ivDetailsIcon1);
            ivDetailsIcon2 = rootView.findViewById(R.id.ivDetailsIcon2);
            ivDetailsIcon3 = rootView.findViewById(R.id.ivDetailsIcon3);
            ivCheckedDecrease = rootView.findViewById(R.id.ivCheckedDecrease);
            ivCheckedDetails2 = rootView.findViewById(R.id.ivCheckedDetails2);
            ivCheckedDetails3 = rootView.findViewById(R.id.ivCheckedDetails3);
            cardDecreaseAmountDetails = rootView.findViewById(R.id.cardDecreaseAmountDetails);
            cardDetails2 = rootView.findViewById(R.id.cardDetails2);
            cardDetails3 = rootView.findViewById(R.id.cardDetails3);
            edTargetDateEditGoal = rootView.findViewById(R.id.edTargetDateEditGoal);
            edNameEditGoal = rootView.findViewById(R.id.edNameEditGoal);
            tvInstruction = rootView.findViewById(R.id.tvInstruction);
            String biometricValue = AppUtils.BIOMETRIC_VALUE;

            // Maximum amount length depends on the edit screen being shown
            if (screen == 1)
                tvAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            else if (screen == 3)
                tvAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
            else tvAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            // The screen layout is configured before the request is sent, so the views are set up
            // before any response arrives.
            configureEditStep(screen);
            // Set before the request is sent so it is already true when the response comes back.
            isGoalDetails = true;

            repository.executeRequest("v1/goal/get/create/update/", this, repository.apiInterfaceCreateGoal.getGoalDetails(ApplicationData.instance.getAccessToken(), goalID));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is a separate try so listener wiring is still attempted if the lookups above fail.
        // A view that stayed null still throws at its line, and every listener after it is
        // skipped.
        try {
            imgClose.setOnClickListener(this);
            ivPlus.setOnClickListener(this);
            ivMinus.setOnClickListener(this);
            edTargetDateEditGoal.setOnClickListener(this);
            cardDecreaseAmountDetails.setOnClickListener(this);
            cardDetails2.setOnClickListener(this);
            cardDetails3.setOnClickListener(this);
            tvAmount.addTextChangedListener(new AmountInputWatcher(this));
            edNameEditGoal.addTextChangedListener(new NameInputWatcher(this));
            onEditGoalClickListener = new EditGoalScreenAction(EditGoalBottomSheet2.this);
            // This cast holds only because the line above always assigns an EditGoalScreenAction.
            updateEditSip.setOnClickListener((EditGoalScreenAction) onEditGoalClickListener);
            // The throttle state is reset here so the static listener starts fresh for each newly
            // created sheet.
            onEditGoalClickListener.resetLastClickTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }
}
