/*
 * Gson envelope for a response about outward SMS and registration. Its result holds a token, the
 * API status and message, registration status and message, SMS text fields, a virtual mobile
 * number, a multiple-account flag and two timing values. Every result field is a string except the
 * flag, which is a boxed Boolean. pagination and exception stay untyped.
 */
package com.pritavan.ypp.sdk.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SMSOutwardModules {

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
	 * A non-static inner class; creating one with new needs an SMSOutwardModules instance.
	 */
	public class Result {
		@SerializedName("token")
		@Expose
		public String token;
		@SerializedName("api_status")
		@Expose
		public String api_status;
		@SerializedName("api_status_message")
		@Expose
		public String api_status_message;
		/**
		 * Snake-case fields behind camel-case accessors such as getRegistrationStatus.
		 */
		@SerializedName("registration_status")
		@Expose
		public String registration_status;
		@SerializedName("registration_message")
		@Expose
		public String registration_message;
		/**
		 * sms_message and smsContent are separate JSON keys, held in separate fields.
		 */
		@SerializedName("sms_message")
		@Expose
		public String sms_message;
		@SerializedName("virtualMobileNumber")
		@Expose
		public String virtualMobileNumber;
		/**
		 * A boxed Boolean that stays null when the key is absent; unboxing it, as in if
		 * (getMultipleAccountSelection()), then throws NullPointerException, so callers check for
		 * null first.
		 */
		@SerializedName("multiple_account_selection")
		@Expose
		public Boolean multipleAccountSelection;

		@SerializedName("smsContent")
		@Expose
		public String smsContent;
		/**
		 * Both timing values are strings. A caller needing a number must parse them, and
		 * Integer.parseInt throws on null or non-numeric text such as "5s".
		 */
		@SerializedName("smsStatusCheckFreq")
		@Expose
		public String smsStatusCheckFreq;
		@SerializedName("outwardSmsWaitTime")
		@Expose
		public String outwardSmsWaitTime;

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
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

		public String getRegistrationStatus() {
			return registration_status;
		}

		public void setRegistrationStatus(String registration_status) {
			this.registration_status = registration_status;
		}

		public String getRegistrationMessage() {
			return registration_message;
		}

		public void setRegistrationMessage(String registration_message) {
			this.registration_message = registration_message;
		}

		/**
		 * Returns sms_message, not smsContent, which has its own getter.
		 */
		public String getSmsMessage() {
			return sms_message;
		}

		public void setSmsMessage(String sms_message) {
			this.sms_message = sms_message;
		}
		public String getVirtualMobileNumber() {
			return virtualMobileNumber;
		}

		public void setVirtualMobileNumber(String virtualMobileNumber) {
			this.virtualMobileNumber = virtualMobileNumber;
		}
		public Boolean getMultipleAccountSelection() {
			return multipleAccountSelection;
		}

		public void setMultipleAccountSelection(Boolean multipleAccountSelection) {
			this.multipleAccountSelection = multipleAccountSelection;
		}

		public String getSmsContent() {
			return smsContent;
		}

		public void setSmsContent(String smsContent) {
			this.smsContent = smsContent;
		}
		public String getSmsStatusCheckFreq() {
			return smsStatusCheckFreq;
		}

		public void setSmsStatusCheckFreq(String smsStatusCheckFreq) {
			this.smsStatusCheckFreq = smsStatusCheckFreq;
		}
		public String getOutwardSmsWaitTime() {
			return outwardSmsWaitTime;
		}

		public void setOutwardSmsWaitTime(String outwardSmsWaitTime) {
			this.outwardSmsWaitTime = outwardSmsWaitTime;
		}
	}
}
