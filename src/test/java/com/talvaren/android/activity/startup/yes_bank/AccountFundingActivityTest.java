/*
 * Every test goes through addMoney. It creates a backend user and gives them a bank account by a
 * direct HTTP POST to the stub backend, signs them in and opens the profile menu. It then taps
 * money transfer, waits for the deposits tab's add-money button to be enabled, and taps it to
 * reach AccountFundingActivity. The tests drive that screen through a collect request to the
 * listed UPI ID, amount validation, a UPI ID typed into a bottom sheet, and a UPI app's answer fed
 * back through receiveResult. Results are checked on the screens that follow and in the requests
 * the stub backend recorded. A fresh process is started before and after each test.
 */
package com.talvaren.android.activity.startup.yes_bank;

import static com.talvaren.android.PhoneHost.scrollTo;
import static com.talvaren.android.PhoneHost.tap;
import static com.talvaren.android.PhoneHost.type;
import static com.talvaren.android.activity.startup.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.profile.MainMenuActivity2;
import com.talvaren.android.activity.profile.moneyTransfer.DepositsFragment;
import com.talvaren.android.activity.startup.Screens;
import com.talvaren.android.common_for_app.FilterBottomSheet;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/**
 * Adding money to the partner-bank savings account from the profile menu's money transfer, "add money": the UPI IDs of
 * the person's bank accounts are offered, a collect request to one pays the amount in, and the payment's
 * details show who paid whom.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountFundingActivityTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Before
    @After
    public void newProcess() {
        // Runs before and after each test, so every test starts its user and screens from scratch.
        PhoneHost.newProcess();
    }

    /** A signed-in user with an HDFC account (added as the profile's bank screen adds it) on the add-money screen. */
    private static AccountFundingActivity addMoney(String mobile) throws Exception {
        StubBackend.User user = backend.addUser(mobile);
        // The bank account is added over a raw HttpURLConnection to backend.url(), under the
        // user's access-token header, rather than through the app's screens.
        HttpURLConnection post = (HttpURLConnection) new URL(backend.url() + "v2/add_bank_account/").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("access-token", user.accessToken);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            // This account number and IFSC reappear on the bank-transfer details that
            // amountsUpiCannotTake checks.
            out.write("{\"account_number\":\"50100012345678\",\"branch_details\":{\"IFSC\":\"HDFC0000240\"}}".getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request; anything other than 200 fails before the UI
        // is started.
        assertEquals(200, post.getResponseCode());
        HomeSession.signIn(user);
        // the profile menu's money transfer sheet: its deposits tab adds money once the savings balance shows
        MainMenuActivity2 menu = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity2.class)).setup().get();
        RecyclerView rows = menu.findViewById(R.id.rvMenu);
        // HomeSession.text returns null until some view in the rows shows the given string, which
        // is why it can serve as a polling condition.
        until("the menu shows", () -> HomeSession.text(rows, menu.getString(R.string.money_transfer)) != null);
        // The tap goes to the text view's parent, so the whole menu row receives it.
        tap((View) HomeSession.text(rows, menu.getString(R.string.money_transfer)).getParent());
        // The money transfer sheet's tabs are child fragments, hence the flatMap over each
        // fragment's child manager.
        until("the savings balance shows", () -> menu.getSupportFragmentManager().getFragments().stream()
                .flatMap(sheet -> sheet.getChildFragmentManager().getFragments().stream())
                .anyMatch(tab -> tab instanceof DepositsFragment && tab.getView() != null && tab.getView().findViewById(R.id.txvFundAccount).isEnabled()));
        // The same search is repeated to fetch the button; get() throws if no DepositsFragment is
        // attached.
        View addMoney = menu.getSupportFragmentManager().getFragments().stream()
                .flatMap(sheet -> sheet.getChildFragmentManager().getFragments().stream())
                .filter(tab -> tab instanceof DepositsFragment).findFirst().get().getView().findViewById(R.id.txvFundAccount);
        scrollTo(addMoney);
        tap(addMoney);
        AccountFundingActivity funding = Screens.next(menu, AccountFundingActivity.class);
        // The extra confirms the funding screen was reached from the money transfer entry.
        assertEquals("money_transfer", funding.getIntent().getStringExtra("screenFrom"));
        return funding;
    }

    private static String text(android.app.Activity screen, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aCollectRequestToTheUsersUpiIdPaysIntoTheSavingsAccount() throws Exception {
        AccountFundingActivity funding = addMoney("9090000201");
        RecyclerView upiIds = funding.findViewById(R.id.recyclerUPIApps);
        // Exactly one row must show, holding the mobile followed by "@hdfcbank".
        until("the UPI ID of the HDFC account shows", () -> upiIds.getChildCount() == 1
                && HomeSession.text(upiIds, "9090000201@hdfcbank") != null);

        type(funding.findViewById(R.id.edit_text_enter_funding_amount), "5000");
        // Pay stays disabled until a valid amount is typed; amountsUpiCannotTake shows it disabled
        // for 0.
        until("pay is enabled", () -> funding.findViewById(R.id.btn_pay_now).isEnabled());
        scrollTo(funding.findViewById(R.id.btn_pay_now));
        tap(funding.findViewById(R.id.btn_pay_now));

        AccountFundingPaymentStatusActivity status = Screens.next(funding, AccountFundingPaymentStatusActivity.class);
        // The expected text is the your_upi_id string followed directly by the ID, with nothing
        // added between them.
        assertEquals(status.getString(R.string.your_upi_id) + "9090000201@hdfcbank", text(status, R.id.txv_your_upi_id));
        NewGenStatusOrderDetailsPaymentsActivity details = Screens.next(status, NewGenStatusOrderDetailsPaymentsActivity.class);
        // The first payment call made with this user's token is taken; the token is looked up
        // again by mobile number.
        StubBackend.Received paid = backend.received().stream().filter(r -> r.path.equals("v1/payment/upi_one_time_payment/")
                && r.token.equals(backend.userByMobile("9090000201").accessToken)).findFirst().get();
        assertEquals("9090000201@hdfcbank", paid.body.getAsJsonObject().get("vpa").getAsString());
        assertEquals("only_add_funds", paid.body.getAsJsonObject().get("order_sub_type").getAsString());
        // The order number is filled in after loading, so the wait ends once it starts with "UP".
        until("the payment's details show", () -> text(details, R.id.txvOrderNoValue).startsWith("UP"));
        assertEquals(details.getString(R.string.your_transaction_was_successful), text(details, R.id.txv_processing_error));
        // The 5000 typed in is shown with the rupee sign, a thousands separator and two decimals:
        // "₹5,000.00".
        assertEquals("\u20b95,000.00", text(details, R.id.txv_label_deposit_amount_value_funding));
        // The payer's UPI ID shows in txv_label_hold_amount_value, and the savings account's UPI
        // ID in txv_label_other_charges_value below.
        assertEquals("9090000201@hdfcbank", text(details, R.id.txv_label_hold_amount_value));
        assertEquals("sa.9090000201@ptnr", text(details, R.id.txv_label_other_charges_value));
    }

    @Test
    public void amountsUpiCannotTake() throws Exception {
        AccountFundingActivity funding = addMoney("9090000202");
        RecyclerView upiIds = funding.findViewById(R.id.recyclerUPIApps);
        until("the UPI ID shows", () -> upiIds.getChildCount() == 1);
        TextInputLayout amount = funding.findViewById(R.id.text_input_layout_enter_funding_amount);

        type(funding.findViewById(R.id.edit_text_enter_funding_amount), "0");
        // Typing "0" sets the error at once; String.valueOf turns a missing error into "null", so
        // the mismatch still reads clearly.
        assertEquals("Please enter valid amount", String.valueOf(amount.getError()));
        assertFalse(funding.findViewById(R.id.btn_pay_now).isEnabled());

        // more than UPI takes at a time: the account to send it to by bank transfer instead
        type(funding.findViewById(R.id.edit_text_enter_funding_amount), "150000");
        // Above the UPI limit the payment choice is GONE and the account details appear instead.
        // isShown also requires every ancestor to be visible.
        assertEquals(View.GONE, funding.findViewById(R.id.constraint_choose_payment).getVisibility());
        assertTrue(funding.findViewById(R.id.constraint_account_details).isShown());
        // The account details load later, so the wait is for the number posted in addMoney.
        until("the account shows", () -> text(funding, R.id.txv_label_account_number_value).equals("50100012345678"));
        assertEquals("HDFC0000240", text(funding, R.id.txv_label_ifsc_code_value));
    }

    @Test
    public void aTypedUpiIdIsKeptAndAUpiAppPaysIntoTheSavingsAccount() throws Exception {
        AccountFundingActivity funding = addMoney("9090000203");
        RecyclerView upiIds = funding.findViewById(R.id.recyclerUPIApps);
        until("the UPI ID shows", () -> upiIds.getChildCount() == 1);
        tap(funding.findViewById(R.id.txvAddNewBankUpi));
        // The bottom sheet is looked up right after the tap with no wait; get() throws if it is
        // not attached yet.
        View sheet = funding.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FilterBottomSheet).findFirst().get().getView();
        type(sheet.findViewById(R.id.editQuality), "asha.rao@icici");
        tap(sheet.findViewById(R.id.btnOkay));
        // The typed ID must join the list of UPI IDs on the funding screen.
        until("the typed UPI ID shows", () -> HomeSession.text(upiIds, "asha.rao@icici") != null);

        type(funding.findViewById(R.id.edit_text_enter_funding_amount), "5000");
        scrollTo(funding.findViewById(R.id.radioBankAccounts));
        // Choosing radioBankAccounts before paying makes pay start an app chooser instead of
        // sending a collect request.
        tap(funding.findViewById(R.id.radioBankAccounts));
        scrollTo(funding.findViewById(R.id.btn_pay_now));
        tap(funding.findViewById(R.id.btn_pay_now));
        until("a UPI app is asked to pay", () -> shadowOf(funding).peekNextStartedActivity() != null);
        // The started intent is a chooser, and the UPI payment intent it wraps sits under
        // EXTRA_INTENT.
        Intent pay = shadowOf(funding).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String payee = backend.partnerBank().customer("9090000203").accountNumber + "@" + backend.partnerBank().customer("9090000203").ifsc;
        assertTrue(pay.getDataString(), pay.getDataString().contains("&pa=" + payee + ".ifsc.npci&"));
    }

    @Test
    public void aUpiAppsSuccessIsCheckedWithTheBank() throws Exception {
        AccountFundingActivity funding = addMoney("9090000204");
        RecyclerView upiIds = funding.findViewById(R.id.recyclerUPIApps);
        until("the UPI ID shows", () -> upiIds.getChildCount() == 1);
        type(funding.findViewById(R.id.edit_text_enter_funding_amount), "5000");
        scrollTo(funding.findViewById(R.id.radioBankAccounts));
        tap(funding.findViewById(R.id.radioBankAccounts));
        scrollTo(funding.findViewById(R.id.btn_pay_now));
        tap(funding.findViewById(R.id.btn_pay_now));
        // This time the chooser is started for a result, so the UPI app's answer can be delivered
        // back to the screen.
        until("a UPI app is asked to pay", () -> shadowOf(funding).peekNextStartedActivityForResult() != null);
        Intent chooser = shadowOf(funding).getNextStartedActivityForResult().intent;
        // The tr query parameter of the wrapped payment URI is the order number used as the
        // transaction reference.
        String order = android.net.Uri.parse(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString()).getQueryParameter("tr");

        // the UPI app pays and answers as UPI apps do
        shadowOf(funding).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().putExtra("response",
                "txnId=YBL" + (7_000_000L + Long.parseLong(order.substring(2))) + "&responseCode=00&ApprovalRefNo=123456&Status=SUCCESS&txnRef=" + order));
        // The app's SUCCESS is not final on its own: the screen must ask the bank with a status
        // call whose order-number matches.
        until("the payment is checked with the bank", () -> backend.received().stream()
                .anyMatch(r -> r.path.equals("v2/payment/upi_payment_status/") && order.equals(r.query.get("order-number"))));
    }
}
