/*
 * Tests ViewAllSearchActivity from two entry points under Robolectric with a paused main looper,
 * so each asynchronous step is awaited with TradeFlow.until or Phone.waitFor before anything is
 * asserted. The first test goes from a stock page's news tab to the view-all list, then opens a
 * story and shares it, checking the list, the story request and the shared text. The other two
 * tests open the home screen's news and research view-all and check that typing narrows the list;
 * for news, they also check that clearing the box restores it. Each test signs in its own number
 * on the backend inherited from TradingTest, so TradeFlow.lastRequest can find that user's
 * requests.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import com.talvaren.android.PhoneHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.Phone;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.TradingTest;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** News in full: a stock page's news tab's view all lists the stock's stories, a story opens from there and is
 * shared; the home's news and research are searched. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ViewAllSearchActivityTest extends TradingTest {
    /**
     * Id handed to TradeFlow.fromSearch so that the first test's StockDetailsActivity opens as if
     * picked from search results.
     */
    static final String TESLA = "0a7f1c2e-0003-4b5e-9c11-aa0000000003";

    @Test
    public void theNewsTabsViewAllListsTheStocksStoriesAndOneOpensAndIsShared() throws Exception {
        // The user is kept because the story request is later looked up per user through
        // TradeFlow.lastRequest.
        StubBackend.User user = TradeFlow.signedIn(backend, "9111700101", 0);
        // setup() drives the page through create, start and resume; the controller is kept so that
        // the page can be taken down in lifecycle order at the end.
        ActivityController<StockDetailsActivity> controller = Robolectric.buildActivity(StockDetailsActivity.class, TradeFlow.fromSearch(TESLA, "TSLA", "TSLA.O", "stock")).setup();
        StockDetailsActivity page = controller.get();
        // With the looper paused, the tabs need not be shown right after setup, so the test waits
        // before it scrolls and taps.
        TradeFlow.until("the tabs", () -> page.findViewById(R.id.rbNews).isShown());
        PhoneHost.scrollTo(page.findViewById(R.id.rbNews));
        PhoneHost.tap(page.findViewById(R.id.rbNews));
        // The null check comes first because the news tab's view-all label may not be in the
        // hierarchy yet, and calling isShown on a missing view would throw.
        TradeFlow.until("the news tab's view all", () -> page.findViewById(R.id.txv_view_all_news_tab) != null && page.findViewById(R.id.txv_view_all_news_tab).isShown());
        PhoneHost.scrollTo(page.findViewById(R.id.txv_view_all_news_tab));
        PhoneHost.tap(page.findViewById(R.id.txv_view_all_news_tab));

        // Picks up the ViewAllSearchActivity that the tap started from the stock page.
        ViewAllSearchActivity all = TradeFlow.next(page, ViewAllSearchActivity.class);
        RecyclerView list = all.findViewById(R.id.recycler_view_all_news);
        // findViewHolderForAdapterPosition returns null until row 0 is laid out, so reading the
        // row before this wait would fail.
        TradeFlow.until("the stories", () -> list.isShown() && list.findViewHolderForAdapterPosition(0) != null);
        // The title comes from the news string resource, which shows that view-all opened in its
        // news mode.
        assertEquals(all.getString(R.string.news), TradeFlow.text(all.findViewById(R.id.txvTitle)));
        // a company's news has no search box
        assertFalse(all.findViewById(R.id.materialCardSearchViewAll).isShown());
        // the one story the backend holds on Tesla
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Tesla Inc (TSLA) rises 3.33% to $176.75", TradeFlow.text(row.findViewById(R.id.txvNewsTitle)));

        // Tapping the whole row, not a child view, opens the story screen.
        PhoneHost.tap(row);
        NewsDetailActivity story = TradeFlow.next(all, NewsDetailActivity.class);
        // The wait is on the get_story request rather than on a view, because both the title check
        // and the request-body check below need that request to have gone out.
        TradeFlow.until("the story's text", () -> TradeFlow.lastRequest(backend, user, "POST", "v2/news/get_story/") != null);
        assertEquals("Tesla Inc (TSLA) rises 3.33% to $176.75", TradeFlow.text(story.findViewById(R.id.txv_detail_title)));
        // The story request carries the stock's symbol.
        assertTrue(TradeFlow.lastRequest(backend, user, "POST", "v2/news/get_story/").body.getAsString().contains("TSLA"));
        // shared, the story goes out as its link
        PhoneHost.tap(story.findViewById(R.id.img_share_news_detail));
        // Sharing starts a chooser, and the send intent it wraps sits in EXTRA_INTENT; that
        // wrapped intent's EXTRA_TEXT holds the shared text.
        Intent chooser = org.robolectric.Shadows.shadowOf(story).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://dl.share.example/news/?post_id=urn:newsml:stand-in:TSLA",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // Screens close in reverse order of opening; the stock page was built with a controller,
        // so it ends through pause, stop and destroy.
        story.finish();
        all.finish();
        controller.pause().stop().destroy();
    }

    @Test
    public void theHomesNewsInFullIsNarrowedToWhatIsTyped() {
        // The Phone helpers look views up by their id names as strings rather than by R.id
        // constants.
        StubBackend.User user = Phone.signIn(backend, "9111700102");
        CommonOnBoardingActivity home = Phone.open(CommonOnBoardingActivity.class, new Intent());
        RecyclerView news = Phone.view(home, "recyclerDashboardNews");
        // The home's news must reach exactly 8 items, the same count the view-all list is checked
        // against below.
        Phone.waitFor("the home's news", () -> news.getAdapter() != null && news.getAdapter().getItemCount() == 8);
        PhoneHost.scrollTo(Phone.view(home, "txvViewAll"));
        Phone.tap(home, "txvViewAll");

        ViewAllSearchActivity all = Phone.next(ViewAllSearchActivity.class);
        RecyclerView list = Phone.view(all, "recycler_view_all_news");
        // Before anything is typed, view-all shows the same 8 stories as the home.
        Phone.waitFor("the day's stories", () -> list.isShown() && list.getAdapter().getItemCount() == 8);
        Phone.type(all, "edtSearchStocks", "apple");
        // Typing cuts the list to a single story; the wait ends only when the adapter holds
        // exactly one.
        Phone.waitFor("the stories on Apple", () -> list.isShown() && list.getAdapter().getItemCount() == 1);
        assertEquals("Apple Inc (AAPL) rises 1.45% to $189.84", TradeFlow.text(Phone.view(list.findViewHolderForAdapterPosition(0).itemView, "txvNewsTitle")));
        assertFalse("no 'no results' line beside the result", Phone.view(all, "tv_no_data_search").isShown());
        // The typed word reaches the backend inside the get_headlines request body as search_text.
        assertTrue(TradeFlow.lastRequest(backend, user, "POST", "v2/news/get_headlines/").body.getAsString().contains("search_text=apple"));
        // emptied, the box brings the day's stories back
        Phone.tap(all, "clear_icon");
        // Clearing restores all 8 stories, the same count as before the search.
        Phone.waitFor("the day's stories again", () -> list.isShown() && list.getAdapter().getItemCount() == 8);
        all.finish();
        home.finish();
    }

    @Test
    public void theHomesResearchInFullIsSearchedByWhatIsTyped() {
        Phone.signIn(backend, "9111700103");
        CommonOnBoardingActivity home = Phone.open(CommonOnBoardingActivity.class, new Intent());
        RecyclerView research = Phone.view(home, "recyclerResearchPerspectives");
        // Only a non-empty research list is required on the home; the exact count is checked on
        // the view-all screen.
        Phone.waitFor("the home's research", () -> research.getAdapter() != null && research.getAdapter().getItemCount() > 0);
        PhoneHost.scrollTo(Phone.view(home, "txvViewAllResearch"));
        Phone.tap(home, "txvViewAllResearch");

        ViewAllSearchActivity all = Phone.next(ViewAllSearchActivity.class);
        RecyclerView list = Phone.view(all, "recycler_view_all_research_perspective");
        // View-all for research lists 2 posts before any search.
        Phone.waitFor("the research posts", () -> list.isShown() && list.getAdapter().getItemCount() == 2);
        Phone.type(all, "edtSearchStocks", "quarterly");
        // Typing leaves the one post whose title is checked next.
        Phone.waitFor("the post on quarterly results", () -> list.isShown() && list.getAdapter().getItemCount() == 1);
        assertEquals("Reading a company's quarterly results", TradeFlow.text(Phone.view(list.findViewHolderForAdapterPosition(0).itemView, "txvNewsTitle")));
        all.finish();
        home.finish();
    }
}
