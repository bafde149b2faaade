/*
 * Drives the distributor-link sheet three ways: opened with a known code and confirmed, opened
 * with an unknown code, and opened by the home from a push-style intent and declined. Each test
 * waits on views filled from stub backend answers. It then checks what the backend received
 * through lastReceived, the toast shown, or the screen started next.
 */
package com.talvaren.android.activity.minimodule.add_on_services;

import static com.talvaren.android.activity.minimodule.Phone.lastReceived;
import static com.talvaren.android.activity.minimodule.Phone.nextScreen;
import static com.talvaren.android.activity.minimodule.Phone.signIn;
import static com.talvaren.android.activity.minimodule.Phone.tap;
import static com.talvaren.android.activity.minimodule.Phone.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** A distributor's link asks the person to confirm; confirming links them and shows the distributor's details. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConfirmLinkDistributorBottomSheetTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        PhoneHost.backend();
    }

    @Test
    public void confirmingALinkLinksTheDistributor() throws Exception {
        signIn("9000000601");
        // As the home screen opens it for a link carrying the distributor's code.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConfirmLinkDistributorBottomSheet sheet = new ConfirmLinkDistributorBottomSheet("deepLink", "AGT2001");
        sheet.show(home.getSupportFragmentManager(), "");
        waitFor("the agent's name", () -> sheet.getView() != null
                && "Ravi Menon".contentEquals(((TextView) sheet.getView().findViewById(R.id.tvAgentName)).getText()));
        tap(sheet.getView().findViewById(R.id.txvConfirm));

        // Tapping confirm must both post the code to the mapping endpoint and start a screen. Once
        // nextScreen sees the start, the last recorded POST there must carry AGT2001.
        Intent next = nextScreen(home);
        assertEquals("AGT2001", lastReceived("POST", "v1/customer_map_distributor/").body.getAsJsonObject().get("code").getAsString());
        // The started intent builds the details screen, which then fills in the linked
        // distributor's name by itself.
        DistributorDetailsActivity details = Robolectric.buildActivity(DistributorDetailsActivity.class, next).setup().get();
        TextView name = details.findViewById(R.id.tv_distributor_name);
        waitFor("the linked distributor", () -> "Northwind Wealth Advisors".contentEquals(name.getText()));
        assertEquals(View.VISIBLE, details.findViewById(R.id.constraint_layout_linking).getVisibility());
    }

    @Test
    public void anUnknownCodeHidesTheButtons() throws Exception {
        signIn("9000000602");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // For a code the backend does not know, no screen is expected: the confirm button must be
        // hidden and a toast must name the code.
        ConfirmLinkDistributorBottomSheet sheet = new ConfirmLinkDistributorBottomSheet("deepLink", "NOPE42");
        sheet.show(home.getSupportFragmentManager(), "");
        waitFor("the sheet", () -> sheet.getView() != null);
        View confirm = sheet.getView().findViewById(R.id.txvConfirm);
        waitFor("the confirm button to go", () -> confirm.getVisibility() == View.GONE);
        assertEquals("No distributor has the code NOPE42.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDistributorsPushedLinkCanBeDeclined() throws Exception {
        signIn("9121000201");
        // The home as the push message "distributor_mapping" opens it (the launcher and the passcode hand its extras on)
        Intent pushed = new Intent(ApplicationData.instance, CommonOnBoardingActivity.class)
                .putExtra("from_notification", true).putExtra("distributorCode", "DST1001").putExtra("type", "distributor_mapping");
        // The home is built with the push extras directly and must show the sheet itself, so the
        // test has no reference to it and searches the fragments.
        ActivityController<CommonOnBoardingActivity> home = Robolectric.buildActivity(CommonOnBoardingActivity.class, pushed).setup();
        try {
            ConfirmLinkDistributorBottomSheet[] sheet = new ConfirmLinkDistributorBottomSheet[1];
            // The one-element array carries the sheet found inside the lambda out to the test. The
            // wait also requires the decline button to be visible before tapping it.
            waitFor("the distributor's sheet", () -> (sheet[0] = (ConfirmLinkDistributorBottomSheet) home.get().getSupportFragmentManager()
                    .getFragments().stream().filter(f -> f instanceof ConfirmLinkDistributorBottomSheet).findFirst().orElse(null)) != null
                    && sheet[0].getView() != null && sheet[0].getView().findViewById(R.id.txvDecline).getVisibility() == View.VISIBLE);
            tap(sheet[0].getView().findViewById(R.id.txvDecline));
            // The toast marks that the decline answer arrived. Only then is the recorded POST
            // checked for the pushed code, and the sheet must then remove itself.
            waitFor("the answer", () -> "You declined Northwind Wealth Advisors.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            assertEquals("DST1001", lastReceived("POST", "v1/decline_map_distributor/").body.getAsJsonObject().get("code").getAsString());
            waitFor("the sheet to close", () -> !sheet[0].isAdded());
        } finally {
            // Destroying the home in finally keeps it from running on into later tests even when
            // an assertion fails.
            home.pause().stop().destroy();
        }
    }
}
