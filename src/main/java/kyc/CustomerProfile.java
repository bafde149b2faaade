package kyc;

import ri.c_2;

/**
 * Groups the five KYC sections. Any section may be null, so null-check each getter's result.
 */
public final class CustomerProfile {

	@c_2("personal_details")
	private PersonalDetails personalDetails;

	@c_2("nominee_details")
	private NomineeDetails nomineeDetails;

	@c_2("address_details")
	private AddressDetails addressDetails;

	@c_2("other_personal_info")
	private OtherPersonalInfo otherPersonalInfo;

	@c_2("online_kyc_info")
	private OnlineKycInfo onlineKycInfo;

	public PersonalDetails getPersonalDetails() { return personalDetails; }
	public NomineeDetails getNomineeDetails() { return nomineeDetails; }
	public AddressDetails getAddressDetails() { return addressDetails; }
	public OtherPersonalInfo getOtherPersonalInfo() { return otherPersonalInfo; }
	public OnlineKycInfo getOnlineKycInfo() { return onlineKycInfo; }

}
