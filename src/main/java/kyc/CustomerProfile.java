/*
 * Groups the five sections of a customer's KYC profile that Gson fills from nested JSON objects:
 * personal, nominee, address, other personal and online KYC details. A section missing from the
 * JSON is left null, so callers should check each getter's result before using it.
 */
package kyc;

import com.google.gson.annotations.SerializedName;

public final class CustomerProfile {

	@SerializedName("personal_details")
	private PersonalDetails personalDetails;

	@SerializedName("nominee_details")
	private NomineeDetails nomineeDetails;

	@SerializedName("address_details")
	private AddressDetails addressDetails;

	@SerializedName("other_personal_info")
	private OtherPersonalInfo otherPersonalInfo;

	@SerializedName("online_kyc_info")
	private OnlineKycInfo onlineKycInfo;

	public PersonalDetails getPersonalDetails() { return personalDetails; }
	public NomineeDetails getNomineeDetails() { return nomineeDetails; }
	public AddressDetails getAddressDetails() { return addressDetails; }
	public OtherPersonalInfo getOtherPersonalInfo() { return otherPersonalInfo; }
	public OnlineKycInfo getOnlineKycInfo() { return onlineKycInfo; }

}
