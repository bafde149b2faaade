package kyc;

import ri.c_2;

/**
 * Only the text form is exposed. residenceTypeId has no getter here.
 */
public final class ResidenceType {

	@c_2("residence_type_id")
	private String residenceTypeId;

	@c_2("residence_type_text")
	private String residenceTypeText;

	public String getResidenceTypeText() { return residenceTypeText; }

}
