/*
 * Holds portfolio and savings settings in one object. Gson writes it as JSON using the annotated
 * keys, and because it implements Serializable, Java serialization can also store or pass it
 * whole. The boolean flags are primitives, so they are always written, as false until set. The
 * string fields and the risk fields stay null until their setters run.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing a field changes that id and stops older serialized copies from being read back.
 */
public final class PortfolioConfig implements Serializable {

    public PortfolioConfig() {
    }

    public void setChangeInvestmentType(String value) {
        this.changeInvestmentType = value;
    }

    public void setChangeSavingsEnabled(boolean value) {
        this.changeSavingsEnabled = value;
    }

    public void setDailyDeductionAmount(String value) {
        this.dailyDeductionAmount = value;
    }

    public void setDebitBank(String value) {
        this.debitBank = value;
    }

    public void setMultiplier(String value) {
        this.multiplier = value;
    }

    public void setPortfolioDetails(boolean value) {
        this.portfolioDetails = value;
    }

    public void setPortfolioId(String value) {
        this.portfolioId = value;
    }

    public void setPortfolioRisk(String value) {
        this.portfolioRisk = value;
    }

    public void setPortfolioVersion(String value) {
        this.portfolioVersion = value;
    }

    public void setSmsReadAccess(boolean value) {
        this.smsReadAccess = value;
    }

    /**
     * Can only set the flag to true; no method here clears it, and the same holds for
     * sms_onconfig.
     */
    public void setSmsOffconfigTrue() {
        this.sms_offconfig = true;
    }

    public void setSmsOnconfigTrue() {
        this.sms_onconfig = true;
    }

    public void setYesBankUser(boolean value) {
        this.yesBankUser = value;
    }

    @SerializedName("portfolio_id")
    private String portfolioId;
    @SerializedName("portfolio_version")
    private String portfolioVersion;
    @SerializedName("change_investment_type")
    private String changeInvestmentType;
    @SerializedName("daily_deduction_amount")
    private String dailyDeductionAmount;
    @SerializedName("debit_bank")
    private String debitBank;
    @SerializedName("portfolio_risk")
    private String portfolioRisk;
    @SerializedName("portfolio_details")
    private boolean portfolioDetails;
    @SerializedName("multiplier")
    private String multiplier;
    @SerializedName("sms_onconfig")
    private boolean sms_onconfig;
    @SerializedName("sms_read_access")
    private boolean smsReadAccess;
    @SerializedName("sms_offconfig")
    private boolean sms_offconfig;
    @SerializedName("min_daily_limit")
    private String minDailyLimit;
    @SerializedName("max_daily_limit")
    private String maxDailyLimit;
    @SerializedName("change_savings_enabled")
    private boolean changeSavingsEnabled;
    @SerializedName("yes_bank_user")
    private boolean yesBankUser;

    /** Set only by the investment mix screen; left null (and so not sent) elsewhere. */
    @SerializedName("risk_level")
    private String riskLevel;
    /**
     * Like the risk level, this is an object type that stays null until setRiskScore runs.
     */
    @SerializedName("risk_score")
    private String riskScore;
    /**
     * A Boolean wrapper rather than a boolean, so unlike the other flags it stays null until
     * setInvestmentChanged is called.
     */
    @SerializedName("investment_changed")
    private Boolean investmentChanged;

    public void setRiskLevel(String value) {
        this.riskLevel = value;
    }

    public void setRiskScore(String value) {
        this.riskScore = value;
    }

    /**
     * Takes a primitive that is autoboxed, so this method cannot set the field back to null once
     * it has been called.
     */
    public void setInvestmentChanged(boolean value) {
        this.investmentChanged = value;
    }
}
