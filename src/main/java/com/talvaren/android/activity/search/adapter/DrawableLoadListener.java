package com.talvaren.android.activity.search.adapter;

import android.graphics.drawable.Drawable;

import imageload.LoadListener;

/**
 * Load listener bound to a TopStockAdapter. Neither callback changes any view.
 */
public final class DrawableLoadListener implements LoadListener<Drawable> {
    final TopStockAdapter adapter;

    public DrawableLoadListener(TopStockAdapter paramTopStockAdapter) {
        this.adapter = paramTopStockAdapter;
    }

    @Override
    public final void getSize(com.bumptech.glide.request.target.Target paramTarget) {}

    @Override
    public final void onResourceReady(Object paramObject, com.bumptech.glide.request.target.Target paramTarget) {
        Drawable drawable = (Drawable)paramObject;
    }
}
