/*
 * On a tap it looks up the BannerAdapter's callback and passes it the status string of the banner
 * at the bound position.
 */
package com.talvaren.android.data_controls.dashboard;

import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.DashboardBannerClickHandler;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class BannerClickListener extends DebouncedClickListener {

    final int position;
    final BannerAdapter adapter;

    public BannerClickListener(BannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(@NonNull View view) {
        BannerAdapter.BannerClickCallback onBannerClickListener = BannerAdapter.getOnBannerClickListener(adapter);
        {
            // Read at click time from the adapter's current list, so after setBannerModels the
            // entry at this position in the new list is used; a shorter list makes get throw.
            String redirection = adapter.bannerModels.get(position)
                    .getStatus();
            onBannerClickListener.onBannerClick(redirection);
        }
    }

}
