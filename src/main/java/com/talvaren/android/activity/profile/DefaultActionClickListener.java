/*
 * Closes the profile bottom sheet on a debounced tap, with no analytics or other work done before
 * dismissing.
 */
package com.talvaren.android.activity.profile;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class DefaultActionClickListener extends DebouncedClickListener {

    private final AddBankFragment profileBottomSheet;

    public DefaultActionClickListener(AddBankFragment profileBottomSheet) {
            this.profileBottomSheet = profileBottomSheet;
        }

        @Override
        public void onDebouncedClick(View v) {
            // Needs the sheet to still be attached to a fragment manager when the tap arrives.
            profileBottomSheet.dismiss();
        }
    }
