package app.occupation;

import com.google.gson.annotations.SerializedName;

/**
 * Holds occupation answers and has only setters; nothing here reads the fields back. Field names
 * mix camelCase and snake_case, while every setter name is camelCase.
 */
public final class OccupationDetails {
    @SerializedName("occupation")
    private String occupation;
    /**
     * annualIncome is held as a String, not a number, so callers pass it as text.
     */
    @SerializedName("annual_income")
    private String annualIncome;
    @SerializedName("source_of_fund")
    private String sourceOfFund;
    @SerializedName("profession")
    private String profession;
    @SerializedName("educational_qualification")
    private String educationalQualification;
    @SerializedName("period_of_curr_business")
    private String periodOfCurrBusiness;
    @SerializedName("employed_with")
    private String employedWith;
    @SerializedName("nature_of_business")
    private String natureOfBusiness;
    @SerializedName("name_of_business")
    private String nameOfBusiness;
    /**
     * This snake_case field is written by the camelCase setter setTypeOfCompany.
     */
    @SerializedName("type_of_company")
    private String type_of_company;
    /**
     * This is a primitive boolean, so it is false until setPubliclyTradedCompany is called; an
     * unset value and an explicit false cannot be told apart.
     */
    @SerializedName("publicly_traded_company")
    private boolean publicly_traded_company;
    @SerializedName("ticker_symbol")
    private String ticker_symbol;
    @SerializedName("type_of_industry")
    private String type_of_industry;
    @SerializedName("other_type_of_company")
    private String other_type_of_company;
    @SerializedName("company_name")
    private String company_name;
    @SerializedName("other_nature_of_business")
    private String otherNatureOfBusiness;
    @SerializedName("other_occupation_type")
    private String otherOccupationType;
    /**
     * Like publicly_traded_company, this defaults to false, so an unset declaration reads as
     * false.
     */
    @SerializedName("broker_dealer_declaration")
    private boolean broker_dealer_declaration;

    /**
     * This is the sole constructor. All String fields start null and both booleans start false
     * until their setters run.
     */
    public OccupationDetails() {
    }

    public final void setAnnualIncome(String annualIncome) {
        this.annualIncome = annualIncome;
    }

    public final void setBrokerDealerDeclaration(boolean broker_dealer_declaration) {
        this.broker_dealer_declaration = broker_dealer_declaration;
    }

    public final void setCompanyName(String company_name) {
        this.company_name = company_name;
    }

    public final void setEducationalQualification(String educationalQualification) {
        this.educationalQualification = educationalQualification;
    }

    public final void setEmployedWith(String employedWith) {
        this.employedWith = employedWith;
    }

    public final void setNameOfBusiness(String nameOfBusiness) {
        this.nameOfBusiness = nameOfBusiness;
    }

    public final void setNatureOfBusiness(String natureOfBusiness) {
        this.natureOfBusiness = natureOfBusiness;
    }

    public final void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public final void setOtherOccupationType(String otherOccupationType) {
        this.otherOccupationType = otherOccupationType;
    }

    public final void setOtherTypeOfCompany(String other_type_of_company) {
        this.other_type_of_company = other_type_of_company;
    }

    public final void setPeriodOfCurrBusiness(String periodOfCurrBusiness) {
        this.periodOfCurrBusiness = periodOfCurrBusiness;
    }

    public final void setProfession(String profession) {
        this.profession = profession;
    }

    public final void setPubliclyTradedCompany(boolean publicly_traded_company) {
        this.publicly_traded_company = publicly_traded_company;
    }

    public final void setSourceOfFund(String sourceOfFund) {
        this.sourceOfFund = sourceOfFund;
    }

    public final void setTickerSymbol(String ticker_symbol) {
        this.ticker_symbol = ticker_symbol;
    }

    public final void setTypeOfCompany(String type_of_company) {
        this.type_of_company = type_of_company;
    }

    public final void setTypeOfIndustry(String type_of_industry) {
        this.type_of_industry = type_of_industry;
    }

    public void setEducationQualification(String value) {
        this.educationalQualification = value;
    }

    public void setOccupationType(String value) {
        this.occupation = value;
    }

    public void setSourceOfFunds(String value) {
        this.sourceOfFund = value;
    }

    public void setFinraAffiliated(boolean value) {
        this.broker_dealer_declaration = value;
    }

    public void setPublicCompanyAffiliated(boolean value) {
        this.publicly_traded_company = value;
    }

    public void setCompanySymbol(String value) {
        this.ticker_symbol = value;
    }

    public void setPeriodOfCurrentBusiness(String value) {
        this.periodOfCurrBusiness = value;
    }
}
