/*
 * Signs a user in, opens a stock's page from a search hit and switches to the news tab. It then
 * checks that the tab lists one story, asks the backend for that stock's headlines only, and opens
 * the story in full when its card is tapped. shownNews finds the news list among the page's
 * fragments and returns it only once its first row is bound.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import com.talvaren.android.PhoneHost;

import static org.junit.Assert.assertEquals;


import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.TradingTest;
import com.talvaren.android.activity.protrade.proTradeViewAll.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/** A stock page's news tab: that stock's story, which opens in full. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProTradeNewsFragmentTest extends TradingTest {
    static final String TESLA = "0a7f1c2e-0003-4b5e-9c11-aa0000000003";

    @Test
    public void theNewsTabListsTheStocksStoryAndOpensIt() throws Exception {
        // The user is kept so the headlines request sent in this user's session can be looked up.
        stubs.backend.StubBackend.User user = TradeFlow.signedIn(backend, "9111400101", 0);
        ActivityController<StockDetailsActivity> controller = Robolectric.buildActivity(StockDetailsActivity.class, TradeFlow.fromSearch(TESLA, "TSLA", "TSLA.O", "stock")).setup();
        StockDetailsActivity page = controller.get();
        TradeFlow.until("the tabs", () -> page.findViewById(R.id.rbNews).isShown());
        PhoneHost.scrollTo(page.findViewById(R.id.rbNews));
        PhoneHost.tap(page.findViewById(R.id.rbNews));
        RecyclerView[] news = new RecyclerView[1];
        // The condition stores the list in the array as it tests it, since a lambda cannot assign
        // a local variable.
        TradeFlow.until("the news", () -> (news[0] = shownNews(page)) != null);
        // the one story on Tesla: its last price, $176.75, against its previous close, $171.05
        assertEquals(1, news[0].getAdapter().getItemCount());
        android.view.View row = news[0].findViewHolderForAdapterPosition(0).itemView;
        // The percentage follows from the two prices: (176.75 − 171.05) / 171.05 = 5.70 / 171.05 ≈
        // 3.33%.
        assertEquals("Tesla Inc (TSLA) rises 3.33% to $176.75", TradeFlow.text(row.findViewById(R.id.txvNewsTitle)));
        // the tab asks for the page's stock only
        assertEquals("{\"companies\":[\"TSLA\"]}", TradeFlow.lastRequest(backend, user, "POST", "v2/news/get_headlines/").body.toString());

        PhoneHost.scrollTo(row.findViewById(R.id.cardMain));
        PhoneHost.tap(row.findViewById(R.id.cardMain));
        NewsDetailActivity story = TradeFlow.next(page, NewsDetailActivity.class);
        // Only the title's start is waited for; the exact text is checked on the next line.
        TradeFlow.until("the story", () -> TradeFlow.text(story.findViewById(R.id.txv_detail_title)).startsWith("Tesla"));
        assertEquals("Tesla Inc (TSLA) rises 3.33% to $176.75", TradeFlow.text(story.findViewById(R.id.txv_detail_title)));
        story.finish();
        controller.pause().stop().destroy();
    }

    private static RecyclerView shownNews(StockDetailsActivity page) {
        for (androidx.fragment.app.Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProTradeNewsFragment && fragment.getView() != null) {
                RecyclerView list = fragment.getView().findViewById(R.id.recycler_news_tab_dashboard);
                // A null adapter or an unbound first row both read as not yet shown, so the wait
                // goes on.
                return list.getAdapter() == null || list.findViewHolderForAdapterPosition(0) == null ? null : list;
            }
        }
        return null;
    }
}
