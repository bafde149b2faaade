/*
 * On a debounced retry tap for the mini statement, records an analytics event and a reload event,
 * hides BankAccountFragment's mini statement retry row and calls fetchMiniStatement with the OAuth
 * token read at tap time.
 */
package com.talvaren.android.activity.profile.accounts;

import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.rest_utility.ApplicationData;

public final class RetryMiniStatementListener extends DebouncedClickListener {
    final BankAccountFragment fragment;

    public RetryMiniStatementListener(BankAccountFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        try {
            // requireActivity() throws on a detached fragment. That exception skips the fetch and
            // goes to the catch, which prints it and passes it to logFragmentError.
            MixpanelEvents.trackSectionStatus(this.fragment.requireActivity(), "retry", "YesBankFragment2", true);
            b_2.logReloadClick("ProfileMenu", "Mini Statement");
            // The row is hidden before the fetch call, so it is already gone when
            // fetchMiniStatement runs.
            this.fragment.binding.llRetryMiniStatement.setVisibility(View.GONE);
            this.fragment.fetchMiniStatement(ApplicationData.instance.getOauthToken());
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.logFragmentError(this.fragment, "retry", "YesBankFragment2", e);
        }
    }
}
