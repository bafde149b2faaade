package kyc;

import com.google.gson.annotations.SerializedName;

/**
 * Of the three fields, only the name and the salutation text have getters.
 */
public final class MotherDetails {

	@SerializedName("mother_name")
	private String motherName;

	@SerializedName("mother_salutation_id")
	private String motherSalutationId;

	@SerializedName("mother_salutation_text")
	private String motherSalutationText;

	public String getMotherName() { return motherName; }
	public String getMotherSalutationText() { return motherSalutationText; }

	public String getFirstName() {
		return motherName;
	}
}
