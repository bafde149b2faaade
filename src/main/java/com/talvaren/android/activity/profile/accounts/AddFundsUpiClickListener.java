/*
 * On a debounced click, opens FlutterSdkEntryMiniModuleActivity from the sheet's activity with a
 * "route" extra of "addFundsUpi", then dismisses the sheet.
 */
package com.talvaren.android.activity.profile.accounts;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class AddFundsUpiClickListener extends DebouncedClickListener {
    final AddFundsUpiBottomSheet addFundsUpiBottomSheet;

    public AddFundsUpiClickListener(AddFundsUpiBottomSheet addFundsUpiBottomSheet) {
        this.addFundsUpiBottomSheet = addFundsUpiBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // requireActivity throws IllegalStateException if the sheet is no longer attached to an
        // activity.
        Intent intent = new Intent(this.addFundsUpiBottomSheet.requireActivity(), FlutterSdkEntryMiniModuleActivity.class);
        intent.putExtra("route", "addFundsUpi");
        this.addFundsUpiBottomSheet.startActivity(intent);
        // Dismissal comes after startActivity, so the fragment is still attached when it launches
        // the activity.
        this.addFundsUpiBottomSheet.dismiss();
    }
}
