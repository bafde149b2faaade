/*
 * Holds the runtime permission sets the app requests and helpers that check or request them. A
 * lazily created singleton hands out one fixed array per feature. The storage set depends on the
 * Android version. Each request helper first logs a tracking event through MixpanelEvents, then
 * passes the array to an activity result launcher or to ActivityCompat.requestPermissions.
 */
package com.talvaren.android.common_for_app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;

public final class PermissionUtil {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static PermissionUtil instance;

    /**
     * The getters return these arrays themselves, so writing into a returned array changes it for
     * every later caller.
     */
    private final String[] externalStoragePermissions =
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private final String[] externalStoragePermissions13 =
            new String[]{Manifest.permission.READ_MEDIA_IMAGES};

    private final String[] cameraPermissions =
            new String[]{Manifest.permission.CAMERA};

    private final String[] locationPermission =
            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private final String[] readContactPermissions =
            new String[]{Manifest.permission.READ_CONTACTS};

    private final String[] phoneStatePermission =
            new String[]{Manifest.permission.READ_PHONE_STATE};

    private final String[] sendSMSPermission =
            new String[]{Manifest.permission.SEND_SMS};

    private final String[] simBindingPermission =
            new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS};

    private final String[] pushNotificationPermission = new String[] {Manifest.permission.POST_NOTIFICATIONS};

    private final String[] writeStoragePermission =
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Returns true as soon as one listed permission is granted, so mixed grants pass: fine
     * location denied and coarse granted gives true.
     */
    public static boolean hasAnyPermission(@NonNull Context context, @NonNull String[] permissions) {
        if (permissions.length == 0)
            return true; // an empty request needs no permissions
        for (String permission : permissions) {
            if (compat.ColorUtils.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Synchronized so two threads calling at the same time cannot create two instances.
     */
    public static synchronized PermissionUtil getInstance() {
        if (instance == null) {
            instance = new PermissionUtil();
        }

        return instance;
    }

    public final String[] getCameraPermissions() {
        return cameraPermissions;
    }

    public final String[] getReadContactPermissions() {
        return readContactPermissions;
    }

    /**
     * On API 33 and above this returns an empty array, which hasAnyPermission treats as granted.
     * Below that it returns the write-and-read storage pair.
     */
    public final String[] getExternalStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[0];
        }
        else {
            return externalStoragePermissions;
        }
    }

    public final String[] getLocationPermissions() {
        return locationPermission;
    }

    public final String[] getPhoneStatePermissions() {
        return phoneStatePermission;
    }

    public final String[] getPushNotificationPermissions() {
        return pushNotificationPermission;
    }

    public final String[] getSendSmsPermissions() {
        return sendSMSPermission;
    }

    public final String[] getSimBindingPermissions() {
        return simBindingPermission;
    }

    public final String[] getWriteStoragePermissions() {
        return writeStoragePermission;
    }
    /**
     * The launcher must accept a String[] input. The result arrives in the launcher's registered
     * callback, not here.
     */
    public static void requestPermissionsWithLauncher(
            Context context,
            String[] permissions,
            androidx.activity.result.ActivityResultLauncher launcher
    ) {
        MixpanelEvents.trackErrorDetails(context, "permission", "PermissionUtil", true, "", "");
        launcher.launch(permissions);
    }
    /**
     * nestedList must hold only String[] elements. They are flattened in list order and duplicates
     * are kept, so [[A,B],[B]] gives [A,B,B]. An element of another type throws
     * ClassCastException, which the catch prints, so no request is made.
     */
    public static void requestPermissionsFromList(Activity activity, ArrayList nestedList, int requestCode) {

        try {
            MixpanelEvents.trackErrorDetails(
                    activity,
                    "permission",
                    "PermissionUtil",
                    true,
                    "",
                    ""
            );

            ArrayList globalList = new ArrayList();
            for (int i = 0; i < nestedList.size(); i++) {
                String[] permissions = (String[]) nestedList.get(i);
                globalList.addAll(Arrays.asList(permissions));
            }

            String[] permissionArray = new String[globalList.size()];
            for (int i = 0; i < globalList.size(); i++) {
                permissionArray[i] = (String) globalList.get(i);
            }

            // The outcome goes to the activity's onRequestPermissionsResult under requestCode.
            androidx.core.app.ActivityCompat.requestPermissions(activity, permissionArray, requestCode);
        } catch (Exception e) {
            // Any failure, including one from the tracking call, is only printed, and callers get
            // no signal that the request failed.
            e.printStackTrace();
        }
    }

    public static void requestPermissionsCompat(
            Activity activity,
            String[] permissions,
            int requestCode
    ) {

        try {

            MixpanelEvents.trackErrorDetails(
                    activity,
                    "permission",
                    "PermissionUtil",
                    true,
                    "",
                    ""
            );

            androidx.core.app.ActivityCompat.requestPermissions(
                    activity,
                    permissions,
                    requestCode
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
