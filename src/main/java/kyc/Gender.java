/*
 * Pairs a gender id with its display text; getValue returns the text, as getGenderText does.
 */
package kyc;

import com.google.gson.annotations.SerializedName;

public final class Gender {

	@SerializedName("gender_id")
	private String genderId;

	@SerializedName("gender_text")
	private String genderText;

	public String getGenderText() { return genderText; }

	public String getValue() {
		return genderText;
	}
}
