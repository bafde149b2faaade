/*
 * Adds a bank account to withdraw to through the real screen, against the stub backend. fillIn
 * drives the form the same way for every test: sign in, pick the third logo's bank, search for and
 * choose a branch in the picker sheet, type the account number twice and tap add. The tests then
 * check the toast, the screen's result and error fields, and the add-account requests the backend
 * recorded.
 */
package com.talvaren.android.activity.profile.moneyTransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StubBackend;

/** Adding a bank account to withdraw to: the bank, its branch found by search, the account number typed twice. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddBankActivityTest {
    /**
     * The backend is shared across tests, and each test adds a user with its own number.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /** Opens the screen as the withdrawal tab does, picks State Bank of India's Pune branch and types the number twice. */
    private static AddBankActivity fillIn(StubBackend.User user, String number, String again) throws Exception {
        // Each call signs in again and builds a new screen, so fillIn can run repeatedly for one
        // user.
        HomeSession.signIn(user);
        AddBankActivity screen = Robolectric.buildActivity(AddBankActivity.class,
                new Intent(ApplicationData.instance, AddBankActivity.class)).setup().get();
        HomeSession.settle(5);
        RecyclerView logos = screen.findViewById(R.id.rvBankLogo);
        // The bank is picked by its position as the third logo, not by its name, and the assertion
        // below confirms which bank that is.
        HomeSession.tap(logos.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.constraint_layout));
        assertEquals("State Bank of India", ((EditText) screen.findViewById(R.id.ed_select_bank)).getText().toString());

        HomeSession.tap(screen.findViewById(R.id.ed_select_branch));
        HomeSession.settle(2);
        // The branch picker is a bottom sheet added to the screen's own fragment manager.
        FilterBottomSheet2 sheet = (FilterBottomSheet2) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FilterBottomSheet2).findFirst().orElse(null);
        assertNotNull("the branch picker opened", sheet);
        ((EditText) sheet.getView().findViewById(R.id.editTextSearch)).setText("Pune");
        // Typing the search text runs the search, and the wait holds until the matching branch row
        // appears.
        HomeSession.waitFor("the branch search", () -> HomeSession.text(sheet.getView(), "Pune Camp - SBIN0001234") != null);
        View branch = HomeSession.text(sheet.getView(), "Pune Camp - SBIN0001234");
        assertNotNull("the branch search found the branch", branch);
        HomeSession.tap(branch);
        // The picked branch takes effect only once okay is pressed.
        HomeSession.tap(sheet.getView().findViewById(R.id.bt_okay));
        HomeSession.settle(2);
        assertEquals("Pune Camp - SBIN0001234", ((EditText) screen.findViewById(R.id.ed_select_branch)).getText().toString());

        ((EditText) screen.findViewById(R.id.ed_acc_no)).setText(number);
        ((EditText) screen.findViewById(R.id.ed_re_acc_no)).setText(again);
        // Requests sent before the tap are counted out, so the wait sees only this call's request
        // even when the same user was filled in before.
        int sent = backend.received().size();
        HomeSession.tap(screen.findViewById(R.id.txn_add_bank));
        // Mismatched numbers send no request (the second test checks this), so in that case there
        // is nothing to wait for.
        if (number.equals(again)) {
            // Waits until the add request has arrived and the progress overlay is no longer
            // visible.
            HomeSession.waitFor("the backend's answer", () -> backend.received().subList(sent, backend.received().size()).stream()
                    .anyMatch(r -> r.path.equals("v2/add_bank_account/")) && screen.findViewById(R.id.progress_overlay).getVisibility() != View.VISIBLE);
        }
        return screen;
    }

    @Test
    public void bankAccountIsAddedForWithdrawals() throws Exception {
        StubBackend.User user = backend.addUser("9876500051");
        AddBankActivity screen = fillIn(user, "123456789012", "123456789012");

        // On success the screen shows a toast, finishes, and returns RESULT_OK.
        assertEquals("Bank account added successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Takes the body of the first add request carrying this user's token, which holds the
        // account number and the branch's IFSC.
        JsonObject sent = backend.received().stream()
                .filter(r -> r.path.equals("v2/add_bank_account/") && user.accessToken.equals(r.token))
                .findFirst().orElseThrow().body.getAsJsonObject();
        assertEquals("123456789012", sent.get("account_number").getAsString());
        assertEquals("SBIN0001234", sent.getAsJsonObject("branch_details").get("IFSC").getAsString());
    }

    @Test
    public void mistypedOrRepeatedAccountsAreRefused() throws Exception {
        StubBackend.User user = backend.addUser("9876500052");
        AddBankActivity mistyped = fillIn(user, "123456789012", "123456789013");
        // The mismatch error is set on the re-entry field's layout, not on the field itself.
        assertEquals(mistyped.getString(R.string.err_account_number),
                String.valueOf(((TextInputLayout) mistyped.findViewById(R.id.layout_re_acc_no)).getError()));
        assertTrue(backend.received().stream().noneMatch(r -> r.path.equals("v2/add_bank_account/") && user.accessToken.equals(r.token)));

        // The first matching add succeeds. The second, for the same number, is refused and the
        // screen stays open.
        fillIn(user, "123456789012", "123456789012");
        AddBankActivity again = fillIn(user, "123456789012", "123456789012");
        assertEquals("This bank account is already added.", ShadowToast.getTextOfLatestToast());
        assertTrue(!again.isFinishing());
    }

    @Test
    public void anotherBankDropsTheBranchPicked() throws Exception {
        // Mismatched numbers keep the screen open with the branch still filled in, ready for the
        // bank switch.
        AddBankActivity screen = fillIn(backend.addUser("9876500053"), "123456789012", "123456789013");
        RecyclerView logos = screen.findViewById(R.id.rvBankLogo);
        // Choosing the fourth logo's bank clears the branch and disables the add button.
        HomeSession.tap(logos.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.constraint_layout));
        assertEquals("HDFC Bank", ((EditText) screen.findViewById(R.id.ed_select_bank)).getText().toString());
        assertEquals("", ((EditText) screen.findViewById(R.id.ed_select_branch)).getText().toString());
        assertFalse(screen.findViewById(R.id.txn_add_bank).isEnabled());
    }
}
