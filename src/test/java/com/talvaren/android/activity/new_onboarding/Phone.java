package com.talvaren.android.activity.new_onboarding;

import com.talvaren.android.PhoneHost;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.signup.ConfirmOtpFragment;
import com.talvaren.android.activity.new_onboarding.signup.SignUpCountryFragment;
import com.talvaren.android.activity.new_onboarding.signup.SignUpNameFragment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.StubBackend;

/** What the onboarding tests do as the person holding the phone: wait for the app, tap, type, read an SMS. */
public final class Phone {
    private Phone() {
    }

    /** Runs the main looper (and so the backend's answers) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        PhoneHost.waitFor(what, condition);
    }

    /**
     * Opens the onboarding screens with no user config, as the permission screen does, and signs up there: the name,
     * the mobile number with the terms (the screen greets the person by first name); the OTP screen shows.
     */
    public static OnboardingMainActivity signUp(StubBackend backend, String name, String number) {
        com.talvaren.android.rest_utility.ApplicationData.instance.setUserConfigResponse(null);
        OnboardingMainActivity activity = org.robolectric.Robolectric.buildActivity(OnboardingMainActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OnboardingMainActivity.class)).setup().get();
        View form = screen(activity, SignUpNameFragment.class).requireView();
        type(form.findViewById(R.id.edFullName), name);
        tap(form.findViewById(R.id.buttonSignUp));
        View mobile = screen(activity, SignUpCountryFragment.class).requireView();
        org.junit.Assert.assertTrue(text(mobile.findViewById(R.id.tvSignUpCountryHeader)).endsWith(", " + name.split(" ")[0]));
        type(mobile.findViewById(R.id.edCountryEdittext), number);
        tap(mobile.findViewById(R.id.termsCheckBox));
        tap(mobile.findViewById(R.id.buttonSignUp));
        screen(activity, ConfirmOtpFragment.class);
        return activity;
    }

    /** Whether a text on the screen (a view in the activity's window, a snackbar's too) reads this. */
    public static boolean shows(Activity activity, String text) {
        List<View> views = new java.util.ArrayList<>(List.of(activity.getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
                return true;
            }
            if (view instanceof ViewGroup) {
                for (int child = 0; child < ((ViewGroup) view).getChildCount(); child++) {
                    views.add(((ViewGroup) view).getChildAt(child));
                }
            }
        }
        return false;
    }

    /** Types the OTP on the sign-up's OTP screen and confirms it. */
    public static void enterOtp(OnboardingMainActivity activity, String otp) {
        View screen = screen(activity, ConfirmOtpFragment.class).requireView();
        type(screen.findViewById(R.id.edOTP), otp);
        tap(screen.findViewById(R.id.buttonSignUp));
    }

    /** The fragment shown in the activity's container, once it is of the given class. */
    public static <T extends Fragment> T screen(FragmentActivity activity, Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer))
                && activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView() != null);
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer));
    }

    /** Scrolls to a view and taps it; the app ignores taps closer than 700 ms to the last one. */
    public static void tap(View view) {
        PhoneHost.scrollTo(view);
        PhoneHost.tap(view);
    }

    /** Taps the view with the given id inside a list's row, once the list shows that row. */
    public static void tapRow(RecyclerView list, int position, int id) {
        waitFor("row " + position + " of the list", () -> list.findViewHolderForAdapterPosition(position) != null);
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    /** Presses the phone's back key. */
    public static void keyBack(Activity activity) {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the link (a clickable span) in a text. */
    public static void tapLink(View view) {
        TextView text = (TextView) view;
        android.text.Spanned spanned = (android.text.Spanned) text.getText();
        android.text.style.ClickableSpan[] links = spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class);
        assertNotNull("no link in " + text.getText(), links.length > 0 ? links[0] : null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        links[0].onClick(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the text field inside the view (a plain EditText or one of the app's custom fields). */
    public static void type(View field, String text) {
        PhoneHost.type(field, text);
    }

    /** Presses digit keys on the app's numeric keypad. */
    public static void keypad(View root, String digits) {
        int[] keys = {R.id.zero_btn, R.id.one_btn, R.id.two_btn, R.id.three_btn, R.id.four_btn, R.id.five_btn,
                R.id.six_btn, R.id.seven_btn, R.id.eight_btn, R.id.nine_btn};
        for (char digit : digits.toCharArray()) {
            tap(root.findViewById(keys[digit - '0']));
        }
    }

    /** The last OTP the backend sent to this mobile number. */
    public static String otpSentTo(StubBackend backend, String mobile) {
        List<String> messages = backend.messages();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Matcher otp = Pattern.compile("\\[message to " + Pattern.quote(mobile) + "\\] (\\d{6})").matcher(messages.get(i));
            if (otp.find()) {
                return otp.group(1);
            }
        }
        throw new AssertionError("no OTP was sent to " + mobile);
    }

    /** The next screen this activity starts for a result, once it starts one. */
    public static Intent waitForStartForResult(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(activity.getClass().getSimpleName() + " to ask a screen for a result", () -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            next[0] = started == null ? null : started.intent;
            return next[0] != null;
        });
        return next[0];
    }

    /** A photo on the phone (a plain picture), as the camera or gallery would hand it over. */
    public static java.io.File photo(String name) {
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(640, 400, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFCFD8DC);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Taps an upload view; the gallery hands back a photo of this name, which the app's cropper crops. */
    public static void pickPhoto(Activity activity, View upload, String name) {
        tap(upload);
        Intent gallery = waitForStartForResult(activity);
        org.junit.Assert.assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo(name))));
        Intent crop = waitForStartForResult(activity);
        com.talvaren.android.activity.new_onboarding.kyc.CropImageActivity cropper = org.robolectric.Robolectric.buildActivity(
                com.talvaren.android.activity.new_onboarding.kyc.CropImageActivity.class, crop).setup().get();
        waitFor("the photo in the cropper", () -> ((com.canhub.cropper.CropImageView) cropper.findViewById(R.id.cropImageView)).getCroppedImage() != null);
        tap(cropper.findViewById(R.id.buttonSave));
        waitFor("the cropped photo", () -> shadowOf(cropper).getResultIntent() != null);
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** The next screen this activity starts, once it starts one. */
    public static Intent waitForStart(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(activity.getClass().getSimpleName() + " to open a screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
