/*
 * Checks the explanation the buy screen shows for its order type, after signing a user in with
 * $100 and opening the screen as the quick stock card does. Unlike the TradingTest subclasses, it
 * gets the backend itself and never sets the backend.market property.
 */
package com.talvaren.android.activity.protrade.activityBuyMarketOrder;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesBuyActivity;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesBuyActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The buy screen explains its order type: tapping the type shows what buying in rupees means, with an example. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BuyInRupeesInfoBottomSheetTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void theOrderTypeExplainsItself() throws Exception {
        // signedIn idles until the user config has loaded, so the buy screen opens with it in
        // place.
        TradeFlow.signedIn(backend, "9111001001", 100);
        NewTradesBuyActivity buy = NewTradesBuyActivityTest.openBuy();
        TradeFlow.idle();
        TextView orderType = buy.findViewById(R.id.txvOrderType);
        assertEquals("Enter the amount or number of shares to buy", orderType.getText().toString());

        PhoneHost.scrollTo(orderType);
        PhoneHost.tap(orderType);
        TradeFlow.idle();
        // The sheet is found by its tag; another fragment under that tag makes the cast fail, and
        // no fragment makes getView fail on a null.
        BuyInRupeesInfoBottomSheet info = (BuyInRupeesInfoBottomSheet) buy.getSupportFragmentManager().findFragmentByTag("KnowMoreBottomDialog");
        View sheet = info.getView();
        assertEquals("Buy in rupees", ((TextView) sheet.findViewById(R.id.txv_title_order_type_market)).getText().toString());
        assertEquals(buy.getString(R.string.enter_the_amount_in_rupee), ((TextView) sheet.findViewById(R.id.txv_order_type_description_market)).getText().toString());
        // The example line is the spend_amount string filled with ₹5,000.00, so the sheet must
        // format its example amount with paise and a thousands separator.
        assertEquals(buy.getString(R.string.spend_amount, "₹5,000.00"), ((TextView) sheet.findViewById(R.id.tv_example_two_rupee)).getText().toString());
    }
}
