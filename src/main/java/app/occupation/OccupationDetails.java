package app.occupation;

import ri.c_2;

/**
 * Holds occupation answers and has only setters; nothing here reads the fields back. Field names
 * mix camelCase and snake_case, while every setter name is camelCase.
 */
public final class OccupationDetails {
    @c_2("occupation")
    private String occupation;
    /**
     * annualIncome is held as a String, not a number, so callers pass it as text.
     */
    @c_2("annual_income")
    private String annualIncome;
    @c_2("source_of_fund")
    private String sourceOfFund;
    @c_2("profession")
    private String profession;
    @c_2("educational_qualification")
    private String educationalQualification;
    @c_2("period_of_curr_business")
    private String periodOfCurrBusiness;
    @c_2("employed_with")
    private String employedWith;
    @c_2("nature_of_business")
    private String natureOfBusiness;
    @c_2("name_of_business")
    private String nameOfBusiness;
    /**
     * This snake_case field is written by the camelCase setter setTypeOfCompany.
     */
    @c_2("type_of_company")
    private String type_of_company;
    /**
     * This is a primitive boolean, so it is false until setPubliclyTradedCompany is called; an
     * unset value and an explicit false cannot be told apart.
     */
    @c_2("publicly_traded_company")
    private boolean publicly_traded_company;
    @c_2("ticker_symbol")
    private String ticker_symbol;
    @c_2("type_of_industry")
    private String type_of_industry;
    @c_2("other_type_of_company")
    private String other_type_of_company;
    @c_2("company_name")
    private String company_name;
    @c_2("other_nature_of_business")
    private String otherNatureOfBusiness;
    @c_2("other_occupation_type")
    private String otherOccupationType;
    /**
     * Like publicly_traded_company, this defaults to false, so an unset declaration reads as
     * false.
     */
    @c_2("broker_dealer_declaration")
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
}
