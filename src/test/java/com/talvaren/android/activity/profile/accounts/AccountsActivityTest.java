/*
 * Drives the accounts screen end to end under Robolectric, against a stub backend that the whole
 * class shares. Each test signs in a fresh user with its own phone number and builds the real
 * activities from the intents the app starts. It then reads the views those activities fill from
 * the backend's answers. With the looper paused, posted work runs only when the test advances it,
 * so every tap is followed by settle or waitFor before any view is read. Each test that keeps an
 * ActivityController destroys it at the end.
 */
package com.talvaren.android.activity.profile.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.profile.MainMenuActivity2;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;
import com.google.gson.JsonObject;
import com.talvaren.android.activity.minimodule.Phone;
import org.robolectric.android.controller.ActivityController;

/** Accounts from the profile menu: the cash tab shows the savings account at the partner bank, the US trading tab the brokerage account. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountsActivityTest {
    /**
     * One backend serves the whole class, and tests stay apart only because each adds a user with
     * a different number, so no test may reuse another's number.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void usTabListsTheBrokerageAccount() throws Exception {
        // The menu is reached the way a user reaches it: tapping the accounts row must start
        // AccountsActivity. That same intent then builds the screen, so its extras arrive as they
        // would in the app.
        HomeSession.signIn(backend.addUser("9876500101"));
        MainMenuActivity2 menu = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup().get();
        HomeSession.settle(2);
        HomeSession.tapRow(menu.findViewById(R.id.rvMenu), menu.getString(R.string.home_menu_accounts));
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(AccountsActivity.class.getName(), next.getComponent().getClassName());

        AccountsActivity accounts = Robolectric.buildActivity(AccountsActivity.class, next).setup().get();
        HomeSession.settle(5);
        // Tapping the US radio button swaps the fragment in containerLayout. The wait checks both
        // the fragment's type and that its list has an adapter, because the assertions below read
        // the adapter's count directly.
        HomeSession.tap(accounts.findViewById(R.id.rbDriveWealth));
        HomeSession.waitFor("the US accounts", () -> accounts.getSupportFragmentManager().findFragmentById(R.id.containerLayout) instanceof DriveWealthAccountsFragment
                && ((RecyclerView) accounts.getSupportFragmentManager().findFragmentById(R.id.containerLayout).getView().findViewById(R.id.rv_accounts)).getAdapter() != null);

        Fragment shown = accounts.getSupportFragmentManager().findFragmentById(R.id.containerLayout);
        assertTrue(shown instanceof DriveWealthAccountsFragment);
        assertEquals(View.VISIBLE, accounts.findViewById(R.id.cvDirveWealth).getVisibility());
        RecyclerView list = shown.getView().findViewById(R.id.rv_accounts);
        // A new user has exactly one US account, and shownNumber reads its number from the first
        // row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue("the cash account's number is shown", shownNumber(list).contains("TLVR"));
        // its info icon says what kind of account it is
        HomeSession.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivInfo));
        // The info sheet is added to the shown fragment's child fragment manager, not the
        // activity's, so it is looked up there. A sheet counts only once its view exists.
        HomeSession.waitFor("the account's info", () -> shown.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.talvaren.android.common_for_app.InfoBottomSheetFragment && f.getView() != null));
        View info = shown.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.talvaren.android.common_for_app.InfoBottomSheetFragment).findFirst().get().getView();
        assertNotNull(HomeSession.text(info, "Cash Account Details"));
    }

    @Test
    public void cashTabShowsTheSavingsAccountAndItsTransfers() throws Exception {
        // A remittance totalling 50,680 is created through the backend before sign-in. The
        // accounts screen then finds that amount held against the savings balance.
        StubBackend.User user = backend.addUser("9137000061");
        JsonObject transfer = new JsonObject();
        transfer.addProperty("total_deposit_amount", 50000);
        transfer.addProperty("total_transfer_amount", 50680);
        transfer.addProperty("amount_in_usd", 598.8);
        JsonObject request = new JsonObject();
        request.add("remittance_object", transfer);
        Phone.call(user, "POST", "v2/payment/create_sr/", request);
        HomeSession.signIn(user);
        // the bank's SDK registered this phone (SIM binding) and the app keeps its device token
        ApplicationData.instance.saveOAuthToken("device-token-9137000061");
        ActivityController<AccountsActivity> controller = Robolectric.buildActivity(AccountsActivity.class,
                new Intent(ApplicationData.instance, AccountsActivity.class)).setup();
        AccountsActivity accounts = controller.get();
        View tab = accounts.findViewById(R.id.containerLayout);
        // The wait holds until the first statement row is bound and the available balance reads
        // ₹199,320.00, that is 250,000 − 50,680 = 199,320.
        HomeSession.waitFor("the savings account", () -> ((RecyclerView) tab.findViewById(R.id.rvMiniStatement)).findViewHolderForAdapterPosition(0) != null
                && "₹199,320.00".contentEquals(((android.widget.TextView) tab.findViewById(R.id.txnAmount)).getText()));
        // ₹250,000 less the transfer of ₹50,680, which the bank holds until it is settled
        assertEquals("₹50,680.00", ((android.widget.TextView) tab.findViewById(R.id.txnHoldAmount)).getText().toString());
        RecyclerView statement = tab.findViewById(R.id.rvMiniStatement);
        // The statement has a single row, the transfer, shown as a debit with a minus sign.
        assertEquals(1, statement.getAdapter().getItemCount());
        assertEquals("-₹50,680.00", ((android.widget.TextView) statement.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txnAmount)).getText().toString());

        // the account's details, for paying into it from another bank
        PhoneHost.scrollTo(tab.findViewById(R.id.txvViewAccountDetails));
        // The link sits below the fold, so it is scrolled into view first. The details sheet is
        // added to the activity's own fragment manager, not a child one.
        HomeSession.tap(tab.findViewById(R.id.txvViewAccountDetails));
        HomeSession.waitFor("the account's details", () -> accounts.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AccountDetailsBottomFragment && f.getView() != null));
        View details = accounts.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AccountDetailsBottomFragment).findFirst().get().getView();
        // The account number and IFSC must equal what the stub partner bank holds for this
        // customer. They are read back from the backend rather than written into the test.
        assertEquals(backend.partnerBank().customer("9137000061").accountNumber, ((android.widget.TextView) details.findViewById(R.id.txvAccNo)).getText().toString());
        assertEquals(backend.partnerBank().customer("9137000061").ifsc, ((android.widget.TextView) details.findViewById(R.id.txvIfscCode)).getText().toString());
        // The controller is torn down so the activity's work does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void cashTabsInfoExplainsTheSavingsAccountsBalances() throws Exception {
        HomeSession.signIn(backend.addUser("9138000031"));
        // the balance and its info show once the bank's SDK has registered this phone
        ApplicationData.instance.saveOAuthToken("device-token-9138000031");
        ActivityController<AccountsActivity> controller = Robolectric.buildActivity(AccountsActivity.class,
                new Intent(ApplicationData.instance, AccountsActivity.class)).setup();
        AccountsActivity accounts = controller.get();
        // The info card is tapped only after the balance text is non-empty, so the sheet opens
        // over a filled screen.
        HomeSession.waitFor("the balance", () -> ((android.widget.TextView) accounts.findViewById(R.id.txnAmount)).length() > 0);
        HomeSession.tap(accounts.findViewById(R.id.cvInfo));
        // A supplier is used so that each poll re-reads the fragment manager. It gives null until
        // the sheet has been added.
        java.util.function.Supplier<AccountBalanceInfoBottomSheet> shown = () -> (AccountBalanceInfoBottomSheet) accounts.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof AccountBalanceInfoBottomSheet).findFirst().orElse(null);
        HomeSession.waitFor("the balances' explanation", () -> shown.get() != null && shown.get().getView() != null);
        AccountBalanceInfoBottomSheet info = shown.get();
        // For the cash account, the bank section is shown and the buying-power section is hidden.
        assertEquals(View.VISIBLE, info.getView().findViewById(R.id.llContentYesBankInfo).getVisibility());
        assertEquals(View.GONE, info.getView().findViewById(R.id.llContentBuyingPowerInfo).getVisibility());
        assertTrue(((android.widget.TextView) info.getView().findViewById(R.id.txvNetBalanceDesc)).getText().toString().contains("less what is on hold"));
        HomeSession.tap(info.getView().findViewById(R.id.btnOkay));
        // Tapping okay dismisses the sheet with no settle in between, so isAdded is already false
        // when checked.
        assertTrue("okay closes it", !info.isAdded());
        controller.pause().stop().destroy();
    }

    /**
     * Reads the number in the first row's txnAcc, which needs that row to be bound. String.valueOf
     * turns the CharSequence into a String so contains can be used.
     */
    private static String shownNumber(RecyclerView list) {
        return String.valueOf(((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txnAcc)).getText());
    }
}
