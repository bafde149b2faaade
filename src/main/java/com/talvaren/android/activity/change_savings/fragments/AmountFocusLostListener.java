/*
 * Hides the soft keyboard, using the fragment's activity and root view, whenever the watched view
 * loses focus; gaining focus does nothing.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.view.View;

import com.talvaren.android.common_for_app.AppUtils;

public final class AmountFocusLostListener implements View.OnFocusChangeListener {
    final SaveChangesDashboardFragment fragment;

    public AmountFocusLostListener(SaveChangesDashboardFragment fragment) {this.fragment = fragment;}

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) return;
        AppUtils.hideKeyboardFromFragment(fragment.getActivity(), SaveChangesDashboardFragment.getRootView(fragment));
    }
}
