/*
 * Shows a bottom sheet of account balance information that opens fully expanded and picks which
 * content blocks to show from two boolean arguments. onCreate applies the no-title style.
 * onCreateDialog arranges expansion once the dialog is shown. onCreateView inflates the layout,
 * gathers its child views into an AccountBalanceBinding, reads the arguments, caps the inner
 * content height and attaches the close and okay listeners. The binding and both flags are fields
 * set during onCreateView, and dismissSheet lets other code close the sheet.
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
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.AccountBalanceBinding;

/**
 * Callers choose the content through the arguments bundle, using the boolean keys
 * isFromBuyingPower and isFromTempHold; each counts as false when absent.
 */
public class AccountBalanceInfoBottomSheet extends BottomSheetDialogFragment {

    /**
     * Assigned in onCreateView only after every required view has been found; if a lookup fails,
     * the method throws before this assignment and the field stays null.
     */
    AccountBalanceBinding binding ;
    /**
     * True only when the arguments carry isFromBuyingPower set to true; when true it shows the
     * buying power block instead of the bank block.
     */
    boolean isFromBuyingPower = false;
    /**
     * True only when the arguments carry isFromTempHold set to true; when true it reveals the
     * temporary hold block and hides the bank block, whatever isFromBuyingPower says.
     */
    boolean isFromTempHold = false;
    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // BottomSheetDialogFragment's own onCreateDialog builds a BottomSheetDialog, so this cast
        // holds as long as the default dialog is used.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The sheet container and its behavior are looked up in the show listener, once the dialog
        // is on screen and its views are in place.
        dialog.setOnShowListener(dialog1 -> {
            try {
                BottomSheetDialog d = (BottomSheetDialog) dialog1;

                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behaviour = BottomSheetBehavior.from(bottomSheet);
                /**
                 * expand bottom sheet
                 */
                int height = Resources.getSystem().getDisplayMetrics().heightPixels;
                // Peek height becomes the full system display height (for example 2400 px) before
                // the state is set to expanded, so the collapsed height is never below the screen
                // height.
                behaviour.setPeekHeight(height);
                behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
            } catch (Exception e) {
                // Any exception here is only printed, and the dialog keeps showing with the
                // library's default sheet height and state.
                e.printStackTrace();
            }
        });
        return dialog;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style has to be set before the dialog is created, and onCreate runs before
        // onCreateDialog; it gives the window no title and the custom bottom sheet theme.
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogThemeNew);
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the root view is later cast to ConstraintLayout when
        // it becomes the binding's root.
        View view = inflater.inflate(R.layout.fragment_account_balance_info_bottom, container, false);
        // Every view of the layout is required; a missing one is reported by its resource name
        int id;
        // Each step stores the identifier in id before its lookup, so a break leaves id holding
        // the first view that is absent, in this lookup order.
        missingView:
        {
            id = R.id.btnOkay;
            CustomMaterialButton btnOkay = (CustomMaterialButton) b_2.findChildViewById(view, id);
            if (btnOkay == null) {
                break missingView;
            }
            id = R.id.clHeading1;
            ConstraintLayout clHeading1 = (ConstraintLayout) b_2.findChildViewById(view, id);
            if (clHeading1 == null) {
                break missingView;
            }
            id = R.id.clHeading2;
            ConstraintLayout clHeading2 = (ConstraintLayout) b_2.findChildViewById(view, id);
            if (clHeading2 == null) {
                break missingView;
            }
            id = R.id.clParentLayout;
            ConstraintLayout clParentLayout = (ConstraintLayout) b_2.findChildViewById(view, id);
            if (clParentLayout == null) {
                break missingView;
            }
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) b_2.findChildViewById(view, id);
            if (constraintLayout == null) {
                break missingView;
            }
            id = R.id.im_close;
            ImageView imClose = (ImageView) b_2.findChildViewById(view, id);
            if (imClose == null) {
                break missingView;
            }
            id = R.id.image;
            ImageView image = (ImageView) b_2.findChildViewById(view, id);
            if (image == null) {
                break missingView;
            }
            id = R.id.image1;
            ImageView image1 = (ImageView) b_2.findChildViewById(view, id);
            if (image1 == null) {
                break missingView;
            }
            id = R.id.llContentBuyingPowerInfo;
            LinearLayout llContentBuyingPowerInfo = (LinearLayout) b_2.findChildViewById(view, id);
            if (llContentBuyingPowerInfo == null) {
                break missingView;
            }
            id = R.id.llContentTemporaryHoldInfo;
            LinearLayout llContentTemporaryHoldInfo = (LinearLayout) b_2.findChildViewById(view, id);
            if (llContentTemporaryHoldInfo == null) {
                break missingView;
            }
            id = R.id.llContentYesBankInfo;
            LinearLayout llContentYesBankInfo = (LinearLayout) b_2.findChildViewById(view, id);
            if (llContentYesBankInfo == null) {
                break missingView;
            }
            id = R.id.llParentLayout;
            LinearLayout llParentLayout = (LinearLayout) b_2.findChildViewById(view, id);
            if (llParentLayout == null) {
                break missingView;
            }
            id = R.id.txvAccountBalance;
            TextView txvAccountBalance = (TextView) b_2.findChildViewById(view, id);
            if (txvAccountBalance == null) {
                break missingView;
            }
            id = R.id.txvAccountBalanceDesc;
            TextView txvAccountBalanceDesc = (TextView) b_2.findChildViewById(view, id);
            if (txvAccountBalanceDesc == null) {
                break missingView;
            }
            id = R.id.txvAmountHeld;
            TextView txvAmountHeld = (TextView) b_2.findChildViewById(view, id);
            if (txvAmountHeld == null) {
                break missingView;
            }
            id = R.id.txvAmountHeldDesc;
            TextView txvAmountHeldDesc = (TextView) b_2.findChildViewById(view, id);
            if (txvAmountHeldDesc == null) {
                break missingView;
            }
            id = R.id.txvBuyingPower;
            TextView txvBuyingPower = (TextView) b_2.findChildViewById(view, id);
            if (txvBuyingPower == null) {
                break missingView;
            }
            id = R.id.txvBuyingPowerDesc;
            TextView txvBuyingPowerDesc = (TextView) b_2.findChildViewById(view, id);
            if (txvBuyingPowerDesc == null) {
                break missingView;
            }
            id = R.id.txvCashInTransit;
            TextView txvCashInTransit = (TextView) b_2.findChildViewById(view, id);
            if (txvCashInTransit == null) {
                break missingView;
            }
            id = R.id.txvCashInTransitDesc;
            TextView txvCashInTransitDesc = (TextView) b_2.findChildViewById(view, id);
            if (txvCashInTransitDesc == null) {
                break missingView;
            }
            id = R.id.txvCashInUS;
            TextView txvCashInUS = (TextView) b_2.findChildViewById(view, id);
            if (txvCashInUS == null) {
                break missingView;
            }
            id = R.id.txvCashInUSDesc;
            TextView txvCashInUSDesc = (TextView) b_2.findChildViewById(view, id);
            if (txvCashInUSDesc == null) {
                break missingView;
            }
            id = R.id.txvDesc;
            TextView txvDesc = (TextView) b_2.findChildViewById(view, id);
            if (txvDesc == null) {
                break missingView;
            }
            id = R.id.txvHeading1;
            TextView txvHeading1 = (TextView) b_2.findChildViewById(view, id);
            if (txvHeading1 == null) {
                break missingView;
            }
            id = R.id.txvHeading2;
            TextView txvHeading2 = (TextView) b_2.findChildViewById(view, id);
            if (txvHeading2 == null) {
                break missingView;
            }
            id = R.id.txvHoldBalance;
            TextView txvHoldBalance = (TextView) b_2.findChildViewById(view, id);
            if (txvHoldBalance == null) {
                break missingView;
            }
            id = R.id.txvHoldBalanceDesc;
            TextView txvHoldBalanceDesc = (TextView) b_2.findChildViewById(view, id);
            if (txvHoldBalanceDesc == null) {
                break missingView;
            }
            id = R.id.txvNetBalance;
            TextView txvNetBalance = (TextView) b_2.findChildViewById(view, id);
            if (txvNetBalance == null) {
                break missingView;
            }
            id = R.id.txvNetBalanceDesc;
            TextView txvNetBalanceDesc = (TextView) b_2.findChildViewById(view, id);
            if (txvNetBalanceDesc == null) {
                break missingView;
            }
            id = R.id.txvTitle;
            TextView txvTitle = (TextView) b_2.findChildViewById(view, id);
            if (txvTitle == null) {
                break missingView;
            }
            // Built only once all 30 looked-up views are non-null; the inflated view itself is
            // passed as the root.
            binding = new AccountBalanceBinding((ConstraintLayout) view, btnOkay, clHeading1, clHeading2,
                    clParentLayout, constraintLayout, imClose, image, image1, llContentBuyingPowerInfo,
                    llContentTemporaryHoldInfo, llContentYesBankInfo, llParentLayout, txvAccountBalance,
                    txvAccountBalanceDesc, txvAmountHeld, txvAmountHeldDesc, txvBuyingPower, txvBuyingPowerDesc,
                    txvCashInTransit, txvCashInTransitDesc, txvCashInUS, txvCashInUSDesc, txvDesc, txvHeading1,
                    txvHeading2, txvHoldBalance, txvHoldBalanceDesc, txvNetBalance, txvNetBalanceDesc, txvTitle);
            // With no arguments bundle, or with the key absent, the flag keeps the value false.
            isFromBuyingPower = getArguments() != null && getArguments().getBoolean("isFromBuyingPower",false);
            isFromTempHold = getArguments() != null && getArguments().getBoolean("isFromTempHold",false);
            // Everything up to the listeners shares one catch. An exception, for example from a
            // context that is not an Activity, is printed, the remaining steps are skipped, and
            // the view is still returned, with the close and okay buttons left without listeners.
            try {

                // Create DisplayMetrics object
                DisplayMetrics displayMetrics = new DisplayMetrics();

                // Fetch current display metrics
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                // Calculate height to be taken up by bottom sheet
                int maxHeight = displayMetrics.heightPixels;
                // Caps the inner constraintLayout at 100 px below the activity's display height;
                // for example, 2400 becomes 2300.
                maxHeight = maxHeight - 100;
                binding.constraintLayout.setMaxHeight(maxHeight);
                // Buying Power Info Layout i.e when it is from buying power
                binding.llContentYesBankInfo.setVisibility(isFromBuyingPower?View.GONE:View.VISIBLE);
                // Traced with the block below: with both flags false the bank block shows and the
                // buying power block is gone; with only isFromBuyingPower true, buying power shows
                // and bank is gone; with only isFromTempHold true, temporary hold shows and both
                // others are gone; with both true, buying power and temporary hold show.
                binding.llContentBuyingPowerInfo.setVisibility(isFromBuyingPower?View.VISIBLE:View.GONE);
                // Runs after the two lines above so that it overrides the bank block's visibility.
                // This is the only place the temporary hold block is changed, so otherwise it
                // keeps the visibility set in the layout.
                if(isFromTempHold){
                    binding.llContentTemporaryHoldInfo.setVisibility(View.VISIBLE);
                    binding.llContentYesBankInfo.setVisibility(View.GONE);
                }


                // Both listeners get this fragment so their click handlers can act on the sheet.
                binding.imClose.setOnClickListener(new AccountBalanceInfoDismissListener(this));
                binding.btnOkay.setOnClickListener(new AccountBalanceInfoOkayListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return binding.getRootView();
        }
        // Reached only through a break. It names the missing view, e.g.
        // "com.talvaren.android:id/btnOkay".
        String resourceName = view.getResources().getResourceName(id);
        // Nothing in this method catches the exception, so it leaves onCreateView and the fragment
        // gets no view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Wraps dismiss() in a public method so that code holding a reference to this sheet can close
     * it.
     */
    public void dismissSheet() {
        dismiss();
    }
}
