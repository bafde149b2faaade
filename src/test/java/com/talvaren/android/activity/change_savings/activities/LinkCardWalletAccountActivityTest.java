/*
 * Tests the payment-sources screen when a bank account is typed in through its add sheet.
 * openSources builds the screen with the extras the manual-linking screen sends, and typeAccount
 * fills the add sheet and submits it. The tests check that a matching account is posted and
 * listed, that mismatched numbers only show a toast and send nothing, and that a listed account is
 * deleted after a confirmation screen returns its result. findText searches the view tree for a
 * view by its text.
 */
package com.talvaren.android.activity.change_savings.activities;

import static com.talvaren.android.activity.minimodule.Phone.lastReceived;
import static com.talvaren.android.activity.minimodule.Phone.nextScreen;
import static com.talvaren.android.activity.minimodule.Phone.signIn;
import static com.talvaren.android.activity.minimodule.Phone.tap;
import static com.talvaren.android.activity.minimodule.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.Phone;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** A bank account typed in on the payment-sources screen is linked and listed; mismatched numbers show the code's message. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LinkCardWalletAccountActivityTest {
    /**
     * Per-test rule that builds the confirmation screen opened during the delete test.
     */
    @Rule
    public final Phone.Screens screens = new Phone.Screens();

    @BeforeClass
    public static void startBackend() throws Exception {
        PhoneHost.backend();
    }

    /**
     * The empty "link_card_acc_wallet" and "change_config_id" extras are what the manual-linking
     * screen passes for round-up savings.
     */
    private LinkCardWalletAccountActivity openSources() {
        // As the manual-linking screen starts it for round-up savings.
        Intent intent = new Intent(ApplicationData.instance, LinkCardWalletAccountActivity.class)
                .putExtra("from", "smspermission").putExtra("link_card_acc_wallet", "").putExtra("change_config_id", "");
        return screens.open(LinkCardWalletAccountActivity.class, intent);
    }

    private static View typeAccount(LinkCardWalletAccountActivity sources, String number, String again) {
        tap(sources.findViewById(R.id.txv_add_bank_accounts));
        // The add sheet is looked up in the activity's own fragment manager. orElseThrow fails the
        // test with NoSuchElementException if the tap did not add one.
        View sheet = sources.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AddBankSourceBottomSheet).findFirst().orElseThrow().getView();
        ((EditText) sheet.findViewById(R.id.edt_bank_name)).setText("State Bank");
        ((EditText) sheet.findViewById(R.id.ed_account_number)).setText(number);
        ((EditText) sheet.findViewById(R.id.ed_re_account_number)).setText(again);
        // The number and its repeat are checked on this tap; mismatched values stop before any
        // request is sent.
        tap(sheet.findViewById(R.id.select_next));
        return sheet;
    }

    @Test
    public void linksATypedBankAccount() throws Exception {
        // Each test signs in its own number, so its linked accounts do not mix with those of other
        // tests.
        signIn("9000001201");
        LinkCardWalletAccountActivity sources = openSources();
        RecyclerView banks = sources.findViewById(R.id.rv_bank_accounts);
        typeAccount(sources, "123456789012", "123456789012");

        // The adapter may be set only after the backend replies, so both its presence and its
        // count of one are waited for.
        waitFor("the linked account", () -> banks.getAdapter() != null && banks.getAdapter().getItemCount() == 1);
        // Reads the first entry of "bank_source_data" from the last POST to the sources endpoint.
        JsonObject sent = lastReceived("POST", "v1/bank_source").body.getAsJsonObject().getAsJsonArray("bank_source_data").get(0).getAsJsonObject();
        assertEquals("bank account", sent.get("payment_source_type").getAsString());
        // The row shows the bank name and number joined with no separator: "State Bank" +
        // "123456789012".
        assertEquals("State Bank123456789012", ((TextView) banks.getChildAt(0).findViewById(R.id.wallets_name)).getText().toString());
    }

    @Test
    public void mismatchedNumbersAreNotSent() throws Exception {
        signIn("9000001202");
        LinkCardWalletAccountActivity sources = openSources();
        // Records how many requests exist now, so only the ones sent after the sheet is submitted
        // are checked.
        int before = PhoneHost.backend().received().size();
        typeAccount(sources, "123456789012", "123456789013");
        assertEquals("Account number and Re entered account number should be same", ShadowToast.getTextOfLatestToast());
        // skip(before) relies on received() keeping requests in arrival order. No POST to
        // v1/bank_source may follow the mismatch.
        assertEquals(0, PhoneHost.backend().received().stream().skip(before).filter(r -> r.path.equals("v1/bank_source") && r.method.equals("POST")).count());
    }

    /** A linked account is deleted from the section's menu, once the person confirms it. */
    @Test
    public void aLinkedAccountIsDeletedOnceConfirmed() throws Exception {
        signIn("9120000801");
        LinkCardWalletAccountActivity sources = openSources();
        RecyclerView banks = sources.findViewById(R.id.rv_bank_accounts);
        typeAccount(sources, "123456789012", "123456789012");
        waitFor("the linked account", () -> banks.getAdapter() != null && banks.getAdapter().getItemCount() == 1);

        // The test expects this tap to open a FilterBottomSheet menu for the bank accounts
        // section.
        tap(sources.findViewById(R.id.ivBankEdit));
        View menu = sources.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FilterBottomSheet).findFirst().orElseThrow().getView();
        RecyclerView options = menu.findViewById(R.id.rvOptions);
        // The first menu option is tapped, which the test expects to show a delete control on each
        // row.
        tap(options.getChildAt(0).findViewById(R.id.linear_main_more_info));
        tap(banks.getChildAt(0).findViewById(R.id.tvDelete));

        // Tapping delete is expected to start ConfirmationActivity, and its intent carries the
        // account "id" used below.
        Intent asked = nextScreen(sources);
        ConfirmationActivity confirm = screens.open(ConfirmationActivity.class, asked);
        tap(findText(confirm.findViewById(android.R.id.content), confirm.getString(R.string.button_text_yes)));
        // Yes finishes the confirmation screen, setting the result that is passed back next.
        assertTrue(confirm.isFinishing());
        // Robolectric does not deliver results between activities built separately, so the
        // confirmation's result code and intent are handed to the sources screen by hand.
        shadowOf(sources).receiveResult(asked, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());

        waitFor("the account gone", () -> banks.getAdapter().getItemCount() == 0);
        // Deletion is a GET whose path ends with the id from the confirmation intent.
        assertTrue(lastReceived("GET", "v1/delete_bank_source/" + asked.getStringExtra("id")) != null);
    }

    /** The view on the screen that shows this text. */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof check sits in the loop condition, so a view that is not a ViewGroup ends
        // the search with no children visited.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
