/*
 * Exercises the curated stock list screen under Robolectric against a stub backend. The screen is
 * reached either by tapping the search sheet's first curated card or by launching it directly with
 * the extras that card passes. The tests cover the listed stocks and a buy, a descending price
 * sort through the sort sheet, the same sort after the screen is recreated, and the empty state
 * for an unknown list id. The main looper is paused, so every step that waits on the backend polls
 * with TradeFlow.until. Each test signs in its own user so that request checks match only that
 * user's calls.
 */
package com.talvaren.android.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesBuyActivity;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** A curated list from the search's cards: the stocks it holds, and one of them bought from it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GlobalSearchTopStockListActivityTest {
    /**
     * One stub backend is shared by every test in the class and is set once before any test runs.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /**
     * Market hours live on the app-wide ApplicationData instance, which outlives a single test, so
     * they are cleared after each one; otherwise a later wait for a non-null value would pass on a
     * stale response.
     */
    @After
    public void forgetMarketHours() {
        ApplicationData.instance.setMarketCloseResponse(null);
    }

    @Test
    public void aCuratedListShowsItsStocksAndBuysOne() throws Exception {
        // A user of its own lets lastRequest below pick this test's requests out of the shared
        // backend.
        StubBackend.User user = TradeFlow.signedIn(backend, "9110000401", 100);
        // the home, which opens the search, has asked for the market's hours as it starts
        com.talvaren.android.rest_utility.repository.RestRepository.getInstance().getMarketTiming(new com.talvaren.android.rest_utility.util.ApiCallback() {
            @Override
            public void onError2(Object response, String apiType) {
                ApplicationData.instance.setMarketCloseResponse((app.market.MarketResponse) response);
            }

            @Override
            public void onComplete(String message, String apiType) {
            }
        }, "UTC", true, true);
        // The search must not open before the hours are stored, so the test polls until the
        // callback has run.
        TradeFlow.until("the market's hours", () -> ApplicationData.instance.getMarketCloseResponse() != null);
        // A bare FragmentActivity hosts the sheet and is the activity from which the list screen
        // is later collected.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalSearchBottomSheet search = new GlobalSearchBottomSheet();
        search.show(home.getSupportFragmentManager(), "globalSearch");
        // With the looper paused, the show transaction commits only once the looper is idled.
        TradeFlow.idle();
        // The recycler is looked up again on each poll because it can be absent before the sheet
        // is laid out; the wait ends only once both curated cards are bound.
        TradeFlow.until("the curated lists", () -> search.getView().findViewById(R.id.recyclerCraftedList) != null
                && ((RecyclerView) search.getView().findViewById(R.id.recyclerCraftedList)).getChildCount() == 2);
        RecyclerView lists = search.getView().findViewById(R.id.recyclerCraftedList);
        // The card is scrolled into view first so that it is on screen when tapped.
        PhoneHost.scrollTo(lists.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_layout));
        PhoneHost.tap(lists.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_layout));

        // Picks up, from the home activity, the screen the card started.
        GlobalSearchTopStockListActivity bigTech = TradeFlow.next(home, GlobalSearchTopStockListActivity.class);
        RecyclerView stocks = bigTech.findViewById(R.id.recycler_top_stock);
        TradeFlow.until("the list's stocks", () -> stocks.getAdapter() != null && stocks.getAdapter().getItemCount() == 5);
        // The count label must agree with the five rows the adapter holds.
        assertEquals("5 items", TradeFlow.text(bigTech.findViewById(R.id.common_item_count)));
        // The first card's id, 1, reaches the backend as the id query parameter.
        assertEquals("1", TradeFlow.lastRequest(backend, user, "GET", "v1/crafted_master/").query.get("id"));
        View first = stocks.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("AAPL", TradeFlow.text(first.findViewById(R.id.txvStockName)));

        PhoneHost.scrollTo(first.findViewById(R.id.btnBuyNow));
        PhoneHost.tap(first.findViewById(R.id.btnBuyNow));
        NewTradesBuyActivity buy = TradeFlow.next(bigTech, NewTradesBuyActivity.class);
        // The buy screen receives the first stock's identifier from the stub data as its
        // appreciateID extra.
        assertEquals("0a7f1c2e-0001-4b5e-9c11-aa0000000001", buy.getIntent().getStringExtra("appreciateID"));
        // Both screens are finished so they do not linger into the next test.
        buy.finish();
        bigTech.finish();
    }

    @Test
    public void theListSortedByPriceComesBackFromTheHighest() throws Exception {
        // Launching the screen directly skips the search sheet and the market-hours setup used by
        // the first test.
        StubBackend.User user = TradeFlow.signedIn(backend, "9110000402", 0);
        // the extras CraftedItemClickListener gives the first curated list
        GlobalSearchTopStockListActivity bigTech = Robolectric.buildActivity(GlobalSearchTopStockListActivity.class,
                new android.content.Intent(ApplicationData.instance, GlobalSearchTopStockListActivity.class)
                        .putExtra("type", "Big tech").putExtra("id", 1).putExtra("desc", "The largest technology companies")).setup().get();
        RecyclerView stocks = bigTech.findViewById(R.id.recycler_top_stock);
        TradeFlow.until("the list's stocks", () -> stocks.getAdapter() != null && stocks.getAdapter().getItemCount() == 5);
        // a full list has no "No data found" under it
        assertFalse(bigTech.findViewById(R.id.txv_no_pro_trades).isShown());

        // The filter card opens the sort sheet, and idling commits it so it can be found among the
        // fragments.
        PhoneHost.tap(bigTech.findViewById(R.id.cardViewFilter));
        TradeFlow.idle();
        // Optional.get throws when no sort sheet was added, which fails the test at this point.
        SortBottomSheetFragment sort = (SortBottomSheetFragment) bigTech.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SortBottomSheetFragment).findFirst().get();
        // nothing to apply until a sort is picked; price shows its order, highest first
        assertEquals(false, sort.getView().findViewById(R.id.bt_apply_filter).isEnabled());
        // Tapping the price card picks the price sort and enables the apply button.
        PhoneHost.scrollTo(sort.getView().findViewById(R.id.cardPrice));
        PhoneHost.tap(sort.getView().findViewById(R.id.cardPrice));
        assertEquals("High to Low", TradeFlow.text(sort.getView().findViewById(R.id.tvSortValuePrice)));
        assertEquals(true, sort.getView().findViewById(R.id.tvSortValuePrice).isShown());
        PhoneHost.scrollTo(sort.getView().findViewById(R.id.bt_apply_filter));
        PhoneHost.tap(sort.getView().findViewById(R.id.bt_apply_filter));
        // NVIDIA, at $903.56, first
        TradeFlow.until("the sorted list", () -> stocks.getAdapter().getItemCount() == 5 && "NVDA".equals(symbolAt(stocks, 0)));
        // After apply the list is fetched again, and the last such request carries the sort key
        // and order that the sheet chose.
        StubBackend.Received asked = TradeFlow.lastRequest(backend, user, "GET", "v1/crafted_master/");
        assertEquals("price", asked.query.get("sort_key"));
        assertEquals("desc", asked.query.get("sort_order"));
        // The filter card's label switches to the price string resource.
        assertEquals(bigTech.getString(R.string.price), TradeFlow.text(bigTech.findViewById(R.id.tv_filter_name)));
        bigTech.finish();
    }

    @Test
    public void theSortSheetOutlivesARotationAndStillSortsTheList() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9110000404", 0);
        // The controller is kept so that the activity can be recreated as it would be on a
        // rotation.
        org.robolectric.android.controller.ActivityController<GlobalSearchTopStockListActivity> screen = Robolectric.buildActivity(GlobalSearchTopStockListActivity.class,
                new android.content.Intent(ApplicationData.instance, GlobalSearchTopStockListActivity.class)
                        .putExtra("type", "Big tech").putExtra("id", 1).putExtra("desc", "The largest technology companies")).setup();
        RecyclerView listed = screen.get().findViewById(R.id.recycler_top_stock);
        TradeFlow.until("the list's stocks", () -> listed.getAdapter() != null && listed.getAdapter().getItemCount() == 5);
        PhoneHost.tap(screen.get().findViewById(R.id.cardViewFilter));
        TradeFlow.idle();

        // the phone is turned while the sort sheet is open
        screen.recreate();
        // Idling after recreation lets the fragment manager restore the open sort sheet into the
        // new instance.
        TradeFlow.idle();
        // get now returns the new instance; views taken from the old one, such as listed, belong
        // to the destroyed screen, so the recycler is looked up again below.
        GlobalSearchTopStockListActivity bigTech = screen.get();
        SortBottomSheetFragment sort = (SortBottomSheetFragment) bigTech.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SortBottomSheetFragment).findFirst().get();
        PhoneHost.scrollTo(sort.getView().findViewById(R.id.cardPrice));
        PhoneHost.tap(sort.getView().findViewById(R.id.cardPrice));
        PhoneHost.scrollTo(sort.getView().findViewById(R.id.bt_apply_filter));
        PhoneHost.tap(sort.getView().findViewById(R.id.bt_apply_filter));
        RecyclerView stocks = bigTech.findViewById(R.id.recycler_top_stock);
        // The wait checks the row content rather than only the count, since the list holds five
        // rows both before and after sorting.
        TradeFlow.until("the sorted list", () -> stocks.getAdapter().getItemCount() == 5 && "NVDA".equals(symbolAt(stocks, 0)));
        assertEquals("price", TradeFlow.lastRequest(backend, user, "GET", "v1/crafted_master/").query.get("sort_key"));
        bigTech.finish();
    }

    @Test
    public void aListNoLongerAvailableSaysNoDataFound() throws Exception {
        // No user reference is kept because this test makes no request checks.
        TradeFlow.signedIn(backend, "9110000403", 0);
        // Id 99 gets no stocks back, so the screen falls to its empty state.
        GlobalSearchTopStockListActivity gone = Robolectric.buildActivity(GlobalSearchTopStockListActivity.class,
                new android.content.Intent(ApplicationData.instance, GlobalSearchTopStockListActivity.class)
                        .putExtra("type", "Old list").putExtra("id", 99).putExtra("desc", "")).setup().get();
        TradeFlow.until("the empty list", () -> gone.findViewById(R.id.txv_no_pro_trades).isShown());
        assertTrue(PhoneHost.seen(gone.findViewById(R.id.txv_no_pro_trades)));
        assertEquals("No data found", TradeFlow.text(gone.findViewById(R.id.txv_no_pro_trades)));
        gone.finish();
    }

    /**
     * Returns null when the row at that position is not bound yet; the null-tolerant equals in the
     * wait conditions treats that as not yet sorted and keeps polling.
     */
    private static String symbolAt(RecyclerView stocks, int position) {
        RecyclerView.ViewHolder row = stocks.findViewHolderForAdapterPosition(position);
        return row == null ? null : TradeFlow.text(row.itemView.findViewById(R.id.txvStockName));
    }
}
