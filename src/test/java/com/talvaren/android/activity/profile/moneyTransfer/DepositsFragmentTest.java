/*
 * Moves money from the savings account to the US account through the profile menu's money transfer
 * sheet. depositsTab opens the sheet and waits until its deposits tab shows the rupee balance.
 * Each test then starts DepositToUSActivity from that tab's intent, types an amount, and fakes the
 * soft keyboard opening so the screen asks the backend for the fees. The device token and the
 * card-rate singleton outlive a test, so the @After method resets both.
 */
package com.talvaren.android.activity.profile.moneyTransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.yes_bank.ReviewTransferDetailsActivityNew;
import com.talvaren.android.activity.profile.MainMenuActivity2;
import com.talvaren.android.common_for_app.manager.CardRateManager;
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

/** Depositing from the savings account to the US account, from the profile menu's money transfer sheet. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DepositsFragmentTest {
    /**
     * The backend is shared across tests, and each test adds its own user.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @After
    public void forgetDeviceTokenAndRate() {
        // Overwrites the device token saved during the test so it does not carry into the next
        // one.
        ApplicationData.instance.saveOAuthToken("");
        // the deposit screens asked the card-rate singleton for the rate: a later test's rate must not reach them
        org.robolectric.util.ReflectionHelpers.setStaticField(CardRateManager.class, "instance", null);
        // The running flag is static as well, so it is cleared along with the instance.
        CardRateManager.isApiCallRunning = false;
    }

    @Test
    public void theSavingsBalanceGoesOnToTheTransfersReview() throws Exception {
        StubBackend.User user = backend.addUser("9138000061");
        // Twenty dollars of buying power, which the tab shows below as $20.0.
        user.cashUsd = 20;
        HomeSession.signIn(user);
        // the bank's SDK registered this phone (SIM binding) and the app keeps its device token
        ApplicationData.instance.saveOAuthToken("device-token-9138000061");
        ActivityController<MainMenuActivity2> controller = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup();
        MainMenuActivity2 menu = controller.get();
        View tab = depositsTab(menu);
        // Waits until the buying power text starts with $2, the leading characters of $20.0.
        HomeSession.waitFor("the buying power", () -> ((TextView) tab.findViewById(R.id.txnBuyPowerUSD)).getText().toString().startsWith("$2"));
        assertEquals("₹250,000.00", ((TextView) tab.findViewById(R.id.txnCashIndia)).getText().toString());
        assertEquals("$20.0", ((TextView) tab.findViewById(R.id.txnBuyPowerUSD)).getText().toString());

        PhoneHost.scrollTo(tab.findViewById(R.id.txnTransferUS));
        HomeSession.tap(tab.findViewById(R.id.txnTransferUS));
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(DepositToUSActivity.class.getName(), next.getComponent().getClassName());
        // The tab passes the savings balance on as a double extra, checked here to within 0.001.
        assertEquals(250000.0, next.getDoubleExtra("cash_in_india", 0), 0.001);

        ActivityController<DepositToUSActivity> depositController = Robolectric.buildActivity(DepositToUSActivity.class, next).setup();
        DepositToUSActivity deposit = depositController.get();
        HomeSession.settle(2);
        ((EditText) deposit.findViewById(R.id.editTextDepositAmount)).setText("10000");
        // the soft keyboard opens over the screen (the window's visible part is short of its height): the fees are worked out
        View root = deposit.getWindow().getDecorView();
        // The decor view is laid out at twice its height and a global-layout event is dispatched
        // by hand, so the screen's layout listener runs with the taller root.
        root.layout(0, 0, root.getWidth(), root.getHeight() * 2);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        // Waits for the fee request carrying this user's token and for the progress overlay to
        // disappear.
        HomeSession.waitFor("the transfer's fees", () -> backend.received().stream().anyMatch(r -> r.path.equals("v1/payment/lrs_calculator/")
                && user.accessToken.equals(r.token)) && deposit.findViewById(R.id.progress_overlay).getVisibility() != View.VISIBLE);
        View next2 = deposit.findViewById(R.id.txnTransferUS);
        assertTrue("the savings account holds the transfer and its fees", next2.isEnabled());
        PhoneHost.scrollTo(next2);
        HomeSession.tap(next2);
        // Continue starts the review for a result, so the intent is read from the
        // started-for-result queue. The typed amount travels on as a string extra.
        Intent review = shadowOf(deposit).getNextStartedActivityForResult().intent;
        assertEquals(ReviewTransferDetailsActivityNew.class.getName(), review.getComponent().getClassName());
        assertEquals("10000", review.getStringExtra("totalDepositAmount"));
        // The deposit screen is destroyed before the menu that started it.
        depositController.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void aLargerAmountTypedAfterTheFeesWaitsForNewFees() throws Exception {
        StubBackend.User user = backend.addUser("9138000062");
        HomeSession.signIn(user);
        ApplicationData.instance.saveOAuthToken("device-token-9138000062");
        ActivityController<MainMenuActivity2> controller = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup();
        MainMenuActivity2 menu = controller.get();
        View tab = depositsTab(menu);
        PhoneHost.scrollTo(tab.findViewById(R.id.txnTransferUS));
        HomeSession.tap(tab.findViewById(R.id.txnTransferUS));
        ActivityController<DepositToUSActivity> depositController = Robolectric.buildActivity(DepositToUSActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup();
        DepositToUSActivity deposit = depositController.get();
        HomeSession.settle(2);
        EditText amount = deposit.findViewById(R.id.editTextDepositAmount);
        // The amount and keyboard steps match the first test, so Continue becomes enabled once the
        // fees arrive.
        amount.setText("10000");
        View root = deposit.getWindow().getDecorView();
        root.layout(0, 0, root.getWidth(), root.getHeight() * 2);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        View next = deposit.findViewById(R.id.txnTransferUS);
        HomeSession.waitFor("the transfer's fees", () -> next.isEnabled());
        // with the keyboard still open, more than the savings account's ₹250,000
        amount.setText("300000");
        // This is checked right after typing, with no settle in between, so typing alone must have
        // disabled Continue.
        assertFalse("Continue waits for the fees of the new amount", next.isEnabled());
        depositController.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    /** Money transfer from the menu: its deposits tab, once it shows the savings balance. */
    private static View depositsTab(MainMenuActivity2 menu) throws Exception {
        HomeSession.settle(2);
        // The cast fixes findViewById's generic result as a RecyclerView for tapRow.
        HomeSession.tapRow((RecyclerView) menu.findViewById(R.id.rvMenu), menu.getString(R.string.money_transfer));
        // The wait holds until the deposits fragment has a view whose cash text starts with the
        // rupee sign.
        HomeSession.waitFor("the deposits tab's balance", () -> deposits(menu) != null && deposits(menu).getView() != null
                && ((TextView) deposits(menu).getView().findViewById(R.id.txnCashIndia)).getText().toString().startsWith("₹"));
        return deposits(menu).getView();
    }

    /**
     * Looks only inside the first added money transfer sheet and returns its containerLayout
     * fragment if that fragment is the deposits tab, else null. It also returns null when no such
     * sheet is added.
     */
    private static DepositsFragment deposits(MainMenuActivity2 menu) {
        for (Fragment sheet : menu.getSupportFragmentManager().getFragments()) {
            if (sheet instanceof MoneyTransferBottomFragment && sheet.isAdded()) {
                Fragment shown = sheet.getChildFragmentManager().findFragmentById(R.id.containerLayout);
                return shown instanceof DepositsFragment ? (DepositsFragment) shown : null;
            }
        }
        return null;
    }
}
