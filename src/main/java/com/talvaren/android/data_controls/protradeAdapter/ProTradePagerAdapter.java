/*
 * Builds the stock-detail pages for a ViewPager2 from stock attributes captured once at
 * construction. numberOfTabs selects the page order. Five tabs give ProTradeOverviewFragment,
 * StockDetailsFragment, news, ProTradeEventsFragment and ProTradePortfolioFragment, and four tabs
 * drop the last one. Three tabs give news, events and portfolio, two tabs give news and events,
 * and any other count gives null. Each factory method copies only the fields its fragment needs
 * into a new Bundle.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.callback4.ExchangeRateCallback;
import com.talvaren.android.activity.protrade.proTradeFragment.ProTradeEventsFragment;
import com.talvaren.android.activity.protrade.proTradeFragment.ProTradeNewsFragment;
import com.talvaren.android.activity.protrade.proTradeFragment.ProTradePortfolioFragment;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsFragment;
import com.talvaren.android.activity.protrade.proTradeFragment.ProTradeOverviewFragment;

public final class ProTradePagerAdapter extends FragmentStateAdapter implements ExchangeRateCallback {

    private String appreciateId;
    private String symbol;
    private String ricSymbolName;
    private String newsFilterName;
    private double quotesPrice;
    /**
     * Drives both getItemCount and the page order chosen in createFragment. Only the values 2 to 5
     * produce pages.
     */
    private int tabs;
    private int mCurrentPosition = -1;
    private String moduleName, stockImage, stockTagInfo, stockPercentage, marketStatus, ricSymbol, streamingRic, stockType, portfolioSymbolName;
    private boolean isHeldQty;
    /**
     * Passed to the ProTradePortfolioFragment constructor in createStockDetailsFragment.
     */
    private FragmentActivity fragmentActivity;
    ExchangeRateCallback onDataResponseListener;

    public ProTradePagerAdapter(@NonNull FragmentActivity fragment_activity, String appreciateId, String ricSymbolName, String newsFilterName, double quotesPrice, String moduleName, String portfolioSymbolName, String stockTagInfo, String stockPercentage, String stockImage, String marketStatus, String ricSymbol, String streamingRic, String symbol, String stockType, boolean isHeldQty, int numberOfTabs) {
        super(fragment_activity);
        this.fragmentActivity = fragment_activity;

        this.appreciateId = appreciateId;
        this.ricSymbolName = ricSymbolName;
        this.newsFilterName = newsFilterName;
        this.quotesPrice = quotesPrice;
        this.moduleName = moduleName;
        this.portfolioSymbolName = portfolioSymbolName;
        this.stockTagInfo = stockTagInfo;
        this.stockPercentage = stockPercentage;
        this.stockImage = stockImage;
        this.marketStatus = marketStatus;
        this.ricSymbol = ricSymbol;
        this.streamingRic = streamingRic;
        this.symbol = symbol;
        this.stockType = stockType;
        this.isHeldQty = isHeldQty;
        this.tabs = numberOfTabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        // For example, with tabs 3, position 0 is news, position 1 is the ProTradeEventsFragment
        // from createPortfolioFragment, and position 2 is the ProTradePortfolioFragment from
        // createStockDetailsFragment.
        if (tabs == 5) {

            switch (position) {
                case 0:
                    return createChartFragment();

                case 1:
                    return createOverviewFragment();

                case 2:
                    return createNewsFragment();

                case 3:
                    return createPortfolioFragment();

                case 4:
                    return createStockDetailsFragment();

                default:
                    return null;
            }
        } else if (tabs == 4) {
            switch (position) {
                case 0:
                    return createChartFragment();

                case 1:
                    return createOverviewFragment();

                case 2:
                    return createNewsFragment();

                case 3:
                    return createPortfolioFragment();

                default:
                    return null;
            }
        } else if (tabs == 3) {
            switch (position) {
                case 0:
                    return createNewsFragment();

                case 1:
                    return createPortfolioFragment();

                case 2:
                    return createStockDetailsFragment();

                default:
                    return null;
            }
        } else if (tabs == 2) {

            switch (position) {
                case 0:
                    return createNewsFragment();
                case 1:
                    return createPortfolioFragment();
                default:
                    return null;
            }
        } else
            return null;
    }

    /**
     * Returns a ProTradePortfolioFragment, which receives the activity through its constructor and
     * the widest set of arguments. quotesPrice is stored as "currentStockPrice" and isHeldQty as
     * "is_held_qty".
     */
    public ProTradePortfolioFragment createStockDetailsFragment() {
        ProTradePortfolioFragment fragment = new ProTradePortfolioFragment(fragmentActivity);
        Bundle bundle = new Bundle();
        bundle.putString("portfolioSymbolName", portfolioSymbolName);
        bundle.putString("appreciateId", this.appreciateId);
        bundle.putString("ricSymbolName", this.ricSymbolName);
        bundle.putDouble("currentStockPrice", this.quotesPrice);
        bundle.putString("newsFilterName", newsFilterName);
        bundle.putString("stockTagInfo", stockTagInfo);
        bundle.putString("stockPercentage", stockPercentage);
        bundle.putString("stockImage", stockImage);
        bundle.putString("marketStatus", marketStatus);
        bundle.putString("moduleName", moduleName);
        bundle.putString("ricSymbol", ricSymbol);
        bundle.putString("streamingRic", streamingRic);
        bundle.putString("stockType", stockType);
        bundle.putBoolean("is_held_qty", isHeldQty);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns a ProTradeEventsFragment, which gets only the id and the portfolio symbol name.
     */
    public ProTradeEventsFragment createPortfolioFragment() {
        ProTradeEventsFragment fragment = new ProTradeEventsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("appreciateId", this.appreciateId);
        bundle.putString("portfolioSymbolName", portfolioSymbolName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The news page gets the RIC symbol name, the news filter name and the symbol.
     */
    public ProTradeNewsFragment createNewsFragment() {
        ProTradeNewsFragment fragment = new ProTradeNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ricSymbolName", this.ricSymbolName);
        bundle.putString("newsFilterName", this.newsFilterName);
        bundle.putString("symbol", symbol);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates ProTradeOverviewFragment. Here newsFilterName is passed as "stockDescription".
     */
    public ProTradeOverviewFragment createChartFragment() {
        ProTradeOverviewFragment fragment = new ProTradeOverviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("appreciateId", this.appreciateId);
        bundle.putString("ricSymbolName", this.ricSymbolName);
        // The same ricSymbolName value is stored under both "ricSymbolName" and "symbolName".
        bundle.putString("symbolName", this.ricSymbolName);
        bundle.putDouble("currentStockPrice", this.quotesPrice);
        bundle.putString("moduleName", this.moduleName);
        bundle.putString("ricSymbol", this.ricSymbol);
        bundle.putString("streamingRic", this.streamingRic);
        bundle.putString("stockType", this.stockType);
        bundle.putString("marketStatus", this.marketStatus);
        bundle.putString("stockDescription", newsFilterName);
        bundle.putString("portfolioSymbolName", portfolioSymbolName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns a StockDetailsFragment with the id, the price as "currentStockPrice", the portfolio
     * symbol name, newsFilterName under "stockDescription" and the stock type.
     */
    public StockDetailsFragment createOverviewFragment() {
        StockDetailsFragment fragment = new StockDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("appreciateId", this.appreciateId);

        bundle.putDouble("currentStockPrice", this.quotesPrice);
        bundle.putString("portfolioSymbolName", portfolioSymbolName);
        bundle.putString("stockDescription", newsFilterName);
        bundle.putString("stockType", stockType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Returns tabs unchanged, so the page count must match the table in createFragment. For
        // example, tabs 4 gives positions 0 to 3.
        return tabs;
    }

}
