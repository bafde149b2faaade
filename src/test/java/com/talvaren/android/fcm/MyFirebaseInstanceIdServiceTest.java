/*
 * Feeds push data straight into the messaging service's onMessageReceived and reads back the
 * notification it posts under id 1. The first test follows the notification's tap intent: the
 * splash screen passes the order on to the passcode screen. Once the passcode is typed, the home
 * screen opens the order details with the price in rupees. The second test checks that an
 * uninstall-tracking push, and a push while signed out, post nothing. The sign-in flags are
 * written straight into the app's preferences before each push.
 */
package com.talvaren.android.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.activity.OrderDetailsActivity;
import com.talvaren.android.activity.new_onboarding.Phone;
import com.talvaren.android.activity.new_onboarding.signin.PasscodeCodeActivity;
import com.talvaren.android.activity.startup.Screens;
import com.talvaren.android.activity.startup.SplashScreen;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import prefs.PrefKeys;
import prefs.PrefsUtil;
import stubs.backend.StubBackend;

/** A push about an order becomes a notification; its tap opens the app, which unlocks and carries the order on. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyFirebaseInstanceIdServiceTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /**
     * An order that filled, 2 shares bought at market. The settled amount is itself a JSON string;
     * at a rate of 80, 190.25 × 80 gives the 15220.0 checked at the end.
     */
    private static final Map<String, String> ORDER_FILLED = Map.ofEntries(Map.entry("title", "Order filled"),
            Map.entry("body", "You bought 2 AAPL"), Map.entry("product", "pro"), Map.entry("status_message", "Order filled"),
            Map.entry("order_id", "o-17"), Map.entry("symbol", "AAPL"), Map.entry("transaction_type", "buy"),
            Map.entry("order_type", "market"), Map.entry("requested_count", "2"),
            Map.entry("final_settled_amount_object", "{\"final_settled_amount\":\"190.25\"}"), Map.entry("conversion_rate_usd_to_inr", "80"));

    /**
     * A new service is built for each push; the result is null when no notification with id 1 was
     * posted, which the second test relies on.
     */
    private static Notification pushed(Map<String, String> data) {
        MyFirebaseInstanceIdService service = Robolectric.buildService(MyFirebaseInstanceIdService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setData(data).build());
        NotificationManager manager = (NotificationManager) ApplicationData.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(1);
    }

    @Test
    public void anOrderPushOpensTheAppAtTheOrder() throws Exception {
        StubBackend.User user = backend.addUser("9090000007");
        user.passcode = "1357";
        // Saved tokens and the two flags below send the splash screen on to the passcode screen
        // rather than elsewhere.
        ApplicationData.instance.saveAuthTokens(user.accessToken, user.refreshToken);
        // a notification opened earlier in this run (the home routes each one once)
        ApplicationData.instance.setNotificationClicked(true);
        PrefsUtil.putPref(ApplicationData.instance, true, PrefKeys.IS_LOGGED_IN);
        PrefsUtil.putPref(ApplicationData.instance, false, PrefKeys.IS_FIRST_TIME);

        Notification notification = pushed(ORDER_FILLED);
        assertEquals("Order filled", shadowOf(notification).getContentTitle().toString());
        assertEquals("You bought 2 AAPL", shadowOf(notification).getContentText().toString());

        // The pending intent's saved intent is what a tap on the notification would start.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), tap.getComponent().getClassName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, tap).setup().get();
        PasscodeCodeActivity passcode = Screens.next(splash, PasscodeCodeActivity.class);
        Intent unlock = passcode.getIntent();
        assertEquals("splashScreenNotification", unlock.getStringExtra("fromScreen"));
        assertEquals(1, unlock.getIntExtra("redirectionType", 0));
        assertEquals("o-17", unlock.getStringExtra("order_id"));
        // The expected trade type joins the push's transaction and order types, upper-cased.
        assertEquals("BUY-MARKET", unlock.getStringExtra("tradeType"));
        // unlocked, the home opens the order: its price in rupees
        Phone.keypad(passcode.getWindow().getDecorView(), "1357");
        CommonOnBoardingActivity home = Screens.next(passcode, CommonOnBoardingActivity.class);
        // The home screen starts the order details only after its own work, so the test waits for
        // a started activity rather than checking at once.
        Screens.until("the home opens the order", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent order = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("o-17", order.getStringExtra("order_id"));
        assertEquals(15220.0, order.getDoubleExtra("tradePrice", 0), 0.001);
    }

    @Test
    public void nothingIsShownSignedOutOrForUninstallTracking() throws Exception {
        PrefsUtil.putPref(ApplicationData.instance, true, PrefKeys.IS_LOGGED_IN);
        assertNull("a silent uninstall-tracking push", pushed(Map.of("af-uinstall-tracking", "true", "title", "x")));
        PrefsUtil.putPref(ApplicationData.instance, false, PrefKeys.IS_LOGGED_IN);
        // The same order push posts nothing once the signed-in flag is false.
        assertNull("signed out", pushed(ORDER_FILLED));
    }
}
