/*
 * Drives the portfolio screen the dashboard card opens: each test gives a fresh stub user orders
 * placed straight on the backend, then builds ActivityProPortfolio through shown() with the "pro"
 * extra. Its pager shows holdings first, trades on tab 1 and cash on tab 2. Pages are found by
 * fragment class with page(), and fields are read by id with text(), by shown text with
 * withText(), or as the listed order symbols with symbols(). Because the main looper is paused,
 * pages and rows arrive later, so each read follows a TradeFlow.until condition, usually through
 * tradesPage() or tradesTabOfTwoOrders(). Tests that leave a second activity open finish it so the
 * next test starts from the portfolio alone.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import com.talvaren.android.PhoneHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.talvaren.android.R;
import com.talvaren.android.activity.OrderDetailsActivity;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.TradingTest;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The trades portfolio as the dashboard's portfolio card opens it: holdings, then the orders, then one order. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityProPortfolioTest extends TradingTest {
    /**
     * The stub backend's instrument id for the first stock; the sell and cash tests read this same
     * constant so their orders hit the same instrument.
     */
    static final String APPLE = "0a7f1c2e-0001-4b5e-9c11-aa0000000001";
    @Test
    public void boughtSharesAreHeldAndTheirOrderOpensFromTheTradesTab() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9111000301", 1000);
        JsonObject placed = TradeFlow.placeOrder(backend, user, APPLE, "buy", "market", 3, 0);
        // The id is read from data.order.order_id of the placement reply, to be matched against
        // the extra the details screen is opened with.
        String orderId = placed.getAsJsonObject("data").getAsJsonObject("order").get("order_id").getAsString();

        ActivityProPortfolio portfolio = shown().get();
        // Both parts are needed: the holdings fragment can be attached before its rows are bound,
        // and page() returns null until it is attached at all.
        TradeFlow.until("the holdings", () -> page(portfolio, PortfolioHoldingsFragment.class) != null
                && page(portfolio, PortfolioHoldingsFragment.class).findViewById(R.id.txv_portfolio_quantity) != null);
        View holdings = page(portfolio, PortfolioHoldingsFragment.class);
        assertEquals("3 Qty", text(holdings, R.id.txv_portfolio_quantity).trim());
        // 3 shares bought at the $189.86 ask, in rupees at 83.50
        assertEquals("₹47,559.93", text(holdings, R.id.txv_total_invested_value));

        TabLayout tabs = portfolio.findViewById(R.id.tab_layout_pro_portfolio);
        assertEquals("Trades", tabs.getTabAt(1).getText().toString());
        // select() switches tabs directly; other tests tap the tab's view to go through the click
        // path instead.
        tabs.getTabAt(1).select();
        View trades = tradesPage(portfolio);
        assertEquals("AAPL", text(trades, R.id.txv_open_trades_symbol_name));
        assertEquals("3", text(trades, R.id.txv_open_trades_qty_value));
        assertEquals("Filled", text(trades, R.id.txv_order_status_label));

        // The row is scrolled into view before the tap, as every tap in these tests is.
        PhoneHost.scrollTo(trades.findViewById(R.id.llMainLayout));
        PhoneHost.tap(trades.findViewById(R.id.llMainLayout));
        OrderDetailsActivity details = TradeFlow.next(portfolio, OrderDetailsActivity.class);
        // The details screen is opened with the id of the order the user placed, not one taken
        // from the list position.
        assertEquals(orderId, details.getIntent().getStringExtra("order_id"));
        assertEquals("FILLED", ((TextView) details.findViewById(R.id.tvOrderStatus)).getText().toString());
    }

    @Test
    public void aHoldingsRowOpensItsStockToSellFrom() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9111000304", 1000);
        TradeFlow.placeOrder(backend, user, APPLE, "buy", "market", 3, 0);
        ActivityProPortfolio portfolio = shown().get();
        TradeFlow.until("the holdings", () -> page(portfolio, PortfolioHoldingsFragment.class) != null
                && page(portfolio, PortfolioHoldingsFragment.class).findViewById(R.id.txv_portfolio_quantity) != null);
        View row = page(portfolio, PortfolioHoldingsFragment.class).findViewById(R.id.constraint_pro_portfolio_holding);
        assertEquals("AAPL", text(row, R.id.txv_portfolio_title));
        PhoneHost.scrollTo(row);
        PhoneHost.tap(row);

        StockDetailsActivity stock = TradeFlow.next(portfolio, StockDetailsActivity.class);
        // The sell button appears only once the stock's details have loaded, which marks the
        // screen as ready to read.
        TradeFlow.until("the sell button", () -> stock.findViewById(R.id.btnSell).isShown());
        // The symbol is looked up from the content root, since the activity's own findViewById is
        // not used for this field.
        assertEquals("AAPL", text(stock.findViewById(android.R.id.content), R.id.txvSymbolName));
        stock.finish();
        portfolio.finish();
    }

    @Test
    public void anOpenLimitBuysRowShowsItsOrderAmountAndLimitPrice() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9111000303", 1000);
        // one share at a $179.64 limit, under the ask, so it stays open
        TradeFlow.placeOrder(backend, user, APPLE, "buy", "limit", 1, 179.64);

        ActivityProPortfolio portfolio = shown().get();
        PhoneHost.tap(((TabLayout) portfolio.findViewById(R.id.tab_layout_pro_portfolio)).getTabAt(1).view);
        View trades = tradesPage(portfolio);
        // The row labels the order by side and type, upper-cased and joined with a hyphen.
        assertEquals("BUY-LIMIT", text(trades, R.id.txv_open_trades_order_type));
        assertEquals("Open", text(trades, R.id.txv_order_status_label));
        // $179.64 in rupees at 83.50, as the order's details show it
        assertEquals("Order amount", text(trades, R.id.txv_current_price));
        // One share, so the order amount equals the limit price: $179.64 × 83.50 = ₹14,999.94.
        assertEquals("₹14,999.94", text(trades, R.id.txv_open_trades_current_price_value));
        assertEquals("Limit price", text(trades, R.id.txv_avg_price));
        assertEquals("₹14,999.94", text(trades, R.id.txv_open_trades_avg_price_value));
        portfolio.finish();
    }

    @Test
    public void anOpenStopBuysRowShowsItsOrderAmountAndStopPrice() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9111000306", 1000);
        // one share with a $199.64 stop, over the ask, so it waits
        TradeFlow.placeOrder(backend, user, APPLE, "buy", "stop", 1, 199.64);

        ActivityProPortfolio portfolio = shown().get();
        PhoneHost.tap(((TabLayout) portfolio.findViewById(R.id.tab_layout_pro_portfolio)).getTabAt(1).view);
        View trades = tradesPage(portfolio);
        assertEquals("BUY-STOP", text(trades, R.id.txv_open_trades_order_type));
        // $199.64 in rupees at 83.50
        assertEquals("₹16,669.94", text(trades, R.id.txv_open_trades_current_price_value));
        assertEquals("Stop price", text(trades, R.id.txv_avg_price));
        assertEquals("₹16,669.94", text(trades, R.id.txv_open_trades_avg_price_value));
        portfolio.finish();
    }

    @Test
    public void theTradesTabOpenedWithoutNetworkOffersToLoadAgain() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9111000308", 1000);
        TradeFlow.placeOrder(backend, user, APPLE, "buy", "market", 1, 0);
        ActivityProPortfolio portfolio = shown().get();
        // Taken offline only after the portfolio has loaded, so that only the trades tab's request
        // fails.
        backend.offline(true);
        try {
            PhoneHost.tap(((TabLayout) portfolio.findViewById(R.id.tab_layout_pro_portfolio)).getTabAt(1).view);
            TradeFlow.until("the reload button", () -> page(portfolio, ProPortfolioFragment.class) != null
                    && page(portfolio, ProPortfolioFragment.class).findViewById(R.id.btn_reload_common).isShown());
        } finally {
            // Back online in a finally, so a failed wait cannot leave later requests and tests
            // offline.
            backend.offline(false);
        }
        // With the backend back, the reload button fetches the list again, which now shows the
        // order.
        PhoneHost.tap(page(portfolio, ProPortfolioFragment.class).findViewById(R.id.btn_reload_common));
        assertEquals("AAPL", text(tradesPage(portfolio), R.id.txv_open_trades_symbol_name));
        portfolio.finish();
    }

    @Test
    public void anOrderCancelledInItsDetailsIsNoLongerOpenOrHeldBackOnThePortfolio() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9111000305", 1000);
        TradeFlow.placeOrder(backend, user, APPLE, "buy", "limit", 1, 179.64);
        // The controller is kept so the portfolio's lifecycle can be stepped by hand while the
        // details screen is in front.
        ActivityController<ActivityProPortfolio> shown = shown();
        ActivityProPortfolio portfolio = shown.get();
        TabLayout tabs = portfolio.findViewById(R.id.tab_layout_pro_portfolio);
        PhoneHost.tap(tabs.getTabAt(1).view);
        PhoneHost.scrollTo(tradesPage(portfolio).findViewById(R.id.llMainLayout));
        PhoneHost.tap(tradesPage(portfolio).findViewById(R.id.llMainLayout));
        OrderDetailsActivity details = TradeFlow.next(portfolio, OrderDetailsActivity.class);
        // Pausing and stopping the portfolio mirrors it going to the background, so the restart
        // below runs the callbacks that reload its tabs.
        shown.pause().stop();
        PhoneHost.scrollTo(details.findViewById(R.id.tvCancelOrder));
        PhoneHost.tap(details.findViewById(R.id.tvCancelOrder));
        TradeFlow.idle();
        // The cancel asks for confirmation in an AlertDialog; its positive button sends the
        // cancel.
        PhoneHost.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TradeFlow.until("the cancelled order", () -> "CANCELLED".equals(text(details.getWindow().getDecorView(), R.id.tvOrderStatus)));
        details.finish();

        // back on the portfolio: its trades tab and cash tab load anew
        shown.restart().start().resume();
        // All attached fragments are searched, since the restart can leave more than one trades
        // page, and only a page that shows the "Cancelled" label passes.
        TradeFlow.until("the cancelled row", () -> portfolio.getSupportFragmentManager().getFragments().stream().anyMatch(
                f -> f instanceof ProPortfolioFragment && f.getView() != null && withText(f.getView(), "Cancelled") != null));
        PhoneHost.tap(tabs.getTabAt(2).view);
        TradeFlow.until("the cash tab", () -> shownCash(portfolio) != null
                && text(shownCash(portfolio), R.id.txv_cash_in_hand_value).startsWith("₹"));
        // the whole $1,000 (₹83,500) in hand again, nothing held for the order
        assertEquals("₹83.50 K", text(shownCash(portfolio), R.id.txv_cash_in_hand_value));
        // Nothing is reserved once the open limit order is cancelled.
        assertEquals("₹ 0", text(shownCash(portfolio), R.id.txv_amount_hold_value));
        portfolio.finish();
    }

    /** The cash tab on the screen (the pager's page that is resumed). */
    private static View shownCash(ActivityProPortfolio portfolio) {
        // Only the resumed instance counts, so a cash page still attached but not in front is
        // skipped; null until one is resumed lets the waiting condition retry.
        return portfolio.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProPortfolioCashFragment && f.isResumed()).map(Fragment::getView).findFirst().orElse(null);
    }

    /** The portfolio's trades tab, once it lists an order. */
    private static View tradesPage(ActivityProPortfolio portfolio) throws InterruptedException {
        // The symbol field exists only once a row is bound, so waiting on it means the list is
        // filled, not just the page attached.
        TradeFlow.until("the trades", () -> page(portfolio, ProPortfolioFragment.class) != null
                && page(portfolio, ProPortfolioFragment.class).findViewById(R.id.txv_open_trades_symbol_name) != null);
        return page(portfolio, ProPortfolioFragment.class);
    }

    /** The portfolio opened on its trades tab, once the tab lists the user's two orders. */
    private static ActivityProPortfolio tradesTabOfTwoOrders() throws InterruptedException {
        // Used by the search and filter tests, which place two orders each and need both rows
        // listed before they narrow the list.
        ActivityProPortfolio portfolio = shown().get();
        TabLayout tabs = portfolio.findViewById(R.id.tab_layout_pro_portfolio);
        tabs.getTabAt(1).select();
        TradeFlow.until("the trades", () -> page(portfolio, ProPortfolioFragment.class) != null
                && symbols(page(portfolio, ProPortfolioFragment.class)).size() == 2);
        return portfolio;
    }

    @Test
    public void theTradesTabFindsTheOrdersOfTheSymbolSearchedFor() throws Exception {
        // 2000 dollars covers both buys.
        StubBackend.User user = TradeFlow.signedIn(backend, "9111000302", 2000);
        TradeFlow.placeOrder(backend, user, APPLE, "buy", "market", 2, 0);
        TradeFlow.placeOrder(backend, user, "0a7f1c2e-0003-4b5e-9c11-aa0000000003", "buy", "market", 3, 0);

        ActivityProPortfolio portfolio = tradesTabOfTwoOrders();
        View trades = page(portfolio, ProPortfolioFragment.class);

        // Typed in lower case; the request below shows the symbol upper-cased before it reaches
        // the server.
        TradeFlow.type(trades.findViewById(R.id.edt_search_portfolio_trades), "tsla");
        TradeFlow.until("the Tesla orders", () -> symbols(trades).size() == 1);
        assertEquals(List.of("TSLA"), symbols(trades));
        // The search is done by the server: the list request carries the symbol in its filters
        // object.
        assertEquals("TSLA", TradeFlow.lastRequest(backend, user, "POST", "v3/order/list/").body.getAsJsonObject()
                .getAsJsonObject("filters").get("symbol").getAsString());

        TradeFlow.type(trades.findViewById(R.id.edt_search_portfolio_trades), "msft");
        // A search with no match shows the search overlay and hides the list instead of showing an
        // empty one.
        TradeFlow.until("no Microsoft orders", () -> trades.findViewById(R.id.ll_no_data_overlay_search).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, trades.findViewById(R.id.linear_trades_list).getVisibility());
        portfolio.finish();
    }

    @Test
    public void theTradesTabsFilterListsOnlyTheOrdersOfTheTypePicked() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9138013701", 2000);
        TradeFlow.placeOrder(backend, user, APPLE, "buy", "market", 2, 0);
        // A limit at 100, below the market, so this order stays open as the only limit order.
        TradeFlow.placeOrder(backend, user, "0a7f1c2e-0003-4b5e-9c11-aa0000000003", "buy", "limit", 1, 100);

        ActivityProPortfolio portfolio = tradesTabOfTwoOrders();
        View trades = page(portfolio, ProPortfolioFragment.class);

        PhoneHost.scrollTo(trades.findViewById(R.id.card_filter_open_trades));
        PhoneHost.tap(trades.findViewById(R.id.card_filter_open_trades));
        TradeFlow.until("the filters", () -> page(portfolio, FilterBottomSheet.class) != null
                && withText(page(portfolio, FilterBottomSheet.class), "Order status") != null);
        View sheet = page(portfolio, FilterBottomSheet.class);
        // The tap goes to the caption's parent row, which opens the order-type choices, not to the
        // caption itself.
        PhoneHost.tap(((View) withText(sheet, "Order type").getParent()));
        TradeFlow.idle();
        PhoneHost.tap(withText(sheet, "Limit"));
        PhoneHost.scrollTo(((TextView) sheet.findViewById(R.id.btnOkay)));
        PhoneHost.tap(((TextView) sheet.findViewById(R.id.btnOkay)));
        // Waiting for one symbol means the filtered list has replaced the two-order list.
        TradeFlow.until("the limit orders", () -> symbols(trades).size() == 1);
        assertEquals(List.of("TSLA"), symbols(trades));
        // The chosen types go to the server as a JSON array under order_type in the filters.
        assertEquals("[\"limit\"]", TradeFlow.lastRequest(backend, user, "POST", "v3/order/list/").body.getAsJsonObject()
                .getAsJsonObject("filters").get("order_type").toString());
        // The filter icon becomes visible while a filter is applied.
        assertEquals(View.VISIBLE, trades.findViewById(R.id.ivFilterIcon).getVisibility());
        portfolio.finish();
    }

    /** The first view shown that reads text. */
    private static View withText(View root, String text) {
        // Matches the whole text exactly, and only on views actually on screen; contentEquals
        // compares the characters of any CharSequence, styled text included.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Depth-first in child order, so the first match in drawing order wins; a view that is not
        // a ViewGroup skips the loop.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Null when nothing shown reads the text, which lets callers use it inside waiting
        // conditions.
        return null;
    }

    /** The symbols of the orders the trades tab lists. */
    private static List<String> symbols(View root) {
        // Gathers, in tree order, the text of every shown symbol field, rows nested at any depth
        // included; hidden rows are left out, so the size counts only listed orders.
        List<String> found = new ArrayList<>();
        if (root.getId() == R.id.txv_open_trades_symbol_name && root.isShown()) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(symbols(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * Finds the first fragment of the given class among those the activity's fragment manager
     * holds, and returns its view, which is null before the view is created.
     */
    private static View page(ActivityProPortfolio portfolio, Class<? extends Fragment> type) {
        for (Fragment fragment : portfolio.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Null when no such fragment is attached yet, so callers can retry.
        return null;
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // Fails with an assertion instead of a NullPointerException when the id is missing from
        // the page.
        assertNotNull(view);
        return view.getText().toString();
    }

    /** The portfolio as the home's card opens it (its pro tab). */
    private static ActivityController<ActivityProPortfolio> shown() {
        // setup() takes the activity through create, start and resume, and the controller is
        // returned so tests can step its lifecycle further.
        return Robolectric.buildActivity(ActivityProPortfolio.class,
                new Intent(ApplicationData.instance, ActivityProPortfolio.class).putExtra("viewPortfolio", "pro")).setup();
    }
}
