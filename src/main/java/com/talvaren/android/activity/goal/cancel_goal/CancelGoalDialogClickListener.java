/*
 * Routes debounced clicks inside the cancel-goal bottom sheet by view id. The okay button cancels
 * the goal, passing the sheet's goal id and its current value as a double. The close icon
 * dismisses the sheet. The edit text branches the same way as the full screen: it shows the
 * more-info options for one-time-payment goals, and otherwise marks an edit click and fetches the
 * details when an id exists.
 */
package com.talvaren.android.activity.goal.cancel_goal;

import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CancelGoalDialogClickListener extends DebouncedClickListener {
    final CancelGoalBottomSheet cancelGoalBottomSheet;
    public CancelGoalDialogClickListener(CancelGoalBottomSheet cancelGoalBottomSheet) {
        this.cancelGoalBottomSheet = cancelGoalBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View v) {
        try {
            final int id = v.getId();

            if (id == R.id.btOkay) {
                // The current value is stored as text and parsed here, so "1500.50" becomes
                // 1500.5. A null or non-numeric value throws before cancelGoal is called, and the
                // catch below absorbs it.
                CancelGoalBottomSheet.cancelGoal(cancelGoalBottomSheet, CancelGoalBottomSheet.getGoalId(cancelGoalBottomSheet), Double.parseDouble(CancelGoalBottomSheet.getCurrentValue(cancelGoalBottomSheet)));

            } else if (id == R.id.ivClose) {
                cancelGoalBottomSheet.dismiss();
            }

            else if (id == R.id.tvEditGoal) {
                if (cancelGoalBottomSheet.data != null) {
                    // The type match ignores case. A null type, or any other type, goes to the
                    // edit branch.
                    if (cancelGoalBottomSheet.data.getTallaDexType() != null && cancelGoalBottomSheet.data.getTallaDexType().equalsIgnoreCase("one_time_payment")) {
                        cancelGoalBottomSheet.showMoreInfoOptions(false);

                    } else {
                        if (cancelGoalBottomSheet.data.getId() != null) {
                            CancelGoalBottomSheet.setClickEditGoal(cancelGoalBottomSheet);
                            cancelGoalBottomSheet.fetchGoalDetails(cancelGoalBottomSheet.data.getId());
                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
