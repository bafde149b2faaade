/*
 * Shows the UPI processing layout and, five seconds after creation, runs
 * NavigateToActivatedRunnable with this activity. The no-argument Handler uses the looper of the
 * thread running onCreate.
 */
package com.talvaren.android.activity.new_easy_savings;

import android.os.Bundle;
import android.os.Handler;

import com.talvaren.android.activity.startup.BaseActivity;

import app.binding.UpiProcessingBinding;

public class ProcessingUPIPaymentActivity extends BaseActivity {
    private UpiProcessingBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UpiProcessingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        new Handler().postDelayed(
                new NavigateToActivatedRunnable(this),
                5000
        );
    }
}
