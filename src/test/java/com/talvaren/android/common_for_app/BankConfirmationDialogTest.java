/*
 * Signs a stub user in with US cash split into held, in transit and on hold, opens the home, taps
 * its buying-power card and reads the three rupee figures from the sheet that opens.
 */
package com.talvaren.android.common_for_app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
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

/** The home's buying-power card explains the US account's cash: held there, on its way, on hold. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BankConfirmationDialogTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Before
    @After
    public void newProcess() {
        // Runs both before and after each test, so a test starts from a fresh app state and leaves
        // none behind for the next.
        PhoneHost.newProcess();
    }

    @Test
    public void theUsCashShowsInRupeesByWhereItIs() throws Exception {
        StubBackend.User user = backend.addUser("9131300071");
        user.cashUsd = 120;
        user.cashInTransitUsd = 30;
        user.cashOnHoldUsd = 6;
        HomeSession.signIn(user);
        org.robolectric.android.controller.ActivityController<CommonOnBoardingActivity> controller = Robolectric.buildActivity(CommonOnBoardingActivity.class,
                new Intent(ApplicationData.instance, CommonOnBoardingActivity.class)).setup();
        CommonOnBoardingActivity home = controller.get();
        HomeSession.settle(5);
        PhoneHost.scrollTo(home.findViewById(R.id.con_layout_BuyingPower));
        HomeSession.tap(home.findViewById(R.id.con_layout_BuyingPower));
        // The sheet counts as shown once its fragment has a view, since the lookup below reads
        // that view.
        HomeSession.waitFor("the cash sheet", () -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof BankConfirmationDialog && f.getView() != null));
        android.view.View sheet = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BankConfirmationDialog).findFirst().get().getView();
        // at the card rate of 83.50 rupees a dollar
        assertEquals("₹10.02 K", ((TextView) sheet.findViewById(R.id.tv_cash_in_us_value)).getText().toString());
        // $30 at 83.50 is ₹2,505, shown as 2.50 K.
        assertEquals("₹2.50 K", ((TextView) sheet.findViewById(R.id.tv_cash_in_transit_value)).getText().toString());
        // $6 at 83.50 is ₹501, below a thousand, so it stays in full rupees with two decimals.
        assertEquals("₹501.00", ((TextView) sheet.findViewById(R.id.tvAmountHeltValue)).getText().toString());
        // Takes the activity through pause, stop and destroy so it has ended before the next
        // process reset.
        controller.pause().stop().destroy();
    }
}
