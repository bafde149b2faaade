/*
 * Dismisses the DailyGoalInfoSheet it was built with each time the DebouncedClickListener base
 * calls onDebouncedClick. The sheet attaches it to its close icon.
 */
package com.talvaren.android.activity.change_savings.activities.daily_goal;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CloseClickListener extends DebouncedClickListener {
    final DailyGoalInfoSheet sheet;

    public CloseClickListener(DailyGoalInfoSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onDebouncedClick(View v) {
        sheet.dismiss();
    }
}
