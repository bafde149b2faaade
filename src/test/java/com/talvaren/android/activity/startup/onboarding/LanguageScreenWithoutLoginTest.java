/*
 * Drives the language screen under Robolectric's paused main looper. It builds the activity, polls
 * until the list has bound its second row, checks the header and button labels, taps that row and
 * then Continue, and checks the next started activity and the saved preference. The stub backend
 * is fetched once per class. The main looper is idled and PhoneHost.settle is called between steps
 * so that queued work and taps take effect.
 */
package com.talvaren.android.activity.startup.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.info_carousal.InfoCarousalActivity;

import java.time.Duration;

import com.talvaren.android.PhoneHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import prefs.PrefKeys;
import prefs.PrefsUtil;
import stubs.backend.StubBackend;

/** A new user picks a language from the backend's list; it is saved and the onboarding carousel opens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LanguageScreenWithoutLoginTest {
    /**
     * Set once for the whole class by startBackend; this test never reads it afterwards.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }


    @Test
    public void thePickedLanguageIsSavedAndTheCarouselOpens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanguageScreenWithoutLogin.class).putExtra("screen_from", "");
        LanguageScreenWithoutLogin screen = Robolectric.buildActivity(LanguageScreenWithoutLogin.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.RecyclerChooseLanguage);
        // Each round sleeps 20 ms of real time and advances the paused looper 100 ms, for at most
        // 250 rounds (about 5 s real, 25 s looper time). The loop stops once row 1 has a bound
        // view holder; if it never does, the lines below fail.
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.findViewHolderForAdapterPosition(1) == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            PhoneHost.settle();
        }
        // Exactly two rows, so position 1 tapped below is the last one.
        assertEquals(2, list.getAdapter().getItemCount());
        // before any tap the header and the button already say what they are
        assertEquals("Choose language", ((TextView) screen.findViewById(R.id.tvChooseLanguage)).getText().toString());
        assertEquals("Continue", ((TextView) screen.findViewById(R.id.btn_continue)).getText().toString());

        // Taps closer than 700 ms to the last are ignored; the app's clock starts near zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PhoneHost.settle();
        PhoneHost.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardChooseLanguage));
        // A second idle of one second keeps the Continue tap more than 700 ms after the row tap,
        // so the same guard does not drop it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PhoneHost.settle();
        PhoneHost.tap(screen.findViewById(R.id.btn_continue));

        // getNextStartedActivity removes the intent from Robolectric's queue and returns null if
        // Continue started nothing.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("Continue opened nothing", next);
        assertEquals(InfoCarousalActivity.class.getName(), next.getComponent().getClassName());
        // The row at position 1 is expected to have saved the code "hi" under LANGUAGE_TEXT.
        assertEquals("hi", PrefsUtil.getPref(screen, "", PrefKeys.LANGUAGE_TEXT));
    }
}
