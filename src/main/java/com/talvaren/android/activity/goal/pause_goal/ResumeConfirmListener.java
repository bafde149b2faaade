/*
 * Connects the confirmation sheet's action to the resume request. onAction passes the click
 * listener's activity to GoalPauseSuccessActivity.resumeGoal, which posts a RESUME status.
 */
package com.talvaren.android.activity.goal.pause_goal;

import app.callback4.ActionListener;

public final class ResumeConfirmListener implements ActionListener {

    final PauseSuccessClickListener clickListener;

    public ResumeConfirmListener(PauseSuccessClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAction() {
        GoalPauseSuccessActivity.resumeGoal(clickListener.activity);
    }
}
