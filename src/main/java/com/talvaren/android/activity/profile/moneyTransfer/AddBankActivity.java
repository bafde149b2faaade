/*
 * Collects a bank, a branch and an account number typed twice, and sends them as a new bank
 * account to "v2/add_bank_account/". onCreate wires the views, draws a four-column grid of preset
 * bank logos and asks "v1/banks_list/" for the full bank list. Parsed replies come back through
 * onError2, keyed by endpoint string, and failures through onComplete. A bank can be picked from
 * the grid or from a searchable bottom sheet; both paths share bank_code and drop the chosen
 * branch whenever the bank changes. The branch sheet opens only after a bank is named, and
 * updateSubmitButton enables submission once all four fields hold text.
 */
package com.talvaren.android.activity.profile.moneyTransfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bank.details.BankAccount;
import bank.details.BranchDetails;
import app.model.bank.BankDetails;
import banklist.BankListResponse;
import app.callback4.JsonListener;
import app.callback4.JsonTextListener;
import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.common_for_app.AccountClickListener;
import com.talvaren.android.common_for_app.MaskedPasswordTransformation2;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.data_controls.profile.BankLogoAdapter;
import com.talvaren.android.response_pojoUtility.ApiStatusResponse;
import com.talvaren.android.response_pojoUtility.BankItem;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class AddBankActivity extends BaseActivity implements ApiCallback, AccountClickListener, TextWatcher {
    private ImageView ivBack, ivUpperImage;
    private RecyclerView rvBankLogo;
    private TextInputLayout layout_select_bank, layout_re_acc_no;
    private TextInputEditText ed_select_bank, ed_select_branch, ed_re_acc_no, ed_acc_no;
    private FrameLayout progressBar;
    private AppCompatTextView txn_add_bank;
    private RestRepository repository;
    /**
     * Code of the bank now selected, empty until the user picks one. Comparisons are
     * case-insensitive, and a different code clears the branch.
     */
    String bank_code = "";
    /**
     * Code last chosen from the logo grid. When the sheet picks a different code, the grid is
     * rebuilt.
     */
    String bank_code_logo = "";
    /**
     * Filled by createBankLogoList. onItemClick indexes it by adapter position, so its order must
     * match what the adapter shows.
     */
    ArrayList<BankItem> bankListLogo;
    /**
     * Only appended to, by the banks-list response; it is never cleared. The bank sheet receives
     * whatever has arrived by the time it is opened.
     */
    ArrayList<banklist.BankItem> bankList = new ArrayList<>();
    /**
     * Kept as fields so isAdded() can ignore a second tap while a sheet is showing. Each opening
     * replaces the field with a new instance.
     */
    FilterBottomSheet2 bottomSheetFragmentFirst = new FilterBottomSheet2();
    FilterBottomSheet2 bottomSheetFragmentSecond = new FilterBottomSheet2();
    /**
     * Branch chosen in the second sheet. It stays null until then and is reset to null whenever
     * the bank changes; buildBankAccountRequest reads every field from it.
     */
    BankDetails bankDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during setup is printed and the activity stays open, with the views set up
        // so far.
        try {
            setContentView(R.layout.activity_add_bank);

            repository = RestRepository.getInstance();

            //UI initialization
            ivBack = findViewById(R.id.ivBack);
            ivUpperImage = findViewById(R.id.ivUpperImage);
            rvBankLogo = findViewById(R.id.rvBankLogo);
            layout_select_bank = findViewById(R.id.layout_select_bank);
            ed_select_bank = findViewById(R.id.ed_select_bank);
            ed_select_branch = findViewById(R.id.ed_select_branch);
            ed_acc_no = findViewById(R.id.ed_acc_no);
            ed_re_acc_no = findViewById(R.id.ed_re_acc_no);
            layout_re_acc_no = findViewById(R.id.layout_re_acc_no);
            txn_add_bank = findViewById(R.id.txn_add_bank);
            progressBar = findViewById(R.id.progress_overlay);

            ivUpperImage.setImageResource(R.drawable.ic_add_funds_top);

            ivBack.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    finish();
                }
            });

            // Both account-number fields start masked, and the toggle below lets the user reveal
            // them.
            ed_acc_no.setTransformationMethod(new MaskedPasswordTransformation2(true));
            ed_re_acc_no.setTransformationMethod(new MaskedPasswordTransformation2(true));

            AppUtils.setPasswordToggle(ed_acc_no);
            AppUtils.setPasswordToggle(ed_re_acc_no);

            // Both fields share this activity as their watcher, so each edit to either one
            // re-checks the button and clears the mismatch error.
            ed_acc_no.addTextChangedListener(this);
            ed_re_acc_no.addTextChangedListener(this);

            ed_select_bank.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    MixpanelEvents.trackSectionStatus(AddBankActivity.this, "select bank", "AddBankActivity", true);

                    bankList.size();

                    String bank_code_previous = bank_code;

                    // A fast second tap while the sheet is still attached would otherwise show it
                    // twice.
                    if (bottomSheetFragmentFirst.isAdded()) {
                        return;
                    }

                    bottomSheetFragmentFirst = new FilterBottomSheet2();

                    bottomSheetFragmentFirst.setCancelable(true);
                    bottomSheetFragmentFirst.show(getSupportFragmentManager(), bottomSheetFragmentFirst.getTag());

                    // This sheet gets the downloaded list directly with data "list"; the branch
                    // sheet instead gets "api" and only the bank code.
                    Bundle args = new Bundle();
                    args.putString("viewType", "radioButtonSearch");
                    args.putString("title", getResources().getString(R.string.select_bank));
                    args.putSerializable("list", bankList);
                    args.putString("bankCode", bank_code);
                    args.putString("data", "list");

                    bottomSheetFragmentFirst.setArguments(args);

                    bottomSheetFragmentFirst.setItemClickValueListener(new JsonTextListener() {
                        @Override
                        public void onJsonText(String key, String value) throws JSONException {
                            // Picking a different bank, e.g. "ABCD" while bank_code is "WXYZ",
                            // blanks the branch and drops bankDetails, since a branch belongs to
                            // one bank. Re-picking the same bank keeps both.
                            if (!key.equalsIgnoreCase(bank_code)) {
                                ed_select_branch.setText("");
                                bankDetails = null;
                            }
                            bank_code = key;

                            ed_select_bank.setText(value);

                            // Called after the branch may have been blanked, so changing the bank
                            // leaves the button disabled until a new branch is chosen.
                            updateSubmitButton();
                            AppUtils.clearInputError(layout_select_bank);
                            ed_select_bank.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(AddBankActivity.this, R.drawable.ic_arrow___down_circle), null);

                            // Rebuilds the grid with a fresh adapter when the sheet's choice
                            // differs from the last logo tapped.
                            if (!bank_code.equalsIgnoreCase(bank_code_logo)) {
                                populateBankLogos();
                            }
                        }
                    });
                }
            });

            ed_select_branch.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // Branch choices depend on bank_code, so without a bank the user gets an error
                    // on the bank field instead of a sheet.
                    if (ed_select_bank.getText().toString().isEmpty()) {
                        layout_select_bank.setError(getString(R.string.err_bank));
                        return;
                    }

                    if (bottomSheetFragmentSecond.isAdded()) {
                        return;
                    }

                    bottomSheetFragmentSecond = new FilterBottomSheet2();

                    bottomSheetFragmentSecond.setCancelable(true);
                    bottomSheetFragmentSecond.show(getSupportFragmentManager(), bottomSheetFragmentSecond.getTag());

                    Bundle args = new Bundle();
                    args.putString("viewType", "radioButtonSearch");
                    args.putString("title", getResources().getString(R.string.select_branch_ifsc_code));
                    // Only the bank code is passed; no list is supplied for this sheet.
                    args.putString("bankCode", bank_code);
                    args.putString("data", "api");

                    bottomSheetFragmentSecond.setArguments(args);

                    bottomSheetFragmentSecond.setItemClickListener(new JsonListener() {
                        @Override
                        public void onJson(Object object) throws JSONException {
                            // The sheet is expected to hand back a BankDetails object. A different
                            // type throws ClassCastException here.
                            bankDetails = (BankDetails) object;

                            new Gson().toJson(bankDetails);

                            // Shown as "branch - IFSC". This is the only place the branch field
                            // gets text, and bankDetails is set just before it.
                            ed_select_branch.setText(bankDetails.getBranch() + " - " + bankDetails.getIfsc());

                            updateSubmitButton();
                        }
                    });
                }
            });

            txn_add_bank.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // A mismatch only marks the re-entry field; the next edit clears the error
                    // through afterTextChanged.
                    if (!ed_acc_no.getText().toString().equalsIgnoreCase(ed_re_acc_no.getText().toString())) {
                        layout_re_acc_no.setError(getString(R.string.err_account_number));
                    } else {
                        submitBankAccount(AddBankActivity.this);
                    }
                }
            });

            // The logo grid is built before the network request, so it appears whether or not the
            // bank list loads.
            populateBankLogos();

            try {
                // The overlay stays visible until onError2 or onComplete hides it.
                progressBar.setVisibility(View.VISIBLE);

                repository.executeRequest("v1/banks_list/", AddBankActivity.this,
                        repository.apiInterfaceOnBoarding.getBanksList(ApplicationData.instance.getAccessToken()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new list and adapter on every call, so the grid starts fresh each time. Taps are
     * routed to onItemClick.
     */
    public final void populateBankLogos() {
        try {
            BankLogoAdapter adapter = new BankLogoAdapter(this, (ArrayList<BankItem>) createBankLogoList());
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            rvBankLogo.setLayoutManager(gridLayoutManager);
            rvBankLogo.setAdapter(adapter);

            adapter.setClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed set of four entries, each holding a drawable, a bank code and a display name. An
     * exception returns an empty list instead.
     */
    public final List<BankItem> createBankLogoList() {
        try {
            bankListLogo = new ArrayList<>();

            bankListLogo.add(new BankItem(R.drawable.yes_bank_logo_new, "YESB", "Yes Bank"));
            bankListLogo.add(new BankItem(R.drawable.kotak_bank_logo, "KKBK", "Kotak Mahindra Bank"));
            bankListLogo.add(new BankItem(R.drawable.sb_logo, "SBIN", "State Bank of India"));
            bankListLogo.add(new BankItem(R.drawable.hdfc_bank_logo, "HDFC", "HDFC Bank"));
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }

        return bankListLogo;
    }

    /**
     * Receives the parsed response together with the endpoint string that was given to
     * executeRequest. The case labels must match those strings exactly.
     */
    @Override
    public void onError2(Object object, String response_for) {
        try {
            switch (response_for) {
                case "v1/banks_list/":
                    progressBar.setVisibility(View.GONE);

                    BankListResponse bankListResponse = (BankListResponse) object;
                    // The list grows only when the status is true and data is non-null. Otherwise
                    // the bank sheet keeps whatever it already had.
                    if (bankListResponse != null && bankListResponse.getStatus()) {
                        if (bankListResponse.getData() != null) {
                            bankList.addAll(bankListResponse.getData());
                        }
                    }
                    break;
                case "v2/add_bank_account/":
                    progressBar.setVisibility(View.GONE);

                    ApiStatusResponse apiStatusResponse = (ApiStatusResponse) object;
                    // On a true status the activity shows the server message, returns RESULT_OK
                    // and closes. On a false status it just hides the overlay and stays open.
                    if (apiStatusResponse != null && apiStatusResponse.getStatus()) {
                        if (apiStatusResponse.getMessage() != null) {
                            Toast.makeText(AddBankActivity.this, apiStatusResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        Intent data = new Intent();
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String error, String url) {
        try {
            // Used for failures of either request: the overlay is hidden and the error text is
            // shown as a toast.
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position) throws JSONException {
        try {
            // Same reset rule as the sheet path. Tapping the logo of the bank already chosen keeps
            // the branch; tapping another clears it and disables the button.
            if (!bankListLogo.get(position).getBankCode().equalsIgnoreCase(bank_code)) {
                ed_select_branch.setText("");
                bankDetails = null;
                updateSubmitButton();
            }
            // Both codes are set, so picking the same bank in the sheet afterwards does not
            // rebuild the grid.
            bank_code_logo = bankListLogo.get(position).getBankCode();
            bank_code = bankListLogo.get(position).getBankCode();

            // No button update follows, because the bank changed only when the branch was also
            // blanked, so the button is already off.
            ed_select_bank.setText(bankListLogo.get(position).getBankName());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables the button only when bank, branch and both account fields all hold text. Whether the
     * two account numbers match is checked only on tap.
     */
    public final void updateSubmitButton() {
        try {
            boolean isEnabled = !ed_select_bank.getText().toString().isEmpty();
            isEnabled = isEnabled && !ed_select_branch.getText().toString().isEmpty();
            isEnabled = isEnabled && !ed_acc_no.getText().toString().isEmpty();
            isEnabled = isEnabled && !ed_re_acc_no.getText().toString().isEmpty();

            txn_add_bank.setEnabled(isEnabled);

            if (isEnabled) {
                txn_add_bank.setBackground(getResources().getDrawable(R.drawable.blue_button_bg));
            } else {
                txn_add_bank.setBackground(getResources().getDrawable(R.drawable.grey_button_bg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after each edit of either account field, keeping the button state current and removing
     * a stale mismatch error.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        try {
            updateSubmitButton();
            AppUtils.clearInputError(layout_re_acc_no);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every field of the chosen branch into the request. If bankDetails is null, the first
     * getter throws and an empty BankAccount is returned instead.
     */
    public final BankAccount buildBankAccountRequest() {
        try {
            BankAccount bankAccount = new BankAccount();
            bankAccount.setAccountTypeToBank();
            bankAccount.setAccountNumber(ed_acc_no.getText().toString());
            // The bank name is whatever text the field shows, whether it came from the sheet or
            // from the grid.
            bankAccount.setBankName(ed_select_bank.getText().toString());

            BranchDetails branchDetails = new BranchDetails();
            branchDetails.setBank(bankDetails.getBank());
            branchDetails.setIfsc(bankDetails.getIfsc());
            branchDetails.setBranch(bankDetails.getBranch());
            branchDetails.setCentre(bankDetails.getCentre());
            branchDetails.setDistrict(bankDetails.getDistrict());
            branchDetails.setState(bankDetails.getState());
            branchDetails.setAddress(bankDetails.getAddress());
            branchDetails.setContact(bankDetails.getContact());
            branchDetails.setImps(bankDetails.getImps());
            branchDetails.setCity(bankDetails.getCity());
            branchDetails.setUpi(bankDetails.getUpi());
            branchDetails.setMicr(bankDetails.getMicr());
            branchDetails.setRtgs(bankDetails.getRtgs());
            branchDetails.setNeft(bankDetails.getNeft());
            branchDetails.setSwift(bankDetails.getSwift());
            branchDetails.setIso3166(bankDetails.getIso3166());

            bankAccount.setBranchDetails(branchDetails);

            return bankAccount;
        } catch (Exception e) {
            e.printStackTrace();
            return new BankAccount();
        }
    }

    /**
     * Shows the overlay and posts the built account under "v2/add_bank_account/". The reply
     * arrives in onError2's matching case or in onComplete.
     */
    public static void submitBankAccount(AddBankActivity activity) {
        try {
            activity.progressBar.setVisibility(View.VISIBLE);

            Gson gson = new Gson();
            String json = gson.toJson(activity.buildBankAccountRequest());
            activity.repository.executeRequest("v2/add_bank_account/",
                    activity,
                    activity.repository.apiInterfaceOnBoarding.addBankAccount(ApplicationData.instance.getAccessToken(), activity.buildBankAccountRequest()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
