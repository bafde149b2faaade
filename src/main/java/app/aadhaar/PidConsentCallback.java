/*
 * Handles the reply to a consent request made for GetAadhaarPIDActivity. On status "00" it needs a
 * non-empty key and expiry date, stores both on the activity and calls buildPidBlock. A missing
 * value ends with DB031, and a bad status ends with the server's message and code. Any exception,
 * transport failure or reported error ends with DB011, and the activity's loader is dismissed on
 * each path.
 */
package app.aadhaar;

import com.google.gson.Gson;
import com.melvebex.GetAadhaarPIDActivity;
import com.melvebex.Modules.GetAadhaarConsentModule;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class PidConsentCallback implements ApiCallback<GetAadhaarConsentModule> {
    public final GetAadhaarPIDActivity activity;

    public PidConsentCallback(GetAadhaarPIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<GetAadhaarConsentModule> call, Response<GetAadhaarConsentModule> response) {
        try {
            activity.loader.dismiss();
            Gson gson = new Gson();
            String strData = gson.toJson(response.body());
            new JSONObject(strData);
            GetAadhaarConsentModule bmodel = response.body();
            if (bmodel.getResult().getApi_status().equals("00")) {
                // Nulls are rejected here first, so the equals("") checks on the next branch never
                // run on null; either value missing gives DB031.
                if (bmodel.getResult().getUidiaKey() == null || bmodel.getResult().getExpiryDate() == null) {
                    activity.finishWithError("Unable to create aadhaar PID block, please try again later", "DB031");
                }
                else if (bmodel.getResult().getUidiaKey().equals("") || bmodel.getResult().getExpiryDate().equals("")) {
                    activity.finishWithError("Unable to create aadhaar PID block, please try again later", "DB031");
                }
                else {
                    // Both fields are set before buildPidBlock is called, so the values are in
                    // place when it runs.
                    activity.publicKey = bmodel.getResult().getUidiaKey();
                    activity.expiryTime = bmodel.getResult().getExpiryDate();
                    activity.buildPidBlock();
                }
            } else {
                activity.finishWithError(bmodel.getResult().getApi_status_message(), bmodel.getResult().getApi_status());
            }
        } catch (Exception e) {
            // A null body lands here, since Gson writes it as the text null and the JSONObject
            // parse above rejects that.
            activity.finishWithError("Unknown Error - " + e.getMessage(), "DB011");
            activity.loader.dismiss();
        }
    }

    @Override
    public void onFailure(Call<GetAadhaarConsentModule> call, Throwable t) {
        activity.finishWithError("Unknown Error - " + t.getMessage(), "DB011");
        activity.loader.dismiss();
    }

    @Override
    public void onError(String errorMessage) {
        activity.finishWithError("Unknown Error - " + errorMessage, "DB011");
        activity.loader.dismiss();
    }
}
