package com.talvaren.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvaren.android.activity.startup.SplashScreen;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

import stubs.backend.StubBackend;

/**
 * Starts the app as Android would, under Robolectric, and plays the phone's part: the stand-in backend
 * starts, ApplicationData.onCreate runs, the launcher opens. Commands on standard input, one a line:
 * "tap ID_OR_TEXT", "type ID TEXT", "back", "show", "quit". After each the screen's visible text is
 * printed and a PNG of it written to target/screens/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDriver {
    private final Deque<Activity> stack = new ArrayDeque<>();
    private int shot = 0;

    /** The README's start command runs this: the driver as one Robolectric run. */
    public static void main(String[] args) {
        org.junit.runner.Result result = org.junit.runner.JUnitCore.runClasses(AppDriver.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static StubBackend backend;

    /** Before the application starts: it reads the backend's address when it creates its clients. */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
        System.out.println("Stand-in backend at " + backend.url());
    }

    @Test
    public void run() throws Exception {
        stack.push(Robolectric.buildActivity(SplashScreen.class).setup().get());
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            switch (words[0]) {
                case "tap":
                    View target = find(root(), words.length > 1 ? line.trim().substring(4) : "");
                    // A label inside a clickable row or card: the tap lands on the row.
                    while (target != null && !target.isClickable() && target.getParent() instanceof View) {
                        target = (View) target.getParent();
                    }
                    if (target == null) System.out.println("No such view: " + line);
                    else target.performClick();
                    break;
                case "type":
                    View field = find(root(), words[1]);
                    if (field instanceof EditText) ((EditText) field).setText(words.length > 2 ? words[2] : "");
                    else System.out.println("No such field: " + words[1]);
                    break;
                case "back":
                    stack.peek().onBackPressed();
                    break;
                case "quit":
                    backend.stop();
                    return;
                default:
                    break;
            }
            settle();
        }
        backend.stop();
    }

    /** Runs what is due on the main looper (network answers included), follows started activities, shows. */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            Intent next = shadowOf(stack.peek()).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                stack.push(Robolectric.buildActivity(type, next).setup().get());
            }
            while (stack.size() > 1 && stack.peek().isFinishing()) stack.pop();
        }
        show();
    }

    private View root() {
        return stack.peek().getWindow().getDecorView();
    }

    private void show() throws Exception {
        Activity activity = stack.peek();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(root());
        View view = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%03d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(screen: " + png.getPath() + ")");
    }

    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(idName(view) + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    private View find(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (key.equals(idName(view)) || (view instanceof TextView && key.equalsIgnoreCase(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
