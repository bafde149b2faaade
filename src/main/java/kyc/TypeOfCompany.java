/*
 * Pairs a company type id with its display text; getValue returns the text, like
 * getTypeOfCompText.
 */
package kyc;

import com.google.gson.annotations.SerializedName;

public final class TypeOfCompany {

	@SerializedName("type_of_comp_id")
	private String typeOfCompId;

	@SerializedName("type_of_comp_text")
	private String typeOfCompText;

	public String getTypeOfCompText() { return typeOfCompText; }

	public String getValue() {
		return typeOfCompText;
	}
}
