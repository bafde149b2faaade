package com.melvebex;

import static com.pritavan.ypp.sdk.SdkScreens.answer;
import static com.pritavan.ypp.sdk.SdkScreens.press;
import static com.pritavan.ypp.sdk.SdkScreens.run;
import static com.pritavan.ypp.sdk.SdkScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.pritavan.ypp.sdk.GetTokenActivity;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.SimBinding.ETBBindingActivity;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.rest_utility.ApplicationData;

import app.consent.MpinBottomSheet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.PartnerBankEndpoints;
import stubs.backend.StubBackend;

/**
 * The existing bank customer's SIM binding (ETBBindingActivity): the app's backend has the bank seal the customer's
 * accounts for the bank's consent screen, where the customer ticks the consent, picks the account and confirms with
 * the MPIN; the bank checks the MPIN when the consent is registered, and the account is linked.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EtbConsentTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /** A customer of the bank with MPIN 246810 and a phone the bank registered opens the binding, as ActivityAction does. */
    private static ETBBindingActivity bindingOf(String mobile) throws Exception {
        StubBackend.User user = backend.addUser(mobile);
        backend.partnerBank().givenMpin(mobile, "246810");
        PhoneHost.bankCustomer(user, Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        return bindingAgain();
    }

    private static ETBBindingActivity bindingAgain() {
        return Robolectric.buildActivity(ETBBindingActivity.class,
                new Intent(ApplicationData.instance, ETBBindingActivity.class).putExtra("sim_position", "0")).setup().get();
    }

    /** The failure card the binding screen opens (the screens started before it were the bank's, for results). */
    private static void assertFailureCard(ETBBindingActivity binding) throws InterruptedException {
        Intent[] failure = new Intent[1];
        waitFor(() -> {
            for (Intent next; failure[0] == null && (next = shadowOf(binding).getNextStartedActivity()) != null; ) {
                failure[0] = next.getComponent().getClassName().equals(ConfirmationMessageCard.class.getName()) ? next : null;
            }
            return failure[0] != null;
        });
        assertEquals("sim_binding_failure", failure[0].getStringExtra("viewType"));
    }

    /** The bank's consent screen: tick, pick the account, confirm with the MPIN. */
    private static void consentWithMpin(ETBBindingActivity binding, String mpin) throws Exception {
        answer(binding, run(binding, GetTokenActivity.class));
        ETBCustomerConsentActivity screen = run(binding, ETBCustomerConsentActivity.class);
        openMpinSheet(screen);
        enterMpin(screen, mpin);
        answer(binding, screen);
    }

    /** Ticks the consent, picks the account and proceeds to the MPIN sheet. */
    private static void openMpinSheet(ETBCustomerConsentActivity screen) throws Exception {
        RecyclerView consents = screen.findViewById(R.id.rcyEtbConsentText);
        waitFor(() -> consents.getChildCount() > 0 && !screen.signingKey.isEmpty());

        PhoneHost.tap(((CheckBox) consents.getChildAt(0).findViewById(R.id.checkbox)));
        Spinner accounts = screen.findViewById(R.id.spinnerBankAccount);
        assertEquals(2, accounts.getCount());
        accounts.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        PhoneHost.tap(screen.findViewById(R.id.btnProcced));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Keys the MPIN into the sheet and slides to confirm. */
    private static void enterMpin(ETBCustomerConsentActivity screen, String mpin) {
        MpinBottomSheet sheet = (MpinBottomSheet) screen.getSupportFragmentManager().findFragmentByTag("addBottomDialogFragment");
        press(sheet.getView().findViewById(R.id.keyboard), mpin);
        PhoneHost.drag(sheet.slider, true);
    }

    @Test
    public void theCustomerConfirmsTheAccountWithTheMpin() throws Exception {
        ETBBindingActivity binding = bindingOf("9140000401");
        consentWithMpin(binding, "246810");

        // the consent is registered; a fresh device token, then the account the bank sealed
        answer(binding, run(binding, GetTokenActivity.class));
        answer(binding, run(binding, DecipherInfoActivity.class));
        waitFor(() -> binding.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof InfoBottomSheetFragment && f.getView() != null));
        Fragment sheet = binding.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof InfoBottomSheetFragment).findFirst().get();
        PartnerBankEndpoints.Customer customer = backend.partnerBank().customer("9140000401");
        assertEquals(customer.accountNumber + "\n" + customer.ifsc, ((TextView) sheet.requireView().findViewById(R.id.tvContent)).getText().toString());
        waitFor(() -> ApplicationData.instance.getUserConfigResponse().getData().hasSimBinding());
    }

    @Test
    public void theBankRefusesAWrongMpin() throws Exception {
        ETBBindingActivity binding = bindingOf("9140000402");
        consentWithMpin(binding, "135791");

        assertFailureCard(binding);
        assertTrue(backend.received().stream().anyMatch(r -> r.path.endsWith("v3/consent/registration/")
                && r.token.equals(ApplicationData.instance.getAccessToken()) && r.body.getAsJsonObject().get("step").getAsInt() == 1));
        assertFalse(ApplicationData.instance.getUserConfigResponse().getData().hasSimBinding());
    }

    /** Three wrong MPINs in a row block the MPIN: then the bank refuses the right one too, until it is set anew. */
    @Test
    public void threeWrongMpinsBlockTheMpin() throws Exception {
        ETBBindingActivity binding = bindingOf("9140000403");
        for (String mpin : new String[]{"135791", "135791", "135791", "246810"}) {
            consentWithMpin(binding, mpin);
            assertFailureCard(binding);
            // the card was started for a result too: the next binding's screens come after it
            while (shadowOf(binding).getNextStartedActivityForResult() != null) {
            }
            binding.finish();
            binding = bindingAgain();
        }
        binding.finish();
        assertFalse(ApplicationData.instance.getUserConfigResponse().getData().hasSimBinding());
        assertEquals(4, backend.received().stream().filter(r -> r.path.endsWith("v3/consent/registration/")
                && r.token.equals(ApplicationData.instance.getAccessToken())).count());
    }

    /** The phone turned while the MPIN sheet is open: the sheet comes back over the consent screen and takes the MPIN. */
    @Test
    public void theMpinSheetTakesTheMpinAfterThePhoneIsTurned() throws Exception {
        ETBBindingActivity binding = bindingOf("9140000404");
        answer(binding, run(binding, GetTokenActivity.class));
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(binding).getNextStartedActivityForResult()) != null);
        ActivityController<ETBCustomerConsentActivity> consent = Robolectric.buildActivity(ETBCustomerConsentActivity.class, started[0].intent).setup();
        openMpinSheet(consent.get());
        // the phone is turned while the MPIN sheet is open: the screen and its sheet are made again
        consent.recreate();
        waitFor(() -> consent.get().getSupportFragmentManager().findFragmentByTag("addBottomDialogFragment") instanceof MpinBottomSheet
                && consent.get().getSupportFragmentManager().findFragmentByTag("addBottomDialogFragment").getView() != null);
        enterMpin(consent.get(), "246810");
        answer(binding, consent.get());
        // the sheet made again hands the MPIN to the consent screen, which closes with the consent
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(consent.get()).getResultCode());
    }
}
