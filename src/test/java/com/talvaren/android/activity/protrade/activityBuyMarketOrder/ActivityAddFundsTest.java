/*
 * Tests the add-funds screen in its goal one-time-payment form, opened directly with the extras
 * that payment option passes. The first test prepares a user with a bank account and a monthly
 * goal by calling the backend before signing in. It picks the listed UPI id, follows the app to
 * the transaction result screen, then checks the request the backend recorded. The other two stay
 * on the screen: a zero amount must show an error and keep Next disabled, while choosing UPI apps
 * with a valid amount enables it.
 */
package com.talvaren.android.activity.protrade.activityBuyMarketOrder;

import static com.talvaren.android.activity.goal.Phone.answer;
import static com.talvaren.android.activity.goal.Phone.call;
import static com.talvaren.android.activity.goal.Phone.next;
import static com.talvaren.android.activity.goal.Phone.open;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.google.gson.JsonObject;
import com.talvaren.android.activity.goal.Phone;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.TradingTest;
import com.talvaren.android.activity.startup.yes_bank.TransactionResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** Adding money to a goal by UPI, as the goal's one-time payment opens it: a collect request to one of the person's UPI ids. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityAddFundsTest extends TradingTest {
    @Test
    public void aPaymentCollectedFromTheChosenUpiIdGoesToTheGoal() throws Exception {
        StubBackend.User user = backend.addUser("9111001201");
        JsonObject bank = new JsonObject();
        bank.addProperty("account_number", "501004455668");
        JsonObject branch = new JsonObject();
        branch.addProperty("IFSC", "YESB0000262");
        bank.add("branch_details", branch);
        // The bank account is registered before sign-in, with the IFSC inside a nested
        // branch_details object.
        call(backend, user, "POST", "v2/add_bank_account/", bank.toString());
        // The goal's id is taken from the data object of the backend's answer and reused both as
        // an extra and in the final check.
        JsonObject goal = answer(backend, user, "POST", "v1/goal/get/create/update/", Phone.MONTHLY_GOAL).getAsJsonObject("data");
        signInAs(backend, user);
        // the extras the one-time payment's wallet option gives
        ActivityAddFunds funds = open(ActivityAddFunds.class, new Intent().putExtra("screenFrom", "goal")
                .putExtra("isUnFullFillCallRequired", true).putExtra("goalId", goal.get("id").getAsString())
                .putExtra("goalName", "Early retirement").putExtra("goalCategoryId", "1").putExtra("paymentType", "One Time Payment"));
        RecyclerView ids = view(funds, "recyclerBankAccounts");
        // The list fills only after the app fetches the ids, so the first row is read after this
        // wait.
        waitFor("the UPI ids", () -> ids.getChildCount() > 0);
        // The id shown is built from this user's mobile number.
        assertEquals("9111001201@yesbank", ((TextView) view(ids.getChildAt(0), "txvUpiName")).getText().toString());
        ((EditText) view(funds, "editTextAmount")).setText("5000");
        // Choosing the row selects the UPI id the collect request goes to, checked as vpa below.
        tap(ids.getChildAt(0));
        tap(funds, "materialButtonNext");

        TransactionResultActivity result = next(TransactionResultActivity.class);
        assertEquals("UPIPaymentStatusSuccess", result.getIntent().getStringExtra("viewType"));
        // The amount comes back as the string that was typed, not as a number.
        assertEquals("5000", result.getIntent().getStringExtra("transferAmount"));
        StubBackend.Received paid = TradeFlow.lastRequest(backend, user, "POST", "v1/payment/upi_one_time_payment/");
        // lastRequest is null when no payment request carried this user's token.
        assertNotNull(paid);
        assertEquals(goal.get("id").getAsString(), paid.body.getAsJsonObject().get("goal_id").getAsString());
        assertEquals("9111001201@yesbank", paid.body.getAsJsonObject().get("vpa").getAsString());
        result.finish();
    }

    @Test
    public void anAmountOfNothingIsRefusedOnTheScreen() throws Exception {
        signInAs(backend, backend.addUser("9111001202"));
        // No goal id or bank account is set up here, since the test never gets past the amount
        // field.
        ActivityAddFunds funds = open(ActivityAddFunds.class, new Intent().putExtra("screenFrom", "goal")
                .putExtra("isUnFullFillCallRequired", true).putExtra("paymentType", "One Time Payment"));
        ((EditText) view(funds, "editTextAmount")).setText("0");
        TextInputLayout amount = view(funds, "textInputAmount");
        // String.valueOf turns a missing error into "null", so the test fails with the actual text
        // rather than a null pointer; setting the text alone, with no tap, must be enough to show
        // it.
        assertEquals("Please enter valid amount.", String.valueOf(amount.getError()));
        assertFalse(view(funds, "materialButtonNext").isEnabled());
        funds.finish();
    }

    @Test
    public void upiAppsTakeTheAmountTyped() throws Exception {
        signInAs(backend, backend.addUser("9111001203"));
        ActivityAddFunds funds = open(ActivityAddFunds.class, new Intent().putExtra("screenFrom", "goal")
                .putExtra("isUnFullFillCallRequired", true).putExtra("paymentType", "One Time Payment"));
        ((EditText) view(funds, "editTextAmount")).setText("5000");
        // With UPI apps chosen no UPI id has to be picked, so the amount alone enables Next.
        tap(funds, "radioButtonUPIApps");
        assertTrue(view(funds, "materialButtonNext").isEnabled());
        funds.finish();
    }
}
