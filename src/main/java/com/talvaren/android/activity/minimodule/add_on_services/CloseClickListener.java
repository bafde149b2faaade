/*
 * A debounced click handler that passes the DistributorDetails label to b_2.logCancelClick and
 * then dismisses the HowWorkDistributorBottomSheet it was built with. It keeps a reference to that
 * sheet for as long as the listener exists.
 */
package com.talvaren.android.activity.minimodule.add_on_services;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CloseClickListener extends DebouncedClickListener {
    final HowWorkDistributorBottomSheet sheet;

    public CloseClickListener(HowWorkDistributorBottomSheet howWorkDistributorBottomSheet) {
        this.sheet = howWorkDistributorBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View view) {
        androidx.datastore.preferences.b_2.logCancelClick("DistributorDetails");
        this.sheet.dismiss();
    }
}
