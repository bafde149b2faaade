/*
 * Handles a debounced tap on one card of a ResidentialTypeAdapter. Position 3 opens the
 * residential sheet, and any other position reports its index through onResidentialClick.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import com.talvaren.android.activity.new_onboarding.setup_account_ntb.ResidentialOptionListener;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import app.bank2.BankAccountItem;

public final class SetupAccountNtbItemClickListener extends DebouncedClickListener {
    final ResidentialTypeAdapter adapter;
    final int position;

    public SetupAccountNtbItemClickListener(ResidentialTypeAdapter residentialTypeAdapter, int position) {
        this.adapter = residentialTypeAdapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // Here the special entry is the fourth card, at position 3, unlike the position 5 used by
        // the other onboarding lists in this package.
        if (this.position == 3) {
            ((ResidentialOptionListener) ResidentialTypeAdapter.getOnResidentialClickListener(this.adapter)).openResidentialSheet();
        } else {
            // The adapter's listener is cast to ResidentialOptionListener in both branches. If the
            // adapter holds any other implementation, the cast throws ClassCastException.
            ResidentialTypeAdapter.ResidentialClickListener onResidentialClickListener = ResidentialTypeAdapter.getOnResidentialClickListener(this.adapter);
            BankAccountItem item = (BankAccountItem) ResidentialTypeAdapter.getResidentialTypeList(this.adapter).get(this.position);
            ((ResidentialOptionListener) onResidentialClickListener).onResidentialClick(this.position);
        }
    }
}
