/*
 * On a debounced retry tap, hides BankAccountFragment's retry row and calls fetchCasaBalance again
 * with the OAuth token read at tap time.
 */
package com.talvaren.android.activity.profile.accounts;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.rest_utility.ApplicationData;

public final class RetryListener extends DebouncedClickListener {
    final BankAccountFragment fragment;

    public RetryListener(BankAccountFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        try {
            // Hiding comes before the fetch call, so the row is already gone when fetchCasaBalance
            // runs. A failure in either step is only printed.
            this.fragment.binding.llRetry.setVisibility(View.GONE);
            this.fragment.fetchCasaBalance(ApplicationData.instance.getOauthToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
