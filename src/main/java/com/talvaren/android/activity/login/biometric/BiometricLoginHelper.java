/*
 * Shows the AndroidX biometric prompt over an activity and, from one callback, decides where the
 * user goes once the prompt ends. A from value equal to "settings" in any case changes the prompt
 * text and turns the outcome into a plain activity result. Otherwise success routes by the stored
 * logged-in flag, the splash screen's static flags, a remote-config dashboard flag and the
 * onboarding state, and an error finishes the screen or relaunches the biometrics screen. The
 * prompt is stored in a field and built once per helper, so later calls on the same helper reuse
 * the first call's callback, with its context, activity and from.
 */
package com.talvaren.android.activity.login.biometric;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.activity.startup.SplashScreen;
import com.talvaren.android.activity.startup.onboarding.BiometricsActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;

import java.util.Objects;
import java.util.concurrent.Executor;

import prefs.PrefKeys;
import prefs.PrefsUtil;

public final class BiometricLoginHelper {
	/**
	 * Built on the first showBiometricPrompt call and never replaced. onAuthenticationError reads
	 * it to cancel the prompt.
	 */
	BiometricPrompt biometricPrompt = null;
	Executor executor = new BiometricPromptExecutor();

	// Result codes: 2812 = authenticated, 2813 = cancelled
	public final void showBiometricPrompt(Context context,
	                                      FragmentActivity activity,
	                                      String from) {
		BiometricPrompt.AuthenticationCallback authenticationCallback = new BiometricPrompt.AuthenticationCallback() {
			// Authentication succeeded
			@Override
			public final void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
				Toast.makeText(context, context.getString(R.string.authentication_succeed), Toast.LENGTH_SHORT).show();
				// In the settings flow, success returns 2812 to the calling activity instead of
				// navigating.
				if (from != null && from.equalsIgnoreCase("settings")) {
					activity.setResult(2812, new Intent());
					activity.finish();
				} else if ((Boolean) PrefsUtil.getPref(activity, Boolean.FALSE, PrefKeys.IS_LOGGED_IN)) {

					// When logged in and a splash flag is set, opens the Flutter home_dashboard
					// route if the remote flag is on, or the onboarding activity if it is off.
					// Either way the current launch intent goes along as component_name. With
					// neither splash flag set, the caller gets 2812 back.
					if (SplashScreen.isRunning) {
						if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
							activity.startActivity(new Intent(activity, FlutterSdkEntryMiniModuleActivity.class)
									.putExtra("route", "home_dashboard")
									.putExtra("component_name", activity.getIntent()));
							activity.finish();
						} else {
							activity.startActivity(new Intent(activity, CommonOnBoardingActivity.class)
									.putExtra("component_name", activity.getIntent()));
							activity.finish();
						}
					} else if (SplashScreen.isBioRunning) {
						if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
							activity.startActivity(new Intent(activity, FlutterSdkEntryMiniModuleActivity.class)
									.putExtra("route", "home_dashboard")
									.putExtra("component_name", activity.getIntent()));
							activity.finish();
						} else {
							activity.startActivity(new Intent(activity, CommonOnBoardingActivity.class)
									.putExtra("component_name", activity.getIntent()));
							activity.finish();
						}
					} else {
						activity.setResult(2812, new Intent());
						activity.finish();
					}

					// Cleared after every logged-in success, so a later success only takes the
					// isBioRunning branch if something sets the flag again.
					SplashScreen.isBioRunning = false;
				} else {
					// When not logged in, an onboarding run gets 2812 back. Otherwise the sign-in
					// screen opens with the fromScreen and login extras, and this activity
					// finishes.
					if (ApplicationData.instance.isOnBoardingRunning()) {
						activity.setResult(2812,
								new Intent());
						activity.finish();
					} else {
						Intent intent = new Intent(activity,
								SignInActivity.class);
						intent.putExtra("fromScreen",
								"signIn");
						intent.putExtra("login",
								"login");
						activity.startActivity(intent);
						activity.finish();
					}
				}
			}

			@Override
			public final void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
				Objects.toString(errString);
				// The Cancel button reports ERROR_NEGATIVE_BUTTON. Every error, that one included,
				// then shows the Cancelled toast and falls through to the same routing below.
				if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
					if (biometricPrompt != null)
						biometricPrompt.cancelAuthentication();
				}
				Toast.makeText(context, "Cancelled", Toast.LENGTH_SHORT).show();

				if (from != null && from.equalsIgnoreCase("settings")) {
					activity.setResult(2813, new Intent());
					activity.finish();
				} else if (SplashScreen.isRunning) {
					activity.finish();
				} else {
					// Starting from the application context needs FLAG_ACTIVITY_NEW_TASK. The
					// biometrics screen is skipped when ApplicationData.pauseCalled is set, but
					// the current activity finishes in both cases.
					if (!ApplicationData.pauseCalled)
						activity.startActivity(new Intent(ApplicationData.instance.getApplicationContext(), BiometricsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					activity.finish();
				}
			}

			@Override
			public final void onAuthenticationFailed() {
				// An unrecognised attempt leaves the system prompt open for retries, so only a
				// toast is shown here.
				Toast.makeText(context, "Application did not recognize the placed finger print. Please try again!", Toast.LENGTH_SHORT).show();
			}
		};

		try {
			if (biometricPrompt == null) {
				biometricPrompt = new BiometricPrompt(activity, executor,
						authenticationCallback);
			}

			BiometricPrompt.PromptInfo.Builder promptInfo = new BiometricPrompt.PromptInfo.Builder();
			// The settings check is repeated for the title and for the description, so both texts
			// always come from the same branch.
			if (from != null && from.equalsIgnoreCase("settings")) {
				promptInfo.setTitle("Authenticate to proceed");
			} else {
				promptInfo.setTitle("Login to your account");
			}

			if (from != null && from.equalsIgnoreCase("settings")) {
				promptInfo.setDescription("Authenticate to step further for enable/disable biometrics");
			} else {
				promptInfo.setDescription("Touch the fingerprint sensor or enter PIN to authorise your account");
			}

			// AndroidX requires negative button text when device credentials are not allowed.
			// Without it build() throws IllegalArgumentException, the catch below only prints it,
			// and no prompt appears.
			promptInfo.setNegativeButtonText("Cancel");
			biometricPrompt.authenticate(promptInfo.build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
