package com.talvaren.android.activity.rg_repayment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.talvaren.android.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Replaces the container fragment with a freshly built RepaymentFragment whenever a tab is
 * selected.
 */
public final class RepaymentTabListener implements TabLayout.d_2 {

    final RGRepaymentActivity activity;

    public RepaymentTabListener(RGRepaymentActivity activity) {
        this.activity = activity;
    }

    // Tab 0 shows active repayments, tab 1 the history
    @Override
    public final void I(TabLayout.Tab tab) {
        // An index other than 0 or 1 leaves this null, so the current fragment stays in place.
        Fragment fragment = null;
        switch(tab.g()) {
            case 0:
                fragment = new RepaymentFragment(0);
                break;
            case 1:
                // This instance keeps isActive false, so it loads history, and it is the only one
                // given reloadCallBack.
                fragment = new RepaymentFragment(activity);
                break;
        }

        if(fragment != null) {
            FragmentManager fragmentManager2 = activity.getSupportFragmentManager();
            a_2 fragmentTransaction2 = new a_2(fragmentManager2);
            fragmentTransaction2.j(R.id.containerLayout, fragment);
            fragmentTransaction2.m();
            fragmentTransaction2.o();
        }
    }

    @Override
    public final void c0(TabLayout.Tab tab) {
    }

    @Override
    public final void s(TabLayout.Tab tab) {
    }
}
