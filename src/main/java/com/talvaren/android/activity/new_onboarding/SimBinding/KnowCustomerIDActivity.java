/*
 * Shows a static help screen from its inflated layout with one action: the back icon finishes the
 * activity, returning to whichever screen started it. Nothing is read from the launching intent
 * and no result is returned.
 */
package com.talvaren.android.activity.new_onboarding.SimBinding;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talvaren.android.common_for_app.DebouncedClickListener;

import app.binding.VkycStepsBinding;

public class KnowCustomerIDActivity extends AppCompatActivity {

    VkycStepsBinding binding;

    @Override

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VkycStepsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        binding.ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });

    }

}
