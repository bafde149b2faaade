package com.talvaren.android.activity.protrade.proTradeFragment;

import com.talvaren.android.PhoneHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.TradingTest;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesBuyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** A stock's page as a search result opens it: its live price, its day's and week's charts, and its buy button leading to the buy screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockDetailsActivityTest extends TradingTest {
    static final String APPLE = "0a7f1c2e-0001-4b5e-9c11-aa0000000001";
    @Test
    public void thePageShowsTheLivePriceAndBuysThatStock() throws Exception {
        TradeFlow.signedIn(backend, "9111000601", 500);
        // the extras TradeSearchFragment.openSearchHitDetails gives a search hit
        Intent intent = TradeFlow.fromSearch(APPLE, "AAPL", "AAPL.O", "stock");
        StockDetailsActivity page = Robolectric.buildActivity(StockDetailsActivity.class, intent).setup().get();
        TradeFlow.until("the live price", () -> TradeFlow.text(page.findViewById(R.id.txvSymbolValue)).startsWith("₹"));
        assertEquals("AAPL", ((TextView) page.findViewById(R.id.txvSymbolName)).getText().toString());
        // the last price, $189.84, in rupees at 83.50
        assertEquals("₹15,851.64", ((TextView) page.findViewById(R.id.txvSymbolValue)).getText().toString());

        // the day's chart in its place (not the Retry panel), then the week's once its chip is tapped
        TradeFlow.until("the day's chart", () -> points(page, "1D") > 0);
        assertFalse(page.findViewById(R.id.constraint_no_data_null_chart).isShown());
        PhoneHost.scrollTo(page.findViewById(R.id.recyclerMonthWise));
        PhoneHost.tap(((RecyclerView) page.findViewById(R.id.recyclerMonthWise)).getChildAt(1).findViewById(R.id.co_layout));
        TradeFlow.until("the week's chart", () -> points(page, "1W") > 0);

        PhoneHost.scrollTo(page.findViewById(R.id.btnBuy));

        PhoneHost.tap(page.findViewById(R.id.btnBuy));
        NewTradesBuyActivity buy = TradeFlow.next(page, NewTradesBuyActivity.class);
        assertEquals(APPLE, buy.getIntent().getStringExtra("appreciateID"));
        assertEquals("AAPL.O", buy.getIntent().getStringExtra("streamingRic"));
    }

    /** The points drawn on the chart page of this period, its chart on the screen. */
    static int points(StockDetailsActivity page, String period) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChartFragment && ChartFragment.getPeriod((ChartFragment) f).equals(period)
                    && ChartFragment.getLineChart((ChartFragment) f).isShown() && ChartFragment.getLineChart((ChartFragment) f).getData() != null) {
                return ChartFragment.getLineChart((ChartFragment) f).getData().getEntryCount();
            }
        }
        return 0;
    }
}
