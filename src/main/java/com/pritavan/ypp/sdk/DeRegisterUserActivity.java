/*
 * Runs a screenless de-registration flow for the calling app. onCreate shows the shared progress
 * dialog and needs READ_PHONE_STATE and SEND_SMS. validateAndProceed then checks the intent extras
 * and the device, fetchSimSubscriptions builds the SIM id list, and deRegisterUser sends the
 * encrypted request. Each outcome goes through finishWithResult, which dismisses the dialog, sets
 * the activity result with extras and finishes. deviceId, applicationPackageName, deviceOs and
 * simIds are stored by the earlier steps and read by deRegisterUser, so the steps must run in that
 * order.
 */
package com.pritavan.ypp.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.util.Base64;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pritavan.ypp.sdk.Modules.GetTokenModule;

import compat.ColorUtils;
import app.device.DeviceUtils;
import app.device.ProgressDialogHelper;
import app.device.SecurityChecks;
import network.ApiService;
import network.RetrofitClient;
import app.sdk.resources.LayoutIds;
import app.sdk.resources.ResponseCallback;
import app.sdk.resources.StyleIds;
import app.location2.SimSubscriptionHelper;

import java.security.SecureRandom;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class DeRegisterUserActivity extends AppCompatActivity {
    public List<SubscriptionInfo> subscriptionInfoList;
    /**
     * In this declaration only simIds gets an initial value (an empty string), and
     * fetchSimSubscriptions relies on that to avoid a leading comma; the other three stay null
     * until validateAndProceed fills them.
     */
    public String deviceOs, applicationPackageName, deviceId, simIds = "";
    public DeRegisterUserActivity activity = this;
    /**
     * onRequestPermissionsResult compares against the literal 1 rather than this field, so the two
     * must keep the same value.
     */
    public int REQUEST_PERMISSION = 1;
    public ProgressDialogHelper progressDialog;
    /**
     * Becomes true only when the isTalsecImported extra is exactly "true" and
     * DeviceUtils.hasTalsecPackage agrees; the flag is then passed to SecurityChecks.isRooted.
     */
    public boolean isTalsecImported = false;

    /**
     * Every instance points progressDialog at the one static ProgressDialogHelper.customProgress,
     * the same object GetTokenActivity uses.
     */
    public DeRegisterUserActivity() {
        // Shared progress dialog instance, created on first use
        if (ProgressDialogHelper.customProgress == null) {
            ProgressDialogHelper.customProgress = new ProgressDialogHelper();
        }
        progressDialog = ProgressDialogHelper.customProgress;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested on every API level except 26 (Android 8.0), where the orientation
        // is left as declared.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the flow
        // runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(LayoutIds.activity_de_register_user);
        // The dialog is shown unless the extra equals "false" ignoring case; a missing extra or
        // any other value, such as "yes", still shows it.
        if (getIntent().getStringExtra("showProgressDialog") != null) {
            if (getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("true")) {
                this.progressDialog.show(activity, StyleIds.clockwithborders);
            } else if (!getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("false")) {
                this.progressDialog.show(activity, StyleIds.clockwithborders);
            }
        } else {
            this.progressDialog.show(activity, StyleIds.clockwithborders);
        }
        // Validation starts only when both permissions are already granted; otherwise the flow
        // waits for onRequestPermissionsResult.
        int result = ColorUtils.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
        int result1 = ColorUtils.checkSelfPermission(activity, Manifest.permission.SEND_SMS);
        if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED) {
            validateAndProceed();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS}, REQUEST_PERMISSION);
        }
    }

    /**
     * Back presses are ignored so the activity closes only through finishWithResult, which sets a
     * result before finishing.
     */
    @Override
    public final void onBackPressed() {
        // Do Nothing
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // A short or empty grantResults array, as delivered when the prompt is cancelled,
            // counts as a denial for each missing entry.
            int result1 = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
            int result2 = grantResults.length > 1 ? grantResults[1] : PackageManager.PERMISSION_DENIED;
            if (result1 == PackageManager.PERMISSION_DENIED) {
                finishWithResult("error", "READ_PHONE_STATE access denied", "DB017");
            }
            if (result2 == PackageManager.PERMISSION_DENIED) {
                finishWithResult("error", "SEND_SMS access denied", "DB018");
            }
            if (result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED) {
                validateAndProceed();
            }
        }
    }

    /**
     * Checks run in a fixed order, and the first failure ends the flow with its code. The order
     * is: partner key (present, not blank when trimmed, exactly 10 characters), mobile number (8
     * to 10 characters), encryption key, service name, the root check, then a non-empty device id
     * and package name. For example, key "ABCD123456" with mobileNumber "12345" passes the key
     * checks and ends with DB005.
     */
    public final void validateAndProceed() {
        try {
            if (getIntent().hasExtra("isTalsecImported") && !getIntent().getStringExtra("isTalsecImported").equals("")) {
                if (getIntent().getStringExtra("isTalsecImported").equals("true")) {
                    if (DeviceUtils.hasTalsecPackage(activity)) {
                        this.isTalsecImported = true;
                    }
                }
            }
            boolean isLocationPermissionDeclaredInManifest = DeviceUtils.isLocationPermissionDeclaredInManifest;
            if (getIntent().getStringExtra("key") != null) {
                if (!getIntent().getStringExtra("key").trim().equals("")) {
                    // Length is taken on the untrimmed value, so surrounding spaces count toward
                    // the 10 characters.
                    if (getIntent().getStringExtra("key").length() == 10) {
                        if (getIntent().getStringExtra("mobileNumber") != null) {
                            if (!getIntent().getStringExtra("mobileNumber").equals("")) {
                                if ((getIntent().getStringExtra("mobileNumber").length() >= 8) && (getIntent().getStringExtra("mobileNumber").length() <= 10)) {
                                    if (getIntent().getStringExtra("encryptionkey") != null) {
                                        if (!getIntent().getStringExtra("encryptionkey").equals("")) {
                                            if (getIntent().getStringExtra("servicename") != null) {
                                                if (!getIntent().getStringExtra("servicename").equals("")) {
                                                    // The device check comes after all input checks, and
                                                    // relies on isTalsecImported having been set above.
                                                    if (SecurityChecks.isRooted(activity, this.isTalsecImported)) {
                                                        finishWithResult("error", "Device not supported", "DB010");
                                                    } else {
                                                        deviceId = DeviceUtils.getAndroidId(this);
                                                        deviceOs = "Android " + android.os.Build.VERSION.RELEASE;
                                                        applicationPackageName = getApplicationContext().getPackageName();
                                                        String mobileModel = DeviceUtils.getDeviceName();
                                                        if (!deviceId.equals("")) {
                                                            if (!applicationPackageName.equals("")) {
                                                                fetchSimSubscriptions(activity);
                                                            } else {
                                                                finishWithResult("error", "Unknown Error", "DB011");
                                                            }
                                                        } else {
                                                            finishWithResult("error", "Unknown Error", "DB011");
                                                        }
                                                    }
                                                } else {
                                                    finishWithResult("error", "Please Provide service name", "P006");
                                                }
                                            } else {
                                                finishWithResult("error", "Please Provide service name", "P006");
                                            }
                                        } else {
                                            finishWithResult("error", "Please Provide encryption key", "P006");
                                        }
                                    } else {
                                        finishWithResult("error", "Please Provide encryption key", "P006");
                                    }
                                } else {
                                    finishWithResult("error", "Please Provide correct mobile number", "DB005");
                                }
                            } else {
                                finishWithResult("error", "Please Provide mobile number", "P006");
                            }
                        } else {
                            finishWithResult("error", "Please Provide mobile number", "P006");
                        }
                    } else {
                        finishWithResult("error", "Please Provide correct partner key", "P001");
                    }
                } else {
                    finishWithResult("error", "Please Provide partner key", "P006");
                }
            } else {
                finishWithResult("error", "Please Provide partner key", "P006");
            }
        } catch (
                Exception ex) {
            // Any exception raised by the checks is returned with its own message and an empty
            // status code.
            finishWithResult("error", ex.getMessage(), "");
        }

    }

    /**
     * Builds the request in two layers. The inner JSON of device, SIM, number and service details
     * is AES-GCM encrypted under the caller's encryption key. The outer JSON carries the IV, the
     * partner key, the service name and that ciphertext. subscriptionId is the whole
     * comma-separated simIds string.
     */
    public final void deRegisterUser(String subscriptionId) {
        JsonObject jSonObject = new JsonObject();
        JsonObject jsonObject = new JsonObject();

        jSonObject.addProperty("deviceId", deviceId);
        jSonObject.addProperty("simId", subscriptionId);
        jSonObject.addProperty("applicationPackageName", applicationPackageName);
        jSonObject.addProperty("deviceOS", deviceOs);
        jSonObject.addProperty("mobileNumber", getIntent().getStringExtra("mobileNumber"));
        jSonObject.addProperty("serviceName", getIntent().getStringExtra("servicename"));
        jSonObject.addProperty("deactivationReason", "PARTNER_INITIATED");
        jSonObject.addProperty("udf1", "");
        jSonObject.addProperty("udf2", "");
        jSonObject.addProperty("udf3", "");
        jSonObject.addProperty("udf4", "");

        try {
            String body = "";
            boolean isLocationPermissionDeclaredInManifest = DeviceUtils.isLocationPermissionDeclaredInManifest;
            byte[] iv = new byte[16]; //NEVER REUSE THIS IV WITH SAME KEY
            // A fresh random IV is drawn on every call, so repeated requests under one key never
            // share an IV.
            SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);
            body = DeviceUtils.encryptAesGcm(iv, jSonObject.toString(), getIntent().getStringExtra("encryptionkey"));
            // An empty result from encryptAesGcm is treated as an unusable encryption key: the
            // flow ends with DB117 and nothing is sent.
            if (body.equals("")) {
                finishWithResult("error", "Invalid encryption key passed", "DB117");
            } else {
                // NO_WRAP keeps the encoded IV free of line breaks inside the JSON value; 16 bytes
                // encode to 24 characters.
                jsonObject.addProperty("iv", Base64.encodeToString(iv, Base64.NO_WRAP));
                jsonObject.addProperty("key", getIntent().getStringExtra("key"));
                jsonObject.addProperty("serviceName", getIntent().getStringExtra("servicename"));
                jsonObject.addProperty("body", body);

                // The reply arrives in one of the three callbacks below, and each of them ends the
                // activity through finishWithResult.
                Call<GetTokenModule> call = RetrofitClient.getClient(activity).create(ApiService.class).deRegisterUser(jsonObject, "3.17");
                RetrofitClient.enqueue(activity, call, new ResponseCallback<GetTokenModule>() {
                    @Override
                    public void onResponse(Call<GetTokenModule> call, Response<GetTokenModule> response) {
                        try {
                            progressDialog.dismiss();
                            Gson gsonObj = new Gson();
                            // A null body makes this round trip throw, because the JSON text
                            // "null" is not an object, so it lands in the catch with DB011.
                            String jsonStr = gsonObj.toJson(response.body());
                            JSONObject jsonObj = new JSONObject(jsonStr);
                            GetTokenModule productsModel = response.body();
                            // Only "00" counts as success; any other status, say "05", comes back
                            // as status_code "05" with the server's message.
                            if (productsModel.getResult().getApi_status().equals("00")) {
                                finishWithResult("result", "De Registration Successful", "" + productsModel.getResult().getApi_status());
                            } else {
                                finishWithResult("error", productsModel.getResult().getApi_status_message(), productsModel.getResult().getApi_status());
                            }
                        } catch (Exception ex) {
                            ex.getMessage();
                            finishWithResult("error", "Unknown Error - " + ex.getMessage(), "DB011");
                        }
                    }

                    // Transport failures and errors reported through onError both map to DB118.
                    @Override
                    public void onFailure(Call<GetTokenModule> call, Throwable throwable) {
                        finishWithResult("error", "Server not reachable", "DB118");
                    }

                    @Override
                    public void onError(String result) {
                        finishWithResult("error", "Server not reachable", "DB118");
                    }
                });
            }

        } catch (Exception e) {
            finishWithResult("error", "Unknown Error - " + e.getMessage(), "DB011");
        }
    }

    /**
     * Only "result" gives RESULT_OK, with the message in the result extra and status_code left
     * out. "error" gives RESULT_CANCELED with status_code and error_msg. Any other type only
     * dismisses the dialog.
     */
    public final void finishWithResult(String resultypes, String resultvalues, String status_code) {
        progressDialog.dismiss();
        if (resultypes.equals("result")) {
            Intent intent = new Intent();
            intent.putExtra("result", resultvalues);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (resultypes.equals("error")) {
            Intent intent = new Intent();
            intent.putExtra("status_code", status_code);
            intent.putExtra("error_msg", resultvalues);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();

        }
    }

    /**
     * Appends, for each subscription, the Android id followed by the subscription id,
     * comma-separated; with id "abc" and subscriptions 1 and 2, simIds becomes "abc1,abc2". A null
     * list gives DB116, an empty one DB008, and the service name TPT_BANKING_SERVICES_CONSENT is
     * refused with DB011 after the list is built.
     */
    public final void fetchSimSubscriptions(Context context) {
        try {
            subscriptionInfoList = SimSubscriptionHelper.getSubscriptions(context);
            if (subscriptionInfoList != null) {
                if (subscriptionInfoList.size() > 0) {
                    boolean isLocationPermissionDeclaredInManifest = DeviceUtils.isLocationPermissionDeclaredInManifest;
                    int pos = 0;
                    // pos advances with the loop, so get(pos) returns the same subscription as
                    // info.
                    for (SubscriptionInfo info : subscriptionInfoList) {
                        if (simIds.equals("")) {
                            simIds = DeviceUtils.getAndroidId(context) + String.valueOf(subscriptionInfoList.get(pos).getSubscriptionId());
                        } else {
                            simIds = simIds + "," + DeviceUtils.getAndroidId(context) + String.valueOf(subscriptionInfoList.get(pos).getSubscriptionId());
                        }
                        pos = pos + 1;
                    }

                    String servicename = getIntent().getStringExtra("servicename");
                    if (!servicename.equals("TPT_BANKING_SERVICES_CONSENT")) {
                        if (!simIds.equals("")) {
                            deRegisterUser(simIds);
                        } else {
                            finishWithResult("error", "Unable to send SMS due to issue detected with selected sim", "DB116");
                        }
                    } else {
                        finishWithResult("error", "Unknown Error - Service Not Allowed", "DB011");
                    }
                } else {
                    finishWithResult("error", "SIM not present", "DB008");
                }
            } else {
                finishWithResult("error", "Unable to send SMS due to issue detected with selected sim", "DB116");
            }
        } catch (
                Exception e) {
            finishWithResult("error", "Unknown Error - " + e.getMessage(), "DB011");
        }
    }
}
