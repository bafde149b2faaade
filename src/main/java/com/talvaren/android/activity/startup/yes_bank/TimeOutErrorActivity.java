/*
 * Shows a request timeout screen whose title and subtitle depend on the fromScreen extra, and
 * wires the retry button to TimeOutCloseClickListener. Back presses are ignored, so the button is
 * the only control wired here.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.os.Bundle;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;

import app.binding.TimeoutBinding;

public class TimeOutErrorActivity extends BaseActivity {

    private String fromScreen;
    private TimeoutBinding binding;

    @Override
    public final void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TimeoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            if (getIntent() != null && getIntent().getStringExtra("fromScreen") != null) {
                fromScreen = getIntent().getStringExtra("fromScreen");
            }

            // A value of "upi", in any case, picks the second string pair; a missing extra or any
            // other value falls to the default pair.
            if (fromScreen != null && fromScreen.equalsIgnoreCase("upi")) {
                binding.txvTitle.setText(R.string.request_time_out2);
                binding.txvSubTitle.setText(R.string.request_time_out3);
            } else {
                binding.txvTitle.setText(R.string.request_time_out1);
                binding.txvSubTitle.setText(R.string.request_time_out);
            }

            binding.buttonRetry.setOnClickListener(new TimeOutCloseClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
