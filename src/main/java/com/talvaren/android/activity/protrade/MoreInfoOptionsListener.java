package com.talvaren.android.activity.protrade;

import android.os.Bundle;

import com.talvaren.android.R;
import app.callback4.CountListener;

/**
 * MoreInfoOptionsListener - Callback listener for info options menu.
 * Handles option selection from the more-info menu.
 *
 * Features:
 * - Opens confirmation dialog for Facebook disconnect
 * - Sets up FacebookDisconnectListener for disconnect handling
 */
public final class MoreInfoOptionsListener implements CountListener {

    /**
     * Reference to parent MoreInfoClickListener2 for access.
     */
    final com.talvaren.android.activity.protrade.MoreInfoClickListener2 clickListener;

    /**
     * Constructor.
     *
     * @param clickListener Click listener reference
     */
    public MoreInfoOptionsListener(com.talvaren.android.activity.protrade.MoreInfoClickListener2 clickListener) {
        // The click listener is kept so that FacebookDisconnectListener can reach the fragment
        // through it.
        this.clickListener = clickListener;
    }

    /**
     * Handle option selection from more info menu.
     *
     * @param count Selected option index
     */
    @Override
    public void onCount(int count) {
        // Prevent showing if already visible
        if (com.talvaren.android.activity.protrade.ProTradeDashboardFragment2.getBottomSheetFragmentRemove(clickListener.fragment).isAdded()) {
            // count is never read, so every option index leads to the same Facebook disconnect
            // confirmation. Nothing is shown if l1() is already true.
            return;
        }

        // Set up bottom sheet for Facebook disconnect confirmation
        com.talvaren.android.activity.protrade.ProTradeDashboardFragment2.getBottomSheetFragmentRemove(clickListener.fragment).setCancelable(true);
        // D2 shows the sheet before its bundle and confirmation interface are set, the same order
        // MoreInfoClickListener2 uses.
        com.talvaren.android.activity.protrade.ProTradeDashboardFragment2.getBottomSheetFragmentRemove(clickListener.fragment).show(
                clickListener.fragment.getChildFragmentManager(),
                com.talvaren.android.activity.protrade.ProTradeDashboardFragment2.getBottomSheetFragmentRemove(clickListener.fragment).getTag()
        );

        // Set up confirmation bundle
        Bundle bundle = new Bundle();
        // This is a plain Bundle with "viewType" = "option_confirmation" and no header or icon
        // keys.
        bundle.putString("viewType", "option_confirmation");
        // The content is a literal string, while the button text below comes from a resource.
        bundle.putString("content", "Are you sure you want to disconnect Facebook ?");
        bundle.putString("button_text", clickListener.fragment.getResources().getString(R.string.ok));

        // Set up confirmation click interface and show
        com.talvaren.android.activity.protrade.ProTradeDashboardFragment2.getBottomSheetFragmentRemove(clickListener.fragment).setConfirmationClickInterface(
                new com.talvaren.android.activity.protrade.FacebookDisconnectListener(this)
        );
        // The confirmation callback is attached before f2 hands over the bundle.
        com.talvaren.android.activity.protrade.ProTradeDashboardFragment2.getBottomSheetFragmentRemove(clickListener.fragment).setArguments(bundle);
    }
}
