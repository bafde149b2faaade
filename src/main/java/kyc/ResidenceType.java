/*
 * Pairs a residence type id with its display text; getValue returns that text, the same as
 * getResidenceTypeText.
 */
package kyc;

import com.google.gson.annotations.SerializedName;

public final class ResidenceType {

	@SerializedName("residence_type_id")
	private String residenceTypeId;

	@SerializedName("residence_type_text")
	private String residenceTypeText;

	public String getResidenceTypeText() { return residenceTypeText; }

	public String getValue() {
		return residenceTypeText;
	}
}
