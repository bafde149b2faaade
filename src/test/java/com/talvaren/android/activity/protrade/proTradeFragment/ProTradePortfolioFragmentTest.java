/*
 * Places a market buy of two shares for a signed-in user, opens that stock's page, switches to the
 * activity tab, and checks the shares held, their cost and the order's row. tab finds the
 * portfolio fragment's view among the page's fragments and returns null until that view exists.
 * Because of this, each wait looks the tab up again on every check.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import com.talvaren.android.PhoneHost;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.TradingTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The stock page's activity tab: the shares held of that stock, what they cost, and the stock's orders. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProTradePortfolioFragmentTest extends TradingTest {
    @Test
    public void theActivityTabShowsTheSharesHeldAndTheirOrders() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9110000901", 1000);
        // Two shares, matching the holding and the single order row checked below.
        TradeFlow.placeOrder(backend, user, StockDetailsActivityTest.APPLE, "buy", "market", 2, 0);
        Intent intent = TradeFlow.fromSearch(StockDetailsActivityTest.APPLE, "AAPL", "AAPL.O", "stock");
        ActivityController<StockDetailsActivity> controller = Robolectric.buildActivity(StockDetailsActivity.class, intent).setup();
        StockDetailsActivity page = controller.get();
        TradeFlow.until("the tabs", () -> page.findViewById(R.id.rbActivity).isShown());
        PhoneHost.scrollTo(page.findViewById(R.id.rbActivity));
        PhoneHost.tap(page.findViewById(R.id.rbActivity));
        // startsWith lets the quantity text carry anything after the 2, such as decimals;
        // tab(page) is looked up again on each check.
        TradeFlow.until("the shares held", () -> tab(page) != null
                && TradeFlow.text(tab(page).findViewById(R.id.txv_qty_holding_value)).startsWith("2"));
        View tab = tab(page);
        // 2 shares at the $189.86 ask and their fee, in rupees at 83.50
        assertEquals("₹31,706.62", TradeFlow.text(tab.findViewById(R.id.txvCurrentInvestedPrice)));
        // getChildCount counts the rows laid out on screen, so the wait ends with exactly one row
        // drawn, which getChildAt(0) then reads.
        TradeFlow.until("the stock's order", () -> ((RecyclerView) tab.findViewById(R.id.recyclerViewActivityTrack)).getChildCount() == 1);
        View row = ((RecyclerView) tab.findViewById(R.id.recyclerViewActivityTrack)).getChildAt(0);
        // The type joins the order's side and kind, as placed above.
        assertEquals("buy-market", ((TextView) row.findViewById(R.id.tvTransactionType)).getText().toString());
        assertEquals("Filled", ((TextView) row.findViewById(R.id.tvTransactionStatus)).getText().toString());
        controller.pause().stop().destroy();
    }

    private static View tab(StockDetailsActivity page) {
        for (androidx.fragment.app.Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProTradePortfolioFragment && fragment.getView() != null) {
                // Returns the first portfolio fragment that has a view; null until the tab's view
                // is created.
                return fragment.getView();
            }
        }
        return null;
    }
}
