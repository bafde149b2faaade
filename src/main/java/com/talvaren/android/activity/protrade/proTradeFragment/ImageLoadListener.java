package com.talvaren.android.activity.protrade.proTradeFragment;

import android.graphics.drawable.Drawable;

import imageloading.ResourceLoadListener;

/**
 * Load listener for the details fragment. The ready resource must be a Drawable, or the cast
 * throws ClassCastException.
 */
public final class ImageLoadListener implements ResourceLoadListener<Drawable> {
        final ProStockDetailsFragment fragment;

        public ImageLoadListener(ProStockDetailsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResourceReady(Object resource, com.bumptech.glide.request.target.Target target) {
            Drawable drawable = (Drawable) resource;
        }

        @Override
        public void onLoadFailed(com.bumptech.glide.request.target.Target target) {

        }
    }
