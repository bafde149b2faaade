/*
 * Checks the ID card entry of the main menu under Robolectric against a stub backend. For a user
 * the backend lists as an agent, the menu row starts the card activity, whose pager shows the
 * front with the person's details on page 0 and, after a tap on the card, the back with the agent
 * code on page 1. For a user who is not listed, the menu has no such row.
 */
package com.talvaren.android.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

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

/** A distributor's agent opens their digital ID card from the profile menu; a tap turns it over to the agent's code. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CardIdActivityTest {
    /**
     * Shared by both tests and set once before either runs; each test adds a user with its own
     * mobile number.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void agentsCardShowsTheirDetailsAndCode() throws Exception {
        // the stand-in's distributor registry has this person as an agent of Northwind Wealth
        HomeSession.signIn(backend.addUser("9138000021"));
        ActivityController<MainMenuActivity2> controller = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup();
        MainMenuActivity2 menu = controller.get();
        HomeSession.settle(2);
        HomeSession.tapRow(menu.findViewById(R.id.rvMenu), menu.getString(R.string.home_menu_id_card));
        // The card activity is started plainly, not for result, so the menu's next started
        // activity is read instead of a result request.
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(CardIdActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<CardIdActivity> card = Robolectric.buildActivity(CardIdActivity.class, next).setup();
        ViewPager2 pager = card.get().findViewById(R.id.view_pager);
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, so page views
        // are reached through that list's view holders.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // The holder can exist before its data is bound, so the wait also requires the name text
        // to be filled.
        HomeSession.waitFor("the agent's card", () -> pages.findViewHolderForAdapterPosition(0) != null
                && "Kavya Iyer".contentEquals(((TextView) pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txv_name)).getText()));
        View front = pages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("9138000021", ((TextView) front.findViewById(R.id.txv_contact)).getText().toString());
        assertEquals("Northwind Wealth Advisors", ((TextView) front.findViewById(R.id.txv_dist_name)).getText().toString());

        PhoneHost.tap(card.get().findViewById(R.id.cl));
        // After the tap the pager must move to page 1 and that page's holder must be created
        // before the code is read.
        HomeSession.waitFor("the card's back", () -> pager.getCurrentItem() == 1 && pages.findViewHolderForAdapterPosition(1) != null);
        TextView code = pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txv_agent_id);
        assertEquals("AGT2002", code.getText().toString());
        // The code's container must be visible, not merely hold the text.
        assertEquals(View.VISIBLE, ((View) code.getParent()).getVisibility());
        card.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void menuOffersNoCardToWhoIsNoAgent() throws Exception {
        HomeSession.signIn(backend.addUser("9138000022"));
        ActivityController<MainMenuActivity2> controller = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup();
        HomeSession.settle(2);
        // The text lookup returns null when no view shows the row's label, which is how the
        // missing row is checked.
        assertNull(HomeSession.text(controller.get().findViewById(R.id.rvMenu), controller.get().getString(R.string.home_menu_id_card)));
        controller.pause().stop().destroy();
    }
}
