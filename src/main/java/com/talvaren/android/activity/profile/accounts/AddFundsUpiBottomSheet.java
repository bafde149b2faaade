/*
 * Shows a bottom sheet that requests account details and shows the account number and IFSC code,
 * with copy buttons, a close icon and a link into an add-funds flow. onCreate sets the style and
 * gets the RestRepository instance. onCreateView binds the layout's views, shows a progress
 * overlay and sends the request with this fragment as its ApiCallback. Both callbacks hide the
 * overlay, and onError2 fills the detail views from an AccountResponse. The binding field is
 * shared with the copy listeners, which read their text from it at click time.
 */
package com.talvaren.android.activity.profile.accounts;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.ProgressOverlayBinding;
import app.binding.BankDetailsBinding2;
import app.bankaccount.AccountResponse;

/**
 * Implements ApiCallback so the repository can report the account details request back to this
 * sheet.
 */
public class AddFundsUpiBottomSheet extends BottomSheetDialogFragment implements ApiCallback {
    /**
     * Assigned before the request is sent, so the callbacks and the listeners find it already set.
     */
    BankDetailsBinding2 binding;
    /**
     * Set in onCreate, which runs before onCreateView sends the request through it.
     */
    RestRepository repository;


    @Override
    public final void onError2(Object entity, String error) {
        // The overlay is hidden first, so it goes away even when the method returns early below.
        binding.progressBar.progressOverlay.setVisibility(View.GONE);
        // A null entity passes this cast and is handled by the check below; any other entity must
        // be an AccountResponse.
        AccountResponse accountResponse = (AccountResponse) entity;
        // If the response, its status or its code is missing, the method stops here and the
        // details row keeps whatever visibility it already had.
        if(accountResponse == null || accountResponse.getErrorStatus() == null || accountResponse.getErrorStatus().getCode() == null){
            return;
        }
        // The code is compared with AppUtils.SUCCESS_CODE ignoring case, and the data must be
        // non-null; in every other case the details row is made INVISIBLE, which still keeps its
        // space in the layout.
        if(accountResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE) && accountResponse.getData() != null){
            binding.llAccountDetails.setVisibility(View.VISIBLE);
            // Each field is written only when non-null, so a null account number or IFSC leaves
            // the text already shown.
            if(accountResponse.getData().getAccountNumber() != null) {
                binding.accountNumber.setText(accountResponse.getData().getAccountNumber());
            }
            if(accountResponse.getData().getIfscCode() != null) {
                binding.ifscCode.setText(accountResponse.getData().getIfscCode());
            }
        }
        else{
            // hide account details
            binding.llAccountDetails.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public final void onComplete(String apiName,String response) {
        // Hides the overlay whatever the result; neither the api name nor the response text is
        // used.
        binding.progressBar.progressOverlay.setVisibility(View.GONE);
        // hide loader
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // BottomSheetDialogFragment creates a BottomSheetDialog, so this cast holds with the
        // default dialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialog1 -> {
            try {
                BottomSheetDialog d = (BottomSheetDialog) dialog1;

                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behaviour = BottomSheetBehavior.from(bottomSheet);
                /**
                 * expand bottom sheet
                 */
                int height = Resources.getSystem().getDisplayMetrics().heightPixels;
                // Peek height is the full system display height, set before expanding, so the
                // sheet opens at full height rather than at a partial peek.
                behaviour.setPeekHeight(height);
                behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
            } catch (Exception e) {
                // A failure is only printed, and the sheet keeps the library's default height and
                // state.
                e.printStackTrace();
            }
        });
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set here because the style takes effect only if it is applied before the dialog is
        // created.
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogThemeNew);
        repository = RestRepository.getInstance();

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_funds_upi, container, false);
        // Every view of the layout is required; a missing one is reported by its resource name
        int id;
        missingView:
        {
            // id is updated before each lookup, so a break leaves it naming the view that is
            // absent.
            id = R.id.accountNumber;
            TextView accountNumber = (TextView) b_2.findChildViewById(view, id);
            if (accountNumber == null) {
                break missingView;
            }
            id = R.id.bank;
            TextView bank = (TextView) b_2.findChildViewById(view, id);
            if (bank == null) {
                break missingView;
            }
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) b_2.findChildViewById(view, id);
            if (constraintLayout == null) {
                break missingView;
            }
            id = R.id.copyAccount;
            ImageView copyAccount = (ImageView) b_2.findChildViewById(view, id);
            if (copyAccount == null) {
                break missingView;
            }
            id = R.id.copyIFSC;
            ImageView copyIFSC = (ImageView) b_2.findChildViewById(view, id);
            if (copyIFSC == null) {
                break missingView;
            }
            id = R.id.desc;
            TextView desc = (TextView) b_2.findChildViewById(view, id);
            if (desc == null) {
                break missingView;
            }
            id = R.id.divider;
            // The divider is kept as a plain View, so no cast is needed.
            View divider = b_2.findChildViewById(view, id);
            if (divider == null) {
                break missingView;
            }
            id = R.id.icon;
            ImageView icon = (ImageView) b_2.findChildViewById(view, id);
            if (icon == null) {
                break missingView;
            }
            id = R.id.ifscCode;
            TextView ifscCode = (TextView) b_2.findChildViewById(view, id);
            if (ifscCode == null) {
                break missingView;
            }
            id = R.id.im_close;
            ImageView imClose = (ImageView) b_2.findChildViewById(view, id);
            if (imClose == null) {
                break missingView;
            }
            id = R.id.labelAccount;
            TextView labelAccount = (TextView) b_2.findChildViewById(view, id);
            if (labelAccount == null) {
                break missingView;
            }
            id = R.id.labelIFSC;
            TextView labelIFSC = (TextView) b_2.findChildViewById(view, id);
            if (labelIFSC == null) {
                break missingView;
            }
            id = R.id.llAccountDetails;
            LinearLayout llAccountDetails = (LinearLayout) b_2.findChildViewById(view, id);
            if (llAccountDetails == null) {
                break missingView;
            }
            id = R.id.progress_bar;
            View progressBarView = b_2.findChildViewById(view, id);
            if (progressBarView == null) {
                break missingView;
            }
            // The included progress layout gets its own ProgressOverlayBinding, which is later
            // reached as binding.progressBar.progressOverlay.
            ProgressOverlayBinding progressBar = ProgressOverlayBinding.bind(progressBarView);
            id = R.id.title;
            TextView title = (TextView) b_2.findChildViewById(view, id);
            if (title == null) {
                break missingView;
            }
            id = R.id.tv_know_more;
            TextView tvKnowMore = (TextView) b_2.findChildViewById(view, id);
            if (tvKnowMore == null) {
                break missingView;
            }
            // Built only after all 16 lookups succeed.
            binding = new BankDetailsBinding2((ConstraintLayout) view, accountNumber, bank, constraintLayout,
                    copyAccount, copyIFSC, desc, divider, icon, ifscCode, imClose, labelAccount, labelIFSC,
                    llAccountDetails, progressBar, title, tvKnowMore);
            // A failure in this block, for example from a context that is not an Activity, is
            // printed and skips the request and the listener setup, but the view is still
            // returned.
            try {

                // Create DisplayMetrics object
                DisplayMetrics displayMetrics = new DisplayMetrics();

                // Fetch current display metrics
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                // Calculate height to be taken up by bottom sheet
                int maxHeight = displayMetrics.heightPixels;
                // For example, a 2400 px tall display gives a cap of 2300 px.
                maxHeight = maxHeight - 100;
                binding.constraintLayout.setMaxHeight(maxHeight);
                // This inner try means a failing request is printed and the listeners below are
                // still attached; the overlay is already visible by then and stays visible unless
                // a callback hides it.
                try{
                    binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                    // Passes this fragment as the callback that receives the result.
                    repository.getUserAccountDetails(this);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                // Each listener keeps this fragment, and the copy listeners read the binding's
                // text views when clicked.
                binding.tvKnowMore.setOnClickListener(new AddFundsUpiClickListener(this));
                binding.copyAccount.setOnClickListener(new CopyAccountNumberClickListener(this));
                binding.copyIFSC.setOnClickListener(new CopyIfscClickListener(this));
                binding.imClose.setOnClickListener(new CloseClickListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return binding.getRoot();
        }
        String resourceName = view.getResources().getResourceName(id);
        // id still holds the last identifier tried, so the message names the first view missing in
        // lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
