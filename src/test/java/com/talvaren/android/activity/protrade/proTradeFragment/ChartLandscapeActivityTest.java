package com.talvaren.android.activity.protrade.proTradeFragment;

import com.talvaren.android.PhoneHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.TradingTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/** A stock page's chart opened full screen: the day's chart and the day's move. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChartLandscapeActivityTest extends TradingTest {
    static final String TESLA = "0a7f1c2e-0003-4b5e-9c11-aa0000000003";

    /** Tesla's page for a person just signed in, its full-view button tapped once the live price shows. */
    private ActivityController<StockDetailsActivity> teslaPageGoingFullScreen(String mobile) throws Exception {
        // New York's own hours here: the day's chart is the session under way, or the last one while the market is closed
        clearMarket();
        TradeFlow.signedIn(backend, mobile, 0);
        ActivityController<StockDetailsActivity> controller = Robolectric.buildActivity(StockDetailsActivity.class, TradeFlow.fromSearch(TESLA, "TSLA", "TSLA.O", "stock")).setup();
        StockDetailsActivity page = controller.get();
        TradeFlow.until("the live price", () -> TradeFlow.text(page.findViewById(R.id.txvSymbolValue)).startsWith("₹"));
        TradeFlow.until("the full-view button", () -> page.findViewById(R.id.imgFullView).isShown());
        PhoneHost.scrollTo(page.findViewById(R.id.imgFullView));
        PhoneHost.tap(page.findViewById(R.id.imgFullView));
        return controller;
    }

    @Test
    public void theChartOpensFullScreenWithTheDaysMove() throws Exception {
        ActivityController<StockDetailsActivity> controller = teslaPageGoingFullScreen("9111500101");
        StockDetailsActivity page = controller.get();
        ChartLandscapeActivity chart = TradeFlow.next(page, ChartLandscapeActivity.class);
        // the day's move in the chart's place: Tesla's $176.75 against its $171.05 close, in rupees at 83.50
        // (its percentage is of the close while the market is open, of the last price once it has closed)
        TradeFlow.until("the day's move", () -> TradeFlow.text(chart.findViewById(R.id.txvOverViewPrice)).startsWith("₹475.95 ("));
        assertEquals(chart.getString(R.string.one_day_label), TradeFlow.text(chart.findViewById(R.id.txvCurrently)));
        assertTrue(chart.chartListMap.size() > 0);
        chart.finish();
        controller.pause().stop().destroy();
    }

    @Test
    public void aTickAfterTheChartComesBackAddsOnePoint() throws Exception {
        ActivityController<StockDetailsActivity> controller = teslaPageGoingFullScreen("9111500102");
        StockDetailsActivity page = controller.get();
        Intent full = null;
        for (int i = 0; i < 50 && full == null; i++) {
            TradeFlow.idle();
            full = shadowOf(page).getNextStartedActivity();
        }
        ActivityController<ChartLandscapeActivity> chartController = Robolectric.buildActivity(ChartLandscapeActivity.class, full).setup();
        ChartLandscapeActivity chart = chartController.get();
        TradeFlow.until("the day's chart", () -> chart.chartListMap != null && chart.chartListMap.size() > 0);
        // the user leaves the app and comes back to the chart, then one live price arrives
        chartController.pause().resume();
        int points = chart.chartListMap.size();
        LocalBroadcastManager.getInstance(chart).sendBroadcast(new Intent("mqttData")
                .putExtra("topic", "ric/" + full.getStringExtra("ricSymbolName")).putExtra("newData", "{\"CF_LAST\":177.1}"));
        TradeFlow.idle();
        assertEquals(points + 1, chart.chartListMap.size());
        chartController.pause().stop().destroy();
        controller.pause().stop().destroy();
    }
}
