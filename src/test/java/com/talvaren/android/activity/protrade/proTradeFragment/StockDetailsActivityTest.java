/*
 * Opens the stock page from a search hit's intent and from a tap on the trades tab's first top
 * pick, waits for the live price, then drives the period chips under a chart and reads the drawn
 * points back. points finds the on-screen chart page of one period and counts its entries. time
 * reads a point's timestamp from the ISO offset date-time string kept in its data. The first test
 * ends on the buy screen and its extras; the second ends on the Overview tab's company text and
 * axis labels.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import com.talvaren.android.PhoneHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.ProTradeDashboardFragmentTest;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.TradingTest;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesBuyActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/**
 * A stock's page as a search result opens it: its live price, its day's and week's charts, and its buy button leading to
 * the buy screen; its Overview tab.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockDetailsActivityTest extends TradingTest {
    /**
     * Package-visible so the activity tab's test can open the same stock.
     */
    static final String APPLE = "0a7f1c2e-0001-4b5e-9c11-aa0000000001";
    @Test
    public void thePageShowsTheLivePriceAndBuysThatStock() throws Exception {
        TradeFlow.signedIn(backend, "9111000601", 500);
        // the extras TradeSearchFragment.openSearchHitDetails gives a search hit
        Intent intent = TradeFlow.fromSearch(APPLE, "AAPL", "AAPL.O", "stock");
        // setup() runs the page through create, start and resume before the first wait.
        StockDetailsActivity page = Robolectric.buildActivity(StockDetailsActivity.class, intent).setup().get();
        // The rupee sign marks the converted live price: 189.84 × 83.50 = 15,851.64.
        TradeFlow.until("the live price", () -> TradeFlow.text(page.findViewById(R.id.txvSymbolValue)).startsWith("₹"));
        assertEquals("AAPL", ((TextView) page.findViewById(R.id.txvSymbolName)).getText().toString());
        // the last price, $189.84, in rupees at 83.50
        assertEquals("₹15,851.64", ((TextView) page.findViewById(R.id.txvSymbolValue)).getText().toString());

        // the day's chart in its place (not the Retry panel), then the week's once its chip is tapped
        TradeFlow.until("the day's chart", () -> points(page, "1D") > 0);
        // isShown is false when the no-data panel or any parent is hidden, so this holds once the
        // chart, not the panel, is displayed.
        assertFalse(page.findViewById(R.id.constraint_no_data_null_chart).isShown());
        PhoneHost.scrollTo(page.findViewById(R.id.recyclerMonthWise));
        // The second chip of the period row is the week, as the wait below checks for "1W".
        PhoneHost.tap(((RecyclerView) page.findViewById(R.id.recyclerMonthWise)).getChildAt(1).findViewById(R.id.co_layout));
        TradeFlow.until("the week's chart", () -> points(page, "1W") > 0);

        PhoneHost.scrollTo(page.findViewById(R.id.btnBuy));

        PhoneHost.tap(page.findViewById(R.id.btnBuy));
        NewTradesBuyActivity buy = TradeFlow.next(page, NewTradesBuyActivity.class);
        // The buy screen gets the stock's id and the streaming RIC passed in with the search hit.
        assertEquals(APPLE, buy.getIntent().getStringExtra("appreciateID"));
        assertEquals("AAPL.O", buy.getIntent().getStringExtra("streamingRic"));
    }

    /**
     * Its Overview tab, the pager's first page, as the trades tab's top pick opens the page: the price the page shows,
     * the day's chart, then the month's, each point dated below it (the stand-in's times, +00:00, read as the phone
     * reads them), and what the company does.
     */
    @Test
    public void theOverviewTabShowsThePriceChartAndCompany() throws Exception {
        TradeFlow.signedIn(backend, "9111000602", 500);
        CommonOnBoardingActivity home = ProTradeDashboardFragmentTest.tradesTab();
        RecyclerView picks = home.findViewById(R.id.recyclerOtherPicks);
        // Exactly three picks must be bound before the first one is read.
        TradeFlow.until("the top picks", () -> picks.getAdapter() != null && picks.getAdapter().getItemCount() == 3);
        View tesla = picks.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Tesla Inc", TradeFlow.text(tesla.findViewById(R.id.txvStockName)));
        PhoneHost.scrollTo(tesla.findViewById(R.id.otherPickCardMain));
        PhoneHost.tap(tesla.findViewById(R.id.otherPickCardMain));
        StockDetailsActivity page = TradeFlow.next(home, StockDetailsActivity.class);
        TradeFlow.until("the live price", () -> TradeFlow.text(page.findViewById(R.id.txvSymbolValue)).startsWith("₹"));
        PhoneHost.scrollTo(page.findViewById(R.id.rbOverview));
        PhoneHost.tap(page.findViewById(R.id.rbOverview));
        View tab = null;
        // Keeps the view of the last Overview fragment in the list, which may be null if its view
        // is not yet created.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            tab = f instanceof ProTradeOverviewFragment ? f.getView() : tab;
        }
        // tab is reassigned in the loop, so this effectively final copy is what the lambdas can
        // capture.
        View overview = tab;
        TradeFlow.until("the company", () -> overview.findViewById(R.id.txvNetFlixDescription).isShown()
                && !TradeFlow.text(overview.findViewById(R.id.txvNetFlixDescription)).isEmpty());
        assertEquals("Tesla Inc does business in automobiles, listed in the US as TSLA (TSLA.O).", TradeFlow.text(overview.findViewById(R.id.txvNetFlixDescription)));
        assertEquals("Industry : Automobiles", TradeFlow.text(overview.findViewById(R.id.txvDigitalContent)));
        // The Overview price must read exactly as the page's header price.
        assertEquals(TradeFlow.text(page.findViewById(R.id.txvSymbolValue)), TradeFlow.text(overview.findViewById(R.id.txvOverViewPrice)));
        LineChart chart = overview.findViewById(R.id.lineChart);
        assertTrue(chart.isShown() && chart.getData().getEntryCount() > 0);

        // The third chip of the tab's own period row picks the month.
        View month = ((RecyclerView) overview.findViewById(R.id.recyclerMonthWise)).getChildAt(2).findViewById(R.id.co_layout);
        PhoneHost.scrollTo(month);
        PhoneHost.tap(month);
        // a point a day back over the month
        TradeFlow.until("the month's chart", () -> chart.getData() != null
                && Duration.between(time(chart, 0), time(chart, chart.getData().getEntryCount() - 1)).toDays() >= 29);
        // Every point's label must be the two-digit day and short English month of its timestamp
        // in the device's default zone; a time near midnight can fall on a different day there
        // than in its +00:00 form.
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd MMM", Locale.US);
        for (int i = 0; i < chart.getData().getEntryCount(); i++) {
            Entry point = chart.getData().getDataSetByIndex(0).getEntryForIndex(i);
            String time = (String) point.getData();
            // The point's time string is the failure message, naming the point whose label
            // disagreed.
            assertEquals(time, day.format(OffsetDateTime.parse(time).atZoneSameInstant(TimeZone.getDefault().toZoneId())),
                    chart.getXAxis().getValueFormatter().getAxisLabel(point.getX(), chart.getXAxis()));
        }
    }

    /** When the chart's i-th point is. */
    static OffsetDateTime time(LineChart chart, int i) {
        // Reads the first data set; a point whose data is not an ISO offset date-time string
        // throws.
        return OffsetDateTime.parse((String) chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getData());
    }

    /** The points drawn on the chart page of this period, its chart on the screen. */
    static int points(StockDetailsActivity page, String period) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // Only a chart page of the asked period that is on screen and has data counts.
            if (f instanceof ChartFragment && ChartFragment.getPeriod((ChartFragment) f).equals(period)
                    && ChartFragment.getLineChart((ChartFragment) f).isShown() && ChartFragment.getLineChart((ChartFragment) f).getData() != null) {
                // ChartData's entry count sums all data sets of the chart.
                return ChartFragment.getLineChart((ChartFragment) f).getData().getEntryCount();
            }
        }
        // 0 when no such page is shown yet, which the waits read as not ready.
        return 0;
    }
}
