/*
 * Ignores index events. On any position event, whatever its value, it calls PrefsUtil.clearSession
 * for the activity, starts OnboardingMainActivity, then finishes the current activity so Back
 * cannot return to it.
 */
package com.talvaren.android.common_for_app;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.callback3.PositionListener;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import prefs.PrefsUtil;

public final class OnboardingRedirectListener implements PositionListener {
    final AppCompatActivity activity;

    public OnboardingRedirectListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIndex(int index) {
    }

    @Override
    public final void onPosition(int position) {
        PrefsUtil.clearSession(this.activity);
        Intent intent = new Intent(this.activity, OnboardingMainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
