/*
 * Gson envelope for a response carrying a device token, the API status and message, and a
 * reference number. pagination and exception are untyped Objects.
 */
package com.pritavan.ypp.sdk.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTokenModule {
    @SerializedName("result")
    @Expose
    public Result result;
    /**
     * Typed Object, so Gson fills it with whatever JSON shape arrives, or leaves it null when the
     * key is absent.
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

    public void setException(Object exception) {
        this.exception = exception;
    }

    public Object getPagination() {
        return pagination;
    }

    public void setPagination(Object pagination) {
        this.pagination = pagination;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * A non-static inner class; creating one with new needs a GetTokenModule instance.
     */
    public class Result {
        @SerializedName("deviceToken")
        @Expose
        public String deviceToken;
        @SerializedName("api_status")
        @Expose
        public String api_status;
        @SerializedName("api_status_message")
        @Expose
        public String api_status_message;
        @SerializedName("yppReferenceNumber")
        @Expose
        public String yppReferenceNumber;

        public String getDeviceToken() {
            return deviceToken;
        }

        public void setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
        }

        public String getApi_status() {
            return api_status;
        }

        public void setApi_status(String api_status) {
            this.api_status = api_status;
        }

        public String getApi_status_message() {
            return api_status_message;
        }

        public void setApi_status_message(String api_status_message) {
            this.api_status_message = api_status_message;
        }

        public String getYppReferenceNumber() {
            return yppReferenceNumber;
        }

        public void setYppReferenceNumber(String yppReferenceNumber) {
            this.yppReferenceNumber = yppReferenceNumber;
        }
    }
}
