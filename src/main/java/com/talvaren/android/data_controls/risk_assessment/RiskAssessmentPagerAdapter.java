/*
 * Supplies a five-page pager in which every page is a RiskAssessmentProfileFragment built on the
 * same portfolio response. Each page gets its index, the pending flag and the request code as
 * arguments. getItem clears the shared fragment field, createPage fills it, and getItem then
 * returns whatever the field holds.
 */
package com.talvaren.android.data_controls.risk_assessment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.RiskAssessmentProfileFragment;

import portfolio.RiskAssessmentPortfolioResponse;

public final class RiskAssessmentPagerAdapter extends FragmentPagerAdapter {


     Fragment fragment;

    RiskAssessmentPortfolioResponse riskAssessmentPortfolioResponse;
    boolean pending;
    int requestCode;

    public RiskAssessmentPagerAdapter(@NonNull FragmentManager fm, RiskAssessmentPortfolioResponse riskAssessmentPortfolioResponse, boolean pending, int requestCode) {
        // Behavior 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode.
        super(fm, 0);
        this.riskAssessmentPortfolioResponse = riskAssessmentPortfolioResponse;
        this.pending = pending;
        this.requestCode = requestCode;
    }

    @Override
    public int getCount() {
        return 5;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        // Cleared first so that, if the fragment constructor throws, null is returned instead of
        // the fragment built for an earlier page.
        fragment = null;
        if (position == 0) {
            createPage(0);
        } else if (position == 1) {
            createPage(1);
        } else if (position == 2) {
            createPage(2);
        } else if (position == 3) {
            createPage(3);
        } else if (position == 4) {
            createPage(4);
        }
        return fragment;
    }

    /**
     * Pages differ only in their "position" argument. For example, page 3 gets position=3 together
     * with this adapter's pending and requestCode values.
     */
    public void createPage(int pageNumber) {
        try {
            fragment = new RiskAssessmentProfileFragment(riskAssessmentPortfolioResponse);
            Bundle args = new Bundle();
            args.putInt("position", pageNumber);
            args.putBoolean("pending", pending);
            args.putInt("requestCode", requestCode);
            fragment.setArguments(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
