package com.talvaren.android.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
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
import org.robolectric.annotation.LooperMode;

import prefs.PrefKeys;
import prefs.PrefsUtil;
import stubs.backend.StubBackend;

/** The settings sheet from the profile menu lists its rows; the dark-mode switch is kept and applied. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsPreferenceBottomFragmentTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void darkModeSwitchIsKeptAndApplied() throws Exception {
        HomeSession.signIn(backend.addUser("9876500061"));
        MainMenuActivity2 menu = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup().get();
        HomeSession.settle(2);
        RecyclerView rows = menu.findViewById(R.id.rvMenu);
        HomeSession.tap(((View) HomeSession.text(rows, menu.getString(R.string.home_menu_settings)).getParent()));
        HomeSession.settle(5);

        SettingsPreferenceBottomFragment sheet = (SettingsPreferenceBottomFragment) menu.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingsPreferenceBottomFragment).findFirst().orElse(null);
        assertNotNull("the settings sheet opened", sheet);
        RecyclerView settings = sheet.getView().findViewById(R.id.rvSettingPrefrence);
        assertNotNull(HomeSession.text(settings, menu.getString(R.string.change_passcode)));
        View darkMode = HomeSession.text(settings, menu.getString(R.string.dark_mode));
        assertNotNull(darkMode);
        HomeSession.tap(((View) darkMode.getParent()).findViewById(R.id.switchRadio));
        HomeSession.settle(2);

        assertEquals("dark", PrefsUtil.getPref(menu, "", PrefKeys.DARK_MODE));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
