/*
 * Text watcher that turns the EditNameFragment's update button on or off as the name field
 * changes, reading the fragment's package-visible fields directly. Only afterTextChanged does any
 * work.
 */
package com.talvaren.android.activity.goal.edit_goal_review;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

public final class EditNameTextWatcher implements TextWatcher {
    final EditNameFragment editNameFragment;

    public EditNameTextWatcher(EditNameFragment fragment) {
        this.editNameFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Blank or whitespace-only text disables update. The second check compares the untrimmed
        // text with the stored name, so with name "Car", typing "Car" disables the button while
        // "Car " enables it. Every branch resets the text to the same white color.
        if (editNameFragment.edNameEditGoal.getText().toString().trim().equals("")) {
            AppUtils.disableTextView(editNameFragment.getContext(), editNameFragment.updateEditName);
            editNameFragment.updateEditName.setTextColor(editNameFragment.getResources().getColor(R.color.color_FFFFFFFF));
        } else if (s.toString().equals(editNameFragment.name)) {
            AppUtils.disableTextView(editNameFragment.getContext(), editNameFragment.updateEditName);
            editNameFragment.updateEditName.setTextColor(editNameFragment.getResources().getColor(R.color.color_FFFFFFFF));
        } else {
            AppUtils.enableButton(editNameFragment.getContext(), editNameFragment.updateEditName);
            editNameFragment.updateEditName.setTextColor(editNameFragment.getResources().getColor(R.color.color_FFFFFFFF));
        }
    }
}
