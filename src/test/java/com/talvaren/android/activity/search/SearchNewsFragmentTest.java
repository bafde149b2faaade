/*
 * Opens the global search sheet on a bare host and switches to the news tab. It checks that typed
 * text narrows the stories through the headlines request, then that tapping a story opens the
 * detail screen with its title and body. The paused main looper is advanced by hand, with
 * TradeFlow.until polling for each backend answer.
 */
package com.talvaren.android.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.proTradeViewAll.NewsDetailActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The search's news tab: what a person types finds the day's stories, and a story opens in full. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchNewsFragmentTest {
    /**
     * The stub backend is shared by the class and set once before the test.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void typingANameFindsItsStoryAndTheStoryOpens() throws Exception {
        // A user of its own lets lastRequest below find this test's headlines request.
        StubBackend.User user = TradeFlow.signedIn(backend, "9110000101", 0);
        FragmentActivity home = org.robolectric.Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalSearchBottomSheet search = new GlobalSearchBottomSheet();
        search.show(home.getSupportFragmentManager(), "globalSearch");
        TradeFlow.idle();
        // stocks, mutual funds, news, research
        ((TabLayout) search.getView().findViewById(R.id.tabLayoutViewAll)).getTabAt(2).select();
        // The test waits until the news recycler can be found before it reads it.
        TradeFlow.until("the news tab", () -> search.getView().findViewById(R.id.recyclerNews) != null);
        RecyclerView stories = search.getView().findViewById(R.id.recyclerNews);
        // before any search the tab lists the trading screens' stories, one a stock
        TradeFlow.until("the day's stories", () -> stories.getAdapter().getItemCount() == 8);

        TradeFlow.type(search.getView().findViewById(R.id.editTextSearch), "tesla");
        // Advancing the paused looper's clock by a second runs any work the typing posted with a
        // delay of up to a second, so the search request goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TradeFlow.until("Tesla's story", () -> stories.getAdapter().getItemCount() == 1);
        // The headlines request is sent as a form body; the assertion message is the body itself,
        // so a failure shows exactly what was sent.
        String sent = TradeFlow.lastRequest(backend, user, "POST", "v2/news/get_headlines/").body.getAsString();
        assertTrue(sent, sent.contains("search_text=tesla") && sent.contains("screen_type=pro"));
        // The row is read only after the list has shrunk to one, so position 0 is the matched
        // story.
        View row = stories.findViewHolderForAdapterPosition(0).itemView;
        // Tesla's last price, $176.75, against its previous close, $171.05
        assertEquals("Tesla Inc (TSLA) rises 3.33% to $176.75", TradeFlow.text(row.findViewById(R.id.txvNewsTitle)));

        PhoneHost.tap(row.findViewById(R.id.cardMain));
        NewsDetailActivity story = TradeFlow.next(home, NewsDetailActivity.class);
        // The story body goes into a WebView through loadDataWithBaseURL, which the shadow
        // records, so the text is checked from the last loaded data.
        WebView body = story.findViewById(R.id.webView_post_body);
        TradeFlow.until("the story's text", () -> shadowOf(body).getLastLoadDataWithBaseURL().data.contains("gained"));
        assertEquals("Tesla Inc (TSLA) rises 3.33% to $176.75", TradeFlow.text(story.findViewById(R.id.txv_detail_title)));
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("from $171.05 at the previous close to $176.75"));
        // The scroll content is visible once the story has loaded.
        assertEquals(View.VISIBLE, story.findViewById(R.id.scrollMain).getVisibility());
        story.finish();
    }
}
