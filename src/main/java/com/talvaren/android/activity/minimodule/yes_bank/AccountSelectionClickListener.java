/*
 * Opens a bottom sheet that lists the bank statement accounts from the user config in the shared
 * application data, when account selection is tapped on the review transfer screen.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.view.View;

import com.talvaren.android.activity.startup.yes_bank.BankStatementBottomSheet;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.rest_utility.ApplicationData;

import java.util.ArrayList;

public final class AccountSelectionClickListener extends DebouncedClickListener {
    final ReviewTransferDetailsActivityNew activity;

    public AccountSelectionClickListener(ReviewTransferDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Each getter in the config chain is checked for null before the next one is called. The
        // sheet opens only when the account list has at least one entry, so a missing or empty
        // list makes the tap do nothing visible. Exceptions are printed, not rethrown.
        try {
            if (ApplicationData.instance.getUserConfigResponse() != null) {
                if (ApplicationData.instance.getUserConfigResponse().getData() != null) {
                    if (ApplicationData.instance.getUserConfigResponse().getData().getBankStatementConfig() != null) {
                        if (ApplicationData.instance.getUserConfigResponse().getData().getBankStatementConfig().getAccounts() != null) {
                            if (ApplicationData.instance.getUserConfigResponse().getData().getBankStatementConfig().getAccounts().size() > 0) {
                                // The account list is cast to a raw ArrayList to match the sheet's
                                // constructor; any other List type throws ClassCastException,
                                // which the catch prints.
                                BankStatementBottomSheet bankStatementBottomSheet = new BankStatementBottomSheet((ArrayList) ApplicationData.instance.getUserConfigResponse().getData().getBankStatementConfig().getAccounts());
                                bankStatementBottomSheet.show(activity.getSupportFragmentManager(), "");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
