/*
 * Opens LinkWalletVerifyUPIIDActivity on a debounced tap, passing the extra "from" as
 * "nosmspermission" and "value" as "linkwallet".
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.change_savings.activities.LinkWalletVerifyUPIIDActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class LinkWalletClickListener extends DebouncedClickListener {
    final CardsWalletsAccountsAdapter adapter;

    public LinkWalletClickListener( CardsWalletsAccountsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDebouncedClick(View view) {
        Intent intent = new Intent(view.getContext(), LinkWalletVerifyUPIIDActivity.class);
        intent.putExtra("from", "nosmspermission");
        intent.putExtra("value", "linkwallet");
        // The tapped view's context starts the activity, so the launch works from whatever screen
        // hosts the row.
        view.getContext().startActivity(intent);
    }
}
