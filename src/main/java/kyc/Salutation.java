package kyc;

import ri.c_2;

/**
 * Only the text form is exposed. salutationId has no getter here.
 */
public final class Salutation {

	@c_2("salutation_id")
	private String salutationId;

	@c_2("salutation_text")
	private String salutationText;

	public String getSalutationText() { return salutationText; }

}
