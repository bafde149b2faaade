/*
 * On a debounced tap on the email row, records the tap and then opens a second FilterBottomSheet
 * in update-email mode, prefilled with the current email. The new sheet is stored in the profile
 * sheet's bottomSheetFragmentSecond field and reports back through the profile sheet as its
 * onProfileUpdateListener. Nothing is shown if a fragment with the same tag is already attached.
 */
package com.talvaren.android.activity.profile;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class EmailUpdateClickListener extends DebouncedClickListener {

    private final AddBankFragment profileBottomSheet;

    public EmailUpdateClickListener(AddBankFragment profileBottomSheet) {
            this.profileBottomSheet = profileBottomSheet;
        }

        @Override
        public void onDebouncedClick(View view) {
            MixpanelEvents.trackSectionStatus(profileBottomSheet.getActivity(), "update", "ProfileBottomFragment", true);
            androidx.datastore.preferences.b_2.logProfileMenuUpdateClick("Email");
            Bundle bundle = new Bundle();
            // A fresh sheet is assigned to the shared field on every tap, before the tag check
            // decides whether it is shown.
            profileBottomSheet.bottomSheetFragmentSecond = new FilterBottomSheet();
            FragmentManager fm = profileBottomSheet.getActivity().getSupportFragmentManager();
            String tag = FilterBottomSheet.TAG;

            // Looking up the tag in the activity's fragment manager keeps a second sheet from
            // stacking on one that is already showing.
            boolean bottomSheetFragmentSecondVisible = (fm.findFragmentByTag(tag) != null);

            if (!bottomSheetFragmentSecondVisible) {
                profileBottomSheet.bottomSheetFragmentSecond.setCancelable(true);
                profileBottomSheet.bottomSheetFragmentSecond.show(fm, tag);
                // The profile sheet becomes the listener, so a confirmed edit is reported back to
                // it.
                profileBottomSheet.bottomSheetFragmentSecond.onProfileUpdateListener = profileBottomSheet;
                bundle.putString("viewType", "update_entity");
                bundle.putString("sub_type", "update_email");
                bundle.putString("header", profileBottomSheet.getString(R.string.update_email));
                bundle.putString("text_hint", profileBottomSheet.getString(R.string.email));
                bundle.putString("button_text", profileBottomSheet.getResources().getString(R.string.update));
                // The prefill is the trimmed text of the profile sheet's email field, so leading
                // or trailing spaces never reach the edit sheet.
                bundle.putString("value", AddBankFragment.getEdEmailId(profileBottomSheet).getText().toString().trim());
                // show() commits its transaction asynchronously, so arguments set here in the same
                // call are in place before the sheet builds its views.
                profileBottomSheet.bottomSheetFragmentSecond.setArguments(bundle);
            }
        }
    }
