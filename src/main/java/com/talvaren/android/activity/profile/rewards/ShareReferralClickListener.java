/*
 * Shares the user's referral link when tapped. It logs a profile-menu refer click, builds a share
 * message from the referral link and code held by the refer-a-friend fragment, and shows a
 * ShareIntentFragment carrying that message.
 */
package com.talvaren.android.activity.profile.rewards;

import android.view.View;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.ShareIntentFragment;

public final class ShareReferralClickListener implements View.OnClickListener {
    final ReferAFriendFragment referAFriendFragment;

    public ShareReferralClickListener(ReferAFriendFragment referAFriendFragment) {
        this.referAFriendFragment = referAFriendFragment;
    }

    @Override
    public final void onClick(View view) {
        androidx.datastore.preferences.b_2.logProfileMenuReferClick();
        // A null referral model or null data throws here and is caught, so no share sheet is
        // shown and a toast says the link is not available yet.
        try {
            ShareIntentFragment fragment = new ShareIntentFragment();
            // The refer_friends_msg string gets one argument: the link, then "?ref_code=", then
            // the code. A link L with code C becomes "L?ref_code=C".
            String shareMessage = this.referAFriendFragment.getString(R.string.refer_friends_msg, new Object[]{ReferAFriendFragment.getReferralResponseModel(this.referAFriendFragment).getData().getReferralLink() + "?ref_code=" + ReferAFriendFragment.getReferralResponseModel(this.referAFriendFragment).getData().getReferralCode()});
            fragment.setShareLink(shareMessage);
            // The share fragment is shown in the host activity's fragment manager with an empty
            // tag.
            fragment.show(this.referAFriendFragment.getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.referAFriendFragment.getActivity(), "Referral link not available yet", Toast.LENGTH_SHORT).show();
        }
    }
}
