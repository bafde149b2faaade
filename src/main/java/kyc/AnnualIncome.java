/*
 * Pairs an annual income id with its display text; getValue returns the text, not the id, as
 * getAnnualIncomeText does.
 */
package kyc;

import com.google.gson.annotations.SerializedName;

public final class AnnualIncome {

	@SerializedName("annual_income_id")
	private String annualIncomeId;

	@SerializedName("annual_income_text")
	private String annualIncomeText;

	public String getAnnualIncomeText() { return annualIncomeText; }

	public String getValue() {
		return annualIncomeText;
	}
}
