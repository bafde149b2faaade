/*
 * Supplies a two-page pager for buying a stock, with a market-order fragment on page 0 and a
 * conditional-order fragment on page 1. The constructor copies the stock, tracker and mode
 * details, and getItem packs them into a Bundle for each newly built fragment. setPrimaryItem asks
 * the wrapping pager to re-measure against the visible page's view, so the pager's height follows
 * the current page.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.WrappingViewPagerDashboard;

public final class ProFractionPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    private String stockName;
    private String stockDescription;
    private String stockPerformer;
    private String stockPercentage;
    private String stockImage;
    private String ricSymbolName;
    private String appreciateId;
    private String marketStatus;
    private String ric;
    private double stockPrice;
    private double stockPriceUsd;
    private boolean isSellSelected;
    private boolean inviteReceived;
    private String trackerUuid;
    private String trackerName;
    private String trackerExpires;
    private String streamingRic;
    private String type;
    private androidx.fragment.app.FragmentActivity fragmentActivity;
    /**
     * Starts at -1 so the first page shown, position 0, always differs and triggers a measure.
     */
    private int mCurrentPosition = -1;
    Context context;

    public ProFractionPagerAdapter(Context context, FragmentManager fragmentManager, String stockName,
                                   String stockDescription, String stockPerformer, String stockPercentage,
                                   String stockImage, String ricSymbolName, String appreciateId,
                                   String marketStatus, String ric, double stockPrice,
                                   double stockPriceUsd, boolean isSellSelected,
                                   boolean inviteReceived, String trackerUuid, String trackerName,
                                   String trackerExpires, String streamingRic, String type,
                                   boolean... continueWhereYouLeft) {
        // Behaviour value 1 is androidx's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
        // visible page is resumed.
        super(fragmentManager, 1);
        this.context = context;
        this.stockName = stockName;
        this.stockDescription = stockDescription;
        this.stockPerformer = stockPerformer;
        this.stockPercentage = stockPercentage;
        this.stockImage = stockImage;
        this.ricSymbolName = ricSymbolName;
        this.appreciateId = appreciateId;
        this.marketStatus = marketStatus;
        this.ric = ric;
        this.stockPrice = stockPrice;
        this.stockPriceUsd = stockPriceUsd;
        this.isSellSelected = isSellSelected;
        this.inviteReceived = inviteReceived;
        this.trackerUuid = trackerUuid;
        this.trackerName = trackerName;
        this.trackerExpires = trackerExpires;
        this.streamingRic = streamingRic;
        this.type = type;
        this.continueWhereYouLeft = continueWhereYouLeft.length > 0 ? continueWhereYouLeft[0] : false;
    }

    /**
     * The initializer runs when super returns, before the constructor body, so the value set in
     * the constructor is the one kept.
     */
    private boolean continueWhereYouLeft = false;




    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        try {
            // Measuring only when the position changes avoids re-measuring on every repeated
            // setPrimaryItem call for the same page.
            if (position != mCurrentPosition) {
                Fragment fragment = (Fragment) object;
                // The container is assumed to be the wrapping pager; any other type throws and is
                // caught below.
                WrappingViewPagerDashboard pager = (WrappingViewPagerDashboard) container;
                // The position is recorded only once the fragment has a view, so a page whose view
                // is not yet created is measured on a later call.
                if (fragment.getView() != null) {
                    mCurrentPosition = position;
                    pager.measureCurrentView(fragment.getView());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching the cases handled by getItem and getPageTitle.
        return 2;
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        Fragment fragment;
        try {
            switch (position) {
                case 0:
                    fragment = new NewTradesMarketOrderTypeFragment(fragmentActivity);
                     {
                        Bundle bundle = new Bundle();
                        // Positions are stored 1-based: page 0 receives 1 and page 1 receives 2.
                        bundle.putInt("position", position + 1);
                        bundle.putString("stockName", stockName);
                        bundle.putString("stockDescription", stockDescription);
                        bundle.putString("stockPerformer", stockPerformer);
                        bundle.putString("stockPercentage", stockPercentage);
                        bundle.putString("stockImage", stockImage);
                        bundle.putString("ricSymbolName", ricSymbolName);
                        // Keys differ from field names here and at ricSymbol, and the fragments
                        // must read these exact keys.
                        bundle.putString("appreciateID", appreciateId);
                        bundle.putString("marketStatus", marketStatus);
                        bundle.putString("ricSymbol", ric);
                        bundle.putDouble("stockPrice", stockPrice);
                        bundle.putDouble("stockPriceUsd", stockPriceUsd);
                        bundle.putBoolean("isSellSelected", isSellSelected);
                        bundle.putBoolean("inviteReceived", inviteReceived);
                        // The tracker keys and inviteReceived go only to page 0; page 1's Bundle
                        // omits them.
                        bundle.putString("tracker_uuid", trackerUuid);
                        bundle.putString("tracker_name", trackerName);
                        bundle.putString("tracker_expires", trackerExpires);
                        bundle.putString("streamingRic", streamingRic);
                        bundle.putString("type", type);
                        bundle.putBoolean("continueWhereYouLeft", continueWhereYouLeft);
                        fragment.setArguments(bundle);
                    }
                    break;
                case 1:
                    fragment = new ConditionalOrderTypeFragment(0);
                    {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position + 1);
                        bundle.putString("stockName", stockName);
                        bundle.putString("stockDescription", stockDescription);
                        bundle.putString("stockPerformer", stockPerformer);
                        bundle.putString("stockPercentage", stockPercentage);
                        bundle.putString("stockImage", stockImage);
                        bundle.putString("ricSymbolName", ricSymbolName);
                        bundle.putString("appreciateID", appreciateId);
                        bundle.putString("marketStatus", marketStatus);
                        bundle.putString("ricSymbol", ric);
                        bundle.putDouble("stockPrice", stockPrice);
                        bundle.putDouble("stockPriceUsd", stockPriceUsd);
                        bundle.putBoolean("isSellSelected", isSellSelected);
                        bundle.putString("streamingRic", streamingRic);
                        bundle.putString("type", type);
                        bundle.putBoolean("continueWhereYouLeft", continueWhereYouLeft);
                        fragment.setArguments(bundle);
                    }
                    break;
                default:
                    // With getCount at 2 the pager asks only for positions 0 and 1, so this branch
                    // is reached only by a direct call.
                    fragment = null;
            }
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building a fragment or its Bundle throws; the failure is logged and
        // null is returned.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // Titles come from string resources through the stored context; any other index gets an
        // empty title.
        switch (i) {
            case 0:
                return context.getString(R.string.fractions_2);
            case 1:
                return context.getString(R.string.pro_2);
            default:
                return "";
        }
    }
}
