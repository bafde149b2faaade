/*
 * Opens the asset allocation details screen for the portfolio picked on RiskAssessmentFragment2.
 * On a debounced tap it packs parent.selectedPosition and that portfolio's type into a bundle,
 * then adds an AssetAllocationDetailsFragment to the activity's fragmentContainer with a
 * back-stack entry.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ViewPortfolioClickListener extends DebouncedClickListener {
    final RiskAssessmentFragment2 parent;

    public ViewPortfolioClickListener(RiskAssessmentFragment2 parent) {
        this.parent = parent;
    }

    @Override
    public final void onDebouncedClick(View v) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("page", parent.selectedPosition);
            // Example: selectedPosition 2 sends page 2 and the type of the third portfolio; a
            // position past the end of the list throws, and the outer catch prints it without
            // opening anything.
            bundle.putString("portfolioType", parent.riskAssessmentResponse.getPortfolios().get(parent.selectedPosition).getPortfolioType());

            Fragment fragment = new AssetAllocationDetailsFragment();
            fragment.setArguments(new Bundle());
            fragment.setArguments(bundle);

            // The cast needs the parent to be hosted by a RiskAssessmentActivity; any other host
            // throws here, and the outer catch prints it.
            RiskAssessmentActivity activity = ((RiskAssessmentActivity) parent.getActivity());
            Fragment fragment2 = new AssetAllocationDetailsFragment();
            fragment2.setArguments(new Bundle());
            try {
                fragment2.setArguments(bundle);
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Adding rather than replacing keeps the current screen underneath, and the
                // back-stack entry lets back remove only the details screen.
                fragmentTransaction.add(R.id.fragmentContainer, fragment2);
                fragmentTransaction.addToBackStack(fragment2.getTag());
                fragmentTransaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
