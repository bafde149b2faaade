/*
 * Handles taps on link account in BankAccountFragment. It records three analytics events, then,
 * when onboarding is complete, asks that fragment to request its SIM binding permissions.
 */
package com.talvaren.android.activity.profile.accounts;

import android.view.View;

import androidx.datastore.preferences.b_2;
import androidx.fragment.app.FragmentActivity;

import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class LinkAccountListener extends DebouncedClickListener {
    final BankAccountFragment fragment;

    public LinkAccountListener(BankAccountFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View debouncedView) {
        // The analytics calls run before the onboarding check, so every debounced tap is recorded,
        // even when onboarding is not complete.
        try {
            AnalyticsTracker.sendStatusEvent(this.fragment.requireActivity(), "link account", "YesBankFragment2", true, "");
            MixpanelEvents.trackSectionStatus(this.fragment.requireActivity(), "link account", "YesBankFragment2", true);
            b_2.logProfileLinkAccountClick();
            FragmentActivity safeActivity = this.fragment.requireActivity();
            
            // Both conditions must hold. An incomplete onboarding ends the tap with only the
            // analytics recorded.
            if (AppUtils.checkOnboardingComplete(safeActivity)
                    && this.fragment.getActivity() != null) {
                try {
                    // A failure here is only printed. Failures elsewhere in the method, such as
                    // requireActivity() throwing on a detached fragment, also go to
                    // logFragmentError.
                    this.fragment.requestSimBindingPermissions();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.logFragmentError(this.fragment, "link account", "YesBankFragment2", e);
        }
    }
}
