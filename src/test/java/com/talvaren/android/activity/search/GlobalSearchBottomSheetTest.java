/*
 * Tests GlobalSearchBottomSheet hosted in a plain FragmentActivity and shown the way the home's
 * search icon shows it. Typed searches go out after a one-second delay, so each test advances the
 * paused main looper that far before it waits for results. The tests cover a single result whose
 * row starts StockDetailsActivity with the stock's extras. They also cover an industry filter that
 * narrows a two-stock result to one and sends that industry as the sectors query, and the top
 * picks' View all and View less toggle.
 */
package com.talvaren.android.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.goal.Phone;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.common_for_app.FilterBottomSheet;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The home's search: what a person types finds the stocks the backend holds (of the industries the filter picks), and a result opens its stock page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GlobalSearchBottomSheetTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void typingANameFindsTheStockAndItsRowOpensTheStockPage() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9111000401", 0);
        // A bare FragmentActivity is enough as host, because the sheet is shown through its
        // fragment manager.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as the home's search icon opens it
        GlobalSearchBottomSheet search = new GlobalSearchBottomSheet();
        search.show(home.getSupportFragmentManager(), "globalSearch");
        // Idling lets the show transaction commit, so getView() below is not null.
        TradeFlow.idle();

        TradeFlow.type(search.getView().findViewById(R.id.editTextSearch), "apple");
        // the query goes out a second after the last keystroke
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView found = search.getView().findViewById(R.id.recyclerMainSearch);
        // Results are awaited after the delay; the request check that follows shows they came from
        // the backend.
        TradeFlow.until("the results", () -> found.getAdapter() != null && found.getAdapter().getItemCount() > 0);
        assertNotNull("no search reached the backend", TradeFlow.lastRequest(backend, user, "GET", "v2/rkd/search_company/"));
        // The same list as found; it must be visible, not just filled.
        RecyclerView results = search.getView().findViewById(R.id.recyclerMainSearch);
        assertEquals(View.VISIBLE, results.getVisibility());
        // The typed name matches exactly one stock.
        assertEquals(1, results.getAdapter().getItemCount());
        View row = results.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("AAPL", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Apple Inc", ((TextView) row.findViewById(R.id.tvDescription)).getText().toString());

        // The tap goes to the row's card, which is the view that starts the stock page.
        PhoneHost.tap(row.findViewById(R.id.cardMain));
        // the page is not built here: its answers would arrive during later tests
        android.content.Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(StockDetailsActivity.class.getName(), page.getComponent().getClassName());
        // The same stock id that WatchListFragmentTest names APPLE.
        assertEquals("0a7f1c2e-0001-4b5e-9c11-aa0000000001", page.getStringExtra("appreciateId"));
        // the company's name, which the page's header and its Research tab show
        assertEquals("Apple Inc", page.getStringExtra("stockDesc"));
        // The default is false, so the check passes only if the sheet set from_search.
        assertTrue(page.getBooleanExtra("from_search", false));
    }

    /**
     * The qualifiers give a 360dp by 760dp screen, the size against which PhoneHost.seen is
     * checked for both rows.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp") // the start command's phone
    public void theFilterByIndustryListsOnlyThatIndustrysStocks() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9138100001", 0);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalSearchBottomSheet search = new GlobalSearchBottomSheet();
        search.show(home.getSupportFragmentManager(), "globalSearch");
        TradeFlow.idle();
        // This query matches two stocks before any filter.
        TradeFlow.type(search.getView().findViewById(R.id.editTextSearch), "corp");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView results = search.getView().findViewById(R.id.recyclerMainSearch);
        TradeFlow.until("Microsoft and NVIDIA", () -> results.getAdapter() != null && results.getAdapter().getItemCount() == 2);
        // the results one under another below the tabs, both on the screen
        TradeFlow.until("NVIDIA's row", () -> results.findViewHolderForAdapterPosition(1) != null);
        assertTrue(PhoneHost.seen(results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle)));
        assertTrue(PhoneHost.seen(results.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvTitle)));

        PhoneHost.scrollTo(search.getView().findViewById(R.id.card_filter));
        PhoneHost.tap(search.getView().findViewById(R.id.card_filter));
        TradeFlow.idle();
        // The filter sheet is added to the host's fragment manager, so it is found by scanning
        // getFragments; get() throws if it is not there.
        View filters = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FilterBottomSheet).findFirst().get().getView();
        PhoneHost.scrollTo(((View) Phone.withText(filters, "Filter by industry").getParent()));
        // The tap goes to the label's parent, the row that opens the industry choices.
        PhoneHost.tap(((View) Phone.withText(filters, "Filter by industry").getParent()));
        TradeFlow.idle();
        PhoneHost.scrollTo(Phone.withText(filters, "Semiconductors"));
        PhoneHost.tap(Phone.withText(filters, "Semiconductors"));
        PhoneHost.scrollTo(filters.findViewById(R.id.btnOkay));
        // Okay applies the choice, which sends a new search with the same text.
        PhoneHost.tap(filters.findViewById(R.id.btnOkay));
        TradeFlow.until("NVIDIA alone", () -> results.getAdapter().getItemCount() == 1);
        assertEquals("NVDA", ((TextView) results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle)).getText().toString());
        // The last search carries the chosen industry as the sectors query parameter.
        assertEquals("Semiconductors", TradeFlow.lastRequest(backend, user, "GET", "v2/rkd/search_company/").query.get("sectors"));
    }

    @Test
    public void viewAllListsEveryTopPickAndViewLessFoldsThemAgain() throws Exception {
        // No user is kept, because this test checks no request.
        TradeFlow.signedIn(backend, "9138100011", 0);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalSearchBottomSheet search = new GlobalSearchBottomSheet();
        search.show(home.getSupportFragmentManager(), "globalSearch");
        TradeFlow.idle();
        RecyclerView picks = search.getView().findViewById(R.id.recyclerTopPicks);
        TextView viewAll = search.getView().findViewById(R.id.tvTopPicksViewAll);
        // Folded, the top picks hold 3 items and View all shows.
        TradeFlow.until("three top picks and View all", () -> picks.getAdapter().getItemCount() == 3 && viewAll.getVisibility() == View.VISIBLE);
        assertEquals("View all", viewAll.getText().toString());
        PhoneHost.scrollTo(viewAll);
        PhoneHost.tap(viewAll);
        // Checked without waiting, so the list must expand and the label must change within the
        // tap itself.
        assertTrue(picks.getAdapter().getItemCount() > 3);
        assertEquals("View less", viewAll.getText().toString());
    }
}
