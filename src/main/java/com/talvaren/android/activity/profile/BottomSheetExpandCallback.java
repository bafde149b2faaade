/*
 * Bottom sheet callback that holds a sheet open. Whenever the behavior reports a drag, it sets the
 * same behavior back to expanded, so a drag cannot collapse or hide the sheet. onSlide does
 * nothing.
 */
package com.talvaren.android.activity.profile;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetExpandCallback extends BottomSheetBehavior.BottomSheetCallback {
    /**
     * The behavior this callback is registered on; onStateChanged writes its state directly.
     */
    final BottomSheetBehavior behavior;
    final SettingsPreferenceBottomFragment settingsFragment;

    public BottomSheetExpandCallback(SettingsPreferenceBottomFragment settingsPreferenceBottomFragment, BottomSheetBehavior bottomSheetBehavior) {
        this.settingsFragment = settingsPreferenceBottomFragment;
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void onSlide(@NonNull View view, float slideOffset) {
    }

    // Snaps the sheet back to expanded as soon as the user starts dragging it
    @Override
    public final void onStateChanged(@NonNull View view, int newState) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
