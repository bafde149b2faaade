/*
 * Shows the quick stock card in a bare host activity with the arguments a caller would pass,
 * checks its name and price, then taps its star and its buy button. The star is checked twice: by
 * the watchlist request the backend last received from this user, and by the toast the card shows.
 * The buy tap is checked by the screen the host activity starts.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import com.talvaren.android.PhoneHost;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.TradingTest;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesBuyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StubBackend;

/** The quick stock card: the stock's price, its star adding it to the watchlist, and buy opening the buy screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockDetailsBottomSheetTest extends TradingTest {
    static final String APPLE = "0a7f1c2e-0001-4b5e-9c11-aa0000000001";
    @Test
    public void theCardShowsThePriceStarsTheStockAndBuysIt() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9111000801", 500);
        // A plain FragmentActivity gives the card a fragment manager to show in, without any app
        // screen around it.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the arguments the order-placed screen gives the card for one of its other picks
        Bundle args = new Bundle();
        args.putString("stockName", "AAPL");
        args.putString("stockDescription", "Apple Inc");
        args.putDouble("stockPrice", 15851.64);
        args.putString("stockPerformer", "");
        args.putString("stockPercentage", "");
        args.putString("stockImage", "");
        args.putString("appreciateID", APPLE);
        args.putString("ric", "AAPL.O");
        args.putString("marketStatus", "market_open");
        args.putString("symbol", "AAPL");
        args.putString("type", "stock");
        args.putBoolean("fractionEnabled", true);
        args.putString("streamingRic", "AAPL.O");
        args.putString("ricSymbol", "AAPL");
        StockDetailsBottomSheet card = new StockDetailsBottomSheet();
        card.setArguments(args);
        card.show(screen.getSupportFragmentManager(), "");
        // show commits the card's transaction without running it, so under the paused looper the
        // card has no view until the looper runs, hence the null check; the text must then equal
        // the formatted price exactly, not just start with the rupee sign.
        TradeFlow.until("the live price", () -> card.getView() != null
                && TradeFlow.text(card.getView().findViewById(R.id.txvAmount)).equals("₹15,851.64"));
        View view = card.getView();
        assertEquals("Apple Inc", ((TextView) view.findViewById(R.id.txvNetflixInc)).getText().toString());
        // the last price, $189.84, in rupees at 83.50
        assertEquals("₹15,851.64", ((TextView) view.findViewById(R.id.txvAmount)).getText().toString());

        PhoneHost.tap(view.findViewById(R.id.imgFavourite));
        // Any toast ends the wait; its text is checked only after the request.
        TradeFlow.until("the star's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(APPLE, TradeFlow.lastRequest(backend, user, "POST", "v1/watchlist/addremove/").body.getAsJsonObject().get("instrument").getAsString());
        assertEquals("AAPL is added to your watchlist", ShadowToast.getTextOfLatestToast());

        PhoneHost.tap(view.findViewById(R.id.btnBuy));
        // The card runs inside the host activity, so the buy screen is started from it.
        NewTradesBuyActivity buy = TradeFlow.next(screen, NewTradesBuyActivity.class);
        assertEquals(APPLE, buy.getIntent().getStringExtra("appreciateID"));
    }
}
