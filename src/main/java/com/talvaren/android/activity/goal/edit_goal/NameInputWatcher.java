/*
 * Enables or disables the update button of EditGoalBottomSheet2 after each edit of the goal-name
 * field, depending on whether the name is blank.
 */
package com.talvaren.android.activity.goal.edit_goal;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

public final class NameInputWatcher implements TextWatcher {
    final EditGoalBottomSheet2 bottomSheet;

    public NameInputWatcher(EditGoalBottomSheet2 editGoalBottomSheet) {
        this.bottomSheet = editGoalBottomSheet;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        EditGoalBottomSheet2 sheet = this.bottomSheet;
        boolean checkClickEvent = EditGoalBottomSheet2.checkClickEvent;
        try {
            // A null text, or any name with a non-whitespace character, enables the button with
            // the bg_0461E5 tint and white text; only an empty or whitespace-only name reaches the
            // disabled branch below.
            if (sheet.edNameEditGoal.getText() == null || !sheet.edNameEditGoal.getText().toString().trim().equals("")) {
                sheet.updateEditSip.setBackgroundTintList(sheet.getResources().getColorStateList(R.color.bg_0461E5));
                sheet.updateEditSip.setTextColor(sheet.getResources().getColor(R.color.color_FFFFFFFF));
                sheet.updateEditSip.setEnabled(true);
                sheet.updateEditSip.setClickable(true);
                return;
            }
            // A blank goal name disables the update button
            AppUtils.disableTextView(sheet.getHostContext(), sheet.updateEditSip);
            sheet.updateEditSip.setTextColor(sheet.getResources().getColor(R.color.color_FFFFFFFF));
            sheet.updateEditSip.setEnabled(false);
            sheet.updateEditSip.setClickable(false);
        } catch (Exception e) {
            // Any exception while restyling is printed and swallowed, so a failure part-way leaves
            // the button in whatever state it had reached.
            e.printStackTrace();
        }
    }
}
