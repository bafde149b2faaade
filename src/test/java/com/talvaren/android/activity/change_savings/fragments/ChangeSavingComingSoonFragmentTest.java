/*
 * Opens the home activity as a signed-in user, taps the fourth bottom tab, and checks that the
 * container shows the coming-soon fragment with its message and the subheading. The activity
 * controller is kept in a field so the After method can take it through pause, stop and destroy
 * once the test ends.
 */
package com.talvaren.android.activity.change_savings.fragments;

import static com.talvaren.android.activity.minimodule.Phone.signIn;
import static com.talvaren.android.activity.minimodule.Phone.tap;
import static com.talvaren.android.activity.minimodule.Phone.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/** The home's change tab says change savings is on its way. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChangeSavingComingSoonFragmentTest {
    private ActivityController<CommonOnBoardingActivity> home;

    @BeforeClass
    public static void startBackend() throws Exception {
        PhoneHost.backend();
    }

    @After
    public void closeHome() {
        // Tears the home activity down so it does not outlive the test.
        home.pause().stop().destroy();
    }

    @Test
    public void theChangeTabSaysItIsComing() throws Exception {
        signIn("9120000601");
        home = Robolectric.buildActivity(CommonOnBoardingActivity.class, new Intent(ApplicationData.instance, CommonOnBoardingActivity.class)).setup();
        RecyclerView tabs = home.get().findViewById(R.id.bottom_navigation);
        // The tab list is a RecyclerView, so the view holder at position 3 exists only once it is
        // laid out; the test waits for it.
        waitFor("the tabs", () -> tabs.findViewHolderForAdapterPosition(3) != null);
        tap(tabs.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.select_layout));
        // The tab switch is not immediate, so the test waits until the container holds the
        // coming-soon fragment.
        waitFor("the change tab", () -> home.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof ChangeSavingComingSoonFragment);
        Fragment shown = home.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // The message is the first child of the fragment's root view group.
        assertEquals("Change savings is coming soon", ((TextView) ((android.view.ViewGroup) shown.getView()).getChildAt(0)).getText().toString());
        assertEquals(home.get().getString(R.string.save_changes_dashboard), ((TextView) home.get().findViewById(R.id.goals_subheading)).getText().toString());
    }
}
