/*
 * Holds the personal section of the profile: plain strings for mobile number, birth date, full
 * name and email, and nested objects for salutation, gender, marital status and mother.
 */
package kyc;

import com.google.gson.annotations.SerializedName;

public final class PersonalDetails {

	@SerializedName("salutation")
	private Salutation salutation;

	@SerializedName("mobile_number")
	private String mobileNumber;

	@SerializedName("dob")
	private String dob;

	@SerializedName("full_name")
	private String fullName;

	@SerializedName("gender")
	private Gender gender;

	@SerializedName("email")
	private String email;

	@SerializedName("marital_status")
	private MaritalStatus maritalStatus;

	/**
	 * The "mother_name" key holds a nested object, not a string, so Gson reads it into
	 * MotherDetails and getMotherName returns that object.
	 */
	@SerializedName("mother_name")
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
