/*
 * Supplies views for a ViewSwitcher: each makeView builds a new 13sp TextView on the held activity
 * and attaches a SwitcherTextWatcher bound to that activity and view.
 */
package com.talvaren.android.common_for_app;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public final class TextViewFactory implements ViewSwitcher.ViewFactory {
   public final CommonOnBoardingActivity activity;

   public TextViewFactory(CommonOnBoardingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final View makeView() {
      com.facebook.CallbackManager callbackManager = CommonOnBoardingActivity.callbackManager;
      TextView t = new TextView(activity);

      // If set-up throws, the error is printed and the bare TextView is still returned.
      try {
         t.setTextSize(13.0F);
         t.addTextChangedListener(new CommonOnBoardingActivity.SwitcherTextWatcher(activity, t));
      } catch (Exception e) {
         e.printStackTrace();
      }

      return t;
   }
}
