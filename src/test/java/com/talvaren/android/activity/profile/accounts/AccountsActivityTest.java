package com.talvaren.android.activity.profile.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.profile.MainMenuActivity2;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** Accounts from the profile menu: the US trading tab lists the user's US brokerage account. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountsActivityTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void usTabListsTheBrokerageAccount() throws Exception {
        HomeSession.signIn(backend.addUser("9876500101"));
        MainMenuActivity2 menu = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup().get();
        HomeSession.settle(2);
        HomeSession.tap((View) HomeSession.text(menu.findViewById(R.id.rvMenu), menu.getString(R.string.home_menu_accounts)).getParent());
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(AccountsActivity.class.getName(), next.getComponent().getClassName());

        AccountsActivity accounts = Robolectric.buildActivity(AccountsActivity.class, next).setup().get();
        HomeSession.settle(5);
        HomeSession.tap(accounts.findViewById(R.id.rbDriveWealth));
        HomeSession.waitFor("the US accounts", () -> accounts.getSupportFragmentManager().findFragmentById(R.id.containerLayout) instanceof DriveWealthAccountsFragment
                && ((RecyclerView) accounts.getSupportFragmentManager().findFragmentById(R.id.containerLayout).getView().findViewById(R.id.rv_accounts)).getAdapter() != null);

        Fragment shown = accounts.getSupportFragmentManager().findFragmentById(R.id.containerLayout);
        assertTrue(shown instanceof DriveWealthAccountsFragment);
        assertEquals(View.VISIBLE, accounts.findViewById(R.id.cvDirveWealth).getVisibility());
        RecyclerView list = shown.getView().findViewById(R.id.rv_accounts);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue("the cash account's number is shown", shownNumber(list).contains("TLVR"));
    }

    private static String shownNumber(RecyclerView list) {
        return String.valueOf(((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txnAcc)).getText());
    }
}
