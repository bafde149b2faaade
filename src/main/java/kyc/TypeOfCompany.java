package kyc;

import ri.c_2;

/**
 * Only the text form is exposed. typeOfCompId has no getter here.
 */
public final class TypeOfCompany {

	@c_2("type_of_comp_id")
	private String typeOfCompId;

	@c_2("type_of_comp_text")
	private String typeOfCompText;

	public String getTypeOfCompText() { return typeOfCompText; }

}
