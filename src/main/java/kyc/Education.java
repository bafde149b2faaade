package kyc;

import ri.c_2;

/**
 * Only the text form is exposed. educationId has no getter here.
 */
public final class Education {

	@c_2("education_id")
	private String educationId;

	@c_2("education_text")
	private String educationText;

	public String getEducationText() { return educationText; }

}
