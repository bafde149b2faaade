package kyc;

import ri.c_2;

/**
 * Core identity fields. Several are nested objects rather than Strings.
 */
public final class PersonalDetails {

	@c_2("salutation")
	private Salutation salutation;

	@c_2("mobile_number")
	private String mobileNumber;

	@c_2("dob")
	private String dob;

	@c_2("full_name")
	private String fullName;

	@c_2("gender")
	private Gender gender;

	@c_2("email")
	private String email;

	@c_2("marital_status")
	private MaritalStatus maritalStatus;

	/**
	 * Despite the name, this is a MotherDetails object. Use getMotherName().getMotherName() to get
	 * the String.
	 */
	@c_2("mother_name")
	private MotherDetails motherName;

	public Salutation getSalutation() { return salutation; }
	public String getMobileNumber() { return mobileNumber; }
	public String getDob() { return dob; }
	public String getFullName() { return fullName; }
	public Gender getGender() { return gender; }
	public String getEmail() { return email; }
	public MaritalStatus getMaritalStatus() { return maritalStatus; }
	public MotherDetails getMotherName() { return motherName; }

}
