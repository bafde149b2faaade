/*
 * Reacts to each text change in GoalSetupInvestmentActivity's amount field. It enables or greys
 * out the plus and minus buttons by comparing the amount with its bounds, then asks the activity
 * to refresh its monthly-payment buttons and request a new target value. onComplete and onError
 * are empty, so an ending or failing stream has no effect here.
 */
package com.talvaren.android.activity.goal.create_goal;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

/**
 * Extends the raw DisposableObserver, so onNext receives a plain Object.
 */
public final class InvestmentAmountObserver extends io.reactivex.observers.DisposableObserver {

   final GoalSetupInvestmentActivity activity;

   public InvestmentAmountObserver(GoalSetupInvestmentActivity GoalSetupInvestmentActivity) {
       this.activity = GoalSetupInvestmentActivity;
   }

   @Override
   public final void onComplete() {
   }

   @Override
   public final void onError(Throwable e) {
   }

   @Override
   public final void onNext(Object searchTextEvent) {
       // The payload must be a TextViewTextChangeEvent. This cast sits outside the try, so another type
       // throws out of this method.
       TextViewTextChangeEvent event = (TextViewTextChangeEvent) searchTextEvent;
       try {
        // Plus is disabled only when the amount exactly equals this constant; any other value,
        // even a larger one, enables it.
        if (GoalSetupInvestmentActivity.getInvestmentOfAmount(activity) == 9.9999999E07) {

                GoalSetupInvestmentActivity.getIvPlus(activity).setClickable(false);
                GoalSetupInvestmentActivity.getIvPlus(activity).setImageResource(R.drawable.ic_plus_gray);

            } else {
                GoalSetupInvestmentActivity.getIvPlus(activity).setClickable(true);
                GoalSetupInvestmentActivity.getIvPlus(activity).setImageResource(R.drawable.ic_plus_green);

            }

            // Minus is disabled when the field is empty after removing commas and "₹" (e.g.
            // "₹1,000" becomes "1000"), or when the amount is at or below MINIMUM_VALIDATION.
            if ((event.text().toString().trim().replace(",", "").replace("₹", "").equals("") ||
                    GoalSetupInvestmentActivity.getInvestmentOfAmount(activity) <= AppUtils.MINIMUM_VALIDATION)
            ) {

                GoalSetupInvestmentActivity.getIvMinus(activity).setClickable(false);
                GoalSetupInvestmentActivity.getIvMinus(activity).setImageResource(R.drawable.ic_minus_gray);

            } else {
                GoalSetupInvestmentActivity.getIvMinus(activity).setClickable(true);
                GoalSetupInvestmentActivity.getIvMinus(activity).setImageResource(R.drawable.ic_minus_red);

            }

            // These run on every event, even when the field is empty. An exception in any step
            // above skips them and is only printed.
            activity.updateMonthlyPaymentButtons();
            activity.requestTargetValue();

        } catch (Exception e) {
            e.printStackTrace();
        }

   }
}
