/*
 * Builds and sends one front-end log entry for a failed bank SDK step. reportSdkFailure turns the
 * numeric SDK type into a stage name, and reportAuthError uses a fixed stage name. Both then call
 * sendLog, which reads status_code and error_msg from the result intent's extras and adds user and
 * device details to the launch request. It hands the resulting SdkLogRequest to RestRepository
 * together with the caller's callback. The raw extras go along as the response, flattened by
 * bundleToJson.
 */
package com.talvaren.android.activity.new_onboarding.SimBinding;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.JsonObject;

import apipayload.SdkLogRequest;

/**
 * Sends the failures of the bank SDK screens to the backend log. sdkType names the SDK step the
 * request was made for: 1 the device token, 2 the outward SMS, 3 the lite decipher step.
 * Exceptions are swallowed, so reporting never interrupts the failure handling that follows.
 */
public final class SdkErrorReporter {

    private SdkErrorReporter() {
    }

    /**
     * Flattens extras into a JsonObject with every value stored as its toString(). A null bundle
     * gives an empty object.
     */
    public static JsonObject bundleToJson(Bundle extras) {
        // Each value is stored as its string form, so numbers and booleans arrive as JSON strings,
        // and a null value becomes "" rather than JSON null. For example, extras {status_code=401,
        // ok=true} give {"status_code":"401","ok":"true"}.
        JsonObject jsonObject = new JsonObject();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                jsonObject.addProperty(key, value == null ? "" : value.toString());
            }
        }
        return jsonObject;
    }

    /** Reports a cancelled SDK result. data is the result intent, sdkRequest the launch extras. */
    public static void reportSdkFailure(ApiCallback callback, Intent data, JsonObject sdkRequest, int sdkType) {
        String stageName;
        // A type other than 1, 2 or 3 still sends the log, only with an empty stage name.
        switch (sdkType) {
            case 1:
                stageName = "DEVICE_TOKEN";
                break;
            case 2:
                stageName = "SEND_OUTWARD_SMS";
                break;
            case 3:
                stageName = "DECIPHER_INFO_LITE";
                break;
            default:
                stageName = "";
                break;
        }
        sendLog(callback, data, sdkRequest, stageName);
    }

    /** Reports a failed MPIN authentication of the transfer flow. */
    public static void reportAuthError(ApiCallback callback, Intent data, JsonObject sdkRequest) {
        sendLog(callback, data, sdkRequest, "LRS_PAYMENT");
    }

    private static void sendLog(ApiCallback callback, Intent data, JsonObject sdkRequest, String stageName) {
        try {
            String statusCode = "";
            String errorMsg = "";
            // A null intent, or one without extras, leaves both fields empty and gives an empty
            // response object.
            Bundle extras = data != null ? data.getExtras() : null;
            if (extras != null) {
                if (extras.get("status_code") != null) {
                    statusCode = extras.get("status_code").toString();
                }
                if (extras.get("error_msg") != null) {
                    errorMsg = extras.get("error_msg").toString();
                }
            }
            // A non-null sdkRequest is the caller's own object, so user_details is added to it in
            // place and is still there after the call. A null one is replaced by a new object
            // holding only user_details.
            JsonObject request = sdkRequest != null ? sdkRequest : new JsonObject();
            request.add("user_details", userDetails());

            SdkLogRequest sdkLogRequest = new SdkLogRequest();
            // Missing fields still appear in the text: with no extras it reads "Status Code :
            // Error Msg:".
            sdkLogRequest.setSdkError("Status Code : " + statusCode + " Error Msg:" + errorMsg);
            sdkLogRequest.setSdkRequest(request);
            sdkLogRequest.setSdkResponse(bundleToJson(extras));
            sdkLogRequest.setStageName(stageName);
            // Anything thrown while building the entry, or by this call, is caught below and only
            // printed, so the caller's failure handling goes on.
            RestRepository.getInstance().sendFrontEndLogs(callback, sdkLogRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static JsonObject userDetails() {
        String userId = "";
        String userUuid = "";
        // Each link of the config chain is checked, so a missing config leaves phone and id as
        // empty strings instead of throwing.
        if (ApplicationData.instance != null && ApplicationData.instance.getUserConfigResponse() != null
                && ApplicationData.instance.getUserConfigResponse().getData() != null) {
            if (ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber() != null) {
                userId = ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber();
            }
            if (ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                userUuid = ApplicationData.instance.getUserConfigResponse().getData().getUserUuid();
            }
        }
        JsonObject userDetails = new JsonObject();
        userDetails.addProperty("user_phone", userId);
        userDetails.addProperty("user_id", userUuid);
        // The Build fields are null-checked so that every device key is present, holding at least
        // an empty string.
        userDetails.addProperty("device_manufacturer", Build.MANUFACTURER == null ? "" : Build.MANUFACTURER);
        userDetails.addProperty("device_model", Build.MODEL == null ? "" : Build.MODEL);
        userDetails.addProperty("device_brand", Build.BRAND == null ? "" : Build.BRAND);
        userDetails.addProperty("device_android_version", Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
        return userDetails;
    }
}
