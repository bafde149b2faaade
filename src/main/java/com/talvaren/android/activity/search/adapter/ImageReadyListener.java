/*
 * Observes Glide drawable loads for a RecentViewedAdapter without changing their outcome.
 * Returning false from onResourceReady and onLoadFailed leaves Glide to put the image on the
 * target, or to pass the failure on to the target, as usual.
 */
package com.talvaren.android.activity.search.adapter;

import android.graphics.drawable.Drawable;

public final class ImageReadyListener implements com.bumptech.glide.request.RequestListener<Drawable> {
   final RecentViewedAdapter adapter;

   public ImageReadyListener(RecentViewedAdapter adapter) {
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
