/*
 * Handles clicks on the back arrow of the EditTargetDateFragment bottom sheet by dismissing that
 * sheet.
 */
package com.talvaren.android.activity.goal.edit_goal_review;

import android.view.View;

public final class BackButtonListener implements View.OnClickListener {

    final EditTargetDateFragment outer;

    public BackButtonListener(EditTargetDateFragment outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View it) {
        this.outer.dismiss();
    }
}
