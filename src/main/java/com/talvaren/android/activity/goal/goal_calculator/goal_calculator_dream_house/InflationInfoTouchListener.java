/*
 * Opens an information sheet about inflation when the info icon at the right end of the details
 * sheet's inflation title is tapped. It reads the title view and the second FilterBottomSheet from
 * the details fragment, so it is attached only after those views are bound.
 */
package com.talvaren.android.activity.goal.goal_calculator.goal_calculator_dream_house;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.talvaren.android.R;

public final class InflationInfoTouchListener implements View.OnTouchListener {
    public final DreamHouseDetailsFragment dreamHouseFragment;

    public InflationInfoTouchListener(DreamHouseDetailsFragment fragment) {
        this.dreamHouseFragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        DreamHouseDetailsFragment fragment = this.dreamHouseFragment;

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only a release inside the right padding, where the end icon is drawn, counts; with a
            // width of 300 and total right padding of 48, x must be 252 or more.
            if (event.getX() >= (fragment.tvExpensesInflationTitle.getWidth() - fragment.tvExpensesInflationTitle.getTotalPaddingRight())) {
                try {
                    // Skipping an already added sheet keeps repeated taps from showing the same
                    // instance twice.
                    if (!fragment.bottomSheetFragmentSecond.isAdded()) {
                        fragment.bottomSheetFragmentSecond.setCancelable(true);
                        fragment.bottomSheetFragmentSecond.show(fragment.getActivity().getSupportFragmentManager(), fragment.bottomSheetFragmentSecond.getTag());

                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "display_message");
                        bundle.putString("header", fragment.getResources().getString(R.string.impact_of_inflation));
                        bundle.putString("content", fragment.getResources().getString(R.string.the_rate_inflation));
                        bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                        bundle.putInt("headerColor", R.color.adhar_text);
                        bundle.putInt("contentColor", R.color.text_55555A);
                        bundle.putString("button_text", fragment.getResources().getString(R.string.okay));
                        fragment.bottomSheetFragmentSecond.setArguments(bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returning true consumes every touch on the title, including touches outside the icon.
        return true;
    }
}
