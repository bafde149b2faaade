/*
 * Drives the profile screen end to end under Robolectric against a stub backend. Each test signs a
 * user in, builds the main menu, taps its profile row and waits until the profile fragment shows
 * loaded data. It then acts on that fragment's views and checks both the screen and what the
 * backend recorded, either requests or the user's stored fields. Flows that need an OTP build the
 * OTP activity from the intent the menu started for result, supply the code by keypad taps or a
 * simulated SMS consent, and hand the result back to the menu by hand. With the main looper
 * paused, posted work runs only when the test idles it, so each check on asynchronous output waits
 * first.
 */
package com.talvaren.android.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The profile from the profile menu shows what the backend holds for the user; a detail changed there is kept. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddBankFragmentTest {
    /**
     * Shared by every test in the class and set once before any runs; each test adds users with
     * mobile numbers no other test uses, so their records do not collide.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /**
     * Returns the first fragment of the given type in the activity's fragment manager, or null
     * when none is attached yet; callers call it again inside waits because the fragment appears
     * only after posted work runs.
     */
    private static <T extends Fragment> T shown(MainMenuActivity2 menu, Class<T> type) {
        return type.cast(menu.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().orElse(null));
    }

    /** The menu, built for the signed-in user, whose profile row opens the profile, shown once the field given holds the user's value. */
    private static org.robolectric.android.controller.ActivityController<MainMenuActivity2> openProfile(int filled) throws InterruptedException {
        org.robolectric.android.controller.ActivityController<MainMenuActivity2> controller = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup();
        MainMenuActivity2 menu = controller.get();
        HomeSession.settle(2);
        HomeSession.tapRow(menu.findViewById(R.id.rvMenu), menu.getString(R.string.home_menu_profile));
        // A non-empty field is the sign that the fragment has bound the backend's data; waiting
        // only for the fragment or its view would let the test read fields before the load
        // finishes, so each test passes a field it relies on.
        HomeSession.waitFor("the profile", () -> shown(menu, AddBankFragment.class) != null && shown(menu, AddBankFragment.class).getView() != null
                && ((TextView) shown(menu, AddBankFragment.class).getView().findViewById(filled)).getText().length() > 0);
        return controller;
    }

    @Test
    public void profileShowsTheUserAndKeepsAChangedIncome() throws Exception {
        StubBackend.User user = backend.addUser("9876500091");
        user.name = "Kiran Shah";
        user.email = "kiran@mail.example";
        HomeSession.signIn(user);
        // The name field is the one awaited here, so the assertions below run only after the
        // user's details have arrived.
        MainMenuActivity2 menu = openProfile(R.id.user_name_tv).get();

        AddBankFragment profile = shown(menu, AddBankFragment.class);
        assertNotNull("the profile opened", profile);
        View sheet = profile.getView();
        assertEquals("Kiran Shah", ((TextView) sheet.findViewById(R.id.user_name_tv)).getText().toString());
        assertEquals("9876500091", ((EditText) sheet.findViewById(R.id.edMobileNumber)).getText().toString());
        assertEquals("kiran@mail.example", ((EditText) sheet.findViewById(R.id.edEmailId)).getText().toString());

        PhoneHost.scrollTo(sheet.findViewById(R.id.tvAnnualIncomeUpdate));
        HomeSession.tap(sheet.findViewById(R.id.tvAnnualIncomeUpdate));
        // The sheet's view exists before its options are filled, so the wait also requires the
        // option text to be present before it is tapped.
        HomeSession.waitFor("the income list", () -> shown(menu, FilterBottomSheet.class) != null
                && shown(menu, FilterBottomSheet.class).getView() != null && HomeSession.text(shown(menu, FilterBottomSheet.class).getView(), "5 - 10 lakh") != null);
        FilterBottomSheet incomes = shown(menu, FilterBottomSheet.class);
        assertNotNull("the income list opened", incomes);
        HomeSession.tap(HomeSession.text(incomes.getView(), "5 - 10 lakh"));
        PhoneHost.scrollTo(incomes.getView().findViewById(R.id.btnOkay));
        HomeSession.tap(incomes.getView().findViewById(R.id.btnOkay));
        EditText income = sheet.findViewById(R.id.edAnnualIncome);
        // The income field changes only after the sheet's confirm is handled, hence the wait
        // before reading the recorded request.
        HomeSession.waitFor("the changed income", () -> income.getText().toString().equals("5 - 10 lakh"));
        // Searches the requests the backend recorded for this path with this user's token;
        // orElseThrow fails the test if the app never sent one, and the option labelled "5 - 10
        // lakh" must go out as annual_income_id "2".
        assertEquals("2", backend.received().stream()
                .filter(r -> r.path.equals("v1/update/annual_income") && user.accessToken.equals(r.token))
                .findFirst().orElseThrow().body.getAsJsonObject().get("annual_income_id").getAsString());
    }

    @Test
    public void theAddressAndNomineeGivenWhileOpeningTheAccountShow() throws Exception {
        // Builds a signed-up user by running the onboarding steps in the order the backend
        // expects, ending with a confirmed address.
        com.talvaren.android.activity.new_onboarding.Journey journey = com.talvaren.android.activity.new_onboarding.Journey
                .signedUp(backend, "9131300031", "Asha Rao").panVerified().aadhaarVerified().emailVerified("asha.rao@mail.example").addressConfirmed();
        // Posts the nominee screen's data straight to the backend, so the profile has a nominee
        // and a city to show without driving the onboarding screens.
        journey.post("v1/yes_bank_kyc/", "{\"screen_type\":\"nominee_details\",\"component_id\":\"kyc-4\",\"data\":{\"nomineeName\":\"Mohan Rao\","
                + "\"relationToAccHolder\":\"2\",\"dateOfBirth\":\"1950-03-10\",\"phoneNumber\":\"9876501234\",\"addressLine1\":\"12 MG Road\","
                + "\"townOrCity\":\"Pune\",\"state\":\"Maharashtra\",\"zipCode\":\"411001\"}}");
        HomeSession.signIn(journey.user());
        // The nominee name is awaited instead of the user's name because it is among the last data
        // shown here; the city and phone checks below rely on the same load.
        View sheet = shown(openProfile(R.id.nominee_name_tv).get(), AddBankFragment.class).getView();
        assertEquals("Pune", ((TextView) sheet.findViewById(R.id.tvUpdateCity)).getText().toString());
        assertEquals("Mohan Rao", ((TextView) sheet.findViewById(R.id.nominee_name_tv)).getText().toString());
        assertEquals("9876501234", ((TextView) sheet.findViewById(R.id.nominee_phone_number_tv)).getText().toString());
    }

    @Test
    public void aPickedAndCroppedPhotoBecomesTheProfilePhoto() throws Exception {
        StubBackend.User user = backend.addUser("9131300021");
        user.name = "Ravi Iyer";
        HomeSession.signIn(user);
        MainMenuActivity2 menu = openProfile(R.id.user_name_tv).get();

        // the gallery hands over a photo, which the app's cropper crops before it is sent
        com.talvaren.android.activity.new_onboarding.Phone.pickPhoto(menu, shown(menu, AddBankFragment.class).getView().findViewById(R.id.profile_image_iv), "me.jpg");
        // The backend's stored image URL stays empty until the upload lands, so waiting on it
        // covers both the crop and the request.
        HomeSession.waitFor("the photo kept", () -> !user.profileImage.isEmpty());
        // The newest file named with the Crop_ prefix in the cache directory is taken as the
        // cropper's output; get() fails the test if the cropper wrote none.
        java.io.File cropped = java.util.Arrays.stream(menu.getCacheDir().listFiles((dir, name) -> name.startsWith("Crop_"))).max(java.util.Comparator.comparingLong(java.io.File::lastModified)).get();
        // Reading the URL back and comparing bytes shows that the cropped file, not the picked
        // one, is what the backend stores.
        try (java.io.InputStream served = new java.net.URL(user.profileImage).openStream()) {
            org.junit.Assert.assertArrayEquals("the backend serves the cropped photo", java.nio.file.Files.readAllBytes(cropped.toPath()), served.readAllBytes());
        }
        // The app's cached user config must carry the same URL, which shows the app refreshed it
        // after the upload.
        HomeSession.waitFor("the user config's photo", () -> user.profileImage.equals(ApplicationData.instance.getUserConfigResponse().getData().getProfileImage()));
    }

    @Test
    public void aNewEmailIsKeptOnceItsOtpIsTyped() throws Exception {
        StubBackend.User user = backend.addUser("9131300041");
        user.email = "neha@old.example";
        HomeSession.signIn(user);
        org.robolectric.android.controller.ActivityController<MainMenuActivity2> controller = openProfile(R.id.edEmailId);
        MainMenuActivity2 menu = controller.get();
        View profile = shown(menu, AddBankFragment.class).getView();

        PhoneHost.scrollTo(profile.findViewById(R.id.tvEmailIdUpdate));
        HomeSession.tap(profile.findViewById(R.id.tvEmailIdUpdate));
        HomeSession.waitFor("the e-mail sheet", () -> shown(menu, FilterBottomSheet.class) != null && shown(menu, FilterBottomSheet.class).getView() != null);
        View sheet = shown(menu, FilterBottomSheet.class).getView();
        EditText field = sheet.findViewById(R.id.editQuality);
        // The sheet opens pre-filled with the address currently on record.
        assertEquals("neha@old.example", field.getText().toString());
        field.setText("neha@");
        PhoneHost.scrollTo(sheet.findViewById(R.id.btnOkay));
        HomeSession.tap(sheet.findViewById(R.id.btnOkay));
        // The error is read right after the tap with no wait, so it is set without a backend round
        // trip; String.valueOf turns a missing error into the text "null", which fails the
        // comparison instead of throwing.
        assertEquals(menu.getString(R.string.valid_email), String.valueOf(((com.google.android.material.textfield.TextInputLayout) sheet.findViewById(R.id.inputLayoutQuality)).getError()));

        field.setText("neha@new.example");
        PhoneHost.scrollTo(sheet.findViewById(R.id.btnOkay));
        HomeSession.tap(sheet.findViewById(R.id.btnOkay));
        // A one-element array lets the lambda hand the intent out, since lambdas capture only
        // effectively final locals; next() removes the intent it returns, so the value from the
        // call that found it must be kept.
        Intent[] asked = new Intent[1];
        HomeSession.waitFor("the OTP screen", () -> (asked[0] = next(menu)) != null);
        Intent otpIntent = asked[0];
        assertEquals(com.talvaren.android.activity.startup.signup.OTP.class.getName(), otpIntent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<com.talvaren.android.activity.startup.signup.OTP> otpScreen =
                Robolectric.buildActivity(com.talvaren.android.activity.startup.signup.OTP.class, otpIntent).setup();
        com.talvaren.android.activity.startup.signup.OTP otp = otpScreen.get();
        // typed on the screen's keypad: a wrong code first, then the one the SMS brought
        String sms = backend.messages().stream().filter(m -> m.startsWith("[message to 9131300041]")).reduce((a, b) -> b).get();
        // Takes the six characters starting two past the first ']'; for a message "[message to X]
        // 482913 ..." this gives "482913".
        String code = sms.substring(sms.indexOf(']') + 2, sms.indexOf(']') + 8);
        // The wrong code is picked to differ from the real one: "000000" unless the real code is
        // "000000", in which case "111111".
        typeOnKeypad(otp, code.equals("000000") ? "111111" : "000000");
        HomeSession.waitFor("the OTP refused", () -> HomeSession.text(otp.getWindow().getDecorView(), "Incorrect OTP entered, please try again.") != null);
        // After the refused code the backend still holds the old address.
        assertEquals("neha@old.example", user.email);
        typeOnKeypad(otp, code);
        // The OTP screen finishing is the sign that the backend accepted the code and saved the
        // address.
        HomeSession.waitFor("the e-mail saved", () -> otp.isFinishing());
        assertEquals("neha@new.example", user.email);
        // Robolectric does not pass results between activities built separately, so the OTP
        // screen's result code and data are delivered to the menu here, as the system would on
        // finish.
        org.robolectric.Shadows.shadowOf(menu).receiveResult(otpIntent, org.robolectric.Shadows.shadowOf(otp).getResultCode(), org.robolectric.Shadows.shadowOf(otp).getResultIntent());
        HomeSession.waitFor("the profile's new e-mail", () -> "neha@new.example".contentEquals(((EditText) profile.findViewById(R.id.edEmailId)).getText()));
        // Both controllers are torn down so their lifecycles end before the next test.
        otpScreen.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void aNewMobileNumberIsKeptOnceItsOtpIsTypedFromThatPhone() throws Exception {
        StubBackend.User user = backend.addUser("9131300051");
        // A second account holds the number typed first, so the update must be refused.
        backend.addUser("9131300052");
        HomeSession.signIn(user);
        org.robolectric.android.controller.ActivityController<MainMenuActivity2> controller = openProfile(R.id.edMobileNumber);
        MainMenuActivity2 menu = controller.get();
        View profile = shown(menu, AddBankFragment.class).getView();

        PhoneHost.scrollTo(profile.findViewById(R.id.tvMobileNumberUpdate));
        HomeSession.tap(profile.findViewById(R.id.tvMobileNumberUpdate));
        HomeSession.waitFor("the mobile sheet", () -> shown(menu, FilterBottomSheet.class) != null && shown(menu, FilterBottomSheet.class).getView() != null);
        View sheet = shown(menu, FilterBottomSheet.class).getView();
        EditText field = sheet.findViewById(R.id.editQuality);
        com.google.android.material.textfield.TextInputLayout layout = sheet.findViewById(R.id.inputLayoutQuality);
        assertEquals("9131300051", field.getText().toString());
        // another account's number is refused with the server's word
        field.setText("9131300052");
        PhoneHost.scrollTo(sheet.findViewById(R.id.btnOkay));
        HomeSession.tap(sheet.findViewById(R.id.btnOkay));
        HomeSession.waitFor("the refusal", () -> layout.getError() != null);
        // The layout's error shows the backend's own message, not a local one.
        assertEquals("This mobile number is already registered with another account.", layout.getError().toString());

        field.setText("9131300053");
        PhoneHost.scrollTo(sheet.findViewById(R.id.btnOkay));
        HomeSession.tap(sheet.findViewById(R.id.btnOkay));
        Intent[] asked = new Intent[1];
        HomeSession.waitFor("the OTP screen", () -> (asked[0] = next(menu)) != null);
        org.robolectric.android.controller.ActivityController<com.talvaren.android.activity.startup.signup.OTP> otpScreen =
                Robolectric.buildActivity(com.talvaren.android.activity.startup.signup.OTP.class, asked[0]).setup();
        com.talvaren.android.activity.startup.signup.OTP otp = otpScreen.get();
        // The code reaches the OTP screen through the SMS consent flow instead of the keypad.
        readOtpSms(otp, "9131300053");
        HomeSession.waitFor("the number saved", () -> otp.isFinishing());
        assertEquals("9131300053", user.mobile);
        // The backend's lookup by the new number must now return this same user object, not a new
        // account.
        assertEquals(user, backend.userByMobile("9131300053"));
        // As in the e-mail test, the result goes back to the menu by hand so the profile can
        // refresh its number.
        org.robolectric.Shadows.shadowOf(menu).receiveResult(asked[0], org.robolectric.Shadows.shadowOf(otp).getResultCode(), org.robolectric.Shadows.shadowOf(otp).getResultIntent());
        HomeSession.waitFor("the profile's new number", () -> "9131300053".contentEquals(((EditText) profile.findViewById(R.id.edMobileNumber)).getText()));
        otpScreen.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void aSecurityQuestionIsChangedOnceItsOtpIsTyped() throws Exception {
        StubBackend.User user = backend.addUser("9131370001");
        HomeSession.signIn(user);
        org.robolectric.android.controller.ActivityController<MainMenuActivity2> controller = openProfile(R.id.edMobileNumber);
        MainMenuActivity2 menu = controller.get();
        View profile = shown(menu, AddBankFragment.class).getView();

        PhoneHost.scrollTo(profile.findViewById(R.id.tvUpdateSecurityQuestion1));
        HomeSession.tap(profile.findViewById(R.id.tvUpdateSecurityQuestion1));
        Intent[] asked = new Intent[1];
        HomeSession.waitFor("the OTP screen", () -> (asked[0] = next(menu)) != null);
        // The menu is paused as it would be under the OTP screen; it is resumed only after that
        // screen is gone.
        controller.pause();
        org.robolectric.android.controller.ActivityController<com.talvaren.android.activity.startup.signup.OTP> otpScreen =
                Robolectric.buildActivity(com.talvaren.android.activity.startup.signup.OTP.class, asked[0]).setup();
        com.talvaren.android.activity.startup.signup.OTP otp = otpScreen.get();
        readOtpSms(otp, "9131370001");
        FilterBottomSheet[] sheet = new FilterBottomSheet[1];
        // The question sheet is shown by the OTP screen itself once the code is accepted, so it is
        // searched in the OTP screen's fragment manager; the wait also requires its radio buttons
        // to be added before one is tapped.
        HomeSession.waitFor("the questions", () -> (sheet[0] = (FilterBottomSheet) otp.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FilterBottomSheet && f.getView() != null).findFirst().orElse(null)) != null
                && sheet[0].radioButtonLayout.getChildCount() > 0);
        View questions = sheet[0].getView();
        HomeSession.tap(HomeSession.text(questions, "In which city were you born?"));
        // The answer is typed straight into the sheet's field, which the test reaches as a public
        // member.
        sheet[0].editQuality.setText("Pune");
        PhoneHost.scrollTo(questions.findViewById(R.id.btnOkay));
        HomeSession.tap(questions.findViewById(R.id.btnOkay));
        HomeSession.waitFor("the question kept", otp::isFinishing);
        // The question chosen by its text must be sent as secret_question "2" under this user's
        // token.
        assertEquals("2", backend.received().stream().filter(r -> r.path.equals("v2/update/secret_question/") && user.accessToken.equals(r.token))
                .findFirst().orElseThrow().body.getAsJsonObject().get("secret_question").getAsString());

        otpScreen.pause().stop().destroy();
        // No result is handed back here; the question field is checked only after the menu
        // resumes, so the profile shows the change when it returns to the front.
        controller.resume();
        HomeSession.waitFor("the profile's question", () -> "In which city were you born?".contentEquals(((EditText) profile.findViewById(R.id.question_one_ed)).getText()));
        controller.pause().stop().destroy();
    }

    /**
     * A PAN change starts with the person proving who they are: an OTP, the answer to a security question they set
     * earlier, then their date of birth and the PAN on file; the upload of the new card follows.
     */
    @Test
    public void aPanChangeAsksTheSecurityAnswerAndTheDocumentOnFile() throws Exception {
        StubBackend.User user = backend.addUser("9131370011");
        user.name = "Ravi Kumar";
        user.pan = "ABCPK1234Z";
        // Gives the backend a PAN record for this user with the birth date 15/08/1990, which the
        // date step below must match.
        backend.panCardRecord(user, "15/08/1990", false);
        // The security question step has something to check only if the user set one earlier, done
        // here through the backend directly.
        setSecurityQuestion(user, "4", "Bruno");
        HomeSession.signIn(user);
        org.robolectric.android.controller.ActivityController<MainMenuActivity2> controller = openProfile(R.id.pan_card_ed);
        MainMenuActivity2 menu = controller.get();
        // The profile shows the PAN masked: for ABCPK1234Z the first six characters are replaced
        // with X and "234Z" stays.
        assertEquals("XXXXXX234Z", ((EditText) shown(menu, AddBankFragment.class).getView().findViewById(R.id.pan_card_ed)).getText().toString());

        PhoneHost.scrollTo(shown(menu, AddBankFragment.class).getView().findViewById(R.id.tvUpdatePanCard));
        HomeSession.tap(shown(menu, AddBankFragment.class).getView().findViewById(R.id.tvUpdatePanCard));
        // Tapping update starts a confirmation card for result; open() builds it from that intent.
        com.talvaren.android.common_for_app.ConfirmationMessageCard card = open(com.talvaren.android.common_for_app.ConfirmationMessageCard.class, next(menu));
        HomeSession.tap(card.findViewById(R.id.button));
        Intent[] asked = new Intent[1];
        HomeSession.waitFor("the OTP screen", () -> (asked[0] = next(card)) != null);
        com.talvaren.android.activity.startup.signup.OTP otp = open(com.talvaren.android.activity.startup.signup.OTP.class, asked[0]);
        readOtpSms(otp, "9131370011");
        // Once the OTP is accepted, the OTP screen starts the security question screen for result.
        HomeSession.waitFor("the security question screen", () -> (asked[0] = next(otp)) != null);
        com.talvaren.android.activity.forgot_password.SignForgotPasswordActivity question =
                open(com.talvaren.android.activity.forgot_password.SignForgotPasswordActivity.class, asked[0]);
        PhoneHost.scrollTo(question.findViewById(R.id.selected_secret_question));
        HomeSession.tap(question.findViewById(R.id.selected_secret_question));
        // The question text carries a leading space as the picker shows it, so the match must
        // include that space.
        HomeSession.waitFor("the person's questions", () -> question.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null
                && HomeSession.text(f.getView(), " What was the name of your first pet?") != null));
        View picker = question.getSupportFragmentManager().getFragments().stream().filter(f -> f.getView() != null
                && HomeSession.text(f.getView(), " What was the name of your first pet?") != null).findFirst().get().getView();
        HomeSession.tap(HomeSession.text(picker, " What was the name of your first pet?"));
        // a wrong answer is refused with the server's word
        ((EditText) question.findViewById(R.id.secret_answer)).setText("Rex");
        PhoneHost.scrollTo(question.findViewById(R.id.confirm_button));
        HomeSession.tap(question.findViewById(R.id.confirm_button));
        // A wrong answer is refused with the backend's message as a toast, read right after the
        // tap.
        assertEquals("The answer to your security question is wrong.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) question.findViewById(R.id.secret_answer)).setText("Bruno");
        PhoneHost.scrollTo(question.findViewById(R.id.confirm_button));
        HomeSession.tap(question.findViewById(R.id.confirm_button));
        // The right answer leads on to the KYC document screen.
        HomeSession.waitFor("the KYC document screen", () -> (asked[0] = next(question)) != null);

        VerifyKycDocumentActivity verify = open(VerifyKycDocumentActivity.class, asked[0]);
        // the document field's end icon opens its sheet: both documents and the whole "Confirm selection" show without a scroll
        View doc = verify.findViewById(R.id.kyc_doc);
        // The field's position in the window is needed to aim a touch at its end icon.
        int[] at = new int[2];
        doc.getLocationInWindow(at);
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            // The touch lands two pixels in from the right edge at mid height; sending DOWN then
            // UP through the decor view lets normal dispatch route it to the icon, as a finger
            // would.
            verify.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + doc.getWidth() - 2, at[1] + doc.getHeight() / 2f, 0));
        }
        HomeSession.settle(2);
        View sheet = verify.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.talvaren.android.common_for_app.FilterBottomSheet2).findFirst().get().getView();
        // Both document options must be on screen; seen() checks that the Aadhaar entry is
        // visible, not only present.
        assertTrue(PhoneHost.seen(HomeSession.text(sheet, "Aadhaar")));
        HomeSession.tap(HomeSession.text(sheet, "PAN card"));
        View confirm = sheet.findViewById(R.id.materialCardBottomSheetButton);
        android.graphics.Rect visible = new android.graphics.Rect();
        // getGlobalVisibleRect returns false when nothing of the view shows, and a visible height
        // below the full height means part of the button is clipped; both cases fail.
        assertTrue("Confirm selection is cut off", confirm.getGlobalVisibleRect(visible) && visible.height() == confirm.getHeight());
        HomeSession.tap(confirm);
        assertEquals("PAN card", ((EditText) doc).getText().toString());
        // Month 7 here comes out as 08 in the dob extra checked below, matching the 15/08/1990
        // record set at the start.
        verify.applyPickedDate(new java.text.DecimalFormat("00"), verify.findViewById(R.id.calendar), 1990, 7, 15);
        ((EditText) verify.findViewById(R.id.edVerify)).setText("ABCPK1234Z");
        PhoneHost.scrollTo(verify.findViewById(R.id.continue_btn));
        HomeSession.tap(verify.findViewById(R.id.continue_btn));
        // The confirmation view becoming visible shows that the backend accepted the date and PAN.
        HomeSession.waitFor("the confirmation", () -> verify.findViewById(R.id.commonSp).getVisibility() == View.VISIBLE);
        // The upload screen is started only after the confirmation stays up for a while, so the
        // paused looper is advanced six seconds before the started intent is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        Intent upload = next(verify);
        assertEquals(com.talvaren.android.activity.startup.kyc.UploadPanCardActivity.class.getName(), upload.getComponent().getClassName());
        // The date goes to the upload screen as year-month-day, e.g. 1990-08-15.
        assertEquals("1990-08-15", upload.getStringExtra("dob"));
        assertEquals("ABCPK1234Z", upload.getStringExtra("document_number"));
        com.talvaren.android.activity.startup.kyc.UploadPanCardActivity panUpload = open(com.talvaren.android.activity.startup.kyc.UploadPanCardActivity.class, upload);
        assertEquals("Update PAN", ((TextView) panUpload.findViewById(R.id.common_header)).getText().toString());
        // Destroys every screen open() built, latest first, then empties the deque so the next
        // test starts with none.
        for (org.robolectric.android.controller.ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        opened.clear();
        controller.pause().stop().destroy();
    }

    /** The person set their question 1 earlier, from the profile (its OTP typed). */
    private static void setSecurityQuestion(StubBackend.User user, String id, String answer) throws Exception {
        // Sets the question the way the profile does, but as direct backend calls: request an OTP,
        // verify it, then store the question under the same request id.
        com.google.gson.JsonObject ask = new com.google.gson.JsonObject();
        ask.addProperty("request_purpose", "update_security_question");
        // The request_id from the send call ties the verify and update calls to this OTP.
        String requestId = com.talvaren.android.activity.minimodule.Phone.call(user, "POST", "v2/user/send_otp/", ask).get("request_id").getAsString();
        String sms = backend.messages().stream().filter(m -> m.startsWith("[message to " + user.mobile + "]")).reduce((a, b) -> b).get();
        com.google.gson.JsonObject verify = new com.google.gson.JsonObject();
        verify.addProperty("request_id", requestId);
        // Same extraction as the tests: six characters starting two past the first ']'.
        verify.addProperty("otp", sms.substring(sms.indexOf(']') + 2, sms.indexOf(']') + 8));
        com.talvaren.android.activity.minimodule.Phone.call(user, "POST", "v1/user/verify_otp/", verify);
        com.google.gson.JsonObject set = new com.google.gson.JsonObject();
        set.addProperty("request_id", requestId);
        // The type value names question 1, the slot the PAN flow later asks about.
        set.addProperty("question_type", "update_security_question_1");
        set.addProperty("secret_question", id);
        set.addProperty("answer", answer);
        com.talvaren.android.activity.minimodule.Phone.call(user, "POST", "v2/update/secret_question/", set);
    }

    // the screens open() built, latest first, to destroy at the test's end
    private static final java.util.Deque<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayDeque<>();

    /**
     * Builds and sets up the activity from the given intent, records its controller at the front
     * of the deque for teardown, and lets posted work run before handing the activity back.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.push(controller);
        HomeSession.settle(2);
        return controller.get();
    }

    /** The SMS with the OTP arrives at mobile; the person lets the OTP screen read it (Play services' consent). */
    private static void typeOnKeypad(android.app.Activity otp, String digits) throws Exception {
        // Each digit is found on the keypad by its text and the parent of that view is tapped; for
        // "482913" six keys are pressed in order, then the login button submits.
        for (char digit : digits.toCharArray()) {
            HomeSession.tap((View) HomeSession.text(otp.findViewById(R.id.keypad), String.valueOf(digit)).getParent());
        }
        PhoneHost.scrollTo(otp.findViewById(R.id.login));
        HomeSession.tap(otp.findViewById(R.id.login));
    }

    private static void readOtpSms(android.app.Activity otp, String mobile) throws Exception {
        // The latest message to the given number carries the code, as in the tests.
        String sms = backend.messages().stream().filter(m -> m.startsWith("[message to " + mobile + "]")).reduce((a, b) -> b).get();
        android.content.ComponentName prompt = new android.content.ComponentName("com.google.android.gms", "com.google.android.gms.auth.api.phone.ui.UserConsentPromptActivity");
        // Registers the Play services consent screen in the shadow package manager so the consent
        // intent resolves when the OTP screen starts it.
        org.robolectric.Shadows.shadowOf(otp.getPackageManager()).addActivityIfNotPresent(prompt);
        // The consent intent carries the message text from two past the first ']' to its end, as
        // the consent screen would return it.
        Intent consent = new Intent().setComponent(prompt)
                .putExtra(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_SMS_MESSAGE, sms.substring(sms.indexOf(']') + 2));
        // Status code 0 is the SMS Retriever's success status; the broadcast carries the consent
        // intent as a successful retrieval would.
        Intent retrieved = new Intent(com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_STATUS, new com.google.android.gms.common.api.Status(0))
                .putExtra(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_CONSENT_INTENT, consent);
        // Sent with the retriever's send permission, so receivers registered to require that
        // permission get it.
        ApplicationData.instance.sendBroadcast(retrieved, com.google.android.gms.auth.api.phone.SmsRetriever.SEND_PERMISSION);
        Intent[] prompted = new Intent[1];
        // The OTP screen reacts by starting the consent intent for result; the wait ends when that
        // start is seen.
        HomeSession.waitFor("the consent prompt", () -> (prompted[0] = next(otp)) != null);
        // Answering RESULT_OK with the consent intent stands for the person allowing the read; the
        // OTP screen then takes the code from the message extra.
        org.robolectric.Shadows.shadowOf(otp).receiveResult(prompted[0], android.app.Activity.RESULT_OK, consent);
    }

    /** The screen the activity last asked for a result, once it asks (null before). */
    private static Intent next(android.app.Activity activity) {
        // The peek leaves the queue untouched, so null is returned while nothing was started;
        // otherwise the get removes that intent, and a second call returns the next one or null.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivityForResult();
        return started == null ? null : org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
    }
}
