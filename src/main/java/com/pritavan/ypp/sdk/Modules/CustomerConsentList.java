/*
 * Gson model for one consent entry: message, title, checked state, checkbox requirement, language
 * code, and consent title and text. Each field is bound to its JSON key by @SerializedName and has
 * a plain getter and setter.
 */
package com.pritavan.ypp.sdk.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerConsentList{

	@SerializedName("msg")
	@Expose
	public String msg;

	@SerializedName("title")
	@Expose
	public String title;

	/**
	 * A primitive, so a JSON object without this key leaves it false.
	 */
	@SerializedName("ischecked")
	@Expose
	public boolean ischecked;
	/**
	 * Held as a String, not a boolean, so callers compare text and get null when the key is
	 * absent.
	 */
	@SerializedName("isCheckboxRequired")
	@Expose
	public String isCheckboxRequired;
	@SerializedName("languageCode")
	@Expose
	public String languageCode;
	@SerializedName("consentTitle")
	@Expose
	public String consentTitle;
	@SerializedName("consentText")
	@Expose
	public String consentText;
	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Boolean getter named with the is prefix on the field name, giving the doubled "isIschecked".
	 */
	public boolean isIschecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
	public String getIsCheckboxRequired() {
		return isCheckboxRequired;
	}

	public void setIsCheckboxRequired(String isCheckboxRequired) {
		this.isCheckboxRequired = isCheckboxRequired;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public String getConsentTitle() {
		return consentTitle;
	}

	public void setConsentTitle(String consentTitle) {
		this.consentTitle = consentTitle;
	}

	public String getConsentText() {
		return consentText;
	}

	public void setConsentText(String consentText) {
		this.consentText = consentText;
	}
}
