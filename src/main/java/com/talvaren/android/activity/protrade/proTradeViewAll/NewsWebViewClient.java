/*
 * WebViewClient for the news detail WebView that routes each URL it would navigate to by its text.
 * Mail and phone links and URLs ending in ".pdf" go to other apps through intents, and anything
 * else loads in the same WebView.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvaren.android.common_for_app.AppUtils;

public final class NewsWebViewClient extends WebViewClient {
   final NewsDetailActivity activity;

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Context context = this.activity;
      Uri link = Uri.parse(url);
      String biometricValue = AppUtils.BIOMETRIC_VALUE;
      try {
      // The tests run on the whole string, so "doc.pdf?x=1" does not end with ".pdf" and loads in
      // the WebView.
      if (link.toString().startsWith("mailto:")) {
         context.startActivity(new Intent("android.intent.action.SENDTO", link));
      } else if (link.toString().startsWith("tel:")) {
         context.startActivity(new Intent("android.intent.action.DIAL", link));
      } else if (link.toString().endsWith(".pdf")) {
         context.startActivity(new Intent("android.intent.action.VIEW", link));
      } else {
         view.loadUrl(link.toString());
      }
      } catch (ActivityNotFoundException e) {
         // no installed app can handle this link
      }

      // True keeps the WebView from loading the URL on its own. The branches above have already
      // handled it, or dropped it when no app could take the intent.
      return true;
   }

   public NewsWebViewClient(NewsDetailActivity activity) {
      this.activity = activity;
   }
}
