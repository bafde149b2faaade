/*
 * Opens a share sheet for the user's referral link when the refer button is tapped, building the
 * link from the referral response that the owning ReferFriendFragment has stored.
 */
package com.talvaren.android.activity.minimodule;

import android.view.View;

public final class ReferButtonClickListener implements View.OnClickListener {
    final ReferFriendFragment referFriendFragment;

    public ReferButtonClickListener(ReferFriendFragment referFriendFragment) {
        this.referFriendFragment = referFriendFragment;
    }

    @Override
    public final void onClick(View view) {
            try {
                ShareIntentFragment shareIntentFragment = new ShareIntentFragment();
                // If the referral response has not arrived yet, reading it throws; the catch below
                // prints the error and no sheet opens.
                shareIntentFragment.setShareLink(referFriendFragment.referralResponseModel.getData().getLink() + "?ref_code=" + referFriendFragment.referralResponseModel.getData().getRefCode());
                shareIntentFragment.show(referFriendFragment.getActivity().getSupportFragmentManager(), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}
