/*
 * Handles a consent-details response by copying values from its result into the shared
 * AuthenticationSheet. It never submits a request and never reports an error. onResponse
 * serializes the body with Gson and parses it with JSONObject as a check. It writes to the sheet
 * only when the API status is "00" and all eight values are non-null and non-empty. For the seven
 * card purposes it replaces cardNumber and accountNo with the cc values, and for
 * CC_TXN_EMI_CONVERSION it also stores the EMI certificate and time. Any exception is swallowed
 * and onError and onFailure do nothing, so on failure the sheet keeps its earlier values.
 */
package consent.ui;

import com.google.gson.Gson;
import com.melvebex.Modules.GetAadhaarConsentModule;

import org.json.JSONObject;

import app.aadhaar.ApiCallback;
import app.consent.AuthenticationSheet;
import retrofit2.Call;
import retrofit2.Response;

public final class ConsentDetailsCallback implements ApiCallback<GetAadhaarConsentModule> {
    /**
     * Receives the result values; authenticationPurpose is the only field of the sheet that is
     * read here.
     */
    public final AuthenticationSheet sheet;


    public ConsentDetailsCallback(AuthenticationSheet authenticationSheet) {
        this.sheet = authenticationSheet;
    }

    /**
     * Reported errors are dropped; the sheet is left as it was.
     */
    @Override
    public final void onError(String message) {
    }

    /**
     * Transport failures are dropped in the same way.
     */
    @Override
    public final void onFailure(Call<GetAadhaarConsentModule> call, Throwable th) {
    }

    @Override
    public final void onResponse(Call<GetAadhaarConsentModule> call, Response<GetAadhaarConsentModule> response) {
        try {
            // A null body serializes to "null", so the parse below throws and the catch ends the
            // method.
            String json = new Gson().toJson(response.body());
            // Parsing throws if the serialized body is not a JSON object
            new JSONObject(json);
            // The parse above guarantees a non-null body here, but getResult() is not checked; a
            // null result throws into the catch.
            GetAadhaarConsentModule body = response.body();
            // Only status "00" leads to any write; every other status leaves the sheet untouched.
            if (body.getResult().getApi_status().equals("00")) {
                // Starts true, and only the ccKey emptiness test below can clear it.
                Boolean msKeyRechecked = Boolean.valueOf(true);
                // All eight values must be non-null. getCcKey is also checked for being empty, like
                // the other values.
                if (!(body.getResult().getCertificate() == null || body.getResult().getExpiryDate() == null || body.getResult().getYppRefNum() == null || body.getResult().getHashKey() == null || body.getResult().getMsKey() == null || body.getResult().getMsLocalTime() == null || body.getResult().getCcKey() == null || body.getResult().getCcLocalTime() == null)) {
                    // Each flag is true when its value is non-empty; for example, a certificate of
                    // "" gives false, and the check below then skips every write.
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
                    // All eight flags must hold, so the sheet gets either the full set of values
                    // or none of them.
                    if (hasCertificate.booleanValue() && hasExpiryDate.booleanValue() && hasRefNum.booleanValue() && hasHashKey.booleanValue() && hasMsKey.booleanValue() && hasMsLocalTime.booleanValue() && msKeyRechecked.booleanValue() && hasCcLocalTime.booleanValue()) {
                        // Result values go to differently named sheet fields;
                        // ConsentResponseCallback uses the same pairing, so keep the two in step.
                        this.sheet.customerId = body.getResult().getHashKey();
                        this.sheet.encryptionKey = body.getResult().getYppRefNum();
                        this.sheet.accountKey = body.getResult().getCertificate();
                        this.sheet.accountNumber2 = body.getResult().getExpiryDate();
                        this.sheet.cardNumber = body.getResult().getMsKey();
                        this.sheet.accountNo = body.getResult().getMsLocalTime();
                        AuthenticationSheet authenticationSheet = this.sheet;
                        // For these seven purposes, the cc pair overwrites the ms pair written
                        // just above; any other purpose keeps the ms values. A null
                        // authenticationPurpose throws into the catch.
                        if (authenticationSheet.authenticationPurpose.equals("FETCH_CC_DETAILS") || this.sheet.authenticationPurpose.equals("SET_CC_CONTROLS") || this.sheet.authenticationPurpose.equals("GENERATE_CC_PIN") || this.sheet.authenticationPurpose.equals("BLOCK_CC") || this.sheet.authenticationPurpose.equals("UNBLOCK_CC") || this.sheet.authenticationPurpose.equals("HOTLIST_CC") || this.sheet.authenticationPurpose.equals("CC_TXN_EMI_CONVERSION")) {
                            this.sheet.cardNumber = body.getResult().getCcKey();
                            this.sheet.accountNo = body.getResult().getCcLocalTime();
                        }
                        // authenticationSheet is this.sheet; customerIdText is copied without a
                        // null or empty check.
                        authenticationSheet.customerIdText = body.getResult().getCustomerId();
                        body.getResult().getCustomerIdKey();
                        AuthenticationSheet authenticationSheet2 = this.sheet;
                        // The EMI values are copied only when both are non-null and non-empty;
                        // otherwise chequeNumber and chequeEnd keep their earlier values.
                        if (authenticationSheet2.authenticationPurpose.equals("CC_TXN_EMI_CONVERSION") && body.getResult().getCcEmiMpinPubCert() != null && body.getResult().getCcEmiMpinLocalTime() != null && !body.getResult().getCcEmiMpinPubCert().equals("") && !body.getResult().getCcEmiMpinLocalTime().equals("")) {
                            authenticationSheet2.chequeNumber = body.getResult().getCcEmiMpinPubCert();
                            authenticationSheet2.chequeEnd = body.getResult().getCcEmiMpinLocalTime();
                        }
                    }
                }
            }
        } catch (Exception unused) {
        }
    }
}
