/*
 * Opens ChangeViewTransferActivity for one saved entry when its view is clicked, passing that
 * entry's date as the "date" extra.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.change_savings.mini_module.ChangeViewTransferActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ViewTransferClickListener extends DebouncedClickListener {
    private final ChangeTransferSubItemAdapter adapter;
    private final int position;

    public ViewTransferClickListener(ChangeTransferSubItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View view) {
        Intent intent = new Intent(ChangeTransferSubItemAdapter.getContext(adapter), ChangeViewTransferActivity.class);
        // Unlike PotentialSavingsClickListener, this one runs the date through
        // AppUtils.convertDateFormat with the patterns yyyy-MM-dd and dd-MM-yyyy. The position
        // fixed at construction indexes the saved list as it stands at click time.
        intent.putExtra("date", AppUtils.convertDateFormat(ChangeTransferSubItemAdapter.getChangeSavedListItems(adapter).get(position).getDate(), "yyyy-MM-dd", "dd-MM-yyyy"));
        ChangeTransferSubItemAdapter.getContext(adapter).startActivity(intent);
    }
}
