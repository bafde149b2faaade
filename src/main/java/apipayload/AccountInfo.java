/*
 * Gson model for the account object inside AccountDataResponse.data, read back through getters;
 * three fields (nextStep, existing, oldAccountNumber) each have two getters under different names
 * that return the same value.
 */
package apipayload;

import com.google.gson.annotations.SerializedName;

public final class AccountInfo {

    @SerializedName(value = "accountNumber")
    private String accountNumber;

    @SerializedName(value = "existing")
    private boolean existing;

    @SerializedName(value = "ifscCode")
    private String ifscCode;

    @SerializedName(value = "mmid")
    private String mmid;

    /**
     * Stays 0 when next_step is absent, so a real step 0 cannot be told apart from a missing one.
     */
    @SerializedName(value = "next_step")
    private int nextStep;

    @SerializedName(value = "nomineeName")
    private String nomineeName;

    @SerializedName(value = "old_account_number")
    private String oldAccountNumber;

    @SerializedName(value = "secondaryAccountHolderName")
    private String secondaryAccountHolderName;

    public final String getAccountNumber() {
        return this.accountNumber;
    }

    public final String getIfscCode() {
        return this.ifscCode;
    }

    public final int getNextStep() {
        return this.nextStep;
    }

    public final String getNomineeName() {
        return this.nomineeName;
    }

    public final String getOldAccountNumber() {
        return this.oldAccountNumber;
    }

    public final boolean isExisting() {
        return this.existing;
    }

    /**
     * Returns secondaryAccountHolderName; this is the only getter for that field, while
     * nomineeName has its own.
     */
    public String getAccountHolderName() {
        return secondaryAccountHolderName;
    }

    public String getPreviousAccountNumber() {
        return oldAccountNumber;
    }

    public boolean isSameAccount() {
        return existing;
    }

    /**
     * Returns nextStep, the same value as getNextStep.
     */
    public int getStatusCode() {
        return nextStep;
    }
}
