package consent.ui;

import com.melvebex.ETBCustomerConsentActivity;
import com.melvebex.Modules.GetAadhaarConsentModule;

import app.aadhaar.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Takes the key material of the ETB consent request (getHashKey) into the activity: request
 * number, the two validity timestamps, the signing key, the PIN key and the metadata key. They are
 * the same response fields the other consent flows use for these roles.
 */
public final class CustomerDetailsCallback implements ApiCallback<GetAadhaarConsentModule> {
    public final ETBCustomerConsentActivity activity;

    public CustomerDetailsCallback(ETBCustomerConsentActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the six values when all of them are present and non-empty; returns whether it did.
     */
    static boolean storeKeys(ETBCustomerConsentActivity activity, GetAadhaarConsentModule.Result result) {
        String[] values = {result.getYppRefNum(), result.getExpiryDate(), result.getMsLocalTime(),
                result.getMsKey(), result.getHashKey(), result.getCertificate()};
        for (String value : values) {
            if (value == null || value.equals("")) {
                return false;
            }
        }
        activity.yppRequestNumber = result.getYppRefNum();
        activity.validFromDate = result.getExpiryDate();
        activity.validToDate = result.getMsLocalTime();
        activity.signingKey = result.getMsKey();
        activity.mpinEncryptionKey = result.getHashKey();
        activity.metadataKey = result.getCertificate();
        return true;
    }

    @Override
    public void onResponse(Call<GetAadhaarConsentModule> call, Response<GetAadhaarConsentModule> response) {
        try {
            activity.loader.dismiss();
            GetAadhaarConsentModule body = response.body();
            if (body.getResult().getApi_status().equals("00")) {
                if (!storeKeys(activity, body.getResult())) {
                    activity.finishWithResult("error", "Unable to complete ETB Customer Consent, please try again later", "DB038");
                }
            } else {
                activity.finishWithResult("error", body.getResult().getApi_status_message(), body.getResult().getApi_status());
            }
        } catch (Exception e) {
            activity.finishWithResult("error", "Unknown Error - " + e.getMessage(), "DB011");
        }
    }

    @Override
    public void onFailure(Call<GetAadhaarConsentModule> call, Throwable t) {
        activity.finishWithResult("error", "Unknown Error - " + t.getMessage(), "DB011");
        activity.loader.dismiss();
    }

    @Override
    public void onError(String message) {
        activity.finishWithResult("error", "Unknown Error - " + message, "DB011");
        activity.loader.dismiss();
    }
}
