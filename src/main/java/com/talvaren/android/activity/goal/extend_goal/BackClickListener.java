/*
 * Click handler that dismisses the EditExtendDateGoalFragment passed to its constructor whenever
 * the view it is set on is clicked.
 */
package com.talvaren.android.activity.goal.extend_goal;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public BackClickListener(EditExtendDateGoalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        this.fragment.dismiss();
    }

    final EditExtendDateGoalFragment fragment;
}
