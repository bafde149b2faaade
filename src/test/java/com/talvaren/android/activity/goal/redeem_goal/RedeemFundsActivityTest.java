/*
 * Redeems change savings into the US wallet through RedeemFundsActivity, opened directly with a
 * change_saving source. askToRedeem2000 seeds ₹5,000 of change, signs in, picks the first listed
 * account and asks for ₹2,000, leaving the confirmation sheet open. The tests then confirm once,
 * confirm twice in quick succession, or only read the wallet's balance. Results are checked
 * against the stub user's balances and the backend's record of requests.
 */
package com.talvaren.android.activity.goal.redeem_goal;

import static com.talvaren.android.activity.goal.Phone.next;
import static com.talvaren.android.activity.goal.Phone.open;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.text;
import static com.talvaren.android.activity.goal.Phone.type;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.common_for_app.FilterBottomSheet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** Taking part of the change savings out into the US wallet, from the change savings' portfolio's "withdraw". */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RedeemFundsActivityTest {
    /**
     * Shared across the tests; each one uses a fresh mobile number.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /** Signs the user in with ₹5,000 of change savings and asks to redeem ₹2,000 into the US wallet. */
    private static RedeemFundsActivity askToRedeem2000(StubBackend.User user) {
        // The change balance, in rupees, that the redeem draws from.
        user.changeHeldInr = 5000;
        signInAs(backend, user);
        RedeemFundsActivity redeem = open(RedeemFundsActivity.class, new Intent()
                .putExtra("screen_from", "change_saving").putExtra("currentValueUSD", 5000.0));
        RecyclerView accounts = view(redeem, "bank_account_redeem_funds_recyclerview");
        // The account list fills only after the backend answers, so the tap waits for a first row.
        waitFor("the US wallet", () -> accounts.getChildCount() > 0);
        tap(view(accounts.getChildAt(0), "bank_card"));
        type(redeem, "edHowMuchRedeemValueRedeemFunds", "2000");
        // Next opens the confirmation sheet, which the callers find and confirm.
        tap(redeem, "next");
        return redeem;
    }

    @Test
    public void partOfTheChangeSavingsIsRedeemedIntoTheUsWallet() {
        StubBackend.User user = backend.addUser("9102400001");
        RedeemFundsActivity redeem = askToRedeem2000(user);
        tap(view(sheet(redeem, FilterBottomSheet.class).getView(), "btnOkay"));

        RedeemFundsSuccessActivity done = next(RedeemFundsSuccessActivity.class);
        assertTrue(text(done, "content"), text(done, "content").contains("₹2,000"));
        // 5,000 less the 2,000 redeemed.
        assertEquals(3000, user.changeHeldInr, 0.01);
        // 2,000 rupees at 83.50 makes 23.95 dollars in the wallet.
        assertEquals(23.95, user.cashUsd, 0.01);
        redeem.finish();
        done.finish();
    }

    @Test
    public void aQuickSecondTapOnRedeemSellsOnlyOnce() {
        StubBackend.User user = backend.addUser("9102400003");
        RedeemFundsActivity redeem = askToRedeem2000(user);
        // The confirm button is looked up once, so both clicks below hit the same view.
        android.view.View confirm = view(sheet(redeem, FilterBottomSheet.class).getView(), "btnOkay");
        // tapped twice before the first answer is back
        confirm.performClick();
        // With the looper paused, the first click's request is not yet answered when the second
        // click runs.
        confirm.performClick();

        RedeemFundsSuccessActivity done = next(RedeemFundsSuccessActivity.class);
        // Lets pending work run out before counting, so a second request would be recorded if one
        // had been sent.
        com.talvaren.android.activity.goal.Phone.settle();
        // Exactly one redeem call comes from this user, and the change balance drops by 2,000 only
        // once.
        assertEquals(1, backend.received().stream().filter(r -> r.path.equals("v1/redeem_fund/") && user.accessToken.equals(r.token)).count());
        assertEquals(3000, user.changeHeldInr, 0.01);
        redeem.finish();
        done.finish();
    }

    @Test
    public void theUsWalletShowsWhatItHolds() {
        StubBackend.User user = backend.addUser("9102400002");
        // Only the wallet's balance matters here, so no amount is entered.
        user.cashUsd = 100;
        signInAs(backend, user);
        RedeemFundsActivity redeem = open(RedeemFundsActivity.class, new Intent()
                .putExtra("screen_from", "change_saving").putExtra("currentValueUSD", 5000.0));
        RecyclerView accounts = view(redeem, "bank_account_redeem_funds_recyclerview");
        waitFor("the US wallet", () -> accounts.getChildCount() > 0);
        // 100 dollars at the 84.10 rate the balance is converted at
        waitFor("its balance", () -> ((android.widget.TextView) view(accounts.getChildAt(0), "amount_buying_power")).getText().toString().equals("₹8,410"));
        redeem.finish();
    }
}
