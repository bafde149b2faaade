package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_house;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.talvaren.android.R;

/**
 * Handles taps on the end icon of the inflation title.
 */
public final class InflationInfoTouchListener implements View.OnTouchListener {
    public final DreamHouseDetailsFragment dreamHouseFragment;

    public InflationInfoTouchListener(DreamHouseDetailsFragment fragment) {
        this.dreamHouseFragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        DreamHouseDetailsFragment fragment = this.dreamHouseFragment;

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A touch at or right of the text's end edge counts as a hit on the end icon. That
            // edge is the right side minus the total right padding, which includes the compound
            // drawable.
            if (event.getRawX() >= (fragment.tvExpensesInflationTitle.getRight() - fragment.tvExpensesInflationTitle.getTotalPaddingRight())) {
                try {
                    if (!fragment.bottomSheetFragmentSecond.l1()) {
                        fragment.bottomSheetFragmentSecond.z2(true);
                        fragment.bottomSheetFragmentSecond.D2(fragment.u0().getSupportFragmentManager(), fragment.bottomSheetFragmentSecond.Z0());

                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "display_message");
                        bundle.putString("header", fragment.L0().getString(R.string.impact_of_inflation));
                        bundle.putString("content", fragment.L0().getString(R.string.the_rate_inflation));
                        bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                        bundle.putInt("headerColor", R.color.adhar_text);
                        bundle.putInt("contentColor", R.color.text_55555A);
                        bundle.putString("button_text", fragment.L0().getString(R.string.okay));
                        fragment.bottomSheetFragmentSecond.f2(bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returning true consumes every touch on this title, so its own click and long-press
        // handling never run.
        return true;
    }
}
