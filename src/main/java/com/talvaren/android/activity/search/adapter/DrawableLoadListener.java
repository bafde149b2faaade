/*
 * Glide request listener for the top stock adapter that watches image loads without taking them
 * over. Both callbacks return false, so Glide still delivers the loaded drawable to its target, or
 * applies its own failure handling, exactly as it would without this listener.
 */
package com.talvaren.android.activity.search.adapter;

import android.graphics.drawable.Drawable;


public final class DrawableLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    final TopStockAdapter adapter;

    public DrawableLoadListener(TopStockAdapter paramTopStockAdapter) {
        this.adapter = paramTopStockAdapter;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> paramTarget, boolean isFirstResource) { return false; }

    @Override
    public final boolean onResourceReady(Drawable paramObject, Object model, com.bumptech.glide.request.target.Target<Drawable> paramTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = paramObject;
        return false;
    }
}
