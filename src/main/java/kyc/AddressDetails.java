/*
 * Holds the address section of the customer profile as Gson reads it from JSON. getAddressLine and
 * getAddressType return the same fields as getAddress and getResidenceType, so callers using
 * either name see the same value.
 */
package kyc;

import com.google.gson.annotations.SerializedName;

public final class AddressDetails {

	@SerializedName("residence_type")
	private ResidenceType residenceType;

	@SerializedName("address")
	private String address;

	@SerializedName("city")
	private String city;

	@SerializedName("pincode")
	private String pincode;

	@SerializedName("state")
	private String state;

	@SerializedName("country")
	private String country;

	public ResidenceType getResidenceType() { return residenceType; }
	public String getAddress() { return address; }
	public String getCity() { return city; }
	public String getPincode() { return pincode; }
	public String getState() { return state; }
	public String getCountry() { return country; }

	public String getAddressLine() {
		return address;
	}

	public ResidenceType getAddressType() {
		return residenceType;
	}
}
