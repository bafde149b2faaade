/*
 * Handles a debounced tap on a payment source row of CardsWalletsAccountsAdapter by flipping the
 * row's add switch and telling the adapter's listener which way it went. Switching off calls
 * onUpdate and switching on calls onResult, each with the row position and that item's payment
 * source type.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.response_pojoUtility.api_response_pojo.BankSourceListResponse;

public final class BankSourceToggleClickListener extends DebouncedClickListener {
    final CardsWalletsAccountsAdapter adapter;
    final int position;
    final CardsWalletsAccountsAdapter.CardsWalletsAccountsViewHolder holder;

    public BankSourceToggleClickListener( CardsWalletsAccountsAdapter adapter, int position, CardsWalletsAccountsAdapter.CardsWalletsAccountsViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View view) {
        String toggle = String.valueOf(CardsWalletsAccountsAdapter.getArrayList(adapter).get(position).isStatus());
        // The switch's state before the tap decides the branch, not the item's stored status, so
        // each tap inverts whatever the switch currently shows.
        if(holder.add.isChecked()){
            androidx.datastore.preferences.b_2.logChangeSavingsWalletSelectClick("False");
            holder.add.setChecked(false);
            CardsWalletsAccountsAdapter.getListener(adapter).onUpdate(position, CardsWalletsAccountsAdapter.getArrayList(adapter).get(position).getPaymentSourceType());
        }
        else{
            androidx.datastore.preferences.b_2.logChangeSavingsWalletSelectClick("True");
            holder.add.setChecked(true);
            CardsWalletsAccountsAdapter.getListener(adapter).onResult(position, CardsWalletsAccountsAdapter.getArrayList(adapter).get(position).getPaymentSourceType());

        }
    }
}
