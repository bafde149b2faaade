package com.melvebex;

import static com.talvaren.android.activity.minimodule.Phone.tap;
import static com.talvaren.android.activity.minimodule.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pritavan.ypp.sdk.SdkScreens;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.Phone;
import com.talvaren.android.activity.minimodule.yes_bank.ReviewTransferDetailsActivityNew;
import com.talvaren.android.activity.startup.yes_bank.DraneniaErrorActivity;
import com.talvaren.android.common_for_app.manager.CardRateManager;
import com.talvaren.android.rest_utility.ApplicationData;

import app.consent.AuthenticationSheet;
import app.consent.DetailsBottomSheetDialog;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import stubs.backend.PartnerBankEndpoints;
import stubs.backend.StubBackend;

/**
 * The remittance (LRS) request on the bank's screens, as the transfer review (ReviewTransferDetailsActivityNew)
 * starts them (the request confirmed with the right MPIN is ReviewTransferDetailsActivityNewTest's): the bank checks
 * the MPIN in the metadata its request screen returns, and a wrong one sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RemittanceRequestTest {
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

    @Test
    public void aWrongMpinOnTheBanksRequestScreenSendsNothing() throws Exception {
        String mobile = "9140000502";
        StubBackend.User me = PhoneHost.backend().addUser(mobile);
        me.pan = "ABCPE1234F";
        // the bank statement a transfer abroad needs on file
        com.talvaren.android.activity.minimodule.Phone.statementOnFile(me);
        ApplicationData.instance.saveOAuthToken(PhoneHost.bankCustomer(me));
        PartnerBankEndpoints bank = PhoneHost.backend().partnerBank();
        bank.givenMpin(mobile, "246810");
        // the review as adding funds opens it
        ReviewTransferDetailsActivityNew review = screens.open(ReviewTransferDetailsActivityNew.class,
                new Intent(ApplicationData.instance, ReviewTransferDetailsActivityNew.class)
                        .putExtra("fromType", "money_transfer").putExtra("totalDepositAmount", "5000").putExtra("totalTransferAmount", "5000"));
        TextView balance = review.findViewById(R.id.tvYesBankBalanceValue);
        waitFor("the fees and the balance", () -> balance.getText().toString().startsWith("₹")
                && review.findViewById(R.id.cvBottom).getVisibility() == View.VISIBLE);
        BigDecimal before = bank.balance(mobile);
        tap(review.findViewById(R.id.btnTransfer));

        // The bank's request screen: declarations, the source of funds, then the MPIN sheet with a wrong MPIN
        CreateSrActivity request = screens.opened(review, CreateSrActivity.class);
        SdkScreens.confirmRequest(request, "135791");

        // The case reaches the bank, which refuses it: the error screen gives the bank's reason
        DraneniaErrorActivity error = screens.opened(review, DraneniaErrorActivity.class);
        assertEquals("Invalid MPIN. 2 attempts left.", ((TextView) error.findViewById(R.id.txvSubTitle)).getText().toString());
        String token = ApplicationData.instance.getAccessToken();
        assertTrue(PhoneHost.backend().received().stream().anyMatch(r -> r.path.endsWith("v1/payment/lrs_create_case/") && token.equals(r.token)));
        assertEquals(before, bank.balance(mobile));
        assertTrue(bank.customer(mobile).remittances.isEmpty());
    }

    /** The review that opened the bank's request screen last. */
    private ReviewTransferDetailsActivityNew transferReview;

    /** A bank customer with a statement on file reviews a ₹5,000 transfer, and its Transfer opens the bank's request screen. */
    private ActivityController<CreateSrActivity> requestScreenOf(StubBackend.User me, String pan) throws Exception {
        me.pan = pan;
        com.talvaren.android.activity.minimodule.Phone.statementOnFile(me);
        ApplicationData.instance.saveOAuthToken(PhoneHost.bankCustomer(me));
        ReviewTransferDetailsActivityNew review = screens.open(ReviewTransferDetailsActivityNew.class,
                new Intent(ApplicationData.instance, ReviewTransferDetailsActivityNew.class)
                        .putExtra("fromType", "money_transfer").putExtra("totalDepositAmount", "5000").putExtra("totalTransferAmount", "5000"));
        waitFor("the fees and the balance", () -> review.findViewById(R.id.cvBottom).getVisibility() == View.VISIBLE);
        tap(review.findViewById(R.id.btnTransfer));
        Intent next = Phone.nextScreen(review);
        while (!CreateSrActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = Phone.nextScreen(review);
        }
        transferReview = review;
        return Robolectric.buildActivity(CreateSrActivity.class, next).setup();
    }

    /** The bank's request screen made anew (the phone turned) while a declaration is open shows the declaration again. */
    @Test
    public void theRequestScreenComesBackWithItsDeclarationOpen() throws Exception {
        ActivityController<CreateSrActivity> screen = requestScreenOf(PhoneHost.backend().addUser("9140000503"), "ABCPE1235F");
        CreateSrActivity request = screen.get();
        waitFor("the customer's details", () -> ((TextView) request.findViewById(R.id.txtName)).getText().length() > 0);
        tap(request.findViewById(R.id.checkboxAll));

        screen.recreate();
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag("addBottomDialogFragment") instanceof DetailsBottomSheetDialog);
        screen.pause().stop().destroy();
    }

    /** The phone turned while the bank's MPIN sheet is open: the sheet comes back and the bank checks the MPIN it takes. */
    @Test
    public void theMpinSheetTakesTheMpinAfterThePhoneIsTurned() throws Exception {
        String mobile = "9140000504";
        ActivityController<CreateSrActivity> screen = requestScreenOf(PhoneHost.backend().addUser(mobile), "ABCPE1236F");
        PhoneHost.backend().partnerBank().givenMpin(mobile, "246810");
        SdkScreens.openMpinSheet(screen.get());
        // the phone is turned while the MPIN sheet is open: the screen and its sheet are made again
        screen.recreate();
        AuthenticationSheet sheet = (AuthenticationSheet) screen.get().getSupportFragmentManager().findFragmentByTag("addBottomDialogFragment");
        waitFor("the MPIN sheet", () -> sheet.getView() != null && !sheet.cardNumber.isEmpty());
        SdkScreens.press(sheet.getView().findViewById(R.id.keyboard), "135791");
        PhoneHost.drag(sheet.slideButton, true);
        DraneniaErrorActivity error = screens.opened(transferReview, DraneniaErrorActivity.class);
        assertEquals("Invalid MPIN. 2 attempts left.", ((TextView) error.findViewById(R.id.txvSubTitle)).getText().toString());
        screen.pause().stop().destroy();
    }
}
