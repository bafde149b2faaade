/*
 * Reacts to tab changes in the repayment bottom sheet. The chosen tab's icon is tinted with the
 * bg_0461E5 color and the tab left behind is tinted with bottom_sheet_selected_tab. The position
 * is written back into the sheet, and a new RgTransactionListFragment for that position replaces
 * whatever is in the sheet's showLayout container. The sheet attaches this listener only after its
 * own first tab selection, so these callbacks cover only the user's later choices.
 */
package com.talvaren.android.activity.rg_repayment;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.google.android.material.tabs.TabLayout;

    public final class BottomSheetTabListener implements TabLayout.OnTabSelectedListener {
        final RgRepaymentBottomSheet bottomSheet;

        public BottomSheetTabListener(RgRepaymentBottomSheet bottomSheet) {
            this.bottomSheet = bottomSheet;
        }

        @Override
        public final void onTabSelected(TabLayout.Tab tab) {
            // Tinting needs a context, so it is skipped while the sheet is detached; the fragment
            // swap below still runs.
            if (this.bottomSheet.getActivity() != null) {
                int color = compat.ColorUtils.getColor(this.bottomSheet.getActivity(), R.color.bg_0461E5);
                if (tab != null && tab.getIcon() != null) {
                    Drawable tabDrawable = tab.getIcon();
                    tabDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            }
            RgRepaymentBottomSheet.setSelectedTab(this.bottomSheet, tab.getPosition());
            int position = tab.getPosition();
            Fragment fragment = null;
            switch(position) {
                // Position 0 lists "active" items with the flag true and position 1 lists
                // "inactive" items with false, the same pairs the sheet builds for its starting
                // tab.
                case 0:
                    fragment = new RgTransactionListFragment(this.bottomSheet.grantId, "active", true);
                    break;
                case 1:
                    fragment = new RgTransactionListFragment(this.bottomSheet.grantId, "inactive", false);
            }
            // The child fragment manager keeps the list inside the sheet, and replace drops the
            // previous tab's list so only one list is shown.
            FragmentManager manager = this.bottomSheet.getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.showLayout, fragment);
            transaction.setReorderingAllowed(true);
            transaction.commit();
        }

        /**
         * Tapping the tab that is already selected does not rebuild or reload its list.
         */
        @Override
        public final void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public final void onTabUnselected(TabLayout.Tab tab) {
            if (this.bottomSheet.getActivity() != null) {
                int color = compat.ColorUtils.getColor(this.bottomSheet.getActivity(), R.color.bottom_sheet_selected_tab);
                tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }
