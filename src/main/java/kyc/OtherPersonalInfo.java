/*
 * Holds the remaining profile answers: nested lookup objects for source of funds, income,
 * education, occupation and company type, plus two yes/no declarations. Several getters return the
 * same field under different names, so changing one field changes every alias that reads it.
 */
package kyc;

import com.google.gson.annotations.SerializedName;

public final class OtherPersonalInfo {

	@SerializedName("source_of_fund")
	private SourceOfFund sourceOfFund;

	/**
	 * A primitive boolean, so a reply without this key reads as false; the same holds for
	 * brokerDealerDeclaration.
	 */
	@SerializedName("publicly_traded_company")
	private boolean publiclyTradedCompany;

	@SerializedName("annual_income")
	private AnnualIncome annualIncome;

	@SerializedName("education")
	private Education education;

	@SerializedName("broker_dealer_declaration")
	private boolean brokerDealerDeclaration;

	@SerializedName("occupation")
	private Occupation occupation;

	@SerializedName("type_of_comp")
	private TypeOfCompany typeOfComp;

	public SourceOfFund getSourceOfFund() { return sourceOfFund; }
	public boolean isPubliclyTradedCompany() { return publiclyTradedCompany; }
	public AnnualIncome getAnnualIncome() { return annualIncome; }
	public Education getEducation() { return education; }
	public boolean isBrokerDealerDeclaration() { return brokerDealerDeclaration; }
	public Occupation getOccupation() { return occupation; }
	public TypeOfCompany getTypeOfComp() { return typeOfComp; }

	/**
	 * getIncomeSource and getSourceOfIncome both return sourceOfFund.
	 */
	public SourceOfFund getIncomeSource() {
		return sourceOfFund;
	}

	/**
	 * isFinra, isFinraAssociated and isBrokerDealerDeclaration all return this one flag.
	 */
	public boolean isFinra() {
		return brokerDealerDeclaration;
	}

	/**
	 * The same flag as isPubliclyTradedCompany.
	 */
	public boolean isStockOwner() {
		return publiclyTradedCompany;
	}

	public TypeOfCompany getCompanyType() {
		return typeOfComp;
	}

	// Names the account review screen reads these under.
	public Education getEducationStatus() {
		return education;
	}

	public Occupation getOccupationType() {
		return occupation;
	}

	public SourceOfFund getSourceOfIncome() {
		return sourceOfFund;
	}

	public TypeOfCompany getTypeOfCompany() {
		return typeOfComp;
	}

	public boolean isFinraAssociated() {
		return brokerDealerDeclaration;
	}
}
