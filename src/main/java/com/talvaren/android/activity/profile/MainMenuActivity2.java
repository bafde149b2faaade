/*
 * Builds the profile menu. onCreate wires the back image and three header views to one
 * MainMenuClickListener. It then builds an ordered list of MenuItem2 rows from string and drawable
 * resources and passes it to MainMenuAdapter, with this activity as the row click callback. The
 * cached user profile decides whether the ID card row is added and fills the name and mobile
 * labels. openMenuItem takes the adapter's callback and maps each row constant to an activity, a
 * bottom sheet or a dialog.
 */
package com.talvaren.android.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.AllTransactionsBottomSheet;
import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.activity.profile.accounts.AccountsActivity;
import com.talvaren.android.activity.profile.documents.DocumentsBottomSheetFragment;
import com.talvaren.android.activity.profile.moneyTransfer.MoneyTransferBottomFragment;
import com.talvaren.android.activity.profile.pricing.PricingBottomSheetFragment;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.data_controls.MainMenuAdapter;
import com.talvaren.android.response_pojoUtility.MenuItem2;
import com.talvaren.android.rest_utility.ApplicationData;

import java.util.ArrayList;

import app.model.UserProfile;
import menu.OnSettingsMenuItemClickListener;

/**
 * Profile main menu opened from the home screen's profile image. MainMenuClickListener reads
 * context, isFromMF and bottomSheetFragment from it; isFromMF comes from the "isFromMF" extra.
 * Its rows (MainMenuAdapter) open the profile part's screens: profile, accounts, money transfer,
 * transactions, documents, pricing, settings, language, notifications, for agents the ID card, support,
 * and the About us, CSR and Legal pages (BankConfirmationDialog by title).
 */
public class MainMenuActivity2 extends BaseActivity implements OnSettingsMenuItemClickListener {
    /**
     * Each constant is stored in a MenuItem2 and matched again by openMenuItem's switch. The
     * values follow display order. ID_CARD keeps its value of 9 even when that row is left out of
     * the list.
     */
    static final int PROFILE = 0, ACCOUNTS = 1, MONEY_TRANSFER = 2, TRANSACTIONS = 3, DOCUMENTS = 4, PRICING = 5,
            SETTINGS = 6, LANGUAGE = 7, NOTIFICATIONS = 8, ID_CARD = 9, SUPPORT = 10, ABOUT_US = 11, CSR = 12, LEGAL = 13;

    /**
     * context is set to this in onCreate. isFromMF keeps false unless the extra says otherwise.
     * bottomSheetFragment is created once per activity instance, so every reader of the field gets
     * the same sheet.
     */
    public Context context;
    public boolean isFromMF = false;
    public FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        // context is assigned before the listener is created and attached, so it is already set
        // when any click reaches the listener.
        context = this;
        // A missing extra gives false, the same value as the field default.
        isFromMF = getIntent().getBooleanExtra("isFromMF", false);
        // A single listener instance serves all four views attached below.
        MainMenuClickListener listener = new MainMenuClickListener(this);
        findViewById(R.id.imgBack).setOnClickListener(listener);
        findViewById(R.id.llReferNow).setOnClickListener(listener);
        findViewById(R.id.clUsWallet).setOnClickListener(listener);
        findViewById(R.id.clYesBank).setOnClickListener(listener);

        // The profile is read once. If it is null, the ID card row is skipped and the name and
        // mobile labels keep their layout text.
        UserProfile user = ApplicationData.instance.getUserProfile();
        // Insertion order is the order in which rows are displayed.
        ArrayList<MenuItem2> items = new ArrayList<>();
        items.add(new MenuItem2(PROFILE, getString(R.string.home_menu_profile), R.drawable.contact_user));
        items.add(new MenuItem2(ACCOUNTS, getString(R.string.home_menu_accounts), R.drawable.ic_category));
        items.add(new MenuItem2(MONEY_TRANSFER, getString(R.string.money_transfer), R.drawable.ic_graph));
        items.add(new MenuItem2(TRANSACTIONS, getString(R.string.home_menu_transactions), R.drawable.ic_discovery));
        items.add(new MenuItem2(DOCUMENTS, getString(R.string.home_menu_documents), R.drawable.ic_category));
        items.add(new MenuItem2(PRICING, getString(R.string.home_menu_pricing), R.drawable.ic_graph));
        items.add(new MenuItem2(SETTINGS, getString(R.string.home_menu_settings), R.drawable.ic_settings_notifications));
        items.add(new MenuItem2(LANGUAGE, getString(R.string.choose_language), R.drawable.ic_discovery));
        items.add(new MenuItem2(NOTIFICATIONS, getString(R.string.home_notifications), R.drawable.ic_notification));
        // Example: with a profile whose isDigitalIdEnabled() is false, the list holds 13 rows and
        // SUPPORT follows NOTIFICATIONS directly. With it true, the list holds 14 rows.
        if (user != null && user.isDigitalIdEnabled()) {
            items.add(new MenuItem2(ID_CARD, getString(R.string.home_menu_id_card), R.drawable.contact_user));
        }
        items.add(new MenuItem2(SUPPORT, getString(R.string.home_menu_support), R.drawable.ic_info_rounded));
        items.add(new MenuItem2(ABOUT_US, getString(R.string.home_menu_about_us), R.drawable.ic_info_rounded));
        items.add(new MenuItem2(CSR, getString(R.string.home_menu_csr), R.drawable.ic_info_rounded));
        items.add(new MenuItem2(LEGAL, getString(R.string.home_menu_legal), R.drawable.ic_info_rounded));
        if (user != null) {
            ((TextView) findViewById(R.id.txvName)).setText(user.getFirstName());
            ((TextView) findViewById(R.id.txvMobile)).setText(user.getMobileNumber());
        }
        RecyclerView menu = findViewById(R.id.rvMenu);
        menu.setLayoutManager(new LinearLayoutManager(this));
        // The click callback is registered on the adapter before the adapter is attached to the
        // RecyclerView.
        MainMenuAdapter adapter = new MainMenuAdapter(this, items);
        adapter.setOnSettingsMenuItemClickListener(this);
        menu.setAdapter(adapter);
    }

    @Override
    public void openMenuItem(int position) {
        // The cases are the row constants defined above. Any other value falls to default and does
        // nothing.
        switch (position) {
            case PROFILE:
                // The tag passed to show lets the fragment manager find each sheet or dialog by
                // name.
                new AddBankFragment().show(getSupportFragmentManager(), "profile");
                break;
            case ACCOUNTS:
                startActivity(new Intent(this, AccountsActivity.class));
                break;
            case MONEY_TRANSFER:
                MoneyTransferBottomFragment moneyTransfer = new MoneyTransferBottomFragment();
                Bundle from = new Bundle();
                // a transfer's result screen leads back to the home
                from.putString("screenFrom", "money_transfer");
                moneyTransfer.setArguments(from);
                moneyTransfer.show(getSupportFragmentManager(), "moneyTransfer");
                break;
            case TRANSACTIONS:
                new AllTransactionsBottomSheet(this, "").show(getSupportFragmentManager(), "allTransactions");
                break;
            case DOCUMENTS:
                new DocumentsBottomSheetFragment().show(getSupportFragmentManager(), "documents");
                break;
            case PRICING:
                PricingBottomSheetFragment pricing = new PricingBottomSheetFragment();
                Bundle args = new Bundle();
                UserProfile user = ApplicationData.instance.getUserProfile();
                // a user linked to no distributor has an empty id: the sheet shows the standard fees
                args.putString("distributorId", user == null || TextUtils.isEmpty(user.getDistributorId()) ? null : user.getDistributorId());
                pricing.setArguments(args);
                pricing.show(getSupportFragmentManager(), "pricing");
                break;
            case SETTINGS:
                new SettingsPreferenceBottomFragment().show(getSupportFragmentManager(), "settings");
                break;
            case LANGUAGE:
                startActivity(new Intent(this, ChooseLanguageActivity.class));
                break;
            case NOTIFICATIONS:
                startActivity(new Intent(this, CommonSwitchListActivity.class).putExtra("from", "notifications"));
                break;
            case ID_CARD:
                startActivity(new Intent(this, CardIdActivity.class));
                break;
            case SUPPORT:
                startActivity(new Intent(this, SupportActivity.class));
                break;
            case ABOUT_US:
                // The three info pages share one dialog class and differ only by the title string.
                // The titles use differing case ("About Us", "CSR", "LEGAL"), so any code that
                // matches on them needs these exact strings.
                new BankConfirmationDialog("About Us").show(getSupportFragmentManager(), "aboutUs");
                break;
            case CSR:
                new BankConfirmationDialog("CSR").show(getSupportFragmentManager(), "csr");
                break;
            case LEGAL:
                new BankConfirmationDialog("LEGAL").show(getSupportFragmentManager(), "legal");
                break;
            default:
                break;
        }
    }
}
