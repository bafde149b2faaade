package app.consent;

import static com.pritavan.ypp.sdk.SdkScreens.answer;
import static com.pritavan.ypp.sdk.SdkScreens.press;
import static com.pritavan.ypp.sdk.SdkScreens.run;
import static com.pritavan.ypp.sdk.SdkScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvebex.GetEncryptedAadhaarInfoActivity;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.ncorti.slidetoact.SlideToActView;
import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.activity.new_onboarding.SimBinding.SetMPinActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StubBackend;

/**
 * Setting the MPIN with the bank, as the MPIN screen (SetMPinActivity) runs it: the device token, the Aadhaar
 * consent screen seals the Aadhaar number, which the app's backend hands to the bank, which sends an OTP; the set-MPIN
 * sheet takes the OTP and the MPIN twice and hands back the payload the bank keeps the MPIN from.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SetMpinTest {
    private static final String MOBILE = "9140000301";
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    private static void slide(SlideToActView slider) throws InterruptedException {
        PhoneHost.scrollTo(slider);
        PhoneHost.drag(slider, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        PhoneHost.settle();
    }

    /**
     * A customer of the bank on a phone the bank registered opens the MPIN screen as the "MPIN required" sheet starts
     * it (MpinScreenLauncher), gives the Aadhaar consent and number; the app's backend hands the number to the bank,
     * which sends the OTP, and the set-MPIN sheet opens.
     */
    private static SetMPinActivity mpinScreenOf(String mobile) throws Exception {
        return mpinScreen(mobile).get();
    }

    private static ActivityController<SetMPinActivity> mpinScreen(String mobile) throws Exception {
        ApplicationData app = ApplicationData.instance;
        StubBackend.User user = backend.addUser(mobile);
        backend.partnerBank().customer(mobile);
        String deviceToken = PhoneHost.bankCustomer(user, Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);

        ActivityController<SetMPinActivity> screen = Robolectric.buildActivity(SetMPinActivity.class,
                new Intent(app, SetMPinActivity.class).putExtra("isNTBFlow", false)).setup();
        SetMPinActivity host = screen.get();
        GetTokenActivity token = run(host, GetTokenActivity.class);
        answer(host, token);
        assertEquals(deviceToken, app.getOauthToken());

        // The Aadhaar consent screen seals the number for the bank
        GetEncryptedAadhaarInfoActivity aadhaar = run(host, GetEncryptedAadhaarInfoActivity.class);
        RecyclerView consents = aadhaar.findViewById(R.id.rcyaadhaarconsenttext);
        waitFor(() -> consents.getChildCount() > 0);
        assertEquals("Set MPIN", ((TextView) aadhaar.findViewById(R.id.txtHeaderText)).getText().toString());
        PhoneHost.tap(((CheckBox) consents.getChildAt(0).findViewById(R.id.checkbox)));
        EditText number = aadhaar.findViewById(R.id.edtAadharNo);
        for (char digit : "23456789012".toCharArray()) {
            number.append(String.valueOf(digit));
        }
        PhoneHost.tap(aadhaar.findViewById(R.id.btnProcced));
        assertEquals(aadhaar.getString(R.string.Please_Provide_Valid_Aadhar_Number_tpt), ShadowToast.getTextOfLatestToast());
        number.append("3");
        assertEquals("2345 6789 0123", number.getText().toString());
        PhoneHost.tap(aadhaar.findViewById(R.id.btnProcced));
        answer(host, aadhaar);

        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("addBottomDialogFragment") != null);
        SetMpinBottomSheet sheet = (SetMpinBottomSheet) host.getSupportFragmentManager().findFragmentByTag("addBottomDialogFragment");
        waitFor(() -> !sheet.saltValue.isEmpty());
        return screen;
    }

    private static String otpSentTo(String mobile) {
        return backend.messages().stream().filter(m -> m.contains(mobile)).reduce((a, b) -> b).get().replaceAll(".*(\\d{6})$", "$1");
    }

    /** The MPIN screen's next screen once it finishes: the confirmation card. */
    private static Intent cardAfter(SetMPinActivity host) throws InterruptedException {
        waitFor(host::isFinishing);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ConfirmationMessageCard.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The home of a customer whose SIM binding linked the account offers the MPIN banner among the sideways banners;
     * its sheet says what it is for, and its button opens the MPIN screen.
     */
    @Test
    public void theHomesMpinBannerOpensTheMpinScreen() throws Exception {
        String mobile = "9140000303";
        StubBackend.User user = backend.addUser(mobile);
        backend.partnerBank().linkedEarlier(mobile);
        HomeSession.signIn(user);
        // the SIM binding's permissions, given then
        shadowOf(ApplicationData.instance).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS);
        CommonOnBoardingActivity home = Robolectric.buildActivity(CommonOnBoardingActivity.class).setup().get();
        String title = home.getString(R.string.secure_bank_mpin);
        HomeSession.tap(HomeSession.banner(home, title));

        FilterBottomSheet sheet = (FilterBottomSheet) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FilterBottomSheet).findFirst().orElseThrow(() -> new AssertionError("no MPIN sheet"));
        assertEquals(title, ((TextView) sheet.requireView().findViewById(R.id.tvHeader)).getText().toString());
        TextView setMpin = sheet.requireView().findViewById(R.id.btnOkay);
        assertEquals(home.getString(R.string.SET_MPIN_tpt), setMpin.getText().toString());
        HomeSession.tap(setMpin);
        assertEquals(SetMPinActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.finish();
    }

    @Test
    public void theAadhaarOtpAndTheMpinTwiceSetTheMpinAtTheBank() throws Exception {
        SetMPinActivity host = mpinScreenOf(MOBILE);
        assertTrue(!DashboardNavigator.isMpinSetOrRestricted());
        SetMpinBottomSheet sheet = (SetMpinBottomSheet) host.getSupportFragmentManager().findFragmentByTag("addBottomDialogFragment");
        View keyboard = sheet.getView().findViewById(R.id.keyboard);

        press(keyboard, otpSentTo(MOBILE));
        slide(sheet.setPinSlider);
        waitFor(() -> sheet.mpinLayout.getVisibility() == View.VISIBLE);
        press(keyboard, "123456");
        assertEquals("Sequential digits are not allowed", sheet.mpinErrorText.getText().toString());
        assertTrue(sheet.confirmSlider.isLocked());
        PhoneHost.tap(keyboard.findViewById(R.id.dlt_btn));
        press(keyboard, "8");
        // a confirmation that differs says so and keeps the slider locked
        press(keyboard, "123459");
        assertEquals(View.VISIBLE, sheet.confirmMpinErrorText.getVisibility());
        assertEquals(sheet.getString(R.string.MPIN_Not_Matching_With_Confirm_MPIN_tpt), sheet.confirmMpinErrorText.getText().toString());
        assertTrue(sheet.confirmSlider.isLocked());
        PhoneHost.tap(keyboard.findViewById(R.id.dlt_btn));
        press(keyboard, "8");
        assertTrue(!sheet.confirmSlider.isLocked());
        slide(sheet.confirmSlider);

        // The MPIN screen sends the payload; the bank keeps the MPIN and the screen says so
        assertEquals("mpin_success", cardAfter(host).getStringExtra("viewType"));
        assertTrue(backend.partnerBank().hasMpin(MOBILE));
        // the user config the screen fetches again says so too (the home's "set MPIN" banner goes)
        waitFor(DashboardNavigator::isMpinSetOrRestricted);
    }

    @Test
    public void theAadhaarScreensLanguageSheetStaysWhenThePhoneIsTurned() throws Exception {
        String mobile = "9140000304";
        StubBackend.User user = backend.addUser(mobile);
        backend.partnerBank().customer(mobile);
        PhoneHost.bankCustomer(user, Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
        SetMPinActivity host = Robolectric.buildActivity(SetMPinActivity.class,
                new Intent(ApplicationData.instance, SetMPinActivity.class).putExtra("isNTBFlow", false)).setup().get();
        answer(host, run(host, GetTokenActivity.class));
        org.robolectric.shadows.ShadowActivity.IntentForResult[] started = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(host).getNextStartedActivityForResult()) != null);
        org.robolectric.android.controller.ActivityController<GetEncryptedAadhaarInfoActivity> aadhaar =
                Robolectric.buildActivity(GetEncryptedAadhaarInfoActivity.class, started[0].intent).setup();
        PhoneHost.tap(aadhaar.get().findViewById(R.id.imglanguage));
        // the phone is turned while the language sheet is open: the screen and its sheet are made again
        aadhaar.recreate();
        waitFor(() -> aadhaar.get().getSupportFragmentManager().findFragmentByTag("bottomLanguageAdapter") != null
                && aadhaar.get().getSupportFragmentManager().findFragmentByTag("bottomLanguageAdapter").getView() != null);
        RecyclerView languages = aadhaar.get().getSupportFragmentManager().findFragmentByTag("bottomLanguageAdapter").requireView().findViewById(R.id.rcylanglist);
        assertEquals(2, languages.getAdapter().getItemCount());
        aadhaar.get().finish();
    }

    @Test
    public void theSetMpinSheetStaysWhenThePhoneIsTurned() throws Exception {
        ActivityController<SetMPinActivity> screen = mpinScreen("9140000305");
        // the phone is turned while the set-MPIN sheet is open: the screen and its sheet are made again
        screen.recreate();
        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("addBottomDialogFragment") instanceof SetMpinBottomSheet
                && screen.get().getSupportFragmentManager().findFragmentByTag("addBottomDialogFragment").getView() != null);
        screen.get().finish();
    }

    @Test
    public void aWrongAadhaarOtpSetsNoMpin() throws Exception {
        String mobile = "9140000302";
        SetMPinActivity host = mpinScreenOf(mobile);
        SetMpinBottomSheet sheet = (SetMpinBottomSheet) host.getSupportFragmentManager().findFragmentByTag("addBottomDialogFragment");
        View keyboard = sheet.getView().findViewById(R.id.keyboard);
        String otp = otpSentTo(mobile);

        press(keyboard, otp.substring(0, 5) + (otp.charAt(5) == '9' ? '0' : (char) (otp.charAt(5) + 1)));
        slide(sheet.setPinSlider);
        waitFor(() -> sheet.mpinLayout.getVisibility() == View.VISIBLE);
        press(keyboard, "258036");
        press(keyboard, "258036");
        slide(sheet.confirmSlider);

        // The bank refuses the OTP; the failure card says what the app says for it
        Intent card = cardAfter(host);
        assertEquals("mpin_failure", card.getStringExtra("viewType"));
        assertEquals("10060", card.getStringExtra("status_code_mpin"));
        ConfirmationMessageCard shown = Robolectric.buildActivity(ConfirmationMessageCard.class, card).setup().get();
        assertEquals(shown.getString(R.string.mpin_error_10060_title), ((TextView) shown.findViewById(R.id.txvTitle)).getText().toString());
        assertTrue(!backend.partnerBank().hasMpin(mobile));
        shown.finish();
    }
}
