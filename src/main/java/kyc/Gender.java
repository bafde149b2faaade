package kyc;

import ri.c_2;

/**
 * Only the text form is exposed. genderId has no getter here.
 */
public final class Gender {

	@c_2("gender_id")
	private String genderId;

	@c_2("gender_text")
	private String genderText;

	public String getGenderText() { return genderText; }

}
