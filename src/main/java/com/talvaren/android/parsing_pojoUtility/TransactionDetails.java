/*
 * The parser fills a plain holder, one setter per extracted value, and each getter hands the
 * stored string straight back. Every field is a String and null until its setter runs, so readers
 * must expect null for anything the parser did not find. Dates and amounts are kept as text, with
 * no parsing or validation here. getPaymentSourceType is a second reader of the card type, not a
 * separate value.
 */
package com.talvaren.android.parsing_pojoUtility;

/**
 * One bank transaction read from an SMS by SmsTransactionParser. All values are the strings the
 * parser extracted; date is the SMS "date" column and smsId its "_id".
 */
public final class TransactionDetails {

    private String accountNumber;

    private String address;

    private String bankName;

    /**
     * The raw text of the SMS date column. It is not converted, so any ordering or formatting
     * happens wherever it is read.
     */
    private String date;

    private String upiId;

    private String smsId;

    private String transactionType;

    /**
     * Kept as the extracted text, so a caller must parse it before doing arithmetic with it.
     */
    private String transactionAmount;

    private String message;

    private String cardType;

    private String payee;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String value) {
        this.accountNumber = value;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        this.address = value;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String value) {
        this.bankName = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String value) {
        this.date = value;
    }

    public String getUpiId() {
        return upiId;
    }

    public void setUpiId(String value) {
        this.upiId = value;
    }

    public String getSmsId() {
        return smsId;
    }

    public void setSmsId(String value) {
        this.smsId = value;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String value) {
        this.transactionType = value;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(String value) {
        this.transactionAmount = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String value) {
        this.cardType = value;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String value) {
        this.payee = value;
    }

    /**
     * The source type sent with a bank source is the card type the parser detected.
     */
    public String getPaymentSourceType() {
        // There is no field of its own: this reads cardType, so setCardType changes both this
        // result and getCardType.
        return cardType;
    }
}
