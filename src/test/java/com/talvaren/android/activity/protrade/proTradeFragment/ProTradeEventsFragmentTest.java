/*
 * Opens a stock's page from a search hit for a signed-in user, switches to the events tab, and
 * checks its list and one dividend's detail screen. shownEvents digs the events list out of the
 * page's fragments and hands it back only once a first row is bound, so each wait in the test
 * keeps checking until the list can be read. The dividend row found in the list is the one tapped,
 * and the screen it starts is read for the amount, the payment type and the ex-date.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import com.talvaren.android.PhoneHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.TradingTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/** The stock page's events tab: its earnings releases and dividends, and a dividend's dates and amount. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProTradeEventsFragmentTest extends TradingTest {
    static final String COCA_COLA = "0a7f1c2e-0007-4b5e-9c11-aa0000000007";

    @Test
    public void aDividendInTheEventsOpensWithItsAmountAndDates() throws Exception {
        TradeFlow.signedIn(backend, "9111001201", 0);
        ActivityController<StockDetailsActivity> controller = Robolectric.buildActivity(StockDetailsActivity.class, TradeFlow.fromSearch(COCA_COLA, "KO", "KO.N", "stock")).setup();
        StockDetailsActivity page = controller.get();
        TradeFlow.until("the tabs", () -> page.findViewById(R.id.rbEvents).isShown());
        PhoneHost.scrollTo(page.findViewById(R.id.rbEvents));
        PhoneHost.tap(page.findViewById(R.id.rbEvents));
        // A lambda cannot assign a local variable, so this one-slot array carries the list found
        // inside the wait condition out to the test.
        RecyclerView[] events = new RecyclerView[1];
        TradeFlow.until("the events", () -> (events[0] = shownEvents(page)) != null && events[0].getAdapter().getItemCount() > 0);
        RecyclerView list = events[0];
        // the next results first; Coca-Cola, paying $1.94 a year, declares a quarter of it each quarter
        assertTrue(TradeFlow.text(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).endsWith("results"));
        View dividend = null;
        // Scans the bound rows in adapter order and stops at the first title ending in "cash
        // dividend"; if none matches, dividend stays null and the lookups below throw.
        for (int i = 0; i < list.getAdapter().getItemCount() && dividend == null; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (TradeFlow.text(row.findViewById(R.id.tv_title)).endsWith("cash dividend")) {
                dividend = row;
            }
        }
        // A quarter of the yearly payout: 1.94 / 4 = 0.485.
        assertEquals("$0.485 a share", TradeFlow.text(dividend.findViewById(R.id.tv_sub_title)));
        PhoneHost.scrollTo(dividend.findViewById(R.id.constraintLayout));
        PhoneHost.tap(dividend.findViewById(R.id.constraintLayout));

        EventsDividendsActivity details = TradeFlow.next(page, EventsDividendsActivity.class);
        TradeFlow.until("the dividend", () -> details.findViewById(R.id.card_view).isShown());
        // The detail screen shows the bare amount, without the row's dollar sign and "a share".
        assertEquals("0.485", TradeFlow.text(details.findViewById(R.id.tv_amount)));
        assertEquals("Cash", TradeFlow.text(details.findViewById(R.id.tv_payment_type)));
        // Only the day, 10, is fixed; any three-letter month and four-digit year pass.
        assertTrue(TradeFlow.text(details.findViewById(R.id.tv_ex_date)).matches("10 \\w{3}, \\d{4}"));
        details.finish();
        controller.pause().stop().destroy();
    }

    private static RecyclerView shownEvents(StockDetailsActivity page) {
        for (androidx.fragment.app.Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProTradeEventsFragment && fragment.getView() != null) {
                RecyclerView list = fragment.getView().findViewById(R.id.recycler_events);
                // findViewHolderForAdapterPosition gives null until the first row is laid out, so
                // a list with an adapter but no bound row still counts as not shown.
                return list.getAdapter() == null || list.findViewHolderForAdapterPosition(0) == null ? null : list;
            }
        }
        return null;
    }
}
