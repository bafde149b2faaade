/*
 * Glide RequestListener for drawable loads on the news detail screen that observes the outcome but
 * never intercepts it.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;


public final class DrawableLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {
   final NewsDetailActivity activity;

   @Override
   public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
       // Returning false lets Glide go on to set the loaded drawable on the target itself.
       return false;
   }

   @Override
   public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
       // False leaves the failure to Glide's normal handling on the target.
       return false;
   }

   public DrawableLoadListener(NewsDetailActivity activity) {
      this.activity = activity;
   }
}
