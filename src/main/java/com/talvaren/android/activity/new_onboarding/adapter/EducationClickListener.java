/*
 * Forwards a debounced tap on one EducationQualificationAdapter row to that adapter's
 * EducationQualificationClickListener, using the row index captured at bind time.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.response_pojoUtility.yes_bank.education_qualification.DataItem;

public final class EducationClickListener extends DebouncedClickListener {
    final EducationQualificationAdapter adapter;
    final int position;

    public EducationClickListener(final EducationQualificationAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(final View v) {
        // Index 5 is the adapter's "view more" row. Any other index is first looked up in the
        // list, so an index past its end throws before the selection callback runs.
        if (position == 5) {
            EducationQualificationAdapter.getOnEducationQualificationClickListener(adapter).onViewMoreClicked();
        } else {
            DataItem item = (DataItem) EducationQualificationAdapter.getEducationQualificationList(adapter).get(position);
            EducationQualificationAdapter.getOnEducationQualificationClickListener(adapter).onEducationQualificationSelected(position);
        }
    }
}
