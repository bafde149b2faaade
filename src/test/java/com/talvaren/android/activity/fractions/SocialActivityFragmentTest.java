/*
 * Tests the friends' trade feed on the trades tab for users with linked Facebook accounts, set up
 * entirely through stub backend calls before the app signs in. Two users are linked, the friend
 * applies the inviter's referral code, and buys are placed. The app then signs in as the friend,
 * and the tests read the feed, tap a post into the buy screen, rebuild the feed's view, and turn
 * the screen with the view-all sheet open. friendsFeed and shownPosts find the feed fragment and
 * count its rows, returning null or -1 while these are not ready.
 */
package com.talvaren.android.activity.fractions;

import com.talvaren.android.PhoneHost;

import static com.talvaren.android.activity.goal.Phone.call;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.android.material.tabs.TabLayout;

import com.talvaren.android.activity.protrade.ProTradeDashboardFragmentTest;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.TradingTest;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesBuyActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The social feed on the trades tab of someone whose Facebook account is linked: the trades their friends shared. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SocialActivityFragmentTest extends TradingTest {
    /**
     * These are instrument ids for the orders placed below; the buy screen opened from the feed is
     * expected to receive APPLE as appreciateID.
     */
    static final String APPLE = "0a7f1c2e-0001-4b5e-9c11-aa0000000001";
    static final String MICROSOFT = "0a7f1c2e-0002-4b5e-9c11-aa0000000002";

    /** A person who linked Facebook in the app earlier (the token Facebook's sign-in gave it). */
    static StubBackend.User linked(String mobile, String name) {
        StubBackend.User user = backend.addUser(mobile);
        user.name = name;
        // Every linked user gets 500 in cash so that orders can be placed for them.
        user.cashUsd = 500;
        // Links the account through the backend with an active token built from the mobile number,
        // so each user's token differs.
        call(backend, user, "POST", "v1/user-social-accounts/?channel_provider=1&social_app_token_status=active"
                + "&account_status=active&facebook_access_token=token-" + mobile, null);
        return user;
    }

    @Test
    public void aFriendsSharedBuyIsInTheFeedAndBoughtFromIt() throws Exception {
        StubBackend.User asha = linked("9111100301", "Asha Rao");
        StubBackend.User ravi = linked("9111100302", "Ravi Iyer");
        String code = call(backend, asha, "GET", "v1/get_referral_code/", null).getAsJsonObject().get("code").getAsString();
        // Applying the inviter's code is what puts the inviter's buys into the friend's feed in
        // these tests.
        call(backend, ravi, "POST", "v1/apply_referral_code/", "{\"referral_code\":\"" + code + "\"}");
        // The friend's own buy is placed too, yet the feed is expected to hold one post, the
        // inviter's.
        TradeFlow.placeOrder(backend, ravi, MICROSOFT, "buy", "market", 1, 0);
        TradeFlow.placeOrder(backend, asha, APPLE, "buy", "market", 1, 0);

        signInAs(backend, ravi);
        CommonOnBoardingActivity home = ProTradeDashboardFragmentTest.tradesTab();
        RecyclerView feed = view(home, "recyclerSocialActivity");
        // The rows are not there at once, so the test waits for an adapter with at least one bound
        // row.
        waitFor("the friends' trades", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0
                && feed.findViewHolderForAdapterPosition(0) != null);
        View post = feed.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(1, feed.getAdapter().getItemCount());
        TextView buyToo = view(post, "txnStock");
        assertEquals("Buy Apple Inc now!", buyToo.getText().toString());

        PhoneHost.scrollTo(buyToo);
        PhoneHost.tap(buyToo);
        NewTradesBuyActivity buy = TradeFlow.next(home, NewTradesBuyActivity.class);
        // Tapping the post opens the buy screen for that stock. The tracker the backend lists for
        // invites from others must match the one that screen received, which ties the buy to the
        // inviter's invite.
        assertEquals(APPLE, buy.getIntent().getStringExtra("appreciateID"));
        // the invite Asha's buy sent goes with it
        assertEquals(call(backend, ravi, "GET", "user-social-invite/v2/user-invite-trackers/?include_mine=false&include_other=true", null)
                .getAsJsonArray().get(0).getAsJsonObject().get("tracker_uuid").getAsString(), buy.getIntent().getStringExtra("tracker_uuid"));
        buy.finish();
        home.finish();
    }

    /** Asha, with a linked Facebook account, whose friend Ravi (also linked) sees her shared buys: `buys` of Apple. */
    private static StubBackend.User friendsWithBuys(String asha, String ravi, int buys) throws Exception {
        StubBackend.User inviter = linked(asha, "Asha Rao");
        inviter.cashUsd = 5000;
        StubBackend.User friend = linked(ravi, "Ravi Iyer");
        String code = call(backend, inviter, "GET", "v1/get_referral_code/", null).getAsJsonObject().get("code").getAsString();
        call(backend, friend, "POST", "v1/apply_referral_code/", "{\"referral_code\":\"" + code + "\"}");
        TradeFlow.placeOrder(backend, friend, MICROSOFT, "buy", "market", 1, 0);
        // Each loop pass places one buy, and the tests expect the feed to show exactly that many
        // posts.
        for (int i = 0; i < buys; i++) {
            TradeFlow.placeOrder(backend, inviter, APPLE, "buy", "market", 1, 0);
        }
        return friend;
    }

    /**
     * Searches depth-first over the manager and the child managers of added fragments. It returns
     * the first SocialActivityFragment whose value is 0 and whose view exists, or null if there is
     * none.
     */
    private static SocialActivityFragment friendsFeed(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof SocialActivityFragment && ((SocialActivityFragment) fragment).value == 0 && fragment.getView() != null) {
                return (SocialActivityFragment) fragment;
            }
            SocialActivityFragment inner = fragment.isAdded() ? friendsFeed(fragment.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static int shownPosts(SocialActivityFragment feed) {
        RecyclerView list = feed.getView() == null ? null : view(feed.getView(), "recyclerSocialActivity");
        // -1 means there is no view or adapter yet, so it cannot be mistaken for a loaded feed of
        // 0 posts.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void theFeedShowsItsPostsAgainWhenItsViewIsMadeAgain() throws Exception {
        signInAs(backend, friendsWithBuys("9111100311", "9111100312", 4));
        CommonOnBoardingActivity home = ProTradeDashboardFragmentTest.tradesTab();
        waitFor("the friends' trades", () -> friendsFeed(home.getSupportFragmentManager()) != null
                && shownPosts(friendsFeed(home.getSupportFragmentManager())) == 4);
        SocialActivityFragment feed = friendsFeed(home.getSupportFragmentManager());

        // leaving for another screen and coming back drops the feed's view and makes it again
        feed.getParentFragmentManager().beginTransaction().detach(feed).commitNow();
        feed.getParentFragmentManager().beginTransaction().attach(feed).commitNow();
        // The same instance must show all 4 posts again in its new view.
        waitFor("the friends' trades again", () -> shownPosts(feed) == 4);
        home.finish();
    }

    @Test
    public void theViewAllSheetTurnedKeepsItsTab() throws Exception {
        signInAs(backend, friendsWithBuys("9111100321", "9111100322", 1));
        CommonOnBoardingActivity home = ProTradeDashboardFragmentTest.tradesTab();
        waitFor("the friends' trades", () -> friendsFeed(home.getSupportFragmentManager()) != null
                && shownPosts(friendsFeed(home.getSupportFragmentManager())) == 1);
        View viewAll = view(friendsFeed(home.getSupportFragmentManager()).getView(), "viewAll");
        PhoneHost.scrollTo(viewAll);
        PhoneHost.tap(viewAll);
        ViewAllSocialActivityBottomSheet all = sheet(home, ViewAllSocialActivityBottomSheet.class);
        TabLayout tabs = view(all.getView(), "tabLayout");
        // Selects the second tab, which must still be selected after the turn.
        tabs.getTabAt(1).select();

        // the phone is turned while the sheet is open
        home.recreate();
        // recreate replaces the activity with a new instance, so home and all no longer point at
        // what is shown. The one-element array lets the lambda hand back the sheet it finds, since
        // a captured local cannot be reassigned.
        ViewAllSocialActivityBottomSheet[] turned = new ViewAllSocialActivityBottomSheet[1];
        // Searches every resumed activity's manager for a sheet under the empty tag that is a new
        // instance with a view. The assignment inside always yields non-null, so it records the
        // match without changing the result.
        waitFor("the sheet turned", () -> ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .map(a -> ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(""))
                .anyMatch(f -> f instanceof ViewAllSocialActivityBottomSheet && f != all && f.getView() != null
                        && (turned[0] = (ViewAllSocialActivityBottomSheet) f) != null));
        assertEquals(1, ((TabLayout) view(turned[0].getView(), "tabLayout")).getSelectedTabPosition());
        // Finishes the recreated activity through the sheet, because home still refers to the
        // activity that was replaced.
        turned[0].requireActivity().finish();
    }
}
