/*
 * Robolectric tests run the review screen for a rupee transfer to the US account against a
 * StubBackend that the whole class shares, with the main looper paused so each step waits on an
 * `until` condition. `review` signs a fresh user in and launches FeesDetailsActivity with the
 * amount. The helpers walk the flow screen by screen: each intent the shadow records as started is
 * built into the next activity, and that activity's result is handed back with `receiveResult`.
 * The fields `user`, `fees`, `analyser` and `analyserScreen` are set only by these helpers, so a
 * test must call one before reading them.
 */
package com.talvaren.android.activity.startup.yes_bank;

import static com.talvaren.android.PhoneHost.scrollTo;
import static com.talvaren.android.PhoneHost.tap;
import static com.talvaren.android.activity.startup.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.startup.Screens;
import com.talvaren.android.activity.startup.yes_consent.YesBankWebViewActivity;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.IntSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StubBackend;

/**
 * Sending rupees to the US account, from the review screen the add-funds sheet opens: the fees and the savings
 * balance show, confirming opens the bank's service request and, once the bank has it, the transfer's status
 * (initiated, the dollars on their way to the US account).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeesDetailsActivityTest {
    /**
     * Kept for the whole class; every test adds its own user under a different mobile number, so
     * no two tests share an account.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /**
     * With both annotations the reset runs on each side of every test, so each test starts and
     * leaves with a new process state from PhoneHost.
     */
    @Before
    @After
    public void newProcess() {
        PhoneHost.newProcess();
    }

    /**
     * Set by `review` before sign-in; tests read it afterwards to change or check the account's
     * state (cashInTransitUsd, usAccountOpen, accessToken).
     */
    private StubBackend.User user;

    /** A signed-in user whose phone the bank's SDK registered (its device token kept), reviewing a transfer of the amount. */
    private FeesDetailsActivity review(String mobile, String rupees) throws Exception {
        // Each call adds a new backend user for the given mobile number, then reviews as that
        // user.
        return review(backend.addUser(mobile), rupees);
    }

    private FeesDetailsActivity review(StubBackend.User who, String rupees) throws Exception {
        user = who;
        HomeSession.signIn(user);
        // The token is built from the mobile number, so each user's saved token differs from every
        // other user's.
        ApplicationData.instance.saveOAuthToken("device-token-" + who.mobile);
        // The transfer and deposit extras carry the same string; the retry path later expects
        // "50000.0" back in totalDepositAmount.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeesDetailsActivity.class)
                .putExtra("fromType", "UPIPaymentStatusSuccess")
                .putExtra("totalTransferAmount", rupees)
                .putExtra("totalDepositAmount", rupees);
        // `setup()` takes the activity through create, start and resume, so its first requests are
        // queued before the test's first wait.
        return Robolectric.buildActivity(FeesDetailsActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity screen, int id) {
        // Casts without checking, so an id that is not a TextView fails here with a
        // ClassCastException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks the file as the bank statement, from the upload sheet the review's upload link opens. */
    private static void uploadStatement(FeesDetailsActivity fees, String name, String content) throws Exception {
        // The file goes in the app's cache directory so `Uri.fromFile` gives a path the screen can
        // read. ISO_8859_1 writes each character as one byte.
        File file = new File(fees.getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
        scrollTo(fees.findViewById(R.id.txv_upload_bank_statement_label));
        tap(fees.findViewById(R.id.txv_upload_bank_statement_label));
        // Showing the sheet does not finish at once while the looper is paused, so the helper
        // waits until the fragment has a view before tapping into it.
        until("the upload sheet opens", () -> fees.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof UploadBankStatementSheet && f.getView() != null));
        UploadBankStatementSheet sheet = (UploadBankStatementSheet) fees.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UploadBankStatementSheet).findFirst().get();
        tap(sheet.requireView().findViewById(R.id.btn_upload_bank_statement));
        // `getNextStartedActivityForResult` removes the intent it returns; it must be the picker,
        // asking for PDFs only.
        Intent picker = shadowOf(fees).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("application/pdf", picker.getType());
        // Handing the same intent back lets the shadow match the request code, so the screen
        // receives the file URI as if the user had picked it.
        shadowOf(fees).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void aConfirmedTransferGoesToTheBank() throws Exception {
        FeesDetailsActivity fees = review("9090000041", "50000.0");
        // 50,000 + SWIFT 500 + GST 90 on it + GST 90 on the conversion (1% of 50,000 at 18%); no tax under 7 lakh
        until("the fees show", () -> text(fees, R.id.txnTransferAmount).equals("\u20b950,680.00"));
        // 250,000 is the balance these users are given; the 300,000 transfer in the last test goes
        // past it.
        until("the savings balance shows", () -> text(fees, R.id.txv_yes_bank_available_balance_value).equals("\u20b9250,000"));
        // Confirm stays disabled until a statement is on file, so the transfer below has to go
        // through `confirmAtTheBank`.
        assertFalse("no transfer before a bank statement is on file", fees.findViewById(R.id.btnConfirm).isEnabled());

        MoneyTransferApprovedActivity approved = confirmAtTheBank(fees);
        String orderNumber = approved.getIntent().getStringExtra("orderNumber");
        until("the transfer's status shows", () -> text(approved, R.id.txv_transaction_ref_id_value).equals(orderNumber));
        until("it is on its way", () -> text(approved, R.id.txv_label_transfer_approved).equals(approved.getString(R.string.remittance_pending_label_one)));
        // `reduce((a, b) -> b)` keeps the last create_sr request, whose amount_in_usd must equal
        // the dollars now in transit for the user.
        double dollars = backend.received().stream().filter(r -> r.path.equals("v2/payment/create_sr/")).reduce((a, b) -> b).get()
                .body.getAsJsonObject().getAsJsonObject("remittance_object").get("amount_in_usd").getAsDouble();
        assertEquals(dollars, user.cashInTransitUsd, 0.001);

        // Its details: the amount sent and where it stands.
        scrollTo(approved.findViewById(R.id.btn_go_to_dashboard));
        tap(approved.findViewById(R.id.btn_go_to_dashboard));
        NewGenStatusOrderDetailsPaymentsActivity details = Screens.next(approved, NewGenStatusOrderDetailsPaymentsActivity.class);
        until("the transfer's details show", () -> text(details, R.id.txvOrderNoValue).equals(orderNumber));
        // The details show the same total as the review, fees included (50,680, not 50,000).
        assertEquals("\u20b950,680.00", text(details, R.id.txv_label_transfer_amount_value));
        assertEquals(details.getString(R.string.your_transection_is_processing), text(details, R.id.txv_processing_error));
    }

    /** Uploads a statement, confirms the transfer and approves it on the bank's page: the approved screen follows. */
    private static MoneyTransferApprovedActivity confirmAtTheBank(FeesDetailsActivity fees) throws Exception {
        // The content is a minimal file that starts with the %PDF header; a plain-text file is
        // refused in another test.
        uploadStatement(fees, "statement.pdf", "%PDF-1.4\n1 0 obj << >> endobj\n%%EOF\n");
        until("the statement is taken", () -> fees.findViewById(R.id.btnConfirm).isEnabled());
        assertEquals(fees.getString(R.string.view_statement), text(fees, R.id.txv_pdf_file_name));
        // Both the button and the stored user config are awaited, so the confirm tap below finds
        // the statement on file in each.
        until("the user config holds it", () -> ApplicationData.instance.getUserConfigResponse() != null
                && ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().isStatementUploaded());
        scrollTo(fees.findViewById(R.id.btnConfirm));
        tap(fees.findViewById(R.id.btnConfirm));
        // `peek` leaves the intent in place; the `get` call on the next line then takes it.
        until("the bank's page opens", () -> shadowOf(fees).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(fees).getNextStartedActivityForResult().intent;
        assertEquals(YesBankWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The "from" extra tells the bank page which flow opened it.
        assertEquals("create_sr_flow", page.getStringExtra("from"));

        // The bank's page for the request loads; the app asks the backend where the request stands.
        YesBankWebViewActivity bank = Robolectric.buildActivity(YesBankWebViewActivity.class, page).setup().get();
        WebView web = bank.findViewById(R.id.webView);
        // Reports the redirect URL as a resource the page's client loaded, which is what makes the
        // screen ask the backend about the request.
        shadowOf(web).getWebViewClient().onLoadResource(web, page.getStringExtra("redirectUrl"));
        until("the bank has the request", bank::isFinishing);
        // The bank screen finishes with result code 30.
        assertEquals(30, shadowOf(bank).getResultCode());

        // The code and intent are passed on unchanged, so the review reacts as if the bank screen
        // had returned on its own.
        shadowOf(fees).receiveResult(page, 30, shadowOf(bank).getResultIntent());
        MoneyTransferApprovedActivity approved = Screens.next(fees, MoneyTransferApprovedActivity.class);
        // The order number travels from the bank page's intent to the approved screen.
        assertEquals(page.getStringExtra("orderNumber"), approved.getIntent().getStringExtra("orderNumber"));
        return approved;
    }

    @Test
    public void aTransferTheUsAccountCannotTakeComesBack() throws Exception {
        FeesDetailsActivity fees = review("9090000045", "50000.0");
        // The US account is closed after the review opens but before confirming, so the request
        // reaches the bank and only the transfer fails.
        user.usAccountOpen = false;
        until("the fees show", () -> text(fees, R.id.txnTransferAmount).equals("\u20b950,680.00"));
        MoneyTransferApprovedActivity approved = confirmAtTheBank(fees);
        String orderNumber = approved.getIntent().getStringExtra("orderNumber");

        // The approved screen moves on to the payment error by itself, with no tap.
        ErrorInPaymentsActivity error = Screens.next(approved, ErrorInPaymentsActivity.class);
        assertEquals(orderNumber, text(error, R.id.txvOrderNoValue));
        // The message quotes the 50,000 transferred, not the 50,680 total with fees.
        assertEquals("Your remittance request of \u20b950,000 could not be processed successfully.", text(error, R.id.txv_error_message));
        // Nothing is left in transit once the transfer has failed.
        assertEquals(0, user.cashInTransitUsd, 0.001);

        // Trying again reviews the same amount, with the rupees back in the savings account.
        tap(error.findViewById(R.id.btn_retry_remittance));
        FeesDetailsActivity again = Screens.next(error, FeesDetailsActivity.class);
        // The retry screen's intent carries the original deposit amount string.
        assertEquals("50000.0", again.getIntent().getStringExtra("totalDepositAmount"));
        until("the whole balance shows", () -> text(again, R.id.txv_yes_bank_available_balance_value).equals("\u20b9250,000"));
    }

    /** The review that asked the statement analyser, and how it asked (the intent its result answers). */
    private FeesDetailsActivity fees;
    private Intent analyser;
    /**
     * The controller is kept so a test can drive the analyser screen through pause, stop and
     * destroy after it finishes.
     */
    private ActivityController<DraneniaWebViewActivity> analyserScreen;

    /**
     * A user with an HDFC account on file reviews a transfer, and opens the statement analyser's page for that bank's
     * net banking from the review's upload link.
     */
    private DraneniaWebViewActivity analyserPage(String mobile) throws Exception {
        StubBackend.User who = backend.addUser(mobile);
        // Posting the HDFC account straight to the backend, with the user's own access token, puts
        // it on file before the review opens.
        HttpURLConnection post = (HttpURLConnection) new URL(backend.url() + "v2/add_bank_account/").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("access-token", who.accessToken);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write("{\"account_number\":\"50100012345678\",\"branch_details\":{\"IFSC\":\"HDFC0000240\"}}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
        fees = review(who, "50000.0");
        // Any rupee total is enough here; only the 50,000 case checks the exact figure.
        until("the fees show", () -> text(fees, R.id.txnTransferAmount).startsWith("\u20b9"));

        scrollTo(fees.findViewById(R.id.txv_upload_bank_statement_label));
        tap(fees.findViewById(R.id.txv_upload_bank_statement_label));
        // Here the upload link starts UploadBankStatementInfoActivity for a result, not the sheet
        // `uploadStatement` waits for; this user differs from those only by the HDFC account
        // posted above.
        analyser = shadowOf(fees).getNextStartedActivityForResult().intent;
        UploadBankStatementInfoActivity info = Robolectric.buildActivity(UploadBankStatementInfoActivity.class, analyser).setup().get();
        tap(info.findViewById(R.id.btnSelectBank));
        DraneniaUploadBankStatementActivity banks = Screens.next(info, DraneniaUploadBankStatementActivity.class);
        RecyclerView popular = banks.findViewById(R.id.rvBankList);
        // Four popular banks are expected before the list is tapped.
        until("the popular banks show", () -> popular.getChildCount() == 4);
        // The tap goes to the parent of the "HDFC Bank" label, the row that takes the click.
        tap((View) HomeSession.text(popular, "HDFC Bank").getParent());
        until("the bank's sheet shows", () -> banks.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ManualUploadBottomSheet && f.getView() != null));
        ManualUploadBottomSheet sheet = (ManualUploadBottomSheet) banks.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ManualUploadBottomSheet).findFirst().get();
        tap(sheet.requireView().findViewById(R.id.cardUploadViaNetBanking));
        until("the analyser's page opens", () -> shadowOf(banks).peekNextStartedActivity() != null);
        // The analyser page is built from the intent the bank list started, so it carries what
        // that screen chose.
        analyserScreen = Robolectric.buildActivity(DraneniaWebViewActivity.class, shadowOf(banks).getNextStartedActivity()).setup();
        DraneniaWebViewActivity page = analyserScreen.get();
        // Reads the last generate_link request; it has to ask for net banking at HDFC.
        JsonObject asked = backend.received().stream().filter(r -> r.path.equals("v2/bank_statement/generate_link/")).reduce((a, b) -> b).get().body.getAsJsonObject();
        assertEquals("net-banking", asked.get("type").getAsString());
        assertEquals("HDFC", asked.get("bank_id").getAsString());
        return page;
    }

    /** The person answers on the analyser's page, which then shows its /true or /false address; the page's screen closes. */
    private static void answer(DraneniaWebViewActivity page, boolean share) throws Exception {
        WebView web = page.findViewById(R.id.webView);
        // The answer address is the page's last loaded URL plus "/share/" and true or false. It is
        // requested over HTTP first, so the backend holds the answer before the page shows it.
        String answered = shadowOf(web).getLastLoadedUrl() + "/share/" + share;
        assertEquals(200, ((HttpURLConnection) new URL(answered).openConnection()).getResponseCode());
        pageShows(web, answered);
        // The screen closes once it has read the answer from the address.
        until("the analyser answers", page::isFinishing);
    }

    /** The analyser's page goes on to the address (the screen watches for its /true or /false). */
    private static void pageShows(WebView web, String address) {
        // Loads the address, then calls the client's onLoadResource with it directly, so the
        // screen's watcher sees the address.
        web.loadUrl(address);
        shadowOf(web).getWebViewClient().onLoadResource(web, address);
    }

    @Test
    public void theStatementAnalyserFetchesTheStatementFromTheBank() throws Exception {
        DraneniaWebViewActivity page = analyserPage("9090000046");
        answer(page, true);
        // Sharing ends the analyser screen with RESULT_OK.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(page).getResultCode());

        // Handing the result to the review enables Confirm and shows the statement panel.
        shadowOf(fees).receiveResult(analyser, android.app.Activity.RESULT_OK, shadowOf(page).getResultIntent());
        until("the transfer can go ahead", () -> fees.findViewById(R.id.btnConfirm).isEnabled());
        assertEquals(View.VISIBLE, fees.findViewById(R.id.constraint_pdf_success).getVisibility());
    }

    @Test
    public void aStatementNotSharedShowsTheAnalysersError() throws Exception {
        DraneniaWebViewActivity page = analyserPage("9090000047");
        answer(page, false);
        // Refusing to share ends the analyser screen with RESULT_CANCELED.
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(page).getResultCode());

        shadowOf(fees).receiveResult(analyser, android.app.Activity.RESULT_CANCELED, shadowOf(page).getResultIntent());
        // On a cancelled result the review opens DraneniaErrorActivity, and the transfer stays
        // blocked.
        Intent shown = shadowOf(fees).getNextStartedActivityForResult().intent;
        DraneniaErrorActivity error = Robolectric.buildActivity(DraneniaErrorActivity.class, shown).setup().get();
        assertEquals(error.getString(R.string.retry_exceeded_desc), text(error, R.id.txvSubTitle));
        assertFalse(fees.findViewById(R.id.btnConfirm).isEnabled());
    }

    @Test
    public void leavingTheAnalyserWhileItWorksStopsAskingWhereTheStatementStands() throws Exception {
        DraneniaWebViewActivity page = analyserPage("9090000050");
        // the page goes on to its /true address before the analyser has the statement: in progress, to be asked again
        WebView web = page.findViewById(R.id.webView);
        // No HTTP answer is sent first, unlike `answer`, which is why the analyser still reports
        // the statement as in progress.
        pageShows(web, shadowOf(web).getLastLoadedUrl() + "/share/true");
        // Counts only statement_status requests carrying this user's token, so requests made for
        // other users are not counted.
        IntSupplier asked = () -> (int) backend.received().stream()
                .filter(r -> r.path.equals("v3/bank_statement/statement_status/") && r.token.equals(user.accessToken)).count();
        // Waits for the first status request, so the screen is polling before the user leaves.
        until("the analyser is asked", () -> asked.getAsInt() == 1);

        // back (through the page's history, then the screen's), the person confirms leaving, and the screen is gone
        for (int i = 0; i < 2; i++) {
            page.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        until("the confirmation shows", () -> page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FilterBottomSheet && f.getView() != null));
        tap(page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FilterBottomSheet).findFirst().get()
                .requireView().findViewById(R.id.btnOkay));
        // Tapping Okay on the confirmation finishes the screen.
        assertTrue(page.isFinishing());
        // The controller runs the rest of the lifecycle, as the system would after finish.
        analyserScreen.pause().stop().destroy();
        int before = asked.getAsInt();
        // 30 seconds of paused-looper time would run any request still scheduled; the count taken
        // before must not change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        PhoneHost.settle();
        assertEquals("no one asks for the closed screen", before, asked.getAsInt());
    }

    @Test
    public void aStatusCheckThatFailsClosesTheAnalyserOnce() throws Exception {
        DraneniaWebViewActivity page = analyserPage("9090000052");
        // The toast count so far is the baseline; exactly one more toast means the failure was
        // reported once.
        int toasts = ShadowToast.shownToastCount();
        // the phone loses its network as the page answers: the status check fails, and the screen says so and closes
        backend.offline(true);
        try {
            WebView web = page.findViewById(R.id.webView);
            pageShows(web, shadowOf(web).getLastLoadedUrl() + "/share/true");
            until("the screen closes", page::isFinishing);
        } finally {
            backend.offline(false);
        }
        PhoneHost.settle();
        // Exactly one toast more than the baseline: the failure closed the screen once, not once
        // per status check.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void aStatementThatIsNoPdfIsRefused() throws Exception {
        FeesDetailsActivity fees = review("9090000043", "50000.0");
        until("the fees show", () -> text(fees, R.id.txnTransferAmount).startsWith("\u20b9"));
        // A .txt file with plain text is uploaded; the backend refuses it with the toast's reason.
        uploadStatement(fees, "statement.txt", "Opening balance 1,00,000");
        until("the backend's reason shows", () -> "Please upload your bank statement as a PDF file.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(fees.findViewById(R.id.btnConfirm).isEnabled());
        // The success panel stays hidden after a refusal.
        assertEquals(View.GONE, fees.findViewById(R.id.constraint_pdf_success).getVisibility());
    }

    @Test
    public void aRefusedStatementCanBeFollowedByAnother() throws Exception {
        FeesDetailsActivity fees = review("9090000048", "50000.0");
        until("the fees show", () -> text(fees, R.id.txnTransferAmount).startsWith("\u20b9"));
        uploadStatement(fees, "statement.txt", "Opening balance 1,00,000");
        until("the backend's reason shows", () -> "Please upload your bank statement as a PDF file.".equals(ShadowToast.getTextOfLatestToast()));

        // The upload sheet stays open, no longer busy; its button takes the right file.
        UploadBankStatementSheet sheet = (UploadBankStatementSheet) fees.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UploadBankStatementSheet).findFirst().get();
        // The sheet's progress overlay has to be gone, or its button could not take the next file.
        assertEquals(View.GONE, sheet.requireView().findViewById(R.id.progress_overlay).getVisibility());
        File pdf = new File(fees.getCacheDir(), "statement.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4\n1 0 obj << >> endobj\n%%EOF\n".getBytes(StandardCharsets.ISO_8859_1));
        // The same sheet's button is used again without reopening it, and the PDF is then taken.
        tap(sheet.requireView().findViewById(R.id.btn_upload_bank_statement));
        Intent picker = shadowOf(fees).getNextStartedActivityForResult().intent;
        shadowOf(fees).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        until("the statement is taken", () -> fees.findViewById(R.id.btnConfirm).isEnabled());
    }

    @Test
    public void theBanksSheetKeepsItsBankWhenThePhoneIsTurned() throws Exception {
        HomeSession.signIn(backend.addUser("9090000049"));
        // The controller is kept because `recreate()` below goes through it.
        org.robolectric.android.controller.ActivityController<DraneniaUploadBankStatementActivity> screen = Robolectric.buildActivity(
                DraneniaUploadBankStatementActivity.class, new Intent(RuntimeEnvironment.getApplication(), DraneniaUploadBankStatementActivity.class)).setup();
        RecyclerView popular = screen.get().findViewById(R.id.rvBankList);
        until("the popular banks show", () -> popular.getChildCount() == 4);
        tap((View) HomeSession.text(popular, "HDFC Bank").getParent());
        until("the bank's sheet shows", () -> screen.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ManualUploadBottomSheet && f.getView() != null));
        // the phone is turned while the bank's sheet is open
        screen.recreate();
        // `recreate()` replaces the activity, so the new instance is fetched again.
        DraneniaUploadBankStatementActivity banks = screen.get();
        until("the sheet shows again", () -> banks.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ManualUploadBottomSheet && f.getView() != null));
        ManualUploadBottomSheet sheet = (ManualUploadBottomSheet) banks.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ManualUploadBottomSheet).findFirst().get();
        tap(sheet.requireView().findViewById(R.id.cardUploadViaNetBanking));
        Screens.next(banks, DraneniaWebViewActivity.class);
        // The generate_link request still names HDFC, so the chosen bank survived the recreation.
        JsonObject asked = backend.received().stream().filter(r -> r.path.equals("v2/bank_statement/generate_link/")).reduce((a, b) -> b).get().body.getAsJsonObject();
        assertEquals("HDFC", asked.get("bank_id").getAsString());
    }

    @Test
    public void theQuotedRateHoldsTenMinutes() throws Exception {
        FeesDetailsActivity fees = review("9090000044", "50000.0");
        until("the fees show", () -> text(fees, R.id.txnTransferAmount).startsWith("\u20b9"));
        // Ten minutes of paused-looper time pass and the review is still open, so the quote holds
        // for the full ten minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertFalse(fees.isFinishing());
        // One more second is enough for the review to close and open the time-out screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TimeOutErrorActivity timeOut = Screens.next(fees, TimeOutErrorActivity.class);
        assertTrue("the review closes", fees.isFinishing());
        assertEquals(timeOut.getString(R.string.request_time_out1), text(timeOut, R.id.txvTitle));
        tap(timeOut.findViewById(R.id.buttonRetry));
        // Retry only closes the time-out screen.
        assertTrue(timeOut.isFinishing());
    }

    @Test
    public void aTransferPastTheBalanceShowsTheBanksMessage() throws Exception {
        // 300,000 is more than the 250,000 balance the review shows.
        FeesDetailsActivity fees = review("9090000042", "300000.0");
        // `startsWith` already rules out an empty string, so the isEmpty check only states the
        // wait more plainly.
        until("the fees show", () -> !text(fees, R.id.txnTransferAmount).isEmpty() && text(fees, R.id.txnTransferAmount).startsWith("\u20b9"));
        scrollTo(fees.findViewById(R.id.btnConfirm));
        tap(fees.findViewById(R.id.btnConfirm));
        until("the bank turns it down", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Your savings account balance"));
        // Because the bank turned the transfer down, no bank page was started.
        assertEquals(null, shadowOf(fees).peekNextStartedActivityForResult());
    }
}
