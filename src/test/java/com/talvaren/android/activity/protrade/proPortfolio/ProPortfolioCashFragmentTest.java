/*
 * Checks the portfolio's cash tab: one test records a money transfer on the stub backend through a
 * direct HTTP call, the other pays a dividend on shares bought first. Each then opens
 * ActivityProPortfolio with the "pro" extra, selects tab 2 and reads the cash fragment's figure
 * and the rows of its RecyclerView, found through page(). Since the looper is paused, the tab, the
 * cash figure and the rows are each awaited with TradeFlow.until before being read. The dividend
 * row also opens its details screen, which is checked field by field.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import com.talvaren.android.PhoneHost;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.google.gson.JsonObject;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.TradingTest;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The portfolio's cash tab: the US cash in hand and the money moved into the account. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProPortfolioCashFragmentTest extends TradingTest {
    @Test
    public void theCashTabShowsTheCashInHandAndATransferOnItsWay() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9111300101", 1000);
        // a transfer of ₹50,000 to the US account (₹50,680 with its charges), as the add-funds screens send it
        JsonObject transfer = new JsonObject();
        // The deposit without charges; total_transfer_amount is the same transfer with charges,
        // and amount_in_usd is ₹50,000 at 83.50 (50,000 ÷ 83.50 = 598.80).
        transfer.addProperty("total_deposit_amount", 50000);
        transfer.addProperty("total_transfer_amount", 50680);
        transfer.addProperty("amount_in_usd", 598.8);
        JsonObject request = new JsonObject();
        request.add("remittance_object", transfer);
        // A real HTTP POST to the stub backend's address with the user's access token; its reply
        // is not checked, and the row asserted below shows the transfer was stored.
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.url() + "v2/payment/create_sr/"))
                .header("access-token", user.accessToken).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(request.toString())).build(), HttpResponse.BodyHandlers.ofString());

        Intent intent = new Intent(ApplicationData.instance, ActivityProPortfolio.class).putExtra("viewPortfolio", "pro");
        ActivityProPortfolio portfolio = Robolectric.buildActivity(ActivityProPortfolio.class, intent).setup().get();
        TabLayout tabs = portfolio.findViewById(R.id.tab_layout_pro_portfolio);
        tabs.getTabAt(2).select();
        // The cash fragment is added only after the tab is selected, so page() can return null
        // until then.
        TradeFlow.until("the cash tab", () -> page(portfolio) != null);
        View cash = page(portfolio);
        TradeFlow.until("the cash in hand", () -> TradeFlow.text(cash.findViewById(R.id.txv_cash_in_hand_value)).startsWith("₹"));
        RecyclerView rows = cash.findViewById(R.id.recycler_cash);
        // Rows come in separately from the cash figure, so they are awaited on their own.
        TradeFlow.until("the transfer", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // the $1,000 of buying power, at 83.50 a dollar
        assertEquals("₹83.50 K", TradeFlow.text(cash.findViewById(R.id.txv_cash_in_hand_value)));
        // Exactly one row: the transfer alone, as this user has placed no orders.
        assertEquals(1, rows.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for a row not yet laid out; the wait above
        // makes row 0 available.
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("US transfer", TradeFlow.text(row.findViewById(R.id.txv_order_type_item)));
        // The row shows the amount with charges, 50,680, not the 50,000 deposited.
        assertEquals("+₹50,680", TradeFlow.text(row.findViewById(R.id.txv_label_goal_deposit_amount_value)));
        assertEquals("Processing", TradeFlow.text(row.findViewById(R.id.txv_status_type)));
        portfolio.finish();
    }

    @Test
    public void aDividendOnAHoldingShowsInTheCashTabAndOpensItsDetails() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9111300201", 1000);
        // 4 shares, so the dividend below has a known count to be paid on.
        TradeFlow.placeOrder(backend, user, ActivityProPortfolioTest.APPLE, "buy", "market", 4, 0);
        // the broker pays 25 cents a share on the 4 shares: $1.00, ₹83.50 at the card rate
        backend.payDividend(user, "AAPL", 0.25);

        Intent intent = new Intent(ApplicationData.instance, ActivityProPortfolio.class).putExtra("viewPortfolio", "pro");
        ActivityProPortfolio portfolio = Robolectric.buildActivity(ActivityProPortfolio.class, intent).setup().get();
        TabLayout tabs = portfolio.findViewById(R.id.tab_layout_pro_portfolio);
        tabs.getTabAt(2).select();
        TradeFlow.until("the cash tab", () -> page(portfolio) != null);
        RecyclerView rows = page(portfolio).findViewById(R.id.recycler_cash);
        TradeFlow.until("the dividend", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.cardDividendType).getVisibility());
        assertEquals("AAPL", TradeFlow.text(row.findViewById(R.id.txv_cash_symbol)));
        assertEquals("DIVIDEND", TradeFlow.text(row.findViewById(R.id.txv_order_type)));
        // Worked: 4 × $0.25 = $1.00, and $1.00 × 83.50 = ₹83.5.
        assertEquals("+₹83.5", TradeFlow.text(row.findViewById(R.id.txv_label_total_amount_value)));

        PhoneHost.scrollTo(row.findViewById(R.id.cardDividendType));
        PhoneHost.tap(row.findViewById(R.id.cardDividendType));
        CashDiviDendDetailsActivity details = TradeFlow.next(portfolio, CashDiviDendDetailsActivity.class);
        // The details load after the screen opens; the field with this id showing the stock's full
        // name marks them as filled in.
        TradeFlow.until("the dividend's details", () -> TradeFlow.text(details.findViewById(R.id.tvOrderDateTimeValue)).equals("Apple Inc"));
        assertEquals("AAPL", TradeFlow.text(details.findViewById(R.id.tvSymbolName)));
        // The share count is shown in the field with this id.
        assertEquals("4", TradeFlow.text(details.findViewById(R.id.tvOrderNumberValue)));
        assertEquals("+₹83.5", TradeFlow.text(details.findViewById(R.id.tvOrderTypeValue)));
        // Per share: ₹83.5 ÷ 4 = ₹20.875, rounded to 20.88, with a leading space.
        assertEquals(" +₹20.88/share", TradeFlow.text(details.findViewById(R.id.tvOrderQtyValue)));
        assertEquals("CREDITED", TradeFlow.text(details.findViewById(R.id.tvOrderStatus)));
        details.finish();
        portfolio.finish();
    }

    private static View page(ActivityProPortfolio portfolio) {
        // Returns the view of the first attached cash fragment, or null while none is attached or
        // its view is not yet created.
        for (Fragment fragment : portfolio.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProPortfolioCashFragment) {
                return fragment.getView();
            }
        }
        return null;
    }
}
