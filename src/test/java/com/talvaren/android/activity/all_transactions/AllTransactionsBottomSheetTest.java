/*
 * Drives the profile menu's all-transactions sheet against one shared test backend and checks each
 * tab's rows against the orders a test seeds. Each test adds its own user and seeds cash or goal
 * orders by calling the backend's endpoints directly through Phone.call, or trades through
 * TradeFlow. It then signs that user in, builds the menu activity and opens the sheet. All tabs
 * share one container, so a tab is read through the sheet's child fragment manager once the
 * fragment there is the expected type and its list has an adapter. A tapped row is checked by the
 * intent it starts, and a details screen is then built by hand from that intent.
 */
package com.talvaren.android.activity.all_transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.google.gson.JsonObject;
import com.talvaren.android.activity.minimodule.Phone;
import com.talvaren.android.activity.profile.MainMenuActivity2;
import com.talvaren.android.activity.startup.yes_bank.NewGenStatusOrderDetailsPaymentsActivity;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** All transactions from the profile menu: the trade tab lists the orders the backend holds for the user. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AllTransactionsBottomSheetTest {
    /**
     * Instrument id that the trade-tab test places its orders for.
     */
    private static final String APPLE = "0a7f1c2e-0001-4b5e-9c11-aa0000000001";
    /**
     * Shared by every test in the class. Each test adds a user with a phone number that no other
     * test here uses.
     */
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
        // A system property is JVM-wide, so it is cleared after each test to keep it from reaching
        // later tests in the same process.
        System.clearProperty("backend.market");
    }

    /** The transactions sheet from the profile menu, once open. */
    private static AllTransactionsBottomSheet openSheet(MainMenuActivity2 menu) throws Exception {
        // Lets the menu's startup work run, so its row list is filled before tapRow looks for the
        // transactions row by its label.
        HomeSession.settle(2);
        HomeSession.tapRow(menu.findViewById(R.id.rvMenu), menu.getString(R.string.home_menu_transactions));
        // sheet is null until the fragment is added and its view is null until created, so both
        // are checked before returning.
        HomeSession.waitFor("the transactions sheet", () -> sheet(menu) != null && sheet(menu).getView() != null);
        return sheet(menu);
    }

    /**
     * The first fragment of the sheet's type in the activity's manager, or null while none is
     * added.
     */
    private static AllTransactionsBottomSheet sheet(MainMenuActivity2 menu) {
        return (AllTransactionsBottomSheet) menu.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AllTransactionsBottomSheet).findFirst().orElse(null);
    }

    @Test
    public void cashTabListsTheMoneyMovedInAndOpensItsDetails() throws Exception {
        StubBackend.User user = backend.addUser("9138000011");
        // a transfer of ₹50,000 to the US account, and ₹2,000 paid into the savings account by UPI from the user's bank
        JsonObject transfer = new JsonObject();
        transfer.addProperty("total_deposit_amount", 50000);
        transfer.addProperty("total_transfer_amount", 50680);
        transfer.addProperty("amount_in_usd", 598.8);
        JsonObject request = new JsonObject();
        request.add("remittance_object", transfer);
        // The transfer request wraps its amounts under remittance_object. The reply's order_number
        // is what the transfer row's details intent must carry.
        String transferNumber = Phone.call(user, "POST", "v2/payment/create_sr/", request).get("order_number").getAsString();
        JsonObject bank = new JsonObject();
        bank.addProperty("account_number", "501004455668");
        JsonObject branch = new JsonObject();
        branch.addProperty("IFSC", "YESB0000262");
        bank.add("branch_details", branch);
        // A bank account is put on file before the UPI payment is made.
        Phone.call(user, "POST", "v2/add_bank_account/", bank);
        JsonObject payment = new JsonObject();
        payment.addProperty("amount", "2000");
        payment.addProperty("payment_request_type", "CollectRequest");
        payment.addProperty("vpa", "9138000011@yesbank");
        payment.addProperty("order_sub_type", "only_add_funds");
        String paymentNumber = Phone.call(user, "POST", "v1/payment/upi_one_time_payment/", payment).get("order_number").getAsString();
        HomeSession.signIn(user);
        ActivityController<MainMenuActivity2> controller = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup();
        AllTransactionsBottomSheet sheet = openSheet(controller.get());
        RecyclerView list = cashTab(sheet);
        assertEquals("the payment and the transfer", 2, list.getAdapter().getItemCount());
        // The payment was made after the transfer, yet it sits at position 0, above the transfer.
        View upi = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(sheet.getString(R.string.upi_transfer), ((TextView) upi.findViewById(R.id.txv_order_type_item)).getText().toString());
        // The string amount "2000" shows as +₹2,000, with a grouping comma and no decimals.
        assertEquals("+₹2,000", ((TextView) upi.findViewById(R.id.txv_label_goal_deposit_amount_value)).getText().toString());
        assertEquals(paymentNumber, ((TextView) upi.findViewById(R.id.txv_label_goal_name_value)).getText().toString());
        View us = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(sheet.getString(R.string.us_transfer), ((TextView) us.findViewById(R.id.txv_order_type_item)).getText().toString());
        // The transfer row shows total_transfer_amount (50,680), not the 50,000 deposit amount.
        assertEquals("+₹50,680", ((TextView) us.findViewById(R.id.txv_label_goal_deposit_amount_value)).getText().toString());
        assertEquals("Processing", ((TextView) us.findViewById(R.id.txv_status_type)).getText().toString());

        PhoneHost.scrollTo(us.findViewById(R.id.cardDepositGoalType));
        HomeSession.tap(us.findViewById(R.id.cardDepositGoalType));
        // Tapping the card records an intent for the payment details screen, which must carry the
        // transfer's order number as orderNumber.
        Intent details = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NewGenStatusOrderDetailsPaymentsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(transferNumber, details.getStringExtra("orderNumber"));
        // Takes the menu through its remaining lifecycle so it doesn't outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void aWithdrawalsDetailsShowWhatGoesToTheBank() throws Exception {
        StubBackend.User user = backend.addUser("9138000012");
        // $100 of cash covers the $10.10 withdrawal.
        user.cashUsd = 100;
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("order_type", "cash_withdrawal");
        withdrawal.addProperty("amount", 10.1);
        withdrawal.addProperty("destination_user_bank_account", "501004455669");
        String number = Phone.call(user, "POST", "v1/order/checkout/", withdrawal).get("order_number").getAsString();
        HomeSession.signIn(user);
        ActivityController<MainMenuActivity2> controller = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup();
        RecyclerView list = cashTab(openSheet(controller.get()));
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("WITHDRAWAL", ((TextView) row.findViewById(R.id.txv_order_type_change)).getText().toString());
        // For a withdrawal, this amount field holds the destination bank account number instead.
        assertEquals("501004455669", ((TextView) row.findViewById(R.id.txv_label_goal_deposit_amount_value)).getText().toString());

        PhoneHost.scrollTo(row.findViewById(R.id.cardDepositGoalType));
        HomeSession.tap(row.findViewById(R.id.cardDepositGoalType));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CashTransactionsDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The details screen is built by hand from the recorded intent, so it gets the same extras
        // a real start would.
        ActivityController<CashTransactionsDetailsActivity> details = Robolectric.buildActivity(CashTransactionsDetailsActivity.class, next).setup();
        CashTransactionsDetailsActivity screen = details.get();
        // The dollar amount comes with the backend's reply, so waiting until the field starts with
        // $ means the reply is in.
        HomeSession.waitFor("the withdrawal's details", () -> ((TextView) screen.findViewById(R.id.tvOrderNumberValue)).getText().toString().startsWith("$"));
        // On this screen the ids don't match what they hold: the one named for the order number
        // shows the dollar amount, the date-time one the rupees ($10.1 × 83.50 = ₹843.35), and the
        // company-name one the order number.
        assertEquals("$10.1", ((TextView) screen.findViewById(R.id.tvOrderNumberValue)).getText().toString());
        // the dollars at the rate the withdrawal was booked at (83.50), with no charges
        assertEquals("₹843.35", ((TextView) screen.findViewById(R.id.tvOrderDateTimeValue)).getText().toString());
        assertEquals(number, ((TextView) screen.findViewById(R.id.tvCompanyNameValue)).getText().toString());
        assertEquals("On its way to your bank", ((TextView) screen.findViewById(R.id.tvStatusValue)).getText().toString());
        details.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void aGoalsPaymentsAndRedemptionsAreItsCashOrders() throws Exception {
        StubBackend.User user = backend.addUser("9131300001");
        user.cashUsd = 500;
        // a monthly goal set up today, ₹20,000 paid into it from the buying power, then ₹3,000 of it redeemed into the US account's cash
        JsonObject goal = Phone.call(user, "POST", "v1/goal/get/create/update/",
                com.google.gson.JsonParser.parseString(com.talvaren.android.activity.goal.Phone.MONTHLY_GOAL).getAsJsonObject());
        // The goal's id ties both the payment and the redemption to this goal.
        String goalId = goal.get("id").getAsString();
        JsonObject pay = new JsonObject();
        pay.addProperty("product", "goal");
        pay.addProperty("goal_id", goalId);
        pay.addProperty("amount", 20000);
        pay.addProperty("order_sub_type", "a2a");
        String paid = Phone.call(user, "POST", "v1/order/checkout/", pay).get("order_number").getAsString();
        JsonObject redeem = new JsonObject();
        redeem.addProperty("goal_id", goalId);
        redeem.addProperty("amount", 3000);
        redeem.addProperty("sell_type", "sell_only");
        // Redeems ₹3,000 of the goal with sell_type sell_only. Its reply isn't kept, because its
        // row is found by its type.
        Phone.call(user, "POST", "v1/redeem_fund/", redeem);
        HomeSession.signIn(user);
        ActivityController<MainMenuActivity2> controller = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup();
        AllTransactionsBottomSheet sheet = openSheet(controller.get());

        // the goals' tab, shown first
        HomeSession.waitFor("the goals' transactions", () -> sheet.getChildFragmentManager().findFragmentById(R.id.containerLayout) instanceof GoalTransactionFragment
                && ((RecyclerView) sheet.getChildFragmentManager().findFragmentById(R.id.containerLayout).getView().findViewById(R.id.recyclerTransactions)).getAdapter() != null);
        // The goals' list lives in the child fragment at containerLayout, and the wait above has
        // made sure its adapter is set.
        RecyclerView goals = sheet.getChildFragmentManager().findFragmentById(R.id.containerLayout).getView().findViewById(R.id.recyclerTransactions);
        assertEquals("the redemption and the payment", 2, goals.getAdapter().getItemCount());
        // The redemption, seeded last, is at position 0, with the payment below it.
        View redemption = goals.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(sheet.getString(R.string.redemption), ((TextView) redemption.findViewById(R.id.txv_order_type_item)).getText().toString());
        assertEquals("Goals-Early retirement", ((TextView) redemption.findViewById(R.id.txv_label_goal_name_value)).getText().toString());
        View payment = goals.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Deposit-one_Time", ((TextView) payment.findViewById(R.id.txv_order_type_item)).getText().toString());
        // The goals' tab prints two decimals here (₹20,000.00), while the cash details screen
        // below shows ₹20,000.
        assertEquals("₹20,000.00", ((TextView) payment.findViewById(R.id.txv_label_goal_deposit_amount_value)).getText().toString());
        assertEquals(paid, ((TextView) payment.findViewById(R.id.txv_label_trx_value)).getText().toString());
        assertEquals("₹400.00", ((TextView) payment.findViewById(R.id.txv_label_goal_reserve_value)).getText().toString());

        // its filter, withdrawals only: the redemption alone
        HomeSession.tap(sheet.getChildFragmentManager().findFragmentById(R.id.containerLayout).getView().findViewById(R.id.cardFilter));
        // The filter sheet is added to the activity's fragment manager, not to the transactions
        // sheet's child manager, so it is looked up there. get() ends the test if it never opened.
        View filters = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FilterBottomSheet).findFirst().get().getView();
        HomeSession.tapRow(filters, "Order type");
        HomeSession.tap(HomeSession.text(filters, "Withdrawal"));
        // Choosing Order type and then Withdrawal takes effect only after Okay.
        HomeSession.tap(filters.findViewById(R.id.btnOkay));
        // The same RecyclerView is updated in place, so its count is polled until only the
        // redemption is left.
        HomeSession.waitFor("the redemption alone", () -> goals.getAdapter().getItemCount() == 1);
        assertEquals(sheet.getString(R.string.redemption),
                ((TextView) goals.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txv_order_type_item)).getText().toString());

        // the cash tab lists them with the rest of the money moved, and the payment opens its details
        RecyclerView cash = cashTab(sheet);
        // The redemption and the payment, with the payment at position 1. That row's details are
        // opened next.
        assertEquals(2, cash.getAdapter().getItemCount());
        PhoneHost.scrollTo(cash.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardDepositGoalType));
        HomeSession.tap(cash.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardDepositGoalType));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CashTransactionsDetailsActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<CashTransactionsDetailsActivity> details = Robolectric.buildActivity(CashTransactionsDetailsActivity.class, next).setup();
        CashTransactionsDetailsActivity screen = details.get();
        // Waits for the goal's name, which comes with the backend's reply, before reading the
        // other fields.
        HomeSession.waitFor("the payment's details", () -> ((TextView) screen.findViewById(R.id.tvOrderCompleteStatusValue)).getText().toString().equals("Early retirement"));
        // The id named for a symbol holds the paid amount on this screen.
        assertEquals("₹20,000", ((TextView) screen.findViewById(R.id.txv_open_trades_symbol_name)).getText().toString());
        assertEquals("Retirement", ((TextView) screen.findViewById(R.id.tvOrderTypeValue)).getText().toString());
        assertEquals("Invested in Early retirement", ((TextView) screen.findViewById(R.id.tvStatusValue)).getText().toString());
        details.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void theCashTabsSearchTakesTheKeyboardsDone() throws Exception {
        StubBackend.User user = backend.addUser("9138000013");
        user.cashUsd = 100;
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("order_type", "cash_withdrawal");
        withdrawal.addProperty("amount", 10.1);
        withdrawal.addProperty("destination_user_bank_account", "501004455669");
        Phone.call(user, "POST", "v1/order/checkout/", withdrawal);
        HomeSession.signIn(user);
        ActivityController<MainMenuActivity2> controller = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup();
        AllTransactionsBottomSheet sheet = openSheet(controller.get());
        RecyclerView list = cashTab(sheet);
        // The search field of the cash tab's fragment, found after cashTab has put that fragment
        // in the container.
        android.widget.EditText search = sheet.getChildFragmentManager().findFragmentById(R.id.containerLayout).getView().findViewById(R.id.edtSearchStocks);
        PhoneHost.scrollTo(search);
        PhoneHost.type(search, "bank");
        // the keyboard's Done on the search field
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // One settle lets the search run before the list is counted.
        HomeSession.settle(1);
        // Done keeps the typed text, and the one withdrawal is still listed.
        assertEquals("bank", search.getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }

    /** The cash tab's list (the last: goals, trade, mutual funds, cash), once the backend's answer is in. */
    private static RecyclerView cashTab(AllTransactionsBottomSheet sheet) throws Exception {
        ((TabLayout) sheet.getView().findViewById(R.id.tabLayoutViewAll)).getTabAt(3).select();
        HomeSession.waitFor("the cash tab's transactions", () -> sheet.getChildFragmentManager().findFragmentById(R.id.containerLayout) instanceof CashTransactionFragment
                && sheet.getChildFragmentManager().findFragmentById(R.id.containerLayout).getView() != null
                && ((RecyclerView) sheet.getChildFragmentManager().findFragmentById(R.id.containerLayout).getView().findViewById(R.id.recycler_cash)).getAdapter() != null);
        // Read again after the wait, because the container's fragment is replaced when the tab
        // changes.
        return sheet.getChildFragmentManager().findFragmentById(R.id.containerLayout).getView().findViewById(R.id.recycler_cash);
    }

    @Test
    public void tradeTabListsTheUsersOrders() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9876500081", 1000);
        // A limit buy at $100 stays open, while the market buy below it fills, so the user has one
        // order of each kind.
        TradeFlow.placeOrder(backend, user, APPLE, "buy", "limit", 2, 100);
        TradeFlow.placeOrder(backend, user, APPLE, "buy", "market", 1, 0);
        HomeSession.signIn(user);
        MainMenuActivity2 menu = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup().get();
        HomeSession.settle(2);
        HomeSession.tapRow(menu.findViewById(R.id.rvMenu), menu.getString(R.string.home_menu_transactions));
        // This test opens the sheet without openSheet. It settles for longer, then asserts that
        // the sheet was found instead of waiting on it.
        HomeSession.settle(5);

        AllTransactionsBottomSheet sheet = (AllTransactionsBottomSheet) menu.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AllTransactionsBottomSheet).findFirst().orElse(null);
        assertNotNull("the transactions sheet opened", sheet);
        TabLayout tabs = sheet.getView().findViewById(R.id.tabLayoutViewAll);
        // Four tabs (goals, trade, mutual funds, cash). Index 1 is the trade tab.
        assertEquals(4, tabs.getTabCount());
        tabs.getTabAt(1).select();
        HomeSession.waitFor("the trade tab's orders", () -> sheet.getChildFragmentManager().findFragmentById(R.id.containerLayout) instanceof ProOpenTradesFragment
                && sheet.getChildFragmentManager().findFragmentById(R.id.containerLayout).getView() != null
                && ((RecyclerView) sheet.getChildFragmentManager().findFragmentById(R.id.containerLayout).getView().findViewById(R.id.recyclerTransactions)).getAdapter().getItemCount() > 0);

        Fragment trades = sheet.getChildFragmentManager().findFragmentById(R.id.containerLayout);
        RecyclerView list = trades.getView().findViewById(R.id.recyclerTransactions);
        // Orders are grouped by day, so both of today's orders make one outer row.
        assertEquals("one day of orders", 1, list.getAdapter().getItemCount());
        // The trade list must have called v3/order/list/ with this user's access token.
        assertTrue("the trade list asked for the user's orders", backend.received().stream().anyMatch(r ->
                r.path.equals("v3/order/list/") && user.accessToken.equals(r.token)));
        // The day row's nested list holds the orders themselves.
        RecyclerView day = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerActiveStockParent);
        assertEquals("the open order and the filled one placed today", 2, day.getAdapter().getItemCount());
    }
}
