/*
 * Sends the device's AppsFlyer UID to the server once for a logged-in user and records in
 * preferences that the server accepted it. sendAppsFlyerUid checks for an access token and for the
 * SET_APPSFLYER_ID preference. It then builds a DeviceTrackingData JSON body and passes it to
 * RestRepository, with this object as the callback. When the reply for "v1/appsflyer_data/"
 * carries the success code, onError2 writes "true" to that preference, which stops later sends.
 * The shared instance keeps the application context, not the caller's.
 */
package com.talvaren.android.common_for_app.manager;

import android.content.Context;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.parsing_pojoUtility.DeviceTrackingData;
import com.talvaren.android.response_pojoUtility.ErrorResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import prefs.PrefKeys;
import prefs.PrefsUtil;

public final class AppsFlyerManager implements ApiCallback {

    private static AppsFlyerManager instance;
    private Context context;

    public AppsFlyerManager(Context context) {
        // Keeping the application context means the static instance does not hold on to an
        // Activity passed in by a caller.
        this.context = context.getApplicationContext();
    }

    /**
     * Lazily creates the one shared instance. The context argument is used only on the first call
     * and is ignored after that.
     */
    public synchronized static AppsFlyerManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppsFlyerManager(context);
        }
        return instance;
    }
    @Override
    public void onError2(Object object, final String apiType) {

        //remember that the AppsFlyer id was accepted by the server
        if(apiType.equalsIgnoreCase("v1/appsflyer_data/")){

            // Each nested null check guards the path to the error code. A missing status or code
            // leaves the preference unchanged, so the next sendAppsFlyerUid call sends again.
            ErrorResponse errorResponse = (ErrorResponse) object;
            if(errorResponse!=null){

                if(errorResponse.getErrorStatus()!=null){

                    if(errorResponse.getErrorStatus().getErrorCode()!=null){
                        if(errorResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            PrefsUtil.putPref(context, "true", PrefKeys.SET_APPSFLYER_ID);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onComplete(String message,final String apiType){}


    public void sendAppsFlyerUid() {
        try {
            //allow api call only if user is logged in
            if (ApplicationData.instance.getAccessToken() == null) {
                return;
            }

            // "false" is passed as the default, and the result is turned into a string. Any stored
            // text other than "false" (case ignored), such as "true", blocks the request.
            String isAppsFlyerIdSent = String.valueOf(PrefsUtil.getPref(context, "false", PrefKeys.SET_APPSFLYER_ID));

            //allow api call only if appsflyer is not done before
            if (isAppsFlyerIdSent.equalsIgnoreCase("false")) {

                RestRepository restRepository = RestRepository.getInstance();
                JsonObject jsonObject = null;
                try {
                    DeviceTrackingData appsFlyerRequest = new DeviceTrackingData();
                    // If the UID is null or empty, the request still goes out, with no AppsFlyer
                    // id set on the body.
                    String afDevKey = AppsFlyerLib.getInstance().getAppsFlyerUID(context);

                    if (afDevKey != null && !afDevKey.isEmpty()) {
                        appsFlyerRequest.setAppsflyerId(afDevKey);
                    }

                    jsonObject = (JsonObject) new Gson().toJsonTree(appsFlyerRequest);
                } catch (Exception e) {
                }
                // If building the body threw above, jsonObject is still null here and is passed on
                // as it is.
                restRepository.sendAppsflyerData(this,jsonObject);
            }
        }catch (Exception e){ }
    }

}
