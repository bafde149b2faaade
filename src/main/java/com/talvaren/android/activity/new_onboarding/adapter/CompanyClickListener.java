/*
 * Turns a debounced tap on one CompanyTypeAdapter row into a call on that adapter's
 * CompanyWorkListener, using the row position fixed when the row was bound.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import app.selection.SelectableItem;

public final class CompanyClickListener extends DebouncedClickListener {
    final CompanyTypeAdapter adapter;
    final int position;

    public CompanyClickListener(final CompanyTypeAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(final View v) {
        // Index 5 is the "view more" row that CompanyTypeAdapter draws; every other index reports
        // itself as a selection.
        if (position == 5) {
            CompanyTypeAdapter.getOnCompanyWorkListener(adapter).onViewMoreClicked();
        } else {
            SelectableItem item = (SelectableItem) CompanyTypeAdapter.getTypeOfCompanyList(adapter).get(position);
            CompanyTypeAdapter.getOnCompanyWorkListener(adapter).onCompanyTypeSelected(position);
        }
    }
}
