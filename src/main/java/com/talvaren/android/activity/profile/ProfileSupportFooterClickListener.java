/*
 * Opens support from the profile sheet's footer entry. It logs an FAQ click tagged ProfileMenu
 * with b_2, records a "get support" section event, and then starts SupportActivity.
 */
package com.talvaren.android.activity.profile;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class ProfileSupportFooterClickListener extends DebouncedClickListener {

    private final AddBankFragment profileBottomSheet;

    public ProfileSupportFooterClickListener(AddBankFragment profileBottomSheet) {
            this.profileBottomSheet = profileBottomSheet;
        }

        @Override
        public void onDebouncedClick(View v) {
            androidx.datastore.preferences.b_2.logFaqClick("ProfileMenu");
            MixpanelEvents.trackSectionStatus(profileBottomSheet.getActivity(), "get support", "ProfileBottomFragment", true);
            Intent intent = new Intent(profileBottomSheet.getActivity(), SupportActivity.class);
            // The intent uses the sheet's activity as its context but is started through the
            // fragment, which must still be attached.
            profileBottomSheet.startActivity(intent);
        }
    }
