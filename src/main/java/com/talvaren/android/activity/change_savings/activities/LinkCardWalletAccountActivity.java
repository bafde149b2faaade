/*
 * Shows the user's linked payment sources in four lists (cards, wallets, bank accounts, UPI) and
 * lets them add, activate, unlink or delete sources before moving on in the change-savings setup.
 * Setup runs as a chain: onCreate creates the lists, readIntentExtras stores the launch options
 * and calls bindViews, which wires the controls and calls setupAdapters, which configures the
 * header, binds one adapter per list and requests v1/bank_source. Every server reply arrives in
 * onError2 or onComplete, routed by the same endpoint string that was passed to executeRequest.
 * onError2 refills the lists in place, so the adapters holding them only need notifying. Unlink
 * and delete pass through ConfirmationActivity and return through the result launcher, while
 * activate and unlink record the target item's type, position and id in shared fields that the
 * reply handler reads to update that item.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.l_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.datastore.preferences.ScreenTracker;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.activities.daily_goal.DebitBankDetailsActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ScreenStackManager;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.BankSourceAdapter;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.CardsWalletsAccountsAdapter;
import com.talvaren.android.response_pojoUtility.api_response_pojo.BankSourceListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.StatusResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.util.ArrayList;

import app.callback4.CountListener;
import app.listener.OnBankSourceAddedListener;
import com.talvaren.android.activity.profile.AddBankFragment;
import app.listener.ResponseListener;
import unnamed.BundleUtil;

public class LinkCardWalletAccountActivity extends BaseActivity implements ApiCallback, ResponseListener, OnBankSourceAddedListener {
    /**
     * Header mode read from the launch extras. "auto" and "manually" (matched ignoring case in
     * setupAdapters) each set a different header and button layout, and null or any other value
     * leaves the layout as inflated. It is also forwarded unchanged to DebitBankDetailsActivity on
     * confirm.
     */
    private String link_card_acc_wallet;
    private TextView txv_desc, txv_sub_desc, txv_card_title, txv_card_desc, txv_enable_card, txv_add_credit_debit_card,
            txv_wallet_title, txv_wallet_desc, txv_no_wallet, txv_add_wallet,
            txv_bank_title, txv_bank_desc, txv_no_bank_account, txv_add_bank_accounts,
            txv_enable_bank_account, common_header, common_header_content, navigation_text, txv_no_credit_debit_card, txv_tc,
            txv_confirm, addUPI_tv;
    private View common_upper_half_layout;
    private RecyclerView rv_credit_debit_card, rv_wallet, rv_bank_accounts, UPIappsRecyclerview;
    private AppCompatImageView ivCreditDebitEdit, ivWalletEdit, ivBankEdit;
    private TextView tvDoneCreditDebit, tvDoneWallet, tvDoneBank;

    private ImageView common_step_icon, image_logo, back;
    private CheckBox checkbox_tc;
    private RestRepository repository;
    /**
     * Id and source type of the item that the latest activate or deactivate request targets. They
     * are set just before the request and read again when the reply arrives in onError2, so they
     * must still describe the same item at that point. The type decides which of the three lists
     * the id and position refer to.
     */
    private String cards_wallets_accounts_id = "", cards_wallets_accounts_source_type = "";
    /**
     * Index of that item inside the list chosen by cards_wallets_accounts_source_type, not an
     * index across all sources. For a "bank account" at position 1 it points to
     * bankArrayList.get(1).
     */
    private int cards_wallets_accounts_pos;
    /**
     * Launch origin. "smspermission" and "nosmspermission" decide what the add buttons open and
     * where confirm leads. It stays null when the extra is absent.
     */
    private String from;
    /**
     * Forwarded to the add-card and add-bank sheets and to the next screen. On the
     * "nosmspermission" confirm path it also picks the success screen's icon and header.
     */
    private boolean smsoff = false;
    private boolean fromSettings = false;
    private ConstraintLayout form;
    /**
     * Per-section delete mode: true after the user picks the delete option from that section's
     * sheet, false after Done. refreshSectionVisibility reads these flags to choose between the
     * Done label and the edit icon, and each handler copies the same value into the adapter's
     * isDelete.
     */
    private boolean isShowWalletMenu = false, isShowBankMenu = false, isShowCardsMenu = false;
    /**
     * Stays empty unless the intent carries change_config_id. It is passed on only on the
     * "smspermission" confirm path.
     */
    private String changeConfigId = "";
    /**
     * One adapter per list. Each wraps the list object itself, so the lists must never be
     * reassigned after setupAdapters, only cleared and refilled.
     */
    CardsWalletsAccountsAdapter walletsRecyclerAdapter;
    CardsWalletsAccountsAdapter accountsRecyclerAdapter;
    CardsWalletsAccountsAdapter cardsRecyclerAdapter;
    private BankSourceAdapter upIappsListRecyclerAdapter;

    /**
     * Limits the transactional-messages toast to the first successful bank source load, so reloads
     * after a delete skip it.
     */
    private boolean isFirst = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Registers this screen on the app's screen stack under its class name.
            ScreenStackManager.pushScreen(LinkCardWalletAccountActivity.this, "LinkCardWalletAccountActivity");
            // The layout must be set before the chain below, because bindViews looks up every view
            // by id.
            setContentView(R.layout.activity_link_card_wallet_account);
            // Starts screen tracking under this key, and onDestroy ends it with the same key.
            ScreenTracker.startScreen("changeSavingsWalletLink");
            repository = RestRepository.getInstance();
            // The four lists are created before readIntentExtras because that call leads to
            // setupAdapters, which hands these exact objects to the adapters, and then to the bank
            // source reply, which clears them.
            cardArrayList = new ArrayList<>();
            bankArrayList = new ArrayList<>();
            walletArrayList = new ArrayList<>();
            upiArrayList = new ArrayList<>();
            // Starts the setup chain readIntentExtras, bindViews, setupAdapters, loadBankSources.
            // Any exception along it is only printed, so the screen can stay partly bound.
            readIntentExtras();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the tracking session opened in onCreate.
        ScreenTracker.endScreen("changeSavingsWalletLink");
    }

    public final void readIntentExtras() {
        try {
            if (getIntent() != null) {
                // Extras are checked by key, so from and link_card_acc_wallet keep their null
                // defaults when a key is absent.
                if (getIntent().getExtras().containsKey("from")) {
                    this.from = getIntent().getStringExtra("from");
                }
                if (getIntent().getExtras().containsKey("link_card_acc_wallet")) {
                    this.link_card_acc_wallet = getIntent().getStringExtra("link_card_acc_wallet");
                }
                // Both boolean extras default to false when missing.
                this.smsoff = getIntent().getBooleanExtra("smsoff", false);
                this.fromSettings = getIntent().getBooleanExtra("fromsettings", false);
                if (getIntent() != null && getIntent().hasExtra("change_config_id")) {
                    changeConfigId = getIntent().getStringExtra("change_config_id");
                }
                // Views are bound only when an intent is present. Without one, nothing below runs
                // and no request is sent.
                bindViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after each bank source reload. Each of the three editable sections shows its list
     * when it has items and its empty-state text otherwise. With items, exactly one of the Done
     * label and the edit icon shows, chosen by that section's delete-mode flag. With no items both
     * are hidden, so delete mode cannot be entered on an empty list. The flags themselves are not
     * changed here.
     */
    public final void refreshSectionVisibility() {
        try {
            // Credit/Debit Cards Visibility
            if (cardArrayList.size() > 0) {
                rv_credit_debit_card.setVisibility(View.VISIBLE);
                txv_no_credit_debit_card.setVisibility(View.GONE);
                if (isShowCardsMenu) {
                    tvDoneCreditDebit.setVisibility(View.VISIBLE);
                    ivCreditDebitEdit.setVisibility(View.GONE);
                } else {
                    tvDoneCreditDebit.setVisibility(View.GONE);
                    ivCreditDebitEdit.setVisibility(View.VISIBLE);
                }
            } else {
                rv_credit_debit_card.setVisibility(View.GONE);
                txv_no_credit_debit_card.setVisibility(View.VISIBLE);
                ivCreditDebitEdit.setVisibility(View.GONE);
                tvDoneCreditDebit.setVisibility(View.GONE);
            }

            // Wallets Visibility
            if (walletArrayList.size() > 0) {
                rv_wallet.setVisibility(View.VISIBLE);
                txv_no_wallet.setVisibility(View.GONE);
                if (isShowWalletMenu) {
                    tvDoneWallet.setVisibility(View.VISIBLE);
                    ivWalletEdit.setVisibility(View.GONE);
                } else {
                    tvDoneWallet.setVisibility(View.GONE);
                    ivWalletEdit.setVisibility(View.VISIBLE);
                }
            } else {
                rv_wallet.setVisibility(View.GONE);
                ivWalletEdit.setVisibility(View.GONE);
                txv_no_wallet.setVisibility(View.VISIBLE);
                tvDoneWallet.setVisibility(View.GONE);
            }

            // Bank Accounts Visibility
            if (bankArrayList.size() > 0) {
                rv_bank_accounts.setVisibility(View.VISIBLE);
                txv_no_bank_account.setVisibility(View.GONE);
                if (isShowBankMenu) {
                    tvDoneBank.setVisibility(View.VISIBLE);
                    ivBankEdit.setVisibility(View.GONE);
                } else {
                    tvDoneBank.setVisibility(View.GONE);
                    ivBankEdit.setVisibility(View.VISIBLE);
                }
            } else {
                rv_bank_accounts.setVisibility(View.GONE);
                ivBankEdit.setVisibility(View.GONE);
                txv_no_bank_account.setVisibility(View.VISIBLE);
                tvDoneBank.setVisibility(View.GONE);
            }
            // The UPI section has no edit controls. Its heading and list show only when at least
            // one "upi" source exists.
            if(upiArrayList.size() > 0) {
                addUPI_tv.setVisibility(View.VISIBLE);
                UPIappsRecyclerview.setVisibility(View.VISIBLE);
            } else {
                addUPI_tv.setVisibility(View.GONE);
                UPIappsRecyclerview.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Looks up every view, attaches all click handlers and the terms link, then calls
     * setupAdapters. The handlers use adapters that are created in that later call; this works
     * because clicks can only be delivered after this method has returned on the main thread.
     */
    public final void bindViews() {
        try {
            common_upper_half_layout = findViewById(R.id.common_upper_half_layout);
            // Header views are searched inside the shared upper-half layout rather than the whole
            // activity, so only views in that subtree can match these ids.
            common_header = common_upper_half_layout.findViewById(R.id.common_header);
            common_header_content = common_upper_half_layout.findViewById(R.id.common_header_content);
            navigation_text = common_upper_half_layout.findViewById(R.id.navigation_text);
            // INVISIBLE rather than GONE keeps the label's space in the header.
            navigation_text.setVisibility(View.INVISIBLE);
            common_step_icon = common_upper_half_layout.findViewById(R.id.common_step_icon);
            image_logo = common_upper_half_layout.findViewById(R.id.image_logo);
            back = common_upper_half_layout.findViewById(R.id.back);
            txv_desc = findViewById(R.id.txv_desc);
            txv_sub_desc = findViewById(R.id.txv_sub_desc);
            txv_card_title = findViewById(R.id.txv_card_title);
            txv_card_desc = findViewById(R.id.txv_card_desc);
            //Credit/Debit Card Views
            ivCreditDebitEdit = findViewById(R.id.ivCreditDebitEdit);
            rv_credit_debit_card = findViewById(R.id.rv_credit_debit_card);
            txv_no_credit_debit_card = findViewById(R.id.txv_no_credit_debit_card);
            txv_enable_card = findViewById(R.id.update_details_to_enable_card_tv);
            txv_add_credit_debit_card = findViewById(R.id.txv_add_credit_debit_card);
            //Wallet Views
            txv_wallet_title = findViewById(R.id.txv_wallet_title);
            txv_wallet_desc = findViewById(R.id.txv_wallet_desc);
            rv_wallet = findViewById(R.id.rv_wallet);
            txv_no_wallet = findViewById(R.id.txv_no_wallet);
            txv_add_wallet = findViewById(R.id.txv_add_wallet);
            //Bank Accounts Views
            txv_bank_title = findViewById(R.id.txv_bank_title);
            txv_bank_desc = findViewById(R.id.txv_bank_desc);
            rv_bank_accounts = findViewById(R.id.rv_bank_accounts);
            txv_no_bank_account = findViewById(R.id.txv_no_bank_account);
            txv_add_bank_accounts = findViewById(R.id.txv_add_bank_accounts);
            txv_enable_bank_account = findViewById(R.id.txv_enable_bank_account);
            //Common Views
            txv_tc = findViewById(R.id.txv_tc);
            checkbox_tc = findViewById(R.id.checkbox_tc);
            txv_confirm = findViewById(R.id.txv_confirm);

            addUPI_tv = findViewById(R.id.add_upi_tv);
            UPIappsRecyclerview = findViewById(R.id.upi_apps_recyclerview);

            ivWalletEdit = findViewById(R.id.ivWalletEdit);
            ivBankEdit = findViewById(R.id.ivBankEdit);

            tvDoneCreditDebit = findViewById(R.id.tvDoneCreditDebit);
            tvDoneWallet = findViewById(R.id.tvDoneWallet);
            tvDoneBank = findViewById(R.id.tvDoneBank);

            form = findViewById(R.id.form);
            // Done handlers leave delete mode: they clear the flag, swap back to the edit icon,
            // push the flag into the adapter and redraw every row so the delete controls
            // disappear.
            tvDoneBank.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    isShowBankMenu = false;
                    updateBankEditVisibility(isShowBankMenu);
                    // Setting the adapter field alone does not redraw existing rows, so
                    // notifyDataSetChanged must follow it.
                    accountsRecyclerAdapter.isDelete = isShowBankMenu;
                    accountsRecyclerAdapter.notifyDataSetChanged();
                }
            });
            tvDoneCreditDebit.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    isShowCardsMenu = false;
                    updateCardsEditVisibility(isShowCardsMenu);
                    cardsRecyclerAdapter.isDelete = isShowCardsMenu;
                    cardsRecyclerAdapter.notifyDataSetChanged();
                }
            });
            tvDoneWallet.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    isShowWalletMenu = false;
                    updateWalletEditVisibility(isShowWalletMenu);
                    walletsRecyclerAdapter.isDelete = isShowWalletMenu;
                    walletsRecyclerAdapter.notifyDataSetChanged();
                }
            });
            back.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    onBackPressed();
                }
            });
            // Edit icons open the section's options sheet. The same FilterBottomSheet instance is
            // reused on every click, so the isShowing check prevents a second show of a sheet
            // already on screen, and its arguments and listener are replaced each time.
            ivCreditDebitEdit.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    Bundle args = new Bundle();
                    args.putString(AnalyticsKeys.SCREEN_NAME, "ChangeSavingLinkWallet");
                    args.putString(AnalyticsKeys.OPTION_SELECTED, "Card");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_CHANGE_SAVINGS_WALLET_MORE_CLICK, args);
                    if (bottomSheetFragment.isShowing()) {
                        return;
                    }
                    bottomSheetFragment.setCancelable(true);
                    FilterBottomSheet fragment = bottomSheetFragment;
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // The Bundle returned here receives the one-entry options list and is then set
                    // as the sheet's arguments.
                    Bundle args2 = l_2.showSheetAndNewArgs(bottomSheetFragment, fragment, fragmentManager, "viewType", "more_info");
                    // The options hold a single "delete cards" entry built by
                    // buildMoreInfoOptions.
                    args2.putParcelableArrayList("options", buildMoreInfoOptions(LinkCardWalletAccountActivity.this, "cards"));
                    fragment.setArguments(args2);
                    // Picking the option enters delete mode for cards; the count value passed in
                    // is not read.
                    bottomSheetFragment.setMoreInfoClickInterface(new CountListener() {
                        @Override
                        public void onCount(int count) {
                            isShowCardsMenu = true;
                            updateCardsEditVisibility(isShowCardsMenu);
                            cardsRecyclerAdapter.isDelete = isShowCardsMenu;
                            cardsRecyclerAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
            ivBankEdit.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    Bundle args = new Bundle();
                    args.putString(AnalyticsKeys.SCREEN_NAME, "ChangeSavingLinkWallet");
                    args.putString(AnalyticsKeys.OPTION_SELECTED, "BankAccount");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_CHANGE_SAVINGS_WALLET_MORE_CLICK, args);
                    // Bank version of the card handler, with its own sheet instance and the "bank
                    // accounts" label.
                    if (bottomSheetFragmentSecond.isShowing()) {
                        return;
                    }
                    bottomSheetFragmentSecond.setCancelable(true);
                    FilterBottomSheet fragment = bottomSheetFragmentSecond;
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Bundle args2 = l_2.showSheetAndNewArgs(bottomSheetFragmentSecond, fragment, fragmentManager, "viewType", "more_info");
                    args2.putParcelableArrayList("options", buildMoreInfoOptions(LinkCardWalletAccountActivity.this, "bank accounts"));
                    fragment.setArguments(args2);
                    bottomSheetFragmentSecond.setMoreInfoClickInterface(new CountListener() {
                        @Override
                        public void onCount(int count) {
                            isShowBankMenu = true;
                            updateBankEditVisibility(isShowBankMenu);
                            accountsRecyclerAdapter.isDelete = isShowBankMenu;
                            accountsRecyclerAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
            // Wallet version of the same handler. Unlike the card and bank icons, it logs no
            // analytics event.
            ivWalletEdit.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (bottomSheetFragmentThird.isShowing()) {
                        return;
                    }
                    bottomSheetFragmentThird.setCancelable(true);
                    FilterBottomSheet fragment = bottomSheetFragmentThird;
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Bundle args2 = l_2.showSheetAndNewArgs(bottomSheetFragmentThird, fragment, fragmentManager, "viewType", "more_info");
                    args2.putParcelableArrayList("options", buildMoreInfoOptions(LinkCardWalletAccountActivity.this, "wallets"));
                    fragment.setArguments(args2);
                    bottomSheetFragmentThird.setMoreInfoClickInterface(new CountListener() {
                        @Override
                        public void onCount(int count) {
                            isShowWalletMenu = true;
                            updateWalletEditVisibility(isShowWalletMenu);
                            walletsRecyclerAdapter.isDelete = isShowWalletMenu;
                            walletsRecyclerAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });

            // Adding a card depends on the launch origin. "smspermission" opens
            // AddBankSourceBottomSheet with value "addcards" and this activity passed to its
            // constructor. Any other origin opens AddCardFragment with from and smsoff added to
            // the arguments.
            txv_add_credit_debit_card.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (from.contentEquals("smspermission")) {
                        Bundle b = BundleUtil.createBundle("value", "addcards");
                        AddBankSourceBottomSheet addBankSourceBottomSheet = new AddBankSourceBottomSheet(LinkCardWalletAccountActivity.this);
                        addBankSourceBottomSheet.setArguments(b);
                        addBankSourceBottomSheet.show(getSupportFragmentManager(), addBankSourceBottomSheet.getTag());
                    } else {
                        AddCardFragment addCardFragment = new AddCardFragment();
                        addCardFragment.setCancelable(true);
                        Bundle b = BundleUtil.createBundle("value", "addcards");
                        b.putString("from", from);
                        b.putBoolean("smsoff", smsoff);
                        addCardFragment.setArguments(b);
                        addCardFragment.show(getSupportFragmentManager(), addCardFragment.getTag());
                    }
                }
            });

            // Same branching as the card button, using value "addbank" and opening AddBankFragment
            // on the non-"smspermission" path.
            txv_add_bank_accounts.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (from.contentEquals("smspermission")) {
                        Bundle b = BundleUtil.createBundle("value", "addbank");
                        AddBankSourceBottomSheet addBankSourceBottomSheet = new AddBankSourceBottomSheet(LinkCardWalletAccountActivity.this);
                        addBankSourceBottomSheet.setArguments(b);
                        addBankSourceBottomSheet.show(getSupportFragmentManager(), addBankSourceBottomSheet.getTag());
                    } else {
                        AddBankFragment addBankFragment = new AddBankFragment();
                        addBankFragment.setCancelable(true);
                        Bundle b = BundleUtil.createBundle("value", "addbank");
                        b.putString("from", from);
                        b.putBoolean("smsoff", smsoff);
                        addBankFragment.setArguments(b);
                        addBankFragment.show(getSupportFragmentManager(), addBankFragment.getTag());
                    }
                }
            });

            // Confirm logs a click, then routes by origin: "nosmspermission" goes to the
            // activation screen, "smspermission" goes to DebitBankDetailsActivity, and any other
            // origin only logs the event.
            txv_confirm.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    Bundle args = new Bundle();
                    args.putString(AnalyticsKeys.SCREEN_NAME, "ChangeSavingLinkWallet");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_CHANGE_SAVINGS_WALLET_CONFIRM_CLICK, args);
                    if (from.contentEquals("nosmspermission")) {
                        // On the "nosmspermission" path, smsoff picks the icon and header shown on
                        // the activation screen. The other extras are the same in both branches,
                        // except that the button text comes from a literal in one branch and from
                        // a string resource in the other.
                        if (smsoff) {

                            Intent intent = new Intent(LinkCardWalletAccountActivity.this, ChangeSavingsAcivatedActivity.class);
                            intent.putExtra("value", "setchange");
                            intent.putExtra("from", from);
                            intent.putExtra("smsoff", smsoff);
                            intent.putExtra("button", "view change savings dashboard");
                            intent.putExtra("failure", "");
                            intent.putExtra("icon1", R.drawable.ic_activated_folder_icon);
                            intent.putExtra("header", "Change Savings activated. Your automatic change savings will begin in 3-4 business days.");

                            startActivity(intent);
                        } else {

                            Intent intent = new Intent(LinkCardWalletAccountActivity.this, ChangeSavingsAcivatedActivity.class);
                            intent.putExtra("value", "setchange");
                            intent.putExtra("from", from);
                            intent.putExtra("smsoff", smsoff);
                            intent.putExtra("button", getString(R.string.view_change_saving_dashboard));
                            intent.putExtra("failure", "");
                            intent.putExtra("icon1", R.drawable.ic_activated_success_icon);
                            intent.putExtra("header", getString(R.string.change_savings_will_begin));
                            startActivity(intent);

                        }
                    } else if (from.contentEquals("smspermission")) {
                        int bankSource = bankArrayList.size();
                        int cardSource = cardArrayList.size();
                        int walletSource = walletArrayList.size();
                        // The card, bank and wallet lists travel as parcelable array lists, so the
                        // next screen receives the sources as loaded here. The UPI list is not
                        // passed.
                        Intent intent = new Intent(LinkCardWalletAccountActivity.this, DebitBankDetailsActivity.class);
                        intent.putExtra("from", from);
                        intent.putExtra("link_card_acc_wallet", link_card_acc_wallet);
                        intent.putExtra("value", "setchange");
                        intent.putExtra("smsoff", smsoff);
                        intent.putExtra("change_config_id", changeConfigId);
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("bank_list", bankArrayList);
                        bundle.putParcelableArrayList("card_list", cardArrayList);
                        bundle.putParcelableArrayList("wallet_list", walletArrayList);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });

            //ClickableSpan to Checkbox Text
            AppUtils.setClickableSpan(txv_tc, getString(R.string.change_saving_checkbox_text), "terms and conditions.", new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Logs the link click under this screen's tracking name before the terms page
                    // opens.
                    ScreenTracker.logClick("ChangeSavingLinkWallet", "CardAndAcc");
                    Intent intent = new Intent(LinkCardWalletAccountActivity.this, LearnMoreActivity.class);
                    intent.putExtra("title", "Terms and Conditions");
                    intent.putExtra("description", "Lorem Ipsum Lorem Ipsum");
                    startActivity(intent);
                }

                // Draws the link in the app's blue without the default underline. super runs first
                // so that its other paint settings still apply.
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(LinkCardWalletAccountActivity.this, R.color.bg_0461E5));
                }
            });
            // Runs last, so every view used by the header setup and the adapters is already bound.
            setupAdapters();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures the header and section texts from link_card_acc_wallet, binds one vertical
     * adapter per list, then requests the sources. Each adapter is built inside its own try, so a
     * failure in one does not stop the others from being bound.
     */
    public final void setupAdapters() {
        try {
            // A null mode keeps the layout as inflated. Only "auto" or "manually", in any letter
            // case, change it.
            if (link_card_acc_wallet == null) {
                //Nothing
            } else if (link_card_acc_wallet.equalsIgnoreCase("auto")) {
                // Auto mode shows step icon 1 of 3, sets the header texts, and hides both add
                // buttons and both section descriptions.
                image_logo.setVisibility(View.INVISIBLE);
                common_step_icon.setImageResource(R.drawable.ic_step_1_3);
                common_step_icon.setVisibility(View.VISIBLE);
                common_header.setText(R.string.link_cards_wallet_accounts);
                common_header_content.setText(R.string.add_your_debit_credit_cards);
                common_header_content.setVisibility(View.VISIBLE);
                txv_card_title.setText(R.string.link_credit_debit_card);
                txv_card_desc.setVisibility(View.GONE);
                txv_add_credit_debit_card.setVisibility(View.GONE);
                txv_bank_title.setText(R.string.link_bank_accounts);
                txv_bank_desc.setVisibility(View.GONE);
                txv_add_bank_accounts.setVisibility(View.GONE);
            } else if (link_card_acc_wallet.equalsIgnoreCase("manually")) {
                // Manual mode shows step icon 2 of 4 and makes the add buttons visible with their
                // labels. The descriptions are given text but stay hidden.
                image_logo.setVisibility(View.INVISIBLE);
                common_step_icon.setImageResource(R.drawable.ic_step_2_4);
                common_step_icon.setVisibility(View.VISIBLE);
                common_header.setText(R.string.manually_cards_wallet_accounts);
                common_header_content.setText(R.string.add_your_debit_credit_cards);
                common_header_content.setVisibility(View.VISIBLE);
                txv_card_title.setText(R.string.link_credit_debit_card);
                txv_card_desc.setText(R.string.your_cards_subtitle);
                txv_card_desc.setVisibility(View.GONE);
                txv_add_credit_debit_card.setText(R.string.add_your_debit_credit_cards);
                txv_add_credit_debit_card.setVisibility(View.VISIBLE);
                txv_bank_title.setText(R.string.link_bank_accounts);
                txv_bank_desc.setText(R.string.your_accounts_sub_title);
                txv_bank_desc.setVisibility(View.GONE);
                txv_add_bank_accounts.setText(R.string.add_bank_source);
                txv_add_bank_accounts.setVisibility(View.VISIBLE);
            }

            try {
                // Each adapter receives the list object directly and this activity as listener.
                // This is why onError2 refills the lists in place and only notifies the adapters.
                walletsRecyclerAdapter = new CardsWalletsAccountsAdapter(LinkCardWalletAccountActivity.this, walletArrayList, this);
                walletsRecyclerAdapter.setDeductedAccount(false);
                rv_wallet.setLayoutManager(new LinearLayoutManager(LinkCardWalletAccountActivity.this, LinearLayoutManager.VERTICAL, false));
                rv_wallet.setAdapter(walletsRecyclerAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                accountsRecyclerAdapter = new CardsWalletsAccountsAdapter(LinkCardWalletAccountActivity.this, bankArrayList, this);
                accountsRecyclerAdapter.setDeductedAccount(false);
                rv_bank_accounts.setLayoutManager(new LinearLayoutManager(LinkCardWalletAccountActivity.this, LinearLayoutManager.VERTICAL, false));
                rv_bank_accounts.setAdapter(accountsRecyclerAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                cardsRecyclerAdapter = new CardsWalletsAccountsAdapter(LinkCardWalletAccountActivity.this, cardArrayList, this);
                rv_credit_debit_card.setLayoutManager(new LinearLayoutManager(LinkCardWalletAccountActivity.this, LinearLayoutManager.VERTICAL, false));
                rv_credit_debit_card.setAdapter(cardsRecyclerAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                upIappsListRecyclerAdapter = new BankSourceAdapter(LinkCardWalletAccountActivity.this, upiArrayList);
                UPIappsRecyclerview.setLayoutManager(new LinearLayoutManager(LinkCardWalletAccountActivity.this, LinearLayoutManager.VERTICAL, false));
                UPIappsRecyclerview.setAdapter(upIappsListRecyclerAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sent only after all four adapters exist, because the reply handler notifies each of
            // them.
            loadBankSources();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * One sheet per section, so each keeps its own showing state and option listener. They are
     * created with the activity and reused for its lifetime.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentThird = new FilterBottomSheet();
    /**
     * Replaced with a new list on each buildMoreInfoOptions call.
     */
    ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();


    /**
     * Builds a one-entry options list labelled "delete " plus the tag, stores it in the activity's
     * field and returns it. For example, "wallets" gives "delete wallets". It is static but writes
     * to the given activity, so it needs a non-null activity.
     */
    public static ArrayList buildMoreInfoOptions(LinkCardWalletAccountActivity activity, String tag) {
        activity.arrayListMoreInfo = new ArrayList<>();
        activity.arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_delete_wallets, "delete " + tag));
        return activity.arrayListMoreInfo;
    }

    /**
     * Keeps exactly one of the card edit icon and the Done label visible: false shows the icon,
     * true shows Done.
     */
    private void updateCardsEditVisibility(boolean isVisible) {
        try {
            if (!isVisible) {
                ivCreditDebitEdit.setVisibility(View.VISIBLE);
                tvDoneCreditDebit.setVisibility(View.GONE);
            } else {
                ivCreditDebitEdit.setVisibility(View.GONE);
                tvDoneCreditDebit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wallet counterpart of updateCardsEditVisibility, with the same true and false meaning.
     */
    private void updateWalletEditVisibility(boolean isVisible) {
        try {
            if (!isVisible) {
                ivWalletEdit.setVisibility(View.VISIBLE);
                tvDoneWallet.setVisibility(View.GONE);
            } else {
                ivWalletEdit.setVisibility(View.GONE);
                tvDoneWallet.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bank counterpart of updateCardsEditVisibility, with the same true and false meaning.
     */
    private void updateBankEditVisibility(boolean isVisible) {
        try {
            if (!isVisible) {
                ivBankEdit.setVisibility(View.VISIBLE);
                tvDoneBank.setVisibility(View.GONE);
            } else {
                ivBankEdit.setVisibility(View.GONE);
                tvDoneBank.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests all linked sources with the stored access token. The "v1/bank_source" key must
     * match the string checked in onError2 and onComplete, because replies are routed by it.
     * Called once after setup and again after each successful delete.
     */
    public final void loadBankSources() {
        try {
            repository.executeRequest("v1/bank_source", this, repository.apiInterfaceChangeSavings.getBankSources(ApplicationData.instance.getAccessToken()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sources from the last successful reload, split by payment source type. These exact objects
     * are shared with the adapters and with the extras sent on confirm.
     */
    private ArrayList<BankSourceListResponse.BankSourceDataItem> cardArrayList;
    private ArrayList<BankSourceListResponse.BankSourceDataItem> bankArrayList;
    private ArrayList<BankSourceListResponse.BankSourceDataItem> walletArrayList;
    private ArrayList<BankSourceListResponse.BankSourceDataItem> upiArrayList;

    /**
     * Handles replies for all four endpoints, chosen by comparing apiCall, ignoring case, with the
     * key given to executeRequest. Each branch casts data to its endpoint's reply type and acts
     * only when the reply is non-null and its status is true.
     */
    @Override
    public final void onError2(Object data, String apiCall) {
        try {
            if (apiCall.equalsIgnoreCase("v1/bank_source")) {
                BankSourceListResponse response = (BankSourceListResponse) data;
                if (response != null) {
                    try {
                        if (response.getStatus()) {
                            // Clearing all four lists before refilling means a reload replaces
                            // what is shown rather than appending to it. A false status leaves the
                            // previous contents untouched.
                            walletArrayList.clear();
                            upiArrayList.clear();
                            bankArrayList.clear();
                            cardArrayList.clear();
                            if (isFirst) {
                                isFirst = false;
                                // The toast appears only when the reply includes a total SMS
                                // count. The first-load flag is cleared on the first successful
                                // reply either way.
                                if (response.getData() != null && response.getData().getTotalSmsRead() != null) {
                                    Toast.makeText(LinkCardWalletAccountActivity.this, "We have read " + response.getData().getTotalSmsRead() + " transactional messages on your device.", Toast.LENGTH_LONG).show();
                                }
                            }
                            // Each source goes to one list by its exact, case-sensitive type:
                            // "bank" and "bank account" go to banks; "credit card", "debit card"
                            // and "card" go to cards; "wallet" goes to wallets; "upi" goes to UPI.
                            // Any other type, such as "Card", is skipped. A null type throws
                            // inside the switch, which the inner catch prints, leaving the lists
                            // holding only the items sorted so far with no adapter notification.
                            for (int i = 0; i < response.getData().getBankSourceData().size(); i++) {
                                switch (response.getData().getBankSourceData().get(i).getPaymentSourceType()) {
                                    case "wallet":
                                        walletArrayList.add(response.getData().getBankSourceData().get(i));
                                        break;
                                    case "bank":
                                    case "bank account":
                                        bankArrayList.add(response.getData().getBankSourceData().get(i));
                                        break;
                                    case "credit card":
                                    case "debit card":
                                    case "card":
                                        cardArrayList.add(response.getData().getBankSourceData().get(i));
                                        break;
                                    case "upi":
                                        upiArrayList.add(response.getData().getBankSourceData().get(i));
                                        break;
                                    default:
                                        break;
                                }
                            }

                            // The adapters hold these same lists, so notifying them is enough to
                            // redraw. Section visibility is then recalculated from the new sizes.
                            walletsRecyclerAdapter.notifyDataSetChanged();
                            accountsRecyclerAdapter.notifyDataSetChanged();
                            cardsRecyclerAdapter.notifyDataSetChanged();
                            upIappsListRecyclerAdapter.notifyDataSetChanged();

                            refreshSectionVisibility();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (apiCall.equalsIgnoreCase("v1/activate_bank_source/{id}")) {
                StatusResponse response = (StatusResponse) data;
                if (response != null) {
                    try {
                        // Activation succeeded, so the item at the stored position in the list for
                        // the stored type is marked active. The type groups match those used when
                        // sorting but are compared here ignoring case. For example, with a stored
                        // "debit card" at position 0, cardArrayList.get(0) gets status true.
                        if (response.isStatus()) {
                            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            if (cards_wallets_accounts_source_type.equalsIgnoreCase("credit card") ||
                                    cards_wallets_accounts_source_type.equalsIgnoreCase("debit card") ||
                                    cards_wallets_accounts_source_type.equalsIgnoreCase("card")) {
                                cardArrayList.get(cards_wallets_accounts_pos).setStatus(true);
                                cardsRecyclerAdapter.notifyDataSetChanged();
                            } else if (cards_wallets_accounts_source_type.equalsIgnoreCase("bank") ||
                                    cards_wallets_accounts_source_type.equalsIgnoreCase("bank account")) {
                                bankArrayList.get(cards_wallets_accounts_pos).setStatus(true);
                                accountsRecyclerAdapter.notifyDataSetChanged();
                            } else if (cards_wallets_accounts_source_type.equalsIgnoreCase("wallet")) {
                                walletArrayList.get(cards_wallets_accounts_pos).setStatus(true);
                                walletsRecyclerAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (apiCall.equalsIgnoreCase("v1/deactivate_bank_source/{id}")) {
                StatusResponse response = (StatusResponse) data;
                if (response != null) {
                    try {
                        // Deactivation mirrors activation but sets status false on the same stored
                        // item.
                        if (response.isStatus()) {
                            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            if (cards_wallets_accounts_source_type.equalsIgnoreCase("credit card") ||
                                    cards_wallets_accounts_source_type.equalsIgnoreCase("debit card") ||
                                    cards_wallets_accounts_source_type.equalsIgnoreCase("card")) {
                                cardArrayList.get(cards_wallets_accounts_pos).setStatus(false);
                                cardsRecyclerAdapter.notifyDataSetChanged();
                            } else if (cards_wallets_accounts_source_type.equalsIgnoreCase("bank") ||
                                    cards_wallets_accounts_source_type.equalsIgnoreCase("bank account")) {
                                bankArrayList.get(cards_wallets_accounts_pos).setStatus(false);
                                accountsRecyclerAdapter.notifyDataSetChanged();
                            } else if (cards_wallets_accounts_source_type.equalsIgnoreCase("wallet")) {
                                walletArrayList.get(cards_wallets_accounts_pos).setStatus(false);

                                walletsRecyclerAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (apiCall.equalsIgnoreCase("v1/delete_bank_source/{id}")) {
                StatusResponse response = (StatusResponse) data;
                // After a successful delete the whole set is fetched again instead of the row
                // being removed locally, so all lists and positions are rebuilt from the server.
                if (response != null && response.isStatus()) {
                    Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    loadBankSources();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the message that the repository passes for the bank source call. Messages for other
     * calls are not shown.
     */
    @Override
    public final void onComplete(String message, String apiCall) {
        try {
            if (apiCall.equalsIgnoreCase("v1/bank_source")) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Activates one source: stores its type and position, looks up its id in the list for that
     * type, and sends the activate request. For tag "wallet" and pos 2, the id is
     * walletArrayList.get(2).getId(). A tag outside the three groups leaves the previous id in the
     * field, and that id is sent.
     */
    @Override
    public final void onUpdate(int pos, String tag) {
        try {
            // These fields are shared with the activate reply handler, which updates the item they
            // name.
            cards_wallets_accounts_source_type = tag;
            cards_wallets_accounts_pos = pos;
            if (cards_wallets_accounts_source_type.equalsIgnoreCase("credit card") ||
                    cards_wallets_accounts_source_type.equalsIgnoreCase("debit card") ||
                    cards_wallets_accounts_source_type.equalsIgnoreCase("card")) {
                cards_wallets_accounts_id = cardArrayList.get(cards_wallets_accounts_pos).getId();
            } else if (cards_wallets_accounts_source_type.equalsIgnoreCase("bank") ||
                    cards_wallets_accounts_source_type.equalsIgnoreCase("bank account")) {
                cards_wallets_accounts_id = bankArrayList.get(cards_wallets_accounts_pos).getId();
            } else if (cards_wallets_accounts_source_type.equalsIgnoreCase("wallet")) {
                cards_wallets_accounts_id = walletArrayList.get(cards_wallets_accounts_pos).getId();
            }
            // The key must match the activate branch in onError2 for the reply to be handled.
            repository.executeRequest("v1/activate_bank_source/{id}", this, repository.apiInterfaceChangeSavings.activateBankSource(cards_wallets_accounts_id, ApplicationData.instance.getAccessToken()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation before deleting. The id goes to ConfirmationActivity with from
     * "delete" and is read back from the result to build the delete request.
     */
    @Override
    public final void onError(String id) {
        try {
            Intent intent = new Intent(LinkCardWalletAccountActivity.this, ConfirmationActivity.class);
            intent.putExtra("from", "delete");
            intent.putExtra("id", id);
            // The outcome comes back to someActivityResultLauncher's callback.
            someActivityResultLauncher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation before unlinking. Type and position make the round trip through
     * ConfirmationActivity, so the result handler rebuilds the target from the returned extras
     * rather than from the current fields.
     */
    @Override
    public final void onResult(int position, String tag) {
        try {
            Intent intent = new Intent(LinkCardWalletAccountActivity.this, ConfirmationActivity.class);
            intent.putExtra("from", "unlink");
            intent.putExtra("source_type", tag);
            intent.putExtra("pos", position);
            someActivityResultLauncher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity starts, as the Activity Result API requires. Only RESULT_OK with non-null data is
     * handled, and the returned "from" extra selects unlink or delete; any other outcome is
     * ignored.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    try {
                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                            String tag = result.getData().getStringExtra("from");
                            if (tag.equalsIgnoreCase("unlink")) {
                                cards_wallets_accounts_source_type = result.getData().getStringExtra("source_type");
                                // A missing pos defaults to 0. The stored type and position are
                                // then used as in onUpdate, and again by the deactivate reply
                                // handler.
                                cards_wallets_accounts_pos = result.getData().getIntExtra("pos", 0);
                                if (cards_wallets_accounts_source_type.equalsIgnoreCase("credit card") ||
                                        cards_wallets_accounts_source_type.equalsIgnoreCase("debit card") ||
                                        cards_wallets_accounts_source_type.equalsIgnoreCase("card")) {
                                    cards_wallets_accounts_id = cardArrayList.get(cards_wallets_accounts_pos).getId();
                                } else if (cards_wallets_accounts_source_type.equalsIgnoreCase("bank") ||
                                        cards_wallets_accounts_source_type.equalsIgnoreCase("bank account")) {
                                    cards_wallets_accounts_id = bankArrayList.get(cards_wallets_accounts_pos).getId();
                                } else if (cards_wallets_accounts_source_type.equalsIgnoreCase("wallet")) {
                                    cards_wallets_accounts_id = walletArrayList.get(cards_wallets_accounts_pos).getId();
                                }
                                // Sent with the same key that the deactivate branch in onError2
                                // checks.
                                repository.executeRequest("v1/deactivate_bank_source/{id}", LinkCardWalletAccountActivity.this, repository.apiInterfaceChangeSavings.deactivateBankSource(cards_wallets_accounts_id, ApplicationData.instance.getAccessToken()));
                            } else if (tag.equalsIgnoreCase("delete")) {
                                // The delete request uses the id returned by the confirmation
                                // screen, and success triggers a full reload in onError2.
                                String id = result.getData().getStringExtra("id");
                                repository.executeRequest("v1/delete_bank_source/{id}", LinkCardWalletAccountActivity.this, repository.apiInterfaceChangeSavings.deleteBankSource(id, ApplicationData.instance.getAccessToken()));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
    );


}
