/*
 * Gson model whose result carries a consent token and the API status and message. It has no
 * pagination or exception fields, so Gson ignores those keys if a response contains them.
 */
package com.pritavan.ypp.sdk.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCustomerConsentModule{

	@SerializedName("result")
	@Expose
	public Result result;

	public Result getResult(){
		return result;
	}

	public void setResult(Result result){
		this.result = result;
	}

	/**
	 * A non-static inner class; creating one in Java needs an enclosing GetCustomerConsentModule.
	 */
	public class Result{

		@SerializedName("customerConsentToken")
		@Expose
		public String customerConsentToken;

		@SerializedName("api_status")
		@Expose
		public String apiStatus;

		@SerializedName("api_status_message")
		@Expose
		public String apiStatusMessage;

		public String getCustomerConsentToken(){
			return customerConsentToken;
		}

		public void setCustomerConsentToken(String customerConsentToken){
			this.customerConsentToken = customerConsentToken;
		}

		/**
		 * Unlike the other envelopes, which use getApi_status, the accessors here are camel case.
		 */
		public String getApiStatus(){
			return apiStatus;
		}

		public void setApiStatus(String apiStatus){
			this.apiStatus = apiStatus;
		}

		public String getApiStatusMessage(){
			return apiStatusMessage;
		}

		public void setApiStatusMessage(String apiStatusMessage){
			this.apiStatusMessage = apiStatusMessage;
		}
	}
}
