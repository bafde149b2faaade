/*
 * Switches the portfolio summary between day change and total change when a radio button in the
 * group is checked. The rb_day id shows the day header and passes the day change and percent to
 * AppUtils.updateStockPortfolioChange. Every other id shows the total header with the net change
 * and percent.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.view.View;
import android.widget.RadioGroup;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

public final class PortfolioChangeListener implements RadioGroup.OnCheckedChangeListener {

    final ProTradePortfolioFragment fragment;

    public PortfolioChangeListener(ProTradePortfolioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, final int checkedId) {
        try {
            if (checkedId == R.id.rb_day) {
                // INVISIBLE rather than GONE keeps the hidden header's space, so swapping headers
                // does not shift the layout. Exceptions are printed and swallowed.
                fragment.binding.layoutStockPortfolio.headerTotal.setVisibility(View.INVISIBLE);
                fragment.binding.layoutStockPortfolio.headerDay.setVisibility(View.VISIBLE);
                AppUtils.updateStockPortfolioChange(fragment.requireActivity(), fragment.binding, fragment.portFolioDayChange, fragment.portFolioDayChangePercent);
            } else {
                fragment.binding.layoutStockPortfolio.headerTotal.setVisibility(View.VISIBLE);
                fragment.binding.layoutStockPortfolio.headerDay.setVisibility(View.INVISIBLE);
                AppUtils.updateStockPortfolioChange(fragment.requireActivity(), fragment.binding, fragment.portFolioNetChange, fragment.portFolioNetChangePercent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
