/*
 * Shows the last step of the change-savings setup, where the user reviews a bank account and
 * wallets for a daily deduction, accepts the terms, and then either submits the savings
 * configuration or moves on to the next screen. onCreate gets the shared RestRepository, reads the
 * intent extras, and then builds the views and listeners in initViews. The confirm button decides
 * the route from changeConfigId. With an id, submitChangeRequest posts the PortfolioConfig under
 * the tag "post_change_investment", and the repository reports back through the ApiCallback
 * methods onError2 and onComplete. Without an id, the request is passed on to
 * InvestmentMixActivity.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.CardsWalletsAccountsAdapter;
import com.talvaren.android.parsing_pojoUtility.PortfolioConfig;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ErrorResponse2;
import com.talvaren.android.response_pojoUtility.pojoChangeSavings.SavingsItem;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import compat.ColorUtils;

import java.util.ArrayList;

public class LinkWalletAccountActivity extends BaseActivity implements ApiCallback {

    private CheckBox checkBox;
    private RecyclerView your_bank_accountsrecyclerview;

    View commonupperhalf;
    private TextView common_header , common_navigation;
    private ImageView backbuttonIv;
    private ImageView commonLoaderIv;
    CardsWalletsAccountsAdapter accountsFirstPriorRecyclerAdapter, yourWalletAdapter;
    private TextView commonheader_content, addaccount_tv, tvBankAccountDeduction,setup_save_changes_tv, tvYourWalletDeductionDesc;
    private ImageView commonPatternsIv;
    TextView agreeTextview;
    /**
     * smsoff and from are taken from the launching intent and passed on unchanged to the next
     * activity.
     */
    private boolean smsoff = false, fromSettings = false;
    /**
     * These start as empty strings so that absent extras count as "no id" and "no amount".
     * getStringExtra can still set them to null when a key is present with a null value, which is
     * why later checks test for null as well as empty.
     */
    private String from, changeConfigId = "", deductAmount = "";
    /**
     * Filled from the serializable "change_request" extra and stays null if that extra is absent.
     * It is turned into JSON with Gson when submitted, or forwarded as an extra otherwise.
     */
    private PortfolioConfig request;
    private RestRepository repository;
    private RecyclerView rvYourDeductionWallet;
    private FrameLayout progressBar;
    private ConstraintLayout form;


    @Override
    public final void onCreate( Bundle savedInstanceState ) {

        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, or every findViewById call would return null.
        setContentView(R.layout.activity_link_wallet_account);

        // readIntentExtras has to run before initViews because showDeductionText, called from
        // initViews, reads deductAmount. If anything throws here, the catch leaves the later views
        // unbound.
        try {
            repository = RestRepository.getInstance();
            readIntentExtras();

            initViews();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public final void showDeductionText() {
        try {
            // When no amount was passed, the layout's own text stays in place. For deductAmount
            // "50", the bank line reads "We will deduct a daily amount of ₹50 from the selected
            // bank account".
            if (deductAmount != null && !deductAmount.equalsIgnoreCase("")) {
                tvBankAccountDeduction.setText("We will deduct a daily amount of ₹" + deductAmount + " from the selected bank account");
                tvYourWalletDeductionDesc.setText("We will deduct a daily amount of Rs." + deductAmount + " from the selected wallet");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupHeader() {
        try {
            common_header.setText(R.string.link_cards_wallet);
            commonheader_content.setText(R.string.add_your_debit_credit_cards);
            commonheader_content.setVisibility(View.VISIBLE);
            commonPatternsIv.setImageResource(R.drawable.ic_signup_link_wallets_icon);
            commonPatternsIv.setVisibility(View.VISIBLE);
            commonLoaderIv.setVisibility(View.INVISIBLE);
            addaccount_tv.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError2(Object objectResp, String identificationtag) {

        try {
            // Hides the overlay that submitChangeRequest showed before the call.
            progressBar.setVisibility(View.GONE);

            // Only responses tagged with the same string that submitChangeRequest passes to the
            // repository are handled here.
            if (identificationtag.equalsIgnoreCase("post_change_investment")) {
                try {
                    ErrorResponse2 response = (ErrorResponse2) objectResp;
                    if (response != null) {
                        // Only a non-null response whose status is true opens the activated
                        // screen. In every other case the user stays here with the overlay hidden.
                        if (response.getStatus()) {
                            Intent intent = new Intent(this, ChangeSavingsAcivatedActivity.class);
                            intent.putExtra("value", "setchange");
                            intent.putExtra("from", from);
                            intent.putExtra("smsoff", smsoff);
                            intent.putExtra("button", "view change savings dashboard");
                            intent.putExtra("failure", "");
                            intent.putExtra("icon1", R.drawable.ic_activated_folder_icon);
                            intent.putExtra("header", "Change Savings activated. Your automatic change savings will begin in 3-4 business days.");
                            startActivity(intent);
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
    public final void onComplete(String response, String identificationTag) {
        try {
            progressBar.setVisibility(View.GONE);
            // The raw response string is shown to the user as a short toast.
            Toast.makeText(this, response, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void submitChangeRequest() {
        try {
            // The overlay stays visible until onError2 or onComplete hides it.
            progressBar.setVisibility(View.VISIBLE);

            // Without a config id a new config is posted, otherwise the existing one is updated
            if (changeConfigId.isEmpty()) {
                repository.postSavingsToUrl(LinkWalletAccountActivity.this, (JsonObject) new Gson().toJsonTree(request), "post_change_investment");
            } else {
                repository.postSavingsByUrl("post_change_investment", LinkWalletAccountActivity.this, (JsonObject) new Gson().toJsonTree(request), changeConfigId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void readIntentExtras(){
       try {

           // Each optional extra is read only when its key is present, so the field defaults above
           // survive when the key is missing.
           if (getIntent() != null) {

               from = getIntent().getStringExtra("from");
               smsoff = getIntent().getBooleanExtra("smsoff", false);
               fromSettings = getIntent().getBooleanExtra("fromsettings", false);

               if (getIntent() != null && getIntent().hasExtra("change_request")) {
                   request = (PortfolioConfig) getIntent().getSerializableExtra("change_request");
               }
               if (getIntent() != null && getIntent().hasExtra("change_config_id")) {
                   changeConfigId = getIntent().getStringExtra("change_config_id");
               }
               if (getIntent() != null && getIntent().hasExtra("deductAmount")) {
                   deductAmount = getIntent().getStringExtra("deductAmount");
               }

           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    public final void initViews(){

        try {
            //Main Container
            form = findViewById(R.id.form);
            your_bank_accountsrecyclerview = findViewById(R.id.your_bank_accountsrecyclerview);
            rvYourDeductionWallet = findViewById(R.id.rvYourDeductionWallet);

            checkBox = findViewById(R.id.checkbox_tc);

            // The header widgets are looked up inside the included layout with id in1, because
            // their ids belong to that shared header.
            commonupperhalf = findViewById(R.id.in1);
            common_header = commonupperhalf.findViewById(R.id.common_header);
            commonheader_content = commonupperhalf.findViewById(R.id.common_header_content);
            common_navigation = commonupperhalf.findViewById(R.id.navigation_text);
            common_navigation.setVisibility(View.INVISIBLE);
            commonLoaderIv= commonupperhalf.findViewById(R.id.common_step_icon);
            commonPatternsIv= commonupperhalf.findViewById(R.id.image_logo);
            backbuttonIv = commonupperhalf.findViewById(R.id.back);
            addaccount_tv = findViewById(R.id.add_account_tv);
            setup_save_changes_tv = findViewById(R.id.txv_confirm);
            agreeTextview = findViewById(R.id.txv_tc);

            progressBar = findViewById(R.id.progress_overlay);
            tvBankAccountDeduction = findViewById(R.id.txv_card_desc);
            tvYourWalletDeductionDesc = findViewById(R.id.tvYourWalletDeductionDesc);

            // Runs after the two deduction TextViews are bound. Called any earlier, it would fail
            // on null views, and the catch would swallow the error.
            showDeductionText();

            setupHeader();

            backbuttonIv.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick( View v ) {
                    onBackPressed();
                }
            });

            // The terms checkbox gates the confirm button. Checked means enabled, clickable and
            // full opacity; unchecked means disabled, not clickable and half opacity. The listener
            // fires only on a change, so it does not set the button's starting state.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
                    if (isChecked) {

                        checkBox.setBackground(getResources().getDrawable(R.drawable.ic_selected));
                        setup_save_changes_tv.setEnabled(true);
                        setup_save_changes_tv.setClickable(true);
                        setup_save_changes_tv.setAlpha(1.0f);
                    } else {


                        checkBox.setBackground(getResources().getDrawable(R.drawable.ic_checkbox_stroke));
                        setup_save_changes_tv.setEnabled(false);
                        setup_save_changes_tv.setClickable(false);
                        setup_save_changes_tv.setAlpha(0.5f);
                    }
                }
            });

            addaccount_tv.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick( View v ) {
                    Toast.makeText(LinkWalletAccountActivity.this, "under development", Toast.LENGTH_SHORT).show();
                }
            });

            setup_save_changes_tv.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick( View v ) {

                    // A non-empty config id goes straight to submission. Otherwise the request
                    // goes to InvestmentMixActivity, and the id extra sent with it is empty or
                    // null.
                    if (changeConfigId != null && !changeConfigId.equalsIgnoreCase("")) {
                        submitChangeRequest();
                        return;
                    }

                    Intent intent = new Intent(LinkWalletAccountActivity.this, InvestmentMixActivity.class);
                    intent.putExtra("from", "change_savings");
                    intent.putExtra("change_config_id", changeConfigId);
                    intent.putExtra("change_request", request);
                    startActivity(intent);
                }
            });

            // The span opens LearnMoreActivity with a title and description. Its updateDrawState
            // removes the underline and sets the link color from R.color.bg_0461E5.
            AppUtils.setClickableSpan(agreeTextview, getString(R.string.change_saving_checkbox_text), "terms and conditions.", new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Intent intent = new Intent(LinkWalletAccountActivity.this, LearnMoreActivity.class);
                    intent.putExtra("title","Terms and Conditions");
                    intent.putExtra("description", "Lorem Ipsum Lorem Ipsum");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ColorUtils.getColor(LinkWalletAccountActivity.this, R.color.bg_0461E5));


                }
            });

            // Both lists are filled last, after every listener is attached.
            setupBankAccounts(your_bank_accountsrecyclerview);

            setupYourWallet(rvYourDeductionWallet);


        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Builds a single fixed bank-account entry and shows it in a vertical list through
     * CardsWalletsAccountsAdapter.
     */
    public final void setupBankAccounts(RecyclerView recyclerView1) {
        try {
            ArrayList<SavingsItem> paymentInstrumentsList = new ArrayList<>();
            paymentInstrumentsList.add(new SavingsItem("SBI Bank  ****8910", "Saving Account", R.drawable.sb_logo, false, true, false));
            accountsFirstPriorRecyclerAdapter = new CardsWalletsAccountsAdapter(this, paymentInstrumentsList);
            accountsFirstPriorRecyclerAdapter.setDeductedAccount(true);
            recyclerView1.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recyclerView1.setAdapter(accountsFirstPriorRecyclerAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void setupYourWallet(RecyclerView recyclerView2) {
        try {
            // The wallet entries come from createPaymentOptions, so that shared list decides what
            // appears here.
            yourWalletAdapter = new CardsWalletsAccountsAdapter(this, LinkWalletAccountActivity.createPaymentOptions());
            yourWalletAdapter.setDeductedAccount(true);
            recyclerView2.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recyclerView2.setAdapter(yourWalletAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a raw ArrayList with three fixed SavingsItem wallet entries, each with an empty
     * subtitle and its own drawable. Because the return type is raw, callers get the list without
     * generic type checks.
     */
    public  static ArrayList createPaymentOptions(){
        ArrayList<SavingsItem> paymentInstrumentsList = new ArrayList<>();

        try {
            paymentInstrumentsList.add(new SavingsItem("Google pay","", R.drawable.google_pay, false, false, true));
            paymentInstrumentsList.add(new SavingsItem("Phone pay","", R.drawable.phonepe, false, false, true));
            paymentInstrumentsList.add(new SavingsItem("Paytm","", R.drawable.paytem, false, false, true));

        }catch (Exception e){
            e.printStackTrace();
        }
        return paymentInstrumentsList;
    }

}
