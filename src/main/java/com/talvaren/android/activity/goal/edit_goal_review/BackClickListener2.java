/*
 * Dismisses the given EditStepupFragment when the back view is clicked, and keeps no other state.
 */
package com.talvaren.android.activity.goal.edit_goal_review;

import android.view.View;

public final class BackClickListener2 implements View.OnClickListener {
    final EditStepupFragment fragment;

    public BackClickListener2(EditStepupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
