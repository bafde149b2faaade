/*
 * Gates entry to the app behind a user check. onCreate reads an optional "from" extra and calls
 * authenticateUser, which hands off to BiometricLoginHelper on API levels above Q and otherwise
 * starts the system confirm-credential screen with request code 1. onActivityResult routes a
 * success by the "from" extra, the saved login flag and the static SplashScreen flags, while a
 * cancel prompts again. The public static isRunning and activity fields are set from this screen's
 * lifecycle.
 */
package com.talvaren.android.activity.startup.onboarding;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.activity.login.biometric.BiometricLoginHelper;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.SplashScreen;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;
import prefs.PrefKeys;
import prefs.PrefsUtil;

public class BiometricsActivity extends BaseActivity {
	/**
	 * True from onResume; onPause clears it only on API levels above Q, so on older devices it
	 * stays true after the screen pauses.
	 */
	public static boolean isRunning = false;
	/**
	 * Set to the current instance in onCreate and not cleared anywhere in this class.
	 */
	public static Activity activity;

	int backResult = 0;
	private String from;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Read before the try block; it is 0 when no result Intent came back.
		backResult = data != null ? data.getIntExtra(AppUtils.BIOMETRIC_VALUE, 0) : 0;
		try {
			if (requestCode == 1) {
				if (resultCode == RESULT_OK) {
					Toast.makeText(BiometricsActivity.this, getString(R.string.authentication_succeed), Toast.LENGTH_SHORT).show();
					// Opened from settings: the caller gets result code 2812 instead of any onward
					// navigation.
					if (from != null && from.equalsIgnoreCase("settings")) {
						setResult(2812, new Intent());
						finish();
					} else {
						// Logged in: if the splash screen or its biometric path is marked running,
						// go on to home, choosing the Flutter dashboard when the remote-config
						// flag is on; otherwise hand 2812 back to the caller.
						if ((boolean) (PrefsUtil.getPref(this, false, PrefKeys.IS_LOGGED_IN))) {
							if (SplashScreen.isRunning) {
								if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
									startActivity(new Intent(this, FlutterSdkEntryMiniModuleActivity.class).putExtra("route", "home_dashboard").putExtra("component_name", getIntent()));
									finish();
								} else {
									startActivity(new Intent(this, CommonOnBoardingActivity.class).putExtra("component_name", getIntent()));
									finish();
								}
							} else if (SplashScreen.isBioRunning) {
								if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
									startActivity(new Intent(this, FlutterSdkEntryMiniModuleActivity.class).putExtra("route", "home_dashboard").putExtra("component_name", getIntent()));
									finish();
								} else {
									startActivity(new Intent(this, CommonOnBoardingActivity.class).putExtra("component_name", getIntent()));
									finish();
								}
							} else {
								setResult(2812, new Intent());
								finish();
							}
							// Cleared after every logged-in outcome, including the branch that
							// only returns 2812.
							SplashScreen.isBioRunning = false;
						} else {
							// Not logged in: during onboarding hand 2812 back, otherwise open
							// sign-in with the login extras.
							if (ApplicationData.instance.isOnBoardingRunning()) {
								setResult(2812, new Intent());
								finish();
							} else {
								Intent intentEmail = new Intent(this, SignInActivity.class);
								intentEmail.putExtra("login", "login");
								intentEmail.putExtra("fromScreen", "signIn");
								startActivity(intentEmail);
								finish();
							}
						}
					}
				} else if (resultCode == RESULT_CANCELED) {
					// A cancelled credential screen is shown again at once.
					authenticateUser();
				}
			} else if (requestCode == 2812) {
				// A child started with request code 2812 that returns 2812 makes this screen pass
				// 2812 up and close.
				if (resultCode == 2812) {
					setResult(2812, new Intent());
					finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_biometrics);
			activity = this;
			try {
				if (getIntent() != null) {
					if (getIntent().hasExtra("from"))
						from = getIntent().getStringExtra("from");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Runs on every creation, so a recreated activity prompts again.
			authenticateUser();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
			isRunning = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isRunning = true;
	}

	/**
	 * Empty so a back press does nothing and the screen stays until authentication resolves.
	 */
	@Override
	public void onBackPressed() {
	}

	public void authenticateUser() {
		try {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
				BiometricLoginHelper biometricLoginHelper = new BiometricLoginHelper();
				biometricLoginHelper.showBiometricPrompt(getApplicationContext(), this, from);
			} else {
				String title = "Authentication required";
				String description = "password";

				// Older devices fall back to the device credential screen
				KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
				// Without a secure lock screen nothing is started and only a toast is shown,
				// leaving the user on this screen.
				if (km.isKeyguardSecure()) {
					Intent i = km.createConfirmDeviceCredentialIntent(title, description);
					startActivityForResult(i, 1);
				} else
					Toast.makeText(this, "No any security setup done by user(pattern or password or pin or fingerprint)", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
