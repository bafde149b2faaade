/*
 * Checks the withdrawal tab of the profile menu's money transfer sheet under Robolectric with the
 * looper paused, so queued UI work runs only while a test settles or waits. Each test first calls
 * userWithBank to add a user with dollar cash and one bank account and sign them in. It then calls
 * openWithdrawal to walk from the menu row to the loaded tab, and drives the screen by taps and
 * typed amounts. All tests share one backend, which records every request, and they find their own
 * requests in it by the user's access token.
 */
package com.talvaren.android.activity.profile.moneyTransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.Phone;
import com.talvaren.android.activity.profile.MainMenuActivity2;
import com.talvaren.android.activity.profile.accounts.WithdrawSuccessActivity;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.StubBackend;

/** Withdrawing the US account's cash from the profile menu's money transfer sheet to a bank account the person added. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WithdrawalFragmentTest {
    /**
     * Shared by every test in the class and set once before any of them runs; each test adds its
     * own user under its own mobile number.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /** The withdrawal tab of the money transfer sheet, opened from the profile menu, once its balance and banks show. */
    private static WithdrawalFragment openWithdrawal(ActivityController<MainMenuActivity2> controller) throws Exception {
        // setup() takes the activity through create, start and resume; with the looper paused, the
        // menu's rows only appear once the session settles.
        MainMenuActivity2 menu = controller.setup().get();
        HomeSession.settle(2);
        RecyclerView rows = menu.findViewById(R.id.rvMenu);
        HomeSession.tapRow(rows, menu.getString(R.string.money_transfer));
        // The sheet is looked up twice because it is first added with no view; the wait ends only
        // once its view exists.
        HomeSession.waitFor("the money transfer sheet", () -> sheet(menu, MoneyTransferBottomFragment.class) != null
                && sheet(menu, MoneyTransferBottomFragment.class).getView() != null);
        MoneyTransferBottomFragment transfer = sheet(menu, MoneyTransferBottomFragment.class);
        ((TabLayout) transfer.getView().findViewById(R.id.tabLayoutViewAll)).getTabAt(1).select();
        HomeSession.waitFor("the withdrawal tab", () -> transfer.getChildFragmentManager().findFragmentById(R.id.containerLayout) instanceof WithdrawalFragment);
        WithdrawalFragment withdrawal = (WithdrawalFragment) transfer.getChildFragmentManager().findFragmentById(R.id.containerLayout);
        // A ₹ amount means the dollar balance has been converted, and a hidden progress overlay
        // means the bank list has finished loading, so rows can be tapped right after this.
        HomeSession.waitFor("the balance and the banks", () -> withdrawal.getView() != null
                && ((TextView) withdrawal.getView().findViewById(R.id.txvAmount)).getText().toString().startsWith("₹")
                && withdrawal.getView().findViewById(R.id.progress_overlay).getVisibility() != View.VISIBLE);
        return withdrawal;
    }

    /**
     * Searches only the activity's own fragment manager, not child managers, and returns the first
     * fragment of the type, or null while none is attached.
     */
    private static <T extends Fragment> T sheet(MainMenuActivity2 menu, Class<T> type) {
        return menu.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    /**
     * The bank is added through the user's own POST before signing in, so the menu finds it on its
     * first load; this account number is what the checkout request is expected to send.
     */
    private static StubBackend.User userWithBank(String mobile, double cashUsd) throws Exception {
        StubBackend.User user = backend.addUser(mobile);
        user.cashUsd = cashUsd;
        JsonObject bank = new JsonObject();
        bank.addProperty("account_number", "501004455667");
        JsonObject branch = new JsonObject();
        branch.addProperty("IFSC", "YESB0000262");
        bank.add("branch_details", branch);
        Phone.call(user, "POST", "v2/add_bank_account/", bank);
        HomeSession.signIn(user);
        // as the home leaves it, from which the profile menu opens (the result screen's animation reads its context)
        com.facebook.FacebookSdk.sdkInitialize(ApplicationData.instance);
        return user;
    }

    @Test
    public void cashGoesToThePickedBank() throws Exception {
        // $100 of cash gives the ₹8,410 balance below.
        StubBackend.User user = userWithBank("9137000001", 100);
        ActivityController<MainMenuActivity2> controller = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class));
        WithdrawalFragment withdrawal = openWithdrawal(controller);
        View root = withdrawal.getView();
        // $100 at the rate of 84.10 rupees a dollar that the app converts at
        assertEquals("₹8,410", ((TextView) root.findViewById(R.id.txvAmount)).getText().toString());
        RecyclerView banks = root.findViewById(R.id.rv_bankAccounts);
        // Tapping the first card picks that bank as the withdrawal's destination.
        HomeSession.tap(banks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bank_card));
        ((EditText) root.findViewById(R.id.editTextAmount)).setText("850");
        HomeSession.settle(1);
        assertEquals("₹850", ((EditText) root.findViewById(R.id.editTextAmount)).getText().toString());
        // 850 rupees at 84.10 rupees a dollar is about 10.107 dollars, and the screen is expected
        // to show $10.10.
        assertEquals("$10.10", ((TextView) root.findViewById(R.id.txvAmountDollarQuantity)).getText().toString());
        // The button is scrolled into view before it is tapped.
        PhoneHost.scrollTo(root.findViewById(R.id.txnwithdraw));
        HomeSession.tap(root.findViewById(R.id.txnwithdraw));
        MainMenuActivity2 menu = controller.get();
        // Withdraw first asks for confirmation in a FilterBottomSheet; btnOkay on that sheet goes
        // ahead.
        HomeSession.waitFor("the confirmation", () -> sheet(menu, FilterBottomSheet.class) != null && sheet(menu, FilterBottomSheet.class).getView() != null);
        HomeSession.tap(sheet(menu, FilterBottomSheet.class).getView().findViewById(R.id.btnOkay));

        // A one-element array lets the lambda hand out the intent it finds, since a lambda can
        // only capture effectively final locals.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        HomeSession.waitFor("the result screen", () -> (next[0] = shadowOf(menu).getNextStartedActivityForResult()) != null);
        assertEquals(WithdrawSuccessActivity.class.getName(), next[0].intent.getComponent().getClassName());
        // Takes this user's first checkout request; orElseThrow fails the test if the app never
        // sent one.
        JsonObject sent = backend.received().stream().filter(r -> r.path.equals("v1/order/checkout/") && user.accessToken.equals(r.token))
                .findFirst().orElseThrow().body.getAsJsonObject();
        assertEquals("501004455667", sent.get("destination_user_bank_account").getAsString());
        // The checkout amount is in dollars (10.10), not the 850 rupees typed.
        assertEquals(10.10, sent.get("amount").getAsDouble(), 0.001);
        // The user's cash drops from 100 by the 10.10 sent, leaving 89.90.
        assertEquals(89.90, user.cashUsd, 0.001);

        // Robolectric only records the started intent, so the result screen is built from it here.
        WithdrawSuccessActivity result = Robolectric.buildActivity(WithdrawSuccessActivity.class, next[0].intent).setup().get();
        assertEquals("Withdraw Request\nAccepted", ((TextView) result.findViewById(R.id.header)).getText().toString());
        // 10.10 dollars at 83.50 is 843.35 rupees, the figure in the message.
        String orderId = next[0].intent.getStringExtra("order_id");
        // the dollars sent, at the rate the backend booked the withdrawal at (83.50)
        assertEquals("Your withdrawal " + orderId + " of ₹ 843.35 is on its way to your bank.", ((TextView) result.findViewById(R.id.content)).getText().toString());
        assertEquals(result.getString(R.string.go_back_to_dashboard), ((TextView) result.findViewById(R.id.next)).getText().toString());
        result.finish();
        // Tears the menu down so the next test starts from a fresh activity.
        controller.pause().stop().destroy();
    }

    @Test
    public void moreThanTheBalanceIsRefusedOnTheScreen() throws Exception {
        // $5 at 84.10 caps a withdrawal at ₹420.50, below the 850 typed.
        userWithBank("9137000002", 5);
        ActivityController<MainMenuActivity2> controller = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class));
        WithdrawalFragment withdrawal = openWithdrawal(controller);
        View root = withdrawal.getView();
        HomeSession.tap(((RecyclerView) root.findViewById(R.id.rv_bankAccounts)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bank_card));
        ((EditText) root.findViewById(R.id.editTextAmount)).setText("850");
        HomeSession.settle(1);
        // The error names the 420.50 rupee cap.
        assertEquals(withdrawal.getString(R.string.err_max_withdrawal, "420.50"),
                String.valueOf(((TextInputLayout) root.findViewById(R.id.textInputAmount)).getError()));
        // While the error shows, the withdraw button stays disabled.
        assertFalse(root.findViewById(R.id.txnwithdraw).isEnabled());
        controller.pause().stop().destroy();
    }

    @Test
    public void aBankAccountIsRemovedFromItsMenu() throws Exception {
        // The cash is low, but removal does not depend on the amount.
        StubBackend.User user = userWithBank("9131300071", 10);
        ActivityController<MainMenuActivity2> controller = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class));
        WithdrawalFragment withdrawal = openWithdrawal(controller);
        RecyclerView banks = withdrawal.getView().findViewById(R.id.rv_bankAccounts);
        // userWithBank adds exactly one account.
        assertEquals(1, banks.getAdapter().getItemCount());
        // The card's more icon opens the delete confirmation instead of picking the bank.
        HomeSession.tap(banks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more));
        MainMenuActivity2 menu = controller.get();
        HomeSession.waitFor("the delete confirmation", () -> sheet(menu, FilterBottomSheet.class) != null && sheet(menu, FilterBottomSheet.class).getView() != null);
        assertEquals(menu.getString(R.string.delete_account), ((TextView) sheet(menu, FilterBottomSheet.class).getView().findViewById(R.id.tvHeader)).getText().toString());
        HomeSession.tap(sheet(menu, FilterBottomSheet.class).getView().findViewById(R.id.btnOkay));
        // Any of the three ways the list can show that it is empty ends the wait.
        HomeSession.waitFor("the banks without it", () -> banks.getAdapter() == null || banks.getAdapter().getItemCount() == 0
                || withdrawal.getView().findViewById(R.id.rv_bankAccounts).getVisibility() != View.VISIBLE);
        // The delete request must come from this user and carry a non-empty id query parameter.
        assertTrue("the bank was asked to remove it", backend.received().stream().anyMatch(r -> r.path.equals("v1/delete_user_bank_account/")
                && user.accessToken.equals(r.token) && !r.query.getOrDefault("id", "").isEmpty()));
        controller.pause().stop().destroy();
    }

    @Test
    public void removingThePickedBankLeavesNothingToWithdrawTo() throws Exception {
        // Enough cash ($100, ₹8,410) that 850 is valid, so only the removal can disable the
        // button.
        userWithBank("9131300072", 100);
        ActivityController<MainMenuActivity2> controller = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class));
        WithdrawalFragment withdrawal = openWithdrawal(controller);
        View root = withdrawal.getView();
        RecyclerView banks = root.findViewById(R.id.rv_bankAccounts);
        HomeSession.tap(banks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bank_card));
        ((EditText) root.findViewById(R.id.editTextAmount)).setText("850");
        HomeSession.settle(1);
        // With a bank picked and a valid amount, the button is enabled before the removal.
        assertTrue(root.findViewById(R.id.txnwithdraw).isEnabled());
        HomeSession.tap(banks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more));
        MainMenuActivity2 menu = controller.get();
        HomeSession.waitFor("the delete confirmation", () -> sheet(menu, FilterBottomSheet.class) != null && sheet(menu, FilterBottomSheet.class).getView() != null);
        HomeSession.tap(sheet(menu, FilterBottomSheet.class).getView().findViewById(R.id.btnOkay));
        // The list hides once its only bank is gone.
        HomeSession.waitFor("the banks without it", () -> root.findViewById(R.id.rv_bankAccounts).getVisibility() != View.VISIBLE);
        assertFalse("the removed bank is no longer the one to withdraw to", root.findViewById(R.id.txnwithdraw).isEnabled());
        controller.pause().stop().destroy();
    }
}
