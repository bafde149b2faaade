/*
 * Gson envelope for a status response. Its result holds a registration reference number, the API
 * status and message, and a separate status string. pagination and exception stay untyped.
 */
package com.pritavan.ypp.sdk.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusModule{

	@SerializedName("result")
	@Expose
	public Result result;

	/**
	 * Typed Object, so any JSON shape is accepted, or null when the key is absent.
	 */
	@SerializedName("pagination")
	@Expose
	public Object pagination;

	@SerializedName("exception")
	@Expose
	public Object exception;

	public Object getException(){
		return exception;
	}

	public void setException(Object exception){
		this.exception = exception;
	}

	public Object getPagination(){
		return pagination;
	}

	public void setPagination(Object pagination){
		this.pagination = pagination;
	}

	public Result getResult(){
		return result;
	}

	public void setResult(Result result){
		this.result = result;
	}

	/**
	 * A non-static inner class; creating one with new needs a StatusModule instance.
	 */
	public class Result{

		@SerializedName("registration_reference_number")
		@Expose
		public String registrationReferenceNumber;

		@SerializedName("api_status")
		@Expose
		public String apiStatus;

		@SerializedName("api_status_message")
		@Expose
		public String apiStatusMessage;

		/**
		 * Distinct from apiStatus: both strings are read from different JSON keys and neither is
		 * derived from the other.
		 */
		@SerializedName("status")
		@Expose
		public String status;

		public String getRegistrationReferenceNumber(){
			return registrationReferenceNumber;
		}

		public void setRegistrationReferenceNumber(String registrationReferenceNumber){
			this.registrationReferenceNumber = registrationReferenceNumber;
		}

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

		public String getStatus(){
			return status;
		}

		public void setStatus(String status){
			this.status = status;
		}
	}
}
