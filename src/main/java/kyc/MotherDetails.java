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

	// Names the account review screen reads these under.
	public String getSalutation() {
		return motherSalutationText;
	}

	public String getName() {
		return motherName;
	}

	/** mother_name carries the whole name; the server sends no separate last name. */
	public String getLastName() {
		return null;
	}
}
