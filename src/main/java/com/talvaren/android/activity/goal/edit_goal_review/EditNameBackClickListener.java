/*
 * Closes the EditNameFragment it was built with when its back view is clicked, by calling that
 * fragment's dismiss and changing nothing else.
 */
package com.talvaren.android.activity.goal.edit_goal_review;

import android.view.View;

public final class EditNameBackClickListener implements View.OnClickListener {
    final EditNameFragment editNameFragment;

    public EditNameBackClickListener(EditNameFragment fragment) {
        this.editNameFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        editNameFragment.dismiss();
    }
}
