/*
 * On a debounced click, opens BankStatementBottomSheet with the statements in ApplicationData's
 * user config, if any exist.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.view.View;

import com.talvaren.android.activity.startup.yes_bank.BankStatementBottomSheet;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.rest_utility.ApplicationData;

import java.util.ArrayList;

public final class ShowStatementListListener extends DebouncedClickListener {

    private final ReviewTransferDetailsActivityNew activity;
    public ShowStatementListListener(ReviewTransferDetailsActivityNew activity) { this.activity = activity; }

    @Override
    public final void onDebouncedClick(View view) {
        try {
            // Each link of the config chain is null-checked in turn and an empty list is rejected,
            // so a missing config or zero statements makes the click do nothing.
            if (ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getData() != null &&
                    ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo() != null &&
                    ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().getStatementList() != null &&
                    ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().getStatementList().size() > 0) {
                // The cast requires the stored list to be an ArrayList at run time; any other type
                // throws into the catch below and no sheet appears.
                new BankStatementBottomSheet((ArrayList) ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().getStatementList())
                        .show(activity.getSupportFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
