/*
 * Holds the father's name, PAN and Aadhaar numbers from the online KYC section as raw strings;
 * getAadhaar is a second name for getAadhaarNumber.
 */
package kyc;

import com.google.gson.annotations.SerializedName;

public final class OnlineKycInfo {

	@SerializedName("father_name")
	private String fatherName;

	@SerializedName("pan_number")
	private String panNumber;

	@SerializedName("aadhaar_number")
	private String aadhaarNumber;

	public String getFatherName() { return fatherName; }
	public String getPanNumber() { return panNumber; }
	public String getAadhaarNumber() { return aadhaarNumber; }

	public String getAadhaar() {
		return aadhaarNumber;
	}
}
