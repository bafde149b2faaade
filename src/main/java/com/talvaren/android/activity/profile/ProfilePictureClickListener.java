/*
 * Handles a debounced tap on the profile picture. It records the tap, then opens the photo chooser
 * unless the cached user config marks the profile image as locked, in which case a toast tells the
 * user and nothing else happens.
 */
package com.talvaren.android.activity.profile;

import android.view.View;
import android.widget.Toast;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.rest_utility.ApplicationData;

public final class ProfilePictureClickListener extends DebouncedClickListener {

    private final AddBankFragment profileBottomSheet;

    public ProfilePictureClickListener(AddBankFragment profileBottomSheet) {
            this.profileBottomSheet = profileBottomSheet;
        }

        @Override
        public void onDebouncedClick(View view) {
            try {
                androidx.datastore.preferences.b_2.logProfileMenuUpdateClick("profile Picture");
                // Each link in the chain is null-checked, so a missing config or missing data
                // counts as unlocked and the chooser opens.
                if (ApplicationData.instance.getUserConfigResponse() != null &&
                        ApplicationData.instance.getUserConfigResponse().getData() != null &&
                        ApplicationData.instance.getUserConfigResponse().getData().isProfileImageLocked()) {

                    Toast.makeText(profileBottomSheet.getActivity(), "You can't change profile image", Toast.LENGTH_SHORT).show();
                    return;
                }
                AddBankFragment.getChoosePhoto(profileBottomSheet).openChooser();
            } catch (Exception e) {
                // Exceptions from the config lookup or the chooser are printed rather than
                // crashing the sheet.
                e.printStackTrace();
            }
        }
    }
