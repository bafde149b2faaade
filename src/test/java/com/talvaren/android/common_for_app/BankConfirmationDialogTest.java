package com.talvaren.android.common_for_app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.startup.yes_bank.FeesDetailsActivity;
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

/** The transfer review's buying-power row explains the US account's cash: held there, on its way, on hold. */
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
        PhoneHost.newProcess();
    }

    @Test
    public void theUsCashShowsInRupeesByWhereItIs() throws Exception {
        StubBackend.User user = backend.addUser("9131300071");
        user.cashUsd = 120;
        user.cashInTransitUsd = 30;
        user.cashOnHoldUsd = 6;
        HomeSession.signIn(user);
        Intent intent = new Intent(ApplicationData.instance, FeesDetailsActivity.class)
                .putExtra("fromType", "UPIPaymentStatusSuccess")
                .putExtra("totalTransferAmount", "5000")
                .putExtra("totalDepositAmount", "5000");
        org.robolectric.android.controller.ActivityController<FeesDetailsActivity> controller = Robolectric.buildActivity(FeesDetailsActivity.class, intent).setup();
        FeesDetailsActivity review = controller.get();
        HomeSession.settle(3);
        HomeSession.tap(review.findViewById(R.id.constraint_buying_power_info));
        HomeSession.waitFor("the cash sheet", () -> review.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof BankConfirmationDialog && f.getView() != null));
        android.view.View sheet = review.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BankConfirmationDialog).findFirst().get().getView();
        // at the card rate of 83.50 rupees a dollar
        assertEquals("₹10.02 K", ((TextView) sheet.findViewById(R.id.tv_cash_in_us_value)).getText().toString());
        assertEquals("₹2.50 K", ((TextView) sheet.findViewById(R.id.tv_cash_in_transit_value)).getText().toString());
        assertEquals("₹501.00", ((TextView) sheet.findViewById(R.id.tvAmountHeltValue)).getText().toString());
        controller.pause().stop().destroy();
    }
}
