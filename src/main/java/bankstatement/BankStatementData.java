/*
 * Holds the data part of a bank statement reply as Gson fills it from JSON keys; the four
 * statement getters all return the same details object, and the link has no getter.
 */
package bankstatement;

import app.model.DraneniaStatementDetails;

import com.google.gson.annotations.SerializedName;

public final class BankStatementData {

    @SerializedName("link")
    private String link;

    @SerializedName("bank_statement_details")
    private DraneniaStatementDetails bank_statement_details;

    @SerializedName("lrs_limit")
    private String lrsLimit;

    /**
     * Returns null when the reply lacked the "bank_statement_details" key, since Gson leaves
     * absent fields unset.
     */
    public final DraneniaStatementDetails getBankStatementDetails() {
        return bank_statement_details;
    }

    public final DraneniaStatementDetails getStatementData() {
        return bank_statement_details;
    }

    public final String getLrsLimit() {
        return lrsLimit;
    }

    public DraneniaStatementDetails getBankStatementInfo() {
        return bank_statement_details;
    }

    public DraneniaStatementDetails getStatementInfo() {
        return bank_statement_details;
    }
}
