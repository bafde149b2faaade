/*
 * Closes the edit step-up bottom sheet when its back arrow is tapped, by calling dismiss on the
 * fragment given at construction.
 */
package com.talvaren.android.activity.goal.edit_goal;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    final EditStepupFragment editStepupFragment;

    public BackClickListener(final EditStepupFragment editStepupFragment) {
        this.editStepupFragment = editStepupFragment;
    }

    @Override
    public void onClick(View v) {
        editStepupFragment.dismiss();
    }
}
