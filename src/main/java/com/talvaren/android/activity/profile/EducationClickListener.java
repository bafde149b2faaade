package com.talvaren.android.activity.profile;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class EducationClickListener extends DebouncedClickListener {

    private final ProfileBottomSheet profileBottomSheet;

    public EducationClickListener(ProfileBottomSheet profileBottomSheet) {
            this.profileBottomSheet = profileBottomSheet;
        }

        @Override
        public void onDebouncedClick(View v) {
            MixpanelEvents.trackSectionStatus(profileBottomSheet.u0(), "update", "ProfileBottomFragment", true);
            androidx.datastore.preferences.b_2.X("Education");
            // Options are fetched on every tap, with no caching here, and profileBottomSheet is
            // passed to the fetch.
            ProfileBottomSheet.getRepository(profileBottomSheet).fetchEducationOptions(profileBottomSheet);
        }
    }
