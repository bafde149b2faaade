/*
 * Models a token response with the same outer shape as GetAadhaarConsentModule: a typed result
 * plus untyped pagination and exception members. The result carries the api status and message
 * together with a device token and a yppReferenceNumber, each a plain string.
 */
package com.melvebex.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTokenModule {
    @SerializedName("result")
    @Expose
    public Result result;
    /**
     * Object-typed, so Gson yields a map, list, Double or String here depending on the JSON, and
     * leaves null when the key is absent.
     */
    @SerializedName("pagination")
    @Expose
    public Object pagination;
    @SerializedName("exception")
    @Expose
    public Object exception;

    public Object getException() {
        return exception;
    }

    public Object getPagination() {
        return pagination;
    }

    public Result getResult() {
        return result;
    }

    public void setException(Object exception) {
        this.exception = exception;
    }

    public void setPagination(Object pagination) {
        this.pagination = pagination;
    }

    public void setResult(Result result) {
        this.result = result;
    }


    /**
     * Inner class; outside Gson it must be created through an outer instance, as in module.new
     * Result().
     */
    public class Result {

        /**
         * The underscore JSON keys map to camel-case fields, while the accessors keep underscore
         * names such as getApi_status and setApi_status.
         */
        @SerializedName("api_status")
        @Expose
        public String apiStatus;
        @Expose
        @SerializedName("api_status_message")
        public String apiStatusMessage;
        @SerializedName("yppReferenceNumber")
        @Expose
        public String yppReferenceNumber;
        @SerializedName("deviceToken")
        @Expose
        public String deviceToken;

        public String getApi_status() {
            return apiStatus;
        }

        public String getApi_status_message() {
            return apiStatusMessage;
        }

        public String getDeviceToken() {
            return deviceToken;
        }

        public String getYppReferenceNumber() {
            return yppReferenceNumber;
        }

        public void setApi_status(String apiStatus) {
            this.apiStatus = apiStatus;
        }

        public void setApi_status_message(String apiStatusMessage) {
            this.apiStatusMessage = apiStatusMessage;
        }

        public void setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
        }

        public void setYppReferenceNumber(String yppReferenceNumber) {
            this.yppReferenceNumber = yppReferenceNumber;
        }
    }
}
