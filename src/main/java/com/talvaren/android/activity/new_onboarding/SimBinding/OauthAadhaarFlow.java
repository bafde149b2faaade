package com.talvaren.android.activity.new_onboarding.SimBinding;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvaren.android.R;
import com.talvaren.android.rest_utility.repository.RestRepository;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.melvebex.DecipherInfoActivity;
import com.melvebex.GetAadhaarPIDActivity;
import com.melvebex.GetEncryptedAadhaarInfoActivity;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.util.ApiCallback;

/**
 * Runs the bank SDK's Aadhaar screens for the KYC steps and hands their result back to the screen:
 * startAadhaarSdk reads the Aadhaar number behind a PRN, startEncryptedAadhaarFlow gets the
 * encrypted Aadhaar, verifyOtp builds the PID block from the OTP. The host forwards its
 * onActivityResult here; RESULT_OK passes the SDK's "result" extra to onSuccess, a cancel passes
 * its status_code to onFailure.
 */
public class OauthAadhaarFlow {

    public interface OauthCallback {
        void onSuccess(String result);

        void onFailure(String errorCode);
    }

    static final int REQUEST_DECIPHER_AADHAAR = 4101;
    static final int REQUEST_ENCRYPTED_AADHAAR = 4102;
    static final int REQUEST_AADHAAR_PID = 4103;

    private static final String OAUTH_KEY_VALUE = OAuthConstants.PARTNER_KEY;
    private static final String OAUTH_ENCRYPTION_KEY_VALUE = OAuthConstants.PARTNER_ENCRYPTION_KEY;

    private final Activity activity;
    private final OauthCallback callback;
    private final ApiCallback apiCallback;
    private String partnerRefNumber = "";

    public OauthAadhaarFlow(Activity activity, OauthCallback callback, ApiCallback apiCallback) {
        this.activity = activity;
        this.callback = callback;
        this.apiCallback = apiCallback;
    }

    private Intent buildIntent(Class<?> sdkActivity, String purpose) {
        Intent intent = new Intent(activity, sdkActivity);
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAUTH_KEY_VALUE);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAUTH_ENCRYPTION_KEY_VALUE);
        intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, partnerRefNumber);
        intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber());
        intent.putExtra(OAuthConstants.OAUTH_CUSTOMER_ID, ApplicationData.instance.getUserConfigResponse().getData().getCustomerId());
        intent.putExtra(OAuthConstants.OAUTH_DEVICE_TOKEN, ApplicationData.instance.getOauthToken());
        intent.putExtra(OAuthConstants.OAUTH_PURPOSE, purpose);
        return intent;
    }

    /**
     * Reads the Aadhaar number the bank holds under the PRN: the backend hands the details the bank sealed for it
     * (decryption reference and metadata), which the SDK opens with the bank's key; onSuccess gets the number.
     */
    public void startAadhaarSdk(String prn) {
        partnerRefNumber = prn;
        JsonObject body = new JsonObject();
        body.addProperty("screen_type", "aadhaar_decipher_details");
        body.addProperty("partner_ref_number", prn);
        RestRepository.getInstance().postToUrl(new ApiCallback() {
            @Override
            public void onError2(Object response, String apiType) {
                JsonObject reply = response instanceof JsonObject ? (JsonObject) response : new JsonObject();
                if (reply.has("data") && reply.get("data").isJsonObject() && reply.getAsJsonObject("data").has("decRefNumber")) {
                    JsonObject sealed = reply.getAsJsonObject("data");
                    JsonObject details = new JsonObject();
                    details.add(OAuthConstants.OAUTH_DEC_REF_NUMBER, sealed.get("decRefNumber"));
                    details.add(OAuthConstants.OAUTH_YPP_META_DATA, sealed.get("yppMetadata"));
                    Intent intent = buildIntent(DecipherInfoActivity.class, "VALIDATE_AADHAAR_OTP");
                    intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_DETAILS, details.toString());
                    activity.startActivityForResult(intent, REQUEST_DECIPHER_AADHAAR);
                } else {
                    callback.onFailure(reply.has("error_status") ? reply.getAsJsonObject("error_status").get("error_code").getAsString() : "");
                }
            }

            @Override
            public void onComplete(String message, String apiType) {
                callback.onFailure("");
            }
        }, body, "v1/yes_bank_kyc/");
    }

    /** Lets the user confirm the Aadhaar number; onSuccess gets it encrypted. */
    public void startEncryptedAadhaarFlow(String aadhaarNumber) {
        partnerRefNumber = System.currentTimeMillis() + "";
        Intent intent = buildIntent(GetEncryptedAadhaarInfoActivity.class, "ON_BOARDING");
        intent.putExtra("aadhaarNumber", aadhaarNumber);
        activity.startActivityForResult(intent, REQUEST_ENCRYPTED_AADHAAR);
    }

    /** Builds the PID block for the 6-digit OTP; onSuccess gets the JSON (timestamp, hmac, pid, session key). */
    public void verifyOtp(String otp) {
        if (partnerRefNumber.isEmpty()) {
            partnerRefNumber = System.currentTimeMillis() + "";
        }
        Intent intent = buildIntent(GetAadhaarPIDActivity.class, "VALIDATE_AADHAAR_OTP");
        intent.putExtra("aadhaarData", otp);
        // the session key is sealed for UIDAI, whose certificate the app carries
        try (InputStream certificate = activity.getResources().openRawResource(R.raw.uidai_auth_prod)) {
            intent.putExtra("UIDIAPublicKey", Base64.encodeToString(readAll(certificate), Base64.NO_WRAP));
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.startActivityForResult(intent, REQUEST_AADHAAR_PID);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_DECIPHER_AADHAAR && requestCode != REQUEST_ENCRYPTED_AADHAAR && requestCode != REQUEST_AADHAAR_PID) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == REQUEST_DECIPHER_AADHAAR) {
            // the bank's sealed details: the Aadhaar number under uid
            callback.onSuccess(JsonParser.parseString(data.getStringExtra("result")).getAsJsonObject().get("uid").getAsString());
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            callback.onSuccess(data.getStringExtra("result"));
        } else {
            String errorCode = "";
            if (data != null && data.getExtras() != null && data.getExtras().get("status_code") != null) {
                errorCode = data.getExtras().get("status_code").toString();
            }
            callback.onFailure(errorCode);
        }
    }
}
