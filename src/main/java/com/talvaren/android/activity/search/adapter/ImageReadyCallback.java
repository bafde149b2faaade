package com.talvaren.android.activity.search.adapter;

import android.graphics.drawable.Drawable;

/**
 * Receives image load results for RecentViewedAdapter. Neither callback acts on them.
 */
public final class ImageReadyCallback implements zc.f_2<Drawable> {
   final RecentViewedAdapter adapter;

   public ImageReadyCallback(RecentViewedAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void a(Object resource, com.bumptech.glide.request.target.Target target) {
      // The cast only checks that the resource is a Drawable.
      Drawable drawable = (Drawable)resource;
   }

   @Override
   public final void b(com.bumptech.glide.request.target.Target target) {
   }
}
