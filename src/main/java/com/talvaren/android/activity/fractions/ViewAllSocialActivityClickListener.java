/*
 * Opens the view-all social activity sheet on tap, passing it the fragment's login flags and its
 * value field as the starting tab. The sheet is hosted in the activity's support fragment manager
 * with an empty tag. requireActivity throws if the fragment is detached.
 */
package com.talvaren.android.activity.fractions;

import android.view.View;

public final class ViewAllSocialActivityClickListener implements View.OnClickListener {
    final SocialActivityFragment fragment;

    public ViewAllSocialActivityClickListener(SocialActivityFragment socialActivityFragment) {
        fragment = socialActivityFragment;
    }

    @Override
    public final void onClick(View view) {
        ViewAllSocialActivityBottomSheet viewAllSocialActivityBottomSheet = new ViewAllSocialActivityBottomSheet(fragment.getContext(), fragment.isTwitterLogin, fragment.isFacebookLogin, fragment.value);
        viewAllSocialActivityBottomSheet.show(fragment.requireActivity().getSupportFragmentManager(), "");
    }
}
