package kyc;

import ri.c_2;

/**
 * The two booleans default to false when never set. The five nested objects default to null.
 */
public final class OtherPersonalInfo {

	@c_2("source_of_fund")
	private SourceOfFund sourceOfFund;

	@c_2("publicly_traded_company")
	private boolean publiclyTradedCompany;

	@c_2("annual_income")
	private AnnualIncome annualIncome;

	@c_2("education")
	private Education education;

	@c_2("broker_dealer_declaration")
	private boolean brokerDealerDeclaration;

	@c_2("occupation")
	private Occupation occupation;

	@c_2("type_of_comp")
	private TypeOfCompany typeOfComp;

	/**
	 * Each nested getter may return null, so check before calling its text getter.
	 */
	public SourceOfFund getSourceOfFund() { return sourceOfFund; }
	public boolean isPubliclyTradedCompany() { return publiclyTradedCompany; }
	public AnnualIncome getAnnualIncome() { return annualIncome; }
	public Education getEducation() { return education; }
	public boolean isBrokerDealerDeclaration() { return brokerDealerDeclaration; }
	public Occupation getOccupation() { return occupation; }
	public TypeOfCompany getTypeOfComp() { return typeOfComp; }

}
