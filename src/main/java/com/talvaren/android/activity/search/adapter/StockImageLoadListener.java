package com.talvaren.android.activity.search.adapter;

import android.graphics.drawable.Drawable;

/**
 * Request listener for the stock image in TradeSearchAdapter. Neither callback changes the adapter
 * or the target.
 */
public final class StockImageLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {

    final TradeSearchAdapter adapter;

    public StockImageLoadListener(TradeSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = resource;
        return false;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
