package com.talvaren.android.activity.fractions;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;

import unnamed.BundleUtil;

/**
 * Shows a bottom sheet dialog with information about "Research Perspectives"
 * when the associated widget is clicked.
 */
public final class ResearchInfoClickListener implements View.OnClickListener {
    final FractionDashboardFragment fragment;

    public ResearchInfoClickListener(FractionDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Do nothing if the bottom sheet is already added
        if (fragment.bottomSheetFragmentThird.isAdded()) return;

        fragment.bottomSheetFragmentThird.setCancelable(true);

        // Show the dialog
        if (fragment.getActivity() != null) {
            // The sheet is shown only when a host activity exists. The bundle below is still built
            // and handed over either way.
            fragment.bottomSheetFragmentThird.show(fragment.getActivity().getSupportFragmentManager(),
                    fragment.bottomSheetFragmentThird.getTag());
        }

        // Prepare the message content
        Bundle bundle = BundleUtil.createBundle("viewType", "display_message");
        bundle.putString("header", fragment.getResources().getString(R.string.research_perspectives));
        bundle.putString("content", fragment.getResources().getString(R.string.research_perspectives_info_content));
        bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
        bundle.putString("button_text", fragment.getResources().getString(R.string.okay));
        bundle.putBoolean("bottom", false);
        bundle.putInt("headerColor", R.color.text_181636);
        bundle.putInt("contentColor", R.color.text_55555A);

        // Hand the message content to the bottom sheet
        fragment.bottomSheetFragmentThird.setArguments(bundle);
    }
}
