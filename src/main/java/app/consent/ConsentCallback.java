/*
 * Handles the reply to a consent request made for an MPIN sheet. A reply with status "00" whose
 * result holds all eight required values, none empty, has those values copied onto the owning
 * sheet before submitMpin runs. Any other status, a missing or empty value, an exception, a
 * transport failure or an API error goes to finishWithError instead. The owner's loader is
 * dismissed on the success path and in each error handler.
 */
package app.consent;

import androidx.media3.extractor.e0_2;

import com.google.gson.Gson;
import com.melvebex.Modules.GetAadhaarConsentModule;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import app.aadhaar.ApiCallback;

public final class ConsentCallback implements ApiCallback<GetAadhaarConsentModule> {
    /**
     * The sheet this callback writes key and time fields into, and whose submitMpin or
     * finishWithError it calls.
     */
    public final SetMpinBottomSheet owner;

    public ConsentCallback(SetMpinBottomSheet mpinBottomSheet) {
        owner = mpinBottomSheet;
    }

    @Override
    public final void onResponse(Call<GetAadhaarConsentModule> call, Response<GetAadhaarConsentModule> response) {
        try {
            owner.loader.dismiss();
            String jsonResponse = new Gson().toJson(response.body());
            JSONObject jsonObject = new JSONObject(jsonResponse);
            // Retrofit gives a null body for an unsuccessful HTTP reply, so the getResult call
            // below throws and the catch block reports it.
            GetAadhaarConsentModule data = response.body();
            if (data.getResult().getApi_status().equals("00")) {
                // Null checks come before the empty-string checks so that equals is never called
                // on a null value.
                if (data.getResult().getCertificate() != null
                        && data.getResult().getExpiryDate() != null
                        && data.getResult().getUidiaKey() != null
                        && data.getResult().getCustomerId()
                        != null && data.getResult().getUidiaLocalTime() != null
                        && data.getResult().getMsKey() != null && data.getResult().getMsLocalTime() != null
                        && data.getResult().getHashKey() != null) {

                    if (!data.getResult().getCertificate().equals("")
                            && !data.getResult().getExpiryDate().equals("")
                            && !data.getResult().getUidiaKey().equals("")
                            && !data.getResult().getHashKey().equals("")
                            && !data.getResult().getUidiaLocalTime().equals("")
                            && !data.getResult().getMsKey().equals("") && !data.getResult().getMsLocalTime().equals("")
                            && !data.getResult().getCustomerId().equals("")) {
                        // The reference number is copied as it is, outside both checks; the other
                        // eight values are already known to be present and non-empty.
                        owner.ypRequestNumber = data.getResult().getYppRefNum();
                        owner.partnerKey = data.getResult().getCertificate();
                        owner.startTime = data.getResult().getExpiryDate();
                        owner.signingKey = data.getResult().getMsKey();
                        owner.endTime = data.getResult().getMsLocalTime();
                        owner.sessionKey = data.getResult().getUidiaKey();
                        owner.expiryTime = data.getResult().getUidiaLocalTime();
                        owner.saltValue = data.getResult().getHashKey();
                        owner.sessionId = data.getResult().getCustomerId();
                        owner.submitMpin();
                    } else {
                        owner.finishWithError("error", "Unable to Reset MPIN, please try again later", "");
                    }
                } else {
                    owner.finishWithError("error", "Unable to Reset MPIN, please try again later", "");
                }
            } else {
                // Any other status passes the server's own message and status code through to the
                // sheet.
                owner.finishWithError("error", data.getResult().getApi_status_message(), data.getResult().getApi_status());
            }
        } catch (Exception e) {
            owner.finishWithError("error", e0_2.newStringBuilder(
                    "Unknown Error - ").append(e.getMessage()).toString(), "");
            owner.loader.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<GetAadhaarConsentModule> call, Throwable t) {
        owner.finishWithError("error", e0_2.newStringBuilder(
                "Unknown Error - ").append(t.getMessage()).toString(), "");
        owner.loader.dismiss();
    }

    @Override
    public final void onError(String failureDetails) {
        // failureDetails is appended to the same prefix that the other error paths use.
        owner.finishWithError("error", e0_2.concat("Unknown Error - ", failureDetails), "");
        owner.loader.dismiss();
    }
}
