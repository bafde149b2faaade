/*
 * Sends activity results back to a Flutter string listener as JSON. A caller launches a screen
 * through startActivityForResultWith with one of the eight request codes, and the host activity
 * forwards its onActivityResult here. The result intent's extras are then flattened into a JSON
 * object of strings and handed to the listener. The activity and the callback are set once at
 * construction and are shared by both methods.
 */
package com.talvaren.android.common_for_app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.minimodule.FlutterStringResultListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

public final class FlutterSdkResultHelper {

    protected static final int REQUEST_CODE_GET_TOKEN=1000;
    protected static final int REQUEST_CODE_SEND_OUTWARD_SMS=1001;
    protected static final int REQUEST_CODE_GET_CUSTOMER_CONSENT=1002;
    protected static final int REQUEST_CODE_ETB_CUSTOMER_CONSENT=1003;
    protected static final int REQUEST_CODE_DECIPHER_INFO=1004;
    protected static final int REQUEST_CODE_GET_ENCRYPTED_AADHAAR=1005;
    protected static final int REQUEST_CODE_GET_AADHAAR_PID=1006;
    protected static final int REQUEST_CODE_DECIPHER_INFO_LITE=1007;
    protected Activity activity;
    /**
     * The constructor sets this from a FlutterStringResultListener, and onActivityResult casts it
     * back to that type before calling it.
     */
    protected SdkResultCallBack sdkCallBack;
   public FlutterSdkResultHelper(@NonNull FlutterSdkEntryMiniModuleActivity sdkEntryMiniModuleActivity, @NonNull FlutterStringResultListener resultCallBack) {
        this.activity = sdkEntryMiniModuleActivity;
        this.sdkCallBack= resultCallBack;
    }
    /**
     * Each extra is stored as its toString() value, so nested values lose their structure. A null
     * bundle gives an empty object, which Gson writes as {}. A key whose value is null makes
     * requireNonNull throw NullPointerException.
     */
    public static JsonObject bundleToJsonObject(Bundle bundle){
       JsonObject result=new JsonObject();
       if(bundle!=null){

         for (String key: bundle.keySet()){
            Object object= bundle.get(key);
            String value;
            Objects.requireNonNull(object);
            value=object.toString();
           result.addProperty(key,value);

         }

       }
        return result;

    }


    public  interface SdkResultCallBack{
        void onPrimaryResult(String value);

        void onSecondaryResult(String value);
   }

    /**
     * Only the eight request codes above are handled. RESULT_OK, with or without data, goes to
     * onSecondaryResult, RESULT_CANCELED goes to onPrimaryResult, and any other result code
     * produces no callback.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(requestCode == REQUEST_CODE_GET_TOKEN || requestCode == REQUEST_CODE_SEND_OUTWARD_SMS||requestCode == REQUEST_CODE_GET_CUSTOMER_CONSENT ||requestCode == REQUEST_CODE_ETB_CUSTOMER_CONSENT||requestCode==REQUEST_CODE_DECIPHER_INFO
                ||requestCode == REQUEST_CODE_GET_ENCRYPTED_AADHAAR||requestCode == REQUEST_CODE_DECIPHER_INFO_LITE||requestCode==REQUEST_CODE_GET_AADHAAR_PID) {

            if(resultCode == Activity.RESULT_OK) {


                ((FlutterStringResultListener)this.sdkCallBack).onSecondaryResult((new Gson()).toJson(bundleToJsonObject(data != null ? data.getExtras() : null)));
            } else if(resultCode == Activity.RESULT_CANCELED) {
                // When the cancellation has extras, they are forwarded as they are. When there is
                // no intent or no extras, a fixed status_code and error_msg pair is sent instead,
                // so the listener still receives JSON.
                if(data != null && data.getExtras() != null) {

                    ((FlutterStringResultListener)this.sdkCallBack).onPrimaryResult((new Gson()).toJson(bundleToJsonObject(data.getExtras())));
                } else {
                    JsonObject result = new JsonObject();
                    result.addProperty("status_code", "0001037");
                    result.addProperty("error_msg", "something went wrong");

                    ((FlutterStringResultListener)this.sdkCallBack).onPrimaryResult((new Gson()).toJson(result));
                }
            }

        }
    }



    /**
     * Copies the given intent's extras onto an explicit intent for activityClass and launches it
     * from the stored activity. Any exception is only printed, so nothing is launched and no
     * result comes back later.
     */
    public final <T extends Activity> void startActivityForResultWith(Class<T> activityClass, int requestCode, Intent extras) {
        try {
            Intent launchIntent = new Intent(activity, activityClass);
            launchIntent.putExtras(extras);
            this.activity.startActivityForResult(launchIntent, requestCode);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
