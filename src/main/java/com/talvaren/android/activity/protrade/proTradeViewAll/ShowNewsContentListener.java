package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ShowNewsContentListener extends DebouncedClickListener {
   final NewsDetailActivity activity;

   @Override
   public final void onDebouncedClick(View it) {
      // 8 is View.GONE and 0 is View.VISIBLE.
      NewsDetailActivity.getLinearCommonNoData(this.activity).setVisibility(8);
      NewsDetailActivity.getWebViewPostBody(this.activity).setVisibility(0);
      // Assumes newsDetailsResponse and its data are already set. The HTML loads with an empty
      // base URL.
      NewsDetailActivity.getWebViewPostBody(this.activity).loadDataWithBaseURL("", this.activity.newsDetailsResponse.getData().getHtml(), "text/html", "utf-8", "");
   }

   public ShowNewsContentListener(NewsDetailActivity activity) {
      this.activity = activity;
   }
}
