/*
 * Handles a choice in a bank list. It stores the chosen position as the activity's id, shows the
 * chosen entry's text in the select-bank view, and turns the confirm view into an enabled,
 * clickable blue button.
 */
package com.talvaren.android.activity.change_savings.activities.daily_goal;

import com.talvaren.android.R;

import app.listener.IssueSelectionListener;

import java.util.ArrayList;

import compat.ColorUtils;

public final class BankSelectionListener implements IssueSelectionListener {
    final DebitBankDetailsActivity activity;
    final ArrayList bankList;

    public BankSelectionListener(DebitBankDetailsActivity activity, ArrayList bankList) {
        this.activity = activity;
        this.bankList = bankList;
    }

    @Override
    public final void onItemSelected(int position) {
        // The id is the list position written as text, not a value taken from the entry: choosing
        // position 2 stores "2".
        DebitBankDetailsActivity.setId(activity, String.valueOf(position));
        DebitBankDetailsActivity.getSelectBankView(activity).setText(bankList.get(position).toString());
        DebitBankDetailsActivity.getConfirmView(activity).setEnabled(true);
        DebitBankDetailsActivity.getConfirmView(activity).setClickable(true);
        DebitBankDetailsActivity.getConfirmView(activity).setBackground(ColorUtils.getDrawable(activity.getApplicationContext(), R.drawable.blue_button_bg));
    }
}
