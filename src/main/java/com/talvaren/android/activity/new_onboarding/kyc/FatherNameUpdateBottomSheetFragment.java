/*
 * Shows a bottom sheet where the user confirms or edits a father's name, with a horizontal row of
 * suggested names. The name and suggestions go into the arguments bundle so that onCreate can
 * restore them after the framework recreates the sheet through the empty constructor. Tapping a
 * suggestion only refills the edit field, through onFatherNameUpdateListener2, while the Update
 * button sends the field text to onFatherNameUpdateListener and dismisses. onCreateView binds
 * every required child view or throws, and onCreateDialog expands the sheet when it is shown.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.adapter.FatherNameAdapter;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import app.binding.FatherNameBinding2;

public class FatherNameUpdateBottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    /**
     * Receives the confirmed name; it is set by the three-argument constructor, or in onCreate
     * from a PanVerificationFragment parent when it is still null.
     */
    FatherNameUpdateListener onFatherNameUpdateListener;
    FatherNameBinding2 binding;
    FatherNameAdapter adapter;
    /**
     * Suggestions for the horizontal list; null when neither the constructor nor the arguments
     * supplied any.
     */
    List<String> suggestionList;
    String fatherName;

    /**
     * The framework recreates the sheet through this constructor; onCreate reads fatherName and
     * suggestionList back from the arguments and takes the listener from the PAN screen it sits on.
     */
    public FatherNameUpdateBottomSheetFragment() {
    }

    /**
     * Sets the fields directly and also copies both values into the arguments so they survive
     * recreation; the listener cannot go into a Bundle and is rebuilt in onCreate instead.
     */
    public FatherNameUpdateBottomSheetFragment(String fatherName, ArrayList<String> suggestionList, FatherNameUpdateListener onFatherNameUpdateListener){
        this.fatherName = fatherName;
        this.suggestionList = suggestionList;
        this.onFatherNameUpdateListener = onFatherNameUpdateListener;
        Bundle args = new Bundle();
        args.putString("fatherName", fatherName);
        args.putStringArrayList("suggestionList", suggestionList);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The sheet is expanded in the dialog's show callback rather than here, each time the
        // dialog is shown.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> {
            androidx.appcompat.app.AppCompatDialog d = (com.google.android.material.bottomsheet.BottomSheetDialog) dialogInterface;
            setupFullHeight(d);
        });
        return dialog;
    }

    /**
     * Only switches the sheet's behavior to STATE_EXPANDED and does not change the sheet's height.
     * A missing design_bottom_sheet view, or one whose parent is not a CoordinatorLayout, makes
     * BottomSheetBehavior.from throw, and the catch leaves the sheet in its default state.
     */
    private void setupFullHeight(androidx.appcompat.app.AppCompatDialog bottomSheetDialog) {
        try {
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);

            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before onCreateDialog builds the dialog, which is why it sits in
        // onCreate; STYLE_NO_TITLE drops the dialog title.
        setStyle(STYLE_NO_TITLE, R.style.CustomDialogBottomSheetStyle);
        // Covers both paths: after the three-argument constructor it rereads the same values, and
        // after recreation it restores them.
        if (getArguments() != null) {
            fatherName = getArguments().getString("fatherName");
            suggestionList = getArguments().getStringArrayList("suggestionList");
        }
        // Only a PanVerificationFragment parent is recognised; under any other parent, or with no
        // parent, the listener stays null after recreation.
        if (onFatherNameUpdateListener == null && getParentFragment() instanceof PanVerificationFragment) {
            onFatherNameUpdateListener = new ClickEventTracker((PanVerificationFragment) getParentFragment());
        }
    }

    /**
     * Given to the suggestion adapter, so tapping a suggestion replaces the edit field text
     * instead of sending the name onward; the user still confirms with Update.
     */
    FatherNameUpdateListener onFatherNameUpdateListener2 = new FatherNameUpdateListener() {
        @Override
        public void onFatherNameUpdated(String message) {
            try{
                binding.edFatherName.setText("");
                binding.edFatherName.setText(message);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    DebouncedClickListener onSingleClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            try{
                int id = v.getId();
                // Update and close share this one listener and are told apart by view id.
                if ( id == R.id.btnUpdate ){
                    // Input of 21 characters or more is ignored: the sheet stays open, nothing is
                    // logged and the listener is not called. A 20-character entry passes, and
                    // spaces count toward the length because nothing is trimmed.
                    if (binding.edFatherName.getText().toString().length() < 21){
                        MixpanelEvents.trackSectionStatus(requireActivity(), "Update",
                                "UpdateFatherNameBottomSheetFragment", true);

                        // The untrimmed field text is passed on, so leading or trailing spaces
                        // reach the listener.
                        onFatherNameUpdateListener.onFatherNameUpdated(binding.edFatherName.getText().toString());
                        dismiss();
                    }

                } else if ( id == R.id.im_close ){
                    // Close dismisses without calling the listener, so the caller keeps its
                    // previous name.
                    dismiss();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_father_name_update, container, false);

        // Every child view is required; the id of the first missing one is reported
        int missingId = R.id.btnUpdate;
        // Example: if R.id.edFatherName is absent, missingId was set to it just before its lookup,
        // so the thrown message names that id and no binding is created.
        CustomMaterialButton btnUpdate = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(view,
                R.id.btnUpdate);
        if (btnUpdate != null) {
            missingId = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(view,
                    R.id.constraintLayout);
            if (constraintLayout != null) {
                missingId = R.id.edFatherName;
                CustomEditText edFatherName = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(view,
                        R.id.edFatherName);
                if (edFatherName != null) {
                    missingId = R.id.im_close;
                    ImageView imClose = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.im_close);
                    if (imClose != null) {
                        missingId = R.id.rvFatherNameOptionList;
                        RecyclerView rvFatherNameOptionList = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(view,
                                R.id.rvFatherNameOptionList);
                        if (rvFatherNameOptionList != null) {
                            missingId = R.id.tvFatherNameError;
                            TextView tvFatherNameError = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view,
                                    R.id.tvFatherNameError);
                            if (tvFatherNameError != null) {
                                missingId = R.id.tvFatherNameTitle;
                                TextView tvFatherNameTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view,
                                        R.id.tvFatherNameTitle);
                                if (tvFatherNameTitle != null) {
                                    missingId = R.id.tvFatherNameValue;
                                    TextView tvFatherNameValue = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view,
                                            R.id.tvFatherNameValue);
                                    if (tvFatherNameValue != null) {
                                        // Built only after all eight child views are found; the
                                        // inflated root is cast to ConstraintLayout.
                                        binding = new FatherNameBinding2((ConstraintLayout) view, btnUpdate,
                                                constraintLayout, edFatherName, imClose, rvFatherNameOptionList,
                                                tvFatherNameError, tvFatherNameTitle, tvFatherNameValue);

                                        try{
                                            // Shows the current name both as display text and as
                                            // the editable starting value; a null fatherName
                                            // leaves both views empty.
                                            binding.tvFatherNameValue.setText(fatherName);
                                            binding.edFatherName.setText(fatherName);

                                            // The result is unused; requireActivity throws
                                            // IllegalStateException when the fragment is not
                                            // attached, which ends the setup in the catch below.
                                            requireActivity();
                                            // Suggestions scroll sideways in a single row.
                                            binding.rvFatherNameOptionList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
                                            adapter = new FatherNameAdapter(requireActivity(), suggestionList, onFatherNameUpdateListener2);
                                            // Click listeners are attached after the adapter is
                                            // created, so an exception earlier in this block
                                            // leaves Update and close without handlers.
                                            binding.imClose.setOnClickListener(onSingleClickListener);
                                            binding.rvFatherNameOptionList.setAdapter(adapter);
                                            binding.btnUpdate.setOnClickListener(onSingleClickListener);

                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        // Returned even when the setup block failed, so the sheet
                                        // can still appear unpopulated.
                                        return binding.getRoot();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; the resource name of missingId becomes the
        // exception message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Used in two directions: ClickEventTracker forwards the confirmed name to the PAN screen, and
     * onFatherNameUpdateListener2 takes a tapped suggestion into the edit field.
     */
    public interface FatherNameUpdateListener{
        void onFatherNameUpdated(String fatherName);
    }

    /**
     * Passes the name chosen in the sheet back to the PAN screen's father name field.
     */
    public static final class ClickEventTracker implements FatherNameUpdateListener {
        private final PanVerificationFragment fragment;

        public ClickEventTracker(PanVerificationFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFatherNameUpdated(String fatherName) {
            // The static helper on PanVerificationFragment receives both the target fragment and
            // the name.
            PanVerificationFragment.setFatherName(fragment, fatherName);
        }
    }
}
