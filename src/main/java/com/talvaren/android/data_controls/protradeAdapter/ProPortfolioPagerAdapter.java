/*
 * Supplies three fragment pages to a ViewPager2: holdings at position 0, the portfolio page at 1
 * and cash at 2. Each call builds a new fragment and a separate argument bundle. Every bundle
 * carries the constructor's strViewPortfolio string under the key "strViewPortfolio".
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talvaren.android.activity.protrade.proPortfolio.PortfolioHoldingsFragment;
import com.talvaren.android.activity.protrade.proPortfolio.ProPortfolioCashFragment;
import com.talvaren.android.activity.protrade.proPortfolio.ProPortfolioFragment;

public final class ProPortfolioPagerAdapter extends FragmentStateAdapter {

    private int mCurrentPosition = -1;
    private String strViewPortfolio;

    public ProPortfolioPagerAdapter(@NonNull FragmentActivity fragment_activity, String strViewPortfolio) {
        super(fragment_activity);
        this.strViewPortfolio = strViewPortfolio;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        // ViewPager2 asks only for positions from 0 to getItemCount() - 1, so the three cases
        // cover every page it requests.
        switch (position) {
            case 0:
                Fragment holdings_fragment = new PortfolioHoldingsFragment();
                // Each case builds its own Bundle rather than sharing one, so the fragments'
                // arguments stay independent of each other.
                Bundle bundle = new Bundle();
                bundle.putString("strViewPortfolio", this.strViewPortfolio);
                holdings_fragment.setArguments(bundle);
                return holdings_fragment;

            case 1:
                Fragment portfolioFragment = new ProPortfolioFragment();
                Bundle portfolioArgs = new Bundle();
                portfolioArgs.putString("strViewPortfolio", this.strViewPortfolio);
                portfolioFragment.setArguments(portfolioArgs);
                return portfolioFragment;

            case 2:
                Fragment portfolio_cashFragment = new ProPortfolioCashFragment();
                Bundle cashArgs = new Bundle();
                cashArgs.putString("strViewPortfolio", this.strViewPortfolio);
                portfolio_cashFragment.setArguments(cashArgs);
                return portfolio_cashFragment;
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at three to match the cases in createFragment. Adding a page means changing both
        // places.
        return 3;
    }

}
