/*
 * Handles a debounced tap on the annual-income row of the profile sheet. It records the update tap
 * with MixpanelEvents and with b_2.logProfileMenuUpdateClick, then asks the sheet's repository for
 * annual-income options.
 */
package com.talvaren.android.activity.profile;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class AnnualIncomeClickListener extends DebouncedClickListener {

    private final AddBankFragment profileBottomSheet;

    public AnnualIncomeClickListener(AddBankFragment profileBottomSheet) {
            this.profileBottomSheet = profileBottomSheet;
        }

        @Override
        public void onDebouncedClick(View v) {
            MixpanelEvents.trackSectionStatus(profileBottomSheet.getActivity(), "update", "ProfileBottomFragment", true);
            androidx.datastore.preferences.b_2.logProfileMenuUpdateClick("Annual Income");
            // The sheet is passed as the receiver, so the fetched options are delivered back to
            // this same fragment.
            AddBankFragment.getRepository(profileBottomSheet).getAnnualIncome(profileBottomSheet);
        }
    }
