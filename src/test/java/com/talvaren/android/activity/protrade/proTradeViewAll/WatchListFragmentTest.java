/*
 * Checks WatchListFragment on the trades tab for a user who already holds a stock and watches two
 * others. All backend state is prepared before sign-in: cash, a market buy of one share, and one
 * watchlist add per stock. The test then opens the trades tab and finds the fragment's list by
 * walking the home's nested fragments. It checks that the list holds the two watched stocks and
 * that tapping the first row's card opens StockDetailsActivity for that stock.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import static com.talvaren.android.activity.goal.Phone.answer;
import static com.talvaren.android.activity.goal.Phone.next;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.activity.protrade.ProTradeDashboardFragmentTest;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.TradingTest;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The watchlist on the trades tab of someone who holds US stock: the stocks they watch, each opening its page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WatchListFragmentTest extends TradingTest {
    /**
     * Stock ids used by this test: the first is bought, and the other two are watched.
     */
    static final String APPLE = "0a7f1c2e-0001-4b5e-9c11-aa0000000001";
    static final String COCA_COLA = "0a7f1c2e-0007-4b5e-9c11-aa0000000007";
    static final String MICROSOFT = "0a7f1c2e-0002-4b5e-9c11-aa0000000002";

    @Test
    public void theWatchedStocksAreListedAndOneOpensItsPage() throws Exception {
        StubBackend.User user = backend.addUser("9111001301");
        // Cash is set before placeOrder, so the buy below is made with funds; it turns the user
        // into a holder, as the class comment's case requires.
        user.cashUsd = 300;
        TradeFlow.placeOrder(backend, user, APPLE, "buy", "market", 1, 0);
        // One addremove call per stock, both before sign-in, so the watchlist already holds the
        // two stocks when the tab loads.
        answer(backend, user, "POST", "v1/watchlist/addremove/", "{\"id\":\"" + COCA_COLA + "\"}");
        answer(backend, user, "POST", "v1/watchlist/addremove/", "{\"id\":\"" + MICROSOFT + "\"}");
        // Signing in comes only after the backend state is set, so the first load sees all of it.
        signInAs(backend, user);
        CommonOnBoardingActivity home = ProTradeDashboardFragmentTest.tradesTab();
        // Three conditions: the fragment is found, the adapter holds both stocks, and at least one
        // row view exists, so getChildAt(0) below is not null.
        waitFor("the watchlist", () -> list(home) != null && list(home).getAdapter().getItemCount() == 2 && list(home).getChildCount() > 0);
        RecyclerView list = list(home);
        // Row 0 holds the first stock added to the watchlist.
        assertEquals("Coca-Cola Co", ((TextView) view(list.getChildAt(0), "txvStockName")).getText().toString());

        com.talvaren.android.PhoneHost.scrollTo(view(list.getChildAt(0), "otherPickCardMain"));
        // The tap goes to the row's card view, not to the row root.
        tap(view(list.getChildAt(0), "otherPickCardMain"));
        StockDetailsActivity page = next(StockDetailsActivity.class);
        // The stock page receives the tapped stock's id in the appreciateId extra.
        assertEquals(COCA_COLA, page.getIntent().getStringExtra("appreciateId"));
        page.finish();
        home.finish();
    }

    /**
     * Walks every top-level fragment of the home and the child fragments of those that are added,
     * then returns the recyclerWatchList of the first WatchListFragment that has a view. Tabs that
     * are not added are skipped, since getChildFragmentManager throws for a fragment that is not
     * attached.
     */
    private static RecyclerView list(CommonOnBoardingActivity home) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            for (Fragment child : tab.isAdded() ? tab.getChildFragmentManager().getFragments() : java.util.List.<Fragment>of()) {
                View view = child.getView();
                if (child instanceof WatchListFragment && view != null) {
                    return view.findViewById(com.talvaren.android.R.id.recyclerWatchList);
                }
            }
        }
        // Null while no WatchListFragment with a view exists, so the caller's waitFor keeps
        // polling.
        return null;
    }
}
