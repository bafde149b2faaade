/*
 * Listens to a Glide image request for the order-placed screen but takes no action on either
 * outcome. Both callbacks return false, so Glide still handles setting the loaded drawable or the
 * failure on the target itself.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.graphics.drawable.Drawable;

public final class TradesOrderPlacedImageListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    final TradesOrderPlacedActivity activity;

    public TradesOrderPlacedImageListener(TradesOrderPlacedActivity tradesOrderPlacedActivity) {
        this.activity = tradesOrderPlacedActivity;
    }

    @Override
    public final boolean onResourceReady(Drawable obj, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = obj;
        // Returning false leaves the drawable to be set on the target by Glide.
        return false;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
