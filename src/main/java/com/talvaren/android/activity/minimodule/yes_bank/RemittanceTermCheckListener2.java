/*
 * Reacts to the remittance-terms checkbox changing state by calling b_2.logTermsCheckClick with
 * fixed screen and item labels.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.widget.CompoundButton;

import androidx.datastore.preferences.b_2;

public final class RemittanceTermCheckListener2 implements CompoundButton.OnCheckedChangeListener {

    private final ReviewTransferDetailsActivityNew activity;
    public RemittanceTermCheckListener2(ReviewTransferDetailsActivityNew activity) { this.activity = activity; }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is not consulted, so ticking and unticking produce the same call.
        b_2.logTermsCheckClick("ReviewTransfer", "RemittanceTerm");
    }
}
