/*
 * Gathers every detail field this JSON may carry into one flat object: beneficiary and transfer
 * data, fee, rate, term and amount values, deposit and nominee data, cheque numbers, card
 * identifiers, and a set of limits and flags. Each field is a string mapped one to one to a JSON
 * key by @SerializedName, and the accessors only store or return values. No field depends on
 * another, so any subset may be filled. A caller sets the fields that apply and leaves the rest
 * null, and Gson's default output then omits the null ones.
 */
package com.melvebex.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartnerDetailsModule {

    /**
     * Each field is a String even where its key names an amount, rate, term or count, so values
     * arrive and leave as text. Gson's string adapter also accepts a bare JSON number here and
     * keeps its digits.
     */
    @SerializedName("reasonCode")
    @Expose
    public String reasonCode;
    /**
     * The beneficiary keys (transfer mode, IFSC, account number, name) sit together, but nothing
     * here checks that they are filled as a set.
     */
    @SerializedName("beneficiaryTransferMode")
    @Expose
    public String beneficiaryTransferMode;
    @SerializedName("beneficiaryIfsc")
    @Expose
    public String beneficiaryIfsc;
    @SerializedName("beneficiaryAccountNo")
    @Expose
    public String beneficiaryAccountNo;
    @SerializedName("beneficiaryName")
    @Expose
    public String beneficiaryName;
    /**
     * Fee, rate and amount values below are text, so arithmetic needs parsing first. For example,
     * an interestRate of "10.5" must go through Double.parseDouble or new BigDecimal before use,
     * and non-numeric text makes both throw NumberFormatException.
     */
    @SerializedName("foreclosureFee")
    @Expose
    public String foreclosureFee;
    @SerializedName("processingFees")
    @Expose
    public String processingFees;
    @SerializedName("interestRate")
    @Expose
    public String interestRate;
    /**
     * fixedAmtTerm and inputEppTerm are separate term keys; neither is derived from or kept in
     * step with the tenor fields.
     */
    @SerializedName("fixedAmtTerm")
    @Expose
    public String fixedAmtTerm;
    @SerializedName("inputEppTerm")
    @Expose
    public String inputEppTerm;
    @SerializedName("interestAmount")
    @Expose
    public String interestAmount;
    @SerializedName("principalAmount")
    @Expose
    public String principalAmount;
    @SerializedName("withdrawalMode")
    @Expose
    public String withdrawalMode;
    /**
     * The key and the field are both spelled noofLeaves, and the accessors keep that spelling.
     */
    @SerializedName("noofLeaves")
    @Expose
    public String noofLeaves;
    /**
     * Tenor comes both in days and in months as independent fields, so setting one neither fills
     * nor clears the other.
     */
    @SerializedName("tenorInDays")
    @Expose
    public String tenorInDays;
    @SerializedName("tenorInMonths")
    @Expose
    public String tenorInMonths;
    @SerializedName("depositAmt")
    @Expose
    public String depositAmt;
    /**
     * accountNumber, remitAccountNo and beneficiaryAccountNo are three separate keys; each binds
     * only to its own field.
     */
    @SerializedName("accountNumber")
    @Expose
    public String accountNumber;
    /**
     * Stored as text, so leading zeros such as "0042" survive, which a numeric type would drop to
     * 42.
     */
    @SerializedName("cclast4Digits")
    @Expose
    public String cclast4Digits;
    @SerializedName("relationToNominee")
    @Expose
    public String relationToNominee;
    @SerializedName("remitAccountNo")
    @Expose
    public String remitAccountNo;
    @SerializedName("installmentAmt")
    @Expose
    public String installmentAmt;
    /**
     * A flag held as a string: whatever text the JSON sends is kept, with no conversion to
     * boolean.
     */
    @SerializedName("addNomineeFlg")
    @Expose
    public String addNomineeFlg;
    @SerializedName("productCode")
    @Expose
    public String productCode;
    /**
     * Guardian and nominee keys form another group. relationToNominee and nomineeRelationship are
     * distinct keys bound to distinct fields.
     */
    @SerializedName("guardianName")
    @Expose
    public String guardianName;
    @SerializedName("guardianRelationship")
    @Expose
    public String guardianRelationship;
    @SerializedName("nomineeRelationship")
    @Expose
    public String nomineeRelationship;
    @SerializedName("nomineeName")
    @Expose
    public String nomineeName;
    /**
     * Date of birth kept as received text; no date format is enforced here.
     */
    @SerializedName("nomineeDob")
    @Expose
    public String nomineeDob;
    @SerializedName("transferRemarks")
    @Expose
    public String transferRemarks;
    /**
     * The transfer amount is kept verbatim, so a value like "1,000.00" stays exactly that until a
     * caller parses it.
     */
    @SerializedName("transferAmount")
    @Expose
    public String transferAmount;
    /**
     * The cheque range comes as begin and end numbers beside a single chequeNumber; nothing here
     * checks that begin precedes end.
     */
    @SerializedName("chequeNumberEnd")
    @Expose
    public String chequeNumberEnd;
    @SerializedName("chequeNumberBegin")
    @Expose
    public String chequeNumberBegin;
    @SerializedName("chequeNumber")
    @Expose
    public String chequeNumber;
    @SerializedName("cardNumber")
    @Expose
    public String cardNumber;
    @SerializedName("customerId")
    @Expose
    public String customerId;
    @SerializedName("cardType")
    @Expose
    public String cardType;
    @SerializedName("cardProductCode")
    @Expose
    public String cardProductCode;
    @SerializedName("ContactlessIntLimit")
    @Expose
    public String contactlessIntLimit;
    @SerializedName("ContactlessDomLimit")
    @Expose
    public String contactlessDomLimit;
    @SerializedName("EcomIntLimit")
    @Expose
    public String ecomIntLimit;
    @SerializedName("EcomDomLimit")
    @Expose
    public String ecomDomLimit;
    @SerializedName("PosIntLimit")
    @Expose
    public String posIntLimit;
    @SerializedName("PosDomLimit")
    @Expose
    public String posDomLimit;
    /**
     * The field is named aTMIntLimit so that it starts lower case, and its accessors become
     * getATMIntLimit and setATMIntLimit; the JSON key stays "ATMIntLimit".
     */
    @SerializedName("ATMIntLimit")
    @Expose
    public String aTMIntLimit;
    @SerializedName("ATMDomLimit")
    @Expose
    public String aTMDomLimit;
    /**
     * BudgetFlag and InternationalFlag are text flags like addNomineeFlg and pass through
     * unchanged.
     */
    @SerializedName("BudgetFlag")
    @Expose
    public String budgetFlag;
    @SerializedName("InternationalFlag")
    @Expose
    public String internationalFlag;

    /**
     * The accessors are in alphabetical order rather than field order. Each getter returns its
     * field, and each setter overwrites it with no validation, so null or blank input is stored as
     * given.
     */
    public String getATMDomLimit() {
        return aTMDomLimit;
    }

    public String getATMIntLimit() {
        return aTMIntLimit;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAddNomineeFlg() {
        return addNomineeFlg;
    }

    public String getBeneficiaryAccountNo() {
        return beneficiaryAccountNo;
    }

    public String getBeneficiaryIfsc() {
        return beneficiaryIfsc;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getBeneficiaryTransferMode() {
        return beneficiaryTransferMode;
    }

    public String getBudgetFlag() {
        return budgetFlag;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardProductCode() {
        return cardProductCode;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCclast4Digits() {
        return cclast4Digits;
    }

    public String getChequeNumber() {
        return chequeNumber;
    }

    public String getChequeNumberBegin() {
        return chequeNumberBegin;
    }

    public String getChequeNumberEnd() {
        return chequeNumberEnd;
    }

    public String getContactlessDomLimit() {
        return contactlessDomLimit;
    }

    public String getContactlessIntLimit() {
        return contactlessIntLimit;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDepositAmt() {
        return depositAmt;
    }

    public String getEcomDomLimit() {
        return ecomDomLimit;
    }

    public String getEcomIntLimit() {
        return ecomIntLimit;
    }

    public String getFixedAmtTerm() {
        return fixedAmtTerm;
    }

    public String getForeclosureFee() {
        return foreclosureFee;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public String getGuardianRelationship() {
        return guardianRelationship;
    }

    public String getInputEppTerm() {
        return inputEppTerm;
    }

    public String getInstallmentAmt() {
        return installmentAmt;
    }

    public String getInterestAmount() {
        return interestAmount;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getInternationalFlag() {
        return internationalFlag;
    }

    public String getNomineeDob() {
        return nomineeDob;
    }

    public String getNomineeName() {
        return nomineeName;
    }

    public String getNomineeRelationship() {
        return nomineeRelationship;
    }

    public String getNoofLeaves() {
        return noofLeaves;
    }

    public String getPosDomLimit() {
        return posDomLimit;
    }

    public String getPosIntLimit() {
        return posIntLimit;
    }

    public String getPrincipalAmount() {
        return principalAmount;
    }

    public String getProcessingFees() {
        return processingFees;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getRelationToNominee() {
        return relationToNominee;
    }

    public String getRemitAccountNo() {
        return remitAccountNo;
    }

    public String getTenorInDays() {
        return tenorInDays;
    }

    public String getTenorInMonths() {
        return tenorInMonths;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public String getTransferRemarks() {
        return transferRemarks;
    }

    public String getWithdrawalMode() {
        return withdrawalMode;
    }

    /**
     * Setting a field to null here makes Gson drop its key from output unless serializeNulls is
     * enabled on the Gson instance.
     */
    public void setATMDomLimit(String aTMDomLimit) {
        this.aTMDomLimit = aTMDomLimit;
    }

    public void setATMIntLimit(String aTMIntLimit) {
        this.aTMIntLimit = aTMIntLimit;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAddNomineeFlg(String addNomineeFlg) {
        this.addNomineeFlg = addNomineeFlg;
    }

    public void setBeneficiaryAccountNo(String beneficiaryAccountNo) {
        this.beneficiaryAccountNo = beneficiaryAccountNo;
    }

    public void setBeneficiaryIfsc(String beneficiaryIfsc) {
        this.beneficiaryIfsc = beneficiaryIfsc;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setBeneficiaryTransferMode(String beneficiaryTransferMode) {
        this.beneficiaryTransferMode = beneficiaryTransferMode;
    }

    public void setBudgetFlag(String budgetFlag) {
        this.budgetFlag = budgetFlag;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardProductCode(String cardProductCode) {
        this.cardProductCode = cardProductCode;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCclast4Digits(String cclast4Digits) {
        this.cclast4Digits = cclast4Digits;
    }

    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    public void setChequeNumberBegin(String chequeNumberBegin) {
        this.chequeNumberBegin = chequeNumberBegin;
    }

    public void setChequeNumberEnd(String chequeNumberEnd) {
        this.chequeNumberEnd = chequeNumberEnd;
    }

    public void setContactlessDomLimit(String contactlessDomLimit) {
        this.contactlessDomLimit = contactlessDomLimit;
    }

    public void setContactlessIntLimit(String contactlessIntLimit) {
        this.contactlessIntLimit = contactlessIntLimit;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDepositAmt(String depositAmt) {
        this.depositAmt = depositAmt;
    }

    public void setEcomDomLimit(String ecomDomLimit) {
        this.ecomDomLimit = ecomDomLimit;
    }

    public void setEcomIntLimit(String ecomIntLimit) {
        this.ecomIntLimit = ecomIntLimit;
    }

    public void setFixedAmtTerm(String fixedAmtTerm) {
        this.fixedAmtTerm = fixedAmtTerm;
    }

    public void setForeclosureFee(String foreclosureFee) {
        this.foreclosureFee = foreclosureFee;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public void setGuardianRelationship(String guardianRelationship) {
        this.guardianRelationship = guardianRelationship;
    }

    public void setInputEppTerm(String inputEppTerm) {
        this.inputEppTerm = inputEppTerm;
    }

    public void setInstallmentAmt(String installmentAmt) {
        this.installmentAmt = installmentAmt;
    }

    public void setInterestAmount(String interestAmount) {
        this.interestAmount = interestAmount;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public void setInternationalFlag(String internationalFlag) {
        this.internationalFlag = internationalFlag;
    }

    public void setNomineeDob(String nomineeDob) {
        this.nomineeDob = nomineeDob;
    }

    public void setNomineeName(String nomineeName) {
        this.nomineeName = nomineeName;
    }

    public void setNomineeRelationship(String nomineeRelationship) {
        this.nomineeRelationship = nomineeRelationship;
    }

    public void setNoofLeaves(String noofLeaves) {
        this.noofLeaves = noofLeaves;
    }

    public void setPosDomLimit(String posDomLimit) {
        this.posDomLimit = posDomLimit;
    }

    public void setPosIntLimit(String posIntLimit) {
        this.posIntLimit = posIntLimit;
    }

    public void setPrincipalAmount(String principalAmount) {
        this.principalAmount = principalAmount;
    }

    public void setProcessingFees(String processingFees) {
        this.processingFees = processingFees;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setRelationToNominee(String relationToNominee) {
        this.relationToNominee = relationToNominee;
    }

    public void setRemitAccountNo(String remitAccountNo) {
        this.remitAccountNo = remitAccountNo;
    }

    public void setTenorInDays(String tenorInDays) {
        this.tenorInDays = tenorInDays;
    }

    public void setTenorInMonths(String tenorInMonths) {
        this.tenorInMonths = tenorInMonths;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setTransferRemarks(String transferRemarks) {
        this.transferRemarks = transferRemarks;
    }

    public void setWithdrawalMode(String withdrawalMode) {
        this.withdrawalMode = withdrawalMode;
    }
}
