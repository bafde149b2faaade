/*
 * Validates the extras of the launching Intent for a decipher request, then requests consent from
 * a server with an encrypted body, and can decrypt the caller's payload and return it as the
 * activity result. onCreate checks the extras in a fixed nested order and stops at the first
 * failure through finishWithError, which returns result code 0 with status_code and error_msg
 * extras. Only when every check passes does it call requestConsent. requestConsent encrypts a JSON
 * body under a fresh IV and enqueues a Retrofit call whose callback is a DecipherConsentCallback
 * holding this activity. decryptAndFinish is static; it takes the activity plus a Base64 key and
 * IV and reads the payload again from the same Intent.
 */
package com.melvebex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

import app.aadhaar.DecipherConsentCallback;
import app.aadhaar.LayoutIds;
import app.aadhaar.StyleIds;
import app.network.ApiService;
import app.network.RetrofitFactory;
import ui.progress.CustomProgressDialog;
import ui.progress.InputValidator;
import retrofit2.Call;

public class DecipherInfoLiteActivity extends AppCompatActivity {
    /**
     * Used only by finishWithError, as the result code of every failure path in this class.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * Obtained once per activity. It shows the loader in onCreate and is dismissed by
     * finishWithError on every failure.
     */
    public CustomProgressDialog progressController = CustomProgressDialog.getInstance();
    /**
     * Always equals this; it is passed wherever the helpers need an Activity or Context.
     */
    public DecipherInfoLiteActivity activityRef = this;
    /**
     * Default loader style, replaced by the "customloader" int extra in onCreate before the dialog
     * is shown.
     */
    public int loaderStyle = StyleIds.clockwithborders_tpt;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays. It is set
        // before setContentView so the layout is never shown without it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(LayoutIds.activity_decipher_info);
        // The portrait lock is skipped only on API level 26 (O); every other level, older or
        // newer, gets it.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
        {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // getExtras is non-null here because hasExtra passed. Bundle.getInt returns 0 if the extra
        // is not an int.
        if (getIntent().hasExtra("customloader")){
            Bundle extras = getIntent().getExtras();
            loaderStyle = extras.getInt("customloader");
        }
        // Only the exact word "false", in any case, suppresses the loader. A missing extra, "true"
        // or any other text such as "no" shows it.
        if (getIntent().getStringExtra("showProgressDialog")!=null){
            if (getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("true")){
                progressController.showProgress(activityRef, loaderStyle);
            }else if (getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("false")){

            }else{
                progressController.showProgress(activityRef, loaderStyle);
            }
        }else{
            progressController.showProgress(activityRef, loaderStyle);
        }

        // The checks run in this order: key, PartnerReferenceNumber, mobileNumber, encryptionkey,
        // purpose, deviceToken, device support, encryptedInformation. The first check to fail
        // decides the single error the caller sees. Any exception ends with an empty status_code.
        try {
            Object authenticationCallBackString = InputValidator.authenticationCallBack;
            if (getIntent().getStringExtra("key")!=null){
                if (!getIntent().getStringExtra("key").trim().equals("")){
                    // The length is taken from the untrimmed value, so surrounding spaces count
                    // toward the 10. Trimming is used only for the blank test.
                    if (getIntent().getStringExtra("key").length()==10){

                    if (getIntent().getStringExtra("PartnerReferenceNumber")!=null){
                        if (!getIntent().getStringExtra("PartnerReferenceNumber").equals("")){
                            String PartnerReferenceNumber = getIntent().getStringExtra("PartnerReferenceNumber");
                           if (InputValidator.validatePartnerReference(PartnerReferenceNumber)){
                            if (getIntent().getStringExtra("mobileNumber")!=null){
                                if (!getIntent().getStringExtra("mobileNumber").equals("")){
                                    // Only the length is checked, from 8 to 10 characters
                                    // inclusive. For example, "12345678" passes and "1234567"
                                    // fails with DB005.
                                    if (getIntent().getStringExtra("mobileNumber").length()>=8 && getIntent().getStringExtra("mobileNumber").length()<=10){
                                    // Only presence is checked here. A key that cannot encrypt is
                                    // caught later in requestConsent, which then finishes with
                                    // DB011.
                                    if (getIntent().getStringExtra("encryptionkey")!=null){
                                       if (!getIntent().getStringExtra("encryptionkey").equals("")){
                                           if (getIntent().getStringExtra("purpose")!=null && !getIntent().getStringExtra("purpose").equals("")){
                                               // Exact, case-sensitive match against these four
                                               // values. Any other value, such as a lowercase
                                               // variant, ends with DB037.
                                               if (getIntent().getStringExtra("purpose").equals("TPT_BANKING_SERVICES_CC") ||
                                                       getIntent().getStringExtra("purpose").equals("TPT_BANKING_SERVICES") ||
                                                       getIntent().getStringExtra("purpose").equals("DECIPHERINFOLITE") ||
                                                       getIntent().getStringExtra("purpose").equals("TPT_BANKING_SERVICES_CLUPI")){
                                                   if (getIntent().getStringExtra("deviceToken")!=null){
                                                       if (!getIntent().getStringExtra("deviceToken").equals("")){
                                                           if (InputValidator.validateDeviceToken(getIntent().getStringExtra("deviceToken"))){
                                                               // The device check runs only after every string
                                                               // extra up to the device token has passed.
                                                               if (InputValidator.isDeviceNotSupported(activityRef)){
                                                                   finishWithError("Device not supported", "DB010");
                                                               }else{
                                                                   // encryptedInformation must be JSON object text
                                                                   // whose encrypted_payload is non-empty. The payload
                                                                   // itself is not inspected here; decryptAndFinish
                                                                   // parses it again.
                                                                   if (getIntent().hasExtra("encryptedInformation")){
                                                                       if (getIntent().getStringExtra("encryptedInformation")!=null){
                                                                           if (!getIntent().getStringExtra("encryptedInformation").equals("")){
                                                                               try{
                                                                                   String encryptionJson = getIntent().getStringExtra("encryptedInformation");
                                                                                   // Text that is not a JSON object makes the
                                                                                   // constructor throw JSONException, which ends in the
                                                                                   // DB033 branch below.
                                                                                   JSONObject json = new JSONObject(encryptionJson);
                                                                                   if (json.has("encrypted_payload")){
                                                                                       if (!json.getString("encrypted_payload").equals("")){
                                                                                                // The progress dialog stays visible across the
                                                                                                // consent request; it is dismissed only by
                                                                                                // finishWithError.
                                                                                                requestConsent();
                                                                                       }else{
                                                                                           finishWithError("Invalid Encryption json", "DB033");
                                                                                       }
                                                                                   }else{
                                                                                       finishWithError("Invalid Encryption json", "DB033");
                                                                                   }
                                                                               }catch (org.json.JSONException e){
                                                                                   finishWithError("Invalid Encryption Details", "DB033");
                                                                               }
                                                                           }else{
                                                                               finishWithError("Invalid Encryption Details", "DB033");
                                                                           }
                                                                       }else{
                                                                           finishWithError("Invalid Encryption Details", "DB033");
                                                                       }
                                                                   }else{
                                                                       finishWithError("Please Provide Encryption Details", "P006");
                                                                   }
                                                               }
                                                           }else{
                                                               finishWithError("Invalid device  token", "DB030");
                                                           }
                                                       }else{
                                                           finishWithError("Please Provide Device Token", "P006");
                                                       }
                                                   }else{
                                                       finishWithError("Please Provide Device Token", "P006");
                                                   }
                                               }else {
                                                   finishWithError("Invalid Purpose", "DB037");
                                               }
                                           }else{
                                               finishWithError("Please Provide Purpose", "P006");
                                           }
                                       }else{
                                           finishWithError("Please Provide encryption key", "P006");
                                       }
                                    }else{
                                        finishWithError("Please Provide encryption key", "P006");
                                    }

                                }else{
                                    finishWithError("Please Provide correct mobile number", "DB005");
                                }
                                }else{
                                    finishWithError("Please Provide mobile number", "P006");
                                }
                            }else{
                                finishWithError("Please pass mobile number", "P006");
                            }
                           }else{
                               finishWithError("Invalid Partner Reference Number", "DB021");
                           }
                        }else{
                            finishWithError("Please Provide partner reference number", "P006");
                        }
                    }else{
                        finishWithError("Please Provide partner reference number", "P006");
                    }
                    }else{
                        finishWithError("Invalid Partner Key", "P001");
                    }
               }else{
                    finishWithError("Please Provide partner key", "P006");
                  }
             }else{
                 finishWithError("Please Provide partner key", "P006");
               }
        } catch(Exception e) {
            finishWithError("Unknown Error - " + e.getMessage(), "");
        }
    }

    /**
     * Result code 0 equals RESULT_CANCELED, so callers must read status_code and error_msg to tell
     * failures apart. This method also dismisses the progress dialog.
     */
    public final void finishWithError(String message, String code) {
        progressController.dismiss();
        Intent intent = new Intent();
        intent.putExtra("status_code", code);
        intent.putExtra("error_msg", message);
        // setResult must come before finish, or the caller would not receive these extras.
        setResult(DEFAULT_CODE, intent);
        finish();
    }

    /**
     * The plaintext body carries customerId, which is never validated. If that extra is absent,
     * Gson's addProperty stores JSON null for it.
     */
    public final void requestConsent() {
        JsonObject unencryptedModule = new JsonObject();
        JsonObject encryptedModule = new JsonObject();

        unencryptedModule.addProperty("customerId", getIntent().getStringExtra("customerId"));
        unencryptedModule.addProperty("partnerReferenceNumber", getIntent().getStringExtra("PartnerReferenceNumber"));
        unencryptedModule.addProperty("mobileNumber", getIntent().getStringExtra("mobileNumber"));
        unencryptedModule.addProperty("purpose", getIntent().getStringExtra("purpose"));
        // Only the device token is trimmed. onCreate has already ensured it is non-null and
        // non-empty.
        unencryptedModule.addProperty("deviceToken",getIntent().getStringExtra("deviceToken").trim());
        try {
            Object authenticationCallBackString = InputValidator.authenticationCallBack;
            // A new 16-byte IV is drawn on each call. The same bytes feed encryptWithIv and are
            // sent, Base64-encoded, in the "iv" field beside the ciphertext.
            byte[] iv = new byte[16];
            SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);
            String encryptedString = InputValidator.encryptWithIv(iv,unencryptedModule.toString(),getIntent().getStringExtra("encryptionkey"));
            // encryptWithIv reports an unusable key by returning an empty string, which maps to
            // DB011.
            if (encryptedString.equals("")){
                finishWithError("Unknown Error - "+"invalid encryption key passed", "DB011");
            }else {
                // java.util.Base64 exists only from API 26. Below that, Android's Base64 with
                // NO_WRAP gives the same padded text without line breaks; for example, 16 bytes
                // always encode to 24 characters ending in "==".
                encryptedModule.addProperty("iv", Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? java.util.Base64.getEncoder().encodeToString(iv) : android.util.Base64.encodeToString(iv, android.util.Base64.NO_WRAP));
                // The partner key and the fixed service name travel in the clear outer object,
                // while the fields built above travel only inside "body".
                encryptedModule.addProperty("key", getIntent().getStringExtra("key"));
                encryptedModule.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                encryptedModule.addProperty("body", encryptedString);
                Call call = RetrofitFactory.buildRetrofit(activityRef).create(ApiService.class).getDecipherInfoLiteWithSymmetricKey(encryptedModule);
                // The response is handled by DecipherConsentCallback, which receives this activity
                // so it can finish it.
                RetrofitFactory.enqueueWithNetworkCheck(activityRef, call, new DecipherConsentCallback(this));
            }
        }catch (Exception e){
            finishWithError("Unknown Error - "+e.getMessage(), "DB011");
            progressController.dismiss();
        }


    }
    /**
     * The key and IV arrive Base64-encoded and are decoded with DEFAULT flags before decryption.
     * Malformed Base64 throws IllegalArgumentException, and invalid JSON or a failed decryption
     * throws too. Every failure ends with DB011, and success returns the decrypted text under
     * "result" with RESULT_OK.
     */
    public static void decryptAndFinish(DecipherInfoLiteActivity activity, String decryptionKey, String iv) {
        try {
            Intent result = activity.getIntent();
            // Re-reads the payload from the launching Intent, which onCreate has already checked
            // contains a non-empty encrypted_payload.
            String payload = result.getStringExtra("encryptedInformation");
            JSONObject json = new JSONObject(payload);
            String decipheredJson = InputValidator.decryptPayload(json.getString("encrypted_payload"), android.util.Base64.decode(decryptionKey, android.util.Base64.DEFAULT), android.util.Base64.decode(iv, android.util.Base64.DEFAULT));
            Intent intent = new Intent();
            intent.putExtra("result", decipheredJson);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }catch (JSONException e){
            e.getMessage();
            activity.finishWithError("Unknown Error - "+e.getMessage(), "DB011");
        } catch (Exception e) {
            activity.finishWithError("Unknown Error - " + e.getMessage(), "DB011");
        }
    }
}
