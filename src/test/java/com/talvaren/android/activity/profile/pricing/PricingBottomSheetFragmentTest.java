/*
 * Checks the pricing sheet opened from the profile menu row under Robolectric with a paused
 * looper. A newly added user with no distributor is signed in before the menu is built. The test
 * reads the standard fee cards, then taps a card's info icon and reads the explanation sheet. Both
 * sheets are found in the activity's fragment manager with shown.
 */
package com.talvaren.android.activity.profile.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.profile.MainMenuActivity2;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** Pricing from the profile menu: the fee cards, and a card's explanation behind its info icon. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PricingBottomSheetFragmentTest {
    /**
     * Set once before the test; the test only adds its user to it.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /**
     * type.cast(null) returns null, so a sheet that is not attached yields null and fails the
     * assertNotNull checks.
     */
    private static <T extends Fragment> T shown(MainMenuActivity2 menu, Class<T> type) {
        return type.cast(menu.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().orElse(null));
    }

    @Test
    public void feeCardsExplainThemselves() throws Exception {
        // Sign-in comes before the menu is built, so the menu loads for this user.
        HomeSession.signIn(backend.addUser("9876500071"));
        MainMenuActivity2 menu = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup().get();
        HomeSession.settle(2);
        RecyclerView rows = menu.findViewById(R.id.rvMenu);
        HomeSession.tapRow(rows, menu.getString(R.string.home_menu_pricing));

        PricingBottomSheetFragment pricing = shown(menu, PricingBottomSheetFragment.class);
        assertNotNull("the pricing sheet opened", pricing);
        View cards = pricing.getView();
        // a user without a distributor sees the standard fees
        assertEquals(View.GONE, cards.findViewById(R.id.cv_goals1).getVisibility());
        // The second fee card shows the standard cashback line.
        assertEquals(menu.getString(R.string.upto_20), ((TextView) cards.findViewById(R.id.txv_sub_title_trade2)).getText().toString());

        // The info icon of the second card opens the explanation sheet for that card, so its title
        // and text must match that card.
        HomeSession.tap(cards.findViewById(R.id.img_info_trade2));
        PricingInfoBottomSheetFragment info = shown(menu, PricingInfoBottomSheetFragment.class);
        assertNotNull("the card's explanation opened", info);
        assertEquals(menu.getString(R.string.cashback), ((TextView) info.getView().findViewById(R.id.title_header)).getText().toString());
        assertEquals(menu.getString(R.string.upto_20_desc), ((TextView) info.getView().findViewById(R.id.title_content)).getText().toString());
    }
}
