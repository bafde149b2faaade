/*
 * Glide request listener attached to each pick image. Both callbacks return false, which tells
 * Glide the event was not consumed here. Glide therefore still puts the loaded image, or its error
 * or placeholder drawable, into the ImageView.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.graphics.drawable.Drawable;



public final class PickImageLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    final OtherPicksAdapter adapter;

    public PickImageLoadListener(OtherPicksAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {

        return false;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {

        return false;
    }
}
