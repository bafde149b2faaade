/*
 * Hosts the rewards screen: a shared header, a two-tab pager for coupons and refer-a-friend, and a
 * summary of the earned amount and referral count. onCreate binds and configures the views,
 * attaches the pager to the tabs, opens the second tab and requests the user's earnings. The reply
 * fills the summary in onError2, or resets the amount to zero in onComplete. Screen open and exit
 * logging bracket the activity's lifetime.
 */
package com.talvaren.android.activity.profile.rewards;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.talvaren.android.R;
import com.talvaren.android.activity.profile.rewards.adapters.RewardsPagerAdapter;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import referral.ReferralResponse;

public class RewardsCouponsActivity extends BaseActivity implements ApiCallback {

    public static final int DEFAULT_SELECTED_INDEX = 0;

    private AppCompatTextView txvWonAmount, txvReferFriendCount;
    private ImageView back, iv_success_left, iv_success_right;
    private ImageView image_logo,common_step_icon;
    private TextView common_header,common_header_content, navigation_text
            ;
    private TabLayout tabLayoutRewards;
    private ViewPager2 viewPagerRewards;
    private RestRepository repository;

     @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // The layout must be set before the findViewById calls below, or they return null.
            setContentView(R.layout.fragment_rewards_coupons_bottom);
        // Paired with the logScreenExit call in onDestroy, which uses the same "RewardsCoupon" key.
        androidx.datastore.preferences.b_2.logScreenOpen("RewardsCoupon");

         repository= RestRepository.getInstance();
        txvWonAmount = findViewById(R.id.txvWonAmount);
        txvReferFriendCount = findViewById(R.id.txvReferFriendCount);
        iv_success_left = findViewById(R.id.iv_success_left);
        iv_success_right = findViewById(R.id.iv_success_right);
        back=findViewById(R.id.back);
        back.setOnClickListener(new CouponsBackClickListener(this));
        common_header=findViewById(R.id.common_header);
        image_logo=findViewById(R.id.image_logo);
        common_header_content=findViewById(R.id.common_header_content);
        navigation_text=findViewById(R.id.navigation_text);
        // The shared header is tailored for this screen: navigation text, subtitle and step icon
        // are hidden, and the rewards logo is shown.
        navigation_text.setVisibility(View.GONE);
        common_step_icon=findViewById(R.id.common_step_icon);
        common_header.setText(getString(R.string.rewards_and_incentives));
        common_header_content.setVisibility(View.GONE);
        image_logo.setVisibility(View.VISIBLE);
        image_logo.setImageResource(R.drawable.ic_rewards_header_image);
        common_step_icon.setVisibility(View.GONE);

        tabLayoutRewards = findViewById(R.id.tab_layout_rewards);
        viewPagerRewards = findViewById(R.id.view_pager_rewards);

        txvReferFriendCount.setVisibility(View.VISIBLE);
        tabLayoutRewards.setTabIndicatorFullWidth(false);


        // The tab labels below assume this adapter puts coupons at position 0 and refer-a-friend
        // at position 1. Any other position gets no label.
        RewardsPagerAdapter adapter = new RewardsPagerAdapter(this,RewardsPagerAdapter.WITH_REFER_FRIEND);
        viewPagerRewards.setAdapter(adapter);

        TabLayoutMediator mediator = new TabLayoutMediator(tabLayoutRewards, viewPagerRewards,
                (tab, position) -> {
                    switch (position) {
                        case 0:
                            tab.setText("Coupons");
                            break;
                        case 1:
                            tab.setText("Refer a Friend");
                            break;
                    }
                });
        // attach must come after setAdapter, since TabLayoutMediator throws if the pager has no
        // adapter. Attaching is also what creates the tabs that getTabAt reads below.
        mediator.attach();

        // The screen opens on the Refer a Friend tab. This would throw if the adapter had fewer
        // than two pages.
        tabLayoutRewards.getTabAt(1).select();

        // The listener is added after the initial select, so that first selection is not reported
        // to RewardsTabListener.
        tabLayoutRewards.addOnTabSelectedListener(new RewardsTabListener(this));

         // The reply is routed by the "v1/user_earning" key to the matching case in onError2, or
         // to onComplete.
         repository.executeRequest("v1/user_earning",this, repository.apiInterfaceReferral.getUserEarning(ApplicationData.instance.getAccessToken()));

    }

    @Override
    public final void onError2(Object response, String endPoint) {
        try {

            switch (endPoint) {
                case "v1/user_earning":

                    // A reply of another type throws here, and the catch below only prints it.
                    ReferralResponse referralResponse = (ReferralResponse) response;
                    if (referralResponse != null && referralResponse.getStatus()
                            && referralResponse.getData()!=null) {
                        if (referralResponse.getData().getEarnedAmount() != null) {
                            // For example, "150.50" is formatted into the rupee string, and
                            // parseDouble gives 150.5, which is greater than 0, so both success
                            // images show. "0" hides them. A non-numeric amount throws after the
                            // text is already set, leaving the images as they were.
                            txvWonAmount.setText(getString(R.string.rupee_symbol_value, referralResponse.getData().getEarnedAmount()));
                            if (Double.parseDouble(referralResponse.getData().getEarnedAmount())>0) {
                                iv_success_left.setVisibility(View.VISIBLE);
                                iv_success_right.setVisibility(View.VISIBLE);
                            } else {
                                iv_success_left.setVisibility(View.GONE);
                                iv_success_right.setVisibility(View.GONE);
                            }
                        } else {
                            txvWonAmount.setText(getString(R.string.rupee_symbol_value, "0"));
                            iv_success_left.setVisibility(View.GONE);
                            iv_success_right.setVisibility(View.GONE);
                        }

                        if (referralResponse.getData().getReferralCount() != null) {
                            // The count is inserted into refer_friend_count and the result is
                            // parsed as HTML in legacy mode. A missing count shows as "0".
                            txvReferFriendCount.setText(Html.fromHtml(
                                    getString(R.string.refer_friend_count, referralResponse.getData().getReferralCount()), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            txvReferFriendCount.setText(Html.fromHtml(
                                    getString(R.string.refer_friend_count, "0"), Html.FROM_HTML_MODE_LEGACY));
                        }

                    } else {
                        // A null reply, a false status or missing data resets the amount and the
                        // count to zero and hides the images.
                        txvWonAmount.setText(getString(R.string.rupee_symbol_value, "0"));
                        txvReferFriendCount.setText(Html.fromHtml(
                                getString(R.string.refer_friend_count, "0"), Html.FROM_HTML_MODE_LEGACY));
                        iv_success_left.setVisibility(View.GONE);
                        iv_success_right.setVisibility(View.GONE);
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String message, String endPoint) {
        try {
            // Any message-only reply resets the amount to zero and hides the images, but leaves
            // the referral count text unchanged.
            txvWonAmount.setText(getString(R.string.rupee_symbol_value, "0"));
            iv_success_left.setVisibility(View.GONE);
            iv_success_right.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Paired with the logScreenOpen call in onCreate, which uses the same key.
        androidx.datastore.preferences.b_2.logScreenExit("RewardsCoupon");

    }

}
