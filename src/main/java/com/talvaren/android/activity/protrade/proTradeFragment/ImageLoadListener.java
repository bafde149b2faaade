/*
 * Listens to Glide image loads for the stock details sheet without changing their outcome. Both
 * callbacks return false, so Glide goes on to set the loaded image on the target, or to run its
 * error handling, as usual.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.graphics.drawable.Drawable;


public final class ImageLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {
        final StockDetailsBottomSheet fragment;

        public ImageLoadListener(StockDetailsBottomSheet fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            Drawable drawable = resource;
            return false;
        }

        /**
         * Returning true here would stop Glide from applying its error placeholder to the target.
         */
        @Override
        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {

            return false;
        }
    }
