/*
 * Tests of the settings sheet opened from the profile menu. Two helpers are shared: openSettings
 * taps the menu's settings row and returns the sheet fragment once its view exists, and row climbs
 * from a label to its clickable row. The tests cover the investment builder row's intent, the
 * change passcode row's OTP request and the screen it opens, turning on biometrics through the
 * prompt's result, and disconnecting a linked Facebook account. Each of the last three also checks
 * what the stub backend received.
 */
package com.talvaren.android.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import android.hardware.biometrics.BiometricManager;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.talvaren.android.activity.startup.onboarding.BiometricsActivity;
import prefs.PrefKeys;
import prefs.PrefsUtil;

import stubs.backend.StubBackend;

/** The settings sheet from the profile menu lists its rows; an onboarded user's investment builder row opens their answers. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsPreferenceBottomFragmentTest {
    /**
     * Shared by the class; each test adds its own user, so the backend's records can be filtered
     * by that user's token.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /** The menu's settings row opens the settings sheet. */
    private static SettingsPreferenceBottomFragment openSettings(MainMenuActivity2 menu) throws InterruptedException {
        // Settling first lets the menu bind its rows before tapRow searches them.
        HomeSession.settle(2);
        HomeSession.tapRow(menu.findViewById(R.id.rvMenu), menu.getString(R.string.home_menu_settings));
        // Both conditions matter: the fragment can be attached before its view is created, and
        // callers read getView straight away.
        HomeSession.waitFor("the settings sheet", () -> menu.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SettingsPreferenceBottomFragment && f.getView() != null));
        // orElseThrow turns a missing sheet into an exception instead of a null return.
        return (SettingsPreferenceBottomFragment) menu.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingsPreferenceBottomFragment).findFirst().orElseThrow();
    }

    /** The settings row that shows the text given: the view that takes its tap. */
    private static View row(SettingsPreferenceBottomFragment sheet, String text) {
        // The label is searched only inside the settings list, and the climb stops at the nearest
        // clickable ancestor, the view that handles the row's tap.
        View row = HomeSession.text(sheet.getView().findViewById(R.id.rvSettingPrefrence), text);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void investmentBuilderRowOpensTheAnswers() throws Exception {
        HomeSession.signIn(backend.addUser("9876500061"));
        MainMenuActivity2 menu = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup().get();
        SettingsPreferenceBottomFragment sheet = openSettings(menu);
        RecyclerView settings = sheet.getView().findViewById(R.id.rvSettingPrefrence);
        // Two other rows are checked by label first, so a sheet whose rows never bound fails here
        // and not on the tap.
        assertNotNull(HomeSession.text(settings, menu.getString(R.string.change_passcode)));
        assertNotNull(HomeSession.text(settings, menu.getString(R.string.dark_mode)));
        HomeSession.tap(row(sheet, menu.getString(R.string.investment_builder)));

        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(InvestmentBuilderActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void changePasscodeRowSendsAnOtpAndOpensTheChange() throws Exception {
        StubBackend.User user = backend.addUser("9131300061");
        HomeSession.signIn(user);
        MainMenuActivity2 menu = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup().get();
        HomeSession.tap(row(openSettings(menu), menu.getString(R.string.change_passcode)));

        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found. Each call to
        // getNextStartedActivity removes an intent from the queue, so an intent that was only
        // tested in the condition would otherwise be lost.
        HomeSession.waitFor("the passcode change", () -> (next[0] = shadowOf(menu).getNextStartedActivity()) != null);
        assertEquals(com.talvaren.android.activity.new_onboarding.change_passcode.ChangePasscodeActivity.class.getName(), next[0].getComponent().getClassName());
        // The OTP request is matched by its path and by this user's token, so requests made by
        // other tests' users are ignored; get() fails if no such request was sent.
        StubBackend.Received asked = backend.received().stream().filter(r -> r.path.equals("v2/user/send_otp/") && user.accessToken.equals(r.token)).findFirst().get();
        // The request_purpose field names the flow the code is requested for.
        assertEquals("change_passcode", asked.body.getAsJsonObject().get("request_purpose").getAsString());
        // The change screen is handed the OTP request's id as an extra.
        assertNotNull("the request the OTP was sent for", next[0].getStringExtra("request_id"));
        // The stub's message log is searched by its recipient prefix, which must name the
        // signed-in user's phone number.
        assertTrue("the OTP went to the user's phone", backend.messages().stream().anyMatch(m -> m.startsWith("[message to 9131300061]")));
    }

    @Test
    public void biometricSwitchTurnsItOnOnceTheFingerIsRecognised() throws Exception {
        StubBackend.User user = backend.addUser("9137000071");
        HomeSession.signIn(user);
        // The finger is enrolled before the menu is built, so it is already in place whenever the
        // settings look for it.
        PhoneHost.enrolFinger(ApplicationData.instance);
        ActivityController<MainMenuActivity2> controller = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup();
        MainMenuActivity2 menu = controller.get();
        RecyclerView settings = openSettings(menu).getView().findViewById(R.id.rvSettingPrefrence);
        View row = HomeSession.text(settings, menu.getString(R.string.bio_metric));
        // Climbs from the label until an ancestor contains the switch, the level at which the row
        // holds its toggle.
        while (row.findViewById(R.id.switchRadio) == null) {
            row = (View) row.getParent();
        }
        CompoundButton toggle = row.findViewById(R.id.switchRadio);
        // The switch is marked pressed before the tap, as a real touch leaves it.
        toggle.setPressed(true);
        PhoneHost.tap(toggle);
        HomeSession.settle(1);

        // The prompt is started for a result, so its answer comes back through receiveResult and
        // not through a plain start.
        ShadowActivity.IntentForResult prompt = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(BiometricsActivity.class.getName(), prompt.intent.getComponent().getClassName());
        // the prompt recognises the finger and answers 2812
        shadowOf(menu).receiveResult(prompt.intent, 2812, null);
        // The preference is read with a default of false, so the wait ends only once it has been
        // set to true.
        HomeSession.waitFor("the backend's answer", () -> (Boolean) PrefsUtil.getPref(menu, false, PrefKeys.IS_BIO_METRIC_ENABLED));
        // The user may send this request more than once, so reduce((a, b) -> b) keeps the last
        // match, and its enable_biometric field must be the string true.
        assertEquals("true", backend.received().stream().filter(r -> r.path.equals("v1/set_biometric_security") && user.accessToken.equals(r.token))
                .reduce((a, b) -> b).orElseThrow().body.getAsJsonObject().get("enable_biometric").getAsString());
        assertEquals("Biometric login enabled.", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
    }
    @Test
    public void aLinkedFacebookIsDisconnectedFromItsRow() throws Exception {
        StubBackend.User user = backend.addUser("9131370021");
        // linked earlier, with the token Facebook's sign-in gave the app
        com.talvaren.android.activity.minimodule.Phone.call(user, "POST", "v1/user-social-accounts/?channel_provider=1&facebook_access_token=fb-token-21", null);
        HomeSession.signIn(user);
        // as Android does when the app's process starts: the manifest's provider initialises the Facebook SDK
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class, "com.talvaren.android.FacebookInitProvider");
        ActivityController<MainMenuActivity2> controller = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup();
        MainMenuActivity2 menu = controller.get();
        SettingsPreferenceBottomFragment sheet = openSettings(menu);
        RecyclerView settings = sheet.getView().findViewById(R.id.rvSettingPrefrence);
        HomeSession.tap(row(sheet, menu.getString(R.string.social_media_sharing)));
        // The sharing sheet is a field of the settings fragment, and the wait covers the time
        // until its view exists.
        HomeSession.waitFor("the sharing sheet", () -> sheet.bottomSheetFragment.getView() != null);
        HomeSession.tapRow(sheet.bottomSheetFragment.getView(), menu.getString(R.string.disconnect_account));
        // The confirmation is a second sheet held in its own field, and its okay button sends the
        // disconnect.
        HomeSession.waitFor("the confirmation", () -> sheet.bottomSheetFragmentRemove.getView() != null);
        HomeSession.tap(sheet.bottomSheetFragmentRemove.getView().findViewById(R.id.btnOkay));

        // The sharing row leaves the settings list once the disconnect is done, and only then is
        // the backend searched for a DELETE on the Facebook provider path carrying this user's
        // token.
        HomeSession.waitFor("the row gone", () -> HomeSession.text(settings, menu.getString(R.string.social_media_sharing)) == null);
        assertTrue(backend.received().stream().anyMatch(r -> r.method.equals("DELETE") && user.accessToken.equals(r.token)
                && r.path.equals("v1/user-social-accounts/mine/channel-provider/facebook/")));
        controller.pause().stop().destroy();
    }
}
