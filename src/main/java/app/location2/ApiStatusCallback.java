/*
 * Handles one status-poll response for the outward-SMS registration screen. Status "00" cancels
 * the activity's timeout and, if the activity has already flagged the SMS as sent, finishes it
 * with RESULT_OK and result extras; otherwise it calls handleUnexpectedAction. A status other than
 * "00" or "P006" also cancels the timeout and finishes with the server's message and code. "P006"
 * changes nothing, so the timeout and any scheduled polling carry on. The callback works on the
 * activity's fields and on the same Handler that holds its timeout runnable.
 */
package app.location2;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import app.sdk.resources.ResponseCallback;

import com.google.gson.Gson;
import com.pritavan.ypp.sdk.Modules.StatusModule;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class ApiStatusCallback implements ResponseCallback<StatusModule> {
    public final SendOutwardSMSActivity activity;
    public final Handler handler;

    public ApiStatusCallback(SendOutwardSMSActivity sendOutwardSMSActivity, Handler handler) {
        this.activity = sendOutwardSMSActivity;
        this.handler = handler;
    }

    @Override
    public final void onResponse(Call<StatusModule> call, Response<StatusModule> response) {
        try {
            // Round-trips the body through Gson and JSONObject, so a null body becomes the text
            // "null", fails JSONObject parsing and lands in the catch below with nothing handled.
            String json = new Gson().toJson(response.body());
            new JSONObject(json);
            StatusModule statusModule = response.body();
            if (statusModule.getResult().getApiStatus().equals("00")) {
                // Clears the registration-active flag before the outcome is decided.
                this.activity.registrationActive = false;
                // Removes the timeout from the shared handler so it cannot fire against a screen
                // that is about to finish.
                this.handler.removeCallbacks(this.activity.timeOutRunnable);
                SendOutwardSMSActivity sendOutwardSMSActivity = this.activity;
                if (sendOutwardSMSActivity.smsSent) {
                    Intent intent = new Intent();
                    intent.putExtra("result", "Mobile Registration Successful");
                    intent.putExtra("status_code", statusModule.getResult().getApiStatus());
                    // The reference number extra is added only when it is non-null and non-empty,
                    // so callers must cope with it being absent.
                    if (!(statusModule.getResult().getRegistrationReferenceNumber() == null || statusModule.getResult().getRegistrationReferenceNumber().equals(""))) {
                        intent.putExtra("registrationReferenceNumber", statusModule.getResult().getRegistrationReferenceNumber());
                    }
                    this.activity.setResult(Activity.RESULT_OK, intent);
                    this.activity.finish();
                    return;
                }
                // A "00" status arrived before the sent-SMS receiver confirmed the message, so the
                // activity's unexpected-action path takes over.
                sendOutwardSMSActivity.handleUnexpectedAction();
            } else if (!statusModule.getResult().getApiStatus().equals("P006")) {
                this.handler.removeCallbacks(this.activity.timeOutRunnable);
                this.activity.finishWithError("error", statusModule.getResult().getApiStatusMessage(), "" + statusModule.getResult().getApiStatus());
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public final void onError(String message) {
    }

    @Override
    public final void onFailure(Call<StatusModule> call, Throwable throwable) {
    }
}
