package com.talvaren.android.activity.minimodule.yes_bank;

import static com.talvaren.android.activity.minimodule.Phone.nextScreen;
import static com.talvaren.android.activity.minimodule.Phone.signIn;
import static com.talvaren.android.activity.minimodule.Phone.tap;
import static com.talvaren.android.activity.minimodule.Phone.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.Phone;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The savings account screen: its balance, the account's details and its mini statement. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class YesBankActivityTest {
    @Rule
    public final Phone.Screens screens = new Phone.Screens();

    @BeforeClass
    public static void startBackend() throws Exception {
        PhoneHost.backend();
    }

    @After
    public void forgetTheDeviceToken() {
        // the bank SDK's device token the phone was given
        ApplicationData.instance.saveOAuthToken("");
    }

    /** A signed-in customer whose phone the bank registered, opening their account from the menu. */
    private YesBankActivity openAccount(StubBackend.User me) {
        ApplicationData.instance.saveOAuthToken("device-token-" + me.mobile);
        return screens.open(YesBankActivity.class, new Intent(ApplicationData.instance, YesBankActivity.class));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBalanceTheAccountAndItsTransactions() throws Exception {
        StubBackend.User me = signIn("9120000101");
        // A transfer of ₹10,590 to the US account made earlier.
        JsonObject transfer = new JsonObject();
        transfer.addProperty("total_deposit_amount", 10000);
        transfer.addProperty("total_transfer_amount", 10590);
        transfer.addProperty("amount_in_usd", 119.76);
        JsonObject body = new JsonObject();
        body.add("remittance_object", transfer);
        String order = Phone.call(me, "POST", "v2/payment/create_sr/", body).get("order_number").getAsString();

        YesBankActivity account = openAccount(me);

        waitFor("the balance", () -> text(account, R.id.txvYesBankBal).equals("₹239,410.00"));
        assertEquals(View.VISIBLE, account.findViewById(R.id.cvYesBankList).getVisibility());

        tap(account.findViewById(R.id.clAccountDetails));
        AccountDetailsActivity details = screens.open(AccountDetailsActivity.class, nextScreen(account));
        assertEquals(PhoneHost.backend().partnerBank().customer("9120000101").accountNumber, text(details, R.id.txvAccountNumber));
        assertEquals("Savings", text(details, R.id.txvAccountType));

        tap(account.findViewById(R.id.clTransactions));
        YesBankTransactionHistoryActivity history = screens.open(YesBankTransactionHistoryActivity.class, nextScreen(account));
        RecyclerView list = history.findViewById(R.id.rvMiniStatement);
        waitFor("the statement", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Transfer to US account " + order, ((TextView) row.findViewById(R.id.txnDescription)).getText().toString());
        assertEquals("-₹10,590.00", ((TextView) row.findViewById(R.id.txnAmount)).getText().toString());
    }

    @Test
    public void anAccountWithNoTransactionsOffersToAddFunds() throws Exception {
        YesBankActivity account = openAccount(signIn("9120000102"));
        waitFor("the balance", () -> account.findViewById(R.id.cvYesBankList).getVisibility() == View.VISIBLE);
        tap(account.findViewById(R.id.clTransactions));
        YesBankTransactionHistoryActivity history = screens.open(YesBankTransactionHistoryActivity.class, nextScreen(account));
        waitFor("the empty statement", () -> history.findViewById(R.id.llErrorMiniStatement).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.findViewById(R.id.llRetryMiniStatement).getVisibility());
    }
}
