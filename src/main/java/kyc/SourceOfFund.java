/*
 * Pairs a source of funds id with its display text; getValue returns the text, like
 * getSourceOfFundText.
 */
package kyc;

import com.google.gson.annotations.SerializedName;

public final class SourceOfFund {

	@SerializedName("source_of_fund_id")
	private String sourceOfFundId;

	@SerializedName("source_of_fund_text")
	private String sourceOfFundText;

	public String getSourceOfFundText() { return sourceOfFundText; }

	public String getValue() {
		return sourceOfFundText;
	}
}
