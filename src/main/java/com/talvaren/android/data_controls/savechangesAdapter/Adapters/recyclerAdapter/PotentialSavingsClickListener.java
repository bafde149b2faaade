/*
 * Opens ChangePotentialSavingsActivity for one saved entry when its view is clicked, passing that
 * entry's date.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.change_savings.mini_module.ChangePotentialSavingsActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class PotentialSavingsClickListener extends DebouncedClickListener {
    private final ChangeTransferSubItemAdapter adapter;
    private final int position;

    public PotentialSavingsClickListener(ChangeTransferSubItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View view) {
        Intent intent = new Intent(ChangeTransferSubItemAdapter.getContext(adapter), ChangePotentialSavingsActivity.class);
        intent.putExtra("date", ChangeTransferSubItemAdapter.getChangeSavedListItems(adapter).get(position).getDate());
        ChangeTransferSubItemAdapter.getContext(adapter).startActivity(intent);
    }
}
