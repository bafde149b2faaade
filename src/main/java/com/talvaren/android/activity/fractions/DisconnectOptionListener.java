package com.talvaren.android.activity.fractions;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.callback4.CountListener;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.FilterBottomSheet;

/**
 * Listener for the disconnect option click event.
 */
public final class DisconnectOptionListener implements CountListener {
    final DisconnectFacebookClickListener listener;

    public DisconnectOptionListener(DisconnectFacebookClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCount(int count) {
        // Check if the removal bottom sheet is already added
        if (listener.fragment.bottomSheetFragmentRemove.isAdded()) {
            return;
        }

        listener.fragment.bottomSheetFragmentRemove.setCancelable(true);

        // Prepare the confirmation view
        FractionDashboardFragment fragment = listener.fragment;
        FilterBottomSheet bottomSheetFragmentRemove = fragment.bottomSheetFragmentRemove;
        FragmentManager manager = fragment.getChildFragmentManager();
        Bundle bundle = androidx.appcompat.app.l_2.showSheetAndNewArgs(listener.fragment.bottomSheetFragmentRemove, bottomSheetFragmentRemove, manager, "viewType", "option_confirmation");
        bundle.putString("content", "Are you sure you want to disconnect Facebook ?");
        bundle.putString("button_text", listener.fragment.getResources().getString(R.string.ok));

        // Set the confirmation click listener
        listener.fragment.bottomSheetFragmentRemove.setConfirmationClickInterface(new DisconnectConfirmListener(this));

        // Hand the confirmation content to the bottom sheet
        listener.fragment.bottomSheetFragmentRemove.setArguments(bundle);
    }
}
