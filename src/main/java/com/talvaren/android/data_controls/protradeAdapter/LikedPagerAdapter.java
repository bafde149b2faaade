/*
 * Pager adapter with a single page, which creates a ProTradeResearchFragment titled with the liked
 * string. The fragment gets the context, module name, news items and next research page passed in
 * at construction. setPrimaryItem records the shown position once its fragment has a view.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.proTradeViewAll.ProTradeResearchFragment;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;

import java.util.ArrayList;

public final class LikedPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private int mCurrentPosition = -1;

    private Context context;
    private String moduleName;
    private int researchNextPage;
    private String title = "";

    private ArrayList<NewsItem> newsItems;

    public LikedPagerAdapter(Context context, FragmentManager fm, String moduleName, ArrayList<NewsItem> newsItems, int researchNextPage) {
        // The second argument, 1, is FragmentStatePagerAdapter's
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the current page's fragment reaches the
        // resumed state.
        super(fm, 1);
        this.context = context;
        this.moduleName = moduleName;
        this.newsItems = newsItems;
        this.researchNextPage = researchNextPage;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        try {
            // mCurrentPosition is updated only when the fragment's view exists, so a call made
            // before the view is created repeats this check on the next call for that position. A
            // container that isn't a ViewPager throws in the cast and is caught, and the position
            // stays unrecorded.
            if (position != this.mCurrentPosition) {
                Fragment fragment = (Fragment) object;
                ViewPager viewPager = (ViewPager) container;
                if (fragment.getView() != null) {
                    this.mCurrentPosition = position;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @NonNull
    @Override
    public final Fragment getItem(int i) {
        if (i == 0) {
            return new ProTradeResearchFragment(this.context.getString(R.string.liked), this.moduleName, this.context, this.newsItems, this.researchNextPage);
        }
        return null;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return i != 0 ? "" : this.context.getString(R.string.liked);
    }
}
