/*
 * Starts LinkWalletVerifyUPIIDActivity on a debounced tap with the extras from=nosmspermission and
 * value=linkwallet, the same intent that LinkWalletClickListener builds.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.change_savings.activities.LinkWalletVerifyUPIIDActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class LinkWalletFallbackClickListener extends DebouncedClickListener {
    final CardsWalletsAccountsAdapter adapter;

    public LinkWalletFallbackClickListener( CardsWalletsAccountsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDebouncedClick(View view) {
        Intent intent = new Intent(view.getContext(), LinkWalletVerifyUPIIDActivity.class);
        intent.putExtra("from", "nosmspermission");
        intent.putExtra("value", "linkwallet");
        // The launch uses the tapped view's context rather than anything held by the adapter.
        view.getContext().startActivity(intent);
    }
}
