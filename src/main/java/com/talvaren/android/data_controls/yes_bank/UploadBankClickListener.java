/*
 * Click handler for one UploadBankAdapter row: when clicked, it reads the Bank at its stored
 * position from the adapter's current list and hands it to the adapter's ResponseCallback through
 * onResponse.
 */
package com.talvaren.android.data_controls.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

import app.banks.model.Bank;

public final class UploadBankClickListener extends DebouncedClickListener {

    final UploadBankAdapter uploadBankAdapter;
    /**
     * Row index fixed when the row was bound.
     */
    final int position;

    public UploadBankClickListener(UploadBankAdapter uploadBankAdapter, int position) {
        this.uploadBankAdapter = uploadBankAdapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View view) {
        UploadBankAdapter.getOnBankSelectionListener(uploadBankAdapter).onResponse((Bank) UploadBankAdapter.getInstitutionItems(uploadBankAdapter).get(position));
    }
}
