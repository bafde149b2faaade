/*
 * Drives the signed-in home through a stub backend: each test adds a user, signs them in, opens
 * the home and then follows what it shows or starts, from articles and buying power to deep links,
 * transfer cards, the goals tab, a notification's order and live prices. The openHome helpers wait
 * until both the article list and a rupee buying-power value appear, so assertions read loaded
 * data. The started helper drains the activity's record of started screens. The backend is fetched
 * once per class and shared, and the process state is reset before and after each test.
 */
package com.talvaren.android.common_for_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.dashboard.DashboardFragment;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import prefs.PrefKeys;
import prefs.PrefsUtil;
import stubs.backend.StubBackend;

/** The home a signed-in user lands on: greeting, the dashboard tab with the published articles, the tabs. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CommonOnBoardingActivityTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /** Each test starts as a new process does and leaves none of the app's managers subscribed for the next. */
    @org.junit.Before
    @org.junit.After
    public void newProcess() {
        PhoneHost.newProcess();
    }

    /**
     * With no cash given the user has zero US cash; the dashboard still has to show a rupee
     * buying-power value before the home is returned.
     */
    private static CommonOnBoardingActivity openHome(String mobile, String name) throws Exception {
        return openHome(mobile, name, 0);
    }

    /**
     * Adds a user to the stub backend, signs them in and builds the home through its full setup;
     * callers only get the home back once the published article text and a buying-power value
     * starting with ₹ are both on screen.
     */
    private static CommonOnBoardingActivity openHome(String mobile, String name, double cashUsd) throws Exception {
        StubBackend.User user = backend.addUser(mobile);
        user.name = name;
        user.cashUsd = cashUsd;
        HomeSession.signIn(user);
        CommonOnBoardingActivity home = Robolectric.buildActivity(CommonOnBoardingActivity.class,
                new Intent(ApplicationData.instance, CommonOnBoardingActivity.class)).setup().get();
        HomeSession.waitFor("the dashboard", () -> HomeSession.text(home.getWindow().getDecorView(), "Why index funds win over time") != null
                && ((android.widget.TextView) home.findViewById(R.id.txvBuyingPowerValue)).getText().toString().startsWith("₹"));
        return home;
    }

    private static boolean started(CommonOnBoardingActivity home, Class<?> screen) {
        // Each getNextStartedActivity call removes the intent it returns, so the loop walks the
        // started screens in order, stops at the first of the given class and leaves later ones
        // queued; an empty queue gives false, and screens passed on the way are gone for later
        // checks.
        for (Intent next = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity(); next != null;
             next = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity()) {
            // Intents without a component, such as implicit ones, are passed over.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void signedInUserLandsOnTheDashboard() throws Exception {
        CommonOnBoardingActivity home = openHome("9876500011", "Asha", 120);

        assertEquals("Hi Asha!", ((android.widget.TextView) home.findViewById(R.id.goals_heading)).getText().toString());
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue("the dashboard tab is shown", shown instanceof DashboardFragment);
        RecyclerView tabs = home.findViewById(R.id.bottom_navigation);
        // dashboard, goals, trade, change and mutual funds
        assertEquals(5, tabs.getAdapter().getItemCount());
        View root = home.getWindow().getDecorView();
        assertNotNull("the published research article is listed", HomeSession.text(root, "Why index funds win over time"));
        assertNotNull("the published banner is shown", HomeSession.text(root, "Invest in US stocks"));
        // $120 of buying power, in rupees at the card rate (about 83), shown in thousands
        String buyingPower = ((android.widget.TextView) home.findViewById(R.id.txvBuyingPowerValue)).getText().toString();
        // The pattern accepts 9.50 K to 10.49 K, so $120 passes for rates from about 79.2 to 87.4
        // rupees a dollar; at 83 it is ₹9,960, shown as 9.96 K.
        assertTrue(buyingPower, buyingPower.matches("₹(9\\.[5-9]\\d|10\\.[0-4]\\d) K"));

        // a top pick: its heart adds the stock to the watchlist, the card opens the stock
        RecyclerView picks = home.findViewById(R.id.recyclerDashboardTopPicks);
        // The first pick's holder is null until the list has bound it, so the test waits for it
        // before reading the card.
        HomeSession.waitFor("the top picks", () -> picks.findViewHolderForAdapterPosition(0) != null);
        View pick = picks.findViewHolderForAdapterPosition(0).itemView;
        // The stock's name on the card is kept to match the toast that the heart's tap shows.
        String symbol = ((android.widget.TextView) pick.findViewById(R.id.txvStockName)).getText().toString();
        PhoneHost.scrollTo(pick.findViewById(R.id.imgFavourite));
        HomeSession.tap(pick.findViewById(R.id.imgFavourite));
        HomeSession.waitFor("the watchlist's answer", () -> (symbol + " is added to your watchlist").equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        HomeSession.tap(pick.findViewById(R.id.otherPickCardMain));
        assertTrue("the stock's page opened", started(home, com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity.class));

        // the search card opens the search
        HomeSession.tap(home.findViewById(R.id.card_search));
        // The search opens as a fragment tagged "globalSearch" inside the home, not as a new
        // activity.
        assertNotNull("the search opened", home.getSupportFragmentManager().findFragmentByTag("globalSearch"));
    }

    @Test
    public void aLinkThatOpenedTheAppIsRoutedByTheHome() throws Exception {
        // the launcher's link listener keeps the link (as its deep link URL) for the home, which routes it when it shows
        ApplicationData.instance.setDeepLinkUrl(android.net.Uri.parse("https://link.invest-app.example/rewards"));
        CommonOnBoardingActivity home = openHome("9876500013", "Dev");
        // The home routes the kept link when it opens: the rewards screen starts and the link is
        // cleared, so it is not routed a second time.
        assertTrue("the rewards screen opened", started(home, com.talvaren.android.activity.profile.rewards.RewardsCouponsActivity.class));
        assertEquals("the link is routed once", null, ApplicationData.instance.getDeepLinkUrl());

        ApplicationData.instance.setDeepLinkUrl(android.net.Uri.parse("https://link.invest-app.example/fraction?tracking_id=42"));
        // The second link is kept the same way but with clickDeeplink false; the home answers it
        // with the expired toast rather than a screen.
        ApplicationData.clickDeeplink = false;
        // This second home is not kept; only the toast it shows is checked.
        openHome("9876500014", "Dev");
        assertTrue("an expired link says so", org.robolectric.shadows.ShadowToast.showedToast("Link Expired"));
    }

    @Test
    public void aTransferOnItsWayShowsOnTheHomeUntilClosed() throws Exception {
        StubBackend.User user = backend.addUser("9138000041");
        user.name = "Nisha";
        // ₹50,000 on their way to the US account
        com.google.gson.JsonObject transfer = new com.google.gson.JsonObject();
        // The deposit is ₹50,000; the transfer total of ₹50,680 and $598.80 go with it, and the
        // card's title shows only the deposit.
        transfer.addProperty("total_deposit_amount", 50000);
        transfer.addProperty("total_transfer_amount", 50680);
        transfer.addProperty("amount_in_usd", 598.8);
        com.google.gson.JsonObject request = new com.google.gson.JsonObject();
        request.add("remittance_object", transfer);
        // The request goes through Phone.call as this user before the app signs in, and its
        // order_number is kept to match the close request below.
        String order = com.talvaren.android.activity.minimodule.Phone.call(user, "POST", "v2/payment/create_sr/", request)
                .get("order_number").getAsString();
        HomeSession.signIn(user);
        org.robolectric.android.controller.ActivityController<CommonOnBoardingActivity> controller = Robolectric.buildActivity(
                CommonOnBoardingActivity.class, new Intent(ApplicationData.instance, CommonOnBoardingActivity.class)).setup();
        CommonOnBoardingActivity home = controller.get();
        RecyclerView transfers = home.findViewById(R.id.rvRemittanceStatus);
        // The card counts as shown once its container is visible and the list has bound its first
        // row.
        HomeSession.waitFor("the transfer's card", () -> home.findViewById(R.id.clRemittanceStatus).getVisibility() == View.VISIBLE
                && transfers.findViewHolderForAdapterPosition(0) != null);
        View row = transfers.findViewHolderForAdapterPosition(0).itemView;
        // The title joins the formatted deposit and the string resource with one space between.
        assertEquals("₹50,000.00 " + home.getString(R.string.deposit_in_progress),
                ((android.widget.TextView) row.findViewById(R.id.txvTitle)).getText().toString());

        // the card's row opens the transfer's details
        HomeSession.tap(row);
        // Robolectric records started activities without launching them, so the details screen is
        // built here from the recorded intent.
        Intent opened = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(com.talvaren.android.activity.minimodule.yes_bank.LrsOrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<com.talvaren.android.activity.minimodule.yes_bank.LrsOrderDetailsActivity> details =
                Robolectric.buildActivity(com.talvaren.android.activity.minimodule.yes_bank.LrsOrderDetailsActivity.class, opened).setup();
        android.widget.TextView deposit = details.get().findViewById(R.id.tvDepositAmountValue);
        HomeSession.waitFor("the transfer's details", () -> deposit.getText().toString().equals("₹50,000.00"));
        details.pause().stop().destroy();

        HomeSession.tap(row.findViewById(R.id.imgClose));
        // The backend is shared across tests, so the request is matched by method, path and this
        // user's access token; the same filter reads its body below.
        HomeSession.waitFor("the card's close sent", () -> backend.received().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.equals("v1/payment/lrs_orders_list/") && user.accessToken.equals(r.token)));
        assertEquals(View.GONE, home.findViewById(R.id.clRemittanceStatus).getVisibility());
        com.google.gson.JsonObject sent = backend.received().stream().filter(r -> r.method.equals("POST")
                && r.path.equals("v1/payment/lrs_orders_list/") && user.accessToken.equals(r.token)).findFirst().get().body.getAsJsonObject();
        // The close request sends the order number from create_sr as order_id, marked visited.
        assertEquals(order, sent.get("order_id").getAsString());
        assertTrue(sent.get("visited").getAsBoolean());
        controller.pause().stop().destroy();
    }

    @Test
    public void aUserWithoutAProfilePictureWhoEndsAGoalLandsOnTheGoals() throws Exception {
        StubBackend.User user = backend.addUser("9876500015");
        user.name = "Kiran";
        // never uploaded a picture: the config carries none
        user.profileImage = null;
        HomeSession.signIn(user);
        // Setting the flag up front stands for a user who has already seen the goals intro, as the
        // tab test below shows that a first visit sets it.
        PrefsUtil.putPref(ApplicationData.instance, true, PrefKeys.IS_GOAL_ON_BOARDING);
        // as the goal's success screen opens the home
        CommonOnBoardingActivity home = Robolectric.buildActivity(CommonOnBoardingActivity.class,
                new Intent(ApplicationData.instance, CommonOnBoardingActivity.class).putExtra("completeGoal", true)).setup().get();
        // The completeGoal extra sends the home straight to the goals tab instead of the
        // dashboard.
        HomeSession.waitFor("the goals tab", () -> home.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof com.talvaren.android.activity.goal.non_invested_user.GoalDashboardFragment);
    }

    @Test
    public void aTabsFirstVisitShowsItsIntroCarousel() throws Exception {
        CommonOnBoardingActivity home = openHome("9876500012", "Ravi");
        RecyclerView tabs = home.findViewById(R.id.bottom_navigation);
        // Position 1 of the bottom navigation is the goals tab; its select_layout takes the tap.
        HomeSession.tap(tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select_layout));
        HomeSession.settle(5);

        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue("the goals intro carousel is shown", shown instanceof OnboardingFragment);
        assertEquals(12, shown.getArguments().getInt("lunch_screen"));
        // The first visit sets the goals onboarding flag, the same flag the goal-completion test
        // above sets by hand.
        assertTrue((boolean) PrefsUtil.getPref(home, false, PrefKeys.IS_GOAL_ON_BOARDING));
    }

    @Test
    public void anOrderPushOpensTheOrderOnceTheAppIsUnlocked() throws Exception {
        StubBackend.User user = backend.addUser("9135700001");
        user.cashUsd = 1000;
        user.passcode = "2468";
        // The stub backend places a one-share market buy for this user; the returned order carries
        // both the order_id sent in the push and the order_number the details screen shows.
        com.google.gson.JsonObject placed = com.talvaren.android.activity.protrade.TradeFlow.placeOrder(backend, user, "0a7f1c2e-0001-4b5e-9c11-aa0000000001",
                "buy", "market", 1, 0).getAsJsonObject("data").getAsJsonObject("order");
        String order = placed.get("order_id").getAsString();
        HomeSession.signIn(user);
        // the backend's push once the order filled; the person taps its notification
        com.talvaren.android.fcm.MyFirebaseInstanceIdService push = Robolectric.buildService(com.talvaren.android.fcm.MyFirebaseInstanceIdService.class).create().get();
        push.onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("app@fcm.example").setData(java.util.Map.of(
                "title", "Order filled", "body", "You bought 1 AAPL", "product", "pro", "status_message", "Order filled",
                "order_id", order, "symbol", "AAPL", "transaction_type", "buy", "order_type", "market", "requested_count", "1")).build());
        android.app.NotificationManager notifications = (android.app.NotificationManager) ApplicationData.instance.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The notification is read back by its id, 1, and its content intent's saved intent is the
        // intent the tap would send.
        Intent tap = org.robolectric.Shadows.shadowOf(org.robolectric.Shadows.shadowOf(notifications).getNotification(1).contentIntent).getSavedIntent();
        try {
            // The tap's intent enters through the splash, which leads to the passcode screen; the
            // home only opens after the right passcode is typed.
            com.talvaren.android.activity.startup.SplashScreen splash = Robolectric.buildActivity(com.talvaren.android.activity.startup.SplashScreen.class, tap).setup().get();
            com.talvaren.android.activity.new_onboarding.signin.PasscodeCodeActivity passcode = com.talvaren.android.activity.startup.Screens.next(
                    splash, com.talvaren.android.activity.new_onboarding.signin.PasscodeCodeActivity.class);
            HomeSession.waitFor("the keypad", () -> passcode.findViewById(R.id.nine_btn).isShown());
            com.talvaren.android.activity.new_onboarding.Phone.keypad(passcode.getWindow().getDecorView(), "2468");
            Intent unlocked = com.talvaren.android.activity.new_onboarding.Phone.waitForStart(passcode);
            assertEquals(CommonOnBoardingActivity.class.getName(), unlocked.getComponent().getClassName());

            org.robolectric.android.controller.ActivityController<CommonOnBoardingActivity> controller =
                    Robolectric.buildActivity(CommonOnBoardingActivity.class, unlocked).setup();
            // The unlocked home, built from the intent the passcode screen started, goes straight
            // on to the order's details.
            Intent details = com.talvaren.android.activity.new_onboarding.Phone.waitForStart(controller.get());
            assertEquals(com.talvaren.android.activity.OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals(order, details.getStringExtra("order_id"));
            // BUY-MARKET matches the push's buy and market in upper case, and requested_count "1"
            // arrives as the double 1.0.
            assertEquals("BUY-MARKET", details.getStringExtra("tradeType"));
            assertEquals(1.0, details.getDoubleExtra("tradeQuantity", 0), 0);
            com.talvaren.android.activity.OrderDetailsActivity shown = Robolectric.buildActivity(com.talvaren.android.activity.OrderDetailsActivity.class, details).setup().get();
            HomeSession.waitFor("the order's details", () -> shown.findViewById(R.id.layoutOrderDetailsMain).isShown());
            assertEquals(placed.get("order_number").getAsString(),
                    ((android.widget.TextView) shown.findViewById(R.id.tvOrderNumberValue)).getText().toString());
            shown.finish();
            controller.pause().stop().destroy();
        } finally {
            // Runs even when an assertion fails, clearing the notification-clicked flag on the
            // shared ApplicationData instance so later tests do not start with it set.
            ApplicationData.instance.setNotificationClicked(false);
        }
    }

    @Test
    public void whileTheMarketIsOpenTheAppTakesLivePrices() throws Exception {
        // backend.market is a JVM-wide system property, so the finally block clears it even if the
        // test fails, leaving later tests without it.
        System.setProperty("backend.market", "open");
        try {
            CommonOnBoardingActivity home = openHome("9135700011", "Meera");
            // the home connects to the live prices the user config names
            HomeSession.waitFor("the live prices' connection", () -> ApplicationData.pahoMqttClient.getMqttAndroidClient() != null
                    && ApplicationData.pahoMqttClient.getMqttAndroidClient().isConnected());
            // the stocks the person looks at (here a search hit, with TradeSearchFragment's extras) get their quotes from there
            Intent intent = new Intent(home, com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity.class)
                    .putExtra("stockName", "AAPL").putExtra("stockImage", "").putExtra("stockMarketStatus", "market_open")
                    .putExtra("stockType", "stock").putExtra("appreciateId", "0a7f1c2e-0001-4b5e-9c11-aa0000000001").putExtra("symbol", "AAPL")
                    .putExtra("ric", "AAPL.O").putExtra("streamingRic", "AAPL.O").putExtra("from_search", true).putExtra("isFav", false);
            org.robolectric.android.controller.ActivityController<com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity> page =
                    Robolectric.buildActivity(com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity.class, intent).setup();
            // The quote lands in LastTradedValues under the streaming RIC AAPL.O, the key the
            // intent passes in.
            HomeSession.waitFor("the stock's live quote", () -> com.talvaren.android.common_for_app.manager.LastTradedValues.getLastTradedValue("AAPL.O") != null);
            // The last price, 189.84, times 83.50 is 15,851.64, which the page below shows with
            // grouping and two decimals.
            assertEquals(189.84, com.talvaren.android.common_for_app.manager.LastTradedValues.getLastTradedValue("AAPL.O").getCfLast(), 0.001);
            // the last price, $189.84, in rupees at 83.50
            HomeSession.waitFor("the page's price", () -> ((android.widget.TextView) page.get().findViewById(R.id.txvSymbolValue)).getText().toString().equals("₹15,851.64"));
            page.pause().stop().destroy();
        } finally {
            System.clearProperty("backend.market");
        }
    }
}
