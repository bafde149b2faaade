/*
 * Closes the global search sheet when its close icon is tapped, passing each click through the
 * debounced base class and then dismissing the stored sheet.
 */
package com.talvaren.android.activity.search;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CloseClickListener extends DebouncedClickListener {
    final GlobalSearchBottomSheet sheet;

    public CloseClickListener(GlobalSearchBottomSheet sheet) {
        super();
        this.sheet = sheet;
    }

    @Override
    public void onDebouncedClick(View v) {
        sheet.dismiss();
    }
}
