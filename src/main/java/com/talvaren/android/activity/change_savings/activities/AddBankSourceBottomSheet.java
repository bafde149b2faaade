/*
 * Presents a full-height bottom-sheet form for adding one bank or card payment source and turns
 * its fields into a JSON request. The "value" argument picks the mode. "addcards" relabels the
 * number fields and offers a card-type picker, and any other value fixes the type to "Bank
 * Account". Touching the type field or its container opens a FilterBottomSheet2 picker, and the
 * choice comes back through onItemText. Static accessors expose the progress overlay, repository,
 * validator and request builder to outside code. The ApiCallback methods hide the overlay, and a
 * "v1/bank_source" reply closes the sheet and asks LinkCardWalletAccountActivity to reload its
 * sources.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.parsing_pojoUtility.SmsBankScanPayload;
import com.talvaren.android.response_pojoUtility.api_response_pojo.EmptyResponse;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.callback4.IndexedTextListener;
import app.listener.OnBankSourceAddedListener;

public class AddBankSourceBottomSheet extends BottomSheetDialogFragment implements IndexedTextListener,View.OnTouchListener, ApiCallback {
    /**
     * Mode flag read from the "value" argument in onCreateView. Only "addcards", compared ignoring
     * case, switches the labels, messages and picker to card wording.
     */
    private String value;
    public static final int DEFAULT_POSITION = 0;
    private ConstraintLayout form;
    private FrameLayout progressBar;
    private ConstraintLayout layout_eight;
    private TextInputEditText edt_bank_name;
    private ImageView  details_close_iv;
    private TextView tvAccountNumberLabel;
    private TextView tvReAccountNumberLabel;

    private TextInputEditText ed_payment_source_type,ed_re_account_number,ed_account_number;
    /**
     * Index of the chosen payment source type as reported by the picker. It starts at 0 and is
     * sent back to the picker each time it reopens.
     */
    private int selectedID = DEFAULT_POSITION;
    /**
     * One picker instance per touch target, so isAdded can stop a second sheet opening over one
     * already showing. Each is replaced with a fresh instance before it is shown again.
     */
    FilterBottomSheet2 fragment = new FilterBottomSheet2();
    FilterBottomSheet2 filterBottomSheet1 = new FilterBottomSheet2();
    /**
     * Picker options. They are set only in card mode, so in bank mode this stays null.
     */
    private String[] bankSources;
    private TextView select_next;
    /**
     * Stays null when the no-argument constructor is used, including when Android recreates the
     * fragment. onError2 then falls back to the hosting activity.
     */
    private OnBankSourceAddedListener listener;
    private RestRepository repository;

    @Override
    public void onItemText(int position, String message) {
        try {
            // The index is stored before the text so that the next picker opening preselects this
            // choice.
            selectedID =position;
            ed_payment_source_type.setText(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No-argument constructor, needed for the framework to recreate the fragment from saved state.
     */
    public AddBankSourceBottomSheet() {
    }

    public AddBankSourceBottomSheet(LinkCardWalletAccountActivity linkCardWalletAccountActivity) {
        listener = linkCardWalletAccountActivity;

    }

    /**
     * Static accessors like this one give code outside the class the private overlay and
     * repository, the package-private request builder and the private validator of a given sheet.
     */
    public static FrameLayout getProgressBar(AddBankSourceBottomSheet sheet) {
        return sheet.progressBar;
    }

    public static RestRepository getRepository(AddBankSourceBottomSheet sheet) {
        return sheet.repository;
    }

    public static JsonObject buildAddBankSourceRequest(AddBankSourceBottomSheet sheet) {
        return sheet.addBankSourceRequest();
    }

    public static boolean isBankSourceInputValid(AddBankSourceBottomSheet sheet) {
        return sheet.validateBankSourceInput();
    }

    @Override
    public void onComplete(String message, String context) {
        try {
            // The overlay is hidden first so the form is usable again even when no toast can be
            // shown. The toast is skipped once the fragment is detached.
            progressBar.setVisibility(View.GONE);
            if(getActivity()!=null && isAdded()) {
                android.widget.Toast.makeText(getActivity(), message, android.widget.Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the form as a payload whose list holds exactly one BankSource. The number and bank
     * name are trimmed, and the type is also lowercased, so "Debit Card" is sent as "debit card".
     * Gson's tree for the payload is cast to JsonObject, and any exception goes to the fallback in
     * the catch.
     */
    JsonObject addBankSourceRequest() {
        try {
            SmsBankScanPayload smsBankScanPayload = new SmsBankScanPayload();
            java.util.ArrayList <SmsBankScanPayload.BankSource> bankRequestList = new java.util.ArrayList<>();

            SmsBankScanPayload.BankSource source = new SmsBankScanPayload.BankSource();
            source.setAccountNumber(ed_account_number.getText().toString().trim());
            source.setBankName(edt_bank_name.getText().toString().trim());
            source.setPaymentSourceType(ed_payment_source_type.getText().toString().trim().toLowerCase());
            bankRequestList.add(source);

            smsBankScanPayload.setBankSourceData(bankRequestList);

            Gson gson = new Gson();
            return (JsonObject) gson.toJsonTree(smsBankScanPayload);

        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * Checks run in a fixed order: bank name, number, re-entered number, match, then length. The
     * first check that fails shows one toast and returns false, so only one problem is reported
     * per attempt. Each message uses card wording when value is "addcards".
     */
    private boolean validateBankSourceInput() {
        if (androidx.appcompat.widget.k_2.isBlank(edt_bank_name)) {
            android.widget.Toast.makeText(getActivity(), "Please enter bank name", android.widget.Toast.LENGTH_SHORT).show();
            return false;
        }

        if (androidx.appcompat.widget.k_2.isBlank(ed_account_number)) {
            if(value!=null && value.equalsIgnoreCase("addcards")) {
                android.widget.Toast.makeText(getActivity(), "Please enter card number", android.widget.Toast.LENGTH_SHORT).show();
            } else {
                android.widget.Toast.makeText(getActivity(), "Please enter account number", android.widget.Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        if (androidx.appcompat.widget.k_2.isBlank(ed_re_account_number)) {
            if(value!=null && value.equalsIgnoreCase("addcards")) {
                android.widget.Toast.makeText(getActivity(), "Please enter card number again", android.widget.Toast.LENGTH_SHORT).show();
            } else {
                android.widget.Toast.makeText(getActivity(), "Please enter account number again", android.widget.Toast.LENGTH_SHORT).show();
            }
            return false;
        }


        // The comparison ignores case but uses the untrimmed text, so "123456789 " and "123456789"
        // count as different here, even though both would pass the trimmed length check below.
        if(!ed_account_number.getText().toString().equalsIgnoreCase(ed_re_account_number.getText().toString())) {
            if(value!=null && value.equalsIgnoreCase("addcards")) {
                android.widget.Toast.makeText(getActivity(), "Card number and Re entered card number should be same", android.widget.Toast.LENGTH_SHORT).show();
            } else {
                android.widget.Toast.makeText(getActivity(), "Account number and Re entered account number should be same", android.widget.Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        // Both trimmed entries need at least 9 characters, so an 8-character entry such as
        // "12345678" fails here after passing the match check. Only the length is checked, not
        // whether the characters are digits.
        if(!(ed_account_number.getText().toString().trim().length()>=9 && ed_re_account_number.getText().toString().trim().length()>=9)) {
            if(value!=null && value.equalsIgnoreCase("addcards")) {
                android.widget.Toast.makeText(getActivity(), "Please enter minimum 9 digit card number", android.widget.Toast.LENGTH_SHORT).show();
            } else {
                android.widget.Toast.makeText(getActivity(), "Please enter minimum 9 digit account number", android.widget.Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        return true;
    }

    @Override
    public void onError2(Object error, String context) {
        try {
            progressBar.setVisibility(View.GONE);
            // Only replies tagged with this endpoint context are handled. Any other context just
            // hides the overlay.
            if (context.equalsIgnoreCase("v1/bank_source")) {
                try {
                    // A payload of any other type makes this cast throw. The inner catch logs it
                    // and the sheet stays open.
                    EmptyResponse response = (EmptyResponse) error;
                    // A non-null EmptyResponse counts as the source being added. The sheet is
                    // dismissed before the activity reloads its list. Without a listener, the
                    // hosting activity is used.
                    if (response != null) {
                        android.widget.Toast.makeText(getActivity(), "Bank source added successfully!", android.widget.Toast.LENGTH_SHORT).show();
                        // The target is captured before dismiss so that the reload still runs
                        // after the sheet is gone.
                        Object target = listener != null ? listener : getActivity();
                        dismiss();
                        if (target instanceof LinkCardWalletAccountActivity) {
                            ((LinkCardWalletAccountActivity) target).loadBankSources();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN opens a picker, so the move and up events of the same gesture do
        // nothing here.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            Bundle bundle = new Bundle();
            try {
                switch (view.getId()) {
                    case R.id.ed_payment_source_type:
                        // Returning true consumes the touch while this picker is already showing,
                        // so repeated taps don't stack sheets.
                        if (fragment.isAdded()){
                            return true;
                        }
                        else {
                            fragment = new FilterBottomSheet2();
                        }
                        fragment.setCancelable(false);
                        fragment.show(getChildFragmentManager(),fragment.getTag());
                        bundle.putString("viewType", "radioButton");
                        bundle.putString("title", getResources().getString(R.string.select_payment_source_type));
                        bundle.putStringArray("list", bankSources);
                        // The picker receives the stored index plus 100. With selectedID at 0, it
                        // gets 100.
                        bundle.putInt("selectedID", selectedID + 100);
                        fragment.setApplyPanCardListener(this);
                        fragment.setArguments(bundle);
                        break;
                    case R.id.layout_eight:
                        if (filterBottomSheet1.isAdded()){
                            return true;
                        }
                        else {
                            filterBottomSheet1 = new FilterBottomSheet2();
                        }
                        filterBottomSheet1.setCancelable(false);
                        filterBottomSheet1.show(getChildFragmentManager(),filterBottomSheet1.getTag());
                        bundle.putString("viewType", "radioButton");
                        bundle.putString("title", getResources().getString(R.string.select_payment_source_type));
                        bundle.putStringArray("list", bankSources);
                        bundle.putInt("selectedID", selectedID + 100);
                        filterBottomSheet1.setApplyPanCardListener(this);
                        filterBottomSheet1.setArguments(bundle);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns false even after a picker opens, so the touched view still handles the event
        // itself.
        return false;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The sizing is done in the show listener, after the fragment's view has been placed in
        // the dialog's design_bottom_sheet container.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            try {

                FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                android.view.ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                // The sheet is given the full display height in pixels, so a 2400-pixel-tall
                // screen yields 2400.
                int maxHeight = (height * 1);

                if (layoutParams != null) {
                    layoutParams.height = maxHeight;
                }

                bottomSheet.setLayoutParams(layoutParams);
                // The sheet starts expanded, and the callback pushes any drag back to expanded, so
                // the sheet can't be dragged down to close.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                behavior.setBottomSheetCallback(new BankSheetStateCallback(this, behavior));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The style and repository are set here because onCreateDialog and onCreateView run
            // after onCreate and rely on them.
            setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
            repository = RestRepository.getInstance();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_bank_source_bottom, container, false);
        // The mode is read before the views are wired, because the labels and picker setup below
        // depend on it.
        if (getArguments()!=null && getArguments().containsKey("value")) {
            value = getArguments().getString("value");
        }
        form = (ConstraintLayout) view.findViewById(R.id.form);
        progressBar = view.findViewById(R.id.progress_overlay);
        layout_eight = view.findViewById(R.id.layout_eight);

        edt_bank_name = view.findViewById(R.id.edt_bank_name);
        tvAccountNumberLabel = view.findViewById(R.id.tv_2);
        tvReAccountNumberLabel = view.findViewById(R.id.tv_3);
        ed_payment_source_type = view.findViewById(R.id.ed_payment_source_type);
        ed_re_account_number = view.findViewById(R.id.ed_re_account_number);
        ed_account_number = view.findViewById(R.id.ed_account_number);
        select_next = view.findViewById(R.id.select_next);
        select_next.setOnClickListener(new BankSourceLoadClickListener(this));
        details_close_iv = view.findViewById(R.id.details_close_iv);
        details_close_iv.setOnClickListener(new DismissClickListener(this));

        // Both the type field and its surrounding layout open a picker, each through its own
        // instance.
        ed_payment_source_type.setOnTouchListener(this);
        layout_eight.setOnTouchListener(this);

        if (value != null && value.equalsIgnoreCase("addcards")) {
            tvAccountNumberLabel.setText("Card Number");
            tvReAccountNumberLabel.setText("Re-enter Card Number");
            bankSources = new String[]{"Debit Card", "Credit Card"};
        } else {
            ed_payment_source_type.setText("Bank Account");
            // Disabling both views keeps the picker from opening, because Android does not pass
            // touches to the OnTouchListener of a disabled view.
            ed_payment_source_type.setEnabled(false);
            layout_eight.setEnabled(false);
        }
        return view;
    }
}
