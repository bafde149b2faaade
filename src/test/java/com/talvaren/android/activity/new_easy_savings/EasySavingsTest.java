/*
 * Easy Savings tests built on the goal package's Phone helpers, which look views up by resource
 * name strings. The stub backend is fetched once for the class, and each test adds its own user
 * with a distinct mobile, so the tests share the backend without sharing a user. One test follows
 * the full start from the home card through intro, amount, UPI, status, activation and details.
 * The others open the details screen after a configuration call, and the UPI screen with an ID
 * typed by hand.
 */
package com.talvaren.android.activity.new_easy_savings;

import static com.talvaren.android.activity.goal.Phone.call;
import static com.talvaren.android.activity.goal.Phone.home;
import static com.talvaren.android.activity.goal.Phone.next;
import static com.talvaren.android.activity.goal.Phone.open;
import static com.talvaren.android.activity.goal.Phone.signIn;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.type;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.text;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talvaren.android.PhoneHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** Easy Savings, from the home's card: starting it with a deposit by UPI, and a saver's month. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EasySavingsTest {
    /**
     * Static, so every test in the class uses the one backend fetched before them.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void theHomesCardStartsEasySavingsWithADepositCollectedByUpiThatItsDetailsList() {
        // The bank account is added through the API before signInAs, so it already exists when the
        // home screen loads.
        StubBackend.User user = backend.addUser("9100630001");
        com.google.gson.JsonObject bank = new com.google.gson.JsonObject();
        bank.addProperty("account_number", "501004455667");
        com.google.gson.JsonObject branch = new com.google.gson.JsonObject();
        branch.addProperty("IFSC", "YESB0000262");
        bank.add("branch_details", branch);
        call(backend, user, "POST", "v2/add_bank_account/", bank.toString());
        signInAs(backend, user);
        android.view.View activate = view(home(), "btnActivateNowIntroEasySavings");
        waitFor("the Easy Savings card", activate::isShown);
        tap(activate);
        EasySavingsIntroActivity intro = next(EasySavingsIntroActivity.class);
        // The default of 0 makes a missing extra fail the check rather than pass.
        assertEquals(10, intro.getIntent().getIntExtra("easySavingsPercentage", 0));
        tap(intro, "btnActiveNow");

        NewAddFundsActivity amount = next(NewAddFundsActivity.class);
        assertEquals("easy_savings", amount.getIntent().getStringExtra("screenFrom"));
        // The keys 2, 5, 0, 0 enter 2500, which later shows as actual_amount 2500 and ₹2,500.00.
        for (String key : new String[]{"two_btn", "five_btn", "zero_btn", "zero_btn"}) {
            tap(amount, key);
        }
        tap(amount, "btnPayNow");

        NewAddViaUpiActivity upi = next(NewAddViaUpiActivity.class);
        androidx.recyclerview.widget.RecyclerView ids = view(upi, "rvUPIType");
        waitFor("the UPI ids", () -> ids.getChildCount() > 1);
        // Row 0 is the add-by-hand row that the last test taps, so the customer's own ID is the
        // second row.
        assertEquals("9100630001@yesbank", ((android.widget.TextView) view(ids.getChildAt(1), "tvUpiType")).getText().toString());
        tap(view(ids.getChildAt(1), "cardMain"));
        tap(upi, "btnPayNow");

        com.talvaren.android.activity.minimodule.yes_bank.PaymentUpiStatusActivity status =
                next(com.talvaren.android.activity.minimodule.yes_bank.PaymentUpiStatusActivity.class);
        // The status screen moves on to the activated screen and finishes itself.
        EasySavingsActivatedActivity activated = next(EasySavingsActivatedActivity.class);
        assertTrue(status.isFinishing());
        com.google.gson.JsonObject month = call(backend, user, "GET", "v1/easy_savings/easy_savings_meta/", null).getAsJsonObject();
        // A delta of 0 means the amount must match exactly.
        assertEquals(2500, month.get("actual_amount").getAsDouble(), 0);
        assertTrue(call(backend, user, "GET", "v1/easy_savings/easy_savings_invested/", null).getAsJsonObject().get("has_invested").getAsBoolean());

        // View details lists the deposit, and its tabs switch between the deposits and the rewards
        tap(activated, "tvViewDetails");
        EasySavingsDetailsActivity details = next(EasySavingsDetailsActivity.class);
        androidx.recyclerview.widget.RecyclerView deposits = view(details, "rvDepositsData");
        waitFor("the deposit", () -> deposits.getChildCount() == 1);
        // it opens on Deposits, the other panes hidden
        assertTrue(((android.widget.RadioButton) view(details, "rbDeposits")).isChecked() && !view(details, "rvRewardsData").isShown());
        assertEquals("₹2,500.00", ((android.widget.TextView) view(deposits.getChildAt(0), "tvValue")).getText().toString());
        assertEquals("2%", text(details, "tvTotalRewardEarned"));
        tap(details, "rbRewards");
        assertTrue(view(details, "rvRewardsData").isShown());
        assertTrue(!deposits.isShown() && !((android.widget.RadioButton) view(details, "rbDeposits")).isChecked());
        // ₹50.00 is the 2% reward on the ₹2,500 deposit.
        assertEquals("₹50.00", text(details, "tvEasySavingsAchievedValue"));
        // the total return's figures show on its own tab only
        assertTrue(!view(details, "tvTotalRewardEarned").isShown());
        tap(details, "rbTotalReturn");
        assertTrue(view(details, "tvTotalRewardEarned").isShown() && !view(details, "rvRewardsData").isShown());
    }

    @Test
    public void aSaverSeesWhatIsLeftToSaveThisMonth() {
        StubBackend.User user = backend.addUser("9100630002");
        signInAs(backend, user);
        // Configures a monthly amount of 3000 before the details screen opens, with no deposit
        // made.
        call(backend, user, "POST", "v1/easy_savings/savings_configuration/", "{\"amount\":3000,\"recurring_date\":5}");
        EasySavingsDetailsActivity details = open(EasySavingsDetailsActivity.class, new Intent());
        // startsWith allows text after the amount. Nothing has been saved yet, so all 3,000
        // remains.
        waitFor("this month", () -> text(details, "tvRemainingAmount").startsWith("₹3,000.00"));
        assertEquals("₹0.00", text(details, "tvSavings"));
    }

    @Test
    public void aUpiIdTypedByHandIsVerifiedAndOffered() {
        StubBackend.User user = backend.addUser("9100630003");
        signInAs(backend, user);
        // Opened directly with the extras the Easy Savings flow would pass.
        NewAddViaUpiActivity upi = open(NewAddViaUpiActivity.class, new Intent().putExtra("screenFrom", "easy_savings").putExtra("amount", 2500.0));
        androidx.recyclerview.widget.RecyclerView ids = view(upi, "rvUPIType");
        waitFor("the UPI ids", () -> ids.getChildCount() > 0);
        // Row 0 opens the sheet for adding an ID by hand, not a payment.
        tap(view(ids.getChildAt(0), "cardMain"));
        com.talvaren.android.activity.new_easy_savings.bottom_sheets.AddUpiIdBottomSheet add =
                sheet(upi, com.talvaren.android.activity.new_easy_savings.bottom_sheets.AddUpiIdBottomSheet.class);
        // The text goes into the inner editText of the edUpiId field.
        type(view(add.getView(), "edUpiId"), "editText", "asha.rao@hdfcbank");
        tap(view(add.getView(), "buttonSubmit"));

        // The verified ID is added as the second row, after the add-by-hand row.
        waitFor("the new UPI id", () -> ids.getChildCount() > 1
                && ((android.widget.TextView) view(ids.getChildAt(1), "tvUpiType")).getText().toString().equals("asha.rao@hdfcbank"));
        upi.finish();
    }
}
