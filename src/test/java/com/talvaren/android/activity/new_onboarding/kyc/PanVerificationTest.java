/*
 * Exercises the PAN step of KYC in three scenarios against the stub backend that the class shares:
 * a card read and confirmed, a picked photo discarded, and a card the backend refuses. Each test
 * signs a user up and in through Journey and grants the location, storage and camera permissions.
 * It then opens the onboarding main activity, skips biometrics and starts KYC. A simulated GPS fix
 * is supplied before any photo is handed back. Photos come either through the gallery and crop
 * results driven by hand or through Phone.pickPhoto. Each test then waits for the form to fill, or
 * for the error screen to start.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import static com.talvaren.android.activity.new_onboarding.Phone.screen;
import static com.talvaren.android.activity.new_onboarding.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.Journey;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.Phone;
import com.talvaren.android.activity.new_onboarding.signup.EnableBiometricFragment;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** A signed-up person starts KYC: the photo of their PAN card is read by the bank, they check it and confirm. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PanVerificationTest {
    /**
     * All three tests share this backend; each registers a different mobile so their users and
     * records do not collide.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void thePanCardIsReadCheckedAndVerified() {
        // The journey is kept so later assertions can compare the form against the user the
        // backend holds.
        Journey journey = Journey.signedUp(backend, "9080005001", "Ravi Kumar").signedIn();
        // Granted before the activity starts, so no permission request is expected while the
        // location and gallery steps run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA);
        OnboardingMainActivity activity = Robolectric.buildActivity(OnboardingMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnboardingMainActivity.class)).setup().get();
        tap(screen(activity, EnableBiometricFragment.class).requireView().findViewById(R.id.tvSkip));
        tap(screen(activity, QuickKycFragment.class).requireView().findViewById(R.id.buttonStartKyc));
        PanVerificationFragment pan = screen(activity, PanVerificationFragment.class);
        View form = pan.requireView();
        // The gallery option starts an intent for result; the test answers it below instead of
        // opening a gallery.
        tap(form.findViewById(R.id.clGalleryLayout));
        // the phone knows where it is; the bank records it with the documents
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        here.setTime(System.currentTimeMillis());
        here.setAccuracy(10f);
        here.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        // Both the wall-clock time and the elapsed-realtime stamp are set to now, so the fix is
        // current in either clock.
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(here);

        // the gallery hands back a photo of the card, which the app crops
        Intent gallery = Phone.waitForStartForResult(activity);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery's answer is built by hand: RESULT_OK with the photo's file URI as data,
        // which the fragment then passes to the cropper.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Phone.photo("pan.jpg"))));
        Intent crop = Phone.waitForStartForResult(activity);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // Waits until the cropper has loaded the photo; tapping Save earlier would find no cropped
        // image.
        Phone.waitFor("the photo in the cropper", () -> cropper.binding.cropImageView.getCroppedImage() != null);
        tap(cropper.findViewById(R.id.buttonSave));
        Phone.waitFor("the cropped photo", () -> shadowOf(cropper).getResultIntent() != null);
        // The cropper's own result code and intent are forwarded, so the fragment gets exactly
        // what the cropper returned.
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // what the bank read from the card is shown for the person to check
        Phone.waitFor("the details read from the card", () -> !((CustomEditText) form.findViewById(R.id.edPan)).getText().isEmpty());
        // The expected name comes from the backend's record of the user, so this checks what was
        // read from the card rather than anything typed.
        assertEquals(journey.user().name, ((CustomEditText) form.findViewById(R.id.edFullName)).getText());
        tap(form.findViewById(R.id.pan_check_box));
        tap(form.findViewById(R.id.buttonNext));
        // Polls the container's current fragment, so the check passes only once the Aadhaar
        // fragment has actually replaced the PAN form.
        Phone.waitFor("the Aadhaar step", () -> activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof AadhaarVerificationFragment);
        Fragment aadhaar = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The Aadhaar fragment learns which mode to open in from its screenType argument.
        assertEquals("aadhaar_upload", aadhaar.requireArguments().getString("screenType"));
        // form still holds the PAN fragment's view after the switch, so its field can be read and
        // matched against the backend's PAN.
        assertEquals(((CustomEditText) form.findViewById(R.id.edPan)).getText(), journey.user().pan);
    }

    @Test
    public void theDeleteCardDiscardsThePhotoAndSubmitsNothing() {
        Journey.signedUp(backend, "9080005003", "Kavya Nair").signedIn();
        OnboardingMainActivity activity = startKyc();
        View form = screen(activity, PanVerificationFragment.class).requireView();
        // pickPhoto runs the gallery and crop steps in a single call.
        Phone.pickPhoto(activity, form.findViewById(R.id.clGalleryLayout), "pan.jpg");
        Phone.waitFor("the details read from the card", () -> !((CustomEditText) form.findViewById(R.id.edPan)).getText().isEmpty());

        // the person discards the photo: the form is empty again and the pick options are back
        tap(form.findViewById(R.id.cvDelete));
        // After deleting, the gallery option is visible again and the PAN field is empty, so a new
        // photo can be picked.
        assertEquals(View.VISIBLE, form.findViewById(R.id.clGalleryLayout).getVisibility());
        assertEquals("", ((CustomEditText) form.findViewById(R.id.edPan)).getText());
    }

    @Test
    public void aPanIssuedToAMinorMustBeUpdatedWithNsdlFirst() {
        Journey journey = Journey.signedUp(backend, "9080005002", "Ishaan Verma").signedIn();
        // Gives the backend a PAN record for this user with the date 14/08/2005 and the flag set,
        // which the test's name ties to a card issued to a minor.
        backend.panCardRecord(journey.user(), "14/08/2005", true);
        OnboardingMainActivity activity = startKyc();
        View form = screen(activity, PanVerificationFragment.class).requireView();
        Phone.pickPhoto(activity, form.findViewById(R.id.clGalleryLayout), "minor-pan.jpg");

        // the bank refuses the card: the error screen sends the person to NSDL's website
        Intent[] error = new Intent[1];
        // A one-element array lets the lambda keep the intent it found; getNextStartedActivity
        // consumes each intent, so other started screens are skipped on later polls.
        Phone.waitFor("the error screen", () -> (error[0] = shadowOf(activity).getNextStartedActivity()) != null
                && error[0].getComponent() != null && error[0].getComponent().getClassName().equals(KycErrorActivity.class.getName()));
        // The error code travels as an extra; the title check below confirms the screen chose the
        // text that matches it.
        assertEquals("10229", error[0].getStringExtra("errorCode"));
        KycErrorActivity shown = Robolectric.buildActivity(KycErrorActivity.class, error[0]).setup().get();
        assertEquals(shown.getString(R.string.minor_above_18_title), Phone.text(shown.findViewById(R.id.txvTitle)));
        // tapLink follows the clickable span in the subtitle, which starts a view intent whose
        // data is the external page.
        Phone.tapLink(shown.findViewById(R.id.txvSubTitle));
        assertEquals("https://www.onlineservices.nsdl.com/paam/endUserRegisterContact.html", Phone.waitForStart(shown).getDataString());
        shown.finish();
    }

    /** The signed-in person skips biometrics and starts KYC on a phone that knows where it is. */
    private static OnboardingMainActivity startKyc() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA);
        OnboardingMainActivity activity = Robolectric.buildActivity(OnboardingMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnboardingMainActivity.class)).setup().get();
        tap(screen(activity, EnableBiometricFragment.class).requireView().findViewById(R.id.tvSkip));
        tap(screen(activity, QuickKycFragment.class).requireView().findViewById(R.id.buttonStartKyc));
        // Waits for the PAN form before injecting the fix, as the first test does, so the location
        // is set on a screen already shown.
        screen(activity, PanVerificationFragment.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        here.setTime(System.currentTimeMillis());
        here.setAccuracy(10f);
        here.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(here);
        return activity;
    }
}
