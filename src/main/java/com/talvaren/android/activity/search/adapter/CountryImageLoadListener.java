package com.talvaren.android.activity.search.adapter;

import android.graphics.drawable.Drawable;

/**
 * Request listener for the flag image in TradeSearchAdapter. Neither callback changes the adapter
 * or the target.
 */
public final class CountryImageLoadListener implements zc.f_2<Drawable> {

    final TradeSearchAdapter adapter;

    public CountryImageLoadListener(TradeSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void a(Object resource, com.bumptech.glide.request.target.Target target) {
        Drawable drawable = (Drawable) resource;
    }

    @Override
    public final void b(com.bumptech.glide.request.target.Target target) {
    }
}
