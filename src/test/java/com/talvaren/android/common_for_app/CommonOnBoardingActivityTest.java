package com.talvaren.android.common_for_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.dashboard.DashboardFragment;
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

/** The home a signed-in user lands on: greeting, the dashboard tab with the published articles, the tabs. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CommonOnBoardingActivityTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    private static CommonOnBoardingActivity openHome(String mobile, String name) throws Exception {
        return openHome(mobile, name, 0);
    }

    private static CommonOnBoardingActivity openHome(String mobile, String name, double cashUsd) throws Exception {
        StubBackend.User user = backend.addUser(mobile);
        user.name = name;
        user.cashUsd = cashUsd;
        HomeSession.signIn(user);
        CommonOnBoardingActivity home = Robolectric.buildActivity(CommonOnBoardingActivity.class,
                new Intent(ApplicationData.instance, CommonOnBoardingActivity.class)).setup().get();
        HomeSession.waitFor("the dashboard", () -> HomeSession.text(home.getWindow().getDecorView(), "Why index funds win over time") != null
                && ((android.widget.TextView) home.findViewById(R.id.txvBuyingPowerValue)).getText().toString().startsWith("₹"));
        return home;
    }

    private static boolean started(CommonOnBoardingActivity home, Class<?> screen) {
        for (Intent next = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity(); next != null;
             next = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void signedInUserLandsOnTheDashboard() throws Exception {
        CommonOnBoardingActivity home = openHome("9876500011", "Asha", 120);

        assertEquals("Hi Asha!", ((android.widget.TextView) home.findViewById(R.id.goals_heading)).getText().toString());
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue("the dashboard tab is shown", shown instanceof DashboardFragment);
        RecyclerView tabs = home.findViewById(R.id.bottom_navigation);
        assertEquals(4, tabs.getAdapter().getItemCount());
        View root = home.getWindow().getDecorView();
        assertNotNull("the published research article is listed", HomeSession.text(root, "Why index funds win over time"));
        assertNotNull("the published banner is shown", HomeSession.text(root, "Invest in US stocks"));
        // $120 of buying power, in rupees at the card rate (about 83), shown in thousands
        String buyingPower = ((android.widget.TextView) home.findViewById(R.id.txvBuyingPowerValue)).getText().toString();
        assertTrue(buyingPower, buyingPower.matches("₹(9\\.[5-9]\\d|10\\.[0-4]\\d) K"));
    }

    @Test
    public void aLinkThatOpenedTheAppIsRoutedByTheHome() throws Exception {
        // the launcher's link listener keeps the link (as its deep link URL) for the home, which routes it when it shows
        ApplicationData.instance.setDeepLinkUrl(android.net.Uri.parse("https://link.invest-app.example/rewards"));
        CommonOnBoardingActivity home = openHome("9876500013", "Dev");
        assertTrue("the rewards screen opened", started(home, com.talvaren.android.activity.profile.rewards.RewardsCouponsActivity.class));
        assertEquals("the link is routed once", null, ApplicationData.instance.getDeepLinkUrl());

        ApplicationData.instance.setDeepLinkUrl(android.net.Uri.parse("https://link.invest-app.example/fraction?tracking_id=42"));
        ApplicationData.clickDeeplink = false;
        openHome("9876500014", "Dev");
        assertTrue("an expired link says so", org.robolectric.shadows.ShadowToast.showedToast("Link Expired"));
    }

    @Test
    public void aTabsFirstVisitShowsItsIntroCarousel() throws Exception {
        CommonOnBoardingActivity home = openHome("9876500012", "Ravi");
        RecyclerView tabs = home.findViewById(R.id.bottom_navigation);
        HomeSession.tap(tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select_layout));
        HomeSession.settle(5);

        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue("the goals intro carousel is shown", shown instanceof OnboardingFragment);
        assertEquals(12, shown.getArguments().getInt("lunch_screen"));
        assertTrue((boolean) PrefsUtil.getPref(home, false, PrefKeys.IS_GOAL_ON_BOARDING));
    }
}
