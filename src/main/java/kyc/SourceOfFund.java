package kyc;

import ri.c_2;

/**
 * Only the text form is exposed. sourceOfFundId has no getter here.
 */
public final class SourceOfFund {

	@c_2("source_of_fund_id")
	private String sourceOfFundId;

	@c_2("source_of_fund_text")
	private String sourceOfFundText;

	public String getSourceOfFundText() { return sourceOfFundText; }

}
