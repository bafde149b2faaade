/*
 * Checks the home's trades tab for a user who holds no US stock, under Robolectric with a paused
 * looper. tradesTab sets the introduction flags, opens the home and taps the third bottom tab. It
 * is also called by the dashboard test for a holder. The tests cover starring and buying the top
 * pick, the news View all sheet, and opening a post from the research sheet. Backend requests are
 * read back through TradeFlow.lastRequest for the signed-in user.
 */
package com.talvaren.android.activity.protrade;

import static com.talvaren.android.activity.goal.Phone.next;
import static com.talvaren.android.activity.goal.Phone.open;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.signIn;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesBuyActivity;
import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The trades tab of someone who holds no US stock yet: the day's top picks, to watch or buy, the buys left to the reward, the news in full. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProTradeDashboardFragmentTest {
    /**
     * The id the watchlist request and the buy screen's intent are expected to carry for the top
     * pick.
     */
    static final String TESLA = "0a7f1c2e-0003-4b5e-9c11-aa0000000003";
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /** The home with its trades tab chosen, as a person who has seen the tab's introduction taps it. */
    public static CommonOnBoardingActivity tradesTab() {
        // Both preferences are written before the home opens, so the tab opens as for someone who
        // has already seen its introduction.
        prefs.PrefsUtil.putPref(ApplicationData.instance, true, prefs.PrefKeys.IS_PRO_ON_BOARDING);
        prefs.PrefsUtil.putPref(ApplicationData.instance, true, prefs.PrefKeys.DONT_SHOW_PRO_CHECKED);
        CommonOnBoardingActivity home = open(CommonOnBoardingActivity.class, new Intent());
        RecyclerView tabs = view(home, "bottom_navigation");
        // The tap below uses child index 2, so at least three tabs must be drawn.
        waitFor("the tabs", () -> tabs.getChildCount() > 2);
        tap(view(tabs.getChildAt(2), "select_layout"));
        return home;
    }

    @Test
    public void theTopPickOfTheDayIsWatchedAndBought() {
        // signIn returns the user so their requests can be found later.
        StubBackend.User user = signIn(backend, "9110000201");
        CommonOnBoardingActivity home = tradesTab();
        RecyclerView picks = view(home, "recyclerOtherPicks");
        // Exactly three picks are expected, and the one at position 0 is the best day.
        waitFor("the top picks", () -> picks.getAdapter() != null && picks.getAdapter().getItemCount() == 3);
        View best = picks.findViewHolderForAdapterPosition(0).itemView;
        // the best day among the stocks on offer: Tesla, up from $171.05 to $176.75
        assertEquals("Tesla Inc", ((TextView) view(best, "txvStockName")).getText().toString());
        // no buy has filled yet: the fifth, which earns the reward, is five buys away
        assertEquals("5 more buys until your reward", ((TextView) view(home, "tv_transaction_title")).getText().toString());
        RecyclerView news = view(home, "recyclerNews");
        // Waiting for all eight stories keeps later rebinds of the list from moving the rows the
        // test taps.
        waitFor("the news", () -> news.getAdapter().getItemCount() == 8);

        PhoneHost.scrollTo(view(best, "imgFavourite"));
        tap(view(best, "imgFavourite"));
        // The star's request is sent asynchronously, so the test waits until the backend has
        // recorded it.
        waitFor("the star's request", () -> TradeFlow.lastRequest(backend, user, "POST", "v1/watchlist/addremove/") != null);
        assertTrue(TradeFlow.lastRequest(backend, user, "POST", "v1/watchlist/addremove/").body.toString().contains(TESLA));

        // the star redraws the list
        PhoneHost.scrollTo(view(picks.findViewHolderForAdapterPosition(0).itemView, "btnBuyNow"));
        // The holder is fetched again because the list redraws after the star, and the earlier
        // view may no longer be bound.
        tap(view(picks.findViewHolderForAdapterPosition(0).itemView, "btnBuyNow"));
        NewTradesBuyActivity buy = next(NewTradesBuyActivity.class);
        // The buy screen receives the pick's id under appreciateID.
        assertEquals(TESLA, buy.getIntent().getStringExtra("appreciateID"));
        buy.finish();
    }

    @Test
    public void viewAllListsEveryStoryOfTheDay() {
        signIn(backend, "9110000202");
        CommonOnBoardingActivity home = tradesTab();
        RecyclerView news = view(home, "recyclerNews");
        waitFor("the news", () -> news.getAdapter().getItemCount() == 8);

        PhoneHost.scrollTo(view(home, "txvViewAllNews"));
        tap(view(home, "txvViewAllNews"));
        ViewAllBottomSheet sheet = sheet(home, ViewAllBottomSheet.class);
        RecyclerView all = view(sheet.getView(), "recycler_view_all_news");
        waitFor("the stories' rows", () -> all.getChildCount() > 0);
        // The sheet lists all eight stories, the same count as the home.
        assertEquals(8, all.getAdapter().getItemCount());
        assertEquals("Apple Inc (AAPL) rises 1.45% to $189.84",
                ((TextView) view(all.findViewHolderForAdapterPosition(0).itemView, "txvNewsTitle")).getText().toString());
    }

    @Test
    public void viewAllResearchListsThePostsAndOneOpens() {
        signIn(backend, "9110000203");
        CommonOnBoardingActivity home = tradesTab();
        RecyclerView research = view(home, "recyclerResearchPerspectives");
        waitFor("the research", () -> research.getAdapter() != null && research.getAdapter().getItemCount() > 0);
        // the first post of the Research & Perspectives category
        String first = "Why index funds win over time";
        assertEquals(first, ((TextView) view(research.findViewHolderForAdapterPosition(0).itemView, "txvNewsTitle")).getText().toString());

        PhoneHost.scrollTo(view(home, "txvViewAllResearch"));
        tap(view(home, "txvViewAllResearch"));
        ViewAllBottomSheet sheet = sheet(home, ViewAllBottomSheet.class);
        RecyclerView all = view(sheet.getView(), "recycler_view_all_research_perspective");
        waitFor("the posts' rows", () -> all.getChildCount() > 0);
        // The sheet lists as many posts as the home's research list.
        assertEquals(research.getAdapter().getItemCount(), all.getAdapter().getItemCount());
        View row = all.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(first, ((TextView) view(row, "txvNewsTitle")).getText().toString());

        // what the home started before (its permission request) is not what the row opens
        while (org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Each getNextStartedActivity call removes one recorded intent; the loop empties them
            // so next() sees only the one the row starts.
            continue;
        }
        tap(view(row, "cardMain"));
        com.talvaren.android.activity.protrade.proTradeViewAll.NewsDetailActivity post = next(com.talvaren.android.activity.protrade.proTradeViewAll.NewsDetailActivity.class);
        // The post screen receives the post's id as a string.
        assertEquals("101", post.getIntent().getStringExtra("postID"));
        post.finish();
    }
}
