/*
 * Tests withdrawing buying power to a bank account. withdrawWith first registers a bank account
 * for the user through the API, then opens the withdraw screen and waits until the available
 * amount panel shows a value. It then types the digits and taps withdraw. With enough dollars a
 * confirmation sheet appears; confirming posts a checkout to the registered account, lowers the
 * user's dollars on the backend and starts a result screen for result. With too few dollars no
 * sheet is added and the amount field carries the error.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import static com.talvaren.android.activity.minimodule.Phone.call;
import static com.talvaren.android.activity.minimodule.Phone.lastReceived;
import static com.talvaren.android.activity.minimodule.Phone.signIn;
import static com.talvaren.android.activity.minimodule.Phone.tap;
import static com.talvaren.android.activity.minimodule.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.profile.moneyTransfer.WithdrawalErrorActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.StubBackend;

/** Withdrawing buying power: the amount typed on the keypad leaves the US account for the person's bank. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WithdrawActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        PhoneHost.backend();
    }

    /**
     * Each key string maps to a keypad button: "0" and "5" to their own buttons, and anything else
     * to the eight key. Only those three digits can therefore be typed.
     */
    private static WithdrawActivity withdrawWith(StubBackend.User me, String... keys) throws Exception {
        JsonObject bank = new JsonObject();
        bank.addProperty("account_number", "501004455667");
        JsonObject branch = new JsonObject();
        branch.addProperty("IFSC", "YESB0000262");
        bank.add("branch_details", branch);
        // The account must be on file before the screen opens, since the checkout is later
        // asserted to name this account number as its destination.
        call(me, "POST", "v2/add_bank_account/", bank);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        View available = withdraw.findViewById(R.id.clAvailableAmount);
        // Waiting for the text as well as the visibility makes sure the available amount has
        // loaded before any key is typed and compared against it.
        waitFor("the amount available", () -> available.getVisibility() == View.VISIBLE
                && ((TextView) withdraw.findViewById(R.id.txvAvailableAmount)).getText().length() > 0);
        for (String key : keys) {
            tap(withdraw.findViewById(key.equals("0") ? R.id.zero_btn : key.equals("5") ? R.id.five_btn : R.id.eight_btn));
        }
        tap(withdraw.findViewById(R.id.btnWithdraw));
        return withdraw;
    }

    @Test
    public void withdrawsToTheBank() throws Exception {
        StubBackend.User me = signIn("9000001301");
        me.cashUsd = 100;
        // ₹850 at the rate of 84.10 rupees a dollar: $10.10
        WithdrawActivity withdraw = withdrawWith(me, "8", "5", "0");
        // The sheet is looked up right after the withdraw tap with no wait, but its view is
        // created later, so the view alone is awaited.
        WithdrawConfirmBottomSheet confirm = (WithdrawConfirmBottomSheet) withdraw.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WithdrawConfirmBottomSheet).findFirst().orElseThrow();
        waitFor("the confirmation", () -> confirm.getView() != null);
        assertEquals("₹850", ((TextView) confirm.getView().findViewById(R.id.txvWithdrawAmount)).getText().toString());
        // the person confirms by the button's word
        tap(com.talvaren.android.activity.goal.Phone.withText(confirm.getView(), confirm.getString(R.string.confirm)));

        ShadowActivity.IntentForResult[] done = new ShadowActivity.IntentForResult[1];
        // The one-element array lets the lambda keep the intent it pops, because
        // getNextStartedActivityForResult removes it from the queue and a second call would return
        // a different value.
        waitFor("the result screen", () -> (done[0] = shadowOf(withdraw).getNextStartedActivityForResult()) != null);
        assertEquals(WithdrawalErrorActivity.class.getName(), done[0].intent.getComponent().getClassName());
        assertEquals("mini_modules", done[0].intent.getStringExtra("fromScreen"));
        assertEquals("501004455667", lastReceived("POST", "v1/order/checkout/").body.getAsJsonObject().get("destination_user_bank_account").getAsString());
        // $100 less the $10.10 withdrawn leaves $89.90; the delta allows for double arithmetic.
        assertEquals(89.9, me.cashUsd, 0.001);
        // the result screen says the request is accepted, and goes back to the home
        WithdrawalErrorActivity result = Robolectric.buildActivity(WithdrawalErrorActivity.class, done[0].intent).setup().get();
        assertEquals(result.getString(R.string.withdrawal_request_accepted), ((TextView) result.findViewById(R.id.txvTitle)).getText().toString());
        tap(result.findViewById(R.id.buttonOkay));
        // Okay on the accepted screen starts the onboarding activity, which is the home the
        // comment above refers to.
        assertEquals(com.talvaren.android.common_for_app.CommonOnBoardingActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreThanAvailableShowsTheCodesMessage() throws Exception {
        StubBackend.User me = signIn("9000001302");
        // $5 at 84.10 rupees a dollar is about ₹420.50, below the ₹850 typed, so no confirmation
        // sheet may be added.
        me.cashUsd = 5;
        WithdrawActivity withdraw = withdrawWith(me, "8", "5", "0");
        assertEquals(0, withdraw.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WithdrawConfirmBottomSheet).count());
        assertEquals(withdraw.getString(R.string.insufficient_buying_power_balance),
                ((com.talvaren.android.common_for_app.custom_views.CustomAmountEditText) withdraw.findViewById(R.id.edAmount)).getErrorText());
    }
}
