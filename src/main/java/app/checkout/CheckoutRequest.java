/*
 * Checkout request body that Gson writes in snake_case. The caller fills it through setters. It
 * carries the document, screen type, step, component ID, customer IP, retry flag and location
 * strings, and nests a PaymentReference under "data".
 */
package app.checkout;

import com.google.gson.annotations.SerializedName;

public final class CheckoutRequest {

	@SerializedName("document")
	private String document;

	@SerializedName("screen_type")
	private String screenType;

	/**
	 * An int, so Gson always writes it; an unset step goes out as 0.
	 */
	@SerializedName("step")
	private int step;

	@SerializedName("component_id")
	private String componentId;

	/**
	 * Only setCustomerIp fills this field; the JSON key stays "customer_ip" whatever the field is
	 * called.
	 */
	@SerializedName("customer_ip")
	private String customer_ip;

	@SerializedName("data")
	private PaymentReference data;

	/**
	 * Always written; false unless setRetry(true) was called.
	 */
	@SerializedName("retry")
	private boolean retry;

	/**
	 * Coordinates are kept as strings, so no number formatting happens here.
	 */
	@SerializedName("longitude")
	private String longitude;

	@SerializedName("latitude")
	private String latitude;


	public void setRetry(boolean retry) {
		this.retry = retry;
	}

	public void setDocument(String document) {
		this.document = document;
	}

	public void setScreenType(String screenType) {
		this.screenType = screenType;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}

	public void setCustomerIp(String customerIp) {
		this.customer_ip = customerIp;
	}

	public void setData(PaymentReference data){this.data = data;  }

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

}
