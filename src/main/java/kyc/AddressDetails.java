package kyc;

import ri.c_2;

/**
 * Residence and location fields. pincode is a String, so any leading zeros are kept.
 */
public final class AddressDetails {

	/**
	 * A nested object, so this may be null while the String fields are set.
	 */
	@c_2("residence_type")
	private ResidenceType residenceType;

	@c_2("address")
	private String address;

	@c_2("city")
	private String city;

	@c_2("pincode")
	private String pincode;

	@c_2("state")
	private String state;

	@c_2("country")
	private String country;

	public ResidenceType getResidenceType() { return residenceType; }
	public String getAddress() { return address; }
	public String getCity() { return city; }
	public String getPincode() { return pincode; }
	public String getState() { return state; }
	public String getCountry() { return country; }

}
