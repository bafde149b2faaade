package com.talvaren.android.activity.protrade.proTradeFragment;

import com.talvaren.android.PhoneHost;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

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

/** A stock's page as a search result opens it: its live price, and its buy button leading to the buy screen. */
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

        PhoneHost.scrollTo(page.findViewById(R.id.btnBuy));

        PhoneHost.tap(page.findViewById(R.id.btnBuy));
        NewTradesBuyActivity buy = TradeFlow.next(page, NewTradesBuyActivity.class);
        assertEquals(APPLE, buy.getIntent().getStringExtra("appreciateID"));
        assertEquals("AAPL.O", buy.getIntent().getStringExtra("streamingRic"));
    }
}
