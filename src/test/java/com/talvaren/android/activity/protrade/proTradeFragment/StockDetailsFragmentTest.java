/*
 * Opens a stock or fund page from a search hit and switches to its research tab, then reads what
 * the tab shows. Each test waits on a value that appears only once its section has loaded: the buy
 * count with its slash, the peers list's adapter, or the holdings list's adapter. tab finds the
 * research fragment's view among the page's fragments and returns null until it exists, so the
 * waits call it again on each check.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import com.talvaren.android.PhoneHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.TradingTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/** The stock page's research tab: what the company does, what the analysts who cover the stock call it, and its earnings by quarter. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockDetailsFragmentTest extends TradingTest {
    static final String MICROSOFT = "0a7f1c2e-0002-4b5e-9c11-aa0000000002";

    @Test
    public void theResearchTabShowsTheAnalystsCallsAndTheEarnings() throws Exception {
        TradeFlow.signedIn(backend, "9111001101", 0);
        Intent intent = TradeFlow.fromSearch(MICROSOFT, "MSFT", "MSFT.O", "stock");
        ActivityController<StockDetailsActivity> controller = Robolectric.buildActivity(StockDetailsActivity.class, intent).setup();
        StockDetailsActivity page = controller.get();
        TradeFlow.until("the tabs", () -> page.findViewById(R.id.rbResearch).isShown());
        PhoneHost.scrollTo(page.findViewById(R.id.rbResearch));
        PhoneHost.tap(page.findViewById(R.id.rbResearch));
        // The "/" appears only once the count of calls is filled in, so the assertions below read
        // loaded values.
        TradeFlow.until("the analysts' calls", () -> tab(page) != null && TradeFlow.text(tab(page).findViewById(R.id.tv_buy)).contains("/"));
        View tab = tab(page);
        // 20 strong buys and 22 buys, 5 holds, no sells, of 47
        assertEquals("42/47", TradeFlow.text(tab.findViewById(R.id.tv_buy)));
        // 42 / 47 = 0.8936, shown to one decimal as 89.4%.
        assertEquals("89.4%", TradeFlow.text(tab.findViewById(R.id.tv_buy_per)));
        assertEquals("5/47", TradeFlow.text(tab.findViewById(R.id.tv_hold)));
        // For the target line below: 480.25 × 83.50 = 40,100.875 rupees, shown as 40.10 K, and
        // (480.25 − 421.40) / 421.40 = 58.85 / 421.40 ≈ 13.97% upside.
        assertEquals("0/47", TradeFlow.text(tab.findViewById(R.id.tv_sell)));
        // their mean target of $480.25 (at the stand-in's 83.50 rupees a dollar) against today's $421.40
        assertEquals("47 analysts' mean price target of \u20b940.10 K is 13.97% upside", TradeFlow.text(tab.findViewById(R.id.txvPriceTargetValue)));
        assertEquals("Microsoft Corp does business in technology, listed in the US as MSFT (MSFT.O).",
                TradeFlow.text(tab.findViewById(R.id.tv_business_summary_text)));
        // The earnings card gets its own wait; the calls being shown says nothing of it.
        TradeFlow.until("the earnings", () -> tab.findViewById(R.id.cardEarningChart).isShown());
        // four quarters reported, and a dotted line from the last of them to the next one's estimate
        LineChart chart = tab.findViewById(R.id.earningBubbleChart);
        // Data set 0 holds the dotted line's two ends and data set 1 the four reported quarters.
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(4, chart.getData().getDataSetByIndex(1).getEntryCount());
        // A two-digit day, three-letter month and four-digit year.
        assertTrue(TradeFlow.text(tab.findViewById(R.id.txv_earnings_release)).matches("\\d\\d \\w{3}, \\d{4}"));
        controller.pause().stop().destroy();
    }

    @Test
    public void theResearchTabScoresTheStockAgainstItsPeersAndOpensItsReport() throws Exception {
        TradeFlow.signedIn(backend, "9111001102", 0);
        ActivityController<StockDetailsActivity> controller = Robolectric.buildActivity(StockDetailsActivity.class, TradeFlow.fromSearch(MICROSOFT, "MSFT", "MSFT.O", "stock")).setup();
        StockDetailsActivity page = controller.get();
        TradeFlow.until("the tabs", () -> page.findViewById(R.id.rbResearch).isShown());
        PhoneHost.scrollTo(page.findViewById(R.id.rbResearch));
        PhoneHost.tap(page.findViewById(R.id.rbResearch));
        TradeFlow.until("the peers", () -> tab(page) != null && ((RecyclerView) tab(page).findViewById(R.id.rv_peer_comparison)).getAdapter() != null);
        View tab = tab(page);
        // its six scores, 9 9 6 9 7 5, average 7.5, and Apple beside it in technology
        assertEquals("8", TradeFlow.text(tab.findViewById(R.id.txv_indicator)));
        assertEquals("6", TradeFlow.text(tab.findViewById(R.id.ll_relative_value).findViewById(R.id.txv_value)));
        // Two rows: the stock and its one peer in the same sector.
        assertEquals(2, ((RecyclerView) tab.findViewById(R.id.rv_peer_comparison)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) tab.findViewById(R.id.rvHighlight)).getAdapter().getItemCount());
        // its last four quarters' revenue and income before tax: the first quarter earned $2.69 a share on 7.43 billion
        // shares, $25,299.62 million before the 21% tax
        com.github.mikephil.charting.charts.BarChart trend = tab.findViewById(R.id.financialTrendChart);
        TradeFlow.until("the financial trend", () -> trend.getData() != null);
        assertEquals(4, trend.getData().getDataSetByIndex(0).getEntryCount());
        // 2.69 × 7.43 billion = 19.99 billion after tax; divided by 0.79 it is 25,299.62 million
        // before tax, then × 83.50 in rupees. The tolerance of 1 absorbs float rounding in getY
        // near 2.1 million.
        assertEquals(25299.62 * 83.50, trend.getData().getDataSetByIndex(1).getEntryForIndex(0).getY(), 1);

        TradeFlow.until("the report's button", () -> tab.findViewById(R.id.btn_download_pdf).isShown());
        PhoneHost.scrollTo(tab.findViewById(R.id.btn_download_pdf));
        PhoneHost.tap(tab.findViewById(R.id.btn_download_pdf));
        // The sheet is matched by class name, since the test refers to no PdfViewBottomSheet type.
        TradeFlow.until("the report", () -> page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getSimpleName().equals("PdfViewBottomSheet")));
        controller.pause().stop().destroy();
    }

    @Test
    public void aFundsResearchTabListsWhatItHoldsMost() throws Exception {
        TradeFlow.signedIn(backend, "9111001103", 0);
        // A fund id with type "etf"; its research tab is checked for the top holdings list.
        ActivityController<StockDetailsActivity> controller = Robolectric.buildActivity(StockDetailsActivity.class, TradeFlow.fromSearch("0a7f1c2e-0008-4b5e-9c11-aa0000000008", "SPY", "SPY", "etf")).setup();
        StockDetailsActivity page = controller.get();
        TradeFlow.until("the tabs", () -> page.findViewById(R.id.rbResearch).isShown());
        PhoneHost.scrollTo(page.findViewById(R.id.rbResearch));
        PhoneHost.tap(page.findViewById(R.id.rbResearch));
        TradeFlow.until("the fund's holdings", () -> tab(page) != null && ((RecyclerView) tab(page).findViewById(R.id.rv_top_holdings)).getAdapter() != null);
        RecyclerView holdings = tab(page).findViewById(R.id.rv_top_holdings);
        assertEquals(7, holdings.getAdapter().getItemCount());
        // The adapter can report its items before the first row is bound, so the row gets its own
        // wait.
        TradeFlow.until("the first row", () -> holdings.findViewHolderForAdapterPosition(0) != null);
        assertEquals("MSFT", TradeFlow.text(holdings.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txv_symbol)));
        controller.pause().stop().destroy();
    }

    private static View tab(StockDetailsActivity page) {
        for (androidx.fragment.app.Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StockDetailsFragment && fragment.getView() != null) {
                // Returns the first research fragment with a view, or null while none has one.
                return fragment.getView();
            }
        }
        return null;
    }
}
