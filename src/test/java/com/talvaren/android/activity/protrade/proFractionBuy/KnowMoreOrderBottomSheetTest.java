/*
 * Checks that the pro tab of the buy screen explains its order type. After the buying power
 * appears, the test switches to pro, taps the order type label in the conditional fragment and
 * reads the sheet it opens.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import com.talvaren.android.PhoneHost;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.TradingTest;
import com.talvaren.android.activity.protrade.activityBuyMarketOrder.KnowMoreOrderBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The pro order tab's order type explains itself: a limit buy's know-more sheet. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KnowMoreOrderBottomSheetTest extends TradingTest {
    @Test
    public void aLimitBuyExplainsItsOrderType() throws Exception {
        TradeFlow.signedIn(backend, "9111600101", 100);
        NewTradesBuyActivity buy = NewTradesBuyActivityTest.openBuy();
        // Waits for the rupee sign, which appears only once the buying power text is filled.
        TradeFlow.until("the buying power", () -> TradeFlow.text(buy.binding.tvBuyingPowerValue).startsWith("₹"));
        PhoneHost.tap(buy.binding.rbPro);
        TradeFlow.idle();
        // Switching to pro fills stockPriceInterfaceConditional, and the cast fails if it holds
        // some other fragment.
        ConditionalOrderTypeFragment pro = (ConditionalOrderTypeFragment) buy.stockPriceInterfaceConditional;
        PhoneHost.scrollTo(pro.binding.txvOrderType);
        PhoneHost.tap(pro.binding.txvOrderType);
        TradeFlow.idle();
        // No type is chosen first, so the limit texts checked below belong to the pro tab's
        // starting type; the tag is the same one the rupees sheet uses, but the fragment here is a
        // KnowMoreOrderBottomSheet.
        KnowMoreOrderBottomSheet sheet = (KnowMoreOrderBottomSheet) buy.getSupportFragmentManager().findFragmentByTag("KnowMoreBottomDialog");
        View view = sheet.getView();
        assertEquals(buy.getString(R.string.know_more_buy_limit_title), TradeFlow.text(view.findViewById(R.id.txv_title_order_type)));
        assertEquals(buy.getString(R.string.know_more_buy_limit_description), TradeFlow.text(view.findViewById(R.id.txv_order_type_description)));
        buy.finish();
    }
}
