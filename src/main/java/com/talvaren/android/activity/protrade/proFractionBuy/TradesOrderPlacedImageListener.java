package com.talvaren.android.activity.protrade.proFractionBuy;

import android.graphics.drawable.Drawable;

/**
 * Neither callback changes the activity.
 */
public final class TradesOrderPlacedImageListener implements zc.f_2<Drawable> {
    final TradesOrderPlacedActivity activity;

    public TradesOrderPlacedImageListener(TradesOrderPlacedActivity tradesOrderPlacedActivity) {
        this.activity = tradesOrderPlacedActivity;
    }

    @Override
    public final void a(Object obj, com.bumptech.glide.request.target.Target target) {
        // An obj that is not a Drawable throws ClassCastException here.
        Drawable drawable = (Drawable) obj;
    }

    @Override
    public final void b(com.bumptech.glide.request.target.Target target) {
    }
}
