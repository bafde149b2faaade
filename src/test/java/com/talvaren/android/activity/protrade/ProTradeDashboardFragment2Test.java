package com.talvaren.android.activity.protrade;

import static com.talvaren.android.activity.goal.Phone.next;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.text;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.activity.protrade.proPortfolio.ActivityProPortfolio;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The trades tab of someone who holds US stock: what the portfolio cost and is worth, the buying power, the portfolio. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProTradeDashboardFragment2Test extends TradingTest {
    static final String APPLE = "0a7f1c2e-0001-4b5e-9c11-aa0000000001";
    @Test
    public void theTabShowsThePortfolioAndTheBuyingPowerAndOpensThePortfolio() throws Exception {
        StubBackend.User user = backend.addUser("9110000301");
        user.cashUsd = 300;
        // one Apple share bought earlier, at the ask of $189.86 and a fee of $0.47
        TradeFlow.placeOrder(backend, user, APPLE, "buy", "market", 1, 0);
        signInAs(backend, user);
        CommonOnBoardingActivity home = ProTradeDashboardFragmentTest.tradesTab();
        waitFor("the portfolio's value", () -> ((TextView) view(home, "txvCurrentValuePrice")).getText().toString().startsWith("₹"));
        // at 83.50 rupees a dollar: what the share cost, what it is worth at the last price of $189.84
        assertEquals("₹15,853.31", text(home, "txvCurrentInvestedPrice"));
        assertEquals("₹15,851.64", text(home, "txvCurrentValuePrice"));
        waitFor("the buying power", () -> ((TextView) view(home, "txvBuyingPowerValue")).getText().toString().endsWith("K"));
        // $300 less the share and its fee: $109.67
        assertEquals("₹9.16 K", text(home, "txvBuyingPowerValue"));
        // the fifth buy's reward is four buys away
        assertEquals("4 more buys until your reward", text(home, "tv_transaction_title"));
        // its news and posts load: none of their Retry buttons shows
        waitFor("the news", () -> ((RecyclerView) view(home, "recyclerNews")).getChildCount() > 0);
        for (String retry : new String[]{"btn_reload_news_list", "btn_reload_research_list", "btn_reload_why_trade"}) {
            assertFalse(retry, view(home, retry).isShown());
        }
        // each list sits in its section, under its View all
        assertSame(view(home, "layout_news"), view(home, "recyclerNews").getParent());
        assertSame(view(home, "layout_research"), view(home, "recyclerResearchPerspectives").getParent());

        com.talvaren.android.PhoneHost.scrollTo(view(home, "ll_portfolio"));
        tap(view(home, "ll_portfolio"));
        ActivityProPortfolio portfolio = next(ActivityProPortfolio.class);
        assertEquals("pro", portfolio.getIntent().getStringExtra("viewPortfolio"));
        portfolio.finish();

        // adding cash to the buying power opens its screen
        com.talvaren.android.PhoneHost.scrollTo(view(home, "btnAddCash"));
        tap(view(home, "btnAddCash"));
        next(com.talvaren.android.activity.minimodule.buying_power.BuyingPowerActivity.class).finish();
    }
}
