/*
 * Models a response whose only member is a result holding an API status, its message and a
 * customer consent token, all strings that Gson maps from the named JSON keys.
 */
package com.melvebex.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCustomerConsentModule {
    @SerializedName("result")
    @Expose
    public Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so it needs an outer instance when built by hand. Its accessors use
     * camel-case names, unlike the underscore-style accessors of the Aadhaar and token results.
     */
    public class Result {

        @SerializedName("api_status_message")
        @Expose
        public String apiStatusMessage;
        @SerializedName("customerConsentToken")
        @Expose
        public String customerConsentToken;
        @SerializedName("api_status")
        @Expose
        public String apiStatus;

        public String getApiStatus() {
            return apiStatus;
        }

        public String getApiStatusMessage() {
            return apiStatusMessage;
        }

        public String getCustomerConsentToken() {
            return customerConsentToken;
        }

        public void setApiStatus(String apiStatus) {
            this.apiStatus = apiStatus;
        }

        public void setApiStatusMessage(String apiStatusMessage) {
            this.apiStatusMessage = apiStatusMessage;
        }

        public void setCustomerConsentToken(String customerConsentToken) {
            this.customerConsentToken = customerConsentToken;
        }
    }
}
