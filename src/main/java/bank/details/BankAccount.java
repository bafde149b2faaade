/*
 * Holds a bank account's details as a Gson model, writing each field under its snake_case key and
 * nesting the branch record under branch_details. Only setters are present, so callers fill the
 * fields and nothing here reads them back.
 */
package bank.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BankAccount {

  @SerializedName("account_type")
  @Expose
  private String accountType;

  @SerializedName("bank_name")
  @Expose
  private String bankName;

  @SerializedName("account_number")
  @Expose
  private String accountNumber;

  /**
   * Serialized as a nested object using the upper-case keys declared in BranchDetails; it stays
   * null until setBranchDetails is called.
   */
  @SerializedName("branch_details")
  @Expose
  private BranchDetails branchDetails;


  public final void setAccountNumber(String string) {
    this.accountNumber = string;
  }


  /**
   * Sets the type to the literal "bank"; this class offers no other way to set the account type.
   */
  public final void setAccountTypeToBank() {
    this.accountType = "bank";
  }


  public final void setBankName(String bankName) {
    this.bankName = bankName;
  }


  public final void setBranchDetails(BranchDetails branchDetails) {
    this.branchDetails = branchDetails;
  }
}
