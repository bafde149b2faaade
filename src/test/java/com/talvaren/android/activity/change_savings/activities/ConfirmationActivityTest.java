/*
 * Tests switching change savings to round-ups from the review screen, which reads the phone's SMS
 * inbox. The inbox helper registers a provider for the "sms" authority that returns the given
 * messages, newest first. switchToRoundUps opens the review screen, turns on the savings-type
 * switch, opens the confirmation screen it starts and taps Yes. Two outcomes are checked: with
 * bank and card messages present, their payment sources are posted to the backend; with none, the
 * person is sent to link accounts by hand.
 */
package com.talvaren.android.activity.change_savings.activities;

import static com.talvaren.android.activity.minimodule.Phone.call;
import static com.talvaren.android.activity.minimodule.Phone.lastReceived;
import static com.talvaren.android.activity.minimodule.Phone.nextScreen;
import static com.talvaren.android.activity.minimodule.Phone.signIn;
import static com.talvaren.android.activity.minimodule.Phone.tap;
import static com.talvaren.android.activity.minimodule.Phone.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.Phone;
import com.talvaren.android.activity.change_savings.activities.daily_goal.ReviewChangeInvestmentActivity;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowContentResolver;

import stubs.backend.StubBackend;

/**
 * Switching change savings to round-ups from the review asks to read the phone's SMS: the bank and card messages
 * found become the person's payment sources; with none, the person links them by hand.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConfirmationActivityTest {
    /**
     * Per-test rule whose open method builds the screens used in each test.
     */
    @Rule
    public final Phone.Screens screens = new Phone.Screens();

    @BeforeClass
    public static void startBackend() throws Exception {
        PhoneHost.backend();
    }

    /** The phone's SMS inbox, newest first, as the system's SMS provider answers it. */
    private static void inbox(String[]... messages) {
        // Every query builds a fresh cursor from the captured messages, so repeated reads get the
        // same rows.
        ContentProvider sms = new PhoneHost.ReadOnlyProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "address", "body", "date"});
                long now = System.currentTimeMillis();
                for (int i = 0; i < messages.length; i++) {
                    // Ids start at 1, and each row is one hour (3,600,000 ms) older than the one
                    // before: with three messages, row 0 is dated now and row 2 two hours earlier.
                    // Every value is stored as a string.
                    cursor.addRow(new Object[]{String.valueOf(i + 1), messages[i][0], messages[i][1], String.valueOf(now - i * 3_600_000L)});
                }
                return cursor;
            }
        };
        // Registered under the "sms" authority, so the activity's SMS query reaches this provider.
        ShadowContentResolver.registerProviderInternal("sms", sms);
    }

    /** The review of a daily saving, as the debit-bank screen opens it, switched to round-ups; the confirmation's yes. */
    private ConfirmationActivity switchToRoundUps() throws Exception {
        // The extras match what the debit-bank screen sends: a daily goal of 50 from "Yes Bank",
        // no SMS permission yet, and an empty config id.
        ReviewChangeInvestmentActivity review = screens.open(ReviewChangeInvestmentActivity.class,
                new Intent(ApplicationData.instance, ReviewChangeInvestmentActivity.class).putExtra("from", "nosmspermission")
                        .putExtra("debit_bank", "Yes Bank").putExtra("daily_goal", "50").putExtra("change_config_id", ""));
        // Turning the savings type to round-ups is expected to start ConfirmationActivity, which
        // nextScreen reads back.
        tap(review.findViewById(R.id.switch_savings_type));
        ConfirmationActivity confirm = screens.open(ConfirmationActivity.class, nextScreen(review));
        // The first child of the content frame is the layout root. Only its direct children are
        // searched for the Yes button.
        ViewGroup root = (ViewGroup) ((ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0);
        Button yes = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            // If several buttons match, the last one wins. If none match, yes stays null and that
            // null is passed to tap.
            if (child instanceof Button && confirm.getString(R.string.button_text_yes).contentEquals(((Button) child).getText())) {
                yes = (Button) child;
            }
        }
        tap(yes);
        return confirm;
    }

    @Test
    public void theCardsAndAccountsInTheSmsBecomePaymentSources() throws Exception {
        StubBackend.User me = signIn("9120000501");
        inbox(new String[]{"VM-CITIBK", "Rs. 360.00 spent on card 1738 on 30-DEC-21 at MSEB MUMBAI CP. Limit available=Rs. 128,725.90."},
                new String[]{"AD-HDFCBK", "INR 7644.00 debited to HDFC Bank A/C No XXXXXXXXXX2865 towards HDFCLTD / 657215339"},
                new String[]{"JM-FRIEND", "See you at dinner tonight"});
        ConfirmationActivity confirm = switchToRoundUps();
        // The test waits until the confirmation screen is finishing and takes this as the point
        // where the sources have been posted.
        waitFor("the sources sent", confirm::isFinishing);

        JsonObject sent = lastReceived("POST", "v1/bank_source").body.getAsJsonObject();
        // The count covers all three messages read, including the personal one.
        assertEquals(3, sent.get("total_sms_read").getAsInt());
        JsonArray sources = call(me, "GET", "v1/bank_source", null).getAsJsonArray("bank_source_data");
        // Only two sources come back, because the personal message yields none. The card comes
        // before the bank, as in the inbox order.
        assertEquals(2, sources.size());
        assertEquals("card", sources.get(0).getAsJsonObject().get("payment_source_type").getAsString());
        assertEquals("bank", sources.get(1).getAsJsonObject().get("payment_source_type").getAsString());
    }

    @Test
    public void withNoBankMessagesThePersonLinksThemByHand() throws Exception {
        signIn("9120000502");
        // The inbox holds only a personal message, so no payment source can be found.
        inbox(new String[]{"JM-FRIEND", "See you at dinner tonight"});
        ConfirmationActivity confirm = switchToRoundUps();
        Intent manual = nextScreen(confirm);
        // With no source found, the next screen is the manual linking screen, opened in "manually"
        // mode.
        assertEquals(LinkCardWalletManuallyAccountActivity.class.getName(), manual.getComponent().getClassName());
        assertEquals("manually", manual.getStringExtra("link_card_acc_wallet"));
    }
}
