package com.talvaren.android.activity.minimodule.yes_bank;

import static com.talvaren.android.activity.minimodule.Phone.tap;
import static com.talvaren.android.activity.minimodule.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melvebex.CreateSrActivity;
import com.pritavan.ypp.sdk.SdkScreens;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.Phone;
import com.talvaren.android.common_for_app.manager.CardRateManager;
import com.talvaren.android.rest_utility.ApplicationData;

import java.math.BigDecimal;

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
        CardRateManager.isApiCallRunning = false;
    }

    /** A customer whose phone the bank bound, with an MPIN, reviewing a transfer of the rupees that adding funds asked for. */
    private ReviewTransferDetailsActivityNew review(String mobile, String rupees) throws Exception {
        StubBackend.User me = PhoneHost.backend().addUser(mobile);
        ApplicationData.instance.saveOAuthToken(PhoneHost.bankCustomer(me));
        me.pan = "ABCPE1234F";
        PhoneHost.backend().partnerBank().givenMpin(mobile, "246810");
        // as BuyingPowerAddFundsActivity opens it
        Intent intent = new Intent(ApplicationData.instance, ReviewTransferDetailsActivityNew.class)
                .putExtra("fromType", "money_transfer")
                .putExtra("totalDepositAmount", rupees)
                .putExtra("totalTransferAmount", rupees);
        ReviewTransferDetailsActivityNew review = screens.open(ReviewTransferDetailsActivityNew.class, intent);
        TextView balance = review.findViewById(R.id.tvYesBankBalanceValue);
        TextView toSend = review.findViewById(R.id.tvTransferAmountValue);
        waitFor("the fees and the balance", () -> balance.getText().toString().startsWith("₹")
                && toSend.getText().toString().startsWith("₹") && review.findViewById(R.id.cvBottom).getVisibility() == View.VISIBLE);
        return review;
    }

    @Test
    public void theCustomerConfirmsWithTheMpinAndTheTransferIsOnItsWay() throws Exception {
        String mobile = "9121000101";
        ReviewTransferDetailsActivityNew review = review(mobile, "5000");
        PartnerBankEndpoints bank = PhoneHost.backend().partnerBank();
        BigDecimal before = bank.balance(mobile);
        // what the review shows it will debit: the rupees with the charges and tax
        BigDecimal debit = new BigDecimal(((TextView) review.findViewById(R.id.tvTransferAmountValue)).getText().toString()
                .replace("₹", "").replace(",", ""));
        tap(review.findViewById(R.id.btnTransfer));

        // The bank's request screen, with the transfer the eligibility check gave
        CreateSrActivity request = screens.opened(review, CreateSrActivity.class);
        SdkScreens.confirmRequest(request, "246810");
        assertEquals("Customer " + bank.customer(mobile).customerId, ((TextView) request.findViewById(R.id.txtName)).getText().toString());

        // The case is created and the bank debits the transfer with its charges
        PaymentLRSResultActivity result = screens.opened(review, PaymentLRSResultActivity.class);
        assertEquals(before.subtract(debit), bank.balance(mobile));
        TextView title = result.findViewById(R.id.txvTitle);
        waitFor("the transfer's status", () -> title.getText().toString().equals(result.getString(R.string.transaction_submitted_successfully)));
        assertEquals(result.getIntent().getStringExtra("orderNumber"), ((TextView) result.findViewById(R.id.txvTranscationId)).getText().toString());

        // and its details, from the transaction history link
        tap(result.findViewById(R.id.txvOrderHistory));
        LrsOrderDetailsActivity details = screens.opened(result, LrsOrderDetailsActivity.class);
        TextView deposit = details.findViewById(R.id.tvDepositAmountValue);
        waitFor("the transfer's details", () -> deposit.getText().toString().equals("₹5,000.00"));
        assertEquals("₹" + new java.text.DecimalFormat("#,##0.00").format(debit),
                ((TextView) details.findViewById(R.id.tvTransferAmountValue)).getText().toString());
    }

    @Test
    public void moreThanTheSavingsAccountHoldsIsRefused() throws Exception {
        ReviewTransferDetailsActivityNew review = review("9121000102", "300000");
        String token = ApplicationData.instance.getAccessToken();
        tap(review.findViewById(R.id.btnTransfer));
        waitFor("the bank's answer", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Your savings account balance of ₹250,000.00 is not enough"));
        assertFalse(PhoneHost.backend().received().stream().anyMatch(r -> r.path.endsWith("v1/payment/lrs_create_case/")
                && token.equals(r.token)));
    }
}
