/*
 * Reacts to each text change in the amount field of GoalSetupOneTimePaymentActivity by enabling or
 * greying out the activity's plus and minus buttons, then asks the activity to refresh its monthly
 * button state and request a target value. Completion and error signals from the stream are
 * ignored.
 */
package com.talvaren.android.activity.goal.create_goal_one_time_payment;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.observers.DisposableObserver;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

public final class AmountUpdateObserver extends DisposableObserver {
    final GoalSetupOneTimePaymentActivity activity;

    public AmountUpdateObserver(GoalSetupOneTimePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onNext(Object onTextChangeEvent) {
        TextViewTextChangeEvent onTextChangeEvent2 = (TextViewTextChangeEvent) onTextChangeEvent;
        try {
            // The plus button is disabled only when the amount equals exactly 99,999,999. Any
            // other value, including a larger one, makes it clickable and green again.
            if (GoalSetupOneTimePaymentActivity.getInvestmentOfAmount(activity) == 9.9999999E07) {
                this.activity.ivPlus.setClickable(false);
                this.activity.ivPlus.setImageResource(R.drawable.ic_plus_gray);
            } else {
                this.activity.ivPlus.setClickable(true);
                this.activity.ivPlus.setImageResource(R.drawable.ic_plus_green);
            }
            // The text is cleaned before the emptiness test, so "₹1,000" becomes "1000" and is not
            // empty. The minus button is also disabled at or below AppUtils.MINIMUM_VALIDATION.
            if (onTextChangeEvent2.text()
                    .toString().trim().replace(",", "").replace("₹", "").equals("") || (GoalSetupOneTimePaymentActivity.getInvestmentOfAmount(activity) <= AppUtils.MINIMUM_VALIDATION)) {
                this.activity.ivMinus.setClickable(false);
                this.activity.ivMinus.setImageResource(R.drawable.ic_minus_gray);
            } else {
                this.activity.ivMinus.setClickable(true);
                this.activity.ivMinus.setImageResource(R.drawable.ic_minus_red);
            }
            // Runs after both icons are set. Any exception from these calls is caught and printed
            // rather than thrown out of onNext.
            this.activity.updateSeeMonthlyButtonState();
            this.activity.requestTargetValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
