/*
 * Opens the more-info bottom sheet of CardsWalletsAccountsAdapter on a debounced tap and gives it
 * three fixed options: switch to secondary, edit account and delete account. The adapter's sheet
 * fragment, its showing flag and its option list are shared state that this listener reads and
 * writes.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;

import java.util.ArrayList;

public final class MoreInfoClickListener extends DebouncedClickListener {
    final CardsWalletsAccountsAdapter adapter;

    public MoreInfoClickListener( CardsWalletsAccountsAdapter adapter) {
        this.adapter = adapter;

    }

    @Override
    public void onDebouncedClick(View view) {
        // Nothing happens unless the adapter has an activity, whose fragment manager is passed
        // along to show the sheet.
        if (CardsWalletsAccountsAdapter.getAppCompatActivity(adapter) != null) {
            // The showing flag stops a second tap from opening the sheet again while it is already
            // up.
            if (adapter.bottomSheetFragment.isShowing())
                return;
            adapter.bottomSheetFragment.setShowing(true);
            Bundle b = androidx.appcompat.app.l_2.showSheetAndNewArgs(adapter.bottomSheetFragment, adapter.bottomSheetFragment, CardsWalletsAccountsAdapter.getAppCompatActivity(adapter).getSupportFragmentManager(), "viewType", "more_info");
            ArrayList<MoreInfoModel> moreInfo;
            try {
                adapter.arrayListMoreInfo = new ArrayList<>();
                adapter.arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_swith_to_secodary, "switch to secondary"));
                adapter.arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_edit_account, "edit account"));
                adapter.arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_delete_wallets, "delete account"));
                moreInfo = adapter.arrayListMoreInfo;

            } catch (Exception ex) {
                // If building the options fails, an empty list is used, so the arguments still
                // carry an "options" entry.
                ex.printStackTrace();
                moreInfo = new ArrayList<>();

            }

            b.putParcelableArrayList("options", moreInfo);


            adapter.bottomSheetFragment.setArguments(b);
            // The sheet gets a BottomSheetStateListener tied to this click listener.
            adapter.bottomSheetFragment.setMoreInfoClickInterface(new BottomSheetStateListener(this));

        }
    }
}
