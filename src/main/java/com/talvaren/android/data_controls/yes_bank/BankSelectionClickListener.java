/*
 * Click handler for one OtherBankAdapter row: when clicked, it fetches the Bank at its stored
 * position from the adapter's current list and passes it to the adapter's ResponseCallback through
 * onResponse.
 */
package com.talvaren.android.data_controls.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

import app.banks.model.Bank;

public final class BankSelectionClickListener extends DebouncedClickListener {

    final OtherBankAdapter otherBankAdapter;
    /**
     * Row index captured when the row was bound; it is applied to the list only at click time.
     */
    final int position;

    public BankSelectionClickListener(OtherBankAdapter otherBankAdapter, int position) {
        this.otherBankAdapter = otherBankAdapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View view) {
        OtherBankAdapter.getOnBankSelectionListener(otherBankAdapter).onResponse((Bank) OtherBankAdapter.getInstitutionItems(otherBankAdapter).get(position));
    }
}
