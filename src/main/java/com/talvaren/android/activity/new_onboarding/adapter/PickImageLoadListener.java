package com.talvaren.android.activity.new_onboarding.adapter;

import android.graphics.drawable.Drawable;

import request2.Target;

import imageload.ImageLoadListener;

/**
 * Image load listener for OtherPicksAdapter. Both callbacks are empty, so success or failure has
 * no effect here.
 */
public final class PickImageLoadListener implements ImageLoadListener<Drawable> {
    final OtherPicksAdapter adapter;

    public PickImageLoadListener(OtherPicksAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResourceReady(Drawable resource, Target target) {

    }

    @Override
    public void onLoadFailed(Target target) {

    }
}
