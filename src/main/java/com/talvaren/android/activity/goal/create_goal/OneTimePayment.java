/*
 * Shows a goal's payment-method screen. It fills read-only goal summary views from a GoalSetupData
 * passed in the launching Intent, and offers bank, UPI and wallet radio options, each with a list.
 * The screen and from extras decide which header appears and which of two layouts is visible:
 * monthly plus one-time, or one-time only. onCreate reads the extras, binds views, picks the
 * header, calls populateGoalDetails, then wires the clickable views to one shared
 * OneTimePaymentOptionListener. sendGoalRequest posts a goal update through RestRepository;
 * onError2 then returns the updated data to the caller or opens EAgreement, and onBackPressed
 * navigates explicitly while forwarding the goal data and flags.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.byo.BuyOrderByoBasketActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.UpiAppsAdapter;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalActivationRequest;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupData;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.response_pojoUtility.pojoChangeSavings.SavingsItem;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class OneTimePayment extends BaseActivity implements ApiCallback {

    ImageView back;
    LinearLayout form;
    ImageView stepIcon;
    ImageView imageLogo;
    TextView header;
    /**
     * Single shared click handler; it is null until onCreate builds it, and setClickListeners has
     * to run after that so the views receive a real listener.
     */
    DebouncedClickListener onSingleClickListener;

    TextView content;
    TextView navigationText;
    /**
     * Summary value views; content1_v, target_v, monthly_v and one_time_v are looked up a second
     * time near the end of onCreate, which rebinds them to the same ids.
     */
    TextView content1_v,
            target_v,
            monthly_v,
            one_time_v,
            step_up_value,
            investment_type,
            investment_tv,
            header1,
            one_time_v_one_time_payment,
            target_v_one_time_payment;
    TextInputEditText userId;
    Button next, nextOneTimePayment;
    /**
     * Radio options for the two payment sections, the ones with the OneTimePayment suffix
     * belonging to the one-time section; every one of them is wired to the shared listener in
     * setClickListeners.
     */
    AppCompatRadioButton selct_bank, different_pay,
            bank_account, upi_apps, appreciate_Wallet,
            bank_accountOneTimePayment, appreciate_WalletOneTimePayment, upi_appsOneTimePayment;
    TextView add_new_bank, add_new_upi, add_new_appreciate_Wallet, add_new_bankOneTimePayment, add_new_upiOneTimePayment, add_new_appreciate_WalletOneTimePayment;
    /**
     * Obtained once in onCreate from RestRepository.getInstance and read by the static
     * sendGoalRequest through its activity parameter.
     */
    private RestRepository repository;

    ConstraintLayout layoutDifferentPayment;
    MaterialCardView bankAccount,monthlyPaymentBank;
    CardView cardView;
    ImageView expand;
    /**
     * Flow state. screen and from come from Intent extras and default to empty strings, so the
     * equals checks in onCreate, populateGoalDetails and onBackPressed still work when an extra is
     * absent; the other strings are filled from data2 by populateGoalDetails, and goalID is also
     * refreshed by sendGoalRequest.
     */
    String from="",screen="", goalID="", target= "", monthly="", onetimepayment="", setupvalue="", investment="", targetdate="", goal="";
    /**
     * Goal being set up, read from the response_data extra; it stays null when that extra is
     * missing, which populateGoalDetails checks for and the navigation code forwards as is.
     */
    GoalSetupData data2;
    ConstraintLayout common_layout, one_time_payment_layout, monthly_payment_layout, one_time_payment_layout_main;
    TextView content1;
    TextView target_title, one_time, target_one_time_payment, one_time_one_time_payment;
    TextView appreciate_Wallet_AmountOneTimePayment, appreciate_Wallet_Amount_TitleOneTimePayment;
    private RecyclerView upi_apps_recyclerviewOneTimePayment;
    /**
     * Flags taken from the launching Intent and passed on unchanged to EAgreement, the basket
     * activity and MonthlyPayment.
     */
    boolean  isFromBYO=false, draft=false,reinvest=false;
    /**
     * Each setup call replaces these with a new adapter, so after onCreate they refer only to the
     * adapters of the last recycler set up for each kind, the one-time-section bank list and the
     * one-time-section UPI list.
     */
    private UpiAppsAdapter bankAppsAccountsRecyclerAdapter, cardsWalletsAccountsRecyclerAdapter;

    /**
     * Five payment-option lists, each reachable through a static getter below; onCreate fills
     * every one of them and then hides them all.
     */
    private RecyclerView bank_account_monthly_investment_recyclerview, bank_account_one_time_payment_recyclerview, upiAppsRecyclerview, bank_account_one_time_payment_recyclerviewOneTimePayment;
    /**
     * Reads every extra before binding views because the header choice and populateGoalDetails
     * depend on screen, from and data2. All view setup sits in one try block, so an exception at
     * any step only prints a stack trace and leaves the views after that point unbound or without
     * listeners.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_time_payment);
        // Each extra is read only when its key is present, so an absent key keeps the field
        // default of false or an empty string.
        if (getIntent() != null && getIntent().hasExtra("isFromBYO")) {
            isFromBYO = getIntent().getBooleanExtra("isFromBYO", false);
        }
        if (getIntent() != null && getIntent().hasExtra("draft")) {
            draft = getIntent().getBooleanExtra("draft", false);
        }
        AppDateUtils.applyStatusBarColor(this,R.color.dark_blue);
        repository = RestRepository.getInstance();
        if (getIntent() != null && getIntent().hasExtra("screen")) {
            screen = getIntent().getStringExtra("screen");
        }
        if (getIntent() != null && getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        if (getIntent() != null && getIntent().hasExtra("response_data")) {
            // The Serializable value is cast to GoalSetupData outside the try block below, so a
            // value of another type throws ClassCastException from onCreate itself.
            data2 = (GoalSetupData) getIntent().getSerializableExtra("response_data");

        }
        if (getIntent() != null && getIntent().hasExtra("reinvest")) {
            reinvest = getIntent().getBooleanExtra("reinvest", false);
        }

        try {
            back=findViewById(R.id.back);
            form=findViewById(R.id.form);
            stepIcon=findViewById(R.id.common_step_icon);
            imageLogo=findViewById(R.id.image_logo);
            header=findViewById(R.id.common_header);
            content=findViewById(R.id.common_header_content);
            navigationText=findViewById(R.id.navigation_text);
            userId=findViewById(R.id.user_id);
            next=findViewById(R.id.next);
            nextOneTimePayment=findViewById(R.id.nextOneTimePayment);
            selct_bank=findViewById(R.id.selct_bank);
            monthlyPaymentBank=findViewById(R.id.inner_card_2);
            different_pay=findViewById(R.id.different_pay);
            layoutDifferentPayment=findViewById(R.id.layoutDifferentPayment);
            upiAppsRecyclerview=findViewById(R.id.upi_apps_recyclerview);
            bank_account=findViewById(R.id.bank_account);
            bank_accountOneTimePayment=findViewById(R.id.bank_accountOneTimePayment);
            upi_apps=findViewById(R.id.upi_apps);
            upi_appsOneTimePayment=findViewById(R.id.upi_appsOneTimePayment);
            appreciate_Wallet=findViewById(R.id.appreciate_Wallet);
            appreciate_WalletOneTimePayment=findViewById(R.id.appreciate_WalletOneTimePayment);
            bankAccount=findViewById(R.id.inner_card_3);
            add_new_bank=findViewById(R.id.add_new_bank);
            add_new_bankOneTimePayment=findViewById(R.id.add_new_bankOneTimePayment);
            add_new_upi=findViewById(R.id.add_new_upi);
            add_new_upiOneTimePayment=findViewById(R.id.add_new_upiOneTimePayment);
            add_new_appreciate_Wallet=findViewById(R.id.add_new_appreciate_Wallet);
            add_new_appreciate_WalletOneTimePayment=findViewById(R.id.add_new_appreciate_WalletOneTimePayment);
            cardView=findViewById(R.id.validation_card);
            expand=findViewById(R.id.expand);
            bank_account_monthly_investment_recyclerview=findViewById(R.id.bank_account_monthly_investment_recyclerview);
            bank_account_one_time_payment_recyclerview=findViewById(R.id.bank_account_one_time_payment_recyclerview);
            bank_account_one_time_payment_recyclerviewOneTimePayment=findViewById(R.id.bank_account_one_time_payment_recyclerviewOneTimePayment);
            upi_apps_recyclerviewOneTimePayment=findViewById(R.id.upi_apps_recyclerviewOneTimePayment);
            content1_v=findViewById(R.id.content1_v);
            target_v=findViewById(R.id.target_v);
            monthly_v=findViewById(R.id.monthly_v);
            one_time_v=findViewById(R.id.one_time_v);
            step_up_value=findViewById(R.id.step_up_value);
            investment_tv=findViewById(R.id.investment);
            investment_type=findViewById(R.id.investment_type);
            header1=findViewById(R.id.header1);
            common_layout=findViewById(R.id.common_layout);
            one_time_payment_layout=findViewById(R.id.one_time_payment_layout);
            target_v_one_time_payment=findViewById(R.id.target_v_one_time_payment);
            one_time_v_one_time_payment=findViewById(R.id.one_time_v_one_time_payment);
            monthly_payment_layout=findViewById(R.id.monthly_payment_layout);
            one_time_payment_layout_main=findViewById(R.id.one_time_payment_layout_main);
            appreciate_Wallet_AmountOneTimePayment=findViewById(R.id.appreciate_Wallet_AmountOneTimePayment);
            appreciate_Wallet_Amount_TitleOneTimePayment=findViewById(R.id.appreciate_Wallet_Amount_TitleOneTimePayment);
            // Header choice: goal_setup gives the step-two header; ReviewGoal gives step one when
            // from is OneTimePayment and step two otherwise; OneTimePayment gives step one; any
            // other screen value, including the empty default, gets the inline one-time header
            // below.
            if (screen.equals("goal_setup")){
                showStepTwoHeader(back,stepIcon,imageLogo,header,content,navigationText);

            }else {
                if (screen.equals("ReviewGoal")){
                    if (from.equals("OneTimePayment")){
                        showStepOneHeader(back,stepIcon,imageLogo,header,content,navigationText);

                    }else {
                        showStepTwoHeader(back,stepIcon,imageLogo,header,content,navigationText);
                    }
                }else {
                    if (screen.equals("OneTimePayment")){
                        showStepOneHeader(back,stepIcon,imageLogo,header,content,navigationText);
                    } else {
                        // One-time payment header; the "different payment" option is hidden here
                        try {
                            back.setVisibility(View.VISIBLE);
                            stepIcon.setVisibility(View.VISIBLE);
                            stepIcon.setImageResource(R.drawable.ic_goal_payment_step2);
                            navigationText.setVisibility(View.INVISIBLE);
                            header.setText(getString(R.string.goal_payment));
                            header.setPadding(0, 45, 0, 0);
                            content.setText(getString(R.string.select_one_time_method));
                            imageLogo.setVisibility(View.GONE);
                            // Only this branch hides the different-payment layout; the other
                            // header paths leave its visibility as the layout file defines it.
                            layoutDifferentPayment.setVisibility(View.GONE);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }

            }
            // Runs before the listener exists; it only sets texts and visibility, so it needs the
            // view lookups above but no click handling.
            populateGoalDetails();
            try {
                // The listener is built with this activity; if construction throws,
                // onSingleClickListener stays null and setClickListeners then passes null to every
                // view.
                onSingleClickListener=new OneTimePaymentOptionListener(this);
            }catch (Exception e){
                e.printStackTrace();
            }

            // Must come after the listener construction above because it attaches whatever
            // onSingleClickListener holds at the moment of the call.
            setClickListeners();
            // Each recycler gets its own adapter and list; nested scrolling is turned off so the
            // lists do not run their own nested scroll inside the page.
            setupUpiAccountsRecycler(upiAppsRecyclerview);
            setupUpiAccountsRecycler(upi_apps_recyclerviewOneTimePayment);
            upiAppsRecyclerview.setNestedScrollingEnabled(false);
            upi_apps_recyclerviewOneTimePayment.setNestedScrollingEnabled(false);

            setupBankAccountsRecycler(bank_account_monthly_investment_recyclerview);
            bank_account_monthly_investment_recyclerview.setNestedScrollingEnabled(false);
            // Checks the single-bank option as the default choice; the same call is repeated once
            // the remaining bank lists are built.
            selct_bank.setChecked(true);
            setupBankAccountsRecycler(bank_account_one_time_payment_recyclerview);
            setupBankAccountsRecycler(bank_account_one_time_payment_recyclerviewOneTimePayment);
            bank_account_one_time_payment_recyclerview.setNestedScrollingEnabled(false);
            bank_account_one_time_payment_recyclerviewOneTimePayment.setNestedScrollingEnabled(false);
            selct_bank.setChecked(true);

            // All five lists and the one-time wallet amount views start hidden, and this class
            // never shows them again; outside code can reach the lists through the static getters.
            bank_account_one_time_payment_recyclerview.setVisibility(View.GONE);
            upiAppsRecyclerview.setVisibility(View.GONE);
            bank_account_monthly_investment_recyclerview.setVisibility(View.GONE);
            bank_account_one_time_payment_recyclerviewOneTimePayment.setVisibility(View.GONE);
            upi_apps_recyclerviewOneTimePayment.setVisibility(View.GONE);
            appreciate_Wallet_AmountOneTimePayment.setVisibility(View.GONE);
            appreciate_Wallet_Amount_TitleOneTimePayment.setVisibility(View.GONE);

            // These lookups come after populateGoalDetails: content1, target_title, one_time,
            // target_one_time_payment and one_time_one_time_payment are first bound here, and the
            // rest repeat earlier lookups for the same ids.
            content1 = findViewById(R.id.content1);
            content1_v = findViewById(R.id.content1_v);
            target_title = findViewById(R.id.target);
            target_v = findViewById(R.id.target_v);
            monthly_v = findViewById(R.id.monthly_v);
            one_time = findViewById(R.id.one_time);
            one_time_v = findViewById(R.id.one_time_v);
            target_one_time_payment = findViewById(R.id.target_one_time_payment);
            target_v_one_time_payment = findViewById(R.id.target_v_one_time_payment);
            one_time_one_time_payment = findViewById(R.id.one_time_one_time_payment);
            one_time_v_one_time_payment = findViewById(R.id.one_time_v_one_time_payment);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    // Tints the compound drawables of the given text view
    public static void tintCompoundDrawables(OneTimePayment activity, @NonNull TextView textView, @ColorRes int colorResId) {
        // getCompoundDrawables returns left, top, right and bottom slots, and empty slots are null
        // and skipped. SRC_IN keeps each drawable's shape and alpha but replaces its colours with
        // the resolved colour. An exception such as an unknown colour id is printed and leaves
        // drawables handled before it already tinted.
        try {
            Drawable[] drawables = textView.getCompoundDrawables(); // drawableLeft, drawableTop, drawableRight, drawableBottom
            for (Drawable drawable : drawables) {
                if (drawable != null) {
                    drawable.setColorFilter(new PorterDuffColorFilter(activity.getColor(colorResId), PorterDuff.Mode.SRC_IN));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Attaches the one shared listener to back, expand, both next buttons, the two top-level radio
     * options, the six payment radio options and the six add-new links. A null view throws inside
     * the try, and every view after it is left without a listener.
     */
    public final void setClickListeners() {
        try {
            back.setOnClickListener(onSingleClickListener);
            expand.setOnClickListener(onSingleClickListener);
            next.setOnClickListener(onSingleClickListener);
            nextOneTimePayment.setOnClickListener(onSingleClickListener);
            selct_bank.setOnClickListener(onSingleClickListener);
            different_pay.setOnClickListener(onSingleClickListener);

            bank_account.setOnClickListener(onSingleClickListener);
            bank_accountOneTimePayment.setOnClickListener(onSingleClickListener);
            upi_apps.setOnClickListener(onSingleClickListener);
            upi_appsOneTimePayment.setOnClickListener(onSingleClickListener);
            appreciate_Wallet.setOnClickListener(onSingleClickListener);
            appreciate_WalletOneTimePayment.setOnClickListener(onSingleClickListener);
            add_new_bank.setOnClickListener(onSingleClickListener);
            add_new_upi.setOnClickListener(onSingleClickListener);
            add_new_appreciate_Wallet.setOnClickListener(onSingleClickListener);
            add_new_appreciate_WalletOneTimePayment.setOnClickListener(onSingleClickListener);
            add_new_bankOneTimePayment.setOnClickListener(onSingleClickListener);
            add_new_upiOneTimePayment.setOnClickListener(onSingleClickListener);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * ReviewGoal with from OneTimePayment, and screen OneTimePayment, show the one-time layout;
     * ReviewGoal with any other from, and every other screen, show the monthly layout with the
     * common summary. Each branch copies the non-null fields of data2 into the string fields and
     * formats them into views. Fields that data2 lacks keep their earlier values, which matters
     * when onActivityResult calls this again. Any exception is printed and stops the remaining
     * view updates.
     */
    public final void populateGoalDetails() {
        try {
            if (screen.equals("ReviewGoal")) {
                if (from.equals("OneTimePayment")) {
                    monthly_payment_layout.setVisibility(View.GONE);
                    one_time_payment_layout_main.setVisibility(View.VISIBLE);
                    if (data2 != null) {
                        if (data2.getId() != null) {
                            goalID = data2.getId();
                        }
                        if (data2.getGoalName() != null) {
                            goal = data2.getGoalName();

                        }
                        if (data2.getEndDate() != null) {
                            // The end date is expected as year-month-day separated by dashes,
                            // optionally followed by a space and a time; only the part before the
                            // first space is split into year, month and day for
                            // DateUtils.formatDayMonthYear. A missing part throws
                            // ArrayIndexOutOfBoundsException and a non-numeric one
                            // NumberFormatException, both caught at the end of the method.
                            String dateString = data2.getEndDate().split(" ")[0];
                            int year = Integer.parseInt(dateString.split("-")[0]);
                            int month = Integer.parseInt(dateString.split("-")[1]);
                            int day = Integer.parseInt(dateString.split("-")[2]);
                            targetdate = DateUtils.formatDayMonthYear(year, month, day);
                            content1_v.setText(targetdate);
                        }
                        if (data2.getTargetValue() != null) {
                            target = String.valueOf(data2.getTargetValue());
                        }
                        if (data2.getOneTimePayment() != null) {
                            onetimepayment = String.valueOf(data2.getOneTimePayment());
                            // The rupee sign is prefixed to the AppUtils.formatCurrency text of
                            // the amount's string form.
                            one_time_v_one_time_payment.setText("\u20b9" + AppUtils.formatCurrency(onetimepayment));
                        } else {
                            // A missing one-time amount is stored as "0" and shown as the rupee
                            // sign followed by 0, without currency formatting.
                            onetimepayment = "0";
                            one_time_v_one_time_payment.setText("\u20b9" + onetimepayment);
                        }
                        // The portfolio name comes only from the first risk object; each link of
                        // that chain is null-checked, so a partial object leaves investment
                        // unchanged.
                        if (data2.getRiskObject() != null && data2.getRiskObject().size() > 0 && data2.getRiskObject().get(0).getRiskObjectPortfolio() != null && data2.getRiskObject().get(0).getRiskObjectPortfolio().getName() != null) {
                            investment = data2.getRiskObject().get(0).getRiskObjectPortfolio().getName();
                        }
                    }
                    // The one-time layout carries no step-up, so the value is set to "0" and
                    // step_up_value shows not_enabled.
                    setupvalue = "0";
                    if (setupvalue.equals("0")) {
                        step_up_value.setText(R.string.not_enabled);
                    } else {
                        step_up_value.setText(AppUtils.formatCurrency(setupvalue) + "% every year");
                    }
                    if (investment != null) {
                        investment_type.setText(investment);
                    }
                    if (target != null) {
                        target_v_one_time_payment.setText("\u20b9" + AppUtils.formatCurrency(target));
                    }
                    common_layout.setVisibility(View.GONE);
                    // Only the one-time summary and the one-time main layout remain visible in
                    // this branch.
                    one_time_payment_layout.setVisibility(View.VISIBLE);
                    if (goal != null) {
                        header1.setText(goal);
                    }
                } else {
                    // Monthly flow opened from review: the monthly and common layouts are shown
                    // and both one-time layouts hidden before the values are filled.
                    monthly_payment_layout.setVisibility(View.VISIBLE);
                    one_time_payment_layout_main.setVisibility(View.GONE);
                    one_time_payment_layout.setVisibility(View.GONE);
                    common_layout.setVisibility(View.VISIBLE);
                    if (data2 != null) {
                        if (data2.getId() != null) {
                            goalID = data2.getId();
                        }
                        if (data2.getGoalName() != null) {
                            goal = data2.getGoalName();

                        }
                        if (data2.getEndDate() != null) {
                            String dateString = data2.getEndDate().split(" ")[0];
                            int year = Integer.parseInt(dateString.split("-")[0]);
                            int month = Integer.parseInt(dateString.split("-")[1]);
                            int day = Integer.parseInt(dateString.split("-")[2]);
                            targetdate = DateUtils.formatDayMonthYear(year, month, day);
                            content1_v.setText(targetdate);
                        }
                        if (data2.getTargetValue() != null) {
                            target = String.valueOf(data2.getTargetValue());
                        }
                        if (data2.getMonthlyPayment() != null) {
                            monthly = String.valueOf(data2.getMonthlyPayment());
                        }
                        if (data2.getOneTimePayment() != null) {
                            onetimepayment = String.valueOf(data2.getOneTimePayment());
                        } else {
                            onetimepayment = "0";
                        }
                        // A missing step-up is stored as "0" so the check below shows not_enabled.
                        if (data2.getStepup() != null) {
                            setupvalue = String.valueOf(data2.getStepup());
                        } else {
                            setupvalue = "0";
                        }
                        if (data2.getRiskObject() != null && data2.getRiskObject().size()>0 && data2.getRiskObject().get(0).getRiskObjectPortfolio() != null && data2.getRiskObject().get(0).getRiskObjectPortfolio().getName() != null) {
                            investment = data2.getRiskObject().get(0).getRiskObjectPortfolio().getName();
                        }

                    }
                    one_time_v_one_time_payment.setText(targetdate);
                    if (target != null) {
                        target_v.setText("\u20b9" + AppUtils.formatCurrency(target));
                    }
                    if (monthly != null) {
                        monthly_v.setText("\u20b9" + AppUtils.formatCurrency(monthly));
                    }
                    if (onetimepayment != null) {
                        one_time_v.setText("\u20b9" + AppUtils.formatCurrency(onetimepayment));
                    }

                    if (setupvalue != null) {
                        // Zero can arrive as "0" or, since String.valueOf of a decimal zero gives
                        // "0.0", in that form; both count as no step-up, and any other value is
                        // shown as formatted text followed by "% every year".
                        if (setupvalue.equals("0") || setupvalue.equals("0.0")) {
                            step_up_value.setText(R.string.not_enabled);
                        } else {
                            step_up_value.setText(AppUtils.formatCurrency(setupvalue) + "% every year");
                        }
                    } else {
                        step_up_value.setText(AppUtils.formatCurrency(setupvalue) + "% every year");
                    }
                    investment_type.setText(investment);
                    if (target != null) {
                        target_v_one_time_payment.setText("\u20b9" + AppUtils.formatCurrency(target));
                    }

                    if (goal != null) {
                        header1.setText(goal);
                    }

                }
            } else if (screen.equals("OneTimePayment")) {
                // Direct one-time flow, the same as the review one-time branch; target stays an
                // empty string when data2 has no target value.
                monthly_payment_layout.setVisibility(View.GONE);
                one_time_payment_layout_main.setVisibility(View.VISIBLE);
                if (data2 != null) {
                    if (data2.getId() != null) {
                        goalID = data2.getId();
                    }
                    if (data2.getGoalName() != null) {
                        goal = data2.getGoalName();

                    }
                    if (data2.getEndDate() != null) {
                        String dateString = data2.getEndDate().split(" ")[0];
                        int year = Integer.parseInt(dateString.split("-")[0]);
                        int month = Integer.parseInt(dateString.split("-")[1]);
                        int day = Integer.parseInt(dateString.split("-")[2]);
                        targetdate = DateUtils.formatDayMonthYear(year, month, day);
                        content1_v.setText(targetdate);
                    }
                    if (data2.getTargetValue() != null) {
                        target = String.valueOf(data2.getTargetValue());
                    }
                    if (data2.getOneTimePayment() != null) {
                        onetimepayment = String.valueOf(data2.getOneTimePayment());
                        one_time_v_one_time_payment.setText("\u20b9" + AppUtils.formatCurrency(onetimepayment));
                    } else {
                        onetimepayment = "0";
                        one_time_v_one_time_payment.setText("\u20b9" + onetimepayment);
                    }
                    if (data2.getRiskObject() != null && data2.getRiskObject().size() > 0 && data2.getRiskObject().get(0).getRiskObjectPortfolio() != null && data2.getRiskObject().get(0).getRiskObjectPortfolio().getName() != null) {
                        investment = data2.getRiskObject().get(0).getRiskObjectPortfolio().getName();
                    }

                }

                // As in the review branch, no step-up applies to a one-time payment, so setupvalue
                // is "0" and step_up_value shows not_enabled.
                setupvalue = "0";

                target_v_one_time_payment.setText("\u20b9" + AppUtils.formatCurrency(target));
                if (setupvalue != null) {
                    if (setupvalue.equals("0")) {
                        step_up_value.setText(R.string.not_enabled);
                    } else {
                        step_up_value.setText(AppUtils.formatCurrency(setupvalue) + "% every year");
                    }
                } else {
                    step_up_value.setText(AppUtils.formatCurrency(setupvalue) + "% every year");
                }
                if (investment != null) {
                    investment_type.setText(investment);
                }
                common_layout.setVisibility(View.GONE);
                one_time_payment_layout.setVisibility(View.VISIBLE);
                if (goal != null) {
                    header1.setText(goal);
                }
            } else {
                // Default flow for goal_setup and any other screen value: unlike the review
                // monthly branch, missing one-time and step-up values are not replaced with "0",
                // so they keep their field defaults, an empty string on the first fill.
                monthly_payment_layout.setVisibility(View.VISIBLE);
                one_time_payment_layout_main.setVisibility(View.GONE);
                one_time_payment_layout.setVisibility(View.GONE);
                common_layout.setVisibility(View.VISIBLE);
                if (data2 != null) {
                    if (data2.getId() != null) {
                        goalID = data2.getId();
                    }
                    if (data2.getGoalName() != null) {
                        goal = data2.getGoalName();

                    }
                    if (data2.getEndDate() != null) {
                        String dateString = data2.getEndDate().split(" ")[0];
                        int year = Integer.parseInt(dateString.split("-")[0]);
                        int month = Integer.parseInt(dateString.split("-")[1]);
                        int day = Integer.parseInt(dateString.split("-")[2]);
                        targetdate = DateUtils.formatDayMonthYear(year, month, day);
                        content1_v.setText(targetdate);
                    }
                    if (data2.getTargetValue() != null) {
                        target = String.valueOf(data2.getTargetValue());
                    }
                    if (data2.getMonthlyPayment() != null) {
                        monthly = String.valueOf(data2.getMonthlyPayment());
                    }
                    if (data2.getOneTimePayment() != null) {
                        onetimepayment = String.valueOf(data2.getOneTimePayment());
                    }
                    if (data2.getStepup() != null) {
                        setupvalue = String.valueOf(data2.getStepup());
                    }
                    if (data2.getRiskObject() != null&& data2.getRiskObject().size()>0 && data2.getRiskObject().get(0).getRiskObjectPortfolio() != null && data2.getRiskObject().get(0).getRiskObjectPortfolio().getName() != null) {
                        investment = data2.getRiskObject().get(0).getRiskObjectPortfolio().getName();
                    }
                }
                one_time_v_one_time_payment.setText(targetdate);
                target_v.setText("\u20b9" + AppUtils.formatCurrency(target));
                monthly_v.setText("\u20b9" + AppUtils.formatCurrency(monthly));
                one_time_v.setText("\u20b9" + AppUtils.formatCurrency(onetimepayment));
                // The empty check matters here because setupvalue keeps its empty-string default
                // when data2 has no step-up; null, empty, "0" and "0.0" all show not_enabled.
                if (setupvalue == null || setupvalue.isEmpty() || setupvalue.equals("0") || setupvalue.equals("0.0")) {
                    step_up_value.setText(R.string.not_enabled);
                } else {
                    step_up_value.setText(AppUtils.formatCurrency(setupvalue) + "% every year");
                }
                if (investment != null) {
                    investment_type.setText(investment);
                }
                target_v_one_time_payment.setText("\u20b9" + AppUtils.formatCurrency(target));
                if (goal != null) {
                    header1.setText(goal);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameters shadow the fields of the same names, and onCreate passes those fields. Shows
     * back and the step-two icon, hides the navigation text and logo, and sets the payment title
     * with the monthly-method hint; the top padding of 45 is in pixels, the unit setPadding takes.
     */
    public final void showStepTwoHeader(ImageView back, ImageView stepIcon, ImageView imageLogo,
                                   TextView header, TextView content, final TextView navigationText)
    {
        try {
            back.setVisibility(View.VISIBLE);
            stepIcon.setVisibility(View.VISIBLE);
            stepIcon.setImageResource(R.drawable.ic_goal_payment_step2);
            navigationText.setVisibility(View.INVISIBLE);
            header.setText(getString(R.string.goal_payment));
            header.setPadding(0, 45, 0, 0);
            content.setText(getString(R.string.select_monthly_method));
            imageLogo.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same as showStepTwoHeader except for the step-one icon; the hint is the same monthly-method
     * string.
     */
    public final void showStepOneHeader(ImageView back, ImageView stepIcon, ImageView imageLogo,
                                   TextView header, TextView content, final TextView navigationText)
    {
        try {
            back.setVisibility(View.VISIBLE);
            stepIcon.setVisibility(View.VISIBLE);
            stepIcon.setImageResource(R.drawable.ic_goal_payment_step1);
            navigationText.setVisibility(View.INVISIBLE);
            header.setText(getString(R.string.goal_payment));
            header.setPadding(0, 45, 0, 0);
            content.setText(getString(R.string.select_monthly_method));
            imageLogo.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh two-entry SavingsItem list on each call, with only the first entry's first
     * flag true, and binds it to the given recycler through a vertical LinearLayoutManager. Each
     * call overwrites bankAppsAccountsRecyclerAdapter, so the field refers only to the latest
     * recycler's adapter. The third adapter argument is true here and false for the UPI lists.
     */
    public final void setupBankAccountsRecycler(RecyclerView recyclerView) {
        try {
            ArrayList<SavingsItem> bankAccounts = new ArrayList<>();
            try {

                bankAccounts.add(new SavingsItem("SBI Bank", "a/c.no12*****250", R.drawable.sbi_card, true, false, false));
                bankAccounts.add(new SavingsItem("ICICI Bank", "a/c.no12*****250", R.drawable.ic_icici_logo, false, false,false));
            }catch (Exception e){
                e.printStackTrace();
            }
            bankAppsAccountsRecyclerAdapter = new UpiAppsAdapter(this,bankAccounts, true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(bankAppsAccountsRecyclerAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Like setupBankAccountsRecycler, but takes a new list from getUpiAccountList and passes false
     * as the third adapter argument; cardsWalletsAccountsRecyclerAdapter likewise ends up holding
     * only the last recycler's adapter.
     */
    public final void setupUpiAccountsRecycler(RecyclerView recyclerView) {
        try {
            cardsWalletsAccountsRecyclerAdapter =new UpiAppsAdapter(this,getUpiAccountList(),false);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(cardsWalletsAccountsRecyclerAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns a new three-entry list on every call, with only the first entry's first flag true;
     * the return type is a raw ArrayList, but every element is a SavingsItem.
     */
    public final ArrayList getUpiAccountList() {
        ArrayList<SavingsItem> UpiAccountList=new ArrayList<>();
        try {
            UpiAccountList.add(new SavingsItem("demo.user@oksbi", "Linked /  UPI ID: 9000000000", R.drawable.google_pay_long, true, false, false));
            UpiAccountList.add(new SavingsItem("90000000000@paytm", "Linked /  UPI ID: 9000000000", R.drawable.paytem, false, false,false));
            UpiAccountList.add(new SavingsItem("90000000000@ybl", "Linked /  UPI ID: 9000000000", R.drawable.phonepe, false, false,false));
        }catch (Exception e){
            e.printStackTrace();
        }
        return UpiAccountList;
    }

    /**
     * Static getters let code outside the class reach the private recycler fields of a given
     * activity; they return null if called before onCreate binds the views.
     */
    public static RecyclerView getBankAccountMonthlyInvestmentRecyclerview(OneTimePayment activity) {
        return activity.bank_account_monthly_investment_recyclerview;
    }

    public static RecyclerView getBankAccountOneTimePaymentRecyclerview(OneTimePayment activity) {
        return activity.bank_account_one_time_payment_recyclerview;
    }

    public static RecyclerView getUpiAppsRecyclerview(OneTimePayment activity) {
        return activity.upiAppsRecyclerview;
    }

    public static RecyclerView getBankAccountOneTimePaymentRecyclerviewOneTimePayment(OneTimePayment activity) {
        return activity.bank_account_one_time_payment_recyclerviewOneTimePayment;
    }

    public static RecyclerView getUpiAppsRecyclerviewOneTimePayment(OneTimePayment activity) {
        return activity.upi_apps_recyclerviewOneTimePayment;
    }
    /**
     * Refreshes goalID from data2, builds a GoalActivationRequest with that id and the default
     * one-time mandate, turns it into a JSON tree with Gson, and sends it through updateGoal with
     * the activity as callback. If data2 is null or building the request throws, the exception is
     * printed and an empty JsonObject is sent instead; the update call is still made.
     */
    public static void sendGoalRequest(OneTimePayment activity) {
        RestRepository repository = activity.repository;
        JsonObject jsonObject;
        try {
            // When data2 has no id, goalID keeps the value populateGoalDetails stored.
            if (activity.data2.getId() != null) {
                activity.goalID = activity.data2.getId();
            }
            // Create the GoalActivationRequest
            GoalActivationRequest request = new GoalActivationRequest();
            request.setGoalId(activity.goalID);
            request.setOneTimePaymentMandateDefault();
            Gson gson = new Gson();
            // The cast holds because Gson turns a plain object into a JSON object tree.
            jsonObject = (JsonObject) gson.toJsonTree(request);
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = new JsonObject();
        }
        repository.updateGoal(activity, jsonObject);
    }

    /**
     * Handles the reply to the goal update: for that URL type the object is cast to
     * GoalSetupResponse and, when it carries data, the flow moves on. Other URL types, a null
     * object or missing data leave the screen as it is, and an object of another type raises
     * ClassCastException, which is printed.
     */
    @Override
    public final void onError2(Object error, String url_type) {
        try {
            if (error != null) {
                if (url_type.equals("v1/goal/get/create/update/")) {
                    // From review, the updated data is handed back to the calling screen with
                    // screen set to the from value, and this activity closes with RESULT_OK.
                    if (screen.equals("ReviewGoal")) {
                        if (((GoalSetupResponse) error).getData() != null) {
                            Intent intent = new Intent();
                            intent.putExtra("response_data", ((GoalSetupResponse) error).getData());
                            intent.putExtra("screen", from);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                    } else {
                        if (((GoalSetupResponse) error).getData() != null) {
                            Intent intent = new Intent(this, EAgreement.class);
                            // EAgreement gets screen OneTimePayment only in the direct one-time
                            // flow and an empty screen otherwise, along with the updated data and
                            // the three flags; this activity then finishes.
                            if (screen.equals("OneTimePayment")) {
                                intent.putExtra("screen", "OneTimePayment");
                            } else {
                                intent.putExtra("screen", "");
                            }
                            intent.putExtra("response_data", ((GoalSetupResponse) error).getData());
                            intent.putExtra("isFromBYO",isFromBYO);
                            intent.putExtra("draft",draft);
                            intent.putExtra("reinvest", reinvest);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the message as a short toast for the goal update URL type; any other URL type is
     * ignored.
     */
    @Override
    public final void onComplete(String sucessMessage, String url_type) {
        try {
            if (url_type.equals("v1/goal/get/create/update/")) {
                Toast.makeText(this, sucessMessage, Toast.LENGTH_SHORT).show();
            } else if (url_type.equals("v1/goal/get/create/update/")) {
                Toast.makeText(this, sucessMessage, Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Acts only on request code 1 with RESULT_OK. screen and data2 are replaced from the returned
     * Intent, each only when the launching Intent carried that key, and populateGoalDetails then
     * redraws the layouts; the header chosen in onCreate is not redone. A null returned Intent
     * throws inside the try and is printed.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                try {
                    if (getIntent()!=null&&getIntent().hasExtra("screen")){
                        screen = data.getStringExtra("screen");
                    }
                    if (getIntent()!=null&&getIntent().hasExtra("response_data")){
                        data2= (GoalSetupData) data.getSerializableExtra("response_data");
                    }
                    populateGoalDetails();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces default back handling: super is not called, and every path finishes this activity
     * after setting a result or starting the previous screen itself. From review it returns
     * RESULT_CANCELED with an empty Intent.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (screen.equals("ReviewGoal")) {
                setResult(RESULT_CANCELED, new Intent());
                finish();
            } else {
                // In the BYO flow, the one-time screen returns to the basket activity with the
                // GOAL layout, the first list item and the goal's portfolio id. Any other screen
                // returns to MonthlyPayment in goal_setup mode, marked from OnBack. A null data2
                // makes getPortfolio throw; the exception is printed and the activity stays open.
                if (isFromBYO){
                    if (screen.equals("OneTimePayment")){
                        Intent intent= new Intent(this, BuyOrderByoBasketActivity.class);
                        intent.putExtra("selectListItem",0);
                        intent.putExtra("layout","GOAL");
                        intent.putExtra("isFromBYO",isFromBYO);
                        intent.putExtra("draft",draft);
                        intent.putExtra("portfolioId", data2.getPortfolio());
                        intent.putExtra("screen", "OneTimePayment");
                        intent.putExtra("paymentType", "OneTimePayment");
                        intent.putExtra("reinvest", reinvest);
                        intent.putExtra("response_data", data2);
                        startActivity(intent);
                        finish();
                    }else {
                        Intent intent= new Intent(this, MonthlyPayment.class);
                        intent.putExtra("screen", "goal_setup");
                        intent.putExtra("response_data", data2);
                        intent.putExtra("isFromBYO",isFromBYO);
                        intent.putExtra("draft",draft);
                        intent.putExtra("from","OnBack");
                        intent.putExtra("reinvest", reinvest);
                        startActivity(intent);
                        finish();
                    }

                }else {
                    // Outside BYO, the one-time screen returns to GoalSetupReviewGoalActivity
                    // marked from target_portfolio, and any other screen returns to MonthlyPayment
                    // as in the BYO branch; the shared extras below carry the goal data and the
                    // three flags.
                    Intent intent;
                    if (screen.equals("OneTimePayment")){
                        intent= new Intent(this, GoalSetupReviewGoalActivity.class);
                        intent.putExtra("from", "target_portfolio");
                        intent.putExtra("screen", "OneTimePayment");
                    }else {

                        intent= new Intent(this, MonthlyPayment.class);
                        intent.putExtra("screen", "goal_setup");
                        intent.putExtra("from","OnBack");
                    }
                    intent.putExtra("response_data", data2);
                    intent.putExtra("isFromBYO",isFromBYO);
                    intent.putExtra("draft",draft);
                    intent.putExtra("reinvest", reinvest);
                    startActivity(intent);
                    finish();
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
