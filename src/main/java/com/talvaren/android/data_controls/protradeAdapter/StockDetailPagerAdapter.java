/*
 * Supplies the four tabs of a stock detail pager: Overview, Research, News and Activity. Each page
 * fragment is built on demand, with an arguments Bundle taken from the stock values given to the
 * constructor. Those values sit in fields that are set only in the constructor, so every fragment
 * created by this adapter sees the same stock. Whenever the shown page changes, setPrimaryItem
 * asks the container, which must be a WrappingViewPagerDashboard, to measure the current page's
 * view.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.activity.protrade.proTradeFragment.ProTradeActivityFragment;
import com.talvaren.android.activity.protrade.proTradeFragment.ProTradeNewsFragment;
import com.talvaren.android.activity.protrade.proTradeFragment.ProTradeOverviewFragment;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsFragment;
import com.talvaren.android.common_for_app.WrappingViewPagerDashboard;

public final class StockDetailPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    /**
     * The last page whose view was measured; the starting value of -1 matches no position, so the
     * first page that has a view is measured.
     */
    private int                  mCurrentPosition = -1;
    private String               appreciateId, newsFilterName, symbolName,
            portfolioSymbolName, stockTagInfo, stockPercentage, stockImage, marketStatus, ricSymbol, streamingRic, stockType;

    private double               currentStockPrice;
    public StockDetailPagerAdapter(FragmentManager manager, String appreciateId, String symbolName, String newsFilterName, double currentStockPrice,
                                   String portfolioSymbolName, String stockTagInfo, String stockPercentage,String stockImage,String marketStatus,String ricSymbol, String streamingRic, String stockType) {
        // Behavior 1 is FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only
        // the page in view is resumed.
        super(manager, 1);
        this.appreciateId            = appreciateId;
        this.symbolName              = symbolName;
        this.newsFilterName          = newsFilterName;
        this.currentStockPrice       = currentStockPrice;
        this.portfolioSymbolName     = portfolioSymbolName;
        this.stockTagInfo            = stockTagInfo;
        this.stockPercentage         = stockPercentage;
        this.stockImage              = stockImage;
        this.marketStatus            = marketStatus;
        this.ricSymbol               = ricSymbol;
        this.streamingRic            = streamingRic;
        this.stockType               = stockType;

    }

    @Override
    public final int getCount() {
        // Fixed at four, and it must stay in step with the titles in getPageTitle and the cases in
        // getItem.
        return 4;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Overview";
            case 1:
                return "Research";
            case 2:
                return "News";
            case 3:
                return "Activity";
        }
        // Any position outside 0 to 3 gets an empty title.
        return "";
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        try {
            // Measuring happens once per page change. mCurrentPosition moves forward only when the
            // fragment already has a view, so a page whose view isn't created yet is measured on a
            // later call instead of being skipped.
            if (position != mCurrentPosition) {
                Fragment                    fragment = (Fragment) object;
                // If the container is not a WrappingViewPagerDashboard, this cast throws and the
                // catch below only prints the error.
                WrappingViewPagerDashboard pager    = (WrappingViewPagerDashboard) container;
                if (fragment.getView() != null) {
                    mCurrentPosition = position;
                    pager.measureCurrentView(fragment.getView());
                }
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    @NonNull
    public final Fragment getItem(int position) {
        // Each case builds a new fragment. FragmentStatePagerAdapter keeps saved state for pages
        // it drops and calls getItem again when one of them is needed.
        switch (position) {
            case 0: {
                Fragment proTradeOverview = new ProTradeOverviewFragment();
                Bundle   bundle           = new Bundle();
                bundle.putString("appreciateId", appreciateId);
                bundle.putString("symbolName", symbolName);
                bundle.putDouble("currentStockPrice", currentStockPrice);
                bundle.putString("ricSymbol", ricSymbol);
                proTradeOverview.setArguments(bundle);
                return proTradeOverview;
            }
            // The Research page; "from" is always "ProDashboard" for fragments made here.
            case 1: {
                Fragment stockDetailsFragment = new StockDetailsFragment();
                Bundle   bundle               = new Bundle();
                bundle.putString("appreciateId", appreciateId);
                bundle.putString("from", "ProDashboard");
                bundle.putDouble("currentStockPrice", currentStockPrice);
                bundle.putString("stockType", stockType);
                stockDetailsFragment.setArguments(bundle);
                return stockDetailsFragment;
            }
            // The News page: here the key ricSymbolName carries ricSymbol.
            case 2: {
                Fragment proTradeNewsFragment = new ProTradeNewsFragment();
                Bundle   bundle               = new Bundle();
                bundle.putString("newsFilterName", newsFilterName);
                bundle.putString("ricSymbolName", ricSymbol);
                proTradeNewsFragment.setArguments(bundle);
                return proTradeNewsFragment;
            }
            case 3: {
                Fragment fragmentProTradeActivity = new ProTradeActivityFragment();
                Bundle   bundle                   = new Bundle();
                bundle.putString("portfolioSymbolName", portfolioSymbolName);
                bundle.putString("appreciateId", appreciateId);
                // On the Activity page the key ricSymbolName carries symbolName, while ricSymbol
                // goes under its own key. The same key therefore holds a different field than it
                // does on the News page.
                bundle.putString("ricSymbolName", symbolName);
                bundle.putDouble("currentStockPrice", currentStockPrice);
                bundle.putString("newsFilterName", newsFilterName);
                bundle.putString("stockTagInfo", stockTagInfo);
                bundle.putString("stockPercentage", stockPercentage);
                bundle.putString("stockImage", stockImage);
                bundle.putString("marketStatus", marketStatus);
                bundle.putString("ricSymbol", ricSymbol);
                bundle.putString("streamingRic", streamingRic);
                bundle.putString("stockType", stockType);
                fragmentProTradeActivity.setArguments(bundle);
                return fragmentProTradeActivity;
            }
        }
        // Reached only for positions outside 0 to 3.
        return null;
    }
}
