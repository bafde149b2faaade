package com.talvaren.android.activity.profile.accounts;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Shows the parent's shared balance info sheet. Unlike the details sheet, it receives no argument
 * bundle.
 */
public final class ShowAccountBalanceInfoListener extends DebouncedClickListener {
    final BankAccountFragment fragment;

    public ShowAccountBalanceInfoListener(BankAccountFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        try {
            // Same early return as the details sheet when l1() holds.
            if (this.fragment.accountBalanceInfoBottomFragment.l1()) {
                return;
            }
            this.fragment.accountBalanceInfoBottomFragment.z2(true);
            BankAccountFragment bankAccountFragment = this.fragment;
            bankAccountFragment.accountBalanceInfoBottomFragment.D2(bankAccountFragment.b2()
                                                                              .getSupportFragmentManager(), bankAccountFragment.accountBalanceInfoBottomFragment.Z0()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
