/*
 * A bottom sheet that collects a UPI id, sends it for validation, and reports the result back to
 * the activity that opened it. The sheet builds its view binding by hand and hands its click
 * events to a debounced listener, which reads the binding and repository through the static
 * accessors. Network results come back through the ApiCallback methods and are matched by request
 * tag. On success the activity's handler is notified, and on some paths the sheet then dismisses
 * itself.
 */
package com.talvaren.android.activity.new_easy_savings.bottom_sheets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.UpiIdBinding;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_easy_savings.NewAddViaUpiActivity;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.response.model.ApiStatusResponse;

public class AddUpiIdBottomSheet extends BottomSheetDialogFragment implements ApiCallback {

    /**
     * Typed as the empty marker interface, but the constructor only ever stores an
     * UpiIdUpdateHandler, and both callbacks cast it back to that type to call onUpiIdUpdated.
     */
    private OnUpiIdUpdateListener onUpiIdUpdateListener;
    private UpiIdBinding binding;
    private String upiId;
    private RestRepository repository;

    DebouncedClickListener onSingleClickListener;

    public interface OnUpiIdUpdateListener {
    }

    /**
     * The no-argument constructor sets neither the UPI id nor the listener; only the other
     * constructor fills them in.
     */
    public AddUpiIdBottomSheet() {
    }

    public AddUpiIdBottomSheet(NewAddViaUpiActivity.UpiIdUpdateHandler onUpiIdUpdateListener) {
        // Starts empty so that onCreateView can put it straight into the edit text.
        upiId = "";
        this.onUpiIdUpdateListener = onUpiIdUpdateListener;
    }

    /**
     * Static accessors let UpiIdClickListener reach private state; the binding is only set after
     * onCreateView succeeds.
     */
    public static UpiIdBinding getBinding(AddUpiIdBottomSheet fragment) {
        return fragment.binding;
    }

    public static RestRepository getRepository(AddUpiIdBottomSheet fragment) {
        return fragment.repository;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hides the soft keyboard that the UPI field may have opened, after the base dismissal has
        // run.
        if (binding.getRoot() != null) {
            AppUtils.hideKeyboardFromFragment(getActivity(), binding.getRoot());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sheet's frame only exists once the dialog is shown, so it is looked up and forced to
        // the expanded state here rather than at peak height.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;
            FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before the view exists because the submit click uses it through getRepository.
        repository = RestRepository.getInstance();
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogBottomSheetStyle);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_upi_id, container, false);
        // Tracks the id of the first required view that could not be found
        int missingId = R.id.buttonSubmit;
        // Each required child is looked up in layout order, and missingId is moved forward before
        // each lookup. The first lookup that returns null therefore leaves its own id in
        // missingId, and the code falls through to the exception. For example, if edUpiId is
        // absent, the message names R.id.edUpiId.
        CustomMaterialButton buttonSubmit = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(view,
                R.id.buttonSubmit);
        if (buttonSubmit != null) {
            missingId = R.id.constraintHeader;
            ConstraintLayout constraintHeader = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(view,
                    R.id.constraintHeader);
            if (constraintHeader != null) {
                missingId = R.id.constraintLayout;
                ConstraintLayout constraintLayout = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(view,
                        R.id.constraintLayout);
                if (constraintLayout != null) {
                    missingId = R.id.edUpiId;
                    CustomEditText edUpiId = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(view,
                            R.id.edUpiId);
                    if (edUpiId != null) {
                        missingId = R.id.im_close;
                        ImageView imClose = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.im_close);
                        if (imClose != null) {
                            missingId = R.id.tv_title;
                            TextView tvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.tv_title);
                            if (tvTitle != null) {
                                binding = new UpiIdBinding((ConstraintLayout) view, buttonSubmit, constraintHeader,
                                        constraintLayout, edUpiId, imClose, tvTitle);

                                // Each setup step is wrapped separately, so a failure is printed
                                // and the view is still returned. A failed listener creation
                                // leaves the click listener null for both views.
                                try {
                                    binding.edUpiId.setText(upiId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    onSingleClickListener = new UpiIdClickListener(this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    binding.imClose.setOnClickListener(onSingleClickListener);
                                    binding.buttonSubmit.setOnClickListener(onSingleClickListener);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return binding.getRoot();
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the message carries the resource name, not the
        // numeric id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns true only when the trimmed text is non-empty. Input of "   " trims to empty, shows
     * the validation_upiId error on the field and returns false. Any exception also yields false.
     */
    public static boolean validateUpiId(AddUpiIdBottomSheet fragment) {
        boolean isValid = false;
        try {
            if (fragment.binding.edUpiId.getText().trim().isEmpty()) {
                fragment.binding.edUpiId.setErrorText(fragment.getString(R.string.validation_upiId));
            } else
                isValid = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }

    @Override
    public void onError2(Object object, String tag) {
        try {
            // Only the validate_mandate_vpa tag is handled; other tags are ignored.
            switch (tag) {
                case "v1/validate_mandate_vpa/":
                    ApiStatusResponse response = (ApiStatusResponse) object;
                    // A null response or a false status shows the generic error and keeps the
                    // sheet open. A true status notifies the handler and closes the sheet.
                    if (response != null && response.isStatus()) {
                        OnUpiIdUpdateListener listener = this.onUpiIdUpdateListener;
                        binding.edUpiId.getText();
                        ((NewAddViaUpiActivity.UpiIdUpdateHandler) listener).onUpiIdUpdated();
                        dismiss();
                    } else {
                        AppUtils.handleErrorCode(getActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String message, String tag) {
        // Matches the same tag as onError2. It notifies the handler and shows the server message
        // as a toast, but leaves the sheet open.
        try {
            switch (tag) {
                case "v1/validate_mandate_vpa/":
                    OnUpiIdUpdateListener listener = this.onUpiIdUpdateListener;
                    binding.edUpiId.getText();
                    ((NewAddViaUpiActivity.UpiIdUpdateHandler) listener).onUpiIdUpdated();
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
