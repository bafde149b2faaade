/*
 * Checks the home's portfolio card against a purchase made on the stub backend. A signed-in person
 * with a dollar balance buys two shares through a direct checkout call, and the holdings call
 * gives what they cost. The user config is fetched again before the home opens. The card opens the
 * portfolio sheet, whose first row must name trades and show that cost in rupees, and tapping the
 * row must lead to the pro portfolio screen. The home controller is a field so the After method
 * can tear it down, along with clearing the market property the test sets.
 */
package com.talvaren.android.activity.minimodule;

import static com.talvaren.android.activity.minimodule.Phone.signIn;
import static com.talvaren.android.activity.minimodule.Phone.tap;
import static com.talvaren.android.activity.minimodule.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.proPortfolio.ActivityProPortfolio;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The home's portfolio card opens the overview of what the person holds, product by product. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class YourPortfolioBottomSheetTest {
    private ActivityController<CommonOnBoardingActivity> home;

    @BeforeClass
    public static void startBackend() throws Exception {
        PhoneHost.backend();
    }

    @After
    public void closeHome() {
        // Clearing the property undoes the open market for later tests. Pausing, stopping and
        // destroying the home keeps it from running on into them.
        System.clearProperty("backend.market");
        home.pause().stop().destroy();
    }

    @Test
    public void showsWhatTheTradesHoldAndOpensThem() throws Exception {
        StubBackend.User me = signIn("9120000301");
        // Setting the stub user's cash to 1000 dollars funds the market buy that follows.
        me.cashUsd = 1000;
        // Two shares bought at the market earlier.
        System.setProperty("backend.market", "open");
        JsonObject order = new JsonObject();
        order.addProperty("product", "pro");
        order.addProperty("instrument_appreciate_id", "0a7f1c2e-0001-4b5e-9c11-aa0000000001");
        order.addProperty("transaction_type", "buy");
        order.addProperty("order_type", "market");
        order.addProperty("quantity", 2);
        order.addProperty("use_quantity", true);
        Phone.call(me, "POST", "v1/order/checkout/", order);
        // The invested amount is taken from the backend's holdings rather than worked out here, so
        // the rupee figure below follows whatever the stub charged.
        JsonObject trade = Phone.call(me, "GET", "v2/get-holdings?products=pro", null).getAsJsonObject("pro");
        double invested = trade.get("total_invested_usd").getAsDouble();
        // The app starts with what the person holds: its user config (kept by the app, and what the home shows
        // first) is of after the purchase.
        Phone.reloadUserConfig();

        home = Robolectric.buildActivity(CommonOnBoardingActivity.class, new Intent(ApplicationData.instance, CommonOnBoardingActivity.class)).setup();
        View card = home.get().findViewById(R.id.ll_portfolio);
        waitFor("the portfolio card", () -> card != null && card.isShown());
        tap(card);
        YourPortfolioBottomSheet sheet = (YourPortfolioBottomSheet) home.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof YourPortfolioBottomSheet).findFirst().orElseThrow();
        // The wait ends when the progress overlay is gone; the pie chart and rows are read only
        // after that.
        waitFor("the products", () -> sheet.getView() != null
                && sheet.getView().findViewById(R.id.progress_overlay).getVisibility() == View.GONE);
        RecyclerView rows = sheet.getView().findViewById(R.id.recycler_your_portfolio_categories);
        assertEquals(View.VISIBLE, sheet.getView().findViewById(R.id.your_portfolio_pie_chart).getVisibility());
        View first = rows.getChildAt(0);
        assertEquals(sheet.getString(R.string.trade), ((TextView) first.findViewById(R.id.txv_portfolio_category_name)).getText().toString());
        // What the shares cost, in rupees at the card rate of 83.50
        assertEquals("₹" + com.talvaren.android.common_for_app.NumberFormatUtils.formatAmountOrString(invested * 83.50),
                ((TextView) first.findViewById(R.id.txv_portfolio_category_total_invested_price)).getText().toString());

        // The home may start other screens first, so started intents are taken in turn until one
        // targets ActivityProPortfolio. That intent's viewPortfolio extra must be pro.
        tap(first);
        Intent next = Phone.nextScreen(home.get());
        while (!ActivityProPortfolio.class.getName().equals(next.getComponent().getClassName())) {
            next = Phone.nextScreen(home.get());
        }
        assertEquals("pro", next.getStringExtra("viewPortfolio"));
    }
}
