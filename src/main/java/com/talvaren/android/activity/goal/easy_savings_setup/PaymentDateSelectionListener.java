/*
 * Turns a picker position into a monthly savings day and writes it back into PaymentDateActivity,
 * along with the position and the label shown on screen. For example, position 2 stores id "2",
 * day 14 and the text "14th of every month".
 */
package com.talvaren.android.activity.goal.easy_savings_setup;

import android.annotation.SuppressLint;

import app.listener.IssueSelectionListener;

import java.util.ArrayList;

public class PaymentDateSelectionListener implements IssueSelectionListener {

    final PaymentDateActivity activity;
    final ArrayList bankList;

    public PaymentDateSelectionListener(PaymentDateActivity paymentDateActivity, ArrayList bankList) {
        this.activity=paymentDateActivity;
        this.bankList=bankList;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onItemSelected(int postion) {
        PaymentDateActivity.setId(this.activity, String.valueOf(postion));
        // Positions outside 0 to 4 leave the stored day unchanged.
        switch (postion) {
            case 0:
                PaymentDateActivity.setDate(this.activity, 1);
                break;
            case 1:
                PaymentDateActivity.setDate(this.activity, 7);

                break;
            case 2:
                PaymentDateActivity.setDate(this.activity, 14);

                break;
            case 3:
                PaymentDateActivity.setDate(this.activity, 21);

                break;
            case 4:
                PaymentDateActivity.setDate(this.activity, 28);
                break;
        }
        // The label comes from the same list, so a position past its end throws here after the id
        // has already been stored.
        PaymentDateActivity.getSpinnerSelectDate(this.activity).setText(bankList.get(postion).toString());
    }
}
