package consent.ui;

import com.melvebex.ETBCustomerConsentActivity;
import com.melvebex.Modules.GetAadhaarConsentModule;

import app.aadhaar.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives the key material processPin asked for because some of it was missing, stores it as
 * CustomerDetailsCallback does, and runs processPin again with the PIN the user entered.
 */
public final class ConsentCallback implements ApiCallback<GetAadhaarConsentModule> {
    public final ETBCustomerConsentActivity activity;
    public final String pin;

    public ConsentCallback(ETBCustomerConsentActivity activity, String pin) {
        this.activity = activity;
        this.pin = pin;
    }

    @Override
    public void onResponse(Call<GetAadhaarConsentModule> call, Response<GetAadhaarConsentModule> response) {
        try {
            activity.loader.dismiss();
            GetAadhaarConsentModule body = response.body();
            if (body.getResult().getApi_status().equals("00")) {
                // Only a complete set goes back to processPin, so it cannot ask again in a loop.
                if (CustomerDetailsCallback.storeKeys(activity, body.getResult())) {
                    activity.processPin(pin);
                } else {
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
