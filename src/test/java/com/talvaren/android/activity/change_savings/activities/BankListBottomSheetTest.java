/*
 * Drives the screen shown once a bank account is verified through linking a second bank for
 * auto-debit. The activity is built with the extras that screen sends; a tap on the link option
 * opens the bank list sheet, the second row of other banks is picked, and the details sheet that
 * opens inside the bank sheet is confirmed. The test then checks that the next screen started is
 * the e-mandate and that the "from" extra reached it unchanged. The controller is kept in a field
 * so the teardown can close the activity after each test.
 */
package com.talvaren.android.activity.change_savings.activities;

import static com.talvaren.android.activity.minimodule.Phone.nextScreen;
import static com.talvaren.android.activity.minimodule.Phone.signIn;
import static com.talvaren.android.activity.minimodule.Phone.tap;
import static com.talvaren.android.activity.minimodule.Phone.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/** After a bank account is added, the person links another bank for auto-debit: picks it, authorises it, on to the e-mandate. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BankListBottomSheetTest {
    /**
     * Set by the test and read by closeScreen, which tears the activity down after each test.
     */
    private ActivityController<ChangeSavingsAcivatedActivity> added;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Called once for the class, before any test, so every test shares the same stub backend.
        PhoneHost.backend();
    }

    @After
    public void closeScreen() {
        // Runs the rest of the lifecycle in order (pause, stop, destroy), so no activity stays
        // alive into the next test.
        added.pause().stop().destroy();
    }

    /**
     * Returns the first fragment of the given type among the manager's own fragments, or null when
     * there is none. Nested fragments are not searched, so the caller passes the manager that owns
     * the sheet.
     */
    private static <T extends Fragment> T sheet(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void thePickedBankGoesOnToTheEMandate() throws Exception {
        // Signs in a fresh number, so this person's backend state is not shared with other tests.
        signIn("9120000701");
        // as the home does when the app starts (the screen's animation takes the SDK's context)
        com.facebook.FacebookSdk.sdkInitialize(ApplicationData.instance);
        // as the OTP screen opens it once a bank account is verified
        added = Robolectric.buildActivity(ChangeSavingsAcivatedActivity.class, new Intent(ApplicationData.instance, ChangeSavingsAcivatedActivity.class)
                .putExtra("value", "addbank").putExtra("button", "continue").putExtra("from", "smspermission")
                .putExtra("failure", "or Link Another Account").putExtra("icon1", R.drawable.ic_bank_added_icon)
                .putExtra("header", "Union Bank account added Successfully")).setup();
        // The test expects this tap to add a BankListBottomSheet to the activity's fragment
        // manager.
        tap(added.get().findViewById(R.id.link_another_account));
        BankListBottomSheet banks = sheet(added.get().getSupportFragmentManager(), BankListBottomSheet.class);
        // With the looper paused, the sheet's view may not exist yet when the tap returns, so the
        // test waits for it before reading any child view.
        waitFor("the banks", () -> banks.getView() != null);
        RecyclerView others = banks.getView().findViewById(R.id.rest_banks_list_recyclerview);
        // Position 1 is the second row of the other-banks list; the details sheet below must then
        // show "Yes Bank". findViewHolderForAdapterPosition returns null for a row that has not
        // been laid out.
        tap(others.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name_tv));
        tap(banks.getView().findViewById(R.id.select_and_next));

        // The details sheet belongs to the bank sheet's child fragment manager, not to the
        // activity's.
        AddBankDetailsBottomSheet details = sheet(banks.getChildFragmentManager(), AddBankDetailsBottomSheet.class);
        waitFor("the bank's details", () -> details.getView() != null);
        assertEquals("Yes Bank", ((TextView) details.getView().findViewById(R.id.bankname_tv)).getText().toString());
        // The account-details checkbox is ticked before Next is tapped.
        tap(details.getView().findViewById(R.id.accountdetailscheckbox));
        tap(details.getView().findViewById(R.id.select_next));
        // Reads the intent the activity started last, which must name the e-mandate screen.
        Intent mandate = nextScreen(added.get());
        assertEquals(EMandateActivity.class.getName(), mandate.getComponent().getClassName());
        assertEquals("smspermission", mandate.getStringExtra("from"));
    }
}
