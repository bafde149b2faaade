package com.talvaren.android.activity.all_transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.profile.MainMenuActivity2;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** All transactions from the profile menu: the trade tab lists the orders the backend holds for the user. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AllTransactionsBottomSheetTest {
    private static final String APPLE = "0a7f1c2e-0001-4b5e-9c11-aa0000000001";
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Before
    public void openMarket() {
        System.setProperty("backend.market", "open");
    }

    @After
    public void clearMarket() {
        System.clearProperty("backend.market");
    }

    @Test
    public void tradeTabListsTheUsersOrders() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9876500081", 1000);
        TradeFlow.placeOrder(backend, user, APPLE, "buy", "limit", 2, 100);
        HomeSession.signIn(user);
        MainMenuActivity2 menu = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup().get();
        HomeSession.settle(2);
        HomeSession.tap((View) HomeSession.text(menu.findViewById(R.id.rvMenu), menu.getString(R.string.home_menu_transactions)).getParent());
        HomeSession.settle(5);

        AllTransactionsBottomSheet sheet = (AllTransactionsBottomSheet) menu.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AllTransactionsBottomSheet).findFirst().orElse(null);
        assertNotNull("the transactions sheet opened", sheet);
        TabLayout tabs = sheet.getView().findViewById(R.id.tabLayoutViewAll);
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(1).select();
        HomeSession.waitFor("the trade tab's orders", () -> sheet.getChildFragmentManager().findFragmentById(R.id.containerLayout) instanceof ProOpenTradesFragment
                && sheet.getChildFragmentManager().findFragmentById(R.id.containerLayout).getView() != null
                && ((RecyclerView) sheet.getChildFragmentManager().findFragmentById(R.id.containerLayout).getView().findViewById(R.id.recyclerTransactions)).getAdapter().getItemCount() > 0);

        Fragment trades = sheet.getChildFragmentManager().findFragmentById(R.id.containerLayout);
        RecyclerView list = trades.getView().findViewById(R.id.recyclerTransactions);
        assertEquals("one day of orders", 1, list.getAdapter().getItemCount());
        assertTrue("the trade list asked for the user's orders", backend.received().stream().anyMatch(r ->
                r.path.equals("v3/order/list/") && user.accessToken.equals(r.token)));
        RecyclerView day = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerActiveStockParent);
        assertEquals("the order placed today", 1, day.getAdapter().getItemCount());
    }
}
