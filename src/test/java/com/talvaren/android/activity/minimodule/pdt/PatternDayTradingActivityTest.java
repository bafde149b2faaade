/*
 * Tests turning pattern day trading on from its settings screen, where the user's cash on the
 * backend decides the outcome. Tapping the enable switch starts the enable/disable activity for
 * result, carrying the type and the balance. The test builds that activity from the same intent,
 * taps its enable button and passes its result back to the settings screen by hand with
 * receiveResult. Above the limit the confirm screen finishes, the flag is posted and settings
 * switch to the disable panel. Below it the confirm screen stays open with an info sheet.
 */
package com.talvaren.android.activity.minimodule.pdt;

import static com.talvaren.android.activity.minimodule.Phone.lastReceived;
import static com.talvaren.android.activity.minimodule.Phone.signIn;
import static com.talvaren.android.activity.minimodule.Phone.tap;
import static com.talvaren.android.activity.minimodule.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.StubBackend;

/** Pattern day trading is turned on from the settings screen once the account holds more than $25,000. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PatternDayTradingActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        PhoneHost.backend();
    }

    @Test
    public void turnsPatternDayTradingOn() throws Exception {
        StubBackend.User me = signIn("9000000401");
        me.cashUsd = 30000;
        PatternDayTradingActivity settings = Robolectric.buildActivity(PatternDayTradingActivity.class).setup().get();
        View enablePanel = settings.findViewById(R.id.cl_ptd_enable);
        waitFor("the enable panel", () -> enablePanel.getVisibility() == View.VISIBLE);

        tap(settings.findViewById(R.id.switch_enable));
        // Read right after the tap with no wait, so the switch is expected to start the activity
        // without any asynchronous step.
        ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals("enable", asked.intent.getStringExtra("type"));
        // The balance extra carries the 30000 set on the backend, which is above the $25,000
        // limit.
        assertEquals(30000, asked.intent.getDoubleExtra("balance", 0), 0.001);

        PdtEnableDisableActivity confirm = Robolectric.buildActivity(PdtEnableDisableActivity.class, asked.intent).setup().get();
        tap(confirm.findViewById(R.id.button_enable));
        assertTrue(confirm.isFinishing());
        // receiveResult calls the settings screen's onActivityResult with the code and data the
        // confirm screen set before finishing.
        shadowOf(settings).receiveResult(asked.intent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());

        View disablePanel = settings.findViewById(R.id.cl_ptd_disable);
        waitFor("the disable panel", () -> disablePanel.getVisibility() == View.VISIBLE);
        // The flag's JSON value is read back as the string "true".
        assertEquals("true", lastReceived("POST", "v1/set_pdt_flag/").body.getAsJsonObject().get("enable_pdt").getAsString());
    }

    @Test
    public void tooLittleInTheAccountShowsTheShortfall() throws Exception {
        StubBackend.User me = signIn("9000000402");
        // 20000 is below the $25,000 limit, so the confirm screen refuses instead of finishing.
        me.cashUsd = 20000;
        PatternDayTradingActivity settings = Robolectric.buildActivity(PatternDayTradingActivity.class).setup().get();
        waitFor("the enable panel", () -> settings.findViewById(R.id.cl_ptd_enable).getVisibility() == View.VISIBLE);
        tap(settings.findViewById(R.id.switch_enable));
        ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();

        PdtEnableDisableActivity confirm = Robolectric.buildActivity(PdtEnableDisableActivity.class, asked.intent).setup().get();
        tap(confirm.findViewById(R.id.button_enable));
        assertFalse(confirm.isFinishing());
        // Index 0 assumes the info sheet is the only fragment on the confirm screen.
        InfoBottomSheetFragment sheet = (InfoBottomSheetFragment) confirm.getSupportFragmentManager().getFragments().get(0);
        waitFor("the shortfall sheet", () -> sheet.getView() != null);
        assertEquals(confirm.getString(R.string.insufficient_account_value),
                ((TextView) sheet.getView().findViewById(R.id.tvHeader)).getText().toString());
    }
}
