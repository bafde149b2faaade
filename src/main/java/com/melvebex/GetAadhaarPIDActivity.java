/*
 * Validates the caller's intent extras, then returns an encrypted Aadhaar PID result to the
 * calling activity. The extras are checked in a fixed order, and the first failure ends the
 * activity through finishWithError with a RESULT_CANCELED result that carries status_code and
 * error_msg. When a UIDAI public key is passed, onCreate stamps a one-day expiry and buildPidBlock
 * encrypts the Aadhaar data on the device. Without that key, submitPartnerRequest sends an
 * encrypted request to the server and hands the reply to PidConsentCallback. finishWithError and
 * the success path of buildPidBlock both dismiss the shared progress loader.
 */
package com.melvebex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

import app.aadhaar.LayoutIds;
import app.aadhaar.PidConsentCallback;
import app.aadhaar.StyleIds;
import app.network.ApiService;
import app.network.RetrofitFactory;
import retrofit2.Call;
import ui.progress.CustomProgressDialog;
import ui.progress.InputValidator;
import ui.progress.KeyManager;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Objects;

public class GetAadhaarPIDActivity extends AppCompatActivity {
    /**
     * Errors come back with RESULT_CANCELED and success with RESULT_OK. The caller tells them
     * apart by the result code, then reads status_code and error_msg from the extras.
     */
    public static final int defaultResultCode = RESULT_CANCELED;
    /**
     * Self-reference handed to the loader and the Retrofit helpers. It is set only in onCreate, so
     * it is null before that runs.
     */
    public GetAadhaarPIDActivity activity;
    /**
     * Expiry in yyyy-MM-dd'T'HH:mm:ss form. onCreate writes it just before buildPidBlock reads it
     * back.
     */
    public String expiryTime;
    /**
     * UIDAI public key text taken from the intent. It stays empty when the server path is taken.
     */
    public String publicKey = "";
    public CustomProgressDialog loader = CustomProgressDialog.getInstance();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_get_aadhaar_pidactivity);

        activity = this;

        // A caller-supplied loader style resource replaces the default clock style. getInt yields
        // 0 if the extra is not an int.
        if (getIntent().hasExtra("customloader")) {
            Bundle bundle = getIntent().getExtras();
            int loaderRes = bundle.getInt("customloader");
            loader.showProgress(activity, loaderRes);
        } else {
            loader.showProgress(activity, StyleIds.clockwithborders_tpt);
        }

        // The checks run top to bottom and the first one that fails finishes the activity. An
        // intent missing several extras therefore reports only the earliest: key, reference
        // number, mobile number, encryption key, Aadhaar data, then device support.
        try {
            Object authenticationCallBack = InputValidator.authenticationCallBack;
            if (getIntent().getStringExtra("key") == null) {
                finishWithError("Please Provide partner key", "P006");
            } else if (getIntent().getStringExtra("key").trim().equals("")) {
                finishWithError("Please Provide partner key", "P006");
            } else if (getIntent().getStringExtra("key").length() != 10) {
                finishWithError("Invalid Partner Key", "P001");
            } else if (getIntent().getStringExtra("PartnerReferenceNumber") == null) {
                finishWithError("Please Provide partner reference number", "P006");
            } else if (getIntent().getStringExtra("PartnerReferenceNumber").equals("")) {
                finishWithError("Please Provide partner reference number", "P006");
            } else if (!InputValidator.isValidPartnerReferenceNumber(getIntent()
                    .getStringExtra("PartnerReferenceNumber"))) {
                finishWithError("Invalid Partner Reference Number", "DB021");
            } else if (getIntent().getStringExtra("mobileNumber") == null) {
                finishWithError("Please pass mobile number", "P006");
            } else if (getIntent().getStringExtra("mobileNumber").equals("")) {
                finishWithError("Please Provide mobile number", "P006");
            } else if (getIntent().getStringExtra("mobileNumber").length() != 10) {
                finishWithError("Please Provide correct mobile number", "DB005");
            } else if (getIntent().getStringExtra("encryptionkey") == null) {
                finishWithError("Please Provide encryption key", "P006");
            } else if (getIntent().getStringExtra("encryptionkey").equals("")) {
                finishWithError("Please Provide encryption key", "P006");
            } else if (getIntent().getStringExtra("aadhaarData") == null) {
                finishWithError("Please Provide Aadhaar Data", "P006");
            } else if (getIntent().getStringExtra("aadhaarData").equals("")) {
                finishWithError("Please Provide Provide Aadhaar Data", "P006");
            } else if (!InputValidator.isValidAadhaarData(getIntent()
                    .getStringExtra("aadhaarData"))) {
                finishWithError("Please Provide valid Aadhaar Data", "P006");
            } else if (getIntent().getStringExtra("aadhaarData").length() != 6) {
                finishWithError("Please Provide valid Aadhaar Data", "P006");
            } else if (InputValidator.isDeviceUnsupported(this)) {
                finishWithError("Device not supported", "DB010");
            } else if (!getIntent().hasExtra("UIDIAPublicKey")
                    || getIntent().getStringExtra("UIDIAPublicKey") == null
                    || getIntent().getStringExtra("UIDIAPublicKey").trim().equals("")) {
                // With no usable UIDAI public key, the key has to come from the server, so the
                // flow goes through submitPartnerRequest instead of building the block here.
                submitPartnerRequest();
            } else {
                // The PID block may be built until one day from now
                Long expiryTimeMillis = new Date().getTime() + 24 * 60 * 60 * 1000;
                Date expiryDate = new Date(expiryTimeMillis);
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat simpleDateFormat =
                        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                // 24 * 60 * 60 * 1000 = 86,400,000 ms. A call made at 10:15:30 therefore stores an
                // expiry of 10:15:30 the next day, formatted in the device's default time zone.
                expiryTime = simpleDateFormat.format(expiryDate);
                publicKey = getIntent().getStringExtra("UIDIAPublicKey");
                buildPidBlock();
            }
        } catch (Exception ex) {
            // Any exception from validation lands here and is reported with an empty status code.
            // So does any exception from buildPidBlock, which declares throws Exception.
            finishWithError("Unknown Error - " + ex.getMessage(), "");
        }
    }

    /**
     * finish() does not stop the calling method, which is why callers return or fall out of their
     * if-else chain after calling this.
     */
    public final void finishWithError(String msg, String status_code) {
        if (loader != null)
            loader.dismiss();
        Intent intent = new Intent();
        intent.putExtra("status_code", status_code);
        intent.putExtra("error_msg", msg);
        setResult(defaultResultCode, intent);
        finish();
    }

    public final void submitPartnerRequest() {
        // The inner JSON carries the partner reference number and purpose. It is encrypted and
        // sent as the body field of the outer envelope built below.
        JsonObject json = new JsonObject();
        JsonObject encryptJson = new JsonObject();
        json.addProperty("partnerReferenceNumber",
                getIntent().getStringExtra("PartnerReferenceNumber"));
        json.addProperty("purpose", "SET_MPIN");
        try {
            Object authenticationCallBack = InputValidator.authenticationCallBack;
            // A fresh random 16-byte IV is drawn for each request and sent beside the ciphertext
            // so the server can decrypt the body.
            byte[] iv = new byte[16];
            SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);
            String encryptedRequest =
                    InputValidator.encryptRequest(iv, json.toString(),
                            getIntent().getStringExtra("encryptionkey"));
            // encryptRequest signals a rejected encryption key by returning an empty string rather
            // than throwing, so that case is mapped to DB011 here.
            if (encryptedRequest.equals("")) {
                finishWithError("Unknown Error - " + "invalid encryption key passed",
                        "DB011");
                return;
            } else {
                String ivString = "";
                // java.util.Base64 exists only from API 26 (O). Older devices use
                // android.util.Base64 with NO_WRAP, which likewise produces one line with no line
                // breaks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ivString = Base64.getEncoder().encodeToString(iv);
                } else {
                    ivString = android.util.Base64.encodeToString(iv, android.util.Base64.NO_WRAP);
                }
                encryptJson.addProperty("key", getIntent().getStringExtra("key"));
                encryptJson.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                encryptJson.addProperty("body", encryptedRequest);
                encryptJson.addProperty("iv", ivString);
                // The envelope goes to getAadhaarUidaiKey, and the reply is handled by
                // PidConsentCallback, which receives this activity.
                Call call =
                        RetrofitFactory.buildRetrofit(activity).create(ApiService.class).getAadhaarUidaiKey(encryptJson);
                RetrofitFactory.enqueueWithNetworkCheck(activity, call, new PidConsentCallback(this));
            }
        } catch (Exception ex) {
            finishWithError("Unknown Error - " + ex.getMessage(), "DB011");
            loader.dismiss();
        }
    }

    /**
     * Fails with DB031 unless the stored expiry is after the current time. It then derives a
     * session key from the PID timestamp, encrypts that key with the loaded UIDAI public key,
     * encrypts the Aadhaar data and computes an HMAC with the session key.
     */
    public final void buildPidBlock() throws Exception {
        Date timestamp =
                new Date(System.currentTimeMillis());
        // Both the current time and the expiry are formatted and parsed at one-second precision,
        // so the check below compares whole seconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat formatterSeconds = new SimpleDateFormat("yyyyMMddHHmmss");
        String currentTime = formatter.format(new Date());
        Date expiryDate = null;
        Date currentDate = null;
        try {
            expiryDate = formatter.parse(expiryTime);
            currentDate = formatter.parse(currentTime);
        } catch (ParseException ex) {
            ex.getMessage();
        }
        // after() is strict, so an expiry equal to the current second also fails with DB031.
        if (expiryDate.after(currentDate) == false) {
            finishWithError("Unable to create aadhaar PID block, please try again later",
                    "DB031");
            return;
        }
        KeyManager keyManager = KeyManager.getInstance();

        String formattedTimestamp = formatter.format(timestamp);
        String timestampWithSeconds = formatterSeconds.format(timestamp);

        String pidTimestamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(timestamp);
        Objects.toString(timestamp);
        String aadhaarData = getIntent().getStringExtra("aadhaarData");
        // pidTimestamp is passed to the key derivation, the encryption and the HMAC alike, so all
        // three use one timestamp string.
        byte[] sessionKey = KeyManager.generateSessionKey(pidTimestamp);
        String encryptedSessionKey = KeyManager.encryptSessionKey(sessionKey,
                KeyManager.loadPublicKey(publicKey));
        String encrypted = KeyManager.encryptPidData(sessionKey, aadhaarData, pidTimestamp);
        String hmac = KeyManager.generateHmac(sessionKey, aadhaarData, pidTimestamp);
        try {
            JsonObject finalresult = new JsonObject();
            // formattedTimestamp uses the same pattern and the same instant as pidTimestamp, so
            // the caller receives the exact string the PID was built with.
            finalresult.addProperty("timestamp", formattedTimestamp);
            finalresult.addProperty("pid", encrypted);
            finalresult.addProperty("sessionKey", encryptedSessionKey);
            finalresult.addProperty("hmac", hmac);

            // On success, one "result" extra holds a JSON string with timestamp, pid, sessionKey
            // and hmac, returned with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("result", finalresult.toString());
            setResult(RESULT_OK, intent);

            if (loader != null)
                loader.dismiss();

            finish();
        } catch (Exception e) {
            finishWithError("Unknown Error - " + e.getMessage(), "DB011");
        }
    }

}
