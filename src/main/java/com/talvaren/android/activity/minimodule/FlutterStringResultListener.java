/*
 * Passes a string from the SDK result helper straight back to a Flutter method call as a success
 * value. Both callbacks answer the same way, so Flutter cannot tell a primary result from a
 * secondary one.
 */
package com.talvaren.android.activity.minimodule;

import com.talvaren.android.common_for_app.FlutterSdkResultHelper;

import io.flutter.plugin.common.MethodChannel;

public final class FlutterStringResultListener implements FlutterSdkResultHelper.SdkResultCallBack {
	final FlutterSdkEntryMiniModuleActivity activity;
	final MethodChannel.Result result;

	public FlutterStringResultListener(FlutterSdkEntryMiniModuleActivity activity,
	                                   MethodChannel.Result resultHandler) {
		this.activity = activity;
		this.result = resultHandler;
	}

	@Override
	public final void onPrimaryResult(String value) {
		this.result.success(value);
	}

	@Override
	public final void onSecondaryResult(String value) {
		this.result.success(value);
	}
}
