/*
 * Shows a static FAQ screen with a grey status bar whose only wired control, the back image,
 * finishes the activity.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import app.binding.AccountFaqBinding;

public class UploadBankStatementFAQsActivity extends BaseActivity {

    private AccountFaqBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AccountFaqBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppDateUtils.applyStatusBarColor(this, R.color.grey_line);


        // A DebouncedClickListener is used here in place of the plain View.OnClickListener that
        // the info screen uses for the same back image.
        binding.imgBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });
    }
}
