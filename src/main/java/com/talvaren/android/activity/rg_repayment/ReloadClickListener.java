/*
 * Handles the reload button in a repayment list: a debounced click selects the host's first tab,
 * and the tab listener then loads a new active list. Only the fragment built with the activity
 * constructor has a callback, so in the other fragment the click does nothing.
 */
package com.talvaren.android.activity.rg_repayment;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.google.android.material.tabs.TabLayout;

public final class ReloadClickListener extends DebouncedClickListener {

    final RepaymentFragment fragment;

    public ReloadClickListener(RepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        if (fragment.reloadCallBack != null) {
            // Switch the host activity back to the first tab
            TabLayout tabLayout = ((RGRepaymentActivity) fragment.reloadCallBack).tabLayout;
            tabLayout.selectTab(tabLayout.getTabAt(0), true);
        }
    }
}
