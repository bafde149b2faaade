package kyc;

import ri.c_2;

/**
 * All three values are plain Strings, with no format checks in this class.
 */
public final class OnlineKycInfo {

	@c_2("father_name")
	private String fatherName;

	@c_2("pan_number")
	private String panNumber;

	@c_2("aadhaar_number")
	private String aadhaarNumber;

	public String getFatherName() { return fatherName; }
	public String getPanNumber() { return panNumber; }
	public String getAadhaarNumber() { return aadhaarNumber; }

}
