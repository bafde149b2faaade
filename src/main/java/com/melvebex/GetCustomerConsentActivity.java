/*
 * Shows a consent screen, fetches consent text from the server and, once the user accepts,
 * registers the device and returns a customer consent token to the calling activity. onCreate
 * secures the window, rejects unsupported devices, applies optional styling and asks for
 * READ_PHONE_STATE. requestConsentByProductType then runs either directly or from
 * onRequestPermissionsResult once the permission is granted. The proceed button acts only while
 * consentGiven is true: it validates the intent extras, records the device id, OS and package
 * name, gathers SIM ids in loadSimIds and passes them to sendConsentRequest. Failures here,
 * including back and the No option, go through finishWithError with a status code in the result
 * extras.
 */
package com.melvebex;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvebex.Modules.CustomerConsentList;
import com.melvebex.Modules.GetTokenModule;

import app.aadhaar.ApiCallback;
import app.aadhaar.ColorRes;
import app.aadhaar.GetCustomerConsentCallback;
import app.aadhaar.LayoutIds;
import app.aadhaar.NtbCustomerConsentCallback;
import app.aadhaar.StyleIds;
import app.aadhaar.ViewIds;
import app.network.ApiService;
import app.network.RetrofitFactory;
import compat.ColorUtils;
import app.location2.SimSubscriptionHelper;
import ui.progress.CustomProgressDialog;
import ui.progress.InputValidator;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class GetCustomerConsentActivity extends AppCompatActivity {
    /**
     * Self-reference used inside the click listeners and the network callback, where this would
     * refer to the anonymous class.
     */
    public GetCustomerConsentActivity activity = this;
    public Button proceedButton;
    /**
     * Gate for the proceed button. It is not set to true anywhere in this class, so clicks do
     * nothing until it is set elsewhere.
     */
    public boolean consentGiven = false;
    /**
     * Comma-separated SIM ids built by loadSimIds. It starts empty, which is how the loop knows
     * not to write a leading comma.
     */
    public String simIds = "";
    /**
     * Matched in onRequestPermissionsResult to recognise the permission request sent from
     * onCreate.
     */
    public int permissionRequestCode = 1;
    /**
     * Three-letter language code: HIN for Hindi locales, ENG otherwise. onCreate chooses it from
     * the device locale.
     */
    public String language = "ENG";
    public CustomProgressDialog loader = CustomProgressDialog.getInstance();
    /**
     * Derived from productType in requestConsentByProductType and sent with the consent text
     * request.
     */
    public String consentType = "";
    public boolean consentCaptured = false;
    public RecyclerView consentList;
    public RelativeLayout mainLayout;
    public ArrayList<CustomerConsentList> consentItems;
    /**
     * 0 equals Activity.RESULT_CANCELED, so error results reach the caller as cancellations.
     */
    public static final int defaultStatusCode = 0;
    /**
     * The proceed click fills packageName, deviceOs and deviceId before loadSimIds runs.
     * sendConsentRequest reads them, so that order must hold.
     */
    public String packageName;
    public String deviceOs;
    public String deviceId;
    public List<SubscriptionInfo> subscriptions;

    /**
     * Static forwarder the token callback uses to end with an error. msg becomes error_msg and
     * message becomes status_code.
     */
    public static void showError(GetCustomerConsentActivity obj, String msg, String message) {
        obj.finishWithError("error", msg, message);
    }

    @Override
    public final void onBackPressed() {
        // Back counts as declining consent and ends the activity with DB026, the same as the No
        // option.
        finishWithError("error", "Customer consent not captured", "DB026");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE blocks screenshots and screen recording of this window while the consent is
        // on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(LayoutIds.activity_get_customer_consent);
        proceedButton = findViewById(ViewIds.btnProcced);
        LinearLayout no = findViewById(ViewIds.lnrNo);

        CheckBox img1 = findViewById(ViewIds.checkbox1);
        CheckBox img2 = findViewById(ViewIds.checkbox2);
        CheckBox img3 = findViewById(ViewIds.checkbox3);

        TextView txtcontent1 = findViewById(ViewIds.txtconsent1);
        TextView txtcontent2 = findViewById(ViewIds.txtconsent2);
        TextView txtcontent3 = findViewById(ViewIds.txtconsent3);

        TextView txttitle1 = findViewById(ViewIds.txttitle1);
        TextView txttitle2 = findViewById(ViewIds.txttitle2);
        TextView txttitle3 = findViewById(ViewIds.txttitle3);
        mainLayout = findViewById(ViewIds.rltbgmain);
        Object authenticationCallBack = InputValidator.authenticationCallBack;
        boolean deviceUnSupported = InputValidator.isDeviceUnsupported(activity);
        // finish() only schedules closing, so onCreate returns here to skip the rest of setup.
        if (deviceUnSupported) {
            finishWithError("error", "Device not supported","DB010");
            return;
        }

        // An optional background drawable id. It is applied only if the lookup below finds the
        // resource, so an unknown id leaves the default background.
        if (getIntent().hasExtra("backgroundImage")) {
            Bundle bundle = getIntent().getExtras();
            int bg = bundle.getInt("backgroundImage");
            // Only apply the background when the resource id exists
            boolean isFound = false;
            try {
                Context context = this.getApplicationContext();
                if (context != null)
                    if (context.getResources().getResourceName(bg) != null) {
                        isFound = true;
                    }
            } catch (Resources.NotFoundException e) {
                isFound = false;
            }
            if (isFound) {
                mainLayout.setBackground(ColorUtils.getDrawable(activity, bundle.getInt("backgroundImage")));
            }
        }

        TextView txtHeaderText = findViewById(ViewIds.txtHeaderText);
        TextView txtcancel = findViewById(ViewIds.txtcancel);
        consentList = findViewById(ViewIds.rcyconsenttext);
        if (getIntent().hasExtra("customloader")) {
            Bundle bundle = getIntent().getExtras();
            int loaderRes = bundle.getInt("customloader");
            loader.showProgress(activity, loaderRes);
        } else {
            loader.showProgress(activity, StyleIds.clockwithborders_tpt);
        }

        // Without READ_PHONE_STATE, both it and SEND_SMS are requested and the consent fetch waits
        // for onRequestPermissionsResult. With it already granted, the fetch starts right away.
        if (ColorUtils.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS},
                    permissionRequestCode);
        } else {
            // getLocales needs API 24. The first locale's string starts with its language code, so
            // "hi_IN" gives "hi" and HIN while "en_US" gives ENG. A string shorter than two
            // characters is compared whole.
            String obj = String.valueOf(getResources().getConfiguration().getLocales().get(0));

            if ((obj.length() >= 2 ? obj.substring(0, 2) : obj).equalsIgnoreCase("HI")) {
                language = "HIN";
            } else {
                language = "ENG";
            }
            try {

                requestConsentByProductType();
            } catch (Exception e) {
                finishWithError("error", "Unknown Error - " + e.getMessage(), "DB011");
            }
        }

        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until consentGiven is true. After that the extras are checked
                // in order and the first failure ends the activity.
                if (consentGiven) {
                    try {
                        Object authenticationCallBack = InputValidator.authenticationCallBack;
                        if (getIntent().getStringExtra("key") == null) {
                            finishWithError("error", "Please Provide partner key", "P006");
                        } else if (getIntent().getStringExtra("key").trim().equals("")) {
                            finishWithError("error", "Please Provide partner key", "P006");
                        } else if (getIntent().getStringExtra("key").length() != 10) {
                            finishWithError("error", "Please Provide correct partner key", "P001");
                        } else if (getIntent().getStringExtra("mobileNumber") == null) {
                            finishWithError("error", "Please Provide mobile number", "P006");
                        } else if (getIntent().getStringExtra("mobileNumber").equals("")) {
                            finishWithError("error", "Please Provide mobile number", "P006");
                        } else if (!((getIntent().getStringExtra("mobileNumber").length() >= 8) && (getIntent().getStringExtra("mobileNumber").length() <= 10))) {
                            finishWithError("error", "Please Provide correct mobile number", "DB005");
                        } else if (getIntent().getStringExtra("encryptionkey") == null) {
                            finishWithError("error", "Please Provide encryption key", "P006");
                        } else if (getIntent().getStringExtra("encryptionkey").equals("")) {
                            finishWithError("error", "Please Provide encryption key", "P006");
                        } else if (InputValidator.isDeviceUnsupported(activity.activity)) {
                            finishWithError("error", "Device not supported", "DB010");
                        } else {
                            deviceId = InputValidator.getDeviceId(activity);
                            deviceOs = "Android " + android.os.Build.VERSION.RELEASE;
                            packageName = getApplicationContext().getPackageName();
                            InputValidator.initializeCrypto();
                            // An empty device id or package name ends with DB011 instead of
                            // sending a request with blank fields.
                            if (deviceId.equals(""))
                                finishWithError("error", "Unknown Error", "DB011");
                            else if (packageName.equals(""))
                                finishWithError("error", "Unknown Error", "DB011");
                            else {
                                // loadSimIds carries the flow on and itself calls
                                // sendConsentRequest once SIM ids are found.
                                loadSimIds(activity.activity);
                            }
                        }
                    } catch (Exception ex) {
                        // Exceptions from this chain are reported with their message as error_msg
                        // and an empty status code.
                        finishWithError("error", ex.getMessage(), "");
                    }
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing No ends the activity with DB026 without any network call.
                finishWithError("error", "Customer consent not captured", "DB026");
            }

        });
        // The button starts with the disabled tint, but its click handler still runs. Whether it
        // does anything depends on consentGiven, not on the tint.
        int id = ColorRes.tpt_btn_disable_color;
        proceedButton.setBackgroundTintList(getResources().getColorStateList(id));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is examined, which is READ_PHONE_STATE because it is listed first
        // in the request. The SEND_SMS result does not affect the flow.
        if (requestCode == permissionRequestCode) {
            // An empty result array, which Android delivers when the request is interrupted, is
            // treated as a denial with DB017.
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                finishWithError("error", "READ_PHONE_STATE access denied", "DB017");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestConsentByProductType();
            }
        }
    }

    public final void loadSimIds(Context context) {
        try {
            // The context is cast to AppCompatActivity, so a context that is not such an activity
            // throws here and is reported as DB011.
            subscriptions = SimSubscriptionHelper.getSubscriptions((AppCompatActivity) context);

            // A null list and an empty list both mean there is no SIM, and both end with DB008.
            if (subscriptions != null) {
                if (subscriptions.size() > 0) {
                    Object authenticationCallBack = InputValidator.authenticationCallBack;

                    // Each SIM id is the device id followed by the subscription id
                    for (SubscriptionInfo simInfo : subscriptions) {
                        // Example: device id "d1" with subscription ids 1 and 2 builds "d11,d12".
                        // No separator is put between the device id and the subscription id.
                        if (simIds.equals(""))
                            simIds = InputValidator.getDeviceId(context) + String.valueOf(simInfo.getSubscriptionId());
                        else
                            simIds = simIds + "," + InputValidator.getDeviceId(context) + String.valueOf(simInfo.getSubscriptionId());
                    }

                    // All SIM ids go out in one request as a single comma-separated string.
                    sendConsentRequest(simIds);
                } else {
                    finishWithError("error", "SIM not present", "DB008");
                }
            } else {
                finishWithError("error", "SIM not present", "DB008");
            }

        } catch (Exception ex) {
            finishWithError("error", "Unknown Error - " + ex.getMessage(), "DB011");
        }
    }

    public final void sendConsentRequest(String simId) {
        // Shows the loader again for the token request. onResponse dismisses it, and every error
        // exit goes through finishWithError, which also dismisses it.
        if (getIntent().hasExtra("customloader")) {
            Bundle bundle = getIntent().getExtras();
            int loaderRes = bundle.getInt("customloader");
            loader.showProgress(activity, loaderRes);
        } else {
            loader.showProgress(activity, StyleIds.clockwithborders_tpt);
        }
        JsonObject json = new JsonObject();
        JsonObject encryptJson = new JsonObject();
        // partnerReferenceNumber here is a fresh 10-character string drawn with java.util.Random
        // from 36 lowercase letters and digits. It is not the caller's reference number.
        Random random = new Random();
        String SALTCHARS = "0123456789qwertyuiopasdfghjklzxcvbnm";
        StringBuilder salt = new StringBuilder(10);
        for (int i = 0; i < 10; i++)
            salt.append(SALTCHARS.charAt(random.nextInt(SALTCHARS.length())));

        json.addProperty("partnerReferenceNumber", salt.toString());
        json.addProperty("deviceId", deviceId);
        json.addProperty("simId", simId);
        json.addProperty("applicationPackageName", packageName);
        json.addProperty("deviceOS", deviceOs);
        json.addProperty("mobileNumber", getIntent().getStringExtra("mobileNumber"));
        json.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
        // udf1 to udf4 are always sent as empty strings.
        json.addProperty("udf1", "");
        json.addProperty("udf2", "");
        json.addProperty("udf3", "");
        json.addProperty("udf4", "");

        try {
            Object authenticationCallBack = InputValidator.authenticationCallBack;
            // Uses the same envelope scheme as the consent text request: a random 16-byte IV, a
            // body encrypted with the caller's encryption key, and the IV sent Base64-encoded
            // beside it.
            byte[] iv = new byte[16];
            SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);
            String encryptedRequest =
                    InputValidator.encryptRequest(iv, json.toString(),
                            getIntent().getStringExtra("encryptionkey"));
            // An empty ciphertext means the encryption key was rejected. This exit carries an
            // empty status code.
            if (encryptedRequest.equals("")) {
                finishWithError("error", "invalid encryption key passed", "");
                return;
            } else {
                String ivString = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ivString = Base64.getEncoder().encodeToString(iv);
                } else {
                    ivString = android.util.Base64.encodeToString(iv, android.util.Base64.NO_WRAP);
                }
                encryptJson.addProperty("iv", ivString);
                encryptJson.addProperty("key", getIntent().getStringExtra("key"));
                encryptJson.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                encryptJson.addProperty("body", encryptedRequest);
                // The second argument to getToken is passed to ApiService as given.
                Call<GetTokenModule> call =
                        RetrofitFactory.buildRetrofit(activity).create(ApiService.class).getToken(encryptJson, "2.02");
                RetrofitFactory.enqueueWithNetworkCheck(activity, call, new ApiCallback<GetTokenModule>() {
                    @Override
                    public void onResponse(Call<GetTokenModule> call, Response<GetTokenModule> response) {
                        try {
                            loader.dismiss();

                            Gson gson = new Gson();
                            String strResponse = gson.toJson(response.body());
                            // The body is round-tripped through Gson into a JSONObject. A null
                            // body becomes the string "null", which JSONObject rejects, so that
                            // case ends in the catch below with DB011.
                            JSONObject jsonObject = new JSONObject(strResponse);
                            GetTokenModule tokenResponse = response.body();

                            // api_status "00" is the only success. The device token is returned as
                            // customer_consent_token, with status_code 00 and RESULT_OK.
                            if (tokenResponse.getResult().getApi_status().equals("00")) {
                                Intent intent = new Intent();
                                intent.putExtra("result", "Customer consent captured successfully");
                                intent.putExtra("status_code", "00");
                                intent.putExtra("customer_consent_token",
                                        tokenResponse.getResult().getDeviceToken());
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                // Any other status ends the activity with the server's own message
                                // and status code.
                                showError(activity, tokenResponse.getResult().getApi_status_message(),
                                        tokenResponse.getResult().getApi_status());
                            }
                        } catch (Exception e) {
                            e.getMessage();
                            showError(activity, "Unknown Error - " +
                                    e.getMessage(), "DB011");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetTokenModule> call, Throwable t) {
                        // Transport failures and errors reported through onError both end with
                        // DB011, with the message appended.
                        finishWithError("error", "Unknown Error - " +
                                t.getMessage(), "DB011");
                    }

                    @Override
                    public void onError(String message) {
                        finishWithError("error", "Unknown Error - " +
                                message, "DB011");
                    }
                });
            }
        } catch (Exception ex) {
            finishWithError("error", "Unknown Error - " + ex.getMessage(), "DB011");
        }
    }

    /**
     * Shared error exit: dismisses the loader, returns status_code and error_msg with result code
     * 0, then finishes.
     */
    public final void finishWithError(String s, String msg, String status_code) {
        loader.dismiss();
        Intent intent = new Intent();
        intent.putExtra("status_code", status_code);
        intent.putExtra("error_msg", msg);
        setResult(defaultStatusCode, intent);
        finish();
    }

    public final void requestConsentByProductType() {
        // A missing or empty productType takes the generic path, which sends only the partner key,
        // unencrypted, to getCustomerConsent.
        if (!getIntent().hasExtra("productType") || (getIntent().hasExtra("productType") && (getIntent().getStringExtra("productType").isEmpty()))) {
            JsonObject json = new JsonObject();
            JsonObject encryptJson = new JsonObject();
            try {
                Object authenticationCallBack = InputValidator.authenticationCallBack;
                encryptJson.addProperty("key", getIntent().getStringExtra("key"));
                Call call =
                        RetrofitFactory.buildRetrofit(activity).create(ApiService.class).getCustomerConsent(encryptJson);
                RetrofitFactory.enqueueWithNetworkCheck(activity, call, new GetCustomerConsentCallback(this, call));
            } catch (Exception ex) {
                finishWithError("error", "Unknown Error - " + ex.getMessage(), "DB011");
            }
        } else {
            // productType must exactly match CA, CC, SA, SELLER_ON_BOARDING or CLUPI. Matching is
            // case-sensitive, so "sa" fails with P006.
            if (!getIntent().getStringExtra("productType").equals("CA") && !getIntent().getStringExtra("productType").equals("CC") && !getIntent().getStringExtra("productType").equals("SA") && !getIntent().getStringExtra("productType").equals("SELLER_ON_BOARDING") && !getIntent().getStringExtra("productType").equals("CLUPI")) {
                finishWithError("error", "Please Provide Correct Product Type", "P006");
            } else {
                // SA, CA, CC and CLUPI map to TPT_APP_ACCESS_NTB, and SELLER_ON_BOARDING maps to
                // ONBOARDING_ETB. The check above ensures one of these branches sets consentType.
                if (getIntent().getStringExtra("productType").equals("SA") || getIntent().getStringExtra("productType").equals("CA") || getIntent().getStringExtra("productType").equals("CC") ||getIntent().getStringExtra("productType").equals("CLUPI")) {
                    consentType = "TPT_APP_ACCESS_NTB";
                } else if (getIntent().getStringExtra("productType").equals("SELLER_ON_BOARDING")) {
                    consentType = "ONBOARDING_ETB";
                }

                JsonObject json = new JsonObject();
                JsonObject encryptJson = new JsonObject();
                json.addProperty("productType", getIntent().getStringExtra("productType"));
                json.addProperty("consentType", consentType);

                try {
                    Object authenticationCallBack = InputValidator.authenticationCallBack;
                    // The IV and encryption follow sendConsentRequest. An empty ciphertext from a
                    // rejected key ends with DB011 before any call is made.
                    byte[] iv = new byte[16];
                    SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);
                    String encryptedRequest = InputValidator.encryptRequest(iv, json.toString(), getIntent().getStringExtra("encryptionkey"));
                    if (encryptedRequest.equals("")) {
                        finishWithError("error", "Unknown invalid - encryption key passed", "DB011");
                        return;
                    } else {

                        String ivString = "";

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ivString = Base64.getEncoder().encodeToString(iv);
                        } else {
                            ivString = android.util.Base64.encodeToString(iv, android.util.Base64.NO_WRAP);
                        }

                        encryptJson.addProperty("iv", ivString);
                        encryptJson.addProperty("key", getIntent().getStringExtra("key"));
                        encryptJson.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                        encryptJson.addProperty("body", encryptedRequest);

                        Call call =
                                RetrofitFactory.buildRetrofit(activity).create(ApiService.class).getCustomerConsentText(encryptJson);
                        // The response is handled by NtbCustomerConsentCallback, which receives
                        // this activity and the call.
                        RetrofitFactory.enqueueWithNetworkCheck(activity, call, new NtbCustomerConsentCallback(this, call));
                    }
                } catch (Exception ex) {
                    finishWithError("error", "Unknown Error - " + ex.getMessage(), "DB011");
                }
            }
        }
    }
}
