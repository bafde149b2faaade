/*
 * Checks setting a passcode across two activities. The first keypad entry is handed to the confirm
 * activity as the "passcode" extra, and that screen compares its own keypad entry against it. A
 * mismatch shows an error and the screen stays. A match writes the passcode to the stub backend
 * and starts the unlock screen, keeping the sign-in origin.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.Phone;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** A person who signs in without a passcode sets one, typing it twice; a different second entry is refused. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SetPasscodeActivityTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void aPasscodeTypedTwiceIsSet() {
        StubBackend.User user = backend.addUser("9080008001");
        // The new user's tokens are stored first, as after a completed sign-in.
        ApplicationData.instance.saveAuthTokens(user.accessToken, user.refreshToken);
        SetPasscodeActivity set = Robolectric.buildActivity(SetPasscodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetPasscodeActivity.class).putExtra("fromScreen", "signIn")).setup().get();
        Phone.keypad(set.getWindow().getDecorView(), "8642");
        Intent again = Phone.waitForStart(set);
        // The first entry is carried forward in the started intent, not saved yet.
        assertEquals("8642", again.getStringExtra("passcode"));

        ConfirmPasscodeActivity confirm = Robolectric.buildActivity(ConfirmPasscodeActivity.class, again).setup().get();
        // 8641 differs from 8642 only in its last digit, so the error must show and nothing may be
        // started.
        Phone.keypad(confirm.getWindow().getDecorView(), "8641");
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tvError).getVisibility());
        Phone.keypad(confirm.getWindow().getDecorView(), "8642");
        Intent unlock = Phone.waitForStart(confirm);
        assertEquals(PasscodeCodeActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals("signIn", unlock.getStringExtra("fromScreen"));
        // The stub backend's record now holds the passcode, so the confirm step sent it to the
        // server.
        assertEquals("8642", user.passcode);
    }
}
