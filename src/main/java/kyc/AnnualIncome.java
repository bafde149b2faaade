package kyc;

import ri.c_2;

/**
 * Only the text form is exposed. annualIncomeId has no getter here.
 */
public final class AnnualIncome {

	@c_2("annual_income_id")
	private String annualIncomeId;

	@c_2("annual_income_text")
	private String annualIncomeText;

	public String getAnnualIncomeText() { return annualIncomeText; }

}
