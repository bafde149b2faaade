/*
 * Tests RGRepaymentActivity, reached by tapping the grant card on the home dashboard. The grant's
 * data comes from the backend.grants system property, which pairs a user's number with an amount.
 * Each test sets that property right after adding its user and clears it in a finally block, so it
 * never carries into another test. The tests walk from the grant list to the grant's details, then
 * to the repay page with its copyable id and back. They also open the view-all sheet of scheduled
 * repayments, and check that the repay page survives recreate.
 */
package com.talvaren.android.activity.rg_repayment;

import static com.talvaren.android.activity.goal.Phone.home;
import static com.talvaren.android.activity.goal.Phone.next;
import static com.talvaren.android.activity.goal.Phone.settle;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.tapText;
import static com.talvaren.android.activity.goal.Phone.text;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static com.talvaren.android.activity.goal.Phone.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.talvaren.android.PhoneHost;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** Repaying a grant, from the home dashboard's grant card. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RGRepaymentActivityTest {
    /**
     * Shared by every test in the class and set once in startBackend.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void theGrantItsRepaymentsAndWhereToTransferThem() {
        StubBackend.User user = backend.addUser("9100620001");
        // the backend's record of the grants given, as a run sets it
        System.setProperty("backend.grants", "9100620001:60000");
        // Clearing in finally removes the property even when an assertion fails.
        try {
            RGRepaymentActivity grants = grantsFromTheHome(user);
            View root = grants.getWindow().getDecorView();
            // withText searches the whole decor view for a view with exactly this text and returns
            // null when none has it.
            assertNotNull(withText(root, "₹60,000"));
            // Nothing has been repaid yet, so the grant shows 0% paid.
            assertNotNull(withText(root, "0% paid"));

            tapText(grants, "Investment grant");
            waitFor("its repayments", () -> withText(root, "₹60,000 remaining") != null);
            // The details show the monthly repayment next to the remaining amount.
            assertEquals("₹5,000", text(grants, "txvMonthlyRepaymentValue"));

            tapText(grants, "Repay");
            // The repay page's account number is awaited, since it appears only after the tap is
            // handled.
            waitFor("the account to repay into", () -> withText(root, "PTNR0000123") != null);
            assertEquals("rg.rg0001@ptnr", text(grants, "txv_label_upi_id_value"));
            // The UPI value's parent is the repay page, so the back and copy lookups below stay
            // inside that page.
            View page = (View) view(grants, "txv_label_upi_id_value").getParent();
            // A non-null drawable shows that the icon's image was actually set, not just the view
            // laid out.
            assertNotNull("the back arrow shows", ((ImageView) view(page, "back")).getDrawable());
            ImageView copy = view(page, "img_copy_clip_board_upi");
            assertNotNull("the copy icon shows", copy.getDrawable());
            // Copying puts the UPI id itself on the clipboard, not the account number.
            tap(copy);
            ClipboardManager clipboard = (ClipboardManager) grants.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("rg.rg0001@ptnr", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            tapText(grants, "Go back");
            // Going back removes the repay page, so its account number no longer shows.
            assertNull("the account to repay into has gone", withText(root, "PTNR0000123"));
            // The details come back in view, not just present in the hierarchy.
            assertTrue("the grant's details show", withText(root, "₹60,000 remaining").isShown());
        } finally {
            System.clearProperty("backend.grants");
        }
    }

    @Test
    public void viewAllListsTheRepaymentsScheduled() {
        StubBackend.User user = backend.addUser("9100620002");
        System.setProperty("backend.grants", "9100620002:60000");
        try {
            RGRepaymentActivity grants = grantsFromTheHome(user);
            View root = grants.getWindow().getDecorView();
            tapText(grants, "Investment grant");
            waitFor("its repayments", () -> withText(root, "₹60,000 remaining") != null);

            tap(view(grants, "txvViewAllTransactions"));
            // View-all opens an RgRepaymentBottomSheet; the date search runs inside that sheet's
            // view only.
            View all = sheet(grants, RgRepaymentBottomSheet.class).getView();
            // the first repayment falls a month after the grant's deferment of 3 months
            String next = LocalDate.now().plusMonths(4).format(DateTimeFormatter.ofPattern("dd MMM, yyyy"));
            // Both the date and the scheduled label must appear in the sheet.
            waitFor("the next repayment, scheduled", () -> withText(all, next) != null && withText(all, "scheduled") != null);
        } finally {
            System.clearProperty("backend.grants");
        }
    }

    @Test
    public void theAccountToRepayIntoStillShowsAfterThePhoneIsTurned() {
        StubBackend.User user = backend.addUser("9100620003");
        System.setProperty("backend.grants", "9100620003:60000");
        try {
            // grantsFromTheHome is not used here, because recreate needs an ActivityController
            // built from the intent the card started.
            signInAs(backend, user);
            View card = view(home(), "constraintRGRepayment");
            waitFor("the grant's card", card::isShown);
            tap(card);
            // The started intent is read from the application and handed to buildActivity, so the
            // same extras reach the new screen.
            ActivityController<RGRepaymentActivity> screen = Robolectric.buildActivity(RGRepaymentActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            waitFor("the grant", () -> withText(screen.get().getWindow().getDecorView(), "Investment grant") != null);
            tapText(screen.get(), "Investment grant");
            waitFor("its repayments", () -> withText(screen.get().getWindow().getDecorView(), "₹60,000 remaining") != null);
            tapText(screen.get(), "Repay");
            waitFor("the account to repay into", () -> withText(screen.get().getWindow().getDecorView(), "PTNR0000123") != null);

            // the phone is turned while the account to repay into shows
            screen.recreate();
            // Lets the rebuilt screen finish its pending work before the check.
            settle();
            // The account reappears without a second tap on Repay, so the repay page's state is
            // restored after recreate.
            waitFor("the account to repay into, again", () -> withText(screen.get().getWindow().getDecorView(), "PTNR0000123") != null);
        } finally {
            System.clearProperty("backend.grants");
        }
    }

    /** Signed in, the home's grant card opens the grants, once they are listed. */
    private static RGRepaymentActivity grantsFromTheHome(StubBackend.User user) {
        signInAs(backend, user);
        View card = view(home(), "constraintRGRepayment");
        waitFor("the grant's card", card::isShown);
        tap(card);
        // Picks up the RGRepaymentActivity that the card tap started.
        RGRepaymentActivity grants = next(RGRepaymentActivity.class);
        // Returns only once the grant row exists, so callers can tap it straight away.
        waitFor("the grant", () -> withText(grants.getWindow().getDecorView(), "Investment grant") != null);
        return grants;
    }
}
