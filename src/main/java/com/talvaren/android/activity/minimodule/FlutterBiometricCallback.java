/*
 * Reports the outcome of a biometric prompt to a Flutter method call as the string "success" or
 * "fail". Before answering, each outcome asks the owning activity whether a result may still be
 * sent, and afterwards tells it the result has been sent.
 */
package com.talvaren.android.activity.minimodule;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import io.flutter.plugin.common.MethodChannel;

public final class FlutterBiometricCallback extends BiometricPrompt.AuthenticationCallback {
	final FlutterSdkEntryMiniModuleActivity activity;
	final MethodChannel.Result resultMethod;

	public FlutterBiometricCallback(FlutterSdkEntryMiniModuleActivity activity,
	                                MethodChannel.Result resultHandler) {
		super();
		this.activity = activity;
		this.resultMethod = resultHandler;
	}

	/**
	 * Every error, including a user cancel, is reported to Flutter as "fail".
	 */
	@Override
	public final void onAuthenticationError(int errorCode,
	                    @NonNull CharSequence charSequence) {
		if (FlutterSdkEntryMiniModuleActivity.canDeliverBiometricResult(this.activity)) {
			this.resultMethod.success("fail");
			FlutterSdkEntryMiniModuleActivity.onBiometricResultDelivered(this.activity);
		}
	}

	@Override
	public final void onAuthenticationFailed() {
		// A single unrecognised attempt does not answer yet, because the system prompt
		// stays open for retries; the final outcome arrives as success or error.
		super.onAuthenticationFailed();
	}

	// Authentication succeeded
	@Override
	public final void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
		if (FlutterSdkEntryMiniModuleActivity.canDeliverBiometricResult(this.activity)) {
			this.resultMethod.success("success");
			FlutterSdkEntryMiniModuleActivity.onBiometricResultDelivered(this.activity);
		}
	}
}
