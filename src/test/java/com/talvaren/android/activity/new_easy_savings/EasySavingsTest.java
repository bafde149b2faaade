package com.talvaren.android.activity.new_easy_savings;

import static com.talvaren.android.activity.goal.Phone.call;
import static com.talvaren.android.activity.goal.Phone.next;
import static com.talvaren.android.activity.goal.Phone.open;
import static com.talvaren.android.activity.goal.Phone.signIn;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.text;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.talvaren.android.PhoneHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** Easy Savings, from the goals tab: its introduction, and a saver's month. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EasySavingsTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void theIntroductionLeadsToAddingFunds() {
        signIn(backend, "9876630001");
        EasySavingsIntroActivity intro = open(EasySavingsIntroActivity.class, new Intent()
                .putExtra("easySavingsPercentage", 10).putExtra("easySavingsAppreciatePercentage", 2));
        tap(intro, "btnActiveNow");
        Intent addFunds = next(NewAddFundsActivity.class).getIntent();
        assertEquals("easy_savings", addFunds.getStringExtra("screenFrom"));
    }

    @Test
    public void aSaverSeesWhatIsLeftToSaveThisMonth() {
        StubBackend.User user = backend.addUser("9876630002");
        signInAs(backend, user);
        call(backend, user, "POST", "v1/easy_savings/savings_configuration/", "{\"amount\":3000,\"recurring_date\":5}");
        EasySavingsDetailsActivity details = open(EasySavingsDetailsActivity.class, new Intent());
        waitFor("this month", () -> text(details, "tvRemainingAmount").startsWith("₹3,000.00"));
        assertEquals("₹0.00", text(details, "tvSavings"));
    }
}
