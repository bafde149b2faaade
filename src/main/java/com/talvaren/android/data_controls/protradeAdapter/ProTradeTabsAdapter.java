/*
 * Feeds a ViewPager with a single page titled with the liked string. Its fragment is a
 * ProTradeViewAllFragment built from the module name, news items, next-page value and product tag
 * given to the constructor. setPrimaryItem remembers which page is current once that page's
 * fragment has a view.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.proTradeViewAll.ProTradeViewAllFragment;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;

import java.util.ArrayList;

public final class ProTradeTabsAdapter extends FragmentStatePagerAdapter {

    /**
     * Stays -1 until a primary page whose fragment has a view has been seen.
     */
    private int mCurrentPosition = -1;
    private Context context;
    private String moduleName;
    private ArrayList<NewsItem> arrayList;
    private String title = "", newsNextPage, productTag;


    public ProTradeTabsAdapter(Context context, FragmentManager supportFragmentManager, String moduleName, ArrayList<NewsItem> arrayList, String newsNextPage, String productTag) {
        // behavior 1: only the current fragment is resumed
        super(supportFragmentManager, 1);
        this.context = context;
        this.moduleName = moduleName;
        this.arrayList = arrayList;
        this.newsNextPage = newsNextPage;
        this.productTag = productTag;
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        try {
            if (position != mCurrentPosition) {
                Fragment fragment = (Fragment) object;
                ViewPager pager = (ViewPager) container;
                // The position is recorded only after the fragment's view exists, so a later call
                // for the same position checks again if the view was not ready.
                if (fragment.getView() != null) {
                    mCurrentPosition = position;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        // The pager has one page, so it asks getItem and getPageTitle only for position 0 and
        // never reaches their other branches.
        return 1;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getString(R.string.liked);
        } else {
            return "";
        }
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {

        if (position == 0) {
            return new ProTradeViewAllFragment(context.getString(R.string.liked), moduleName, context, arrayList, newsNextPage, productTag);
        } else {
            return null;
        }
    }
}
