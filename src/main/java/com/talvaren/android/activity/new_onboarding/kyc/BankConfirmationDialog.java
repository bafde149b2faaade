/*
 * Shows a bottom sheet built from an inflated layout whose required child views are looked up one
 * at a time and then bundled into a binding. onCreate sets the sheet's style. onCreateView
 * inflates the layout, checks that each required child exists, and attaches click handlers to the
 * close icon, the take-me-back button and the skip text, passing this dialog to each handler. A
 * skip callback given to the constructor is stored in a field that a static accessor exposes.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.ReadBeforeSkipBinding;

public class BankConfirmationDialog extends BottomSheetDialogFragment {

    /**
     * Assigned only after onCreateView finds every child view, so it is null before that.
     */
    private ReadBeforeSkipBinding binding;
    /**
     * Null when the no-argument constructor is used. This includes the framework recreating the
     * fragment, because it always uses that constructor.
     */
    private OnSkipListener onSkipListener;

    public BankConfirmationDialog(){

    }

    public BankConfirmationDialog(OnSkipListener onSkipListener) {
        this.onSkipListener = onSkipListener;
    }

    /**
     * Static, so code holding only a dialog instance can read the private callback. The result may
     * be null.
     */
    public static OnSkipListener getOnSkipListener(BankConfirmationDialog dialog) {
        return dialog.onSkipListener;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is built, which happens after onCreate, so that the theme and
        // the missing title take effect.
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogThemeNew);
    }

    @NonNull
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kyc_skip_info_bottom_sheet, container, false);

        // Resolve every required child view; the id of the first missing one is reported below
        int missingId = R.id.buttonTakeMeBack;
        CustomMaterialButton buttonTakeMeBack = (CustomMaterialButton) b_2.findChildViewById(view, R.id.buttonTakeMeBack);
        if (buttonTakeMeBack != null) {
            missingId = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) b_2.findChildViewById(view, R.id.constraintLayout);
            if (constraintLayout != null) {
                missingId = R.id.im_close;
                ImageView imClose = (ImageView) b_2.findChildViewById(view, R.id.im_close);
                if (imClose != null) {
                    missingId = R.id.img;
                    ImageView img = (ImageView) b_2.findChildViewById(view, R.id.img);
                    if (img != null) {
                        missingId = R.id.txvReadBeforeSkip;
                        TextView txvReadBeforeSkip = (TextView) b_2.findChildViewById(view, R.id.txvReadBeforeSkip);
                        if (txvReadBeforeSkip != null) {
                            missingId = R.id.txvReadBeforeSkipDesc;
                            TextView txvReadBeforeSkipDesc = (TextView) b_2.findChildViewById(view, R.id.txvReadBeforeSkipDesc);
                            if (txvReadBeforeSkipDesc != null) {
                                missingId = R.id.txvSkip;
                                TextView txvSkip = (TextView) b_2.findChildViewById(view, R.id.txvSkip);
                                if (txvSkip != null) {
                                    // The inflated root is cast to ConstraintLayout, so a layout
                                    // with any other root type throws ClassCastException here.
                                    binding = new ReadBeforeSkipBinding((ConstraintLayout) view, buttonTakeMeBack,
                                            constraintLayout, imClose, img, txvReadBeforeSkip,
                                            txvReadBeforeSkipDesc, txvSkip);

                                    // A failure while attaching handlers is printed, and the view
                                    // is still returned, so the sheet can appear with some
                                    // controls not wired.
                                    try {
                                        binding.imClose.setOnClickListener(new KycInfoCloseClickListener(this));

                                        binding.buttonTakeMeBack.setOnClickListener(new KycSkipInfoTakeBackClickListener(this));

                                        binding.txvSkip.setOnClickListener(new SkipForNowClickListener(this) );
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                    return binding.getRoot();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. missingId then holds the id set just before that
        // lookup. For example, if buttonTakeMeBack and constraintLayout exist but im_close does
        // not, the message names the im_close resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Supplied through the one-argument constructor.
     */
    public interface OnSkipListener {
        void onSkip();
    }
}
