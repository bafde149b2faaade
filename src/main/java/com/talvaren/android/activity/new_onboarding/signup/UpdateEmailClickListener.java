/*
 * Opens the update-email bottom sheet prefilled with the cached address. The sheet reports the new
 * address to an UpdateEmailCallback, which reaches the fragment through this listener's field.
 */
package com.talvaren.android.activity.new_onboarding.signup;

import android.view.View;

import com.talvaren.android.activity.new_onboarding.bottom_sheets.UpdateEmailBottomSheet;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.rest_utility.ApplicationData;

public final class UpdateEmailClickListener extends DebouncedClickListener {

    final VerifyEmailFragment fragment;

    public UpdateEmailClickListener(VerifyEmailFragment verifyEmailFragment) {
        this.fragment = verifyEmailFragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // If any link in the chain up to the cached address is null, the tap does nothing.
        if (ApplicationData.instance != null && ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getEmail() != null) {
            // Shown on the fragment's child fragment manager with an empty tag.
            new UpdateEmailBottomSheet(ApplicationData.instance.getUserConfigResponse().getData().getEmail(), new UpdateEmailCallback(this
            )).show(this.fragment.getChildFragmentManager(), "");
        }
    }
}
