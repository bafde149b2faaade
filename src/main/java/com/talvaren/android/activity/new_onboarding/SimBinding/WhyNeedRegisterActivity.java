/*
 * Shows a static explanation screen built from its inflated layout. The only wired control is the
 * back icon, which finishes the activity. Nothing is read from the starting intent and no result
 * is returned.
 */
package com.talvaren.android.activity.new_onboarding.SimBinding;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talvaren.android.common_for_app.DebouncedClickListener;

import databinding.WhyNeedRegisterBinding;

public class WhyNeedRegisterActivity extends AppCompatActivity {

    WhyNeedRegisterBinding binding;

    @Override

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WhyNeedRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        binding.ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });

    }

}
