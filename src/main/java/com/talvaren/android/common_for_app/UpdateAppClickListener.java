package com.talvaren.android.common_for_app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Update button of the update prompt: opens this app's Play Store listing, through the market://
 * scheme, or the web listing when no store app handles it.
 */
public final class UpdateAppClickListener extends DebouncedClickListener {

    final UpdateAppFragment updateAppFragment;

    public UpdateAppClickListener(UpdateAppFragment updateAppFragment) {
        this.updateAppFragment = updateAppFragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        String packageName = this.updateAppFragment.requireActivity().getPackageName();
        try {
            this.updateAppFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (android.content.ActivityNotFoundException e) {
            this.updateAppFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
