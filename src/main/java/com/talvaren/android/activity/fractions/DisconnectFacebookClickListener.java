package com.talvaren.android.activity.fractions;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;

import java.util.ArrayList;

import unnamed.BundleUtil;

/**
 * Shows the option to disconnect the linked Facebook account.
 */
public final class DisconnectFacebookClickListener implements View.OnClickListener {
    final FractionDashboardFragment fragment;

    public DisconnectFacebookClickListener(FractionDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Check if the bottom sheet fragment is already added
        if (fragment.bottomSheetFragment.isAdded()) {
            return;
        }

        fragment.bottomSheetFragment.setCancelable(true);

        // Show the bottom sheet if possible
        if (fragment.getActivity() != null) {
            // The sheet is shown only when a host activity exists. The options and listener are
            // still attached either way.
            fragment.bottomSheetFragment.show(fragment.getActivity().getSupportFragmentManager(), fragment.bottomSheetFragment.getTag());
        }

        // Prepare the options for the disconnect
        Bundle bundle = BundleUtil.createBundle("viewType", "more_info_with_title");
        // The list is rebuilt on every click and replaces the fragment's previous one. It holds a
        // single option, so the count passed to DisconnectOptionListener is never needed.
        fragment.arrayListMoreInfo = new ArrayList<>();
        fragment.arrayListMoreInfo.add(new MoreInfoModel(R.drawable.rounded_fb, fragment.getString(R.string.disconnect_account)));
        bundle.putParcelableArrayList("options", fragment.arrayListMoreInfo);

        // Hand the options to the bottom sheet
        fragment.bottomSheetFragment.setArguments(bundle);

        // Set listener for the disconnect option
        fragment.bottomSheetFragment.setMoreInfoClickInterface(new DisconnectOptionListener(this));
    }
}
