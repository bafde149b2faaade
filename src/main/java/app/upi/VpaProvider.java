/*
 * Gson model of one VPA provider entry with an image URL, VPA address and bank name; only the
 * first two have getters.
 */
package app.upi;

import com.google.gson.annotations.SerializedName;

public final class VpaProvider {

	@SerializedName("image_url")
	private String imageUrl;

	@SerializedName("vpa_address")
	private String vpaAddress;

	@SerializedName("bank_name")
	private String bankName;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getVpaAddress() {
		return vpaAddress;
	}
}
