package com.pritavan.ypp.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.melvebex.CreateSrActivity;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.Phone;

import app.consent.AuthenticationSheet;
import app.consent.DetailsBottomSheetDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * What the partner-bank tests do as the phone: wait for the app, run the bank SDK's screens that the app starts for
 * a result and hand their results back, and key in the MPIN.
 */
public final class SdkScreens {
    private SdkScreens() {
    }

    /** Runs the main looper (the backend's answers arrive on it) until the condition holds, for up to a minute. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            PhoneHost.settle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs the SDK screen the caller started next for a result, once it has started one. */
    public static <T extends Activity> T run(Activity caller, Class<T> sdkScreen) throws InterruptedException {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(caller).getNextStartedActivityForResult()) != null);
        assertEquals(sdkScreen.getName(), started[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(sdkScreen, started[0].intent).setup().get();
    }

    /** Hands the screen's result back to its caller as the framework does, once the screen finishes. */
    public static void answer(Activity caller, Activity screen) throws InterruptedException {
        waitFor(screen::isFinishing);
        shadowOf(caller).receiveResult(new Intent(caller, screen.getClass()), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the digits on the bank's MPIN keyboard. */
    public static void press(View keyboard, String digits) {
        int[] keys = {R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4, R.id.button_5,
                R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9};
        for (char digit : digits.toCharArray()) {
            View key = keyboard.findViewById(keys[digit - '0']);
            PhoneHost.scrollTo(key);
            PhoneHost.tap(key);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The bank's remittance request screen, once it shows the customer: ticks the declarations, picks the source of
     * funds and confirms with the MPIN on the bank's sheet.
     */
    public static void confirmRequest(CreateSrActivity request, String mpin) throws InterruptedException {
        AuthenticationSheet sheet = openMpinSheet(request);
        press(sheet.getView().findViewById(R.id.keyboard), mpin);
        PhoneHost.drag(sheet.slideButton, true);
    }

    /** The bank's remittance request screen, once it shows the customer: the declarations and the source of funds open the MPIN sheet. */
    public static AuthenticationSheet openMpinSheet(CreateSrActivity request) throws InterruptedException {
        Phone.waitFor("the customer's details", () -> ((TextView) request.findViewById(R.id.txtName)).getText().length() > 0);
        PhoneHost.scrollTo(request.findViewById(R.id.checkboxAll));
        Phone.tap(request.findViewById(R.id.checkboxAll));
        PhoneHost.scrollTo(((DetailsBottomSheetDialog) request.declarationDialog).getView().findViewById(R.id.btnOk));
        Phone.tap(((DetailsBottomSheetDialog) request.declarationDialog).getView().findViewById(R.id.btnOk));
        ((Spinner) request.findViewById(R.id.spinnerSourceOfFund)).setSelection(1);
        PhoneHost.scrollTo(request.findViewById(R.id.btnNext));
        Phone.tap(request.findViewById(R.id.btnNext));
        AuthenticationSheet sheet = (AuthenticationSheet) request.getSupportFragmentManager().findFragmentByTag("addBottomDialogFragment");
        Phone.waitFor("the MPIN sheet", () -> !sheet.cardNumber.isEmpty());
        return sheet;
    }
}
