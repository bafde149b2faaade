/*
 * Tests recent tickets: a ticket is raised through the support API, the list loads it, and tapping
 * its card opens the ticket details, which is built from the started intent.
 */
package com.talvaren.android.activity.minimodule.support;

import static com.talvaren.android.activity.minimodule.Phone.nextScreen;
import static com.talvaren.android.activity.minimodule.Phone.signIn;
import static com.talvaren.android.activity.minimodule.Phone.tap;
import static com.talvaren.android.activity.minimodule.Phone.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.Phone;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** A ticket the person raised is in their recent tickets, and tapping it shows its details. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RecentTicketActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        PhoneHost.backend();
    }

    @Test
    public void listsTheRaisedTicketAndOpensIt() throws Exception {
        StubBackend.User me = signIn("9000000501");
        // Raised earlier from the support screen.
        String number = Phone.call(me, "POST", "v1/support-issues/?subject=Deposit%20pending&description=My%20deposit%20has%20not%20arrived&issue_type_id=2", null)
                .get("id").getAsString();

        RecentTicketActivity recent = Robolectric.buildActivity(RecentTicketActivity.class).setup().get();
        RecyclerView list = recent.findViewById(R.id.rvRecentTickets);
        // The list is expected to hold only the one ticket raised above.
        waitFor("the ticket", () -> list.getAdapter().getItemCount() == 1);
        // An unattached RecyclerView has no size until it is measured and laid out, so no rows are
        // bound and getChildAt(0) would have nothing. A 1080 by 1920 layout gives the row room.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Deposit pending", ((TextView) list.getChildAt(0).findViewById(R.id.ticket_tv)).getText().toString());
        tap(list.getChildAt(0).findViewById(R.id.cardMain));

        Intent next = nextScreen(recent);
        TicketDetailsActivity details = Robolectric.buildActivity(TicketDetailsActivity.class, next).setup().get();
        // A ticket that has just been raised shows the status Open.
        assertEquals("Open", ((TextView) details.findViewById(R.id.statusLableValue)).getText().toString());
        assertEquals("My deposit has not arrived", ((TextView) details.findViewById(R.id.descriptionLableValue)).getText().toString());
        // The displayed number may carry text before the id, so only its ending is matched to the
        // id the API returned.
        assertEquals(true, ((TextView) details.findViewById(R.id.txvTicketNumber)).getText().toString().endsWith(number));
    }
}
