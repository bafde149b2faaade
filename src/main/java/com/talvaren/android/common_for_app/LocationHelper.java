/*
 * Gets the device position through the fused location provider and reports the latitude and
 * longitude to a PointListener. requestLocation is the entry point. Without location permission it
 * asks for permissions; with location turned off it shows a bottom sheet that points to settings;
 * otherwise it asks for the last known location through a LocationCompleteListener.
 * startLocationUpdates instead asks for a fresh fix, which mLocationCallback passes to the same
 * listener. The permission request and the settings sheet cast the stored context to an Activity,
 * so it must be one.
 */
package com.talvaren.android.common_for_app;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import app.callback4.PointListener;

public final class LocationHelper {
    /**
     * For each result, sends the latest location's latitude and longitude to locationInterface.
     */
    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public final void onLocationResult(LocationResult result) {
            Location location = result.getLastLocation();
            locationInterface.onPointChanged(location.getLatitude(), location.getLongitude());
        }
    };
    FusedLocationProviderClient mFusedLocationClient;
    PointListener locationInterface;
    Context context;
    /**
     * Request code sent with the permission request so that its result can be matched.
     */
    int PERMISSION_ID = 44;

    public LocationHelper(Context context, PointListener locationInterface) {
        this.context = context;
        this.locationInterface = locationInterface;

    }

    /**
     * This method is static and works on the helper it is given, replacing that helper's client
     * and registering mLocationCallback; any exception is printed and swallowed, and then no
     * location arrives.
     */
    public static void startLocationUpdates(LocationHelper locationHelper) {
        try {
            LocationRequest request = LocationRequest.create();
            request.setPriority(100);
            // Both intervals are in milliseconds, so updates are asked for as often as the
            // provider can supply them.
            request.setInterval(5L);
            request.setFastestInterval(0L);
            request.setNumUpdates(1); // R8 dropped the constant argument; one fix is asked for
            Context context = locationHelper.context;
            Api<Api.ApiOptions.NoOptions> api = LocationServices.API;
            locationHelper.mFusedLocationClient = new zzbi(context);
            FusedLocationProviderClient client = locationHelper.mFusedLocationClient;
            // Results are delivered on the Looper of the thread that makes this call.
            client.requestLocationUpdates(request, locationHelper.mLocationCallback, Looper.myLooper());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Tests the location permission set from PermissionUtil against the stored context.
     */
    public final boolean checkPermissions() {
        return PermissionUtil.hasAnyPermission(context, PermissionUtil.getInstance().getLocationPermissions());
    }

    /**
     * The client is built from the context argument, while the permission check, the provider
     * check and the settings sheet use the stored context.
     */
    public final void requestLocation(Context context) {
        Api<Api.ApiOptions.NoOptions> api = LocationServices.API;
        mFusedLocationClient = new zzbi(context);
        if (!checkPermissions()) {
            requestLocationPermissions();
        } else {
            if (isLocationEnabled()) {
                Task<Location> task = mFusedLocationClient.getLastLocation();
                task.addOnCompleteListener(new LocationCompleteListener(this));
            } else {
                // If the stored context is not an AppCompatActivity, this cast throws
                // ClassCastException.
                AppCompatActivity activity = (AppCompatActivity) this.context;
                GoToLocationSettings(activity);
            }
        }
    }

    public final boolean isLocationEnabled() {
        // True when either the GPS provider or the network provider is on; no other provider is
        // checked.
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        return locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled("network");
    }

    /**
     * The camera and external storage sets are requested in the same prompt as the location set,
     * all under PERMISSION_ID.
     */
    public final void requestLocationPermissions() {
        ArrayList list = new ArrayList();
        list.add(PermissionUtil.getInstance().getCameraPermissions());
        list.add(PermissionUtil.getInstance().getExternalStoragePermissions());

        list.add(PermissionUtil.getInstance().getLocationPermissions());
        PermissionUtil.requestPermissionsFromList((Activity) context, list, PERMISSION_ID);
    }

    /**
     * Shows a FilterBottomSheet in "display_message" mode with the location-required title and
     * text, an icon, two colors, centered text and a go-to-settings button; any exception is
     * printed and dropped.
     */
    private void GoToLocationSettings(AppCompatActivity context) {

        String biometricValue = AppUtils.BIOMETRIC_VALUE;
        try {
            final FilterBottomSheet bottomSheet = new FilterBottomSheet();
            bottomSheet.setCancelable(true);
            FragmentManager fragmentManager = context.getSupportFragmentManager();
            bottomSheet.show(fragmentManager, bottomSheet.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "display_message");
            String header = context.getResources().getString(R.string.location_required);
            bundle.putString("header", header);
            String content = context.getResources().getString(R.string.location_required_desc);
            bundle.putString("content", content);
            int icon = R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo;
            bundle.putInt("icon", icon);
            int headerColor = R.color.adhar_text;
            bundle.putInt("headerColor", headerColor);
            int contentColor = R.color.text_55555A;
            bundle.putInt("contentColor", contentColor);
            String buttonText = context.getResources().getString(R.string.go_to_settings);
            bundle.putString("button_text", buttonText);
            bundle.putString("textGravity", "center");
            bottomSheet.setArguments(bundle);
            // Taps on the sheet's button go to a LocationSettingsCallback built on the activity
            // that hosts the sheet.
            bottomSheet.setOnSwitchConfirmationBottomSheetListener(new LocationSettingsCallback(context));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the bottom sheet asking the user to turn location on.
     */
    public final void showEnableLocationDialog() {
        GoToLocationSettings((AppCompatActivity) this.context);
    }

    /**
     * True when a fix can be asked for now: location permission is granted and a provider is on.
     */
    public final boolean hasLocation() {
        return checkPermissions() && isLocationEnabled();
    }
}
