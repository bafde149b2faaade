/*
 * Opens the profile menu for a newly signed-in user, taps its notifications row and checks that
 * the intent it fires targets the switch list. That same intent is fed to a second controller, so
 * the switch screen starts with whatever the menu put on it. On the switch screen the test counts
 * five rows, finds the reminders switch beside its label and taps it twice, expecting off, then
 * on, then off. Both controllers are torn down at the end, the switch screen first.
 */
package com.talvaren.android.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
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

import stubs.backend.StubBackend;

/** The profile menu's notifications row opens the notification switches, which a tap turns on and off. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CommonSwitchListActivityTest {
    /**
     * Shared by the class; the user added below, with its own phone number, keeps this test's
     * state apart from other tests using the backend.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void notificationsRowOpensSwitchesThatATapTurns() throws Exception {
        StubBackend.User user = backend.addUser("9138000001");
        HomeSession.signIn(user);
        // The controller is kept, not just the activity, so the menu can be paused, stopped and
        // destroyed at the end.
        ActivityController<MainMenuActivity2> controller = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class));
        MainMenuActivity2 menu = controller.setup().get();
        // Under the paused looper, posted work stays queued until the test lets it run, so the
        // menu is settled before its rows are searched.
        HomeSession.settle(2);
        HomeSession.tapRow(menu.findViewById(R.id.rvMenu), menu.getString(R.string.home_notifications));
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(CommonSwitchListActivity.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent passes along any extras the menu set, as a real start
        // would.
        ActivityController<CommonSwitchListActivity> switches = Robolectric.buildActivity(CommonSwitchListActivity.class, next).setup();
        CommonSwitchListActivity screen = switches.get();
        HomeSession.settle(1);
        RecyclerView rows = screen.findViewById(R.id.rvSettings);
        // Five rows are expected for this fresh user; the number follows the list the screen
        // builds and must change with it.
        assertEquals(5, rows.getAdapter().getItemCount());
        View reminders = HomeSession.text(rows, screen.getString(R.string.reminders));
        // The switch is looked up in the label's parent, so the label and the switch must sit in
        // the same row layout for this to find it.
        SwitchCompat reminderSwitch = ((View) reminders.getParent()).findViewById(R.id.switchRadio);
        // A new user starts with reminders off, and the two taps check both directions of the
        // toggle.
        assertFalse(reminderSwitch.isChecked());
        HomeSession.tap(reminderSwitch);
        assertTrue("a tap turns the reminders on", reminderSwitch.isChecked());
        HomeSession.tap(reminderSwitch);
        assertFalse("and off again", reminderSwitch.isChecked());
        switches.pause().stop().destroy();
        controller.pause().stop().destroy();
    }
}
