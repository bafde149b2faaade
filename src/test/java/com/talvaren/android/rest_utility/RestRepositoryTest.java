/*
 * Sends requests through the app's repository to the stub backend and records which callback each
 * outcome reaches, and with which label. A success, a server error with its own message and an
 * expired session are each checked. The callback arrives through the main looper after the call
 * answers, so the recorder polls until something is recorded.
 */
package com.talvaren.android.rest_utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvaren.android.activity.minimodule.local_language.LanguageResponse;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.talvaren.android.PhoneHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** How the request layer hands each outcome of a call to the screen that asked for it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RestRepositoryTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }


    /** Records what the screen would be told. */
    private static final class Screen implements ApiCallback {
        final List<String> told = new ArrayList<>();
        /**
         * The parsed body of the last success; the test casts it to the response type it asked
         * for.
         */
        Object body;

        /**
         * Recorded as the success path: the repository passes the parsed body and the request's
         * label here.
         */
        @Override
        public void onError2(Object body, String label) {
            this.body = body;
            told.add("ok " + label);
        }

        /**
         * Failures arrive here with the message to show.
         */
        @Override
        public void onComplete(String message, String label) {
            told.add("failed " + label + ": " + message);
        }

        /**
         * Sleeps 50 ms of real time, then runs 50 ms of the main looper and settles the host,
         * until something is recorded or the limit passes; 5000 ms allows up to 100 rounds.
         */
        List<String> await(long millis) throws InterruptedException {
            for (long waited = 0; waited < millis && told.isEmpty(); waited += 50) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                PhoneHost.settle();
            }
            return told;
        }
    }

    @Test
    public void aSuccessfulAnswerReachesTheScreenParsedWithItsLabel() throws Exception {
        RestRepository repository = RestRepository.getInstance();
        Screen screen = new Screen();
        // The first argument is the label the callback gets back.
        repository.executeRequest("v1/language/list/", screen, repository.apiInterface.getLanguageList(""));
        assertEquals(List.of("ok v1/language/list/"), screen.await(5000));
        LanguageResponse languages = (LanguageResponse) screen.body;
        assertEquals(2, languages.getData().getLanguage().size());
    }

    @Test
    public void theServersMessageOfACustomErrorIsShown() throws Exception {
        Screen screen = new Screen();
        RestRepository.getInstance().getByUrl("v1/no_such_thing/", screen);
        assertEquals(List.of("failed v1/no_such_thing/: No such endpoint: GET v1/no_such_thing/"), screen.await(5000));
    }

    @Test
    public void anExpiredSessionIsNotReportedToOrdinaryCalls() throws Exception {
        Screen screen = new Screen();
        RestRepository.getInstance().getByUrl("v2/get_user_config/", screen);
        // A short wait suffices because nothing is expected; the next line confirms the request
        // reached the backend, so the silence is not a request that never went out.
        assertTrue(screen.await(1500).isEmpty());
        assertTrue(backend.received().stream().anyMatch(r -> r.path.equals("v2/get_user_config/")));
    }
}
