package com.talvaren.android.activity.startup;

import com.talvaren.android.PhoneHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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

    /** The screen the given one started, of the given class, created and shown with the intent it was given. */
    public static <A extends Activity> A next(Activity from, Class<A> type) throws InterruptedException {
        until(from.getClass().getSimpleName() + " starts " + type.getSimpleName() + " (toast: " + ShadowToast.getTextOfLatestToast() + ")",
                () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
