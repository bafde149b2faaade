/*
 * Opens BankAccountFragment's AccountDetailsBottomFragment instance and gives it the account
 * number, type, IFSC code and bank name from that fragment's fields as arguments.
 */
package com.talvaren.android.activity.profile.accounts;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ShowAccountDetailsListener extends DebouncedClickListener {
    final BankAccountFragment fragment;

    public ShowAccountDetailsListener(BankAccountFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        try {
            // Showing a fragment that is already added throws IllegalStateException, so a tap
            // while the sheet is open changes nothing and keeps its current arguments.
            if (this.fragment.accountDetailsBottomFragment.isAdded()) {
                return;
            }
            this.fragment.accountDetailsBottomFragment.setCancelable(true);
            BankAccountFragment bankAccountFragment = this.fragment;
            bankAccountFragment.accountDetailsBottomFragment.show(
                    bankAccountFragment.requireActivity()
                              .getSupportFragmentManager(), bankAccountFragment.accountDetailsBottomFragment.getTag()
            );
            // The four keys must match the ones AccountDetailsBottomFragment.onCreateView reads. A
            // null field is stored as a null string, which that method skips, leaving the layout's
            // text in place. A new Bundle replaces the arguments on every open.
            Bundle data = new Bundle();
            data.putString("acc_no", this.fragment.acc_no);
            data.putString("acc_type", this.fragment.acc_type);
            data.putString("ifsc_code", this.fragment.ifsc_code);
            data.putString("bank_name", this.fragment.bank_name);
            this.fragment.accountDetailsBottomFragment.setArguments(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
