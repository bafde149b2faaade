package com.talvaren.android.activity.profile.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The bell on the home lists the user's messages by category; opening a category shows them and marks them read. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AllMessagesBottomSheetTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void bellListsCategoriesAndOpeningOneReadsIt() throws Exception {
        StubBackend.User user = backend.addUser("9876500041");
        backend.notifyUser(user, "Orders", "Your order for 2 AAPL was placed.");
        backend.notifyUser(user, "Orders", "Your order for 2 AAPL was executed.");
        backend.notifyUser(user, "Account", "Your e-mail was verified.");
        HomeSession.signIn(user);
        CommonOnBoardingActivity home = Robolectric.buildActivity(CommonOnBoardingActivity.class,
                new Intent(ApplicationData.instance, CommonOnBoardingActivity.class)).setup().get();
        HomeSession.settle(5);

        HomeSession.tap(home.findViewById(R.id.bell_card));
        HomeSession.settle(5);
        Fragment sheet = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AllMessagesBottomSheet).findFirst().orElse(null);
        assertNotNull("the notifications sheet opened", sheet);
        RecyclerView rows = sheet.getView().findViewById(R.id.rvMessages);
        assertEquals(2, rows.getAdapter().getItemCount());
        View orders = HomeSession.text(rows, "Orders");
        assertNotNull(orders);
        View row = (View) orders.getParent().getParent().getParent();
        assertEquals("2", ((TextView) row.findViewById(R.id.tvCount)).getText().toString());
        assertEquals("Your order for 2 AAPL was executed.", ((TextView) row.findViewById(R.id.tvLastMessage)).getText().toString());

        HomeSession.tap(row);
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && !NotificationDetailsActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull("the category opened", next);
        NotificationDetailsActivity details = Robolectric.buildActivity(NotificationDetailsActivity.class, next).setup().get();
        HomeSession.settle(5);
        RecyclerView messages = details.findViewById(R.id.rvMessages);
        assertEquals(2, messages.getAdapter().getItemCount());
        assertNotNull(HomeSession.text(messages, "Your order for 2 AAPL was placed."));
        assertTrue("opening the category marked it read", backend.received().stream().anyMatch(r ->
                r.method.equals("POST") && r.path.equals("v1/user_notification/") && user.accessToken.equals(r.token)
                        && r.body.getAsJsonObject().getAsJsonArray("category").get(0).getAsString().equals("Orders")));
    }
}
