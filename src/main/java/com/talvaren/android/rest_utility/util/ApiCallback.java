package com.talvaren.android.rest_utility.util;

import org.json.JSONObject;

/**
 * Result of a call handed to RestRepository.executeRequest. apiType is the label the request was
 * sent with.
 */
public interface ApiCallback {

    /** Body of a 200/201 response. */
    void onError2(Object response, String apiType);

    /** Error text for any failed call. */
    void onComplete(String message, String apiType);

    /** 503 from the bank statement status call: statement still being generated. */
    default void onStarted() {
    }

    /** Error body of the 423/424/428/429 cases the caller handles itself. */
    default void onJsonResponse(JSONObject jsonObject, String apiType) {
    }

    /** The call was cancelled. */
    default void onWarning(String apiType) {
    }
}
