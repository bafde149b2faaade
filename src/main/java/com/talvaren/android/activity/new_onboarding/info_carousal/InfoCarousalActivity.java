/*
 * Hosts the onboarding carousel. onCreate inflates the view binding, wires the get-started and
 * sign-in listeners, fills the pager from its adapter and registers the page-change callback.
 */
package com.talvaren.android.activity.new_onboarding.info_carousal;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.activity.new_onboarding.adapter.InfoCarouselPagerAdapter;
import com.talvaren.android.activity.startup.BaseActivity;

import app.binding.OnboardingBinding;

public class InfoCarousalActivity extends BaseActivity {
    private OnboardingBinding binding;

    /**
     * Static access for the listener and callback classes; it returns null until onCreate has
     * inflated the binding.
     */
    public static OnboardingBinding getBinding(InfoCarousalActivity activity) {
        return activity.binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OnboardingBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        try {
            binding.buttonGetStarted.setOnClickListener(new GetStartedClickListener(this));
            binding.tvSign.setOnClickListener(new SignInClickListener(this));
            binding.viewPagerOnboarding.setAdapter(new InfoCarouselPagerAdapter(this));
            // Registered after the adapter is set, inside one try, so a failure in any earlier
            // step skips the remaining wiring.
            binding.viewPagerOnboarding.registerOnPageChangeCallback(new CarousalPageChangeCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
