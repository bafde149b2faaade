/*
 * Drives the buying power screens under Robolectric against the backend started once per class:
 * each test signs a user in, sets that user's balances or account state on the backend, builds the
 * activity and polls with waitFor until the asynchronous load has filled the views. The first test
 * follows the account details tap into the next activity by building it from the intent the screen
 * started. The second changes the account after sign-in and reloads the user config so the screen
 * sees the change.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import static com.talvaren.android.activity.minimodule.Phone.nextScreen;
import static com.talvaren.android.activity.minimodule.Phone.signIn;
import static com.talvaren.android.activity.minimodule.Phone.tap;
import static com.talvaren.android.activity.minimodule.Phone.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** Buying power shows the US account's cash in rupees or dollars, and opens the account's details. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BuyingPowerActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        // The returned backend is not kept; the call only ensures the backend is running before
        // any test signs in.
        PhoneHost.backend();
    }

    @Test
    public void showsTheCashAndTheAccount() throws Exception {
        StubBackend.User me = signIn("9000000301");
        me.cashUsd = 250;
        me.cashInTransitUsd = 40;

        // setup() takes the activity through create, start and resume, so the balance request is
        // already under way when waitFor begins polling.
        BuyingPowerActivity screen = Robolectric.buildActivity(BuyingPowerActivity.class,
                new Intent(ApplicationData.instance, BuyingPowerActivity.class)).setup().get();
        TextView balance = screen.findViewById(R.id.txvBuyingPowerBal);
        // 250 dollars at the card rate of 83.50 rupees.
        waitFor("the balance in rupees", () -> "₹20,875".contentEquals(balance.getText()));
        // No wait follows the tap: the dollar figures are expected to be set at once from data
        // already loaded for the rupee view.
        tap(screen.findViewById(R.id.cardDollar));
        assertEquals("$250", balance.getText().toString());
        assertEquals("$40", ((TextView) screen.findViewById(R.id.txvcashInTransit)).getText().toString());

        tap(screen.findViewById(R.id.clAccountDetails));
        Intent next = nextScreen(screen);
        BuyingPowerAccountDetailsActivity details = Robolectric.buildActivity(BuyingPowerAccountDetailsActivity.class, next).setup().get();
        RecyclerView accounts = details.findViewById(R.id.rvAccounts);
        // The adapter can still be unset while the accounts load, so the null check guards
        // getItemCount; exactly one row is expected, for the single US account.
        waitFor("the US account", () -> accounts.getAdapter() != null && accounts.getAdapter().getItemCount() == 1);
        View row = accounts.getChildAt(0);
        assertEquals(details.getString(R.string.cash_account_details), ((TextView) row.findViewById(R.id.labelAcc)).getText().toString());
        assertEquals(true, ((TextView) row.findViewById(R.id.txnAcc)).getText().toString().startsWith("TLVR"));
    }

    @Test
    public void anAccountNotYetOpenShowsItIsPending() throws Exception {
        StubBackend.User me = signIn("9000000302");
        me.usAccountOpen = false;
        // usAccountOpen is changed after signIn, so the user config is reloaded for the screen to
        // read the account as not yet open.
        com.talvaren.android.activity.minimodule.Phone.reloadUserConfig();
        BuyingPowerActivity screen = Robolectric.buildActivity(BuyingPowerActivity.class).setup().get();
        View pending = screen.findViewById(R.id.cvTradeAccountPending);
        waitFor("the pending account card", () -> pending.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.trade_account_pending), ((TextView) screen.findViewById(R.id.txvTradeAccountPending)).getText().toString());
    }
}
