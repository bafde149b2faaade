/*
 * Reports each toggle of the remittance terms checkbox through logTermsCheckClick, using fixed
 * screen and term labels. The new checked state is not read or passed on.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.widget.CompoundButton;

public final class RemittanceTermCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ReviewTransferDetailsActivityNew activity;

    public RemittanceTermCheckListener(ReviewTransferDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        androidx.datastore.preferences.b_2.logTermsCheckClick("ReviewTransfer", "RemittanceTerm");
    }
}
