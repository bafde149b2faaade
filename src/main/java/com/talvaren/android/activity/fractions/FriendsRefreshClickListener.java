/*
 * Reloads the feeds of the owning social-activity fragment when its refresh control is tapped; the
 * debounced base class decides which taps reach onDebouncedClick.
 */
package com.talvaren.android.activity.fractions;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class FriendsRefreshClickListener extends DebouncedClickListener {
    final SocialActivityFragment fragment;

    public FriendsRefreshClickListener(SocialActivityFragment socialActivityFragment) {
        super();
        fragment = socialActivityFragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        fragment.loadFeeds();
    }
}
