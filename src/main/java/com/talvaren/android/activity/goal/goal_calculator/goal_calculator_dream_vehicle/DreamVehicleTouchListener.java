/*
 * Touch handler serving two kinds of target, chosen by actionType. With 0 the target is a
 * DreamVehicleFragment, and a release over the right-hand icon of its inflation title opens an
 * info sheet about inflation. Any other value forwards the event to
 * CommonOnBoardingActivity.onGoalsHeadingTouchTradeSheet, with the target cast to that activity.
 * Both cases return true, so the view consumes every event it receives.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_vehicle;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;

/** @noinspection deprecation*/
public final class DreamVehicleTouchListener implements View.OnTouchListener {
    public final int actionType;
    public final Object target;

    /**
     * target must match actionType: a DreamVehicleFragment for 0 and a CommonOnBoardingActivity
     * otherwise, or the cast in onTouch throws ClassCastException.
     */
    public DreamVehicleTouchListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.actionType) {
            case 0: {
                DreamVehicleFragment fragment = (DreamVehicleFragment) this.target;
                int i = DreamVehicleFragment.DEFAULT_FLAG;
                // Only the release is tested, so a drag that ends over the icon also counts. The
                // icon zone is the title's total right padding: with width 600 and padding 72, a
                // release at x 528 or more opens the sheet.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Touch released on the end drawable opens the inflation info sheet
                    if (motionEvent.getX() >= (fragment.tvExpensesInflationTitle.getWidth() - fragment.tvExpensesInflationTitle.getTotalPaddingRight())) {
                        try {
                            // The sheet is a single instance held by the fragment, and isAdded
                            // stops a repeat show. It goes through the activity's fragment
                            // manager, so without an activity the exception is caught and printed.
                            if (!fragment.bottomSheetFragmentSecond.isAdded()) {
                                fragment.bottomSheetFragmentSecond.setCancelable(true);
                                fragment.bottomSheetFragmentSecond.show(fragment.getActivity().getSupportFragmentManager(), fragment.bottomSheetFragmentSecond.getTag());
                                Bundle args = new Bundle();
                                args.putString("viewType", "display_message");
                                args.putString("header", fragment.getResources().getString(R.string.impact_of_inflation));
                                args.putString("content", fragment.getResources().getString(R.string.the_rate_inflation));
                                args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                                args.putInt("headerColor", R.color.adhar_text);
                                args.putInt("contentColor", R.color.text_55555A);
                                args.putString("button_text", fragment.getResources().getString(R.string.okay));
                                fragment.bottomSheetFragmentSecond.setArguments(args);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            }
            default: {
                CommonOnBoardingActivity.onGoalsHeadingTouchTradeSheet((CommonOnBoardingActivity)this.target, motionEvent);
                return true;
            }
        }
    }
}
