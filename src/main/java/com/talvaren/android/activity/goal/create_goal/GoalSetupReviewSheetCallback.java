/*
 * Confirmation callback for the missing investment details sheet; it keeps its click listener, but
 * onAction does nothing.
 */
package com.talvaren.android.activity.goal.create_goal;

import app.callback4.ActionListener;

public final class GoalSetupReviewSheetCallback implements ActionListener {

    final GoalSetupReviewClickListener clickListener;

    public GoalSetupReviewSheetCallback(GoalSetupReviewClickListener listener) {
        clickListener = listener;
    }

    @Override
    public final void onAction() {
    }
}
