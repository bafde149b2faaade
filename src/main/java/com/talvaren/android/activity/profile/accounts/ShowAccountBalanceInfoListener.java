/*
 * Opens the account balance info sheet that BankAccountFragment holds in
 * accountBalanceInfoBottomFragment, showing the same instance each time on a debounced tap.
 */
package com.talvaren.android.activity.profile.accounts;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ShowAccountBalanceInfoListener extends DebouncedClickListener {
    final BankAccountFragment fragment;

    public ShowAccountBalanceInfoListener(BankAccountFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        try {
            // Showing a fragment that is already added throws IllegalStateException, so a tap
            // while the sheet is open returns here.
            if (this.fragment.accountBalanceInfoBottomFragment.isAdded()) {
                return;
            }
            this.fragment.accountBalanceInfoBottomFragment.setCancelable(true);
            BankAccountFragment bankAccountFragment = this.fragment;
            // The sheet goes on the activity's support fragment manager, not BankAccountFragment's
            // child manager, so it belongs to the activity. requireActivity() throws if the
            // fragment is detached, and the catch prints it.
            bankAccountFragment.accountBalanceInfoBottomFragment.show(bankAccountFragment.requireActivity()
                                                                              .getSupportFragmentManager(), bankAccountFragment.accountBalanceInfoBottomFragment.getTag()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
