/*
 * Reacts to an onCount callback, ignoring the count, by setting up the shared
 * bottomSheetFragmentRemove of SettingsPreferenceBottomFragment as a cancelable confirmation. The
 * sheet asks whether to disconnect Facebook, shows an OK label, and passes the confirm to
 * DisconnectConfirmListener.
 */
package com.talvaren.android.activity.profile;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.callback4.CountListener;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.FilterBottomSheet;

public final class DisconnectFacebookListener implements CountListener {

    final SettingsPreferenceBottomFragment settingsFragment;

    public DisconnectFacebookListener(SettingsPreferenceBottomFragment fragment) {
        settingsFragment = fragment;
    }

    @Override
    public void onCount(int count) {
        // The isAdded check stops a second callback from setting up the sheet again while it is
        // already attached.
        if(settingsFragment.bottomSheetFragmentRemove.isAdded())
            return;
        settingsFragment.bottomSheetFragmentRemove.setCancelable(true);
        FilterBottomSheet bottomSheet = settingsFragment.bottomSheetFragmentRemove;
        FragmentManager manager = settingsFragment.getChildFragmentManager();
        // Arguments bundle of the sheet, holding the confirmation view type
        Bundle bundle = androidx.appcompat.app.l_2.showSheetAndNewArgs(settingsFragment.bottomSheetFragmentRemove, bottomSheet,
                manager, "viewType", "option_confirmation");
        // The message and button label go into the bundle the helper returned, and setArguments at
        // the end gives that bundle to the sheet.
        bundle.putString("content",
                "Are you sure you want to disconnect Facebook ?");
        bundle.putString("button_text",
                settingsFragment.getResources().getString(R.string.ok));
        // DisconnectConfirmListener receives this listener so it can reach settingsFragment after
        // the user confirms.
        settingsFragment.bottomSheetFragmentRemove.setConfirmationClickInterface(
                new DisconnectConfirmListener(this)
        );
        settingsFragment.bottomSheetFragmentRemove.setArguments(bundle);
    }
}
