/*
 * Handles the reply to a consent request made for DecipherInfoLiteActivity. Each of the three
 * callbacks closes the activity's progress dialog. On a good reply the returned key and random
 * value go to the static decryptAndFinish; every other outcome ends the activity through
 * finishWithError with a message and a code.
 */
package app.aadhaar;

import com.google.gson.Gson;
import com.melvebex.DecipherInfoLiteActivity;
import com.melvebex.Modules.GetAadhaarConsentModule;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class DecipherConsentCallback implements ApiCallback<GetAadhaarConsentModule> {
    public final DecipherInfoLiteActivity activity;

    public DecipherConsentCallback(DecipherInfoLiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<GetAadhaarConsentModule> call, Response<GetAadhaarConsentModule> response) {
        try {
            activity.progressController.dismiss();
            Gson gson = new Gson();
            String strData = gson.toJson(response.body());
            // The parsed object is discarded. The parse only makes a null body throw into the
            // catch below and end with DB011, because Gson writes a null body as the text null.
            new JSONObject(strData);
            GetAadhaarConsentModule bmodel = response.body();
            if (bmodel.getResult().getApi_status().equals("00")) {
                if (bmodel.getResult() == null || bmodel.getResult().equals("")) {
                    activity.finishWithError("UnKnown Error - Unable to process, please try again later", "DB011");
                }
                else if (bmodel.getResult().getKey() != null && !bmodel.getResult().getKey().equals("")) {
                    String key = bmodel.getResult().getKey();
                    String random = bmodel.getResult().getRandom();
                    DecipherInfoLiteActivity.decryptAndFinish(activity, key, random);
                }
                else {
                    activity.finishWithError("UnKnown Error - Unable to process, please try again later", "DB011");
                }
            } else {
                // Any status other than "00" is reported with the server's own message, and the
                // status itself is used as the error code.
                activity.finishWithError(bmodel.getResult().getApi_status_message(), bmodel.getResult().getApi_status());
            }
        } catch (Exception e) {
            activity.finishWithError("Unknown Error - " + e.getMessage(), "DB011");
            // Dismissing here as well covers an exception thrown before the dismiss at the top of
            // the try.
            activity.progressController.dismiss();
        }
    }

    @Override
    public void onFailure(Call<GetAadhaarConsentModule> call, Throwable t) {
        activity.finishWithError("Unknown Error - " + t.getMessage(), "DB011");
        activity.progressController.dismiss();
    }

    @Override
    public void onError(String errorMessage) {
        activity.finishWithError("Unknown Error - " + errorMessage, "DB011");
        activity.progressController.dismiss();
    }
}
