/*
 * Click listener that runs NewsDetailActivity.shareNews for the detail screen it was built with.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
   final NewsDetailActivity activity;

   @Override
   public final void onClick(View it) {
      NewsDetailActivity.shareNews(this.activity);
   }

   public ReloadClickListener(NewsDetailActivity activity) {
      this.activity = activity;
   }
}
