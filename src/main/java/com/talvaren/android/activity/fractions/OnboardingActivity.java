/*
 * Activity that only inflates the activity_onboarding layout on create and wires no views or
 * listeners of its own.
 */
package com.talvaren.android.activity.fractions;

import android.os.Bundle;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;

public class OnboardingActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
    }
}
