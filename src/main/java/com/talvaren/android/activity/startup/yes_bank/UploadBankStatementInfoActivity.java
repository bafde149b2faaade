/*
 * Builds the intro screen: it turns the FAQ phrase into a span handled by FaqLinkSpan, fills the
 * second point with the period range label, and wires the back and select bank buttons. Select
 * bank sends one event to each of two analytics trackers, choosing continue or status events by
 * the continueWhereYouLeft extra. It then starts the bank upload screen, passing that flag along.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.MixpanelEvents;

import app.binding.BankAccountBinding;

/**
 * Intro screen shown before bank selection. It opens DraneniaUploadBankStatementActivity and closes
 * itself so back does not return here.
 */
public class UploadBankStatementInfoActivity extends BaseActivity {

    private BankAccountBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BankAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppDateUtils.applyStatusBarColor(this, R.color.grey_line);

        // Each text setup is wrapped in its own try, so a failure in the span or the label leaves
        // the rest of the screen and both buttons still set up.
        try {
            AppUtils.setSpannableSpan(binding.txvHaveQuestions,
                    getString(R.string.still_have_questions_read_faqs), getString(R.string.read_faqs), R.font.manrope_medium, this, new FaqLinkSpan(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            binding.txvPoint2.setText(getResources().getString(R.string.upload_statement_point2, AppUtils.getPeriodRangeLabel()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.btnSelectBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read from the launching intent on every tap, and it defaults to
                // false when absent, which selects the status events with a completed value of
                // true.
                if (getIntent().getBooleanExtra("continueWhereYouLeft", false)) {
                    AnalyticsTracker.sendContinueEvent(UploadBankStatementInfoActivity.this, "select bank", "UploadBankStatementInfoActivity", getIntent().getBooleanExtra("continueWhereYouLeft", false));
                    MixpanelEvents.trackContinueFlow(UploadBankStatementInfoActivity.this, "select bank", "UploadBankStatementInfoActivity", getIntent().getBooleanExtra("continueWhereYouLeft", false));
                } else {
                    AnalyticsTracker.sendStatusEvent(UploadBankStatementInfoActivity.this, "select bank", "UploadBankStatementInfoActivity", true, "");
                    MixpanelEvents.trackSectionStatus(UploadBankStatementInfoActivity.this, "select bank", "UploadBankStatementInfoActivity", true);
                }
                Intent intent = new Intent(UploadBankStatementInfoActivity.this, DraneniaUploadBankStatementActivity.class);
                intent.putExtra("continueWhereYouLeft", getIntent().getBooleanExtra("continueWhereYouLeft", false));
                // With FLAG_ACTIVITY_FORWARD_RESULT, the result of the next screen goes to whoever
                // started this one, which lets this activity finish right away without breaking
                // that result chain.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
            }
        });
    }
}
