/*
 * Opens the parent's bottomSheetFragmentSecond on a debounced tap, with the average-return title
 * and content strings and the double_header view type in its arguments.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class RiskInfoClickListener extends DebouncedClickListener {
    final RiskAssessmentFragment2 parent;

    public RiskInfoClickListener(RiskAssessmentFragment2 parent) {
        this.parent = parent;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // isAdded is true while the sheet is already attached, so a repeated tap returns instead
        // of showing the same fragment a second time.
        if (parent.bottomSheetFragmentSecond.isAdded()) {
            return;
        }

        // A cancelable sheet can be dismissed by the user, for example with the back button.
        parent.bottomSheetFragmentSecond.setCancelable(true);
        parent.bottomSheetFragmentSecond.show(parent.getParentFragmentManager(), parent.bottomSheetFragmentSecond.getTag());
        Bundle bundle = new Bundle();
        bundle.putString("title", parent.getString(R.string.what_avg_return));
        bundle.putString("content", parent.getString(R.string.avg_return_content_updated));
        bundle.putString("viewType", "double_header");
        parent.bottomSheetFragmentSecond.setArguments(bundle);
    }
}
