/*
 * Click handler for the AddBankFragment that opens a new FilterBottomSheet for editing the mobile
 * number. Each click records the event, puts a fresh sheet into the host's bottomSheetFragment,
 * shows it, sets the host as the sheet's profile update listener, and fills its arguments with the
 * update_mobile labels plus the current number and country details.
 */
package com.talvaren.android.activity.profile;

import android.os.Bundle;
import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class UpdateMobileClickListener extends DebouncedClickListener {
    /**
     * Host whose field and static accessors supply the sheet slot, the current number, the country
     * code and the user details.
     */
    final AddBankFragment profileBottomSheet;

    public UpdateMobileClickListener(AddBankFragment profileBottomSheet) {
        this.profileBottomSheet = profileBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View view) {
        MixpanelEvents.trackSectionStatus(this.profileBottomSheet.getActivity(), "update", "ProfileBottomFragment", true);
        b_2.logProfileMenuUpdateClick("Mobile Number");
        Bundle bundle = new Bundle();
        AddBankFragment profileBottomSheet2 = this.profileBottomSheet;
        // A new sheet on every click, so no arguments or listener carry over from an earlier one.
        profileBottomSheet2.bottomSheetFragment = new FilterBottomSheet();
        if (!this.profileBottomSheet.bottomSheetFragment.isAdded()) {
            this.profileBottomSheet.bottomSheetFragment.setCancelable(true);
            AddBankFragment profileBottomSheet3 = this.profileBottomSheet;
            // show() commits asynchronously, so the listener and arguments assigned after it are
            // set before the sheet creates its view.
            profileBottomSheet3.bottomSheetFragment.show(profileBottomSheet3.getActivity().getSupportFragmentManager(), this.profileBottomSheet.bottomSheetFragment.getTag());
            AddBankFragment profileBottomSheet4 = this.profileBottomSheet;
            profileBottomSheet4.bottomSheetFragment.onProfileUpdateListener = profileBottomSheet4;
            // viewType and sub_type together select the mobile-number variant of the sheet's
            // update form.
            bundle.putString("viewType", "update_entity");
            bundle.putString("sub_type", "update_mobile");
            bundle.putString("header", this.profileBottomSheet.getString(R.string.update_mobile));
            bundle.putString("text_hint", this.profileBottomSheet.getString(R.string.mobile_number));
            bundle.putString("button_text", this.profileBottomSheet.getResources().getString(R.string.update));
            // Prefills the sheet with the number currently shown on the host, trimmed.
            bundle.putString("value", AddBankFragment.getEdMobileNumber(this.profileBottomSheet).getText().toString().trim());
            // country_id is added only when the user details, their data, the country and its id
            // are all non-null; otherwise the key is absent from the bundle.
            if (!(AddBankFragment.getUserDetailsResponse(this.profileBottomSheet) == null || AddBankFragment.getUserDetailsResponse(this.profileBottomSheet).getData() == null || AddBankFragment.getUserDetailsResponse(this.profileBottomSheet).getData().getCountry() == null || AddBankFragment.getUserDetailsResponse(this.profileBottomSheet).getData().getCountry().getId() == null)) {
                bundle.putString("country_id", AddBankFragment.getUserDetailsResponse(this.profileBottomSheet).getData().getCountry().getId());
            }
            // The country code comes from the host's text view and is always added, trimmed.
            bundle.putString("country_code", AddBankFragment.getTvCountryCode(this.profileBottomSheet).getText().toString().trim());
            this.profileBottomSheet.bottomSheetFragment.setArguments(bundle);
        }
    }
}
