/*
 * Three tests of the profile menu. The first starts from the home screen: after a long settle it
 * taps the profile image, drains the started intents until it finds the menu's, then starts the
 * menu from that intent and checks the user's name, the accounts row and the savings account
 * entry. The other two open the about sheet from its row. One checks the web view's visibility and
 * the page it loaded; the other recreates the menu and checks that the sheet, found by its tag,
 * comes back with the same title and page.
 */
package com.talvaren.android.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.profile.accounts.AccountsActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The profile image on the home opens the profile menu, whose rows open the profile part's screens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainMenuActivity2Test {
    /**
     * Shared by the class; each test adds a user under its own phone number.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void profileImageOpensTheMenuWhoseRowsOpenTheScreens() throws Exception {
        StubBackend.User user = backend.addUser("9876500021");
        // The name is set before sign-in, so the menu header reads it from the backend.
        user.name = "Meera";
        HomeSession.signIn(user);
        CommonOnBoardingActivity home = Robolectric.buildActivity(CommonOnBoardingActivity.class,
                new Intent(ApplicationData.instance, CommonOnBoardingActivity.class)).setup().get();
        // the profile image flips round two seconds after the home opens, and back: a person taps it once it is back
        HomeSession.settle(50);
        HomeSession.tap(home.findViewById(R.id.image_profile));
        // The home may start other screens before the menu, so the loop takes started intents one
        // by one until it finds the menu's; next ends as null if none matches, which the assertion
        // then reports.
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && !MainMenuActivity2.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull("the profile menu opened", next);

        // Built from the intent the home sent, so the menu receives any extras put on it.
        MainMenuActivity2 menu = Robolectric.buildActivity(MainMenuActivity2.class, next).setup().get();
        HomeSession.settle(2);
        assertNotNull(HomeSession.text(menu.getWindow().getDecorView(), "Meera"));
        RecyclerView rows = menu.findViewById(R.id.rvMenu);
        // tapRow picks the row by its visible label, so the string resource decides which row is
        // tapped.
        HomeSession.tapRow(rows, menu.getString(R.string.home_menu_accounts));
        HomeSession.settle(2);
        assertEquals(AccountsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // the savings account, where funds are added (YesBankActivityTest goes on from there)
        HomeSession.tap(menu.findViewById(R.id.clYesBank));
        // The same started queue is read again; the accounts intent was already taken from it, so
        // the next one is the savings account screen's.
        assertEquals(com.talvaren.android.activity.minimodule.yes_bank.YesBankActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutUsRowShowsTheAboutPage() throws Exception {
        HomeSession.signIn(backend.addUser("9131300061"));
        org.robolectric.android.controller.ActivityController<MainMenuActivity2> controller = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup();
        MainMenuActivity2 menu = controller.get();
        HomeSession.settle(2);
        RecyclerView rows = menu.findViewById(R.id.rvMenu);
        HomeSession.tapRow(rows, menu.getString(R.string.home_menu_about_us));
        // The sheet is a fragment added under the tag aboutUs, and the wait covers both the
        // fragment and its view, since the fragment can be added before its view exists.
        HomeSession.waitFor("the page sheet", () -> menu.getSupportFragmentManager().findFragmentByTag("aboutUs") != null
                && menu.getSupportFragmentManager().findFragmentByTag("aboutUs").getView() != null);
        android.webkit.WebView page = menu.getSupportFragmentManager().findFragmentByTag("aboutUs").getView().findViewById(R.id.webview);
        assertEquals(android.view.View.VISIBLE, page.getVisibility());
        // The web view's shadow records the last URL the view was asked to load, so the check
        // needs no network.
        assertEquals("https://pages.example/about", shadowOf(page).getLastLoadedUrl());
        controller.pause().stop().destroy();
    }

    @Test
    public void theAboutPageStaysWhenThePhoneIsTurned() throws Exception {
        HomeSession.signIn(backend.addUser("9131300062"));
        org.robolectric.android.controller.ActivityController<MainMenuActivity2> controller = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup();
        HomeSession.settle(2);
        HomeSession.tapRow(controller.get().findViewById(R.id.rvMenu), controller.get().getString(R.string.home_menu_about_us));
        // the phone is turned: the menu and its sheet are made again
        controller.recreate();
        // After recreate the controller holds a new activity, so the menu is read from it only
        // now; a reference taken earlier would point at the destroyed one.
        MainMenuActivity2 menu = controller.get();
        // The lookup uses the same tag on the new activity's fragment manager, which restores
        // fragments after recreation.
        HomeSession.waitFor("the page sheet", () -> menu.getSupportFragmentManager().findFragmentByTag("aboutUs") != null
                && menu.getSupportFragmentManager().findFragmentByTag("aboutUs").getView() != null);
        android.view.View sheet = menu.getSupportFragmentManager().findFragmentByTag("aboutUs").getView();
        // The title, checked alongside the URL, shows that the restored fragment is the about
        // sheet itself.
        assertEquals("About Us", ((android.widget.TextView) sheet.findViewById(R.id.support_title_tv)).getText().toString());
        assertEquals("https://pages.example/about", shadowOf((android.webkit.WebView) sheet.findViewById(R.id.webview)).getLastLoadedUrl());
        controller.pause().stop().destroy();
    }
}
