package kyc;

import ri.c_2;

/**
 * Of the three fields, only the name and the salutation text have getters.
 */
public final class MotherDetails {

	@c_2("mother_name")
	private String motherName;

	@c_2("mother_salutation_id")
	private String motherSalutationId;

	@c_2("mother_salutation_text")
	private String motherSalutationText;

	public String getMotherName() { return motherName; }
	public String getMotherSalutationText() { return motherSalutationText; }

}
