/*
 * On click, runs AppUtils.checkOnboardingComplete with the hosting activity, but only when the
 * stored user config response has data. requireActivity throws if the fragment is not attached to
 * an activity.
 */
package com.talvaren.android.activity.fractions;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.rest_utility.ApplicationData;

public final class ProAccessClickListener implements View.OnClickListener {
    final FractionDashboardFragment fragment;

    public ProAccessClickListener(FractionDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ApplicationData.instance.getUserConfigResponse().getData() != null) {
            FragmentActivity activity = fragment.requireActivity();
            ApplicationData.instance.getClass();
            AppUtils.checkOnboardingComplete(activity);
        }
    }
}
