/*
 * Sends each touch event, by type, to one of three static handlers, casting target to the class
 * that handler expects.
 */
package com.talvaren.android.common_for_app;

import android.view.MotionEvent;
import android.view.View;

import com.talvaren.android.activity.goal.goal_calculator.goal_calculator_retirement_goal.RetirementCalculatorSheet;

public final class OnBoardingTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object target;


    public OnBoardingTouchListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Types 0 and 1 need a CommonOnBoardingActivity as target, and any other type needs a
        // RetirementCalculatorSheet; a target of the wrong class throws ClassCastException. Every
        // branch returns true, so the event is marked as consumed.
        switch (this.type) {
            case 0:
                CommonOnBoardingActivity.onGoalsHeadingTouchChangeSheet((CommonOnBoardingActivity) target, motionEvent);
                return true;
            case 1:
                CommonOnBoardingActivity.onGoalsHeadingTouchGoalInfo((CommonOnBoardingActivity) target, motionEvent);
                return true;
            default:
                RetirementCalculatorSheet.handleInflationTouch((RetirementCalculatorSheet) target, motionEvent);
                return true;

        }
    }
}
