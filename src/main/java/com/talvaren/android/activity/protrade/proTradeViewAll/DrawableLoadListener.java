package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.h_2;

import imageload.ImageLoadListener;

/**
 * Both callbacks are empty, so a ready drawable or a size request triggers no action here.
 */
public final class DrawableLoadListener implements ImageLoadListener<Drawable> {
   final NewsDetailActivity activity;

   @Override
   public void onResourceReady(Drawable resource, h_2 target) {
   }

   @Override
   public void getSize(h_2 target) {
   }

   public DrawableLoadListener(NewsDetailActivity activity) {
      this.activity = activity;
   }
}
