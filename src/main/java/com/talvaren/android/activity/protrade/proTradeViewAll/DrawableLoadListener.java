package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;

import imageload.ImageLoadListener;

/**
 * Both callbacks are empty, so a ready drawable or a size request triggers no action here.
 */
public final class DrawableLoadListener implements ImageLoadListener<Drawable> {
   final NewsDetailActivity activity;

   @Override
   public void onResourceReady(Drawable resource, Target target) {
   }

   @Override
   public void getSize(Target target) {
   }

   public DrawableLoadListener(NewsDetailActivity activity) {
      this.activity = activity;
   }
}
