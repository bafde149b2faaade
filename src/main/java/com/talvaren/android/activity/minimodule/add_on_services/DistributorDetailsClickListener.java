package com.talvaren.android.activity.minimodule.add_on_services;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Click listener for distributor details card in the add-on services bottom sheet.
 * 
 * Opens DistributorDetailsActivity.
 */
public final class DistributorDetailsClickListener extends DebouncedClickListener {

    /**
     * The sheet is kept so its host can be used as the Intent context and as the object that
     * starts the activity.
     */
    private final AddOnServicesBottomSheet sheet;

    /**
     * Constructor for DistributorDetailsClickListener.
     *
     * @param sheet The AddOnServicesBottomSheet instance
     */
    public DistributorDetailsClickListener(final AddOnServicesBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onDebouncedClick(final View view) {
        // This runs before the intent is built, so it has already happened even if starting the
        // activity throws.
        androidx.datastore.preferences.b_2.logAddOnServicesClick("DistributorDetails");

        // Open DistributorDetailsActivity
        final Intent intent = new Intent(sheet.getActivity(), DistributorDetailsActivity.class);
        // A Fragment must be attached to a host for startActivity to succeed.
        sheet.startActivity(intent);
    }
}
