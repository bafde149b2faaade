/*
 * Debounced submit handler for AddBankSourceBottomSheet. It reads the sheet's state through static
 * accessors on that class. When the input is valid, it shows the sheet's progress bar and sends an
 * add-bank-source request, built from the sheet, through the sheet's repository under the
 * "v1/bank_source" key, with the sheet passed as the second argument.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.rest_utility.ApplicationData;

public final class BankSourceLoadClickListener extends DebouncedClickListener {
    AddBankSourceBottomSheet owner;

    public BankSourceLoadClickListener(AddBankSourceBottomSheet sheet) {
        this.owner=sheet;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Invalid input does nothing here, and the progress bar stays as it was.
        if (AddBankSourceBottomSheet.isBankSourceInputValid(owner)) {
            AddBankSourceBottomSheet.getProgressBar(owner).setVisibility(View.VISIBLE);
            AddBankSourceBottomSheet.getRepository(owner).executeRequest("v1/bank_source", owner, AddBankSourceBottomSheet.getRepository(owner).apiInterfaceChangeSavings.addBankSource(ApplicationData.instance.getAccessToken(), AddBankSourceBottomSheet.buildAddBankSourceRequest(owner)));
        }
    }
}
