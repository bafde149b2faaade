package com.melvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.yes_bank.ReviewTransferDetailsActivityNew;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.common_for_app.manager.CardRateManager;
import com.talvaren.android.rest_utility.ApplicationData;

import app.consent.AuthenticationSheet;
import app.consent.DetailsBottomSheetDialog;

import java.math.BigDecimal;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.PartnerBankEndpoints;
import stubs.backend.StubBackend;

/**
 * The remittance (LRS) request with the bank, as the transfer review screen (ReviewTransferDetailsActivityNew)
 * starts it: the authentication sheet opens the bank's request screen, which shows the customer's details the bank
 * sealed and the transfer, takes the declarations and the source of funds, then the MPIN; the metadata it returns
 * lets the bank authorise the request.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RemittanceRequestTest {
    private static final String MOBILE = "9140000501";
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
        backend.partnerBank().givenMpin(MOBILE, "246810");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            PhoneHost.settle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The transaction details the LRS eligibility answer carries (the customer's part sealed by the bank). */
    private static String transactionDetails(PartnerBankEndpoints bank) {
        JsonObject sealed = bank.sealForDecipher(MOBILE, bank.lrsCustomerDetails(MOBILE));
        return JsonParser.parseString("{\"panNo\":\"ABCPE1234F\","
                + "\"customerDetails\":{\"decReferenceNumber\":\"" + sealed.get("decRefNumber").getAsString()
                + "\",\"yppMetadata\":\"" + sealed.get("yppMetadata").getAsString() + "\"},"
                + "\"transferInfo\":{\"acctCurrency\":\"INR\",\"inrDebitAmt\":\"83500.00\",\"inrCharges\":\"250.00\","
                + "\"fcyDebitAmt\":\"1000.00\",\"transCurrency\":\"USD\"},"
                + "\"beneInfo\":{\"name\":\"Brokerage LLC\",\"address\":\"1 Main St, New York\",\"bankName\":\"Example Bank\","
                + "\"bankAddress\":\"5 Wall St, New York\",\"acctNo\":\"000123456789\",\"country\":\"US\",\"swiftCode\":\"EXMPUS33\"},"
                + "\"remittanceInfo\":{\"remittancecode\":\"S0001\",\"remittancedesc\":\"Portfolio investment\",\"country\":\"US\"}}")
                .toString();
    }

    @Test
    public void theCustomerConfirmsTheRequestWithTheMpinAndTheBankAuthorisesIt() throws Exception {
        ApplicationData app = ApplicationData.instance;
        StubBackend.User user = backend.addUser(MOBILE);
        app.saveAuthTokens(user.accessToken, user.refreshToken);
        PartnerBankEndpoints bank = backend.partnerBank();
        String deviceToken = bank.bindDevice("5f3c9a0e7b21d4c8", "5f3c9a0e7b21d4c81", MOBILE);
        app.saveOAuthToken(deviceToken);
        PhoneHost.insertSim(app, "+91" + MOBILE);

        // The sheet as ReviewTransferDetailsActivityNew.launchAuthenticationSheet shows it
        ReviewTransferDetailsActivityNew review = Robolectric.buildActivity(ReviewTransferDetailsActivityNew.class).setup().get();
        Bundle arguments = new Bundle();
        arguments.putString(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        arguments.putString(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        arguments.putString(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, "LRS" + System.currentTimeMillis());
        arguments.putString(OAuthConstants.OAUTH_MOBILE_NUMBER, MOBILE);
        arguments.putString(OAuthConstants.OAUTH_DEVICE_TOKEN, deviceToken);
        arguments.putString(OAuthConstants.OAUTH_CUSTOMER_ID, bank.customer(MOBILE).customerId);
        arguments.putString(OAuthConstants.OAUTH_TRANSACTION_DETAILS, transactionDetails(bank));
        arguments.putString(OAuthConstants.OAUTH_AUTHENTICATION_PURPOSE, OAuthConstants.PURPOSE_LRS);
        arguments.putString(OAuthConstants.OAUTH_ACCOUNT_KEY, bank.customer(MOBILE).accountKey);
        arguments.putString(OAuthConstants.OAUTH_AUTHENTICATION_MODE, OAuthConstants.AUTHENTICATION_MPIN);
        AuthenticationSheet sheet = new AuthenticationSheet(review, review);
        sheet.setArguments(arguments);
        sheet.show(review.getSupportFragmentManager(), "addBottomDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();

        // The bank's request screen, with the customer's details it sealed and the transfer
        Intent started;
        do {
            started = shadowOf(review).getNextStartedActivity();
        } while (started != null && !CreateSrActivity.class.getName().equals(started.getComponent().getClassName()));
        assertTrue("the request screen was not started", started != null);
        CreateSrActivity request = Robolectric.buildActivity(CreateSrActivity.class, started).setup().get();
        TextView name = request.findViewById(R.id.txtName);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Customer " + bank.customer(MOBILE).customerId, name.getText().toString());
        assertEquals("83750.0", ((TextView) request.findViewById(R.id.txtAmountDebited)).getText().toString());

        request.findViewById(R.id.checkboxAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DetailsBottomSheetDialog declarations = (DetailsBottomSheetDialog) request.declarationDialog;
        declarations.getView().findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.Spinner) request.findViewById(R.id.spinnerSourceOfFund)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        request.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AuthenticationSheet mpin = (AuthenticationSheet) request.getSupportFragmentManager().findFragmentByTag("addBottomDialogFragment");
        waitFor(() -> !mpin.cardNumber.isEmpty());
        View keyboard = mpin.getView().findViewById(R.id.keyboard);
        int[] keys = {R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4, R.id.button_5,
                R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9};
        for (char digit : "246810".toCharArray()) {
            keyboard.findViewById(keys[digit - '0']).performClick();
        }
        mpin.slideButton.completeSlider();
        waitFor(request::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(request).getResultCode());

        // The review screen sends the case with the metadata to its backend, which hands it to the bank
        JsonObject metadata = JsonParser.parseString(shadowOf(request).getResultIntent().getStringExtra("result")).getAsJsonObject();
        String sr = bank.remit(MOBILE, metadata, new BigDecimal("83750.00"));
        assertEquals(new BigDecimal("83750.00"), bank.customer(MOBILE).remittances.get(sr));
        assertTrue(backend.received().stream().anyMatch(r -> r.path.endsWith("v1/payment/lrs_create_case/")));
        // the review screen's own calls are answered before the screens go, so no answer reaches a later test
        PhoneHost.settle();
        request.finish();
        review.finish();
        PhoneHost.settle();
    }

    /** The review screen listens to the app's card-rate singleton: a later test's rate must not reach it. */
    @After
    public void forgetTheReviewScreensListener() throws Exception {
        Field instance = CardRateManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        CardRateManager.isApiCallRunning = false;
    }
}
