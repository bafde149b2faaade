package com.talvaren.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talvaren.android.common_for_app.manager.CardRateManager;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.common_for_app.manager.KycComponentManager;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager;

import retrofit2.Retrofit;
import stubs.backend.StubBackend;

/**
 * What the tests and the driver share: one stand-in backend for the whole run (the app's clients are built once
 * and keep its address), and Retrofit answering on the main thread, as on a phone.
 */
public final class PhoneHost {
    private static StubBackend backend;

    private PhoneHost() {
    }

    public static synchronized StubBackend backend() throws IOException, ClassNotFoundException {
        if (backend == null) {
            // Retrofit posts answers to the main thread only where the VM is Dalvik; it decides when it loads.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform");
            } finally {
                System.setProperty("java.vm.name", vm);
            }
            // A background thread's crash ends a phone app's process; here the crash reporter the app installs would end
            // the whole run (with no default handler it exits the JVM), so the host logs it as the phone's log would.
            // (AppsFlyer's worker loads classes from an in-memory dex, which a JVM can't.)
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.println("Uncaught exception on " + thread.getName());
                e.printStackTrace();
            });
            // The app ends its process to restart (AppUtils.restartApp); on a phone that ends the app, here it would end
            // every test with it, so the app's own exit throws where it is called instead.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(java.security.Permission permission) {
                }

                @Override
                public void checkPermission(java.security.Permission permission, Object context) {
                }

                @Override
                public void checkExit(int status) {
                    for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
                        if (frame.getClassName().startsWith("com.talvaren.android.")
                                && !frame.getClassName().startsWith("com.talvaren.android.Phone")
                                && !frame.getClassName().equals("com.talvaren.android.AppDriver")) {
                            throw new SecurityException("the app's process ends");
                        }
                    }
                }
            });
            // Android's SimpleDateFormat reads a zone offset with its colon, +00:00; the JVM's is made to as well
            PhoneDateFormat.install();
            backend = StubBackend.start(Integer.getInteger("backend.port", 0));
            System.setProperty("backend.url", backend.url());
            // the partner bank's SDK screens are given the credentials its server issued to the app
            System.setProperty("partner.key", backend.partnerCredentials()[0]);
            System.setProperty("partner.encryptionkey", backend.partnerCredentials()[1]);
        }
        return backend;
    }

    /**
     * The app's managers that hand one answer to every screen that asked (the card rate, the user config, the top
     * picks, the KYC components) start empty, as in a new process: Robolectric keeps static fields, so a request of an
     * earlier test still waiting for its answer would keep the manager from ever asking again (the answer never
     * comes), and the screens of an earlier test would go on being told, and asking the backend, in the next (an
     * earlier test's guardian screen, told the KYC components, sends its nominee for the next test's user).
     */
    public static void newProcess() {
        for (Class<?> manager : new Class<?>[]{CardRateManager.class, UserConfigManager.class, TopPicksManager.class, KycComponentManager.class}) {
            ReflectionHelpers.setStaticField(manager, "isApiCallRunning", false);
            ReflectionHelpers.setStaticField(manager, "instance", null);
        }
        ReflectionHelpers.setStaticField(KycComponentManager.class, "isWithOutCallback", false);
        // its local broadcasts (the live prices, their connection's state) reach its own screens, not an earlier test's
        ReflectionHelpers.setStaticField(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance", null);
        // the live prices' connection ends with the process
        info.mqtt.android.service.MqttAndroidClient prices = PahoMqttClient.getInstance().getMqttAndroidClient();
        if (prices != null && prices.isConnected()) {
            try {
                prices.disconnect().waitForCompletion(5000);
            } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                throw new IllegalStateException(e);
            }
        }
        ReflectionHelpers.setField(PahoMqttClient.getInstance(), "mqttAndroidClient", null);
    }

    /**
     * Lets the phone run until the app is quiet: the main looper has nothing due and none of the app's HTTP calls is
     * in flight to the backend (each Retrofit's OkHttp dispatcher counts its calls from the moment they are enqueued; a
     * call of any other client runs on a thread OkHttp names after its URL). Answers reach the screens on the main thread, so a
     * test waits for them here however slow the machine is, rather than for a fixed time. Gives up after 30 s, and says
     * what the app was still asking then: an app that asks again whenever an answer fails (the home's news) is never
     * quiet while the backend doesn't answer that endpoint.
     */
    public static void settle() {
        long end = System.nanoTime() + 30_000_000_000L;
        int asked = backend.received().size();
        for (int quiet = 0; quiet < 3 && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = callsInFlight() || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        if (System.nanoTime() >= end) {
            List<StubBackend.Received> all = backend.received();
            List<StubBackend.Received> since = all.subList(asked, all.size());
            System.err.println("PhoneHost.settle: the app was still calling the backend after 30 s; its last calls: "
                    + since.subList(Math.max(0, since.size() - 3), since.size()).stream().map(r -> r.method + " " + r.path).toList()
                    + " (" + since.size() + " calls)");
        }
    }

    /** Runs the main looper (the backend's answers arrive on it) until the condition holds, for about 30 s at most. */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("waited in vain for " + what);
    }

    /**
     * A tap as a person makes it, a moment after the last (the screens ignore taps closer than 700 ms to the last), on a
     * view that is on the screen: the start command's rule (AppDriver), so a test fails where a person would be stuck.
     */
    public static void tap(View view) {
        assertNotNull("nothing to tap", view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertTrue(view + " is not on the screen (hidden, empty, scrolled away or covered)", seen(view));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A tap on a link's words inside a text (the words a clickable span covers; null: the text's one link), the text
     * being on the screen, as the tap's rule above.
     */
    public static void tapLink(TextView text, String words) {
        assertNotNull("nothing to tap", text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertTrue(text + " is not on the screen (hidden, empty, scrolled away or covered)", seen(text));
        Spanned spanned = (Spanned) text.getText();
        int at = words == null ? 0 : spanned.toString().indexOf(words);
        assertTrue("no \"" + words + "\" in " + spanned, at >= 0);
        ClickableSpan[] links = spanned.getSpans(at, words == null ? spanned.length() : at + words.length(), ClickableSpan.class);
        assertTrue("no link on \"" + (words == null ? spanned : words) + "\"", links.length > 0);
        links[0].onClick(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger drawn across a view that is on the screen and doesn't scroll, from one end to the other (right: a
     * slider's thumb to its end), as the start command's swipe draws it.
     */
    public static void drag(View view, boolean right) {
        assertTrue(view + " is not on the screen (hidden, empty, scrolled away or covered)", seen(view));
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        float from = right ? rect.left + 5 : rect.right - 5, to = right ? rect.right - 5 : rect.left + 5;
        long now = SystemClock.uptimeMillis();
        for (int step = 0; step <= 11; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(now, now + step * 10, action, from + (to - from) * Math.min(step, 10) / 10, rect.exactCenterY(), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger drags the list by most of its height (back: towards its start), past the touch slop, and stops before
     * it lets go: the list goes dragging, then idle, with no fling, as its scroll listeners (a next page at the end)
     * see on a phone.
     */
    public static void stroke(View view, boolean back) {
        float from = back ? 1 : view.getHeight() - 1, by = (back ? 1 : -1) * (view.getHeight() * 3 / 4 + ViewConfiguration.get(view.getContext()).getScaledTouchSlop());
        long now = SystemClock.uptimeMillis();
        for (int step = 0; step <= 12; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(now, now + step * 10 + (step > 10 ? 500 : 0), action, view.getWidth() / 2f, from + by * Math.min(step, 10) / 10, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Scrolls as a finger would until the view is on the screen: each page or list around it, innermost first, moves a
     * stroke (most of its height) at a time towards the view, and a sheet shown only in part is dragged up; once an
     * outer one has moved, the inner ones it brought on the screen move again, innermost first.
     */
    public static void scrollTo(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
        // a frame: a page that a tap set turning moves on as the screen draws
        view.getRootView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        Rect visible = new Rect();
        int[] at = new int[2];
        for (View page = view; page.getParent() instanceof View && !seen(view); ) {
            page = (View) page.getParent();
            boolean moved = false;
            if (page.getLayoutParams() instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) page.getLayoutParams()).getBehavior() instanceof BottomSheetBehavior) {
                BottomSheetBehavior<?> sheet = (BottomSheetBehavior<?>) ((CoordinatorLayout.LayoutParams) page.getLayoutParams()).getBehavior();
                moved = sheet.getState() != BottomSheetBehavior.STATE_EXPANDED;
                sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            for (int stroke = 0; stroke < 50 && !seen(view) && page.getGlobalVisibleRect(visible); stroke++) {
                view.getLocationInWindow(at);
                int across = !(page instanceof HorizontalScrollView) ? 0 : at[0] < visible.left ? -1 : at[0] + view.getWidth() > visible.right ? 1 : 0;
                if (across != 0 && page.canScrollHorizontally(across)) {
                    // a strip of tabs moves sideways
                    page.scrollBy(across * page.getWidth() * 3 / 4, 0);
                    shadowOf(Looper.getMainLooper()).idle();
                    moved = true;
                    continue;
                }
                int direction = at[1] < visible.top ? -1 : at[1] + view.getHeight() > visible.bottom ? 1 : 0;
                if (direction == 0 || !page.canScrollVertically(direction)) break;
                page.scrollBy(0, direction * page.getHeight() * 3 / 4);
                shadowOf(Looper.getMainLooper()).idle();
                moved = true;
            }
            if (moved && page != view.getParent()) {
                page = view;
            }
        }
    }

    /** The keyboard goes away: the screens' layout sees the window's visible part short of it, then whole. */
    public static void keyboardAway(Iterable<View> windows) {
        android.view.Display display = org.robolectric.shadows.ShadowDisplay.getDefaultDisplay();
        int height = display.getHeight();
        for (int h : new int[] {height / 2, height}) {
            shadowOf(display).setHeight(h);
            for (View window : windows) window.getViewTreeObserver().dispatchOnGlobalLayout();
        }
    }

    /**
     * Whether a person sees the view: shown, some of it inside its window (not scrolled or paged away), and not under
     * an opaque view drawn after it (a fragment added over another).
     */
    public static boolean seen(View view) {
        Rect rect = new Rect(), over = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(rect)) return false;
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
                View above = parent.getChildAt(i);
                if (above.getVisibility() == View.VISIBLE && above.getBackground() != null && above.getBackground().getOpacity() == PixelFormat.OPAQUE
                        && above.getGlobalVisibleRect(over) && over.contains(rect)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Types into the text field that is the view or sits inside it (the app's custom fields wrap one). */
    public static void type(View field, String text) {
        EditText edit = editText(field);
        assertNotNull("no text field in " + field, edit);
        edit.requestFocus();
        edit.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean callsInFlight() {
        ApplicationData app = ApplicationData.instance;
        if (app != null) {
            for (Field field : ApplicationData.class.getDeclaredFields()) {
                if (field.getType() == Retrofit.class) {
                    try {
                        field.setAccessible(true);
                        Retrofit retrofit = (Retrofit) field.get(app);
                        if (retrofit != null && retrofit.callFactory() instanceof OkHttpClient) {
                            Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
                            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) {
                                return true;
                            }
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        String calling = "OkHttp " + backend.url();
        return Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> thread.getName().startsWith(calling));
    }

    /**
     * What a phone has and Robolectric's lacks: its ANDROID_ID, an active SIM card with its own number, and the
     * telephony provider's box of sent messages.
     */
    public static void insertSim(Context context, String number) {
        Robolectric.setupContentProvider(SentMessages.class, "sms");
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a0e7b21d4c8");
        SubscriptionInfo sim = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(1).setSimSlotIndex(0).setNumber(number).setCarrierName("Network").setMcc("404").setMnc("45")
                .buildSubscriptionInfo();
        shadowOf(context.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(sim);
    }

    /**
     * The phone's fingerprint sensor with one finger enrolled, behind a screen lock (a phone keeps fingerprints only
     * with one): the platform's biometric prompt is there for the app to ask for it.
     */
    public static void enrolFinger(Context context) {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(context.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        ShadowFingerprintManager sensor = Shadow.extract(context.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        ((ShadowBiometricManager) Shadow.extract(context.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
    }

    /** The enrolled finger on the sensor: the biometric prompt that asks for it recognises it. False if none asks. */
    public static boolean touch() {
        if (ShadowBiometricPrompt.getCurrentPrompt() == null) return false;
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /**
     * A customer of the partner bank, signed in on this phone as the passcode screen leaves them (tokens stored, user
     * config loaded), with these permissions granted to the app and the SIM of their number in the phone, which the
     * bank has registered for them: answers the device token the bank issued.
     */
    public static String bankCustomer(StubBackend.User user, String... permissions) throws InterruptedException {
        ApplicationData app = ApplicationData.instance;
        newProcess();
        app.saveAuthTokens(user.accessToken, user.refreshToken);
        app.setUserConfigResponse(null);
        UserConfigManager.getInstance().loadUserConfig(app);
        for (int i = 0; i < 300 && app.getUserConfigResponse() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            settle();
            Thread.sleep(10);
        }
        if (app.getUserConfigResponse() == null) {
            throw new AssertionError("the user config never loaded");
        }
        shadowOf(app).grantPermissions(permissions);
        insertSim(app, "+91" + user.mobile);
        return backend.partnerBank().bindDevice("5f3c9a0e7b21d4c8", "5f3c9a0e7b21d4c81", user.mobile);
    }

    /**
     * The network's part for the last SMS the phone sent from its SIM: it reaches the backend (the number it was
     * sent to) from the SIM's number, and the app hears that it went out.
     */
    public static void deliverSentSms(Context context) throws PendingIntent.CanceledException {
        SubscriptionInfo sim = context.getSystemService(SubscriptionManager.class).getActiveSubscriptionInfoList().get(0);
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(sim.getSubscriptionId()))
                .getLastSentTextMessageParams();
        backend.smsReceived(sim.getNumber(), sms.getDestinationAddress(), sms.getText());
        SentMessages.SENT.add(new Object[]{SentMessages.SENT.size() + 1, sms.getDestinationAddress(), sms.getText(),
                System.currentTimeMillis(), context.getPackageName(), 1});
        sms.getSentIntent().send(context, Activity.RESULT_OK, null);
    }

    /** The telephony provider's sent box (content://sms/sent), newest first, as the system keeps it for any app. */
    public static final class SentMessages extends ReadOnlyProvider {
        static final List<Object[]> SENT = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "address", "body", "date", "creator", "read"});
            for (int i = SENT.size() - 1; i >= 0; i--) {
                cursor.addRow(SENT.get(i));
            }
            return cursor;
        }
    }

    /** A provider of the phone's own that the app only reads (messages, contacts): the subclass answers its queries. */
    public abstract static class ReadOnlyProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
