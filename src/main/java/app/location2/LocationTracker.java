package app.location2;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.pritavan.ypp.sdk.SendOutwardSMSActivity;

import compat.ColorUtils;

/**
 * Built directly around the activity rather than started by the system, so context is that
 * activity and not this service.
 */
public final class LocationTracker extends Service implements LocationListener {
    public final Context context;
    public boolean gpsEnabled = false;
    public Location lastLocation;
    public double latitude;
    public LocationManager locationManager;
    public double longitude;
    public boolean networkEnabled = false;

    /**
     * The position is taken once here from the last known fix. Any exception, including a refused
     * permission, is swallowed and leaves latitude and longitude at 0.
     */
    public LocationTracker(SendOutwardSMSActivity sendOutwardSMSActivity) {
        this.context = sendOutwardSMSActivity;
        try {
            LocationManager locationManager2 = (LocationManager) sendOutwardSMSActivity.getSystemService(LOCATION_SERVICE);
            this.locationManager = locationManager2;
            this.gpsEnabled = locationManager2.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isProviderEnabled = this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // networkEnabled becomes true when either provider is on, not only the network one.
            if (this.gpsEnabled || isProviderEnabled) {
                this.networkEnabled = true;
                if (isProviderEnabled) {
                    // Updates are requested only when neither fine nor coarse location returns 0,
                    // which is taken as granted. The request result arrives later, so the calls
                    // below still run.
                    if (ColorUtils.checkSelfPermission(sendOutwardSMSActivity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ColorUtils.checkSelfPermission(sendOutwardSMSActivity, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(sendOutwardSMSActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 101);
                    }
                    // Updates arrive at most every 60000 ms (one minute) and only after 10 metres
                    // of movement.
                    this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10.0f, this);
                    LocationManager locationManager3 = this.locationManager;
                    if (locationManager3 != null) {
                        Location lastKnownLocation = locationManager3.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        this.lastLocation = lastKnownLocation;
                        if (lastKnownLocation != null) {
                            this.latitude = lastKnownLocation.getLatitude();
                            this.longitude = this.lastLocation.getLongitude();
                        }
                    }
                }
                // GPS is only tried when the network provider gave no last known location.
                if (this.gpsEnabled && this.lastLocation == null) {
                    if (ColorUtils.checkSelfPermission(sendOutwardSMSActivity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ColorUtils.checkSelfPermission(sendOutwardSMSActivity, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(sendOutwardSMSActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 101);
                    }
                    this.locationManager.requestLocationUpdates("gps", 60000, 10.0f, this);
                    LocationManager locationManager4 = this.locationManager;
                    if (locationManager4 != null) {
                        Location lastKnownLocation2 = locationManager4.getLastKnownLocation("gps");
                        this.lastLocation = lastKnownLocation2;
                        if (lastKnownLocation2 != null) {
                            this.latitude = lastKnownLocation2.getLatitude();
                            this.longitude = this.lastLocation.getLongitude();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The failure is dropped, so a caller cannot tell an error from a missing fix.
            e.getMessage();
        }
    }

    /**
     * Binding is not supported.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onLocationChanged(Location location) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
        // The toast shows the provider name as given.
        Toast.makeText(this.context, provider, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onProviderEnabled(String provider) {
        Toast.makeText(this.context, provider, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle bundle) {
    }
}
