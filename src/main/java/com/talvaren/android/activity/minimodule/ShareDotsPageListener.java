/*
 * Keeps the page dots of a ShareIntentFragment in step with its pager. On each page selection it
 * resets every dot to the unselected drawable, then marks only the dot at the new position. It
 * reads the fragment's dot array directly, so that array must exist with one dot per page before
 * paging starts.
 */
package com.talvaren.android.activity.minimodule;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.talvaren.android.R;

// OnPageChangeListener used on view pager
public final class ShareDotsPageListener implements ViewPager.OnPageChangeListener {
    final ShareIntentFragment shareFragment;

    public ShareDotsPageListener(ShareIntentFragment shareFragment) {
        this.shareFragment = shareFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        // on pager position change, set the position to selected and remove the others selection
        for (int i = 0; i < shareFragment.ivArrayDotsPager.length; i++) {
            shareFragment.ivArrayDotsPager[i].setImageResource(R.drawable.unselected);
        }
        shareFragment.ivArrayDotsPager[position].setImageResource(R.drawable.selected);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
