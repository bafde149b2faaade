/*
 * Robolectric tests that drive the savings account screen against the stub backend. Each test
 * signs a customer in through the shared Phone helpers and sets up backend state, such as a UPI
 * pay-in, a remittance, a linked account or a bound device. It then opens the account screen and
 * follows each screen that screen starts, using nextScreen for the started intent and screens.open
 * to build the activity. The looper is paused, so loaded data shows up only while waitFor polls,
 * and checks on it go through waitFor. The device token is shared application state: it is saved
 * before the screen opens and overwritten after each test.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import static com.talvaren.android.activity.minimodule.Phone.nextScreen;
import static com.talvaren.android.activity.minimodule.Phone.signIn;
import static com.talvaren.android.activity.minimodule.Phone.tap;
import static com.talvaren.android.activity.minimodule.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.minimodule.Phone;
import com.talvaren.android.activity.profile.accounts.AddFundsUpiBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.PartnerBankEndpoints;
import stubs.backend.StubBackend;

/** The savings account screen: its balance, the account's details and its mini statement. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class YesBankActivityTest {
    /**
     * Tests open every activity through this rule's open, passing the intent that started it.
     */
    @Rule
    public final Phone.Screens screens = new Phone.Screens();

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once, before any test, so the stub backend is up before signIn; tests call it again
        // later to reach the partner bank's customer records.
        PhoneHost.backend();
    }

    /**
     * JUnit runs this after failing tests too, so one test's saved token never carries into the
     * next test, which matters for the last test, which opens the screen without saving one.
     */
    @After
    public void forgetTheDeviceToken() {
        // the bank SDK's device token the phone was given
        ApplicationData.instance.saveOAuthToken("");
    }

    /** A signed-in customer whose phone the bank registered, opening their account from the menu. */
    private YesBankActivity openAccount(StubBackend.User me) {
        // For the first test this is "device-token-9120000101". It is saved before the activity is
        // created, so it is already in ApplicationData when the screen starts.
        ApplicationData.instance.saveOAuthToken("device-token-" + me.mobile);
        return screens.open(YesBankActivity.class, new Intent(ApplicationData.instance, YesBankActivity.class));
    }

    /**
     * Goes through the decor view so the View overload below serves activities, list rows and
     * bottom sheet views alike.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View screen, int id) {
        // The cast fails if the id is not a TextView, and the lookup yields null if the id is not
        // in this view tree, so a wrong id fails the test rather than reading empty text.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBalanceTheAccountAndItsTransactions() throws Exception {
        StubBackend.User me = signIn("9120000101");
        // The returned string is the pay-in's reference, which the statement row's description
        // must contain.
        String added = Phone.paidInByUpi(me);
        String order = transfer(me);

        YesBankActivity account = openAccount(me);

        // These numbers agree with an opening balance of ₹250,000: 250,000 + 1,000 paid in by UPI
        // − 10,590 transferred = 240,410.
        waitFor("the balance", () -> text(account, R.id.txvYesBankBal).equals("₹240,410.00"));
        // The list card becomes visible only once the account data has loaded.
        assertEquals(View.VISIBLE, account.findViewById(R.id.cvYesBankList).getVisibility());

        tap(account.findViewById(R.id.clAccountDetails));
        // nextScreen reads the intent the account screen started on the tap, and screens.open
        // builds the activity from it.
        AccountDetailsActivity details = screens.open(AccountDetailsActivity.class, nextScreen(account));
        // The expected number comes from the partner bank's own record for the same mobile, not
        // from the app.
        assertEquals(PhoneHost.backend().partnerBank().customer("9120000101").accountNumber, text(details, R.id.txvAccountNumber));
        assertEquals("Savings", text(details, R.id.txvAccountType));
        tap(details.findViewById(R.id.btnShareDetails));
        // The share button starts a chooser, so the text to share sits on the target intent
        // wrapped inside it.
        Intent shared = nextScreen(details).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Account Number: " + text(details, R.id.txvAccountNumber) + "\nAccount Type: Savings\nIFSC Code: PBNK0000417\nBank Name: Partner Bank",
                shared.getStringExtra(Intent.EXTRA_TEXT));

        tap(account.findViewById(R.id.clTransactions));
        YesBankTransactionHistoryActivity history = screens.open(YesBankTransactionHistoryActivity.class, nextScreen(account));
        // Row 0 is the transfer, made after the pay-in, so the row made second is listed first.
        RecyclerView list = statement(history, 2);
        assertEquals("Transfer to US account " + order, text(list.getChildAt(0), R.id.txnDescription));
        // The debit is total_transfer_amount (10,590), not total_deposit_amount (10,000).
        assertEquals("-₹10,590.00", text(list.getChildAt(0), R.id.txnAmount));
        assertEquals("Added by UPI " + added, text(list.getChildAt(1), R.id.txnDescription));
        assertEquals("+₹1,000.00", text(list.getChildAt(1), R.id.txnAmount));
    }

    /** A transfer of ₹10,590 to the US account, made earlier; its order number. */
    private static String transfer(StubBackend.User me) throws Exception {
        // The remittance the backend records. Only total_transfer_amount shows up later, as the
        // statement's debit.
        JsonObject transfer = new JsonObject();
        transfer.addProperty("total_deposit_amount", 10000);
        transfer.addProperty("total_transfer_amount", 10590);
        transfer.addProperty("amount_in_usd", 119.76);
        JsonObject body = new JsonObject();
        body.add("remittance_object", transfer);
        // Posted as the customer through the backend API. If the reply has no order_number, get
        // returns null and the chained call throws.
        return Phone.call(me, "POST", "v2/payment/create_sr/", body).get("order_number").getAsString();
    }

    /** The mini statement's list once it holds this many rows, laid out. */
    private static RecyclerView statement(YesBankTransactionHistoryActivity history, int rows) throws InterruptedException {
        // waitFor needs both checks: the adapter is set only once the statement has loaded, so
        // reading the item count before then would throw.
        RecyclerView list = history.findViewById(R.id.rvMiniStatement);
        // Waiting for the exact count means an extra row makes the wait run out instead of
        // passing.
        waitFor("the statement", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** A transfer the US broker sent back (the US account isn't open yet) is credited back to the account. */
    @Test
    public void aReturnedTransferIsCreditedBack() throws Exception {
        StubBackend.User me = signIn("9120000104");
        // Set before the transfer, so the backend sends it back and credits the amount again.
        me.usAccountOpen = false;
        String order = transfer(me);

        YesBankActivity account = openAccount(me);
        // The debit and the credit of 10,590 cancel out, so the balance stays at ₹250,000.00.
        waitFor("the balance", () -> text(account, R.id.txvYesBankBal).equals("₹250,000.00"));
        tap(account.findViewById(R.id.clTransactions));
        YesBankTransactionHistoryActivity history = screens.open(YesBankTransactionHistoryActivity.class, nextScreen(account));
        RecyclerView list = statement(history, 2);
        // The credit is listed above the debit it reverses.
        assertEquals("Returned: transfer to US account " + order, text(list.getChildAt(0), R.id.txnDescription));
        assertEquals("+₹10,590.00", text(list.getChildAt(0), R.id.txnAmount));
        assertEquals("-₹10,590.00", text(list.getChildAt(1), R.id.txnAmount));
    }

    @Test
    public void anAccountWithNoTransactionsOffersToAddFunds() throws Exception {
        YesBankActivity account = openAccount(signIn("9120000102"));
        // An account with no transactions still shows the list card once its data has loaded.
        waitFor("the balance", () -> account.findViewById(R.id.cvYesBankList).getVisibility() == View.VISIBLE);
        tap(account.findViewById(R.id.clTransactions));
        YesBankTransactionHistoryActivity history = screens.open(YesBankTransactionHistoryActivity.class, nextScreen(account));
        // The empty statement shows the error layout with the retry layout hidden, which tells an
        // empty statement apart from one that failed to load.
        waitFor("the empty statement", () -> history.findViewById(R.id.llErrorMiniStatement).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.findViewById(R.id.llRetryMiniStatement).getVisibility());
    }

    /** Until the SIM binding links the account to the app, funds are added by a bank transfer to its number and IFSC. */
    @Test
    public void anAccountNotLinkedToTheAppAddsFundsByBankTransfer() throws Exception {
        StubBackend.User me = signIn("9120000103");
        YesBankActivity account = openAccount(me);
        // clAddFunds becomes visible only after the balance call, so tapping before this wait
        // could hit a hidden row.
        waitFor("the balance", () -> account.findViewById(R.id.clAddFunds).getVisibility() == View.VISIBLE);

        tap(account.findViewById(R.id.clAddFunds));
        // The field is read right after the tap, but the sheet's view may not exist until the
        // looper runs, hence the null check in the wait.
        AddFundsUpiBottomSheet sheet = account.addFundsUpiBottomFragment;
        waitFor("the account's details", () -> sheet.getView() != null
                && sheet.getView().findViewById(R.id.llAccountDetails).getVisibility() == View.VISIBLE);
        // For an unlinked account the tap shows the sheet in place and starts no activity.
        assertNull(shadowOf(account).getNextStartedActivity());
        PartnerBankEndpoints.Customer customer = PhoneHost.backend().partnerBank().customer(me.mobile);
        assertEquals(customer.accountNumber, text(sheet.getView(), R.id.accountNumber));
        assertEquals(customer.ifsc, text(sheet.getView(), R.id.ifscCode));
        // Copying the IFSC puts it in the clipboard's first item, as plain text.
        tap(sheet.getView().findViewById(R.id.copyIFSC));
        ClipboardManager clipboard = (ClipboardManager) account.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(customer.ifsc, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(sheet.getView().findViewById(R.id.tv_know_more));
        // The "know more" link opens the Flutter mini-module at the addFundsUpi route rather than
        // a native screen.
        Intent upi = nextScreen(account);
        assertEquals(FlutterSdkEntryMiniModuleActivity.class.getName(), upi.getComponent().getClassName());
        assertEquals("addFundsUpi", upi.getStringExtra("route"));
    }

    /**
     * Once the SIM binding linked the account, funds are added by UPI from the account screen: a collect request to
     * one of the person's UPI IDs, followed to its result (a payment after the first one).
     */
    @Test
    public void aLinkedAccountAddsFundsByUpi() throws Exception {
        StubBackend.User me = signIn("9120000105");
        // The account is linked, and one pay-in made, before the screen opens, so this deposit is
        // not the customer's first.
        PhoneHost.backend().partnerBank().linkedEarlier(me.mobile);
        Phone.paidInByUpi(me);

        YesBankActivity account = openAccount(me);
        // isAccountKeyPresent must be true as well as the row visible, or the tap can take the
        // unlinked path with the bottom sheet.
        waitFor("the balance and the account's key", () -> account.isAccountKeyPresent
                && account.findViewById(R.id.clAddFunds).getVisibility() == View.VISIBLE);
        tap(account.findViewById(R.id.clAddFunds));
        com.talvaren.android.activity.new_easy_savings.NewAddFundsActivity amount =
                screens.open(com.talvaren.android.activity.new_easy_savings.NewAddFundsActivity.class, nextScreen(account));
        // The keypad presses 2, 0, 0, 0 enter 2000, which the result screen shows as ₹2,000.
        for (int key : new int[]{R.id.two_btn, R.id.zero_btn, R.id.zero_btn, R.id.zero_btn}) {
            tap(amount.findViewById(key));
        }
        tap(amount.findViewById(R.id.btnPayNow));

        com.talvaren.android.activity.new_easy_savings.NewAddViaUpiActivity upi =
                screens.open(com.talvaren.android.activity.new_easy_savings.NewAddViaUpiActivity.class, nextScreen(amount));
        RecyclerView ids = upi.findViewById(R.id.rvUPIType);
        // More than one row is needed because the UPI ID used is at index 1.
        waitFor("the UPI ids", () -> ids.getChildCount() > 1);
        tap(ids.getChildAt(1).findViewById(R.id.cardMain));
        tap(upi.findViewById(R.id.btnPayNow));

        PaymentUpiStatusActivity status = screens.open(PaymentUpiStatusActivity.class, nextScreen(upi));
        // The status screen starts the result screen by itself, with no tap.
        PaymentUpiResultActivity result = screens.open(PaymentUpiResultActivity.class, nextScreen(status));
        assertEquals(result.getString(R.string.transaction_successful), text(result, R.id.txvTitle));
        assertEquals("₹2,000", text(result, R.id.txvTransferAmount));
        // 250,000 + 1,000 from the earlier pay-in + 2,000 from this one = 253,000. The backend
        // returns it as a string with two decimals.
        assertEquals("253000.00", Phone.call(me, "POST", "v3/get_casa_balance/", new JsonObject()).get("balance").getAsString());

        // btnGoTo leaves the flow for the home screen.
        tap(result.findViewById(R.id.btnGoTo));
        assertEquals(com.talvaren.android.common_for_app.CommonOnBoardingActivity.class.getName(),
                nextScreen(result).getComponent().getClassName());
    }

    /** The account's MPIN row, which the project's Remote Config (mpin_enabled) shows, leads to setting the MPIN. */
    @Test
    public void theMpinRowLeadsToSettingTheMpin() throws Exception {
        StubBackend.User me = signIn("9120000107");
        // SEND_SMS and READ_PHONE_STATE are granted before the screen opens.
        shadowOf(ApplicationData.instance).grantPermissions(android.Manifest.permission.SEND_SMS, android.Manifest.permission.READ_PHONE_STATE);
        YesBankActivity account = openAccount(me);
        View row = account.findViewById(R.id.clSetMpin);
        // The row's visibility depends on the remote config value, so the test waits for it to
        // show instead of asserting it straight away.
        waitFor("the MPIN row", row::isShown);
        tap(row);
        // The sheet is found among the account screen's fragments by type. orElseThrow fails the
        // test at once if the tap added none.
        com.talvaren.android.common_for_app.FilterBottomSheet sheet = (com.talvaren.android.common_for_app.FilterBottomSheet)
                account.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.talvaren.android.common_for_app.FilterBottomSheet).findFirst().orElseThrow();
        waitFor("the MPIN sheet", () -> sheet.getView() != null);
        tap(sheet.getView().findViewById(R.id.btnOkay));
        // Confirming the sheet starts the MPIN setup screen from the account screen.
        assertEquals(com.talvaren.android.activity.new_onboarding.SimBinding.SetMPinActivity.class.getName(), nextScreen(account).getComponent().getClassName());
    }

    /**
     * A customer whose phone the bank registered, on a phone that holds no device token yet: the account screen gets
     * one from the bank's SDK, keeps it and shows the balance.
     */
    @Test
    public void theBankGivesTheDeviceTokenTheBalanceNeeds() throws Exception {
        // This test saves no token before opening the screen, so the screen has to fetch one.
        StubBackend.User me = signIn("9120000106");
        shadowOf(ApplicationData.instance).grantPermissions(android.Manifest.permission.SEND_SMS,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CALL_PHONE);
        // The SIM's number and the bound device match the signed-in mobile, which the bank's SDK
        // needs in order to hand out a token.
        PhoneHost.insertSim(ApplicationData.instance, "+91" + me.mobile);
        PhoneHost.backend().partnerBank().bindDevice("5f3c9a0e7b21d4c8", "5f4a1e4a1786647ef", me.mobile);
        // Opened directly rather than through openAccount, so no token is saved first.
        YesBankActivity account = screens.open(YesBankActivity.class, new Intent(ApplicationData.instance, YesBankActivity.class));

        // A one-element array, because the lambda in waitFor cannot assign a local variable but
        // can fill an array slot.
        org.robolectric.shadows.ShadowActivity.IntentForResult[] asked = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        waitFor("the bank's SDK", () -> (asked[0] = shadowOf(account).getNextStartedActivityForResult()) != null);
        assertEquals(com.pritavan.ypp.sdk.GetTokenActivity.class.getName(), asked[0].intent.getComponent().getClassName());
        // The SDK screen is built from the exact intent the account screen asked for a result
        // with.
        Activity sdk = screens.open(com.pritavan.ypp.sdk.GetTokenActivity.class, asked[0].intent);
        waitFor("the bank's answer", sdk::isFinishing);
        // Robolectric does not deliver results between activities on its own, so the SDK's result
        // code and intent are handed back to the account screen here.
        shadowOf(account).receiveResult(asked[0].intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());

        waitFor("the balance", () -> text(account, R.id.txvYesBankBal).equals("₹250,000.00"));
        // The token the screen kept is the one in the SDK's result, under device_token.
        assertEquals(shadowOf(sdk).getResultIntent().getStringExtra("device_token"), ApplicationData.instance.getOauthToken());
    }
}
