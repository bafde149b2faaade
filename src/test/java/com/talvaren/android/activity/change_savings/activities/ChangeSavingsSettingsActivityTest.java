/*
 * Checks what the change savings settings screen loads from, and sends to, the stub backend. In
 * each test a person is signed in and a change-savings config is posted for them before the screen
 * is built, so the screen finds it on its first load. The tests cover turning a daily saving off
 * and saving it, turning SMS savings off with no daily amount, closing the SMS cursor the screen
 * reads, and keeping the portfolio when the screen is recreated. The helper methods count
 * portfolio-detail requests by this person's token, and a local provider stands in for the SMS
 * inbox.
 */
package com.talvaren.android.activity.change_savings.activities;

import static com.talvaren.android.activity.minimodule.Phone.call;
import static com.talvaren.android.activity.minimodule.Phone.signIn;
import static com.talvaren.android.activity.minimodule.Phone.tap;
import static com.talvaren.android.activity.minimodule.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StubBackend;

/** The settings show the change savings the person activated, and turning them off is saved. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChangeSavingsSettingsActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        // Called once for the class; every test shares one backend, and each test signs in its own
        // number to keep its data apart.
        PhoneHost.backend();
    }

    @Test
    public void showsTheDailySavingsAndTurnsThemOff() throws Exception {
        // The returned user is the identity that call uses for the direct backend requests below.
        StubBackend.User me = signIn("9000000901");
        // Activated before: ₹75 a day, debited from another bank.
        JsonObject setUp = new JsonObject();
        setUp.addProperty("change_investment_type", "sms_off");
        setUp.addProperty("daily_deduction_amount", "75");
        setUp.addProperty("debit_bank", "Other banks");
        setUp.addProperty("change_savings_enabled", true);
        // The config is posted before the screen is built, so its first load already finds it.
        call(me, "POST", "v2/change_investment_config", setUp);

        // setup() runs create, start and resume, so the screen has started loading the config.
        ChangeSavingsSettingsActivity settings = Robolectric.buildActivity(ChangeSavingsSettingsActivity.class).setup().get();
        EditText amount = settings.findViewById(R.id.et_amount);
        CompoundButton onOff = settings.findViewById(R.id.switch_change_savings);
        // The posted "75" must appear with the rupee sign as "₹75", and the switch must be on,
        // before anything is tapped.
        waitFor("the daily amount", () -> "₹75".contentEquals(amount.getText()) && onOff.isChecked());

        tap(onOff);
        tap(settings.findViewById(R.id.txv_save_change));
        waitFor("the saved message", () -> "Your change savings settings are saved.".equals(ShadowToast.getTextOfLatestToast()));
        // The saved config is read straight from the backend to check what the screen sent.
        JsonObject config = call(me, "GET", "v2/change_investment_config", null);
        // Turning off shows up as "status" false, while the daily amount stays at 75 and is not
        // cleared.
        assertFalse(config.get("status").getAsBoolean());
        assertEquals(75, config.get("daily_deduction_amount").getAsInt());
    }
    @Test
    public void turnsSmsSavingsOffWithNoDailyAmountSet() throws Exception {
        // Activated before with SMS savings, so no daily amount was ever set.
        signInWithSmsSavings("9000000902");

        ChangeSavingsSettingsActivity settings = Robolectric.buildActivity(ChangeSavingsSettingsActivity.class).setup().get();
        // This is the SMS-savings switch, which is separate from the main on/off switch used in
        // the first test.
        CompoundButton smsSavings = settings.findViewById(R.id.switch_savings_type);
        waitFor("SMS savings on", smsSavings::isChecked);

        smsSavings.setPressed(true); // a finger on it, as a real tap
        tap(smsSavings);
        // With no amount to save, saving is held back until one is typed.
        assertFalse(settings.findViewById(R.id.txv_save_change).isEnabled());
    }

    @Test
    public void closesTheInboxAfterReadingItForSmsSavings() throws Exception {
        signInWithSmsSavings("9000000904");
        // Registers Inbox under the "sms" authority, so the screen's SMS query reaches it.
        Robolectric.setupContentProvider(Inbox.class, "sms");

        Robolectric.buildActivity(ChangeSavingsSettingsActivity.class).setup();
        // The wait passes only once a query has run and the screen has closed the cursor it was
        // given.
        waitFor("the inbox read", () -> Inbox.read != null && Inbox.read.isClosed());
    }

    /** A person signed in whose change savings were activated with SMS savings, debited from another bank. */
    private static void signInWithSmsSavings(String mobile) throws Exception {
        // Only "multiplier" is set here, with no "daily_deduction_amount", which is the "no daily
        // amount" case the tests rely on.
        StubBackend.User me = signIn(mobile);
        JsonObject setUp = new JsonObject();
        setUp.addProperty("change_investment_type", "sms_on");
        setUp.addProperty("multiplier", "1");
        setUp.addProperty("debit_bank", "Other banks");
        setUp.addProperty("change_savings_enabled", true);
        call(me, "POST", "v2/change_investment_config", setUp);
    }

    /** The phone's inbox with one message of today; it keeps the rows it handed out. */
    public static final class Inbox extends PhoneHost.ReadOnlyProvider {
        /**
         * Static so the test can see the cursor the screen received; each query replaces it with a
         * new one.
         */
        static MatrixCursor read;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Same columns as the other tests' inbox: _id, address, body and date.
            read = new MatrixCursor(new String[]{"_id", "address", "body", "date"});
            // The date is the current time, so the one message counts as today's.
            read.addRow(new Object[]{1, "VM-FRIEND", "See you at six", System.currentTimeMillis()});
            return read;
        }
    }

    @Test
    public void assetAllocationSheetKeepsItsPortfolioWhenTheScreenIsMadeAgain() throws Exception {
        StubBackend.User me = signIn("9000000903");
        JsonObject setUp = new JsonObject();
        setUp.addProperty("change_investment_type", "sms_off");
        setUp.addProperty("daily_deduction_amount", "75");
        setUp.addProperty("debit_bank", "Other banks");
        // The portfolio id "p3" is what the recreated sheet must send again.
        setUp.addProperty("portfolio_id", "p3");
        setUp.addProperty("change_savings_enabled", true);
        call(me, "POST", "v2/change_investment_config", setUp);

        ActivityController<ChangeSavingsSettingsActivity> controller = Robolectric.buildActivity(ChangeSavingsSettingsActivity.class).setup();
        EditText amount = controller.get().findViewById(R.id.et_amount);
        waitFor("the daily amount", () -> "₹75".contentEquals(amount.getText()));
        // The test expects this tap to open the asset allocation sheet, and the sheet's request
        // for portfolio details raises the count to 1.
        tap(controller.get().findViewById(R.id.ivAssetAllocation));
        waitFor("the portfolio's details asked for", () -> portfolioDetailsAsked(me) == 1);

        // the phone is turned: the screen and its sheet are made again, and the sheet asks again
        controller.recreate();
        // recreate() destroys and rebuilds the activity with its saved state, so the restored
        // sheet asks again and the count becomes 2.
        waitFor("the portfolio's details asked for again", () -> portfolioDetailsAsked(me) == 2);
        JsonObject sent = lastPortfolioDetails(me).body.getAsJsonObject();
        // A missing "portfolio_id" is compared as null, so the assertion fails with a message
        // instead of throwing.
        assertEquals("p3", sent.has("portfolio_id") ? sent.get("portfolio_id").getAsString() : null);
        // Closes the recreated activity, since this test does not use a teardown field.
        controller.pause().stop().destroy();
    }

    /**
     * Counts only this person's requests to the portfolio-details path, because the shared backend
     * also holds requests from other tests. The method declares no checked exception, so it can be
     * called inside the waitFor conditions.
     */
    private static long portfolioDetailsAsked(StubBackend.User me) {
        try {
            return PhoneHost.backend().received().stream()
                    .filter(r -> r.path.equals("v1/get/portfolio-details/") && me.accessToken.equals(r.token)).count();
        } catch (Exception e) {
            // Any failure to read the backend is rethrown as an AssertionError and fails the test.
            throw new AssertionError(e);
        }
    }

    /**
     * reduce((a, b) -> b) keeps the last matching request, and get() throws NoSuchElementException
     * when none was received.
     */
    private static StubBackend.Received lastPortfolioDetails(StubBackend.User me) throws Exception {
        return PhoneHost.backend().received().stream()
                .filter(r -> r.path.equals("v1/get/portfolio-details/") && me.accessToken.equals(r.token)).reduce((a, b) -> b).get();
    }
}
