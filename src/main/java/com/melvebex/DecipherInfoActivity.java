/*
 * Checks the extras of the launching intent, asks a server for a key and a random value, and uses
 * them to decrypt a payload the caller supplied, returning the plaintext as the activity result.
 * onCreate runs the checks in a fixed order. The first failure goes to finishWithError with a
 * message and a status code. When every check passes, fetchAadhaarConsent encrypts a JSON request
 * under a fresh 16-byte IV and the caller's encryption key, then enqueues it through Retrofit. A
 * response with status "00" and a non-empty key reaches returnDecryptedResult, which decrypts the
 * yppMetadata field of the encryptionDetails extra and finishes with RESULT_OK. The progress
 * loader is shown in onCreate and dismissed when a response arrives or when finishWithError runs.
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

import ui.progress.CustomProgressDialog;
import ui.progress.InputValidator;

import app.aadhaar.ApiCallback;
import app.aadhaar.LayoutIds;
import app.aadhaar.StyleIds;

import app.network.ApiService;
import app.network.RetrofitFactory;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvebex.Modules.GetAadhaarConsentModule;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The caller receives RESULT_OK with a "result" extra, or errorResultCode with "status_code" and
 * "error_msg" extras.
 */
public class DecipherInfoActivity extends AppCompatActivity {
    /**
     * One dialog serves every path through the activity; finishWithError and the network callbacks
     * dismiss it.
     */
    public CustomProgressDialog loader = CustomProgressDialog.getInstance();
    /**
     * Alias of this, passed to the loader, InputValidator and RetrofitFactory, including from
     * inside the anonymous callback.
     */
    public DecipherInfoActivity self = this;
    /**
     * Default loader style, replaced by the int extra "customloader" when the intent carries it.
     */
    public int loaderStyle = StyleIds.clockwithborders_tpt;
    /**
     * 0 is the same value as Activity.RESULT_CANCELED, so callers tell the cause apart by the
     * status_code and error_msg extras.
     */
    public static final int errorResultCode = 0;
    /**
     * The checks run in this order: key, PartnerReferenceNumber, mobileNumber, encryptionkey,
     * purpose, device support, customerId by purpose, then encryptionDetails. The order decides
     * which single error a caller sees when several extras are wrong.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(LayoutIds.activity_decipher_info);
        // Portrait is locked on every API level except 26 (O), which keeps whatever orientation
        // the system gives.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (getIntent().hasExtra("customloader")) {
            // hasExtra returning true means getExtras() is non-null here, so getInt cannot hit a
            // null bundle.
            this.loaderStyle = getIntent().getExtras().getInt("customloader");
        }
        // The loader is hidden only when the extra equals "false", ignoring case; a missing extra,
        // "true" or any other text such as "yes" all show it.
        if (getIntent().getStringExtra("showProgressDialog") != null) {
            if (getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("true"))
                this.loader.showProgress(this.self, this.loaderStyle);
            else if (!getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("false"))
                this.loader.showProgress(this.self, this.loaderStyle);
        } else {
            this.loader.showProgress(this.self, this.loaderStyle);
        }
        // Anything thrown inside the checks, such as a NullPointerException, ends at the catch
        // below with an empty status code.
        try {
            // value is not used
            Object authenticationCallBack = InputValidator.authenticationCallBack;
            // The key must be non-null and non-blank after trim, then exactly 10 characters
            // counted before trim. A 10-character key with a leading space therefore passes; null
            // or blank gives P006, and any other length gives P001.
            if (getIntent().getStringExtra("key") != null) {
                if (!getIntent().getStringExtra("key").trim().equals("")) {
                    if (getIntent().getStringExtra("key").length() == 10) {
                        // Null and empty give the same P006 message; the value is not trimmed, so
                        // "  " reaches the validator.
                        if (getIntent().getStringExtra("PartnerReferenceNumber") != null) {
                            if (!getIntent().getStringExtra("PartnerReferenceNumber").equals("")) {
                                // Format rules live in InputValidator; a rejected value finishes
                                // with DB021.
                                if (InputValidator.isValidPartnerReferenceNumber(
                                        getIntent().getStringExtra("PartnerReferenceNumber"))) {
                                    if (getIntent().getStringExtra("mobileNumber") != null) {
                                        if (!getIntent().getStringExtra("mobileNumber").equals("")) {
                                            // Only the length is checked, 8 to 10 inclusive:
                                            // "12345678" passes and "1234567" finishes with DB005.
                                            if ((getIntent().getStringExtra("mobileNumber").length() >= 8 && (getIntent().getStringExtra("mobileNumber").length()) <= 10)) {
                                                // Null and empty both produce the same P006 message.
                                                if (getIntent().getStringExtra("encryptionkey") != null) {
                                                    if (!getIntent().getStringExtra("encryptionkey").equals("")) {
                                                        // Purpose is checked before device support, so a
                                                        // missing purpose is reported even on an unsupported
                                                        // device.
                                                        if (getIntent().getStringExtra("purpose") == null || getIntent().getStringExtra("purpose").equals("")) {
                                                            finishWithError("Please Provide Purpose", "P006");
                                                        } else {
                                                            // The device check runs before any network work.
                                                            if (InputValidator.isDeviceNotSupported(this.self)) {
                                                                finishWithError("Device not supported", "DB010");
                                                            } else {
                                                                // validateCustomerForPurpose already finishes the
                                                                // activity when it returns false, so this if has no
                                                                // else branch.
                                                                if (validateCustomerForPurpose(getIntent().getStringExtra("purpose"))) {
                                                                    // The extra must be present, non-null and non-empty
                                                                    // before it is parsed as JSON.
                                                                    if (getIntent().hasExtra("encryptionDetails")) {
                                                                        if (getIntent().getStringExtra("encryptionDetails") != null) {
                                                                            if (!getIntent().getStringExtra("encryptionDetails").equals("")) {
                                                                                try {
                                                                                    String encryptionDetails = getIntent().getStringExtra("encryptionDetails");
                                                                                    JSONObject myObj = new JSONObject(encryptionDetails);
                                                                                    // Both fields must exist and be non-empty, but only
                                                                                    // decRefNumber is sent now; yppMetadata is read
                                                                                    // again from this same extra in
                                                                                    // returnDecryptedResult.
                                                                                    if (myObj.has("decRefNumber") && myObj.has("yppMetadata")) {
                                                                                        if (!myObj.getString("decRefNumber").equals("") && !myObj.getString("yppMetadata").equals("")) {
                                                                                            fetchAadhaarConsent(myObj.getString("decRefNumber"));
                                                                                        } else {
                                                                                            finishWithError("Invalid Encryption json", "DB033");
                                                                                        }
                                                                                    } else {
                                                                                        finishWithError("Invalid Encryption json", "DB033");
                                                                                    }
                                                                                } catch (JSONException e) {
                                                                                    finishWithError("Invalid Encryption Details", "DB033");
                                                                                }
                                                                            } else {
                                                                                finishWithError("Invalid Encryption Details", "DB033");
                                                                            }
                                                                        } else {
                                                                            finishWithError("Invalid Encryption Details", "DB033");
                                                                        }
                                                                    } else {
                                                                        finishWithError("Please Provide Encryption Details", "P006");
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } else
                                                        finishWithError("Please Provide encryption key", "P006");

                                                } else
                                                    finishWithError("Please Provide encryption key", "P006");

                                            } else
                                                finishWithError("Please Provide correct mobile number", "DB005");

                                        } else
                                            finishWithError("Please Provide mobile number", "P006");

                                    } else
                                        finishWithError("Please pass mobile number", "P006");

                                } else
                                    finishWithError("Invalid Partner Reference Number", "DB021");

                            } else
                                finishWithError("Please Provide partner reference number", "P006");

                        } else
                            finishWithError("Please Provide partner reference number", "P006");

                    } else
                        finishWithError("Invalid Partner Key", "P001");

                } else
                    finishWithError("Please Provide partner key", "P006");

            } else
                finishWithError("Please Provide partner key", "P006");

        } catch (Exception e) {
            // The status code is empty here, unlike every coded check above.
            finishWithError("Unknown Error - " + e.getMessage(), "");
        }
    }
    /**
     * Builds the request JSON, encrypts it, wraps it in an envelope and sends it asynchronously.
     * The activity always finishes later, from a callback or from the catch below.
     */
    public final void fetchAadhaarConsent(String decryptRefNumber) {
        JsonObject requiredData = new JsonObject();
        JsonObject fetchAadhaarConsent = new JsonObject();
        // customerId is left out only for VALIDATE_AADHAAR_OTP and BIOMETRIC_KYC. For
        // VALIDATE_ENCRYPTED_AADHAAR_OTP and FETCH_CUST_CC_ELIGIBILITY, which
        // validateCustomerForPurpose also exempts, it is still added and may be null.
        if(!getIntent().getStringExtra("purpose").equals("VALIDATE_AADHAAR_OTP") && !getIntent().getStringExtra("purpose").equals("BIOMETRIC_KYC")) {
            requiredData.addProperty("customerId", getIntent().getStringExtra("customerId"));
        }
        requiredData.addProperty("partnerReferenceNumber", getIntent().getStringExtra("PartnerReferenceNumber"));
        requiredData.addProperty("mobileNumber", getIntent().getStringExtra("mobileNumber"));
        requiredData.addProperty("purpose", getIntent().getStringExtra("purpose"));
        // decryptRefNumber is the decRefNumber taken from encryptionDetails in onCreate.
        requiredData.addProperty("decryptRefNumber", decryptRefNumber);
        try {
            // value is not used
            Object authenticationCallBack = InputValidator.authenticationCallBack;
            // A new random 16-byte IV is made for each request and sent beside the ciphertext, so
            // the same body encrypts differently every time.
            byte[] ivOrgn = new byte[16];
            SecureRandom random;
            // getInstance throws NoSuchAlgorithmException if SHA1PRNG is unavailable; the outer
            // catch turns that into DB011.
            random = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(ivOrgn);
            String encryptedString=InputValidator.encrypt(ivOrgn,requiredData.toString(),getIntent().getStringExtra("encryptionkey"));
            // An empty string from encrypt is treated as a bad encryption key and finishes at the
            // else branch with DB011.
            if (!encryptedString.equals("")) {
                // java.util.Base64 exists only from API 26; below that, android.util.Base64 with
                // NO_WRAP gives the same single-line standard Base64.
                fetchAadhaarConsent.addProperty("iv", Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? java.util.Base64.getEncoder().encodeToString(ivOrgn) : Base64.encodeToString(ivOrgn,Base64.NO_WRAP));
                // The envelope carries the partner key unencrypted next to the IV and the
                // encrypted body.
                fetchAadhaarConsent.addProperty("key",getIntent().getStringExtra("key"));
                fetchAadhaarConsent.addProperty("serviceName","TPT_BANKING_SERVICES_CONSENT");
                fetchAadhaarConsent.addProperty("body",encryptedString);
                Call<GetAadhaarConsentModule> decipherInfo = RetrofitFactory.buildRetrofit(self)
                        .create(ApiService.class)
                        .getDecipherInfoWithSymmetricKey(fetchAadhaarConsent);
                // Every branch of this callback ends the activity, either through
                // returnDecryptedResult or through finishWithError.
                RetrofitFactory.enqueueWithNetworkCheck(self, decipherInfo, new ApiCallback<GetAadhaarConsentModule>() {
                    @Override
                    public void onResponse(Call<GetAadhaarConsentModule> call, Response<GetAadhaarConsentModule> response) {
                        try {
                            // Dismissing first closes the loader on every outcome of this
                            // response, including the success path, which does not dismiss it
                            // again.
                            loader.dismiss();
                            String jsonInString = new Gson().toJson(response.body());
                            // throws if the body does not serialize to valid JSON
                            JSONObject responseObj = new JSONObject(jsonInString);
                            GetAadhaarConsentModule consentModule = response.body();
                            // "00" is the success status. Any other value is passed straight to
                            // the caller: status "E01" finishes with status_code "E01" and the
                            // server's message.
                            if (consentModule.getResult().getApi_status().equals("00")) {
                                if (consentModule.getResult() != null && !consentModule.getResult().equals("")) {
                                    // key and random are Base64 text, decoded with NO_WRAP in
                                    // returnDecryptedResult.
                                    if (consentModule.getResult().getKey() != null && !consentModule.getResult().getKey().equals("")) {
                                        String key = consentModule.getResult().getKey();
                                        String random = consentModule.getResult().getRandom();
                                        returnDecryptedResult(DecipherInfoActivity.this, key, random);
                                    } else {
                                        finishWithError("UnKnown Error - Unable to process, please try again later", "DB011");
                                    }
                                } else {
                                    finishWithError("UnKnown Error - Unable to process, please try again later", "DB011");
                                }
                            } else {
                                finishWithError(consentModule.getResult().getApi_status_message(), consentModule.getResult().getApi_status());
                            }
                        } catch (Exception e) {
                            // Covers a null body or result and failed serialization, all reported
                            // as DB011 with the exception message.
                            finishWithError("Unknown Error - " + e.getMessage(), "DB011");
                            loader.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAadhaarConsentModule> call, Throwable t) {
                        // Transport-level failures, such as no connection or a timeout, arrive
                        // here.
                        finishWithError("Unknown Error - " + t.getMessage(), "DB011");
                        loader.dismiss();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Receives the message string that enqueueWithNetworkCheck reports through
                        // onError.
                        finishWithError("Unknown Error - " + errorMessage, "DB011");
                        loader.dismiss();
                    }
                });
            }
            else {
                // Reached when encrypt returned an empty string.
                finishWithError("Unknown Error - invalid encryption key passed", "DB011");
            }
        } catch (Exception e) {
            // Covers exceptions from SecureRandom, encrypt, or building and enqueuing the Retrofit
            // call.
            finishWithError("Unknown Error - " + e.getMessage(), "DB011");
            loader.dismiss();
        }
    }
    /**
     * Parses encryptionDetails again, decodes key and random from Base64, decrypts yppMetadata
     * with them and returns the plaintext in the "result" extra. Invalid Base64 makes
     * Base64.decode throw IllegalArgumentException, which the second catch reports as DB011.
     */
    public static void returnDecryptedResult(DecipherInfoActivity decipherInfoActivity, String key, String random) {
        try {
            JSONObject myObj = new JSONObject(decipherInfoActivity.getIntent().getStringExtra("encryptionDetails"));
            String decOutput = InputValidator.decrypt(myObj.getString("yppMetadata"), Base64.decode(key,Base64.NO_WRAP), Base64.decode(random,Base64.NO_WRAP));
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result", decOutput);
            // setResult must come before finish so that the caller receives the intent.
            decipherInfoActivity.setResult(Activity.RESULT_OK, resultIntent);
            decipherInfoActivity.finish();
        } catch (JSONException e) {
            decipherInfoActivity.finishWithError("Unknown Error - " + e.getMessage(), "DB011");
        } catch (Exception e) {
            decipherInfoActivity.finishWithError("Unknown Error - " + e.getMessage(), "DB011");

        }
    }
    /**
     * Stores the message and code in the result intent, dismisses the loader and finishes. Callers
     * must return right after calling it, because the activity is then finishing.
     */
    public final void finishWithError(String errorMessage, String statusCode) {
        Intent errorResultIntent = new Intent();
        errorResultIntent.putExtra("status_code", statusCode);
        errorResultIntent.putExtra("error_msg", errorMessage);
        setResult(errorResultCode, errorResultIntent);
        loader.dismiss();
        finish();
    }
    /**
     * Four purposes need no customerId. Any other purpose needs a non-empty customerId, otherwise
     * this finishes with P006 and returns false. For example, purpose "X" with customerId ""
     * finishes and returns false.
     */
    public final boolean validateCustomerForPurpose(String purpose) {
        if (purpose.equals("VALIDATE_AADHAAR_OTP") || purpose.equals("BIOMETRIC_KYC") || purpose.equals("VALIDATE_ENCRYPTED_AADHAAR_OTP") || purpose.equals("FETCH_CUST_CC_ELIGIBILITY")) {
            return true;
        } else {
            if (getIntent().getStringExtra("customerId") != null) {
                if (!getIntent().getStringExtra("customerId").equals("")) {
                    return true;
                } else {
                    finishWithError("Please Provide Customer Id", "P006");
                    return false;
                }
            } else {
                finishWithError("Please Provide Customer Id", "P006");
                return false;
            }
        }
    }

}
