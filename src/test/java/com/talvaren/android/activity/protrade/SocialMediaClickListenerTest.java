/*
 * Drives the trades tab's social card through Facebook linking in Robolectric's paused-looper
 * mode, where queued work runs only when a helper idles the main looper. Each test signs a user in
 * against the shared backend from TradingTest and taps the card's Facebook button. It then catches
 * the login activity the SDK starts for a result, answers it through FacebookSignIn, and checks
 * the screen and the last request the backend recorded for that user. The before and after methods
 * bracket each test: they park the SDK's executor and later restore it, and sign out of both
 * sign-in layers.
 */
package com.talvaren.android.activity.protrade;

import static com.talvaren.android.activity.goal.Phone.signIn;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.withText;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.Executor;

import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;
import stubs.facebook.FacebookSignIn;

/**
 * The trades tab's social card: Facebook linked from its button, so the friends' trades show, and unlinked from the tab's
 * menu; linked likewise from the tab of someone who holds US stock.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SocialMediaClickListenerTest extends TradingTest {
    /**
     * The SDK's own executor, kept so the after method can put it back; it is only meaningful
     * between the before and after methods.
     */
    private Executor facebookRequests;

    /**
     * Facebook's Graph API can't be reached here: the SDK's background requests (the app's "me" request among them) are
     * held unsent, as on a network that doesn't answer, rather than failing at once.
     */
    @Before
    public void holdFacebookRequests() {
        facebookRequests = FacebookSdk.getExecutor();
        // The replacement drops every runnable it is given, so nothing the SDK queues ever runs
        // during the test.
        FacebookSdk.setExecutor(request -> { });
    }

    /**
     * Both logins are cleared before the executor is restored, so the next test starts signed out
     * and with the SDK's requests running again.
     */
    @After
    public void signOutOfFacebook() {
        FacebookSignIn.signOut();
        LoginManager.getInstance().logOut();
        FacebookSdk.setExecutor(facebookRequests);
    }

    @Test
    public void facebookIsLinkedFromTheCardAndUnlinkedFromTheMenu() {
        StubBackend.User user = signIn(backend, "9111700301");
        CommonOnBoardingActivity home = ProTradeDashboardFragmentTest.tradesTab();
        View card = view(home, "cardSocial");
        waitFor("the social card", card::isShown);

        com.talvaren.android.PhoneHost.scrollTo(view(home, "imgFacebook"));
        tap(view(home, "imgFacebook"));
        // the Facebook SDK opens its login page; the person signs in there and allows what the app asks
        Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), login.getComponent().getClassName());
        FacebookSignIn.signIn("100200300", "EAAG-stand-in-9111700301");
        Instrumentation.ActivityResult signedIn = FacebookSignIn.answer(login);
        // Hands the SDK's answer back as the activity result, which is how the home screen learns
        // the login finished; without it the card would stay in place.
        shadowOf(home).receiveResult(login, signedIn.getResultCode(), signedIn.getResultData());
        waitFor("the linked account's feed", () -> view(home, "socialTobLayout").isShown());
        assertFalse(card.isShown());
        // lastRequest matches on method, path and the user's access token, so requests from other
        // users of the shared backend are ignored; it gives null if no link request was sent.
        StubBackend.Received link = TradeFlow.lastRequest(backend, user, "POST", "v1/user-social-accounts/");
        // The link request carries the provider and the token as query parameters, and the token
        // must be exactly the one FacebookSignIn was given.
        assertEquals("1", link.query.get("channel_provider"));
        assertEquals("EAAG-stand-in-9111700301", link.query.get("facebook_access_token"));

        // later, back on the trades tab: its menu offers to disconnect Facebook
        RecyclerView tabs = view(home, "bottom_navigation");
        // Switching to the first tab and then the third brings the trades tab back, so what
        // follows checks the tab as it shows after the switch.
        tap(view(tabs.getChildAt(0), "select_layout"));
        tap(view(tabs.getChildAt(2), "select_layout"));
        waitFor("the feed of the linked account", () -> view(home, "socialTobLayout").isShown());
        com.talvaren.android.PhoneHost.scrollTo(view(home, "three_dot_tab"));
        tap(view(home, "three_dot_tab"));
        tap(withText(sheet(home, FilterBottomSheet.class).getView(), home.getString(R.string.manage_settings)));
        FilterBottomSheet confirm = sheet(home, FilterBottomSheet.class);
        assertEquals("Are you sure you want to disconnect Facebook ?", ((TextView) view(confirm.getView(), "tvContent")).getText().toString());
        tap(view(confirm.getView(), "btnOkay"));
        waitFor("the social card again", () -> view(home, "cardSocial").isShown());
        // With no matching DELETE, lastRequest gives null, so the test fails on .method rather
        // than on the equality.
        assertEquals("DELETE", TradeFlow.lastRequest(backend, user, "DELETE", "v1/user-social-accounts/mine/channel-provider/facebook/").method);
        assertFalse(view(home, "socialTobLayout").isShown());
    }

    @Test
    public void someoneWhoHoldsUsStockLinksFacebookFromTheirTab() throws Exception {
        // This user is added without signing in first, so the order below exists before the app
        // starts.
        StubBackend.User user = backend.addUser("9111700302");
        user.cashUsd = 300;
        // Buys one share at market straight through the backend, giving the user a holding; the
        // trailing 0 is the price, which placeOrder ignores for a market order.
        TradeFlow.placeOrder(backend, user, ProTradeDashboardFragment2Test.APPLE, "buy", "market", 1, 0);
        signInAs(backend, user);
        CommonOnBoardingActivity home = ProTradeDashboardFragmentTest.tradesTab();
        // Both views must be shown together, so the wait ends only once the holding's value and
        // the card are both on screen.
        waitFor("the invested tab's social card", () -> view(home, "txvCurrentValuePrice").isShown() && view(home, "cardSocial").isShown());

        com.talvaren.android.PhoneHost.scrollTo(view(home, "imgFacebook"));
        tap(view(home, "imgFacebook"));
        Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
        FacebookSignIn.signIn("100200301", "EAAG-stand-in-9111700302");
        Instrumentation.ActivityResult signedIn = FacebookSignIn.answer(login);
        shadowOf(home).receiveResult(login, signedIn.getResultCode(), signedIn.getResultData());
        waitFor("the linked account's feed", () -> view(home, "socialTobLayout").isShown());
        assertFalse(view(home, "cardSocial").isShown());
        // Only the token is checked here; the provider parameter is covered by the first test.
        assertEquals("EAAG-stand-in-9111700302", TradeFlow.lastRequest(backend, user, "POST", "v1/user-social-accounts/").query.get("facebook_access_token"));
    }
}
