/*
 * Tests the add funds keypad reached from buying power. The type helper links the mobile at the
 * partner bank, signs in, saves a device token, opens buying power, and taps through to add funds
 * by building the intent that screen started. It then waits for the savings balance, taps the
 * given keys and then pay now. Both controllers are kept in fields so the After method can tear
 * them down and clear the token between tests. reviewOpened drains the activities started for
 * result, looking for the transfer review, and returns null when none was started.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import static com.talvaren.android.activity.minimodule.Phone.nextScreen;
import static com.talvaren.android.activity.minimodule.Phone.signIn;
import static com.talvaren.android.activity.minimodule.Phone.tap;
import static com.talvaren.android.activity.minimodule.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.yes_bank.ReviewTransferDetailsActivityNew;
import com.talvaren.android.common_for_app.custom_views.CustomAmountEditText;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

/** Adding funds to the US account from the buying power: the amount typed against the savings account's balance. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BuyingPowerAddFundsActivityTest {
    /**
     * Assigned in type and torn down in closeScreens, so every test in this class must go through
     * type.
     */
    private ActivityController<BuyingPowerActivity> buyingPower;
    private ActivityController<BuyingPowerAddFundsActivity> addFunds;

    @BeforeClass
    public static void startBackend() throws Exception {
        PhoneHost.backend();
    }

    @After
    public void closeScreens() {
        addFunds.pause().stop().destroy();
        buyingPower.pause().stop().destroy();
        // Clearing the saved token means the next test's type starts from an empty token rather
        // than this test's device token.
        ApplicationData.instance.saveOAuthToken("");
    }

    /** A customer whose phone the bank registered opens add funds from their buying power and types the digits. */
    private BuyingPowerAddFundsActivity type(String mobile, int... keys) throws Exception {
        // Each test passes its own mobile, so what the bank holds for one test's customer never
        // reaches another.
        PhoneHost.backend().partnerBank().linkedEarlier(mobile);
        signIn(mobile);
        ApplicationData.instance.saveOAuthToken("device-token-" + mobile);
        buyingPower = Robolectric.buildActivity(BuyingPowerActivity.class,
                new Intent(ApplicationData.instance, BuyingPowerActivity.class)).setup();
        tap(buyingPower.get().findViewById(R.id.llAddFunds));
        addFunds = Robolectric.buildActivity(BuyingPowerAddFundsActivity.class, nextScreen(buyingPower.get())).setup();
        BuyingPowerAddFundsActivity screen = addFunds.get();
        TextView balance = screen.findViewById(R.id.tvYesBankBalance);
        // Typing waits for the balance because the amount entered is compared against it, which
        // the second test depends on.
        waitFor("the savings balance", () -> balance.getText().toString().contains("250,000"));
        for (int key : keys) {
            tap(screen.findViewById(key));
        }
        tap(screen.findViewById(R.id.btnPayNow));
        return screen;
    }

    /** The transfer review the screen opened, if it opened one. */
    private static Intent reviewOpened(BuyingPowerAddFundsActivity screen) {
        // Each call removes the next started-for-result intent from the queue, so screens that are
        // not the review are skipped and discarded, and a second call on the same screen finds
        // nothing.
        for (ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult(); next != null;
             next = shadowOf(screen).getNextStartedActivityForResult()) {
            if (next.intent.getComponent().getClassName().equals(ReviewTransferDetailsActivityNew.class.getName())) {
                return next.intent;
            }
        }
        return null;
    }

    @Test
    public void theAmountGoesToTheTransferReview() throws Exception {
        BuyingPowerAddFundsActivity screen = type("9120000201", R.id.five_btn, R.id.zero_btn, R.id.zero_btn, R.id.zero_btn);
        // the balance in words (the code bolds the amount with a span, so the string holds no tags)
        assertEquals("Savings account balance: ₹250,000.00", ((TextView) screen.findViewById(R.id.tvYesBankBalance)).getText().toString());
        Intent review = reviewOpened(screen);
        assertEquals("money_transfer", review.getStringExtra("fromType"));
        // The keys 5, 0, 0, 0 give 5000, which is passed as a string for both the deposit and the
        // transfer amount.
        assertEquals("5000", review.getStringExtra("totalDepositAmount"));
        assertEquals("5000", review.getStringExtra("totalTransferAmount"));
    }

    @Test
    public void moreThanTheSavingsBalanceShowsTheCodesMessage() throws Exception {
        // Six keys give 500000, twice the 250,000 savings balance, so no review is started and the
        // field shows the insufficient balance error instead.
        BuyingPowerAddFundsActivity screen = type("9120000202", R.id.five_btn, R.id.zero_btn, R.id.zero_btn, R.id.zero_btn, R.id.zero_btn, R.id.zero_btn);
        assertNull(reviewOpened(screen));
        assertEquals(screen.getString(R.string.insuffiecient_yes_bank_balance), ((CustomAmountEditText) screen.findViewById(R.id.edAmount)).getErrorText());
    }
}
