/*
 * Checks the rewards screen under Robolectric with a paused looper. The tests cover the earnings
 * header, the coupons tab's collect flow and the refusal of a repeated code, the success sheet
 * surviving recreation, the refer tab's code copy and share, and the offers tab. Each test adds a
 * fresh user to the shared backend and signs in before building RewardsCouponsActivity. Pages are
 * found through shown, which only returns fragments whose views exist. The success sheet lives in
 * the coupons fragment's child manager, while refusals and the share sheet live in the activity's
 * manager.
 */
package com.talvaren.android.activity.profile.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** Rewards from the home's gift card: collecting a coupon by its code; a code collected before is refused with the server's word. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RewardsCouponsActivityTest {
    /**
     * Set once for the class; each test adds its own user with a distinct mobile number.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /**
     * Unlike a plain type match, a fragment still being created (with a null view) counts as not
     * shown, so a wait on it also waits for its view.
     */
    private static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        return manager.getFragments().stream().filter(type::isInstance).map(type::cast)
                .filter(f -> f.getView() != null).findFirst().orElse(null);
    }

    @Test
    public void aCollectedCouponIsAmongTheUsersCoupons() throws Exception {
        StubBackend.User user = backend.addUser("9137000021");
        HomeSession.signIn(user);
        ActivityController<RewardsCouponsActivity> controller = Robolectric.buildActivity(RewardsCouponsActivity.class,
                new Intent(ApplicationData.instance, RewardsCouponsActivity.class)).setup();
        RewardsCouponsActivity rewards = controller.get();
        // A new user has earned nothing, so the header settles on ₹0; waiting for it shows the
        // earnings request has come back.
        HomeSession.waitFor("the earnings", () -> "₹0".contentEquals(((TextView) rewards.findViewById(R.id.txvWonAmount)).getText()));
        assertEquals("Friends referred: 0", ((TextView) rewards.findViewById(R.id.txvReferFriendCount)).getText().toString());

        ((TabLayout) rewards.findViewById(R.id.tab_layout_rewards)).getTabAt(2).select();
        // Tab index 2 is the coupons page.
        HomeSession.waitFor("the coupons page", () -> shown(rewards.getSupportFragmentManager(), CouponsFragment.class) != null);
        CouponsFragment coupons = shown(rewards.getSupportFragmentManager(), CouponsFragment.class);
        View page = coupons.getView();
        ((EditText) page.findViewById(R.id.ed_coupons_code)).setText("welcome100");
        HomeSession.tap(page.findViewById(R.id.btnCollect));
        // The success sheet is added to the coupons fragment's child manager, so the activity's
        // manager would not find it.
        HomeSession.waitFor("the coupon's sheet", () -> shown(coupons.getChildFragmentManager(), RewardsSuccessBottomSheet.class) != null);
        View sheet = shown(coupons.getChildFragmentManager(), RewardsSuccessBottomSheet.class).getView();
        assertEquals("Welcome cashback", ((TextView) sheet.findViewById(R.id.tvEarnerdCouponsTitle)).getText().toString());
        // The earned list becomes visible once the collected coupon is reloaded.
        HomeSession.waitFor("the user's coupons", () -> page.findViewById(R.id.recyclerEarnedCoupons).getVisibility() == View.VISIBLE);
        RecyclerView list = page.findViewById(R.id.recyclerEarnedCoupons);
        // A fresh user has only the coupon just collected.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(HomeSession.text(list, "₹100"));
        // A successful collect clears the code field.
        assertEquals("", ((EditText) page.findViewById(R.id.ed_coupons_code)).getText().toString());

        ((EditText) page.findViewById(R.id.ed_coupons_code)).setText("WELCOME100");
        // The same code in upper case is expected to count as the one already collected and be
        // refused.
        HomeSession.tap(page.findViewById(R.id.btnCollect));
        // The refusal sheet is added to the activity's manager, not the coupons fragment's child
        // manager.
        HomeSession.waitFor("the refusal", () -> shown(rewards.getSupportFragmentManager(), FilterBottomSheet.class) != null);
        View refusal = shown(rewards.getSupportFragmentManager(), FilterBottomSheet.class).getView();
        assertNotNull(HomeSession.text(refusal, "You have already collected this coupon"));
        // The sheet shows both the server's message and the app's fixed description.
        assertNotNull(HomeSession.text(refusal, rewards.getString(R.string.invalid_coupon_code_desc)));
        controller.pause().stop().destroy();
    }

    @Test
    public void theCouponsSheetKeepsItsTitleWhenTheScreenIsMadeAgain() throws Exception {
        HomeSession.signIn(backend.addUser("9137000022"));
        ActivityController<RewardsCouponsActivity> controller = Robolectric.buildActivity(RewardsCouponsActivity.class,
                new Intent(ApplicationData.instance, RewardsCouponsActivity.class)).setup();
        ((TabLayout) controller.get().findViewById(R.id.tab_layout_rewards)).getTabAt(2).select();
        HomeSession.waitFor("the coupons page", () -> shown(controller.get().getSupportFragmentManager(), CouponsFragment.class) != null);
        View page = shown(controller.get().getSupportFragmentManager(), CouponsFragment.class).getView();
        ((EditText) page.findViewById(R.id.ed_coupons_code)).setText("welcome100");
        HomeSession.tap(page.findViewById(R.id.btnCollect));
        // The success sheet is nested under the coupons fragment, hence the two lookups.
        HomeSession.waitFor("the coupon's sheet", () -> shown(shown(controller.get().getSupportFragmentManager(), CouponsFragment.class)
                .getChildFragmentManager(), RewardsSuccessBottomSheet.class) != null);

        // the phone is turned: the screen and its sheet are made again
        controller.recreate();
        // recreate() replaces the activity, so every lookup goes through controller.get() and no
        // old reference is kept.
        HomeSession.waitFor("the sheet made again", () -> shown(controller.get().getSupportFragmentManager(), CouponsFragment.class) != null
                && shown(shown(controller.get().getSupportFragmentManager(), CouponsFragment.class).getChildFragmentManager(), RewardsSuccessBottomSheet.class) != null);
        View sheet = shown(shown(controller.get().getSupportFragmentManager(), CouponsFragment.class).getChildFragmentManager(), RewardsSuccessBottomSheet.class).getView();
        // The recreated sheet still shows the coupon's title.
        assertEquals("Welcome cashback", ((TextView) sheet.findViewById(R.id.tvEarnerdCouponsTitle)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void theReferTabGivesTheUsersCodeToShare() throws Exception {
        StubBackend.User user = backend.addUser("9131300031");
        // The user's referral code is read from the backend before sign-in, so the test knows what
        // the refer page should show.
        String code = com.talvaren.android.activity.minimodule.Phone.call(user, "GET", "v1/get_referral_code/", null).get("code").getAsString();
        HomeSession.signIn(user);
        ActivityController<RewardsCouponsActivity> controller = Robolectric.buildActivity(RewardsCouponsActivity.class,
                new Intent(ApplicationData.instance, RewardsCouponsActivity.class)).setup();
        RewardsCouponsActivity rewards = controller.get();
        // No tab is selected, and the refer page is expected to show on opening; the wait also
        // covers the code arriving.
        HomeSession.waitFor("the refer page", () -> shown(rewards.getSupportFragmentManager(), ReferAFriendFragment.class) != null
                && code.contentEquals(((TextView) shown(rewards.getSupportFragmentManager(), ReferAFriendFragment.class).getView().findViewById(R.id.txvYourReferralLink)).getText()));
        View page = shown(rewards.getSupportFragmentManager(), ReferAFriendFragment.class).getView();
        HomeSession.waitFor("the referral reward", () -> "Invest with your friends".contentEquals(((TextView) page.findViewById(R.id.txvInvestingWithFriend)).getText()));
        assertEquals("Share your code: you get ₹100 for each friend who signs up with it.", ((TextView) page.findViewById(R.id.txvInviting5)).getText().toString());

        // Copying puts a referral link that ends in the user's code onto the clipboard.
        HomeSession.tap(page.findViewById(R.id.img_copy));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) rewards.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("https://link.investapp.example/refer?ref_code=" + code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Sharing opens the share fragment in the activity's manager.
        HomeSession.tap(page.findViewById(R.id.btReferFriend));
        HomeSession.waitFor("the share sheet", () -> shown(rewards.getSupportFragmentManager(), com.talvaren.android.activity.minimodule.ShareIntentFragment.class) != null);
        controller.pause().stop().destroy();
    }
    @Test
    public void theFirstTabListsTheOffersOpenToTheUser() throws Exception {
        HomeSession.signIn(backend.addUser("9131370041"));
        ActivityController<RewardsCouponsActivity> controller = Robolectric.buildActivity(RewardsCouponsActivity.class,
                new Intent(ApplicationData.instance, RewardsCouponsActivity.class)).setup();
        RewardsCouponsActivity rewards = controller.get();
        ((TabLayout) rewards.findViewById(R.id.tab_layout_rewards)).getTabAt(0).select();
        // Tab index 0 holds the offers; the wait covers their loading.
        HomeSession.waitFor("the offers", () -> shown(rewards.getSupportFragmentManager(), RewardsOffersFragment.class) != null
                && HomeSession.text(shown(rewards.getSupportFragmentManager(), RewardsOffersFragment.class).getView(), "Start a goal") != null);
        // The title's parent is the offer's own layout, so the amount and text below must belong
        // to that same offer.
        View offer = (View) HomeSession.text(shown(rewards.getSupportFragmentManager(), RewardsOffersFragment.class).getView(), "Start a goal").getParent();
        assertNotNull(HomeSession.text(offer, "₹150"));
        assertNotNull(HomeSession.text(offer, "Set up your first goal and get ₹150 when its first SIP is paid."));
        controller.pause().stop().destroy();
    }
}
