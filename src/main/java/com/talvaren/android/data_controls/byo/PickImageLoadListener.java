/*
 * Glide request listener for DashboardPicksAdapter's stock logos. Both callbacks return false,
 * which under Glide's RequestListener contract means the listener did not handle the result. Glide
 * then puts the loaded drawable, or its failure handling, into the image view itself.
 */
package com.talvaren.android.data_controls.byo;

import android.graphics.drawable.Drawable;


public final class PickImageLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    final DashboardPicksAdapter adapter;

    public PickImageLoadListener(DashboardPicksAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> sizeReadyCallback, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = resource;

        return false;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> sizeReadyCallback, boolean isFirstResource) {
        return false;
    }
}
