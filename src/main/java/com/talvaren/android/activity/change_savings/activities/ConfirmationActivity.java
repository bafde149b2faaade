/*
 * onCreate builds the whole screen in code, including a progress dialog and the bank source
 * sender, and both must exist before any click. The static getDialog and getRepository accessors
 * let the runnables, which hold only the activity, reach those private fields. Network results
 * come back through the ApiCallback methods, and each of them dismisses the dialog.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

/**
 * Asks the user to confirm the action named by the "from" extra. For "delete" and "unlink" the
 * starting Intent's extras ("from", "id", "source_type", "pos") go back with RESULT_OK, as
 * LinkCardWalletAccountActivity reads them. Any other "from" confirms linking by SMS: the progress
 * dialog is shown and SmsListLoaderRunnable reads the SMS and posts them to "v1/bank_source".
 */
public class ConfirmationActivity extends BaseActivity implements ApiCallback {

    private Dialog dialog;
    private BankSourceSender repository;
    private String from;

    /** Posts the SMS transaction list built by SmsListLoaderRunnable as the bank source body. */
    public static final class BankSourceSender {
        /**
         * Looks up the RestRepository singleton on each call and passes executeRequest the
         * addBankSource call built with the current access token. apiType goes along so the
         * callback can tell which request answered.
         */
        public void sendRequest(ApiCallback callback, JsonObject body, String apiType) {
            RestRepository restRepository = RestRepository.getInstance();
            restRepository.executeRequest(apiType, callback, restRepository.apiInterfaceChangeSavings.addBankSource(
                    ApplicationData.instance.getAccessToken(), body));
        }
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Dialog getDialog(ConfirmationActivity activity) {
        return activity.dialog;
    }

    public static BankSourceSender getRepository(ConfirmationActivity activity) {
        return activity.repository;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves from null; the equalsIgnoreCase checks then fail and the SMS
        // branch runs.
        from = getIntent().getStringExtra("from");
        repository = new BankSourceSender();
        dialog = new Dialog(this);
        dialog.setContentView(new ProgressBar(this));
        // Because the dialog cannot be cancelled, it stays up until onError2 or onComplete
        // dismisses it.
        dialog.setCancelable(false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final TextView header = new TextView(this);
        header.setText(R.string.are_you_sure);
        Button yes = new Button(this);
        yes.setText(R.string.button_text_yes);
        Button no = new Button(this);
        no.setText(R.string.no);
        root.addView(header);
        root.addView(yes);
        root.addView(no);
        setContentView(root);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("delete".equalsIgnoreCase(from) || "unlink".equalsIgnoreCase(from)) {
                    // Copies every extra of the starting Intent, for example "id" and "pos", into
                    // the result.
                    setResult(RESULT_OK, new Intent().putExtras(getIntent()));
                    finish();
                } else {
                    runOnUiThread(new ShowProgressRunnable(ConfirmationActivity.this));
                    // The click handler runs on the UI thread, so runOnUiThread runs the progress
                    // runnable at once, and this post queues the SMS loader to run after the
                    // handler returns.
                    header.post(new SmsListLoaderRunnable(ConfirmationActivity.this, header));
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onError2(Object response, String apiType) {
        dialog.dismiss();
        // Only a "v1/bank_source" error ends the screen with the same RESULT_OK result as delete
        // and unlink; for any other api type the dialog is dismissed and the screen stays open.
        if (apiType.equalsIgnoreCase("v1/bank_source")) {
            setResult(RESULT_OK, new Intent().putExtras(getIntent()));
            finish();
        }
    }

    @Override
    public void onComplete(String message, String apiType) {
        // After success the message is shown as a toast, but the screen stays open with no result
        // set.
        dialog.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
