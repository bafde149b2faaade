/*
 * Wraps one API response in a typed result object plus two untyped members, pagination and
 * exception, which Gson fills as generic structures. The inner Result gathers identifiers, several
 * key and local-time strings, a certificate, a consent token, an expiry date, a reference number,
 * an account number and the api status pair. All of these are plain strings with no parsing or
 * checks. Callers read the outer result first and then its fields, so a response without a
 * "result" key makes getResult return null.
 */
package com.melvebex.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAadhaarConsentModule {

    @Expose
    @SerializedName("result")
    public Result result;
    /**
     * Declared as Object, so Gson builds it from whatever JSON appears: an object becomes a map,
     * an array a list, a number a Double, a string a String, and an absent key leaves null.
     */
    @Expose
    @SerializedName("pagination")
    public Object pagination;
    /**
     * Handled the same untyped way as pagination; code that needs its content must cast to the map
     * or list type Gson produced.
     */
    @Expose
    @SerializedName("exception")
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

    /**
     * Accepts any object; when writing, Gson serialises it by its runtime type because the
     * declared type is Object.
     */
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
     * Inner (non-static) class, so building one outside Gson needs an enclosing instance, as in
     * module.new Result().
     */
    public class Result {
        /**
         * custIdKey/custId and customerKey/customerId are two separate pairs; each field binds
         * only to its own key, and nothing links their values.
         */
        @Expose
        @SerializedName("custIdKey")
        public String custIdKey;
        @Expose
        @SerializedName("custId")
        public String custId;
        @Expose
        @SerializedName("customerKey")
        public String customerKey;
        @Expose
        @SerializedName("customerId")
        public String customerId;
        @Expose
        @SerializedName("internationalMnoAccepted")
        public String internationalMnoAccepted;
        /**
         * Every *LocalTime field is stored as received; no date parsing happens here, so its
         * format is whatever the JSON carries.
         */
        @Expose
        @SerializedName("ccLocalTime")
        public String ccLocalTime;
        @Expose
        @SerializedName("ccEmiMpinLocalTime")
        public String ccEmiMpinLocalTime;
        @Expose
        @SerializedName("ccEmiMpinPubCert")
        public String ccEmiMpinPubCert;
        @Expose
        @SerializedName("ccKey")
        public String ccKey;
        @Expose
        @SerializedName("random")
        public String random;
        @Expose
        @SerializedName("key")
        public String key;
        @Expose
        @SerializedName("uidiaLocalTime")
        public String uidiaLocalTime;
        @Expose
        @SerializedName("uidiaKey")
        public String uidiaKey;
        @Expose
        @SerializedName("msLocalTime")
        public String msLocalTime;
        @Expose
        @SerializedName("msKey")
        public String msKey;
        @Expose
        @SerializedName("hashKey")
        public String hashKey;
        @Expose
        @SerializedName("yppRefNum")
        public String yppRefNum;
        /**
         * Held as text, so comparing it with a current time means parsing it first in the caller.
         */
        @Expose
        @SerializedName("expiryDate")
        public String expiryDate;
        @Expose
        @SerializedName("certificate")
        public String certificate;
        @Expose
        @SerializedName("customerConsentToken")
        public String customerConsentToken;
        @Expose
        @SerializedName("api_status_message")
        public String apiStatusMessage;
        @Expose
        @SerializedName("api_status")
        public String apiStatus;
        @Expose
        @SerializedName("accountNumber")
        public String accountNumber;

        public String getAccountNumber() {
            return accountNumber;
        }

        /**
         * The accessor keeps the underscore spelling of the JSON key even though it reads the
         * camel-case field.
         */
        public String getApi_status() {
            return apiStatus;
        }

        public String getApi_status_message() {
            return apiStatusMessage;
        }

        public String getCcEmiMpinLocalTime() {
            return ccEmiMpinLocalTime;
        }

        public String getCcEmiMpinPubCert() {
            return ccEmiMpinPubCert;
        }

        public String getCcKey() {
            return ccKey;
        }

        public String getCcLocalTime() {
            return ccLocalTime;
        }

        public String getCertificate() {
            return certificate;
        }

        public String getCustId() {
            return custId;
        }

        public String getCustIdKey() {
            return custIdKey;
        }

        public String getCustomerConsentToken() {
            return customerConsentToken;
        }

        public String getCustomerId() {
            return customerId;
        }

        /**
         * Despite its name, it returns customerKey, the field bound to the "customerKey" key, and
         * does not touch customerId.
         */
        public String getCustomerIdKey() {
            return customerKey;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getHashKey() {
            return hashKey;
        }

        public String getInternationalMnoAccepted() {
            return internationalMnoAccepted;
        }

        public String getKey() {
            return key;
        }

        public String getMsKey() {
            return msKey;
        }

        public String getMsLocalTime() {
            return msLocalTime;
        }

        public String getRandom() {
            return random;
        }

        public String getUidiaKey() {
            return uidiaKey;
        }

        public String getUidiaLocalTime() {
            return uidiaLocalTime;
        }

        public String getYppRefNum() {
            return yppRefNum;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setApi_status(String api_status) {
            this.apiStatus = api_status;
        }

        public void setApi_status_message(String api_status_message) {
            this.apiStatusMessage = api_status_message;
        }

        public void setCcEmiMpinLocalTime(String ccEmiMpinLocalTime) {
            this.ccEmiMpinLocalTime = ccEmiMpinLocalTime;
        }

        public void setCcEmiMpinPubCert(String ccEmiMpinPubCert) {
            this.ccEmiMpinPubCert = ccEmiMpinPubCert;
        }

        public void setCcKey(String ccKey) {
            this.ccKey = ccKey;
        }

        public void setCcLocalTime(String ccLocalTime) {
            this.ccLocalTime = ccLocalTime;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public void setCustIdKey(String custIdKey) {
            this.custIdKey = custIdKey;
        }

        public void setCustomerConsentToken(String customerConsentToken) {
            this.customerConsentToken = customerConsentToken;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        /**
         * Writes customerKey, the value that getCustomerIdKey returns.
         */
        public void setCustomerIdKey(String customerKey) {
            this.customerKey = customerKey;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public void setHashKey(String hashKey) {
            this.hashKey = hashKey;
        }

        public void setInternationalMnoAccepted(String internationalMnoAccepted) {
            this.internationalMnoAccepted = internationalMnoAccepted;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setMsKey(String msKey) {
            this.msKey = msKey;
        }

        public void setMsLocalTime(String msLocalTime) {
            this.msLocalTime = msLocalTime;
        }

        public void setRandom(String random) {
            this.random = random;
        }

        public void setUidiaKey(String uidiaKey) {
            this.uidiaKey = uidiaKey;
        }

        public void setUidiaLocalTime(String uidiaLocalTime) {
            this.uidiaLocalTime = uidiaLocalTime;
        }

        public void setYppRefNum(String yppRefNum) {
            this.yppRefNum = yppRefNum;
        }
    }
}
