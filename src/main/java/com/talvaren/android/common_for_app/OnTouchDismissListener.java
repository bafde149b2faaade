/*
 * Sends every touch on its view to CommonOnBoardingActivity.onGoalsHeadingTouchTradeInfo with the
 * held activity and returns true, marking the event consumed.
 */
package com.talvaren.android.common_for_app;

import android.view.MotionEvent;
import android.view.View;

public final class OnTouchDismissListener implements View.OnTouchListener {
   public final CommonOnBoardingActivity activity;

   public OnTouchDismissListener(CommonOnBoardingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent motionEvent) {
      CommonOnBoardingActivity.onGoalsHeadingTouchTradeInfo(activity, motionEvent);
      return true;
   }
}
