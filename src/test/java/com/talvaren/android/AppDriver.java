package com.talvaren.android;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.biometrics.BiometricPrompt;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.telephony.SmsManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static org.robolectric.Shadows.shadowOf;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import stubs.backend.StubBackend;

/**
 * Starts the app as Android would, under Robolectric, and plays the phone's part: the stand-in backend starts,
 * ApplicationData.onCreate runs, the launcher opens. It keeps the back stack (lifecycle, launch flags, results),
 * the windows above the top activity (dialogs, sheets, pickers, pop-ups), the system's permission and SMS-consent
 * prompts, the other apps an intent leaves for, notifications, and the person's inbox (the backend's messages).
 * Commands on standard input, one a line (the README lists them). After each the screen's visible text is printed,
 * top window first, and a PNG of it written to target/screens/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class AppDriver {
    /** An activity on the back stack, and the one that waits for its result (started for a result). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        /** The activity waiting for this one's result, and the intent it asked with (handed on by FORWARD_RESULT). */
        Activity asker;
        Intent request;
        /** 0 resumed, 1 paused (a prompt or dialog-like app above it), 2 stopped (covered). */
        int state;

        Screen(ActivityController<? extends Activity> controller, Activity asker, Intent request) {
            this.controller = controller;
            this.asker = asker;
            this.request = request;
        }
    }

    private static final String CONSENT = "com.google.android.gms.auth.api.phone.ui.UserConsentPromptActivity";
    private static final String SIM = "9876543210";
    private static StubBackend backend;
    private final Deque<Screen> stack = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /** An intent that left the app (another app or a system prompt), and the activity that waits for its answer. */
    private Intent outside;
    private Activity outsideAsker;
    private EditText typedInto;
    /** The request code of the other app's screen when an intent sender (a pending intent) started it for a result. */
    private int outsideSender = -1, senderCode = -1;
    private IntentSenderRequest senderSeen;
    /** How many more matching views find passes over (ID#N). */
    private int skip;
    private final Set<Notification> notificationsSeen = new HashSet<>();
    private final Set<View> snackbarsSeen = new HashSet<>();
    private int shot, messagesSeen, messagesShown, toastsSeen;
    private ShadowSmsManager.TextSmsParams smsSent;
    private final Canvas frame = new Canvas(Bitmap.createBitmap(app.getResources().getDisplayMetrics().widthPixels,
            app.getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888));
    /** The first activity: its shadow reads the starts that the instrumentation logged. */
    private Activity first;

    /** The README's start command runs this: the driver as one Robolectric run. */
    public static void main(String[] args) {
        org.junit.runner.Result result = org.junit.runner.JUnitCore.runClasses(AppDriver.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Before the application starts: it reads the backend's address when it creates its clients. */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
        System.out.println("Stand-in backend at " + backend.url());
    }

    @Test
    public void run() throws Exception {
        // Play services' SMS consent prompt is on the phone.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.google.android.gms", CONSENT));
        // The phone's SIM, whose number the partner bank binds the device to: sign up with it for the bank's jobs.
        PhoneHost.insertSim(app, "+91" + SIM);
        System.out.println("(the phone's SIM card: mobile number " + SIM + ")");
        // Its fingerprint sensor, with the person's finger enrolled: touch lays it on the sensor.
        PhoneHost.enrolFinger(app);
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            String rest = line.trim().substring(words[0].length()).trim();
            if (words[0].equals("quit")) break;
            try {
                command(words, rest);
                settle();
            } catch (Exception | Error e) {
                System.out.println("FATAL EXCEPTION in main (on a phone the app closes here)");
                e.printStackTrace(System.out);
            }
        }
        backend.stop();
    }

    private void command(String[] words, String rest) throws Exception {
        if (ShadowBiometricPrompt.getCurrentPrompt() != null && words[0].matches("tap|type|scroll|swipe|flutter")) {
            System.out.println("(the system's fingerprint prompt is open above the app: touch or back)");
            return;
        }
        if (outside != null && words[0].matches("tap|type|scroll|swipe|flutter")) {
            System.out.println("(a prompt or another app is open above the app: allow, deny, answer or back)");
            return;
        }
        if (words[0].matches("tap|type|answer|open|push|flutter") && rest.isEmpty() || words[0].equals("flutter") && words.length < 3) {
            words[0] = "help";
        }
        switch (words[0]) {
            case "tap":
                if (rest.equals("sms-code")) {
                    // the code of the newest SMS, a key at a time on the screen's keypad
                    for (char digit : smsCode().toCharArray()) {
                        View key = find(String.valueOf(digit));
                        if (key == null || !PhoneHost.seen(key)) {
                            System.out.println("No key " + digit + " on the screen");
                            break;
                        }
                        tap(key);
                        ShadowLooper.idleMainLooper();
                    }
                    break;
                }
                View target = find(rest);
                View iconOf = target == null && rest.endsWith(" icon") ? find(rest.substring(0, rest.length() - 5)) : null;
                if (iconOf instanceof TextView) {
                    // ID icon: the finger on the icon drawn at the end of a text or field
                    TextView text = (TextView) iconOf;
                    android.graphics.drawable.Drawable icon = text.getCompoundDrawables()[2];
                    int[] where = new int[2];
                    text.getLocationInWindow(where);
                    if (icon == null || !PhoneHost.seen(text)) System.out.println((icon == null ? "No icon at the end of: " : "Not on the screen (empty, or scrolled away): ") + rest);
                    else tap(text, where[0] + text.getWidth() - text.getPaddingRight() - icon.getBounds().width() / 2f, where[1] + text.getHeight() / 2f);
                    break;
                }
                if (target != null && PhoneHost.seen(target)) tap(target);
                else if (!tapLink(rest) && !tapNotification(rest) && !tapMessage(rest)) System.out.println(target == null ? "No such view: " + rest : "Not on the screen (empty, or scrolled away): " + rest);
                break;
            case "type":
                // A field may be a box around its text field (a custom view): the typing goes into the text field.
                View field = find(words[1]);
                if (field instanceof ViewGroup && !(field instanceof DatePicker || field instanceof TimePicker)) field = editText(field);
                String text = words.length > 2 ? words[2] : "";
                if (text.equals("sms-code")) text = smsCode();
                if (field != null && !PhoneHost.seen(field)) {
                    System.out.println("Not on the screen (empty, or scrolled away): " + words[1]);
                } else if (field instanceof EditText) {
                    ((EditText) field).setText(text);
                    typedInto = (EditText) field;
                } else if (field instanceof DatePicker) {
                    String[] ymd = text.split("-");
                    ((DatePicker) field).updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
                } else if (field instanceof TimePicker) {
                    String[] hm = text.split(":");
                    ((TimePicker) field).setHour(Integer.parseInt(hm[0]));
                    ((TimePicker) field).setMinute(Integer.parseInt(hm[1]));
                } else {
                    System.out.println("No such field: " + words[1]);
                }
                break;
            case "back":
                // The key goes to the top window: a dialog, sheet or pop-up closes, else the activity goes back.
                // Back on a prompt or in another app closes it: a prompt denies, another app answers "cancelled".
                if (ShadowBiometricPrompt.getCurrentPrompt() != null) {
                    ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
                    break;
                }
                if (outside != null) {
                    if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(outside.getAction())) prompt(false);
                    else reply(Activity.RESULT_CANCELED, null);
                    break;
                }
                if (stack.isEmpty()) break;
                View top = windows().get(0);
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "allow":
            case "deny":
                prompt(words[0].equals("allow"));
                break;
            case "answer":
                answer(words.length > 1 ? words[1] : "", words.length > 2 ? words[2] : "");
                break;
            case "scroll":
            case "swipe":
                boolean back = rest.matches("(.* )?(up|right)");
                String key = rest.replaceAll("(^| )(up|down|left|right)$", "").trim();
                move(words[0].equals("swipe"), key.isEmpty() ? null : find(key), back);
                break;
            case "relaunch":
                outside = null;
                while (!stack.isEmpty()) close(stack.pop());
                start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
                break;
            case "open":
                // A link tapped in another app: the app's activity whose intent filter takes it opens in a new task,
                // with the dynamic link that Play services resolved it to (the link itself).
                Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(rest)).addCategory(Intent.CATEGORY_BROWSABLE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData(rest, rest, 0, System.currentTimeMillis(), new Bundle(), null),
                        link, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
                start(link, null, -1);
                break;
            case "push":
                push(new JSONObject(rest));
                break;
            case "flutter":
                String[] call = rest.split("\\s+", 3);
                flutter(call[0], call[1], call.length > 2 ? json(new JSONArray("[" + call[2] + "]").get(0)) : null);
                break;
            case "done":
                // The keyboard's action key (Done unless the field asks for another) on the field typed into last.
                if (typedInto == null || !typedInto.isAttachedToWindow() || !PhoneHost.seen(typedInto)) System.out.println("(no field typed into is on the screen)");
                else {
                    int action = (typedInto.getImeOptions() & EditorInfo.IME_MASK_ACTION) > EditorInfo.IME_ACTION_NONE
                            ? typedInto.getImeOptions() & EditorInfo.IME_MASK_ACTION : EditorInfo.IME_ACTION_DONE;
                    typedInto.onEditorAction(action);
                    if (action == EditorInfo.IME_ACTION_DONE) PhoneHost.keyboardAway(windows());
                }
                break;
            case "touch":
                if (!PhoneHost.touch()) System.out.println("(no prompt asks for a fingerprint)");
                break;
            case "show":
                break;
            default:
                System.out.println("Commands: tap ID_OR_TEXT | tap ID icon | tap sms-code | type ID TEXT | done | back | allow | deny | answer file PATH | "
                        + "answer text TEXT | answer ok|cancel|CODE | scroll [ID] [up] | swipe [ID] left|right | relaunch | "
                        + "open URI | push JSON | flutter CHANNEL METHOD [JSON] | touch | show | quit");
        }
    }

    /** Runs what is due on the main looper (network answers included), keeps the back stack as Android does, shows. */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            idleOneSecond();
            deliverSms(i == 19);
            sendSms();
            locate();
            // A frame: the screen draws what changed, and scrolls and pages that animate move on as they draw.
            for (View window : windows()) {
                if (window.isDirty()) window.draw(frame);
                snackbars(window);
            }
            startStarted(true);
            finishFinished();
        }
        show();
    }

    /**
     * A second of the main looper's tasks, a task at a time: a screen a task starts opens right after it, as a phone
     * opens it before an answer that arrives later (the MPIN screen fetches the user config as it opens its card).
     */
    private void idleOneSecond() {
        ShadowLooper main = shadowOf(android.os.Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + 1000;
        for (long next; ; SystemClock.setCurrentTimeMillis(next)) {
            while (!main.isIdle()) {
                main.runOneTask();
                startStarted(true);
            }
            next = main.getNextScheduledTaskTime().toMillis();
            if (next == 0 || next > end || next <= SystemClock.uptimeMillis()) break;
        }
        SystemClock.setCurrentTimeMillis(end);
    }

    /** The activities started since (each start is logged once, newest last, whoever started it), in their order. */
    private void startStarted(boolean forResult) {
        List<IntentForResult> started = new ArrayList<>();
        for (IntentForResult next; (next = shadowOf(first).getNextStartedActivityForResult()) != null; ) started.add(0, next);
        Activity top = stack.isEmpty() ? null : stack.peek().controller.get();
        IntentSenderRequest sender = top == null ? null : shadowOf(top).getLastIntentSenderRequest();
        for (IntentForResult next : started) {
            // the screen a pending intent opens, started for a result through its intent sender
            if (sender != null && sender != senderSeen) {
                senderSeen = sender;
                senderCode = sender.requestCode;
            }
            start(next.intent, top, senderCode >= 0 ? senderCode : forResult ? next.requestCode : -1);
            senderCode = -1;
        }
    }

    /** Starts an activity of the app, or prints an intent that leaves it (for another app or a system prompt). */
    private void start(Intent intent, Activity asker, int requestCode) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        ComponentName component = intent.getComponent() != null ? intent.getComponent()
                : info != null ? new ComponentName(info.activityInfo.packageName, info.activityInfo.name) : null;
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            leave(intent, asker, requestCode);
            return;
        }
        if (info == null) System.out.println("(" + component.getClassName() + " is not in the manifest: a phone refuses to start it)");
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("(not in the build: " + component.getClassName() + ")");
            return;
        }
        // Launch flags: CLEAR_TASK empties the task; CLEAR_TOP finishes what is above the activity's instance, which
        // takes the intent itself with SINGLE_TOP (as the top one does with SINGLE_TOP alone) or is made anew.
        int flags = intent.getFlags();
        boolean clearTask = (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0, clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        Screen found = clearTask ? null : stack.stream().filter(s -> s.controller.get().getClass() == type).findFirst().orElse(null);
        for (Screen screen : stack) {
            if (screen == found) break;
            if (clearTask || (clearTop && found != null)) screen.controller.get().finish();
        }
        if (found != null && singleTop && (clearTop || found == stack.peek())) {
            finishFinished();
            found.controller.newIntent(intent);
            return;
        }
        if (found != null && clearTop) found.controller.get().finish();
        Screen below = stack.peek();
        if (below != null) down(below, 1);
        Screen started = new Screen(Robolectric.buildActivity(type, intent).setup(), requestCode >= 0 ? asker : null, intent);
        // FORWARD_RESULT: the activity that starts this one hands on its own caller, who gets this one's result instead
        if ((flags & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0 && below != null && below.controller.get() == asker) {
            started.asker = below.asker;
            started.request = below.request;
            below.asker = null;
        }
        stack.push(started);
        if (first == null) first = stack.peek().controller.get();
        if (below != null) down(below, 2);
        finishFinished();
    }

    /** Closes finished activities; a result goes to the activity that asked for it, and the new top resumes. */
    private void finishFinished() {
        for (Iterator<Screen> it = stack.iterator(); it.hasNext(); ) {
            Screen screen = it.next();
            if (!screen.controller.get().isFinishing()) continue;
            it.remove();
            close(screen);
            if (screen.asker != null && !screen.asker.isDestroyed()) {
                Activity done = screen.controller.get();
                shadowOf(screen.asker).receiveResult(screen.request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
        }
        if (!stack.isEmpty() && outside == null) up(stack.peek());
    }

    private void close(Screen screen) {
        down(screen, 2);
        screen.controller.destroy();
    }

    /** Pauses (1) or stops (2) an activity that something covers. */
    private static void down(Screen screen, int state) {
        if (screen.state < 1 && state >= 1) screen.controller.pause();
        if (screen.state < 2 && state >= 2) screen.controller.stop();
        screen.state = Math.max(screen.state, state);
    }

    /** The top activity comes back to the front. */
    private static void up(Screen screen) {
        if (screen.state == 2) screen.controller.restart();
        if (screen.state >= 1) screen.controller.resume();
        screen.state = 0;
    }

    /** An intent for another app or a system prompt: printed, and kept for the person's answer when a result is due. */
    private void leave(Intent intent, Activity asker, int requestCode) {
        Intent shown = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        boolean permissions = PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction());
        outside = intent;
        outsideAsker = requestCode >= 0 ? asker : null;
        outsideSender = senderCode;
        if (permissions) {
            boolean ask = false;
            for (String name : intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) {
                ask |= declared(name) && app.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED;
            }
            // The system asks only for what the manifest declares and is not granted yet; else it answers at once.
            if (!ask) {
                prompt(false);
                return;
            }
        } else if (!isConsent(intent)) {
            System.out.println("[leaves the app: action " + shown.getAction() + (shown.getData() != null ? ", data " + shown.getData() : "")
                    + (shown.getType() != null ? ", type " + shown.getType() : "") + (shown.getComponent() != null ? ", app " + shown.getComponent().getPackageName()
                    : shown.getPackage() != null ? ", app " + shown.getPackage() : "") + (shown.getExtras() != null ? ", extras " + new TreeSet<>(shown.getExtras().keySet()) : "") + "]");
            if (Intent.ACTION_VIEW.equals(shown.getAction()) && shown.getData() != null && shown.getData().toString().startsWith("http")) browse(shown.getData());
        }
        // The prompt or the other app comes above the app's screen, which pauses (and stops under another app).
        if (!stack.isEmpty()) down(stack.peek(), permissions || isConsent(intent) ? 1 : 2);
    }

    private static boolean isConsent(Intent intent) {
        return intent.getComponent() != null && CONSENT.equals(intent.getComponent().getClassName());
    }

    private boolean declared(String permission) {
        try {
            String[] names = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return names != null && Arrays.asList(names).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The person's answer to the system prompt waiting: the runtime permissions asked, or reading an SMS. */
    private void prompt(boolean allow) {
        if (outside == null) {
            System.out.println("(no system prompt is open)");
        } else if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(outside.getAction())) {
            String[] names = outside.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] results = new int[names.length];
            for (int i = 0; i < names.length; i++) {
                if (allow && declared(names[i])) shadowOf(app).grantPermissions(names[i]);
                results[i] = app.checkSelfPermission(names[i]);
            }
            reply(Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        } else if (isConsent(outside)) {
            reply(allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                    allow ? new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, outside.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)) : null);
        } else {
            System.out.println("(no system prompt is open; the app waits for another app: answer ...)");
        }
    }

    /** The other app's answer, as that app gives it: a file (gallery, camera, documents), a text or a result code. */
    private void answer(String how, String what) throws Exception {
        if (outside == null || outsideAsker == null || PackageManager.ACTION_REQUEST_PERMISSIONS.equals(outside.getAction()) || isConsent(outside)) {
            System.out.println(outside == null || outsideAsker == null ? "(no other app waits for an answer)" : "(a system prompt is open: allow | deny)");
            return;
        }
        Intent asked = Intent.ACTION_CHOOSER.equals(outside.getAction()) ? outside.getParcelableExtra(Intent.EXTRA_INTENT) : outside;
        Intent data = new Intent();
        int code = Activity.RESULT_OK;
        if (how.equals("file")) {
            File file = new File(what).getAbsoluteFile();
            if (!file.isFile()) {
                System.out.println("(no such file: " + file + ")");
                return;
            }
            Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                    out.write(Files.readAllBytes(file.toPath()));
                }
            } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
                byte[] bytes = Files.readAllBytes(file.toPath());
                data.putExtra("data", BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            } else {
                data.setData(Uri.fromFile(file));
            }
        } else if (how.equals("text")) {
            // A UPI app answers with its "response" string; other apps (contacts, documents) with a URI.
            if (asked.getData() != null && "upi".equals(asked.getData().getScheme())) data.putExtra("response", what);
            else data.setData(Uri.parse(what));
        } else {
            code = how.equals("ok") ? Activity.RESULT_OK : how.equals("cancel") ? Activity.RESULT_CANCELED : Integer.parseInt(how);
            data = null;
        }
        reply(code, data);
    }

    /** The prompt or the other app closes: its result goes to the activity that asked, and the app's screen is back. */
    private void reply(int code, Intent data) {
        Intent asked = outside;
        Activity asker = outsideAsker;
        outside = null;
        outsideAsker = null;
        if (asker != null && !asker.isDestroyed() && outsideSender >= 0) shadowOf(asker).callOnActivityResult(outsideSender, code, data);
        else if (asker != null && !asker.isDestroyed()) shadowOf(asker).receiveResult(asked, code, data);
        outsideSender = -1;
        if (!stack.isEmpty()) up(stack.peek());
    }

    /**
     * Play services on the phone: an SMS that arrives raises the consent broadcast the app registers for, with or
     * without Play services' permission (Robolectric hands a broadcast only to receivers registered with its
     * permission, or with none when it has none). The SMS waits, within the command, for the receiver (the OTP
     * screen registers it after asking for the code).
     */
    private void deliverSms(boolean last) {
        List<String> messages = backend.messages();
        for (; messagesSeen < messages.size(); messagesSeen++) {
            String message = messages.get(messagesSeen);
            if (message.substring(0, message.indexOf(']')).contains("@")) continue;
            Intent consent = new Intent().setComponent(new ComponentName("com.google.android.gms", CONSENT))
                    .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message.substring(message.indexOf(']') + 2));
            Bundle extras = new Bundle();
            extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(0));
            extras.putParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, consent);
            Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras);
            if (!shadowOf(app).hasReceiverForIntent(retrieved) && !last) return;
            app.sendBroadcast(retrieved, SmsRetriever.SEND_PERMISSION);
            app.sendBroadcast(retrieved);
        }
    }

    /** An SMS the app sent from the SIM (the bank's SIM binding) goes out: the network hands it to the backend. */
    private void sendSms() throws Exception {
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1)).getLastSentTextMessageParams();
        if (sms == null || sms == smsSent) return;
        smsSent = sms;
        System.out.println("(the phone sent an SMS to " + sms.getDestinationAddress() + ")");
        PhoneHost.deliverSentSms(app);
    }

    /** The phone's GPS reports where it is (in Pune), about once a second, to whoever listens. */
    private void locate() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        here.setAccuracy(10f);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        for (Context context : new Context[] {app, stack.isEmpty() ? app : stack.peek().controller.get()}) {
            shadowOf(context.getSystemService(LocationManager.class)).simulateLocation(here);
        }
    }

    /** A push message arrives: the app's messaging service (the manifest's MESSAGING_EVENT service) takes its data. */
    private void push(JSONObject json) throws Exception {
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        if (services.isEmpty()) {
            System.out.println("(the manifest declares no service for push messages)");
            return;
        }
        Bundle message = new Bundle();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            message.putString(key, json.get(key).toString());
        }
        message.putString("google.message_id", "driver-" + SystemClock.uptimeMillis());
        Class<? extends FirebaseMessagingService> type = Class.forName(services.get(0).serviceInfo.name).asSubclass(FirebaseMessagingService.class);
        ServiceController<? extends FirebaseMessagingService> service = Robolectric.buildService(type).create();
        service.get().onMessageReceived(new RemoteMessage(message));
        service.destroy();
    }

    /** The person taps a notification in the shade: its intent is sent, and an auto-cancel one goes away. */
    private boolean tapNotification(String text) throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            Notification n = posted.getNotification();
            if (text.equalsIgnoreCase(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))
                    || text.equalsIgnoreCase(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                if (n.contentIntent != null) {
                    n.contentIntent.send();
                    startStarted(false);
                }
                if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) manager.cancel(posted.getTag(), posted.getId());
                return true;
            }
        }
        return false;
    }

    /** The code in the newest SMS, which the phone offers to the field being typed into. */
    private String smsCode() {
        List<String> messages = backend.messages();
        for (int i = messages.size() - 1; i >= 0; i--) {
            java.util.regex.Matcher code = java.util.regex.Pattern.compile("\\b\\d{4,8}\\b").matcher(messages.get(i).substring(messages.get(i).indexOf(']') + 1));
            if (!messages.get(i).substring(0, messages.get(i).indexOf(']')).contains("@") && code.find()) return code.group();
        }
        return "";
    }

    /** A link in a message the person received (an e-mail), found by the message's words, opens as a tapped link does. */
    private boolean tapMessage(String text) {
        List<String> messages = backend.messages();
        for (int i = messages.size() - 1; i >= 0; i--) {
            java.util.regex.Matcher link = java.util.regex.Pattern.compile("https?://\\S+").matcher(messages.get(i));
            if (messages.get(i).toLowerCase().contains(text.toLowerCase()) && link.find()) {
                start(new Intent(Intent.ACTION_VIEW, Uri.parse(link.group())).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null, -1);
                return true;
            }
        }
        return false;
    }

    /** The phone's browser opens a web page and shows its text: the stand-in backend's pages load, no other host answers here. */
    private void browse(Uri page) {
        if (!page.toString().startsWith(backend.url())) {
            System.out.println("[browser: " + page.getHost() + " can't be reached]");
            return;
        }
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(page.toString()).build()).execute()) {
            String type = response.header("Content-Type", "");
            System.out.println("[browser] " + (type.startsWith("text/") || type.contains("json")
                    ? response.body().string().replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim() : "(a file: " + type + ")"));
        } catch (java.io.IOException e) {
            System.out.println("[browser: " + e.getMessage() + "]");
        }
    }

    /** A call on a method channel, sent as the Dart side sends it, to the Flutter engine of the top screen. */
    private void flutter(String channel, String method, Object arguments) {
        Activity activity = stack.isEmpty() ? null : stack.peek().controller.get();
        FlutterEngine engine = activity instanceof FlutterActivity ? ReflectionHelpers.<FlutterEngine>callInstanceMethod(activity, "getFlutterEngine") : null;
        if (activity instanceof FragmentActivity) {
            FlutterEngine shown = flutterEngine(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
            if (shown != null) engine = shown;
        }
        if (engine == null) {
            System.out.println("(no Flutter screen on top)");
            return;
        }
        io.flutter.embedding.engine.dart.DartExecutor executor = engine.getDartExecutor();
        BinaryMessenger dart = new BinaryMessenger() {
            @Override
            public void send(String name, Object message, BinaryReply reply) {
                executor.dispatchMessageFromDart(name, message, reply);
            }

            @Override
            public void setMessageHandler(String name, BinaryMessageHandler handler) {
            }
        };
        new MethodChannel(dart, channel).invokeMethod(method, arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                System.out.println("[flutter " + channel + " " + method + "] " + result);
            }

            @Override
            public void error(String code, String message, Object details) {
                System.out.println("[flutter " + channel + " " + method + "] error " + code + ": " + message + (details != null ? " " + details : ""));
            }

            @Override
            public void notImplemented() {
                System.out.println("[flutter " + channel + " " + method + "] not implemented");
            }
        });
    }

    /** The engine of the Flutter fragment a person sees, the top one: also inside a sheet or a pager (child fragments). */
    private static FlutterEngine flutterEngine(List<Fragment> fragments) {
        FlutterEngine engine = null;
        for (Fragment fragment : fragments) {
            if (!fragment.isResumed()) continue;
            if (fragment instanceof FlutterFragment) engine = ((FlutterFragment) fragment).getFlutterEngine();
            FlutterEngine inner = flutterEngine(fragment.getChildFragmentManager().getFragments());
            if (inner != null) engine = inner;
        }
        return engine;
    }

    /** JSON as the standard codec hands it over: maps, lists, strings, numbers, booleans and null. */
    private static Object json(Object value) throws Exception {
        if (value instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json(((JSONObject) value).get(key)));
            }
            return map;
        } else if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) list.add(json(((JSONArray) value).get(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    /** A finger on the screen: a pager turns one page, a swipe drags across the view, a list scrolls by most of its height (back: the other way). */
    private void move(boolean swipe, View view, boolean back) {
        if (view == null) view = scrollable(windows(), swipe, back ? -1 : 1);
        if (view == null) {
            System.out.println("(nothing to " + (swipe ? "swipe" : "scroll") + ")");
        } else if (view instanceof ViewPager2) {
            ((ViewPager2) view).setCurrentItem(((ViewPager2) view).getCurrentItem() + (back ? -1 : 1), true);
        } else if (view instanceof ViewPager) {
            ((ViewPager) view).setCurrentItem(((ViewPager) view).getCurrentItem() + (back ? -1 : 1), true);
        } else if (swipe) {
            if (PhoneHost.seen(view)) PhoneHost.drag(view, back);
            else System.out.println("Not on the screen (empty, or scrolled away)");
        } else if (view instanceof RecyclerView) {
            PhoneHost.stroke(view, back);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).scrollListBy((back ? -1 : 1) * view.getHeight() * 3 / 4);
        } else {
            view.scrollBy(0, (back ? -1 : 1) * view.getHeight() * 3 / 4);
        }
    }

    private View scrollable(List<View> views, boolean swipe, int direction) {
        for (View view : views) {
            if (!PhoneHost.seen(view)) continue;
            if (swipe ? view instanceof ViewPager2 || view instanceof ViewPager || view.canScrollHorizontally(direction)
                    : view.canScrollVertically(direction)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                List<View> children = new ArrayList<>();
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) children.add(((ViewGroup) view).getChildAt(i));
                View found = scrollable(children, swipe, direction);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A finger on the middle of the view's visible part. The touch goes to the top window that holds the point or
     * keeps touches to itself (a dialog or sheet above the view takes it, and may close), as the screen's would.
     */
    private void tap(View target) {
        Rect rect = new Rect();
        target.getGlobalVisibleRect(rect);
        tap(target, rect.exactCenterX(), rect.exactCenterY());
    }

    /** A finger on this point (in the target's window) of the target. */
    private void tap(View target, float inWindowX, float inWindowY) {
        Rect from = place(target.getRootView());
        float x = from.left + inWindowX, y = from.top + inWindowY;
        for (View window : windows()) {
            Rect at = place(window);
            int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) continue;
            if (at.contains((int) x, (int) y) || (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0) {
                long now = SystemClock.uptimeMillis();
                for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    MotionEvent event = MotionEvent.obtain(now, now, action, x - at.left, y - at.top, 0);
                    window.dispatchTouchEvent(event);
                    event.recycle();
                }
                return;
            }
        }
    }

    /** A link inside a text on the screen, found by its words: the finger goes on them. */
    private boolean tapLink(String words) {
        for (View window : windows()) {
            TextView text = linkText(window, words);
            if (text == null || text.getLayout() == null) continue;
            int at = text.getText().toString().indexOf(words) + words.length() / 2;
            Layout layout = text.getLayout();
            int line = layout.getLineForOffset(at);
            int[] where = new int[2];
            text.getLocationInWindow(where);
            tap(text, where[0] + text.getTotalPaddingLeft() - text.getScrollX() + layout.getPrimaryHorizontal(at),
                    where[1] + text.getTotalPaddingTop() - text.getScrollY() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f);
            return true;
        }
        return false;
    }

    private static TextView linkText(View view, String words) {
        if (view.getVisibility() != View.VISIBLE || !PhoneHost.seen(view)) return null;
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            int at = text.toString().indexOf(words);
            if (at >= 0 && text.getSpans(at, at + words.length(), ClickableSpan.class).length > 0) return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = linkText(((ViewGroup) view).getChildAt(i), words);
            if (found != null) return found;
        }
        return null;
    }

    /** Where the window manager puts a window on the screen: by its gravity and offsets (a dialog in the middle). */
    private Rect place(View window) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        View screen = stack.peek().controller.get().getWindow().getDecorView();
        Rect at = new Rect();
        Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, screen.getWidth(), screen.getHeight()),
                params.x, params.y, at, window.getLayoutDirection());
        return at;
    }

    /** The windows a person sees, top one first: dialogs, sheets, pickers and pop-ups above the top activity, then it. */
    private List<View> windows() {
        List<View> shown = new ArrayList<>();
        if (stack.isEmpty()) return shown;
        View decor = stack.peek().controller.get().getWindow().getDecorView();
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = all.size() - 1; i >= 0 && all.get(i) != decor; i--) {
            if (all.get(i).getVisibility() == View.VISIBLE) shown.add(all.get(i));
        }
        // a dialog or sheet the activity showed before its own window was added (in onResume) lies above it too
        Object token = ((WindowManager.LayoutParams) decor.getLayoutParams()).token;
        for (int i = all.indexOf(decor) - 1; i >= 0 && token != null; i--) {
            if (all.get(i).getVisibility() == View.VISIBLE && ((WindowManager.LayoutParams) all.get(i).getLayoutParams()).token == token) shown.add(all.get(i));
        }
        shown.add(decor);
        return shown;
    }

    /** The view with this id name or text, top window first; one a person sees before one that is off the screen. */
    private View find(String key) {
        // ID#N: the Nth view of that id or text (the rows of a list share their ids)
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(key);
        boolean counted = nth.matches();
        for (boolean onScreen : new boolean[] {true, false}) {
            skip = counted ? Integer.parseInt(nth.group(2)) - 1 : 0;
            for (View window : windows()) {
                View found = find(window, counted ? nth.group(1) : key, onScreen);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A snackbar shows for a few seconds, less than a command's wait: its words are told as it shows. */
    private void snackbars(View view) {
        if ("snackbar_text".equals(idName(view)) && view.isShown() && snackbarsSeen.add(view)) {
            System.out.println("(snackbar) " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            snackbars(((ViewGroup) view).getChildAt(i));
        }
    }

    private void show() throws Exception {
        List<String> messages = backend.messages();
        for (; messagesShown < messages.size(); messagesShown++) System.out.println("(new message) " + messages.get(messagesShown));
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            if (notificationsSeen.add(posted.getNotification())) {
                System.out.println("(notification) " + posted.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)
                        + ": " + posted.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        if (stack.isEmpty()) {
            System.out.println("(the app is closed: relaunch opens it)");
            return;
        }
        Activity activity = stack.peek().controller.get();
        System.out.println("== " + activity.getClass().getSimpleName());
        List<View> windows = windows();
        for (View window : windows) {
            if (windows.size() > 1) {
                System.out.println("-- " + (window == windows.get(windows.size() - 1) ? activity.getClass().getSimpleName()
                        : ((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION ? "dialog" : "pop-up"));
            }
            print(window);
        }
        View decor = windows.get(windows.size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if (window != decor && (params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            Rect at = place(window);
            canvas.save();
            canvas.translate(at.left, at.top);
            window.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%03d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(screen: " + png.getPath() + ")");
        if (ShadowBiometricPrompt.getCurrentPrompt() != null) {
            System.out.println("[the system asks for a fingerprint: " + ShadowBiometricPrompt.getCurrentPrompt().getTitle() + "? touch | back]");
        }
        if (outside != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(outside.getAction())) {
            System.out.println("[the system asks: allow " + Arrays.toString(outside.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + "? allow | deny]");
        } else if (outside != null && isConsent(outside)) {
            System.out.println("[the system asks: let the app read this SMS? allow | deny]");
        } else if (outside != null) {
            System.out.println("[the other app is open: " + (outsideAsker != null ? "answer file PATH | answer text TEXT | answer ok|cancel|CODE, or " : "") + "back]");
        }
    }

    private void print(View view) {
        if (!PhoneHost.seen(view)) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(idName(view) + ": " + ((TextView) view).getText()
                    + (view instanceof CompoundButton && ((CompoundButton) view).isChecked() ? " [checked]" : ""));
        } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
            System.out.println(idName(view) + ": [" + ((EditText) view).getHint() + "]");
        } else if (!(view instanceof ViewGroup) && view.isClickable() && !idName(view).isEmpty()) {
            System.out.println(idName(view) + ": (" + view.getClass().getSimpleName()
                    + (view instanceof CompoundButton && ((CompoundButton) view).isChecked() ? ", checked" : "") + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    private View find(View view, String key, boolean onScreen) {
        if (view.getVisibility() != View.VISIBLE || (onScreen && !PhoneHost.seen(view))) return null;
        if ((key.equals(idName(view)) || (view instanceof TextView && !(view instanceof EditText) && key.equalsIgnoreCase(((TextView) view).getText().toString().trim()))) && skip-- == 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key, onScreen);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View editText(View view) {
        if (view instanceof EditText || !(view instanceof ViewGroup)) return view;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = editText(((ViewGroup) view).getChildAt(i));
            if (found instanceof EditText) return found;
        }
        return view;
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
