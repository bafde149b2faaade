/*
 * Each test signs a fresh backend user in through HomeSession, opens the interests screen and taps
 * its navigation text to reach the picks screen. The first test stars the first card, checks that
 * the stub backend saw a watchlist call with that user's token, and opens view all to compare the
 * first names. It then skips on and checks that the onboarding home opens. The second test drags
 * the cards on to the second pick and polls the news list for a headline naming it.
 */
package com.talvaren.android.activity.startup.risk_assessment.recommendation_screens;

import static com.talvaren.android.PhoneHost.drag;
import static com.talvaren.android.PhoneHost.scrollTo;
import static com.talvaren.android.PhoneHost.tap;
import static com.talvaren.android.activity.startup.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.startup.Screens;
import com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.InvestmentProfileInterest;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/**
 * The recommended picks, which a person building their investment profile reaches by skipping its interests:
 * the picks show, one goes on the watchlist, all of them show under view all, and skipping on leads home.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RecommendationScreenActivityTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Before
    @After
    public void newProcess() {
        PhoneHost.newProcess();
    }

    /** The user, signed in, skips the investment profile's interests, which opens the picks. */
    private static RecommendationScreenActivity picksSkippingTheInterests(StubBackend.User user) throws Exception {
        HomeSession.signIn(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvestmentProfileInterest.class)
                .putExtra("viewType", "understand").putExtra("pending", true);
        InvestmentProfileInterest interests = Robolectric.buildActivity(InvestmentProfileInterest.class, intent).setup().get();
        scrollTo(interests.findViewById(R.id.navigation_text));
        tap(interests.findViewById(R.id.navigation_text));
        // Screens.next follows the activity the skip tap started and returns it as the picks
        // screen.
        return Screens.next(interests, RecommendationScreenActivity.class);
    }

    @Test
    public void skippingTheInterestsShowsThePicks() throws Exception {
        StubBackend.User user = backend.addUser("9090000301");
        RecommendationScreenActivity picks = picksSkippingTheInterests(user);
        RecyclerView cards = picks.findViewById(R.id.recyclerview_top);
        // getChildCount() > 0 makes sure a row has been laid out, not just that the adapter has
        // data; getChildAt(0) below would otherwise be null.
        until("the picks show", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0 && cards.getChildCount() > 0);
        View first = cards.getChildAt(0);
        String name = ((TextView) first.findViewById(R.id.txvStockName)).getText().toString();
        assertFalse("the pick is named", name.isEmpty());

        tap(first.findViewById(R.id.imgFavourite));
        // Matching on the access token as well as the path means only this user's watchlist call
        // counts.
        until("the pick goes on the watchlist", () -> backend.received().stream()
                .anyMatch(r -> r.path.equals("v1/watchlist/addremove/") && user.accessToken.equals(r.token)));

        // all the picks, one under the other
        scrollTo(picks.findViewById(R.id.view_all));
        tap(picks.findViewById(R.id.view_all));
        RecommendationsDetails all = Screens.next(picks, RecommendationsDetails.class);
        RecyclerView list = all.findViewById(R.id.recyclerview_top);
        until("all the picks show", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.getChildCount() > 0);
        // The first row under view all must name the same pick as the first card.
        assertEquals(name, ((TextView) list.getChildAt(0).findViewById(R.id.txvStockName)).getText().toString());
        // The details screen is closed and the picks screen is then driven directly.
        all.finish();

        scrollTo(picks.findViewById(R.id.navigation_text));
        tap(picks.findViewById(R.id.navigation_text));
        Intent home = shadowOf(picks).getNextStartedActivity();
        assertEquals(CommonOnBoardingActivity.class.getName(), home.getComponent().getClassName());
        // Skipping on both starts the onboarding home and finishes the picks screen.
        assertTrue(picks.isFinishing());
    }

    @Test
    public void theNewsShowsTheHeadlinesOfThePickTurnedTo() throws Exception {
        RecommendationScreenActivity picks = picksSkippingTheInterests(backend.addUser("9090000302"));
        RecyclerView cards = picks.findViewById(R.id.recyclerview_top);
        // At least two items are needed because position 1 is read after the drag.
        until("the picks show", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 1 && cards.getChildCount() > 0);

        drag(cards, false);
        // findViewByPosition returns null if position 1 is not laid out, so this line throws in
        // that case.
        String second = ((TextView) cards.getLayoutManager().findViewByPosition(1).findViewById(R.id.txvStockName)).getText().toString();
        // the news tab is made again for the pick turned to
        until("the second pick's headline shows", () -> {
            // The news list is looked up again on every poll, because the tab is rebuilt for the
            // pick turned to and an earlier reference could point at a discarded view.
            RecyclerView news = picks.findViewById(R.id.recyclerview);
            return news.getChildCount() > 0
                    && ((TextView) news.getChildAt(0).findViewById(R.id.txvNewsTitle)).getText().toString().contains(second);
        });
    }
}
