package com.talvaren.android.activity.startup;

import com.talvaren.android.PhoneHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;


import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What this part's tests do as the phone: wait for answers, tap, follow the screens the app starts. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper (the backend's answers arrive on it) until the condition holds, for up to 20 s. */
    public static void until(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 20_000_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            PhoneHost.settle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("never happened: " + what);
    }

    /** A tap as a person makes it, a moment after the last (the screens ignore taps closer than 700 ms). */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PhoneHost.settle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The screen the given one started, of the given class, created and shown with the intent it was given. */
    public static <A extends Activity> A next(Activity from, Class<A> type) throws InterruptedException {
        until(from.getClass().getSimpleName() + " starts " + type.getSimpleName() + " (toast: " + ShadowToast.getTextOfLatestToast() + ")",
                () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
