package com.talvaren.android.activity.startup.yes_bank;

import static com.talvaren.android.activity.startup.Screens.tap;
import static com.talvaren.android.activity.startup.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.startup.Screens;
import com.talvaren.android.activity.startup.yes_consent.YesBankWebViewActivity;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefKeys;
import prefs.PrefsUtil;
import stubs.backend.StubBackend;

/**
 * Sending rupees to the US account, from the review screen the add-funds sheet opens: the fees and the savings
 * balance show, confirming opens the bank's service request and, once the bank has it, the transfer's status
 * (initiated, the dollars on their way to the US account).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeesDetailsActivityTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    private StubBackend.User user;

    /** A signed-in user whose phone the bank's SDK registered (its device token kept), reviewing a transfer of the amount. */
    private FeesDetailsActivity review(String mobile, String rupees) {
        user = backend.addUser(mobile);
        ApplicationData.instance.saveAuthTokens(user.accessToken, user.refreshToken);
        PrefsUtil.putPref(ApplicationData.instance, true, PrefKeys.IS_LOGGED_IN);
        ApplicationData.instance.saveOAuthToken("device-token-" + mobile);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeesDetailsActivity.class)
                .putExtra("fromType", "UPIPaymentStatusSuccess")
                .putExtra("totalTransferAmount", rupees)
                .putExtra("totalDepositAmount", rupees);
        return Robolectric.buildActivity(FeesDetailsActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aConfirmedTransferGoesToTheBank() throws Exception {
        FeesDetailsActivity fees = review("9090000041", "50000.0");
        // 50,000 + SWIFT 500 + GST 90 on it + GST 90 on the conversion (1% of 50,000 at 18%); no tax under 7 lakh
        until("the fees show", () -> text(fees, R.id.txnTransferAmount).equals("\u20b950,680.00"));
        until("the savings balance shows", () -> text(fees, R.id.txv_yes_bank_available_balance_value).equals("\u20b9250,000"));

        tap(fees.findViewById(R.id.btnConfirm));
        until("the bank's page opens", () -> shadowOf(fees).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(fees).getNextStartedActivityForResult().intent;
        assertEquals(YesBankWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("create_sr_flow", page.getStringExtra("from"));
        String orderNumber = page.getStringExtra("orderNumber");

        // The bank's page for the request loads; the app asks the backend where the request stands.
        YesBankWebViewActivity bank = Robolectric.buildActivity(YesBankWebViewActivity.class, page).setup().get();
        WebView web = bank.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onLoadResource(web, page.getStringExtra("redirectUrl"));
        until("the bank has the request", bank::isFinishing);
        assertEquals(30, shadowOf(bank).getResultCode());

        shadowOf(fees).receiveResult(page, 30, shadowOf(bank).getResultIntent());
        MoneyTransferApprovedActivity approved = Screens.next(fees, MoneyTransferApprovedActivity.class);
        until("the transfer's status shows", () -> text(approved, R.id.txv_transaction_ref_id_value).equals(orderNumber));
        until("it is on its way", () -> text(approved, R.id.txv_label_transfer_approved).equals(approved.getString(R.string.remittance_pending_label_one)));
        double dollars = backend.received().stream().filter(r -> r.path.equals("v2/payment/create_sr/")).reduce((a, b) -> b).get()
                .body.getAsJsonObject().getAsJsonObject("remittance_object").get("amount_in_usd").getAsDouble();
        assertEquals(dollars, user.cashInTransitUsd, 0.001);

        // Its details: the amount sent and where it stands.
        tap(approved.findViewById(R.id.btn_go_to_dashboard));
        NewGenStatusOrderDetailsPaymentsActivity details = Screens.next(approved, NewGenStatusOrderDetailsPaymentsActivity.class);
        until("the transfer's details show", () -> text(details, R.id.txvOrderNoValue).equals(orderNumber));
        assertEquals("\u20b950,680.00", text(details, R.id.txv_label_transfer_amount_value));
        assertEquals(details.getString(R.string.your_transection_is_processing), text(details, R.id.txv_processing_error));
    }

    @Test
    public void aTransferPastTheBalanceShowsTheBanksMessage() throws Exception {
        FeesDetailsActivity fees = review("9090000042", "300000.0");
        until("the fees show", () -> !text(fees, R.id.txnTransferAmount).isEmpty() && text(fees, R.id.txnTransferAmount).startsWith("\u20b9"));
        tap(fees.findViewById(R.id.btnConfirm));
        until("the bank turns it down", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Your savings account balance"));
        assertEquals(null, shadowOf(fees).peekNextStartedActivityForResult());
    }
}
