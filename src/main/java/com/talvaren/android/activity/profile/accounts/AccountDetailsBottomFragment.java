/*
 * Shows one bank account's number, type, IFSC code and bank name in a bottom sheet dialog. The
 * caller puts the four values in the arguments under the string keys acc_no, acc_type, ifsc_code
 * and bank_name. onCreateView inflates the layout, looks up every required child view, builds the
 * binding and fills the text views from those arguments. The close, okay and copy listeners all
 * receive this fragment, and the copy listeners read the text views through the package-visible
 * binding, so they only work once onCreateView has run. onCreateDialog makes the sheet open fully
 * expanded each time it is shown.
 */
package com.talvaren.android.activity.profile.accounts;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.DialogFragment;

import app.binding.AccountDetailsBinding3;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet dialog fragment. The sheet's look comes from the theme set in onCreate, and its
 * contents come from the view built in onCreateView.
 */
public class AccountDetailsBottomFragment extends BottomSheetDialogFragment {
    /**
     * Assigned only in onCreateView and null before that. It is package-visible so that
     * CopyAccountNumberListener and CopyIfscCodeListener can read txvAccNo and txvIfscCode through
     * it.
     */
    AccountDetailsBinding3 binding;

    String acc_no;
    String acc_type;
    String bank_name;
    String ifsc_code;

    /**
     * The framework recreates fragments through a public no-argument constructor, so all data has
     * to come in through the arguments Bundle and not through constructor parameters.
     */
    public AccountDetailsBottomFragment() { }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom theme supplies the sheet's look.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogThemeNew);
    }

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // attachToRoot is false because the dialog fragment machinery attaches the returned view
        // itself. The root is later cast to ConstraintLayout, so the layout's top element must be
        // one.
        View root = paramLayoutInflater.inflate(R.layout.fragment_view_account_details_bottom, paramViewGroup, false);
        // id always holds the view currently being looked up. If a lookup returns null, control
        // falls past all the nested ifs and the code at the end reports that exact id.
        int id = R.id.btnOkay;
        // Each result is null-checked in turn, and the binding is built only when all 21 child
        // views are present. The first missing view stops the chain.
        CustomMaterialButton btnOkay = (CustomMaterialButton) b_2.findChildViewById(root, R.id.btnOkay);
        if (btnOkay != null) {
            id = R.id.clAccNo;
            ConstraintLayout clAccNo = (ConstraintLayout) b_2.findChildViewById(root, R.id.clAccNo);
            if (clAccNo != null) {
                id = R.id.clAccType;
                ConstraintLayout clAccType = (ConstraintLayout) b_2.findChildViewById(root, R.id.clAccType);
                if (clAccType != null) {
                    id = R.id.clBankName;
                    ConstraintLayout clBankName = (ConstraintLayout) b_2.findChildViewById(root, R.id.clBankName);
                    if (clBankName != null) {
                        id = R.id.clIfscCode;
                        ConstraintLayout clIfscCode = (ConstraintLayout) b_2.findChildViewById(root, R.id.clIfscCode);
                        if (clIfscCode != null) {
                            id = R.id.constraintLayout;
                            ConstraintLayout constraintLayout = (ConstraintLayout) b_2.findChildViewById(root, R.id.constraintLayout);
                            if (constraintLayout != null) {
                                id = R.id.cvDetails;
                                CardView cvDetails = (CardView) b_2.findChildViewById(root, R.id.cvDetails);
                                if (cvDetails != null) {
                                    id = R.id.im_close;
                                    ImageView imClose = (ImageView) b_2.findChildViewById(root, R.id.im_close);
                                    if (imClose != null) {
                                        id = R.id.imgAccNo;
                                        ImageView imgAccNo = (ImageView) b_2.findChildViewById(root, R.id.imgAccNo);
                                        if (imgAccNo != null) {
                                            id = R.id.imgAccType;
                                            ImageView imgAccType = (ImageView) b_2.findChildViewById(root, R.id.imgAccType);
                                            if (imgAccType != null) {
                                                id = R.id.imgBankName;
                                                ImageView imgBankName = (ImageView) b_2.findChildViewById(root, R.id.imgBankName);
                                                if (imgBankName != null) {
                                                    id = R.id.imgIfscCode;
                                                    ImageView imgIfscCode = (ImageView) b_2.findChildViewById(root, R.id.imgIfscCode);
                                                    if (imgIfscCode != null) {
                                                        id = R.id.txvAccNo;
                                                        TextView txvAccNo = (TextView) b_2.findChildViewById(root, R.id.txvAccNo);
                                                        if (txvAccNo != null) {
                                                            id = R.id.txvAccType;
                                                            TextView txvAccType = (TextView) b_2.findChildViewById(root, R.id.txvAccType);
                                                            if (txvAccType != null) {
                                                                id = R.id.txvBankName;
                                                                TextView txvBankName = (TextView) b_2.findChildViewById(root, R.id.txvBankName);
                                                                if (txvBankName != null) {
                                                                    id = R.id.txvHeader;
                                                                    TextView txvHeader = (TextView) b_2.findChildViewById(root, R.id.txvHeader);
                                                                    if (txvHeader != null) {
                                                                        id = R.id.txvIfscCode;
                                                                        TextView txvIfscCode = (TextView) b_2.findChildViewById(root, R.id.txvIfscCode);
                                                                        if (txvIfscCode != null) {
                                                                            id = R.id.txvLableAccNo;
                                                                            TextView txvLableAccNo = (TextView) b_2.findChildViewById(root, R.id.txvLableAccNo);
                                                                            if (txvLableAccNo != null) {
                                                                                id = R.id.txvLableAccType;
                                                                                TextView txvLableAccType = (TextView) b_2.findChildViewById(root, R.id.txvLableAccType);
                                                                                if (txvLableAccType != null) {
                                                                                    id = R.id.txvLableBankName;
                                                                                    TextView txvLableBankName = (TextView) b_2.findChildViewById(root, R.id.txvLableBankName);
                                                                                    if (txvLableBankName != null) {
                                                                                        id = R.id.txvLableIfscCode;
                                                                                        TextView txvLableIfscCode = (TextView) b_2.findChildViewById(root, R.id.txvLableIfscCode);
                                                                                        if (txvLableIfscCode != null) {
                                                                                            // The root and the 21 views found above are passed
                                                                                            // in lookup order. Once this line runs, the listener
                                                                                            // classes can reach the views through binding.
                                                                                            binding = new AccountDetailsBinding3((ConstraintLayout) root,
                                                                                                    btnOkay, clAccNo, clAccType, clBankName,
                                                                                                    clIfscCode, constraintLayout, cvDetails, imClose, imgAccNo,
                                                                                                    imgAccType, imgBankName, imgIfscCode, txvAccNo, txvAccType,
                                                                                                    txvBankName, txvHeader, txvIfscCode, txvLableAccNo, txvLableAccType,
                                                                                                    txvLableBankName, txvLableIfscCode);
                                                                                            // Each of the four text views is set only when
                                                                                            // arguments exist and its key holds a non-null
                                                                                            // string. Otherwise the view keeps the text from the
                                                                                            // layout. For example, a Bundle with only acc_no set
                                                                                            // changes txvAccNo and leaves the other three
                                                                                            // untouched.
                                                                                            if (getArguments() != null && getArguments().getString("acc_no") != null) {
                                                                                                binding.txvAccNo.setText(getArguments().getString("acc_no"));
                                                                                            }
                                                                                            if (getArguments() != null && getArguments().getString("acc_type") != null) {
                                                                                                binding.txvAccType.setText(getArguments().getString("acc_type"));
                                                                                            }
                                                                                            if (getArguments() != null && getArguments().getString("ifsc_code") != null) {
                                                                                                binding.txvIfscCode.setText(getArguments().getString("ifsc_code"));
                                                                                            }
                                                                                            if (getArguments() != null && getArguments().getString("bank_name") != null) {
                                                                                                binding.txvBankName.setText(getArguments().getString("bank_name"));
                                                                                            }
                                                                                            // The close icon and the okay button both end in
                                                                                            // dismiss(), through separate DebouncedClickListener
                                                                                            // subclasses.
                                                                                            binding.imClose.setOnClickListener(new CloseClickListener2(this));
                                                                                            binding.btnOkay.setOnClickListener(new OkayClickListener(this));
                                                                                            // Only the account number and IFSC code icons get
                                                                                            // copy actions. The account type and bank name icons
                                                                                            // receive no listener here.
                                                                                            binding.imgAccNo.setOnClickListener(new CopyAccountNumberListener(this));
                                                                                            binding.imgIfscCode.setOnClickListener(new CopyIfscCodeListener(this));
                                                                                            // Returns the root held by the binding, which is the
                                                                                            // view inflated above.
                                                                                            return binding.getRootView();
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if clBankName is absent, id is
        // R.id.clBankName and its full resource name ends the exception message. getResourceName
        // itself throws if the id cannot be resolved.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The listener runs after the dialog is displayed, when the sheet's container is part of
        // its view tree.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialog) {
                try {
                    // design_bottom_sheet is the material library's id for the sheet container.
                    // Setting its behavior to STATE_EXPANDED skips the partly open peek state, so
                    // the whole sheet shows at once.
                    FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior.from((View) bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }
}
