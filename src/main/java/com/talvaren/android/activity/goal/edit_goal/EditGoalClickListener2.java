/*
 * Forwards each click on its view to the given sheet's onSubmitClick, and prints any exception it
 * throws instead of letting it leave the click handler.
 */
package com.talvaren.android.activity.goal.edit_goal;

import android.view.View;

public final class EditGoalClickListener2 implements View.OnClickListener {
    private final EditGoalBottomSheet2 bottomSheet;

    public EditGoalClickListener2(EditGoalBottomSheet2 bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View v) {
        try {
            bottomSheet.onSubmitClick();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
