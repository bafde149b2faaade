/*
 * Opens the sharing settings as a signed-in user and checks the defaults the backend returns. It
 * then changes two of them, saves, and opens a new instance with the same intent to see that the
 * saved choices come back. A stub backend is started once and kept in a static field for
 * TradeFlow's sign-in.
 */
package com.talvaren.android.activity.fractions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StubBackend;

/** The social sharing settings, as the trades dashboard's manage link opens them: shown as kept, changed and saved. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ManageSettingActivityTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void theSettingsShowAsKeptAndASavedChangeStays() throws Exception {
        TradeFlow.signedIn(backend, "9100000901", 0);
        Intent intent = new Intent(ApplicationData.instance, ManageSettingActivity.class);
        ManageSettingActivity settings = Robolectric.buildActivity(ManageSettingActivity.class, intent).setup().get();
        // The radio buttons are set only once the settings arrive, so either share-order choice
        // being checked means they have.
        TradeFlow.until("the settings", () -> ((RadioButton) settings.findViewById(R.id.shareOrderYes)).isChecked()
                || ((RadioButton) settings.findViewById(R.id.shareOrderNo)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.shareOrderYes)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.ShareWatchlistOnlyFromApp)).isChecked());

        PhoneHost.tap(settings.findViewById(R.id.shareOrderNo));
        PhoneHost.tap(settings.findViewById(R.id.ShareWatchlistNever));
        // Save is scrolled into view before it is tapped.
        PhoneHost.scrollTo(settings.findViewById(R.id.bt_save));
        PhoneHost.tap(settings.findViewById(R.id.bt_save));
        // Saving finishes the activity, so the test waits for isFinishing before reading the
        // toast.
        TradeFlow.until("the save", settings::isFinishing);
        assertEquals("Saved Successful", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());

        // A fresh activity loads the settings again, so these checks see what the backend kept
        // rather than the old screen's state.
        ManageSettingActivity again = Robolectric.buildActivity(ManageSettingActivity.class, intent).setup().get();
        TradeFlow.until("the settings", () -> ((RadioButton) again.findViewById(R.id.shareOrderNo)).isChecked()
                || ((RadioButton) again.findViewById(R.id.shareOrderYes)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.shareOrderNo)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.ShareWatchlistNever)).isChecked());
        // The news choice was not touched and stays yes.
        assertTrue(((RadioButton) again.findViewById(R.id.ShareNewsYes)).isChecked());
    }
}
