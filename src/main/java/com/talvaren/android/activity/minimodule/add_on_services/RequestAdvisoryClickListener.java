package com.talvaren.android.activity.minimodule.add_on_services;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Click listener for request advisory card in the add-on services bottom sheet.
 * 
 * Opens AdvisoryInfoBottomSheet.
 */
public final class RequestAdvisoryClickListener extends DebouncedClickListener {

    /**
     * The sheet is kept so the new sheet can be shown through the fragment manager of sheet.u0().
     */
    private final AddOnServicesBottomSheet sheet;

    /**
     * Constructor for RequestAdvisoryClickListener.
     *
     * @param sheet The AddOnServicesBottomSheet instance
     */
    public RequestAdvisoryClickListener(final AddOnServicesBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onDebouncedClick(final View view) {
        // This runs before the advisory sheet is created, so it is not skipped if showing the
        // sheet fails.
        androidx.datastore.preferences.b_2.logAddOnServicesClick("RequestAdvisoryServices");

        // Open AdvisoryInfoBottomSheet
        final AdvisoryInfoBottomSheet advisoryInfoBottomSheet = new AdvisoryInfoBottomSheet();
        // A new sheet is created on every click, and its tag comes from its own Z0().
        advisoryInfoBottomSheet.show(sheet.getActivity().getSupportFragmentManager(), advisoryInfoBottomSheet.getTag());
    }
}
