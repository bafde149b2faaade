/*
 * Turns a Google Play services location task's success into a Flutter method result. A map holding
 * latitude and longitude as doubles is returned, and a null location becomes the error
 * LOCATION_NULL.
 */
package com.talvaren.android.activity.minimodule;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;

public final class LocationSuccessListener implements OnSuccessListener {
	final FlutterSdkEntryMiniModuleActivity activity;
	final MethodChannel.Result result;

	public LocationSuccessListener(FlutterSdkEntryMiniModuleActivity activity,
	                               MethodChannel.Result resultHandler) {
		this.activity = activity;
		this.result = resultHandler;
	}

	@Override
	public final void onSuccess(Object locationObject) {
		// The listener is raw, so the object is cast to Location. A null location still reaches
		// the null check below.
		Location location = (Location) locationObject;

		if (location != null) {
			Map result = new HashMap();

			result.put("latitude", location.getLatitude());
			result.put("longitude", location.getLongitude());

			this.result.success(result);
		} else {
			this.result.error("LOCATION_NULL", "Location is null", null);
		}
	}
}
