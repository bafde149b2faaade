/*
 * Runs an SMS-based device check for a host app and returns any failure to the caller as an
 * activity result. onCreate reads the host manifest, shows the progress dialog and either checks
 * or requests permissions. Once they are granted, validateAndStart checks the intent extras and
 * the device, and selectSim picks a SIM subscription, either directly or after a delayed
 * SendSmsTask. requestSmsDetails then asks the server for message text and a target number, and
 * sendSms sends that text from the chosen SIM and starts SmsPollingTask. Every server call wraps a
 * JSON payload encrypted by DeviceUtils.encryptAesGcm with a fresh 16-byte nonce. finishWithError
 * ends each failure path in this file and clears registrationActive, which onStop reads to treat
 * leaving the screen as a reason to deactivate.
 */
package com.pritavan.ypp.sdk;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.util.Base64;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pritavan.ypp.sdk.Modules.GetTokenModule;
import com.pritavan.ypp.sdk.Modules.SMSOutwardModules;
import com.pritavan.ypp.sdk.Modules.StatusModule;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import compat.ColorUtils;
import app.device.DeviceUtils;
import app.device.ProgressDialogHelper;
import app.device.SecurityChecks;
import network.ApiService;
import network.RetrofitClient;
import app.sdk.resources.LayoutIds;
import app.sdk.resources.ResponseCallback;
import app.sdk.resources.SendSmsTask;
import app.sdk.resources.StringIds;
import app.sdk.resources.StyleIds;
import app.location2.ApiStatusCallback;
import app.location2.EmptyResultReceiver;
import app.location2.SimSubscriptionHelper;
import app.location2.SmsPollingTask;
import app.location2.SmsSentReceiver;

public class SendOutwardSMSActivity extends AppCompatActivity {

    /**
     * Points to one static ProgressDialogHelper that every instance of this activity reuses, so a
     * dialog shown in one run is the same object dismissed in finishWithError.
     */
    public ProgressDialogHelper progress;

    /**
     * Device descriptors filled in validateAndStart and sent in the request payloads. simId stays
     * empty until selectSim builds it, and the checks against "" depend on that default.
     */
    public String deviceOs = "",
            packageName = "",
            deviceMake = "",
            deviceId = "",
            simId = "";
    /**
     * Sent as strings built with "" + value, so the defaults go out as "0.0".
     */
    public double latitude = 0.0,
            longitude = 0.0;
    public int defaultSimSlot = 1;

    /**
     * Set to this in onCreate and used as the Context for dialogs, receivers and network clients.
     */
    public SendOutwardSMSActivity selfActivity;
    /**
     * Holds the subscriptions returned by SimSubscriptionHelper. In the dual-SIM case the simslot
     * extra picks list index 0 or 1.
     */
    public List<SubscriptionInfo> simSubscriptions;

    /**
     * Passed to SmsManager.getSmsManagerForSubscriptionId in sendSms, so the SMS goes out from the
     * SIM chosen in selectSim.
     */
    public int subscriptionId;

    /**
     * The same action string goes into the PendingIntent and the IntentFilter in sendSms, so the
     * two must stay equal or the receivers never fire.
     */
    public String sentName = "SMS_SENT_ACTION";
    public String deliveredName = "SMS_DELIVERED_ACTION";

    /**
     * Non-null only while registered. sendSms and onDestroy unregister them and reset them to
     * null, so a receiver is never unregistered twice.
     */
    public SmsSentReceiver sentReceiver;
    public EmptyResultReceiver deliveredReceiver;
    public PendingIntent sentPI;
    public PendingIntent deliveryPI;

    /**
     * onRequestPermissionsResult switches on the literal 1, so changing this value also means
     * changing that case.
     */
    public int MY_PERMISSIONS_REQUEST = 1;

    /**
     * Empty until the server answers with status "00". handleUnexpectedAction uses this emptiness
     * to choose between an immediate and a delayed deactivation.
     */
    public String smsContent = "";
    public String virtualNumber = "";

    /**
     * Kept in a field so sendSms can remove it from its handler when sending throws.
     */
    public SmsPollingTask timeOutRunnable;

    /**
     * Stays true until finishWithError runs. Until then, any onStop is treated as the user leaving
     * mid-flow.
     */
    public boolean registrationActive = true;

    /**
     * Runs before onCreate, so the shared helper exists and progress is non-null before any
     * lifecycle method shows or dismisses it.
     */
    public SendOutwardSMSActivity() {

        if (ProgressDialogHelper.customProgress == null) {
            ProgressDialogHelper.customProgress = new ProgressDialogHelper();
        }
        progress = ProgressDialogHelper.customProgress;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is locked on every API level except 26, which keeps the requested orientation
        // unchanged on that release.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // FLAG_SECURE stops the window content from appearing in screenshots, screen recordings
        // and on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(LayoutIds.activity_s_m_s_send);

        selfActivity = this;

        // This is the host app's package name, because the activity runs inside the host
        // application's process.
        packageName = getApplicationContext().getPackageName();

        // Detect which optional permissions the host application declares in its manifest
        try {
            // GET_PERMISSIONS fills requestedPermissions with the host manifest's entries. Each
            // entry is matched by substring against the two string resources. The flags are static
            // and this code only sets them to true, so they carry over to later launches in the
            // same process.
            String[] requestedPermissions = selfActivity.getPackageManager()
                    .getPackageInfo(selfActivity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requestedPermissions != null) {
                for (String permission : requestedPermissions) {
                    if (permission.contains(selfActivity.getResources().getString(StringIds.location_permission))) {
                        DeviceUtils.isLocationPermissionDeclaredInManifest = true;
                    }
                    if (permission.contains(selfActivity.getResources().getString(StringIds.read_sms_permission))) {
                        DeviceUtils.isReadSmsPermissionDeclaredInManifest = true;
                    }
                }
            }
        } catch (Exception ex) {
            // A failed package lookup is ignored, and the static flags keep whatever values they
            // already had.
            ex.getMessage();
        }

        // SHA-256 hex digest of the host package name
        String packageHash;
        try {
            // Each digest byte is masked with 0xff so that negative bytes format as unsigned
            // values, then written as two lowercase hex digits. This gives 64 characters for
            // SHA-256. For example, byte -1 becomes "ff" and byte 10 becomes "0a".
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(packageName.getBytes());
            byte[] hashBytes = digest.digest();
            StringBuilder builder = new StringBuilder();
            for (int idx = 0; idx < hashBytes.length; idx++) {
                builder.append(String.format("%02x", hashBytes[idx] & 0xff));
            }
            packageHash = builder.toString();
        } catch (NoSuchAlgorithmException ex) {
            ex.getMessage();
            packageHash = null;
        }

        // Listed host applications must declare READ_SMS
        if (DeviceUtils.packageList.contains(packageHash) && !DeviceUtils.isReadSmsPermissionDeclaredInManifest) {
            finishWithError("error", "READ_SMS permission not added in application", "DB119");
            return;
        }

        // The dialog is hidden only when the extra equals "false", ignoring case. For example,
        // "FALSE" hides it, while "true", "no" or a missing extra all show it.
        if (getIntent().getStringExtra("showProgressDialog") != null) {
            if (getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("true")) {
                progress.show(selfActivity, StyleIds.clockwithborders);
            } else if (!getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("false")) {
                progress.show(selfActivity, StyleIds.clockwithborders);
            }
        } else {
            progress.show(selfActivity, StyleIds.clockwithborders);
        }

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo =
                cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        int permissionResultPhoneState = ColorUtils.checkSelfPermission(selfActivity, Manifest.permission.READ_PHONE_STATE);
        int permissionResultSms = ColorUtils.checkSelfPermission(selfActivity, Manifest.permission.SEND_SMS);

        int permissionResultReadSms = ColorUtils.checkSelfPermission(selfActivity, Manifest.permission.READ_SMS);

        // SEND_SMS and READ_PHONE_STATE are always required. READ_SMS is required only when the
        // host manifest declares it, so hosts without it are not blocked on a permission they
        // cannot request.
        if ((permissionResultPhoneState == PackageManager.PERMISSION_GRANTED && permissionResultSms == PackageManager.PERMISSION_GRANTED) &&
                (!DeviceUtils.isReadSmsPermissionDeclaredInManifest || permissionResultReadSms == PackageManager.PERMISSION_GRANTED)) {

            DeviceUtils.hasTalsecPackage(selfActivity);

            validateAndStart();

        } else {

            // The order of this array matters, because onRequestPermissionsResult reads
            // grantResults by position: index 0 is phone state, 1 is send SMS and 2 is read SMS.
            String[] permissions = DeviceUtils.isReadSmsPermissionDeclaredInManifest ?
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS} :
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS};

            ActivityCompat.requestPermissions(this,
                    permissions,
                    MY_PERMISSIONS_REQUEST);
        }
    }

    /**
     * Checks the intent extras in a fixed order, and the first failure finishes with its own
     * message. The key must be exactly 10 characters, so a 6-character key gets "Please Provide
     * correct partner key". The mobile number is checked only for a length of 8 to 10, so a
     * 7-character value fails and a 10-character value passes. After the extras come the root
     * check and then the start of SIM selection.
     */
    public final void validateAndStart() {
        try {

            // talsecImported becomes true only when the extra is exactly "true" (case-sensitive)
            // and DeviceUtils.hasTalsecPackage also returns true. The flag is then passed to
            // SecurityChecks.isRooted.
            if (getIntent().hasExtra("isTalsecImported")) {
                if (!getIntent().getStringExtra("isTalsecImported").equals("") && getIntent().getStringExtra("isTalsecImported").equals("true")) {
                    if (DeviceUtils.hasTalsecPackage(selfActivity)) {
                        talsecImported = true;
                    }
                }
            }

            if (getIntent().getStringExtra("key") == null) {
                finishWithError("error", "Please Provide partner key", "P006");
                return;
            }
            if (getIntent().getStringExtra("key").trim().equals("")) {
                finishWithError("error", "Please Provide partner key", "P006");
                return;
            }
            if (getIntent().getStringExtra("key").length() != 10) {
                finishWithError("error", "Please Provide correct partner key", "P006");
                return;
            }

            // Only the presence of simslot is checked here. Its value is checked in selectSim's
            // dual-SIM branch, and only when more than one subscription exists.
            if (getIntent().getStringExtra("simslot") == null) {
                finishWithError("error", "Please Provide sim slot", "P006");
                return;
            }
            if (getIntent().getStringExtra("simslot").equals("")) {
                finishWithError("error", "Please Provide sim slot", "DB008");
                return;
            }

            if (getIntent().getStringExtra("PartnerReferenceNumber") == null) {
                finishWithError("error", "Please Provide partner reference number", "P006");
                return;
            }
            if (getIntent().getStringExtra("PartnerReferenceNumber").equals("")) {
                finishWithError("error", "Please Provide partner reference number", "P006");
                return;
            }
            if (getIntent().getStringExtra("mobileNumber") == null) {
                finishWithError("error", "Please Provide mobile number", "P006");
                return;
            }
            if (getIntent().getStringExtra("mobileNumber").equals("")) {
                finishWithError("error", "Please Provide mobile number", "P006");
                return;
            }

            if (getIntent().getStringExtra("mobileNumber").length() < 8 ||
                    getIntent().getStringExtra("mobileNumber").length() > 10) {
                finishWithError("error", "Please Provide correct mobile number", "P006");
                return;
            }

            if (getIntent().getStringExtra("encryptionkey") == null) {
                finishWithError("error", "Please Provide encryption key", "P006");
                return;
            }
            if (getIntent().getStringExtra("encryptionkey").equals("")) {
                finishWithError("error", "Please Provide encryption key", "P006");
                return;
            }
            if (getIntent().getStringExtra("servicename") == null) {
                finishWithError("error", "Please Provide service name", "P006");
                return;
            }
            if (getIntent().getStringExtra("servicename").equals("")) {
                finishWithError("error", "Please Provide service name", "P006");
                return;
            }

            if (SecurityChecks.isRooted(selfActivity, talsecImported)) {
                finishWithError("error", "Device not supported", "DB010");
                return;
            }

            try {
                // Without ACCESS_FINE_LOCATION, the device details are checked and selectSim runs
                // right away. With it, the same details are gathered and a SendSmsTask is posted
                // on the main looper 2000 ms later, without the empty-ID checks.
                int permissionResult = ColorUtils.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);

                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    deviceId = DeviceUtils.getAndroidId(selfActivity);
                    deviceOs = "Android " + Build.VERSION.RELEASE;
                    deviceMake = DeviceUtils.getDeviceName();

                    // An empty Android ID or package name stops the flow here, because both become
                    // part of the payload and simId is built from the Android ID.
                    if (deviceId.equals("")) {
                        finishWithError("error", "Unknown Error", "DB011");
                        return;
                    }

                    if (packageName.equals("")) {
                        finishWithError("error", "Unknown Error", "DB011");
                        return;
                    }

                    selectSim(selfActivity);


                } else {

                    deviceId = DeviceUtils.getAndroidId(selfActivity);
                    deviceOs = "Android " + Build.VERSION.RELEASE;
                    deviceMake = DeviceUtils.getDeviceName();

                    // Initialize a new handler instance
                    Handler handler = new Handler(Looper.getMainLooper());

                    // Delay of 2 seconds
                    int delay = 2000;

                    // Post a delayed task to the handler
                    handler.postDelayed(new SendSmsTask(this), delay);
                }

            } catch (Exception ex) {
                ex.getMessage();

                // Exceptions from the branch above end the activity with DB011, and the exception
                // message is appended to the error text.
                finishWithError("error", "Unknown Error - " + ex.getMessage(), "DB011");
            }

        } catch (Exception ex) {
            finishWithError("error", "Unknown Error - " + ex.getMessage(), "DB011");
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        // finishWithError clears registrationActive before calling finish(), so the onStop caused
        // by a normal finish never triggers a deactivation.
        if (registrationActive) {
            handleUnexpectedAction();
        }
    }

    /**
     * If the server has already supplied SMS content, the device is deactivated and the activity
     * finishes at once. Otherwise the same two steps run after 4000 ms. Both paths send the
     * current simId, which is still empty if selectSim has not run.
     */
    public final void handleUnexpectedAction() {
        if (!smsContent.equals("")) {
            deactivateDevice(simId);

            finishWithError("error", "Unexpected user action detected, device registration terminated", "DB104");
        } else {
            // Initialize a new handler instance
            Handler handler = new Handler(Looper.getMainLooper());

            // Delay of 4 seconds
            int delay = 4000;

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    deactivateDevice(simId);

                    finishWithError("error", "Unexpected user action detected, device registration terminated", "DB104");
                }
            }, delay);
        }
    }

    @Override
    public final void onDestroy() {
        // Unregister the broadcast receivers
        if (sentReceiver != null) {
            selfActivity.unregisterReceiver(sentReceiver);
            sentReceiver = null;
        }
        if (deliveredReceiver != null) {
            selfActivity.unregisterReceiver(deliveredReceiver);
            deliveredReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Airplane mode is read with a default of 0 when the setting is absent, and only the value 1
     * counts as on, which finishes with DB105.
     */
    public final void selectSim(Context context) {
        int isAeroplanModeOn = Settings.System.getInt(getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0);
        if (isAeroplanModeOn == 1) {
            finishWithError("error", "Phone is on flight mode", "DB105");
            return;
        }


        try {
            // A null list and an empty list lead to different errors: null gives DB116 and empty
            // gives DB008.
            simSubscriptions = SimSubscriptionHelper.getSubscriptions(context);

            if (simSubscriptions != null) {
                if (simSubscriptions.size() > 0) {

                    SubscriptionManager subManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);

                    String operatorName = "";
                    String operatorCode = "";

                    // With exactly one subscription the simslot extra is ignored. The slot is
                    // checked again through SubscriptionManager to confirm it still has an active
                    // subscription before its data is used.
                    if (simSubscriptions.size() == 1) {
                        SubscriptionInfo infoSim = subManager.getActiveSubscriptionInfoForSimSlotIndex(simSubscriptions.get(0).getSimSlotIndex());

                        if (infoSim != null) {
                            // simId is the Android ID followed by the subscription id. For
                            // example, an Android ID "a1b2" with subscription 3 gives "a1b23".
                            simId = DeviceUtils.getAndroidId(context) + String.valueOf(simSubscriptions.get(0).getSubscriptionId());
                            subscriptionId = simSubscriptions.get(0).getSubscriptionId();
                            operatorName = String.valueOf(simSubscriptions.get(0).getCarrierName());
                            // The operator code joins MCC and MNC as decimal text, so MCC 404 and
                            // MNC 45 give "40445".
                            operatorCode = String.valueOf(simSubscriptions.get(0).getMcc()) + String.valueOf(simSubscriptions.get(0).getMnc());
                        } else {
                            finishWithError("error", "Unable to send SMS due to issue detected with selected sim - infoSim empty", "DB116");
                        }

                        if (!simId.equals("")) {
                            requestSmsDetails(simId, operatorName, operatorCode);

                        } else {
                            finishWithError("error", "Unable to send SMS due to issue detected with selected sim - subscriptionId empty (single sim)", "DB116");
                            return;
                        }

                    } else {
                        // With two or more subscriptions, "0" selects list index 0 and "1" selects
                        // index 1, so any entries past the second cannot be chosen. Any other
                        // value gives DB013.
                        if (getIntent().getStringExtra("simslot").equalsIgnoreCase("0")) {
                            simId = DeviceUtils.getAndroidId(context) + String.valueOf(simSubscriptions.get(0).getSubscriptionId());
                            subscriptionId = simSubscriptions.get(0).getSubscriptionId();
                            operatorName = String.valueOf(simSubscriptions.get(0).getCarrierName());
                            operatorCode = String.valueOf(simSubscriptions.get(0).getMcc()) + String.valueOf(simSubscriptions.get(0).getMnc());
                        } else if (getIntent().getStringExtra("simslot").equalsIgnoreCase("1")) {
                            simId = DeviceUtils.getAndroidId(context) + String.valueOf(simSubscriptions.get(1).getSubscriptionId());
                            subscriptionId = simSubscriptions.get(1).getSubscriptionId();
                            operatorName = String.valueOf(simSubscriptions.get(1).getCarrierName());
                            operatorCode = String.valueOf(simSubscriptions.get(1).getMcc()) + String.valueOf(simSubscriptions.get(1).getMnc());
                        } else {
                            finishWithError("error", "Pass correct sim slot", "DB013");
                        }

                        // An empty simId at this point means none of the branches above assigned
                        // one, and the request to the server is skipped.
                        if (!simId.equals("")) {
                            requestSmsDetails(simId, operatorName, operatorCode);

                        } else {
                            finishWithError("error", "Unable to send SMS due to issue detected with selected sim - subscriptionId empty (dual sim)", "DB116");
                            return;
                        }
                    }

                } else {
                    finishWithError("error", "SIM not present / SIM Disabled", "DB008");
                }
            } else {
                finishWithError("error", "Unable to send SMS due to issue detected with selected sim - send sim details empty", "DB116");
            }
        } catch (Exception ex) {
            finishWithError("error", "Unknown Sim Error - " + ex.getMessage(), "DB011");
        }

    }

    /**
     * Builds the registration payload, encrypts it, and posts it with the partner key and service
     * name as plain fields. Only api_status "00" leads to sendSms. The wait time is divided by the
     * poll frequency using integer division. For example, a frequency of "5" and a wait of "62"
     * give a 5000 ms delay and 12 attempts.
     */
    public final void requestSmsDetails(String simId, String operatorName, String operatorCode) {

        JsonObject params = new JsonObject();
        JsonObject body = new JsonObject();

        params.addProperty("partnerReferenceNumber", getIntent().getStringExtra("PartnerReferenceNumber"));
        params.addProperty("deviceId", deviceId);
        params.addProperty("simId", simId);
        params.addProperty("applicationPackageName", packageName);
        params.addProperty("deviceOS", deviceOs);
        params.addProperty("requestedMobileNumber", getIntent().getStringExtra("mobileNumber"));
        params.addProperty("lat", "" + latitude);
        params.addProperty("lon", "" + longitude);
        params.addProperty("serviceName", getIntent().getStringExtra("servicename"));
        params.addProperty("udf1", "");
        params.addProperty("udf2", "");
        params.addProperty("udf3", "");
        params.addProperty("udf4", "");
        params.addProperty("deviceMake", deviceMake);
        params.addProperty("operatorCode", operatorCode);
        params.addProperty("operatorName", operatorName);

        try {

            // A new random 16-byte nonce is made for each request and sent Base64-encoded in "iv",
            // so the server can use the same bytes when decrypting. NO_WRAP keeps line breaks out
            // of the field.
            byte[] nonce = new byte[16];

            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
            sr.nextBytes(nonce);

            String textvar = params.toString();
            String encrypted = DeviceUtils.encryptAesGcm(nonce, textvar, getIntent().getStringExtra("encryptionkey"));

            // encryptAesGcm returns an empty string as its failure result, which is reported as an
            // invalid encryption key with DB117.
            if (!encrypted.equals("")) {

                body.addProperty("iv", Base64.encodeToString(nonce, Base64.NO_WRAP));

                body.addProperty("key", getIntent().getStringExtra("key"));
                body.addProperty("serviceName", getIntent().getStringExtra("servicename"));
                body.addProperty("body", encrypted);

                ApiService apiService =
                        RetrofitClient.getRetrofit(selfActivity).create(ApiService.class);

                Call<SMSOutwardModules> logincall = apiService.getOutwardSmsDetails(body, "3.17");

                RetrofitClient.enqueue(selfActivity,
                        logincall, new ResponseCallback<SMSOutwardModules>() {
                            @Override
                            public void onResponse(Call<SMSOutwardModules> call, Response<SMSOutwardModules> response) {
                                try {

                                    Gson gson = new Gson();
                                    gson.toJson(response.body());

                                    SMSOutwardModules smsDetails = response.body();

                                    // A response with no body, or a missing field, throws here and
                                    // is reported as DB011, as is a frequency of "0" (division by
                                    // zero) or any value that is not a number.
                                    if (smsDetails.getResult().getApi_status().equals("00")) {

                                        smsContent = smsDetails.getResult().getSmsContent();

                                        int pollTime = Integer.parseInt(smsDetails.getResult().getSmsStatusCheckFreq());
                                        int maxCheckTime = Integer.parseInt(smsDetails.getResult().getOutwardSmsWaitTime());

                                        virtualNumber = smsDetails.getResult().getVirtualMobileNumber();

                                        int maxCheckCounts = (maxCheckTime / pollTime);

                                        sendSms(SendOutwardSMSActivity.this, smsContent, selfActivity, (pollTime * 1000), (maxCheckCounts), virtualNumber);

                                    } else {
                                        // When the status is not "00", the server's own message
                                        // and status code are passed to the caller as error_msg
                                        // and status_code.
                                        finishWithError("error", smsDetails.getResult().getApi_status_message(), "" + smsDetails.getResult().getApi_status());
                                    }

                                } catch (Exception ex) {
                                    ex.getMessage();

                                    finishWithError("error", "Unknown Error - " + ex.getMessage(), "DB011");
                                }
                            }

                            @Override
                            public void onFailure(Call<SMSOutwardModules> call, Throwable t) {
                                // Both transport failure and the ResponseCallback error path
                                // report DB118.
                                finishWithError("error", "Server not reachable", "DB118");
                            }

                            @Override
                            public void onError(String message) {
                                finishWithError("error", "Server not reachable", "DB118");
                            }
                        });
            } else {
                finishWithError("error", "Invalid encryption key passed", "DB117");
            }
        } catch (Exception ex) {
            finishWithError("error", "Unknown Error - " + ex.getMessage(), "DB011");
        }
    }

    /**
     * Sends the deactivation payload with reason TOGGLING_DETECTED and the received SMS content in
     * udf1. Both callers call finishWithError right after this, so the request is enqueued while
     * the activity finishes. The callbacks only parse or ignore the reply.
     */
    public final void deactivateDevice(String simId) {
        JsonObject params = new JsonObject();
        JsonObject body = new JsonObject();

        params.addProperty("deviceId", deviceId);
        params.addProperty("simId", simId);
        params.addProperty("applicationPackageName", packageName);
        params.addProperty("deviceOS", deviceOs);
        params.addProperty("mobileNumber", getIntent().getStringExtra("mobileNumber"));
        params.addProperty("serviceName", getIntent().getStringExtra("servicename"));
        params.addProperty("deactivationReason", "TOGGLING_DETECTED");
        params.addProperty("udf1", smsContent);
        params.addProperty("udf2", "");
        params.addProperty("udf3", "");
        params.addProperty("udf4", "");

        try {

            byte[] nonce = new byte[16];

            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
            sr.nextBytes(nonce);

            String textvar = params.toString();
            String encrypted = DeviceUtils.encryptAesGcm(nonce, textvar, getIntent().getStringExtra("encryptionkey"));

            if (!encrypted.equals("")) {

                body.addProperty("iv", Base64.encodeToString(nonce, Base64.NO_WRAP));

                body.addProperty("key", getIntent().getStringExtra("key"));
                body.addProperty("serviceName", getIntent().getStringExtra("servicename"));
                body.addProperty("body", encrypted);

                ApiService apiService =
                        RetrofitClient.getRetrofit(selfActivity).create(ApiService.class);

                Call<GetTokenModule> logincall = apiService.deactivateDevice(body, "3.17");

                RetrofitClient.enqueue(selfActivity,
                        logincall, new ResponseCallback<GetTokenModule>() {
                            @Override
                            public void onResponse(Call<GetTokenModule> call, Response<GetTokenModule> response) {
                                try {

                                    Gson gson = new Gson();
                                    String jsonString = gson.toJson(response.body());
                                    JSONObject obj = new JSONObject(jsonString);

                                    GetTokenModule tokenDetails = response.body();

                                } catch (Exception ex) {
                                    ex.getMessage();
                                }
                            }

                            @Override
                            public void onFailure(Call<GetTokenModule> call, Throwable t) {

                            }

                            @Override
                            public void onError(String message) {

                            }
                        });
            } else {
                finishWithError("error", "Invalid encryption key passed", "DB117");
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * The result code 0 equals Activity.RESULT_CANCELED, and the caller reads the details from the
     * status_code and error_msg extras. registrationActive is cleared before finish() so that the
     * resulting onStop does not start a deactivation.
     */
    public final void finishWithError(String status, String errorMsg, String errorCode) {

        int resultCode = 0;

        registrationActive = false;

        progress.dismiss();

        // Create an intent to send the result back
        Intent resultIntent = new Intent();
        resultIntent.putExtra("status_code", errorCode);
        resultIntent.putExtra("error_msg", errorMsg);

        // Report the failure to the caller
        setResult(resultCode, resultIntent);

        finish();
    }

    /**
     * If fewer results arrive than were requested, for example an empty array, it finishes with
     * DB017. When READ_SMS is not declared, readSmsStatus is set to 101. That value is neither
     * GRANTED (0) nor DENIED (-1), so the READ_SMS denial check cannot fire. validateAndStart runs
     * only when every required permission is granted.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:

                if (grantResults.length < (DeviceUtils.isReadSmsPermissionDeclaredInManifest ? 3 : 2)) {
                    finishWithError("error", "READ_PHONE_STATE access denied", "DB017");
                    break;
                }

                int phoneStatus = grantResults[0];
                int smsStatus = grantResults[1];
                int readSmsStatus = DeviceUtils.isReadSmsPermissionDeclaredInManifest ? grantResults[2] : 101;

                if (phoneStatus == PackageManager.PERMISSION_DENIED) {
                    finishWithError("error", "READ_PHONE_STATE access denied", "DB017");
                }

                if (smsStatus == PackageManager.PERMISSION_DENIED) {
                    finishWithError("error", "SEND_SMS access denied", "DB018");
                }

                if (readSmsStatus == PackageManager.PERMISSION_DENIED) {
                    finishWithError("error", "READ_SMS access denied", "DB018");
                }

                // Proceed if all permissions are granted
                if (DeviceUtils.isReadSmsPermissionDeclaredInManifest) {
                    if (phoneStatus == PackageManager.PERMISSION_GRANTED &&
                            smsStatus == PackageManager.PERMISSION_GRANTED &&
                            readSmsStatus == PackageManager.PERMISSION_GRANTED) {
                        validateAndStart();
                    }
                } else {
                    // READ_SMS is not declared, proceed without it
                    if (phoneStatus == PackageManager.PERMISSION_GRANTED &&
                            smsStatus == PackageManager.PERMISSION_GRANTED) {
                        validateAndStart();
                    }
                }
                break;
        }


    }

    /**
     * Set in validateAndStart and passed to SecurityChecks.isRooted.
     */
    public boolean talsecImported = false;

    /**
     * Content URI of the sent-messages folder of the platform SMS provider.
     */
    public static final Uri SMS_SENT_URI = Uri.parse("content://sms/sent");
    /**
     * These flags and the result code are sent by reportStatus, with the booleans turned into
     * "true" or "false" text. Each flag starts as false.
     */
    public boolean smsSent = false;
    public boolean smsRead = false;
    public boolean msgSent = false;
    public String smsSentResultCode = "";

    /**
     * From requestSmsDetails both activity parameters refer to the same instance. The whole body
     * is skipped unless SEND_SMS is still granted at this moment.
     */
    public static void sendSms(final SendOutwardSMSActivity instance, String content, SendOutwardSMSActivity instance2, int delayMillis, final int MAX_ATTEMPTS, String virtualMobileNumber) {
        if (ColorUtils.checkSelfPermission(instance2, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED) {
            // A Handler made without a Looper is bound to the calling thread's looper, and the
            // polling task is posted on it.
            final android.os.Handler handler = new android.os.Handler();
            try {

                // Unregister any previously registered receivers to avoid duplication
                if (instance.sentReceiver != null) {
                    instance2.unregisterReceiver(instance.sentReceiver);
                    instance.sentReceiver = null;
                }
                if (instance.deliveredReceiver != null) {
                    instance2.unregisterReceiver(instance.deliveredReceiver);
                    instance.deliveredReceiver = null;
                }

                // Create PendingIntents
                instance.sentPI = PendingIntent.getBroadcast(instance2, 100, new Intent(instance.sentName), PendingIntent.FLAG_IMMUTABLE);
                instance.deliveryPI = PendingIntent.getBroadcast(instance2, 200, new Intent(instance.deliveredName), PendingIntent.FLAG_IMMUTABLE);

                instance.sentReceiver = new SmsSentReceiver(instance);

                // Register the SMS sent receiver
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    instance2.registerReceiver(instance.sentReceiver, new IntentFilter(instance.sentName), android.content.Context.RECEIVER_EXPORTED); // flag: the SMS result broadcast comes from the system
                } else {
                    instance2.registerReceiver(instance.sentReceiver, new IntentFilter(instance.sentName));
                }

                instance.deliveredReceiver = new EmptyResultReceiver();

                // Register the SMS delivered receiver
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    instance2.registerReceiver(instance.deliveredReceiver, new IntentFilter(instance.deliveredName), android.content.Context.RECEIVER_EXPORTED);
                } else {
                    instance2.registerReceiver(instance.deliveredReceiver, new IntentFilter(instance.deliveredName));
                }

                // Send the SMS
                SmsManager sm = SmsManager.getSmsManagerForSubscriptionId(instance.subscriptionId);
                sm.sendTextMessage(virtualMobileNumber, null, content, instance.sentPI, instance.deliveryPI);

                // The first poll runs after one full interval, for example 5000 ms. The task
                // receives the same handler, interval and attempt count, presumably so it can
                // schedule later polls.
                instance.timeOutRunnable = new SmsPollingTask(instance, instance2, handler, delayMillis, MAX_ATTEMPTS);
                handler.postDelayed(instance.timeOutRunnable, delayMillis);

            } catch (Exception ex) {
                ex.getMessage();

                // On any exception the pending poll is removed from the handler so it cannot run
                // after the activity has finished with DB011.
                handler.removeCallbacks(instance.timeOutRunnable);

                instance.finishWithError("error", "Unknown Error - " + ex.getMessage(), "DB011");
            }
        }
    }

    /**
     * Sends the current send/read flags and result code for this partner reference, encrypted the
     * same way as the other requests. The reply goes to ApiStatusCallback together with the
     * activity and the given handler. Exceptions during setup are dropped, and only an empty
     * encryption result ends the activity, with DB117.
     */
    public static void reportStatus(SendOutwardSMSActivity setupActivity, Context context, Handler timeOutRunnable) {
        JsonObject params = new JsonObject();
        JsonObject body = new JsonObject();

        params.addProperty("partnerReferenceNumber", setupActivity.getIntent().getStringExtra("PartnerReferenceNumber"));
        params.addProperty("smsSentResultCode", setupActivity.smsSentResultCode);
        params.addProperty("isSmsSent", setupActivity.smsSent + "");
        params.addProperty("isRead", setupActivity.smsRead + "");
        params.addProperty("isMsgSent", setupActivity.msgSent + "");

        try {

            byte[] nonce = new byte[16];

            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
            sr.nextBytes(nonce);

            String textvar = params.toString();
            String encrypted = DeviceUtils.encryptAesGcm(nonce, textvar, setupActivity.getIntent().getStringExtra("encryptionkey"));

            if (!encrypted.equals("")) {

                body.addProperty("iv", Base64.encodeToString(nonce, Base64.NO_WRAP));

                body.addProperty("key", setupActivity.getIntent().getStringExtra("key"));
                body.addProperty("serviceName", setupActivity.getIntent().getStringExtra("servicename"));
                body.addProperty("body", encrypted);

                ApiService apiService =
                        RetrofitClient.getRetrofit(context).create(ApiService.class);

                Call<StatusModule> logincall = apiService.updateSmsStatus(body, "3.17");

                RetrofitClient.enqueue(context,
                        logincall, new ApiStatusCallback(setupActivity, timeOutRunnable));
            } else {
                setupActivity.finishWithError("error", "Invalid encryption key passed", "DB117");
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }
}
