/*
 * Gson model for a response envelope: a typed result plus untyped pagination and exception values.
 * Result holds only strings: a consent token, a reference number, key and random values, a
 * certificate, an expiry date, the API status and message, and further key, time and hash fields.
 * Even expiryDate is a string, so parsing dates is left to callers.
 */
package com.pritavan.ypp.sdk.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAadhaarConsentModule{

	@SerializedName("result")
	@Expose
	public Result result;

	/**
	 * Typed Object, so Gson fills it with whatever JSON shape arrives, for example a map, a list
	 * or a number, or null when the key is absent.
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
	 * A non-static inner class, so Java code creating one needs an enclosing instance, as in
	 * module.new Result().
	 */
	public class Result{

		@SerializedName("customerConsentToken")
		@Expose
		public String customerConsentToken;

		@SerializedName("yppRefNum")
		@Expose
		public String yppRefNum;

		/**
		 * key and random are stored as received; no encoding is checked here.
		 */
		@SerializedName("key")
		@Expose
		public String key;

		@SerializedName("random")
		@Expose
		public String random;

		@SerializedName("certificate")
		@Expose
		public String certificate;

		@SerializedName("expiryDate")
		@Expose
		public String expiryDate;

		/**
		 * The JSON key api_status maps to apiStatus, while the accessors keep the JSON spelling in
		 * getApi_status and setApi_status.
		 */
		@SerializedName("api_status")
		@Expose
		public String apiStatus;

		@SerializedName("api_status_message")
		@Expose
		public String apiStatusMessage;

		@SerializedName("msKey")
		@Expose
		public String msKey;
		@SerializedName("msLocalTime")
		@Expose
		public String msLocalTime;

		@SerializedName("hashKey")
		@Expose
		public String hashKey;

		@SerializedName("uidiaKey")
		@Expose
		public String uidiaKey;

		@SerializedName("uidiaLocalTime")
		@Expose
		public String uidiaLocalTime;
		public String getCustomerConsentToken() {
			return customerConsentToken;
		}

		public void setCustomerConsentToken(String customerConsentToken) {
			this.customerConsentToken = customerConsentToken;
		}

		public String getYppRefNum() {
			return yppRefNum;
		}

		public void setYppRefNum(String yppRefNum) {
			this.yppRefNum = yppRefNum;
		}

		public String getKey(){
			return key;
		}

		public void setKey(String key){
			this.key = key;
		}

		public String getRandom(){
			return random;
		}

		public void setRandom(String random){
			this.random = random;
		}

		public String getCertificate(){
			return certificate;
		}

		public void setCertificate(String certificate){
			this.certificate = certificate;
		}

		public String getExpiryDate(){
			return expiryDate;
		}

		public void setExpiryDate(String expiryDate){
			this.expiryDate = expiryDate;
		}
		/**
		 * Named after the JSON key, not after the apiStatus field it returns.
		 */
		public String getApi_status(){
			return apiStatus;
		}

		public void setApi_status(String api_status){
			this.apiStatus = api_status;
		}

		public String getApi_status_message(){
			return apiStatusMessage;
		}

		public void setApi_status_message(String api_status_message){
			this.apiStatusMessage = api_status_message;
		}
		public String getMsKey() {
			return msKey;
		}

		public void setMsKey(String msKey) {
			this.msKey = msKey;
		}

		public String getMsLocalTime() {
			return msLocalTime;
		}

		public void setMsLocalTime(String msLocalTime) {
			this.msLocalTime = msLocalTime;
		}
		public String getHashKey() {
			return hashKey;
		}

		public void setHashKey(String hashKey) {
			this.hashKey = hashKey;
		}

		public String getUidiaKey() {
			return uidiaKey;
		}

		public void setUidiaKey(String uidiaKey) {
			this.uidiaKey = uidiaKey;
		}

		public String getUidiaLocalTime() {
			return uidiaLocalTime;
		}

		public void setUidiaLocalTime(String uidiaLocalTime) {
			this.uidiaLocalTime = uidiaLocalTime;
		}
	}

}
