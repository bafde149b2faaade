/*
 * Handles the consent response that decides whether the authentication sheet goes on. It dismisses
 * consentLoader, checks and copies the result values into the sheet with the same mapping as
 * ConsentDetailsCallback, then calls submitRequest or AuthenticationSheet.reportError. Status "00"
 * submits only when all eight values are present, and for CC_TXN_EMI_CONVERSION only when the EMI
 * certificate and time are present too. Statuses DB037 and DB031 report a generic message with
 * code DB031. DB036 submits using values an earlier response left on the sheet. Any other status
 * reports the server's message. onError, onFailure and any exception end with code DB011.
 */
package consent.ui;

import com.google.gson.Gson;
import com.melvebex.Modules.GetAadhaarConsentModule;

import org.json.JSONObject;

import androidx.media3.extractor.e0_2;
import app.aadhaar.ApiCallback;
import app.consent.AuthenticationSheet;
import retrofit2.Call;
import retrofit2.Response;

public final class ConsentResponseCallback implements ApiCallback<GetAadhaarConsentModule> {
    /**
     * Both read and written: authenticationPurpose and the five fields checked for DB036 are read,
     * and the result values and cheque fields are written.
     */
    public final AuthenticationSheet sheet;


    public ConsentResponseCallback(AuthenticationSheet authenticationSheet) {
        this.sheet = authenticationSheet;
    }

    @Override
    public final void onError(String message) {
        // The sheet is finished with code DB011 first, and the loader is dismissed after that.
        this.sheet.finishWithError("error", e0_2.concat("Unknown Error - ", message), "DB011");
        this.sheet.consentLoader.dismiss();
    }

    @Override
    public final void onFailure(Call<GetAadhaarConsentModule> call, Throwable th) {
        // A null throwable message is appended as the text "null".
        this.sheet.finishWithError("error", e0_2.newStringBuilder("Unknown Error - ").append(th.getMessage()).toString(), "DB011");
        this.sheet.consentLoader.dismiss();
    }

    @Override
    public final void onResponse(Call<GetAadhaarConsentModule> call, Response<GetAadhaarConsentModule> response) {
        try {
            // Dismissed first, so the loader closes on every path through onResponse, including
            // those that throw later.
            this.sheet.consentLoader.dismiss();
            String json = new Gson().toJson(response.body());
            // Parsing throws if the serialized body is not a JSON object
            new JSONObject(json);
            // The parse above rules out a null body; a null result still throws into the catch.
            GetAadhaarConsentModule body = response.body();
            if (body.getResult().getApi_status().equals("00")) {
                Boolean msKeyRechecked = Boolean.valueOf(true);
                // A null among these eight values sends control to the matching else, which
                // reports code DB031.
                if (!(body.getResult().getCertificate() == null || body.getResult().getExpiryDate() == null || body.getResult().getYppRefNum() == null || body.getResult().getHashKey() == null || body.getResult().getMsKey() == null || body.getResult().getMsLocalTime() == null || body.getResult().getCcKey() == null || body.getResult().getCcLocalTime() == null)) {
                    Boolean hasCertificate = Boolean.valueOf(!body.getResult().getCertificate().equals(""));
                    Boolean hasExpiryDate = Boolean.valueOf(!body.getResult().getExpiryDate().equals(""));
                    Boolean hasRefNum = Boolean.valueOf(!body.getResult().getYppRefNum().equals(""));
                    Boolean hasHashKey = Boolean.valueOf(!body.getResult().getHashKey().equals(""));
                    Boolean hasMsKey = Boolean.valueOf(!body.getResult().getMsKey().equals(""));
                    Boolean hasMsLocalTime = Boolean.valueOf(!body.getResult().getMsLocalTime().equals(""));
                    if (body.getResult().getCcKey().equals("")) {
                        msKeyRechecked = false;
                    }
                    Boolean hasCcLocalTime = Boolean.valueOf(!body.getResult().getCcLocalTime().equals(""));
                    // Any empty value among the eight reports code DB031 instead of submitting.
                    if (hasCertificate.booleanValue() && hasExpiryDate.booleanValue() && hasRefNum.booleanValue() && hasHashKey.booleanValue() && hasMsKey.booleanValue() && hasMsLocalTime.booleanValue() && msKeyRechecked.booleanValue() && hasCcLocalTime.booleanValue()) {
                        this.sheet.customerId = body.getResult().getHashKey();
                        this.sheet.encryptionKey = body.getResult().getYppRefNum();
                        this.sheet.accountKey = body.getResult().getCertificate();
                        this.sheet.accountNumber2 = body.getResult().getExpiryDate();
                        this.sheet.cardNumber = body.getResult().getMsKey();
                        this.sheet.accountNo = body.getResult().getMsLocalTime();
                        AuthenticationSheet authenticationSheet = this.sheet;
                        // These seven purposes take the cc pair in place of the ms pair written
                        // just above.
                        if (authenticationSheet.authenticationPurpose.equals("FETCH_CC_DETAILS") || this.sheet.authenticationPurpose.equals("SET_CC_CONTROLS") || this.sheet.authenticationPurpose.equals("GENERATE_CC_PIN") || this.sheet.authenticationPurpose.equals("BLOCK_CC") || this.sheet.authenticationPurpose.equals("UNBLOCK_CC") || this.sheet.authenticationPurpose.equals("HOTLIST_CC") || this.sheet.authenticationPurpose.equals("CC_TXN_EMI_CONVERSION")) {
                            this.sheet.cardNumber = body.getResult().getCcKey();
                            this.sheet.accountNo = body.getResult().getCcLocalTime();
                        }
                        authenticationSheet.customerIdText = body.getResult().getCustomerId();
                        body.getResult().getCustomerIdKey();
                        AuthenticationSheet authenticationSheet2 = this.sheet;
                        // Every purpose except CC_TXN_EMI_CONVERSION submits at once; that purpose
                        // first needs its EMI certificate and time.
                        if (!authenticationSheet2.authenticationPurpose.equals("CC_TXN_EMI_CONVERSION")) {
                            authenticationSheet2.submitRequest();
                        } else if (body.getResult().getCcEmiMpinPubCert() == null || body.getResult().getCcEmiMpinLocalTime() == null || body.getResult().getCcEmiMpinPubCert().equals("") || body.getResult().getCcEmiMpinLocalTime().equals("")) {
                            AuthenticationSheet.reportError(this.sheet, "Unable to complete authentication, please try again later", "DB031");
                        } else {
                            this.sheet.chequeNumber = body.getResult().getCcEmiMpinPubCert();
                            this.sheet.chequeEnd = body.getResult().getCcEmiMpinLocalTime();
                            this.sheet.submitRequest();
                        }
                    } else {
                        AuthenticationSheet.reportError(this.sheet, "Unable to complete authentication, please try again later", "DB031");
                    }
                } else {
                    AuthenticationSheet.reportError(this.sheet, "Unable to complete authentication, please try again later", "DB031");
                }
            } else if (body.getResult().getApi_status().equals("DB037") || body.getResult().getApi_status().equals("DB031")) {
                AuthenticationSheet.reportError(this.sheet, "Unable to complete authentication, please try again later", "DB031");
            } else if (!body.getResult().getApi_status().equals("DB036")) {
                AuthenticationSheet.reportError(this.sheet, body.getResult().getApi_status_message(), body.getResult().getApi_status());
            } else if (this.sheet.customerId.equals("") || this.sheet.accountKey.equals("") || this.sheet.accountNumber2.equals("") || this.sheet.encryptionKey.equals("") || this.sheet.customerIdText.equals("")) {
                AuthenticationSheet.reportError(this.sheet, body.getResult().getApi_status_message(), body.getResult().getApi_status());
            } else {
                this.sheet.submitRequest();
            }
        } catch (Exception e) {
            // The error is reported through reportError here, unlike the finishWithError used by
            // onError and onFailure.
            AuthenticationSheet.reportError(this.sheet, e0_2.newStringBuilder("Unknown Error - ").append(e.getMessage()).toString(), "DB011");
            this.sheet.consentLoader.dismiss();
        }
    }
}
