package com.talvaren.android.activity.protrade;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

import unnamed.BundleUtil;

/**
 * MoreInfoClickListener2 - Main screen info button handler.
 * Opens the more-info bottom sheet with its options.
 *
 * Features:
 * - Sets up MoreInfoOptionsListener for callback handling
 */
public final class MoreInfoClickListener2 extends DebouncedClickListener {

    /**
     * Reference to parent fragment for bottom sheet display.
     */
    final com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment;

    /**
     * Constructor.
     *
     * @param fragment Parent fragment reference
     */
    public MoreInfoClickListener2(com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment) {
        // MoreInfoOptionsListener reaches the fragment back through this field.
        this.fragment = fragment;
    }

    /**
     * Handle info button click event.
     * Opens the more-info bottom sheet.
     *
     * @param v View that was clicked
     */
    @Override
    public void onDebouncedClick(View v) {
        // Prevent showing if already visible
        if (fragment.bottomSheetFragment.isAdded()) {
            // When l1() is true, the click returns before the sheet is touched, so no second show
            // and no new options are applied.
            return;
        }

        // Set up bottom sheet
        fragment.bottomSheetFragment.setCancelable(true);

        // If fragment.u0() is null, the sheet is not shown, yet the bundle and click interface
        // below are still set on it.
        if (fragment.getActivity() != null) {
            fragment.bottomSheetFragment.show(
                    fragment.getActivity().getSupportFragmentManager(),
                    fragment.bottomSheetFragment.getTag()
            );
        }

        // Set up bundle with more info options
        Bundle bundle = BundleUtil.createBundle("viewType", "more_info_with_title");
        // getMoreInfoList must yield an ArrayList of Parcelable items for putParcelableArrayList.
        // The sheet reads them under "options".
        bundle.putParcelableArrayList("options", com.talvaren.android.activity.protrade.ProTradeDashboardFragment2.buildMoreInfoList(fragment));

        // Pass the options, then set up the click interface
        fragment.bottomSheetFragment.setArguments(bundle);
        // The bundle and interface are applied after D2. A new MoreInfoOptionsListener is created
        // on every click that gets this far.
        fragment.bottomSheetFragment.setMoreInfoClickInterface(new com.talvaren.android.activity.protrade.MoreInfoOptionsListener(this));
    }
}
