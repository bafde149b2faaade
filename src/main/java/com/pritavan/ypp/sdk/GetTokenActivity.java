/*
 * Obtains a device token for the calling app through a screenless flow. Once READ_PHONE_STATE and
 * SEND_SMS are granted, validateAndProceed checks the intent extras and the device, and
 * fetchSimSubscriptions joins the SIM ids. requestToken then sends an AES-GCM encrypted request
 * and turns the server reply into the activity result. Success returns RESULT_OK with the token
 * and reference number, and each failure goes through finishWithError. deviceId,
 * applicationPackageName, deviceOs and simIds are stored by the earlier steps and read by
 * requestToken, so those calls must run in order.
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

public class GetTokenActivity extends AppCompatActivity {
    public List<SubscriptionInfo> subscriptionInfoList;
    /**
     * Only simIds starts initialised, as an empty string, which fetchSimSubscriptions needs to
     * avoid a leading comma; the rest are set in validateAndProceed.
     */
    public String deviceOs, applicationPackageName, deviceId, simIds = "";
    public GetTokenActivity activity = this;
    /**
     * onRequestPermissionsResult tests the literal 1, so this value must stay 1.
     */
    public int REQUEST_PERMISSION = 1;
    public ProgressDialogHelper progressDialog;
    /**
     * Set to true only when the isTalsecImported extra is exactly "true" and
     * DeviceUtils.hasTalsecPackage agrees; passed on to SecurityChecks.isRooted.
     */
    public boolean isTalsecImported = false;

    /**
     * progressDialog is the static ProgressDialogHelper.customProgress, so this activity and
     * DeRegisterUserActivity show and dismiss the same object.
     */
    public GetTokenActivity() {
        // Shared progress dialog instance, created on first use
        if (ProgressDialogHelper.customProgress == null) {
            ProgressDialogHelper.customProgress = new ProgressDialogHelper();
        }
        progressDialog = ProgressDialogHelper.customProgress;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested on every API level other than 26 (Android 8.0).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(LayoutIds.activity_get_token);
        // Only the value "false", in any case, suppresses the dialog; a missing extra or any other
        // text shows it.
        if (getIntent().getStringExtra("showProgressDialog") != null) {
            if (getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("true")) {
                this.progressDialog.show(activity, StyleIds.clockwithborders);
            } else if (!getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("false")) {
                this.progressDialog.show(activity, StyleIds.clockwithborders);
            }
        } else {
            this.progressDialog.show(activity, StyleIds.clockwithborders);
        }
        // Both permissions must already be granted to validate at once; otherwise validation waits
        // for the permission callback.
        int result = ColorUtils.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
        int result1 = ColorUtils.checkSelfPermission(activity, Manifest.permission.SEND_SMS);
        if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED) {
            validateAndProceed();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS}, REQUEST_PERMISSION);
        }
    }

    /**
     * Back presses are ignored, so the activity ends only after a result has been set.
     */
    @Override
    public final void onBackPressed() {
        // Do Nothing
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Fewer than two results, such as the empty array of a cancelled prompt, are reported
            // as a READ_PHONE_STATE denial. The method returns before indexing the array.
            if (grantResults.length < 2) {
                finishWithError("error", "READ_PHONE_STATE access denied", "DB017");
                return;
            }
            int result1 = grantResults[0];
            int result2 = grantResults[1];
            if (result1 == PackageManager.PERMISSION_DENIED) {
                finishWithError("error", "READ_PHONE_STATE access denied", "DB017");
            }
            if (result2 == PackageManager.PERMISSION_DENIED) {
                finishWithError("error", "SEND_SMS access denied", "DB018");
            }
            // validateAndProceed runs only when both permissions were granted.
            if (result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED) {
                validateAndProceed();
            }
        }
    }

    /**
     * Extras are checked in a fixed order, and the first failure ends the flow with its code. The
     * order is: partner key (present, not blank, exactly 10 characters), PartnerReferenceNumber,
     * mobile number (8 to 10 characters), encryption key, service name, the root check, then a
     * non-empty device id and package name. For example, a valid key with no
     * PartnerReferenceNumber ends with P006 before the mobile number is looked at.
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
                    // Length is measured on the untrimmed key, so spaces count toward the 10
                    // characters.
                    if (getIntent().getStringExtra("key").length() == 10) {
                        if (getIntent().getStringExtra("PartnerReferenceNumber") != null) {
                            if (!getIntent().getStringExtra("PartnerReferenceNumber").equals("")) {
                                if (getIntent().getStringExtra("mobileNumber") != null) {
                                    if (!getIntent().getStringExtra("mobileNumber").equals("")) {
                                        if ((getIntent().getStringExtra("mobileNumber").length() >= 8) && (getIntent().getStringExtra("mobileNumber").length() <= 10)) {
                                            if (getIntent().getStringExtra("encryptionkey") != null) {
                                                if (!getIntent().getStringExtra("encryptionkey").equals("")) {
                                                    if (getIntent().getStringExtra("servicename") != null) {
                                                        if (!getIntent().getStringExtra("servicename").equals("")) {
                                                            // The device check runs after every input check and
                                                            // uses the isTalsecImported value set above.
                                                            if (SecurityChecks.isRooted(activity, this.isTalsecImported)) {
                                                                finishWithError("error", "Device not supported", "DB010");
                                                            } else {
                                                                // These values are kept on the activity because
                                                                // requestToken reads them when building the payload.
                                                                deviceId = DeviceUtils.getAndroidId(this);
                                                                deviceOs = "Android " + android.os.Build.VERSION.RELEASE;
                                                                applicationPackageName = getApplicationContext().getPackageName();
                                                                String mobileModel = DeviceUtils.getDeviceName();
                                                                if (!deviceId.equals("")) {
                                                                    if (!applicationPackageName.equals("")) {
                                                                        fetchSimSubscriptions(activity);
                                                                    } else {
                                                                        finishWithError("error", "Unknown Error", "DB011");
                                                                    }
                                                                } else {
                                                                    finishWithError("error", "Unknown Error", "DB011");
                                                                }
                                                            }
                                                        } else {
                                                            finishWithError("error", "Please Provide service name", "P006");
                                                        }
                                                    } else {
                                                        finishWithError("error", "Please Provide service name", "P006");
                                                    }
                                                } else {
                                                    finishWithError("error", "Please Provide encryption key", "P006");
                                                }
                                            } else {
                                                finishWithError("error", "Please Provide encryption key", "P006");
                                            }
                                        } else {
                                            finishWithError("error", "Please Provide correct mobile number", "DB005");
                                        }
                                    } else {
                                        finishWithError("error", "Please Provide mobile number", "P006");
                                    }
                                } else {
                                    finishWithError("error", "Please Provide mobile number", "P006");
                                }
                            } else {
                                finishWithError("error", "Please Provide partner reference number", "P006");
                            }
                        } else {
                            finishWithError("error", "Please Provide partner reference number", "P006");
                        }
                    } else {
                        finishWithError("error", "Please Provide correct partner key", "P001");
                    }
                } else {
                    finishWithError("error", "Please Provide partner key", "P006");
                }
            } else {
                finishWithError("error", "Please Provide partner key", "P006");
            }
        } catch (
                Exception ex) {
            // Any exception from the checks is reported as DB011 with its message appended.
            finishWithError("error", "Unknown Error - " + ex.getMessage(), "DB011");
        }
    }

    /**
     * The inner JSON holds the reference number, device, SIM, number and service details, and is
     * AES-GCM encrypted with the caller's encryption key. The outer JSON sends the IV, partner
     * key, service name and ciphertext. subscriptionId is the whole comma-separated simIds string.
     */
    public final void requestToken(String subscriptionId) {
        JsonObject jSonObject = new JsonObject();
        JsonObject jsonObject = new JsonObject();

        jSonObject.addProperty("partnerReferenceNumber", getIntent().getStringExtra("PartnerReferenceNumber"));
        jSonObject.addProperty("deviceId", deviceId);
        jSonObject.addProperty("simId", subscriptionId);
        jSonObject.addProperty("applicationPackageName", applicationPackageName);
        jSonObject.addProperty("deviceOS", deviceOs);
        jSonObject.addProperty("mobileNumber", getIntent().getStringExtra("mobileNumber"));
        jSonObject.addProperty("serviceName", getIntent().getStringExtra("servicename"));
        // The request always flags SDK validation as "true", and the four udf fields below are
        // always empty.
        jSonObject.addProperty("sdkValidationCheck", "true");
        jSonObject.addProperty("udf1", "");
        jSonObject.addProperty("udf2", "");
        jSonObject.addProperty("udf3", "");
        jSonObject.addProperty("udf4", "");

        // registrationReferenceNumber is added to the encrypted payload only when the extra exists
        // and is non-empty.
        if (getIntent().hasExtra("registrationReferenceNumber")) {
            if (!getIntent().getStringExtra("registrationReferenceNumber").equals("")) {
                jSonObject.addProperty("registrationReferenceNumber", getIntent().getStringExtra("registrationReferenceNumber"));
            }
        }

        try {
            String body = "";
            boolean isLocationPermissionDeclaredInManifest = DeviceUtils.isLocationPermissionDeclaredInManifest;
            byte[] iv = new byte[16]; //NEVER REUSE THIS IV WITH SAME KEY
            // A new random IV is drawn for each request, so no two requests share one under the
            // same key.
            SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);
            body = DeviceUtils.encryptAesGcm(iv, jSonObject.toString(), getIntent().getStringExtra("encryptionkey"));

            // An empty result from encryptAesGcm ends the flow as an invalid encryption key
            // (DB117) before any network call.
            if (body.equals("")) {
                finishWithError("error", "Invalid encryption key passed", "DB117");
            } else {
                // NO_WRAP keeps the 24-character Base64 form of the 16-byte IV on one line inside
                // the JSON.
                jsonObject.addProperty("iv", Base64.encodeToString(iv, Base64.NO_WRAP));
                jsonObject.addProperty("key", getIntent().getStringExtra("key"));
                jsonObject.addProperty("serviceName", getIntent().getStringExtra("servicename"));
                jsonObject.addProperty("body", body);

                // The reply comes back through one of the three callbacks below, and each one ends
                // the activity.
                Call<GetTokenModule> call = RetrofitClient.getClient(activity).create(ApiService.class).getToken(jsonObject, "3.17");
                RetrofitClient.enqueue(activity, call, new ResponseCallback<GetTokenModule>() {
                    @Override
                    public void onResponse(Call<GetTokenModule> call, Response<GetTokenModule> response) {
                        try {
                            Gson gsonObj = new Gson();
                            // With a null body, Gson writes the text "null", which JSONObject
                            // rejects, so the catch reports DB011.
                            String jsonStr = gsonObj.toJson(response.body());
                            JSONObject jsonObj = new JSONObject(jsonStr);
                            GetTokenModule productsModel = response.body();
                            // On status "00" the result is built here rather than in
                            // finishWithError. The intent carries the server message, the status
                            // code, device_token and ypp_reference_number with RESULT_OK.
                            if (productsModel.getResult().getApi_status().equals("00")) {
                                progressDialog.dismiss();
                                Intent intent = new Intent();
                                intent.putExtra("result", productsModel.getResult().getApi_status_message());
                                intent.putExtra("status_code", productsModel.getResult().getApi_status());
                                intent.putExtra("device_token", productsModel.getResult().getDeviceToken());
                                intent.putExtra("ypp_reference_number", productsModel.getResult().getYppReferenceNumber());
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else if (productsModel.getResult().getApi_status().equals("DB109")) {
                                finishWithError("error", "Send SMS Outward", "DB109");
                            } else if (productsModel.getResult().getApi_status().equals("DB113")) {
                                finishWithError("error", "Send SMS Outward", "DB009");
                            } else {
                                finishWithError("error", productsModel.getResult().getApi_status_message(), productsModel.getResult().getApi_status());
                            }
                        } catch (Exception ex) {
                            ex.getMessage();
                            finishWithError("error", "Unknown Error - " + ex.getMessage(), "DB011");
                        }
                    }

                    // Network failures and errors reported through onError both become DB118.
                    @Override
                    public void onFailure(Call<GetTokenModule> call, Throwable throwable) {
                        finishWithError("error", "Server not reachable", "DB118");
                    }

                    @Override
                    public void onError(String result) {
                        finishWithError("error", "Server not reachable", "DB118");
                    }
                });
            }

        } catch (Exception e) {
            finishWithError("error", "Unknown Error - " + e.getMessage(), "DB011");
        }
    }

    /**
     * resultypes is not read: every call returns RESULT_CANCELED with status_code and error_msg,
     * after dismissing the dialog.
     */
    public final void finishWithError(String resultypes, String resultvalues, String status_code) {
        progressDialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("status_code", status_code);
        intent.putExtra("error_msg", resultvalues);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Appends, for each subscription, the Android id followed by the subscription id,
     * comma-separated; with id "abc" and subscriptions 3 and 4, simIds becomes "abc3,abc4". A null
     * list gives DB116, an empty one DB008, and TPT_BANKING_SERVICES_CONSENT is refused with
     * DB011.
     */
    public final void fetchSimSubscriptions(Context context) {
        try {
            subscriptionInfoList = SimSubscriptionHelper.getSubscriptions(context);
            if (subscriptionInfoList != null) {
                if (subscriptionInfoList.size() > 0) {
                    boolean isLocationPermissionDeclaredInManifest = DeviceUtils.isLocationPermissionDeclaredInManifest;
                    int pos = 0;
                    // pos moves in step with the loop, so get(pos) returns the same subscription
                    // as info.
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
                            requestToken(simIds);
                        } else {
                            finishWithError("error", "Unable to send SMS due to issue detected with selected sim - subscriptionId empty", "DB116");
                        }
                    } else {
                        finishWithError("error", "Unknown Error - Service Not Allowed", "DB011");
                    }
                } else {
                    finishWithError("error", "SIM not present", "DB008");
                }
            } else {
                finishWithError("error", "Unable to send SMS due to issue detected with selected sim - send sim details empty", "DB116");
            }
        } catch (
                Exception e) {
            // Exceptions here are reported as DB116 with the message appended, unlike the DB011 of
            // the other catch blocks.
            finishWithError("error", "Unable to send SMS due to issue detected with selected sim - " + e.getMessage(), "DB116");
        }
    }

}
