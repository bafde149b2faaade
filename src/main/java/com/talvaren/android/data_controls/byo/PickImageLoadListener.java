package com.talvaren.android.data_controls.byo;

import android.graphics.drawable.Drawable;

import request2.Target;

/**
 * Glide target passed to each dashboard pick image load; neither callback changes the row.
 */
public final class PickImageLoadListener implements Target<Drawable> {
    final DashboardPicksAdapter adapter;

    public PickImageLoadListener(DashboardPicksAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onResourceReady(Object resource, com.bumptech.glide.request.target.Target sizeReadyCallback) {
        // The cast throws if Glide delivers anything other than a Drawable.
        Drawable drawable = (Drawable) resource;

    }

    @Override
    public final void getSize(com.bumptech.glide.request.target.Target sizeReadyCallback) {
    }
}
