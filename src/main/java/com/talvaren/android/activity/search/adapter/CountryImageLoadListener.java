/*
 * Glide request listener attached to the country flag image load in TradeSearchAdapter. Both
 * callbacks return false, which tells Glide the event was not consumed, so Glide itself sets the
 * loaded drawable on the target or handles the failure in its usual way.
 */
package com.talvaren.android.activity.search.adapter;

import android.graphics.drawable.Drawable;

public final class CountryImageLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {

    final TradeSearchAdapter adapter;

    public CountryImageLoadListener(TradeSearchAdapter adapter) {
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
