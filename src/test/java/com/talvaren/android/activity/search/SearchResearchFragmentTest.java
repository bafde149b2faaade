/*
 * Opens the global search sheet on a bare host and switches to the research tab. It checks the
 * posts listed before any search, the request and the single result after typing, the row's date
 * formatting, and the post opening in the detail screen. Backend answers arrive on the paused main
 * looper, so each step polls with TradeFlow.until.
 */
package com.talvaren.android.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The search's research tab: the research posts, narrowed to what a person types, and a post opening in full. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchResearchFragmentTest {
    /**
     * The stub backend is shared by the class and set once before the test.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void typingAWordFindsItsPostAndThePostOpens() throws Exception {
        // A user of its own lets lastRequest below pick out this test's post search.
        StubBackend.User user = TradeFlow.signedIn(backend, "9111200101", 0);
        FragmentActivity home = org.robolectric.Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalSearchBottomSheet search = new GlobalSearchBottomSheet();
        search.show(home.getSupportFragmentManager(), "globalSearch");
        TradeFlow.idle();
        // stocks, mutual funds, news, research
        ((TabLayout) search.getView().findViewById(R.id.tabLayoutViewAll)).getTabAt(3).select();
        // The test waits until the research recycler can be found before it reads it.
        TradeFlow.until("the research tab", () -> search.getView().findViewById(R.id.recyclerResearch) != null);
        RecyclerView posts = search.getView().findViewById(R.id.recyclerResearch);
        // before any search the tab lists the "Research & Perspectives" posts only
        TradeFlow.until("the research posts", () -> posts.getAdapter().getItemCount() == 2);
        // with posts, no empty state shows above them
        View tab = (View) posts.getParent();
        // Neither the search-specific empty message nor the general one may be shown while posts
        // are listed.
        assertFalse(PhoneHost.seen(tab.findViewById(R.id.tv_no_data_search)));
        assertFalse(PhoneHost.seen(tab.findViewById(R.id.txv_no_pro_trades)));

        TradeFlow.type(search.getView().findViewById(R.id.editTextSearch), "quarterly");
        // One second of looper time runs the delayed work the typing posted, which sends the
        // search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TradeFlow.until("the one post on results", () -> posts.getAdapter().getItemCount() == 1);
        // The search is a GET on posts; the typed word goes out as the search parameter while the
        // category parameter stays 1.
        StubBackend.Received sent = TradeFlow.lastRequest(backend, user, "GET", "v1/post/");
        assertEquals("quarterly", sent.query.get("search"));
        assertEquals("1", sent.query.get("category"));

        // the row's date is the post's, in the phone's own time
        java.text.SimpleDateFormat shown = new java.text.SimpleDateFormat("dd MMM, yyyy hh:mm aa", java.util.Locale.US);
        // The expected text is formatted in the JVM's default time zone, so the check holds in any
        // zone, and Locale.US fixes the month names and AM/PM markers; for example, the 09:00 UTC
        // instant shows as 02:30 PM in a zone five and a half hours ahead.
        assertEquals(shown.format(java.util.Date.from(java.time.Instant.parse("2026-12-08T09:00:00Z"))),
                TradeFlow.text(posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txvNewsDateTime)));
        PhoneHost.tap(posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardMain));
        NewsDetailActivity post = TradeFlow.next(home, NewsDetailActivity.class);
        WebView body = post.findViewById(R.id.webView_post_body);
        // The test waits for any body load, then checks the title and the text.
        TradeFlow.until("the post's text", () -> shadowOf(body).getLastLoadDataWithBaseURL() != null);
        assertEquals("Reading a company's quarterly results", TradeFlow.text(post.findViewById(R.id.txv_detail_title)));
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("What to look for beyond the headline."));
        post.finish();
    }
}
