/*
 * Builds the SMS transaction list for ConfirmationActivity when run, first setting the header to
 * the making-list message. SmsTransactionParser reads transactions through the application
 * context. A non-empty result is packed by ItemResponseBuilder together with the parser's SMS
 * count and timer value, then sent through the activity's repository to v1/bank_source. An empty
 * result dismisses the activity's dialog and sends the user to manual card, account or wallet
 * linking instead.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.content.Intent;
import android.widget.TextView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.ItemResponseBuilder;
import com.talvaren.android.common_for_app.SmsTransactionParser;
import com.talvaren.android.parsing_pojoUtility.TransactionDetails;

import java.util.ArrayList;
import java.util.Objects;

public final class SmsListLoaderRunnable implements Runnable {
  final ConfirmationActivity activity;

  final TextView header;

  public SmsListLoaderRunnable(final ConfirmationActivity confirmationActivity, final TextView header) {
    this.activity = confirmationActivity;
    this.header = header;
  }

  @Override
  public final void run() {
    this.header.setText(R.string.we_are_making_sms_list);
    final SmsTransactionParser smsTransactionDataParser = new SmsTransactionParser(this.activity.getApplicationContext());
    final ArrayList<TransactionDetails> filteredSmsTransactionInformationArrayList = smsTransactionDataParser.readSmsTransactions();
    Objects.toString(filteredSmsTransactionInformationArrayList);
    filteredSmsTransactionInformationArrayList.size();
    if (filteredSmsTransactionInformationArrayList.size() > 0) {
      final com.google.gson.JsonObject buildResponse =
          ItemResponseBuilder.buildResponse(filteredSmsTransactionInformationArrayList, smsTransactionDataParser.getSmsCount(), smsTransactionDataParser.stopTimer());
      ConfirmationActivity.getRepository(this.activity).sendRequest(this.activity, buildResponse, "v1/bank_source");
    } else {
      // Only this branch dismisses the dialog itself; the non-empty branch leaves it up while the
      // request goes out.
      ConfirmationActivity.getDialog(this.activity).dismiss();

      Intent intent = new Intent(activity.getApplicationContext(), LinkCardWalletManuallyAccountActivity.class);
      intent.putExtra("from", "smspermission");
      // The manually value is the same one DebitBankDetailsActivity checks when it picks its step
      // icon.
      intent.putExtra("link_card_acc_wallet", "manually");
      // CLEAR_TOP clears any activities above an existing LinkCardWalletManuallyAccountActivity in
      // the task, and finishing this activity afterwards removes the confirmation screen from the
      // back stack.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      activity.startActivity(intent);
      activity.finish();
    }
  }
}
