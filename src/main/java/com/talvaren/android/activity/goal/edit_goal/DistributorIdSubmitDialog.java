/*
 * Shows a bottom sheet that confirms a step-up change to a goal. It reads the updated goal and the
 * old target amount from its arguments, then shows the new target and whether it rises or falls.
 * On the update button it copies the id, target and step-up into the static
 * EditGoalBottomSheet.goalDetailsForReuse and issues a clearUnpaidPayments request with itself as
 * callback. It then dismisses any open EditStepupFragment and EditGoalBottomSheet in the parent
 * manager and opens a fresh EditGoalBottomSheet carrying the shared reuse details before
 * dismissing itself. Views must be bound in onCreateView before populateViews or the click
 * handlers run, and each step catches and prints its exceptions.
 */
package com.talvaren.android.activity.goal.edit_goal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class DistributorIdSubmitDialog extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {

    /**
     * Reset to true each time the sheet is shown through show(); being public and static, it is
     * shared by all instances.
     */
    public static boolean checkClickEvent = true;
    AppCompatTextView tvIncreaseAmount, tvIncreaseTitle;
    MaterialButton updateEditSip;
    TextView tvHeader;
    View rootView;
    ImageView stepIcon, imgClose;
    AppCompatImageView back;
    Context context;
    AppCompatTextView tvInstruction;
    /**
     * updatedData starts as an empty object, but populateViews replaces it with the response_data
     * argument, or with null when there are no arguments.
     */
    GoalSetupData data, updatedData = new GoalSetupData();
    Double old_target_amount;
    /**
     * Formatted target value; it stays null when updatedData has no target, which leaves the
     * amount text as the layout sets it.
     */
    String targetAmount;
    //rest Object
    private RestRepository repository;

    public DistributorIdSubmitDialog() {
        // Required empty public constructor
    }

    @Override
    public final void show(@NonNull FragmentManager fragmentManager, String str) {
        super.show(fragmentManager, str);
        // Set after the sheet has been handed to the fragment manager by super.show.
        checkClickEvent = true;
    }

    /**
     * Creates the shared reuse object on first use, copies the id, target value and step-up into
     * it, then moves on. If updatedData is null, the NullPointerException is caught and printed,
     * so no request is sent and no sheet changes.
     */
    public final void saveReuseDetails() {
        try {
            if (EditGoalBottomSheet.goalDetailsForReuse == null) {
                EditGoalBottomSheet.goalDetailsForReuse = new GoalSetupData();
            }
            EditGoalBottomSheet.goalDetailsForReuse.setId(updatedData.getId());
            EditGoalBottomSheet.goalDetailsForReuse.setTargetValue(updatedData.getTargetValue());
            EditGoalBottomSheet.goalDetailsForReuse.setStepup(updatedData.getStepup());
            proceedToNextStep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the views from the arguments. The title compares the old and new targets: old 500000
     * and new 400000 shows decrease, while equal values such as 500000 and 500000 fall into the
     * increase branch.
     */
    public final void populateViews() {

        try {
            updateEditSip.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
            // Inner try so that a failure setting the icon still lets the texts below be filled.
            try {
                stepIcon.setImageResource(R.drawable.ic_edit_sip_step_2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateEditSip.setText("update");
            tvHeader.setText(R.string.edit_stepup);
            updatedData = getArguments() != null ? (GoalSetupData) getArguments().getSerializable("response_data") : null;
            old_target_amount = getArguments() != null ? getArguments().getDouble("old_target_amount") : null;
            if (updatedData != null && updatedData.getTargetValue() != null) {
                targetAmount = AppUtils.formatCurrency(String.valueOf(updatedData.getTargetValue()));
            }
            if (targetAmount != null) {
                tvIncreaseAmount.setText("₹" + targetAmount);
            }
            if (updatedData != null && updatedData.getStepup() != null) {
                // With a step-up of 10 this reads "If you update your Step up to 10%".
                tvInstruction.setText("If you update your Step up to " + updatedData.getStepup() + "%");
            }
            if (updatedData != null && updatedData.getTargetValue() != null) {
                if (old_target_amount > updatedData.getTargetValue()) {
                    tvIncreaseTitle.setText("Your Target would decrease to");
                } else {
                    tvIncreaseTitle.setText("Your Target would increase to");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the clear-unpaid-payments request for the goal id with this fragment as callback, then
     * replaces the edit sheets with a new EditGoalBottomSheet.
     */
    public final void proceedToNextStep() {
        try {

            repository.clearUnpaidPayments(this, updatedData.getId(), "edit");

            FragmentManager fragmentManager = getParentFragmentManager();
            // Closes every EditStepupFragment and EditGoalBottomSheet held by the parent manager,
            // so only the new sheet stays open.
            for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
                Objects.toString(fragmentManager.getFragments().get(i));

                if (fragmentManager.getFragments().get(i) instanceof EditStepupFragment) {
                    EditStepupFragment fragment = (EditStepupFragment) fragmentManager.getFragments().get(i);
                    fragment.dismiss();

                } else if (fragmentManager.getFragments().get(i) instanceof EditGoalBottomSheet) {
                    EditGoalBottomSheet fragment = (EditGoalBottomSheet) fragmentManager.getFragments().get(i);
                    fragment.dismiss();
                }
            }
            String oldCurrentValue = EditGoalBottomSheet.oldCurrentValue;
            // The saved current value is a string. Double.valueOf throws on non-numeric text,
            // which the outer catch prints, and in that case the new sheet is not shown.
            if (oldCurrentValue != null) {
                EditGoalBottomSheet.goalDetailsForReuse.setCurrentValue(Double.valueOf(oldCurrentValue));
            }
            EditGoalBottomSheet fragment = new EditGoalBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putInt("screen", 13);
            bundle.putInt("pass_from", 13);
            // The shared reuse object is passed, so the new sheet sees the id, target, step-up and
            // current value set above.
            bundle.putSerializable("response_data", EditGoalBottomSheet.goalDetailsForReuse);
            bundle.putString("PaymentType",EditGoalBottomSheet.goalDetailsForReuse.getTallaDexType());
            bundle.putString("success_string", "Stepup & Target Amount");
            fragment.setArguments(bundle);
            fragment.setCancelable(true);
            // The parent manager is fetched before dismiss, while this fragment is still attached
            // to it.
            fragment.show(getParentFragmentManager(), fragment.getTag());
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onError2(Object object, String requestId) {
        try {
            if (object != null) {
                switch (requestId) {
                    case "v1/goal/get/create/update/":

                        if (object instanceof GoalSetupResponse && ((GoalSetupResponse) object).getData() != null) {
                            EditGoalBottomSheet.goalDetailsForReuse = ((GoalSetupResponse) object).getData();
                        }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String response, String requestId) {
        try {
            switch (requestId) {
                case "v1/goal/get/create/update/":
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.im_close:
                    dismiss();
                    break;
                case R.id.updateEditSip:
                    MixpanelEvents.trackSectionStatus(getActivity(), "update", "EditStepup2Fragment", true);
                    androidx.datastore.preferences.b_2.logGoalsDetailsEditSaveClick("GoalDetails");
                    saveReuseDetails();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // the content
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // custom modifications to the dialog...
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog bsd = (BottomSheetDialog) dialog1;

            try {
                FrameLayout bottomSheet = bsd.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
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
    public final void onAttachFragment(@NonNull @NotNull Fragment fragment) {
        // Overwrites the context stored in onAttach with the context of the attached child
        // fragment.
        context = fragment.getContext();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_stepup2, container, false);
        // The repository is fetched before populateViews and before any click can reach
        // proceedToNextStep, which uses it.
        repository = RestRepository.getInstance(); //REST call
        try {
            imgClose = rootView.findViewById(R.id.im_close);
            back = rootView.findViewById(R.id.ivBack);
        back.setOnClickListener(new BackClickListener2(this));
            stepIcon = rootView.findViewById(R.id.common_step_icon);
            tvHeader = rootView.findViewById(R.id.tvHeader1);
            tvInstruction = rootView.findViewById(R.id.tvInstruction);
            tvIncreaseTitle = rootView.findViewById(R.id.tvIncreaseTitle);
            tvIncreaseAmount = rootView.findViewById(R.id.tvIncreaseAmount);
            updateEditSip = rootView.findViewById(R.id.updateEditSip);
            populateViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A separate try, so the listeners are still wired when binding or populating above fails
        // partway.
        try {
            imgClose.setOnClickListener(this);
            updateEditSip.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

}
