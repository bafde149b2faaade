/*
 * WebChromeClient for the news detail WebView that ties the activity's progress bar to page
 * loading and takes over console messages.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class NewsWebChromeClient extends WebChromeClient {
   final NewsDetailActivity activity;

   @Override
   public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
      consoleMessage.message();
      consoleMessage.lineNumber();
      consoleMessage.sourceId();
      // Returning true reports the console message as handled by this client.
      return true;
   }

   @Override
   public void onProgressChanged(WebView view, int progress) {
      // Skipped when the activity has no progress bar. Progress 100 hides the bar, and any lower
      // value, such as 40, shows it again.
      if (NewsDetailActivity.getProgressBarViewDetail(this.activity) != null) {
         if (progress == 100) {
            NewsDetailActivity.getProgressBarViewDetail(this.activity).setVisibility(View.GONE);
         } else {
            NewsDetailActivity.getProgressBarViewDetail(this.activity).setVisibility(View.VISIBLE);
         }
      }

      super.onProgressChanged(view, progress);
   }

   public NewsWebChromeClient(NewsDetailActivity activity) {
      this.activity = activity;
   }
}
