/*
 * Validates the launching Intent's extras for a card-encryption request, then fetches a
 * certificate for the partner key and returns the card number, partner reference number and a
 * timestamp encrypted with it. onCreate runs nested checks in a fixed order and ends each failure
 * through finishWithError, which returns result code 0 with status_code and error_msg. It calls
 * fetchCertificate only when purpose is FETCH_DEBIT_CARD_LIMITS and the "encrypt" JSON holds a
 * valid 16-character debitCardNumber. fetchCertificate posts the key with Retrofit. Its anonymous
 * callback checks for api_status "00", a non-empty certificate and expiry date, and an expiry
 * later than now. It then calls the static encryptAndFinish, which sets RESULT_OK with the
 * ciphertext under "result".
 */
package com.melvebex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvebex.Modules.GetAadhaarConsentModule;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import app.aadhaar.ApiCallback;
import app.aadhaar.LayoutIds;
import app.aadhaar.StyleIds;
import app.network.ApiService;
import app.network.RetrofitFactory;
import ui.progress.CustomProgressDialog;
import ui.progress.InputValidator;

public class EncryptInfoActivity extends AppCompatActivity {
    /**
     * Used only by finishWithError, as the result code of every failure.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * Shown in onCreate with the default style, shown again in fetchCertificate, and dismissed on
     * every response, error and failure path.
     */
    public CustomProgressDialog progressController = CustomProgressDialog.getInstance();
    public EncryptInfoActivity activityRef = this;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_encrypt_info);
        // Only "false", in any case, skips the loader; a missing extra or any other value shows
        // it. The "customloader" extra is ignored here and applied only in fetchCertificate.
        if (getIntent().getStringExtra("showProgressDialog")!=null){
            if (getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("true")){
                progressController.showProgress(activityRef, StyleIds.clockwithborders_tpt);
            }else if (getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("false")){

            }else{
                progressController.showProgress(activityRef, StyleIds.clockwithborders_tpt);
            }
        }else{
            progressController.showProgress(activityRef, StyleIds.clockwithborders_tpt);
        }
        // The order is: key, PartnerReferenceNumber, mobileNumber, encryptionkey, purpose
        // presence, device support, purpose value, then the "encrypt" extra. The first failing
        // check decides the error, and any exception ends with an empty status code.
        try {
            Object authenticationCallBackString = InputValidator.authenticationCallBack;
            if (getIntent().getStringExtra("key")!=null){
                if (!getIntent().getStringExtra("key").trim().equals("")){
                    // The length is counted on the untrimmed key, so spaces count toward the 10.
                    if (getIntent().getStringExtra("key").length()==10){

                        if (getIntent().getStringExtra("PartnerReferenceNumber")!=null){
                            if (!getIntent().getStringExtra("PartnerReferenceNumber").equals("")){
                                String PartnerReferenceNumber = getIntent().getStringExtra("PartnerReferenceNumber");
                                if (InputValidator.validatePartnerReference(PartnerReferenceNumber)){
                                    if (getIntent().getStringExtra("mobileNumber")!=null){
                                        if (!getIntent().getStringExtra("mobileNumber").equals("")){
                                            // Exactly 10 characters are required here. A
                                            // 9-character number ends with DB005.
                                            if (getIntent().getStringExtra("mobileNumber").length()==10){
                                                if (getIntent().getStringExtra("encryptionkey")!=null){
                                                    if (!getIntent().getStringExtra("encryptionkey").equals("")){
                                                        // Presence of purpose is tested before device
                                                        // support, but its value only after. An unsupported
                                                        // device sending an unknown purpose therefore gets
                                                        // DB010, not DB032.
                                                        if (getIntent().getStringExtra("purpose")==null || getIntent().getStringExtra("purpose").equals("")){
                                                            finishWithError("Please Provide Purpose", "P006");
                                                        }else if (InputValidator.isDeviceNotSupported(activityRef)){
                                                                finishWithError("Device not supported", "DB010");
                                                            }else{
                                                                // Only this exact, case-sensitive purpose proceeds;
                                                                // any other value ends with DB032.
                                                                if (getIntent().getStringExtra("purpose").equals("FETCH_DEBIT_CARD_LIMITS")){
                                                                    if (getIntent().hasExtra("encrypt")){
                                                                        if (getIntent().getStringExtra("encrypt")!=null){
                                                                            if (!getIntent().getStringExtra("encrypt").equals("")){
                                                                                try{
                                                                                    String encryptionJson = getIntent().getStringExtra("encrypt");
                                                                                    // A value that is not JSON object text throws
                                                                                    // JSONException and ends with DB033.
                                                                                    JSONObject json = new JSONObject(encryptionJson);
                                                                                    if (json.has("debitCardNumber")){
                                                                                        // The card number must be non-empty, exactly 16
                                                                                        // characters and accepted by validateCardNumber. A
                                                                                        // 15-character number, for example, fails with the
                                                                                        // same DB033 as a missing or unparsable value, so
                                                                                        // callers cannot tell these cases apart.
                                                                                        if (!json.getString("debitCardNumber").equals("") && json.getString("debitCardNumber").length()==16 && InputValidator.validateCardNumber(json.getString("debitCardNumber"))){
                                                                                            fetchCertificate(json.getString("debitCardNumber"));
                                                                                        }else{
                                                                                            finishWithError("Invalid Encryption Data", "DB033");
                                                                                        }
                                                                                    }else{
                                                                                        finishWithError("Invalid Encryption Data", "DB033");
                                                                                    }
                                                                                }catch (JSONException e){
                                                                                    finishWithError("Invalid Encryption Data", "DB033");
                                                                                }
                                                                            }else{
                                                                                finishWithError("Invalid Encryption Data", "DB033");
                                                                            }
                                                                        }else{
                                                                            finishWithError("Invalid Encryption Data", "DB033");
                                                                        }
                                                                    }else{
                                                                        finishWithError("Please Provide Encryption Data", "P006");
                                                                    }
                                                                }else{
                                                                    finishWithError("Invalid purpose", "DB032");
                                                                }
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
     * Builds the plaintext as "<card>|<reference>|<timestamp>" and encrypts it with the
     * certificate through encryptPayload. Any exception, including a certificate that
     * encryptPayload cannot use, ends with DB011.
     */
    public static void encryptAndFinish(EncryptInfoActivity activity, String certificate, String cardNumber, String timestamp) {
        try {
            Intent result = activity.getIntent();

            // The timestamp is the one fetchCertificate formatted for its expiry check.
            // PartnerReferenceNumber has already been validated in onCreate.
            String vpa = cardNumber + "|" + result.getStringExtra("PartnerReferenceNumber") + "|" + timestamp;

            String encryptedData = InputValidator.encryptPayload(vpa,certificate);
            Intent intent = new Intent();
            intent.putExtra("result", encryptedData);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } catch (Exception e) {
            activity.finishWithError("Unknown Error - " + e.getMessage(), "DB011");
        }
    }

    /**
     * Shows the loader again, this time honouring the "customloader" int, which falls back to 0 if
     * it is not an int. It then requests the certificate with a body containing only the partner
     * key.
     */
    public final void fetchCertificate(String cardNumber) {
        if (getIntent().hasExtra("customloader")){
            Bundle extras = getIntent().getExtras();
            int loaderStyle = extras.getInt("customloader");
            progressController.showProgress(activityRef, loaderStyle);
        }else{
            progressController.showProgress(activityRef, StyleIds.clockwithborders_tpt);
        }
        JsonObject encryptedModule = new JsonObject();
        JsonObject unencryptedModule = new JsonObject();
        try {
            unencryptedModule.addProperty("key", getIntent().getStringExtra("key"));
            Call call = RetrofitFactory.buildRetrofit(activityRef).create(ApiService.class).getPublicKey(unencryptedModule);
            // Each of the three callback paths, onFailure, onResponse and onError, ends the
            // activity, either with a result or through finishWithError.
            RetrofitFactory.enqueueWithNetworkCheck(activityRef, call, new ApiCallback<GetAadhaarConsentModule>() {
                @Override
                public void onFailure(Call<GetAadhaarConsentModule> call0, Throwable t) {
                    finishWithError("Unknown Error - " + t.getMessage(), "DB011");
                    progressController.dismiss();
                }

                @Override
                public void onResponse(Call<GetAadhaarConsentModule> call0, Response<GetAadhaarConsentModule> response) {
                    try {
                        // The dialog is dismissed before the body is examined, so every branch
                        // below leaves it closed.
                        progressController.dismiss();
                        Gson gson = new Gson();
                        // A null body serialises to the text "null". new JSONObject then throws,
                        // so a missing body ends in the DB011 catch below.
                        String json = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(json);
                        GetAadhaarConsentModule getAccountsModule = response.body();
                        // "00" is treated as success. Any other status forwards the server's own
                        // message and status as error_msg and status_code.
                        if (getAccountsModule.getResult().getApi_status().equals("00")) {
                            if (getAccountsModule.getResult() != null && !getAccountsModule.getResult().equals("")) {
                                // Both the certificate and the expiry date must be non-null and
                                // non-empty; otherwise the activity finishes with DB011.
                                if (getAccountsModule.getResult().getCertificate() != null && getAccountsModule.getResult().getExpiryDate() != null && !getAccountsModule.getResult().getCertificate().equals("") && !getAccountsModule.getResult().getExpiryDate().equals("")) {
                                    String certificate = getAccountsModule.getResult().getCertificate();
                                    String expiryDate = getAccountsModule.getResult().getExpiryDate();
                                    // The current time is formatted and parsed back with the same
                                    // pattern, so it loses its milliseconds and is compared at
                                    // whole-second precision. An expiry date not in exactly this
                                    // pattern throws ParseException, which leads to DB011.
                                    SimpleDateFormat formatYmdHis = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                                    String timeYmdHis = formatYmdHis.format(new Date());
                                    Date currentTime = formatYmdHis.parse(timeYmdHis);
                                    Date expiryDateCert = formatYmdHis.parse(expiryDate);
                                    // The check is strictly after. If the expiry and the current
                                    // time are both 10:00:00 on the same day, the check fails and
                                    // the result is DB038.
                                    if (expiryDateCert.after(currentTime)) {
                                        // The same formatted string that was compared is the one
                                        // passed on, so the encrypted timestamp matches the
                                        // checked time.
                                        encryptAndFinish(EncryptInfoActivity.this, certificate,cardNumber, timeYmdHis);
                                    } else {
                                        finishWithError("Unable to Encrypt Data, please try again later", "DB038");
                                    }
                                } else {
                                    finishWithError("UnKnown Error - Unable to process, please try again later", "DB011");
                                }
                            } else {
                                finishWithError("UnKnown Error - Unable to process, please try again later", "DB011");
                            }
                        } else {
                            finishWithError(getAccountsModule.getResult().getApi_status_message(), getAccountsModule.getResult().getApi_status());
                        }
                    } catch (Exception e) {
                        finishWithError("Unknown Error - " + e.getMessage(), "DB011");
                        progressController.dismiss();
                    }
                }

                @Override
                public void onError(String message) {
                    finishWithError("Unknown Error - " + message, "DB011");
                    progressController.dismiss();
                }
            });
        }catch (Exception e){
            finishWithError("Unknown Error - "+e.getMessage(), "DB011");
            progressController.dismiss();
        }


    }

    /**
     * Returns result code 0, as DecipherInfoLiteActivity does, and dismisses the progress dialog
     * before finishing.
     */
    public final void finishWithError(String message, String code) {
        progressController.dismiss();
        Intent intent = new Intent();
        intent.putExtra("status_code", code);
        intent.putExtra("error_msg", message);
        // setResult must precede finish for the caller to receive these extras.
        setResult(DEFAULT_CODE, intent);
        finish();
    }
}
