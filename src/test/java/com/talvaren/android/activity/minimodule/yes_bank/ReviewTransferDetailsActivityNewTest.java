/*
 * Tests the screen that sends rupees from the savings account to the US account, using the backend
 * and its partner bank. Tests open screens through the Screens rule and wait for the fees and the
 * balance. They tap transfer and pick up each started activity with screens.opened, passing
 * results back with receiveResult where a screen returns one. The review helper prepares a
 * bank-bound customer with a statement on file and an MPIN. Other tests build their customer
 * differently to reach the UPI top-up, statement upload and statement analyser paths. The After
 * method clears the token and the card-rate singleton's static state.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import static com.talvaren.android.activity.minimodule.Phone.nextScreen;
import static com.talvaren.android.activity.minimodule.Phone.signIn;
import static com.talvaren.android.activity.minimodule.Phone.tap;
import static com.talvaren.android.activity.minimodule.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvebex.CreateSrActivity;
import com.google.gson.JsonObject;
import com.pritavan.ypp.sdk.SdkScreens;
import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.Phone;
import com.talvaren.android.activity.new_easy_savings.NewAddViaUpiActivity;
import com.talvaren.android.activity.startup.yes_bank.BankStatementBottomSheet;
import com.talvaren.android.activity.startup.yes_bank.DraneniaUploadBankStatementActivity;
import com.talvaren.android.activity.startup.yes_bank.DraneniaWebViewActivity;
import com.talvaren.android.activity.startup.yes_bank.ManualUploadBottomSheet;
import com.talvaren.android.activity.startup.yes_bank.UploadBankStatementInfoActivity;
import com.talvaren.android.activity.startup.yes_bank.UploadBankStatementSheet;
import com.talvaren.android.common_for_app.manager.CardRateManager;
import com.talvaren.android.rest_utility.ApplicationData;

import app.consent.AuthenticationSheet;
import app.consent.DetailsBottomSheetDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.PartnerBankEndpoints;
import stubs.backend.StubBackend;

/**
 * Sending rupees from the savings account to the US account (LRS), as adding funds opens the review: the bank
 * confirms the customer is eligible, the customer confirms the request on the bank's screen with the MPIN, the
 * case is created and the result screen follows the transfer.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReviewTransferDetailsActivityNewTest {
    /**
     * Used as open(class, intent) to build a screen, and as opened(screen, class) to get the
     * screen of that class which the given one started.
     */
    @Rule
    public final Phone.Screens screens = new Phone.Screens();

    @BeforeClass
    public static void startBackend() throws Exception {
        PhoneHost.backend();
    }

    @After
    public void forgetTheSession() {
        PhoneHost.settle();
        ApplicationData.instance.saveOAuthToken("");
        // the review screen listens to the card-rate singleton: a later test's rate must not reach it
        org.robolectric.util.ReflectionHelpers.setStaticField(CardRateManager.class, "instance", null);
        // Reset together with the instance, so the next test starts with no rate request marked as
        // running.
        CardRateManager.isApiCallRunning = false;
    }

    /** A customer whose phone the bank bound, with an MPIN, reviewing a transfer of the rupees that adding funds asked for. */
    private ReviewTransferDetailsActivityNew review(String mobile, String rupees) throws Exception {
        // Unlike the other tests, this user is added without signIn, and the saved token is the
        // partner bank's customer token for that user.
        StubBackend.User me = PhoneHost.backend().addUser(mobile);
        me.pan = "ABCPE1234F";
        Phone.statementOnFile(me);
        ApplicationData.instance.saveOAuthToken(PhoneHost.bankCustomer(me));
        // This MPIN is the one the first test types on the bank's request screen.
        PhoneHost.backend().partnerBank().givenMpin(mobile, "246810");
        // as BuyingPowerAddFundsActivity opens it
        Intent intent = new Intent(ApplicationData.instance, ReviewTransferDetailsActivityNew.class)
                .putExtra("fromType", "money_transfer")
                .putExtra("totalDepositAmount", rupees)
                .putExtra("totalTransferAmount", rupees);
        ReviewTransferDetailsActivityNew review = screens.open(ReviewTransferDetailsActivityNew.class, intent);
        TextView balance = review.findViewById(R.id.tvYesBankBalanceValue);
        TextView toSend = review.findViewById(R.id.tvTransferAmountValue);
        // All three conditions must hold: both amounts formatted in rupees and the bottom card
        // shown. Only then have the fees and the balance arrived, and callers can tap.
        waitFor("the fees and the balance", () -> balance.getText().toString().startsWith("₹")
                && toSend.getText().toString().startsWith("₹") && review.findViewById(R.id.cvBottom).getVisibility() == View.VISIBLE);
        return review;
    }

    @Test
    public void theCustomerConfirmsWithTheMpinAndTheTransferIsOnItsWay() throws Exception {
        String mobile = "9121000101";
        ReviewTransferDetailsActivityNew review = review(mobile, "5000");
        PartnerBankEndpoints bank = PhoneHost.backend().partnerBank();
        // The balance is taken before the transfer, so the debit can be checked as a difference
        // afterwards.
        BigDecimal before = bank.balance(mobile);
        // what the review shows it will debit: the rupees with the charges and tax
        BigDecimal debit = new BigDecimal(((TextView) review.findViewById(R.id.tvTransferAmountValue)).getText().toString()
                .replace("₹", "").replace(",", ""));
        // the bank statement on file, which the review lists
        waitFor("the statement on file", () -> review.findViewById(R.id.mcViewStatement).getVisibility() == View.VISIBLE);
        // The statement sheet is opened to check that the file on record is listed, then closed so
        // that the transfer tap reaches the screen itself.
        tap(review.findViewById(R.id.clViewStatementChild));
        View statements = review.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BankStatementBottomSheet).findFirst().orElseThrow().requireView();
        RecyclerView files = statements.findViewById(R.id.recycler_bank_statement_other_info);
        // "statement.pdf" is the file the review helper put on record with statementOnFile.
        assertEquals("statement.pdf", ((TextView) files.getChildAt(0).findViewById(R.id.tvFileName)).getText().toString());
        tap(statements.findViewById(R.id.details_close_iv));
        tap(review.findViewById(R.id.btnTransfer));

        // The bank's request screen, with the transfer the eligibility check gave
        CreateSrActivity request = screens.opened(review, CreateSrActivity.class);
        // The MPIN typed here matches the one given to the bank in review, which lets the request
        // go through to case creation.
        SdkScreens.confirmRequest(request, "246810");
        // The name field shows the bank's customer id for this mobile.
        assertEquals("Customer " + bank.customer(mobile).customerId, ((TextView) request.findViewById(R.id.txtName)).getText().toString());

        // The case is created and the bank debits the transfer with its charges
        PaymentLRSResultActivity result = screens.opened(review, PaymentLRSResultActivity.class);
        // The balance must fall by exactly the amount the review showed, charges and tax included.
        // BigDecimal equals also compares scale, so the two values must have the same number of
        // decimals.
        assertEquals(before.subtract(debit), bank.balance(mobile));
        TextView title = result.findViewById(R.id.txvTitle);
        waitFor("the transfer's status", () -> title.getText().toString().equals(result.getString(R.string.transaction_submitted_successfully)));
        // The transaction id shown must be the order number passed to the result screen.
        assertEquals(result.getIntent().getStringExtra("orderNumber"), ((TextView) result.findViewById(R.id.txvTranscationId)).getText().toString());

        // and its details, from the transaction history link
        tap(result.findViewById(R.id.txvOrderHistory));
        LrsOrderDetailsActivity details = screens.opened(result, LrsOrderDetailsActivity.class);
        TextView deposit = details.findViewById(R.id.tvDepositAmountValue);
        // The deposit is the 5000 that was asked for, while the transfer amount is the debit with
        // two decimals and grouping. For example, a debit of 5118 would show as ₹5,118.00.
        waitFor("the transfer's details", () -> deposit.getText().toString().equals("₹5,000.00"));
        assertEquals("₹" + new java.text.DecimalFormat("#,##0.00").format(debit),
                ((TextView) details.findViewById(R.id.tvTransferAmountValue)).getText().toString());
    }

    /** The bank's request screen shows the rupees debited as a currency amount: the transfer with its charges. */
    @Test
    public void theRequestScreenShowsTheTotalDebitedInRupeesAndPaise() throws Exception {
        ReviewTransferDetailsActivityNew review = review("9121000106", "5000");
        tap(review.findViewById(R.id.btnTransfer));
        CreateSrActivity request = screens.opened(review, CreateSrActivity.class);
        // Waiting for the name means the eligibility answer has filled the request screen before
        // its amounts are read.
        Phone.waitFor("the customer's details", () -> ((TextView) request.findViewById(R.id.txtName)).getText().length() > 0);
        BigDecimal sent = new BigDecimal(((TextView) request.findViewById(R.id.txtAmountINR)).getText().toString());
        BigDecimal charges = new BigDecimal(((TextView) request.findViewById(R.id.txtCharges)).getText().toString());
        // setScale(2) with no rounding mode throws if the sum has more than two decimals, so the
        // test also requires the amounts to be in paise. For example, 5000 plus 118.5 gives
        // "5118.50".
        assertEquals(sent.add(charges).setScale(2).toPlainString(),
                ((TextView) request.findViewById(R.id.txtAmountDebited)).getText().toString());
    }

    @Test
    public void moreThanTheSavingsAccountHoldsIsRefused() throws Exception {
        // 300000 is more than the 250,000 savings balance, so the bank refuses the transfer.
        ReviewTransferDetailsActivityNew review = review("9121000102", "300000");
        // The token is kept so that this test's requests can be told apart in the shared log of
        // received requests.
        String token = ApplicationData.instance.getAccessToken();
        tap(review.findViewById(R.id.btnTransfer));
        waitFor("the bank's answer", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Your savings account balance of ₹250,000.00 is not enough"));
        // No case-creation request may have been sent with this customer's token.
        assertFalse(PhoneHost.backend().received().stream().anyMatch(r -> r.path.endsWith("v1/payment/lrs_create_case/")
                && token.equals(r.token)));
    }

    /**
     * Buying stocks for more than the savings account holds (as the buy screen opens the review): what it lacks is
     * first added to the account by UPI, and back on the review the balance holds it.
     */
    @Test
    public void aShortBalanceIsToppedUpByUpiFirst() throws Exception {
        StubBackend.User me = signIn("9121000103");
        PhoneHost.backend().partnerBank().linkedEarlier(me.mobile);
        Phone.paidInByUpi(me);
        // The device is bound directly, so no statement is set up through the review helper here.
        ApplicationData.instance.saveOAuthToken(PhoneHost.backend().partnerBank().bindDevice("5f29a260b91e15b1", "5f4a1e4a1786647ef", me.mobile));
        // The 260000 asked for is above the 251,000 balance, so the review shows the error and
        // computes what the account lacks.
        ReviewTransferDetailsActivityNew review = screens.open(ReviewTransferDetailsActivityNew.class,
                new Intent(ApplicationData.instance, ReviewTransferDetailsActivityNew.class)
                        .putExtra("fromType", "UPIPaymentStatusSuccess").putExtra("fundingAmount", 260000.0)
                        .putExtra("totalDepositAmount", "260000").putExtra("totalTransferAmount", "260000"));
        TextView balance = review.findViewById(R.id.tvYesBankBalanceValue);
        // isAccountKeyPresent and upiTransferAmount are read straight from the activity's fields
        // rather than from its views.
        waitFor("the balance and what it lacks", () -> review.isAccountKeyPresent && balance.getText().toString().equals("₹251,000.00")
                && review.findViewById(R.id.tvError).getVisibility() == View.VISIBLE);
        // what the account lacks for the transfer (with its charges, once the fees are known)
        double lacking = review.upiTransferAmount;

        tap(review.findViewById(R.id.btnTransfer));
        // toUpi is kept because receiveResult later needs the exact intent the review started.
        Intent toUpi = nextScreen(review);
        NewAddViaUpiActivity upi = screens.open(NewAddViaUpiActivity.class, toUpi);
        RecyclerView ids = upi.findViewById(R.id.rvUPIType);
        // At least two UPI ids must be listed, because the second one is chosen.
        waitFor("the UPI ids", () -> ids.getChildCount() > 1);
        tap(ids.getChildAt(1).findViewById(R.id.cardMain));
        tap(upi.findViewById(R.id.btnPayNow));
        PaymentUpiStatusActivity status = screens.opened(upi, PaymentUpiStatusActivity.class);
        PaymentUpiResultActivity result = screens.opened(status, PaymentUpiResultActivity.class);
        assertEquals(result.getString(R.string.payment_successful_upi), ((TextView) result.findViewById(R.id.txvTitle)).getText().toString());
        // The one-time UPI payment must ask for exactly the amount the review computed as lacking.
        assertEquals(lacking, Phone.lastReceived("POST", "v1/payment/upi_one_time_payment/").body.getAsJsonObject().get("amount").getAsDouble(), 0.001);
        tap(result.findViewById(R.id.btnGoTo));
        // the result screen's answer goes back to the review, past the screens that forwarded it
        shadowOf(review).receiveResult(toUpi, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());

        // The new balance is 251,000 plus what was added. For example, a lack of 9,118.50 would
        // give ₹260,118.50.
        String topped = "₹" + new java.text.DecimalFormat("#,##0.00").format(251000 + lacking);
        waitFor("the balance with what was added", () -> balance.getText().toString().equals(topped));
    }

    /** With no bank statement on file the review asks for one first; once it is uploaded the transfer can go. */
    @Test
    public void aTransferAsksForTheBankStatementFirst() throws Exception {
        StubBackend.User me = signIn("9121000104");
        // Nothing puts a statement on record for this customer, so the transfer button asks for an
        // upload first.
        ApplicationData.instance.saveOAuthToken(PhoneHost.backend().partnerBank().bindDevice("5f29a260b91e15b1", "5f4a1e4a1786647ef", me.mobile));
        ReviewTransferDetailsActivityNew review = screens.open(ReviewTransferDetailsActivityNew.class,
                new Intent(ApplicationData.instance, ReviewTransferDetailsActivityNew.class)
                        .putExtra("fromType", "money_transfer").putExtra("totalDepositAmount", "5000").putExtra("totalTransferAmount", "5000"));
        TextView button = review.findViewById(R.id.btnTransfer);
        waitFor("the ask for a statement", () -> button.getText().toString().equals(review.getString(R.string.upload_bank_statement_to_transfer)));

        tap(button);
        UploadBankStatementSheet sheet = (UploadBankStatementSheet) review.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UploadBankStatementSheet).findFirst().orElseThrow();
        RecyclerView notes = sheet.requireView().findViewById(R.id.recycler_bank_statement_other_info);
        // Four notes on what the statement must hold are listed, and the second one is checked
        // against its string.
        waitFor("what the statement must hold", () -> notes.getChildCount() == 4);
        assertEquals(review.getString(R.string.bank_statement_description_four), ((TextView) notes.getChildAt(1)
                .findViewById(R.id.txv_bank_statement_other_info_description)).getText().toString());
        tap(sheet.requireView().findViewById(R.id.btn_upload_bank_statement));
        // A minimal PDF is written to the cache before the picker result is delivered, so the
        // upload finds a real file.
        File statement = new File(review.getCacheDir(), "statement.pdf");
        Files.write(statement.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.ISO_8859_1));
        Intent picker = shadowOf(review).getNextStartedActivityForResult().intent;
        // The picker's answer is passed back with the file's URI, as if the person had chosen it.
        shadowOf(review).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(statement)));

        // After the upload the button changes from the upload prompt to the transfer with its
        // rupee amount.
        waitFor("the transfer", () -> button.getText().toString().startsWith(review.getString(R.string.transfer) + " ₹"));
        assertEquals(View.VISIBLE, review.findViewById(R.id.mcViewStatement).getVisibility());
        // The backend now holds the statement under the uploaded file's name.
        assertEquals("statement.pdf", Phone.call(me, "GET", "v2/bank_statement/retrieve/", null)
                .getAsJsonObject("bank_statement_details").get("file_name").getAsString());
    }

    /**
     * A person with a bank account on file is offered the statement analyser instead: they pick their bank, share
     * the statement from its net banking, and the review goes on to the transfer.
     */
    @Test
    public void withABankOnFileTheStatementAnalyserFetchesTheStatement() throws Exception {
        StubBackend.User me = signIn("9121000105");
        JsonObject bank = new JsonObject();
        bank.addProperty("account_number", "50100012345679");
        JsonObject branch = new JsonObject();
        branch.addProperty("IFSC", "HDFC0000240");
        bank.add("branch_details", branch);
        // In the previous test, with no bank account on file, the transfer tap opened the upload
        // sheet. Here the added account leads to the analyser, and the config is reloaded so the
        // app sees that account.
        Phone.call(me, "POST", "v2/add_bank_account/", bank);
        Phone.reloadUserConfig();
        ApplicationData.instance.saveOAuthToken(PhoneHost.backend().partnerBank().bindDevice("5f29a260b91e15b1", "5f393288e7ba118d3", me.mobile));
        ReviewTransferDetailsActivityNew review = screens.open(ReviewTransferDetailsActivityNew.class,
                new Intent(ApplicationData.instance, ReviewTransferDetailsActivityNew.class)
                        .putExtra("fromType", "money_transfer").putExtra("totalDepositAmount", "5000").putExtra("totalTransferAmount", "5000"));
        TextView button = review.findViewById(R.id.btnTransfer);
        waitFor("the ask for a statement", () -> button.getText().toString().equals(review.getString(R.string.upload_bank_statement_to_transfer)));

        tap(button);
        // analyser is kept so that the web page's result can later be passed to the review under
        // this same intent.
        Intent analyser = shadowOf(review).getNextStartedActivityForResult().intent;
        UploadBankStatementInfoActivity info = screens.open(UploadBankStatementInfoActivity.class, analyser);
        tap(info.findViewById(R.id.btnSelectBank));
        DraneniaUploadBankStatementActivity banks = screens.opened(info, DraneniaUploadBankStatementActivity.class);
        RecyclerView popular = banks.findViewById(R.id.rvBankList);
        waitFor("the popular banks", () -> HomeSession.text(popular, "HDFC Bank") != null);
        // The tap goes to the text's parent, the row view that takes the click.
        tap((View) HomeSession.text(popular, "HDFC Bank").getParent());
        waitFor("the bank's sheet", () -> banks.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ManualUploadBottomSheet && f.getView() != null));
        ManualUploadBottomSheet sheet = (ManualUploadBottomSheet) banks.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ManualUploadBottomSheet).findFirst().get();
        tap(sheet.requireView().findViewById(R.id.cardUploadViaNetBanking));
        DraneniaWebViewActivity page = screens.opened(banks, DraneniaWebViewActivity.class);
        WebView web = page.findViewById(R.id.webView);
        // The share address is built from the page the web view last loaded, and it is fetched
        // once to check that it answers 200.
        String shared = shadowOf(web).getLastLoadedUrl() + "/share/true";
        assertEquals(200, ((HttpURLConnection) new URL(shared).openConnection()).getResponseCode());
        web.loadUrl(shared);
        // Robolectric's WebView does not run a real page load, so the client's onLoadResource is
        // called by hand for the screen to react to the share address and finish.
        shadowOf(web).getWebViewClient().onLoadResource(web, shared);
        waitFor("the analyser's answer", page::isFinishing);

        // The page's result goes straight to the review under the analyser intent, passing over
        // the info and bank list screens in between.
        shadowOf(review).receiveResult(analyser, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        waitFor("the transfer", () -> button.getText().toString().startsWith(review.getString(R.string.transfer) + " ₹"));
        assertEquals(View.VISIBLE, review.findViewById(R.id.mcViewStatement).getVisibility());
        // The link request names the bank that was picked by its id.
        assertEquals("HDFC", Phone.lastReceived("POST", "v2/bank_statement/generate_link/").body.getAsJsonObject().get("bank_id").getAsString());
    }
}
