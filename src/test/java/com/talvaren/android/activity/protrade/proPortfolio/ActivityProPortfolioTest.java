package com.talvaren.android.activity.protrade.proPortfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.talvaren.android.R;
import com.talvaren.android.activity.OrderDetailsActivity;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.TradingTest;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The trades portfolio as the dashboard's portfolio card opens it: holdings, then the orders, then one order. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityProPortfolioTest extends TradingTest {
    static final String APPLE = "0a7f1c2e-0001-4b5e-9c11-aa0000000001";
    @Test
    public void boughtSharesAreHeldAndTheirOrderOpensFromTheTradesTab() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9111000301", 1000);
        JsonObject placed = TradeFlow.placeOrder(backend, user, APPLE, "buy", "market", 3, 0);
        String orderId = placed.getAsJsonObject("data").getAsJsonObject("order").get("order_id").getAsString();

        Intent intent = new Intent(ApplicationData.instance, ActivityProPortfolio.class).putExtra("viewPortfolio", "pro");
        ActivityProPortfolio portfolio = Robolectric.buildActivity(ActivityProPortfolio.class, intent).setup().get();
        TradeFlow.until("the holdings", () -> page(portfolio, PortfolioHoldingsFragment.class) != null
                && page(portfolio, PortfolioHoldingsFragment.class).findViewById(R.id.txv_portfolio_quantity) != null);
        View holdings = page(portfolio, PortfolioHoldingsFragment.class);
        assertEquals("3 Qty", text(holdings, R.id.txv_portfolio_quantity).trim());
        // 3 shares bought at the $189.86 ask, in rupees at 83.50
        assertEquals("₹47,559.93", text(holdings, R.id.txv_total_invested_value));

        TabLayout tabs = portfolio.findViewById(R.id.tab_layout_pro_portfolio);
        assertEquals("Trades", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        TradeFlow.until("the trades", () -> page(portfolio, ProPortfolioFragment.class) != null
                && page(portfolio, ProPortfolioFragment.class).findViewById(R.id.txv_open_trades_symbol_name) != null);
        View trades = page(portfolio, ProPortfolioFragment.class);
        assertEquals("AAPL", text(trades, R.id.txv_open_trades_symbol_name));
        assertEquals("3", text(trades, R.id.txv_open_trades_qty_value));
        assertEquals("Filled", text(trades, R.id.txv_order_status_label));

        trades.findViewById(R.id.llMainLayout).performClick();
        OrderDetailsActivity details = TradeFlow.next(portfolio, OrderDetailsActivity.class);
        assertEquals(orderId, details.getIntent().getStringExtra("order_id"));
        assertEquals("FILLED", ((TextView) details.findViewById(R.id.tvOrderStatus)).getText().toString());
    }

    private static View page(ActivityProPortfolio portfolio, Class<? extends Fragment> type) {
        for (Fragment fragment : portfolio.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }
}
