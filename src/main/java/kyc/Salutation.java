/*
 * Pairs a salutation id with its display text; getValue returns the text, matching
 * getSalutationText.
 */
package kyc;

import com.google.gson.annotations.SerializedName;

public final class Salutation {

	@SerializedName("salutation_id")
	private String salutationId;

	@SerializedName("salutation_text")
	private String salutationText;

	public String getSalutationText() { return salutationText; }

	public String getValue() {
		return salutationText;
	}
}
