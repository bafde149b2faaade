/*
 * Swaps the repayment container's fragment when a tab is picked. Each selection builds a new
 * fragment, active for position 0 and history for position 1, and replaces the container in a
 * fresh transaction.
 */
package com.talvaren.android.activity.rg_repayment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvaren.android.R;
import com.google.android.material.tabs.TabLayout;

public final class RepaymentTabListener implements TabLayout.OnTabSelectedListener {

    final RGRepaymentActivity activity;

    public RepaymentTabListener(RGRepaymentActivity activity) {
        this.activity = activity;
    }

    // Tab 0 shows active repayments, tab 1 the history
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Stays null for any other position, so no transaction is made.
        Fragment fragment = null;
        switch(tab.getPosition()) {
            case 0:
                fragment = new RepaymentFragment(0);
                break;
            case 1:
                // Passing the activity makes it the history fragment's reload callback.
                fragment = new RepaymentFragment(activity);
                break;
        }

        if(fragment != null) {
            FragmentManager fragmentManager2 = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
            fragmentTransaction2.replace(R.id.containerLayout, fragment);
            fragmentTransaction2.setReorderingAllowed(true);
            fragmentTransaction2.commit();
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
