/*
 * Pairs an education id with its display text; getValue returns the same text as getEducationText.
 */
package kyc;

import com.google.gson.annotations.SerializedName;

public final class Education {

	@SerializedName("education_id")
	private String educationId;

	@SerializedName("education_text")
	private String educationText;

	public String getEducationText() { return educationText; }

	public String getValue() {
		return educationText;
	}
}
