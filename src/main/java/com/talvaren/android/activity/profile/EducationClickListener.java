/*
 * Handles a debounced tap on the education row of the profile sheet. It records the update tap
 * with MixpanelEvents and with b_2.logProfileMenuUpdateClick, then asks the sheet's repository for
 * education qualifications.
 */
package com.talvaren.android.activity.profile;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class EducationClickListener extends DebouncedClickListener {

    private final AddBankFragment profileBottomSheet;

    public EducationClickListener(AddBankFragment profileBottomSheet) {
            this.profileBottomSheet = profileBottomSheet;
        }

        @Override
        public void onDebouncedClick(View v) {
            MixpanelEvents.trackSectionStatus(profileBottomSheet.getActivity(), "update", "ProfileBottomFragment", true);
            androidx.datastore.preferences.b_2.logProfileMenuUpdateClick("Education");
            // The sheet is passed as the receiver, so the qualification list comes back to this
            // same fragment.
            AddBankFragment.getRepository(profileBottomSheet).getEduQualifications(profileBottomSheet);
        }
    }
