package com.talvaren.android.activity.minimodule;

import com.talvaren.android.common_for_app.FlutterSdkResultHelper;

import io.flutter.plugin.common.k_2;
import io.flutter.plugin.common.l_2;

/**
 * Forwards either SDK result string to Flutter unchanged, so the Flutter side cannot tell primary
 * from secondary.
 */
public final class FlutterStringResultListener implements FlutterSdkResultHelper.SdkResultCallBack {
	final FlutterSdkEntryMiniModuleActivity activity;
	final l_2.d_2 result;

	public FlutterStringResultListener(FlutterSdkEntryMiniModuleActivity activity,
	                                   k_2 resultHandler) {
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
