package com.talvaren.android.activity.minimodule.add_on_services;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Click listener for request other services card in the add-on services bottom sheet.
 * 
 * Opens RequestServiceBottomSheet.
 */
public final class RequestOtherServicesClickListener extends DebouncedClickListener {

    /**
     * The sheet is kept to reach the fragment manager of sheet.u0() when showing the next sheet.
     */
    private final AddOnServicesBottomSheet sheet;

    /**
     * Constructor for RequestOtherServicesClickListener.
     *
     * @param sheet The AddOnServicesBottomSheet instance
     */
    public RequestOtherServicesClickListener(final AddOnServicesBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onDebouncedClick(final View view) {
        androidx.datastore.preferences.b_2.logAddOnServicesClick("RequestOtherServices");

        // Create bundle with screen from parameter
        final Bundle bundle = new Bundle();
        // This stores the resource ID's decimal digits, not the resolved text, so a reader of
        // "screenFrom" must compare against the same number form.
        bundle.putString("screenFrom", 
                String.valueOf(R.string.other_services));

        // Open RequestServiceBottomSheet
        final RequestServiceBottomSheet requestServiceBottomSheet = new RequestServiceBottomSheet();
        // f2 gets the bundle before D2 is called; keep this order.
        requestServiceBottomSheet.setArguments(bundle);
        requestServiceBottomSheet.show(sheet.getActivity().getSupportFragmentManager(), 
                requestServiceBottomSheet.getTag());
    }
}
