/*
 * Bottom-sheet dialog that edits a goal's name. Its arguments supply the goal data and a reinvest
 * flag. onCreateView finds the views, fills the name field from that data, and wires the close,
 * update and text-watcher listeners; EditNameTextWatcher decides when update is enabled. On
 * update, the new name goes one of two ways: into GoalSetupReinvestActivity's static data and
 * label when reinvest is set, or through saveGoalName into GoalSetupReviewGoalActivity's static
 * data and label. The sheet then dismisses. No network call is made, so the edit lives only in
 * those shared static fields.
 */
package com.talvaren.android.activity.goal.edit_goal_review;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.create_goal.GoalSetupReviewGoalActivity;
import com.talvaren.android.activity.goal.reinvest.GoalSetupReinvestActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import org.jetbrains.annotations.NotNull;

public class EditNameFragment extends BottomSheetDialogFragment implements View.OnClickListener, ApiCallback {
    View rootView;
    Context context;
    private RestRepository repository;
    AppCompatImageView back;
    public static final int ZERO_INDEX = 0;
    ImageView imgClose;
    ImageView stepIcon;
    TextView tvHeader;
    TextInputEditText edNameEditGoal;
    MaterialButton updateEditName;
    /**
     * name holds the goal name loaded from the arguments, or null if there is none.
     * EditNameTextWatcher compares typed text against it, and saveGoalName refreshes it after a
     * save.
     */
    String goalID, name;
    /**
     * Set from the "reinvest" argument in populateFields. When true, the edit goes to
     * GoalSetupReinvestActivity instead of GoalSetupReviewGoalActivity.
     */
    boolean reinvest = false;

    /**
     * Goal data read from the "response_data" argument. saveGoalName changes its name and
     * publishes it as GoalSetupReviewGoalActivity.data.
     */
    GoalSetupData data;

    public EditNameFragment() {
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Replaces the stored context with that of any attached child fragment, so context holds
     * whichever attach ran last.
     */
    @Override
    public void onAttachFragment(@NonNull @NotNull Fragment childFragment) {
        this.context = childFragment.getContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The show listener runs when the dialog appears. Any failure while adjusting the sheet,
        // including the cast of getContext to Activity, is caught and printed, and the sheet keeps
        // its default height and state.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                try {
                    // Let the sheet wrap its content and open it fully expanded
                    FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(com.talvaren.android.R.id.design_bottom_sheet);
                    BottomSheetBehavior behaviour = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    if (layoutParams != null) {
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    }
                    bottomSheet.setLayoutParams(layoutParams);
                    behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {e.printStackTrace();}
            }
        });
        return dialog;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_name, container, false);
        repository = RestRepository.getInstance();

        try {
            imgClose = rootView.findViewById(com.talvaren.android.R.id.im_close);
            back = rootView.findViewById(com.talvaren.android.R.id.ivBack);
            back.setOnClickListener(new EditNameBackClickListener(this));
            stepIcon = rootView.findViewById(R.id.common_step_icon);
            tvHeader = rootView.findViewById(R.id.tvHeader1);
            edNameEditGoal = rootView.findViewById(R.id.edNameEditGoal);

            updateEditName = rootView.findViewById(R.id.updateEditName);

            // The button starts disabled here, but populateFields then enables it, which is why
            // the disable is repeated after the try blocks below.
            AppUtils.disableTextView(getContext(),updateEditName);
            updateEditName.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));

            populateFields();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            imgClose.setOnClickListener(this);
            updateEditName.setOnClickListener(this);
            // The watcher is attached only after populateFields has set the text, so the prefilled
            // name does not trigger it.
            edNameEditGoal.addTextChangedListener(new EditNameTextWatcher(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Final state on creation is update disabled, whatever populateFields did. It stays
        // disabled until EditNameTextWatcher sees text that is non-blank and differs from name.
        AppUtils.disableTextView(getContext(),updateEditName);
        updateEditName.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
        return rootView;
    }

    /**
     * Reads the arguments and fills the views. With no arguments, data is null, reinvest is false
     * and name stays null, so the field is set to empty text. The nested try blocks keep a failing
     * icon or text update from stopping the rest.
     */
    private void populateFields() {
        try {
            data = (getArguments() != null ?
                    (GoalSetupData) getArguments().getSerializable("response_data") : null);
            reinvest = getArguments() != null && getArguments().getBoolean("reinvest");
            if (data != null && data.getGoalName() != null)
                name = data.getGoalName();

            stepIcon.setVisibility(View.INVISIBLE);
            try {
                stepIcon.setImageResource(R.drawable.ic_edit_sip_step_1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvHeader.setText("Edit Goal Name");
            try {
                edNameEditGoal.setText(name);
                AppUtils.enableButton(getContext(),updateEditName);
                updateEditName.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on view id: close dismisses the sheet, and update first calls MixpanelEvents and
     * b_2 with the screen labels, then applies the name according to the reinvest flag. Any
     * exception is printed and the sheet stays open.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case com.talvaren.android.R.id.im_close:
                    dismiss();
                    break;
                case R.id.updateEditName:
                    MixpanelEvents.trackSectionStatus(getActivity(), "update", "EditNameFragment", true);
                    b_2.logGoalsDetailsEditSaveClick("Goals.setUpReview");

                    // On the reinvest path, a blank field leaves the reinvest activity untouched,
                    // but the sheet is dismissed either way. saveGoalName, by contrast, stays open
                    // on blank text.
                    if (reinvest) {
                        if (!edNameEditGoal.getText().toString().equalsIgnoreCase(""))
                        {
                            GoalSetupReinvestActivity.retire_goal_reviewGoal.setText(edNameEditGoal.getText().toString());
                            GoalSetupReinvestActivity.data.setGoalName(edNameEditGoal.getText().toString());
                        }
                        dismiss();
                    }
                    else {
                        saveGoalName();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-reinvest save: copies the typed name into data, shares data as
     * GoalSetupReviewGoalActivity.data, refreshes the review label and dismisses. Empty text does
     * nothing and keeps the sheet open. If data is null, setGoalName throws, the exception is
     * printed, and the sheet also stays open.
     */
    private void saveGoalName() {
        try {
            if (!edNameEditGoal.getText().toString().equalsIgnoreCase(""))
            {
                data.setGoalName(edNameEditGoal.getText().toString());
                GoalSetupReviewGoalActivity.data = data;
                // Keeps name and the review screen's label in step with the value just saved.
                if (GoalSetupReviewGoalActivity.data.getGoalName() != null) {
                    name = GoalSetupReviewGoalActivity.data.getGoalName();
                    GoalSetupReviewGoalActivity.retire_goal_reviewGoal.setText(name);
                    }
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String TAG, String response) {
        try {
            switch (response) {
                case "v1/goal/get/create/update/":
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object lpErrorResponse, String url) {

    }
}
