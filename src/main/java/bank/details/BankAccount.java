package bank.details;

import ri.a_2;
import ri.c_2;

public final class BankAccount {

  @c_2("account_type")
  @a_2
  private String accountType;

  @c_2("bank_name")
  @a_2
  private String bankName;

  @c_2("account_number")
  @a_2
  private String accountNumber;

  @c_2("branch_details")
  @a_2
  private BranchDetails branchDetails;


  public final void setAccountNumber(String string) {
    this.accountNumber = string;
  }


  /**
   * This is the only writer of accountType. It always stores "bank", and the field stays null
   * until it is called.
   */
  public final void setAccountTypeToBank() {
    this.accountType = "bank";
  }


  public final void setBankName(String str) {
    this.bankName = str;
  }


  public final void setBranchDetails(BranchDetails branchDetails) {
    this.branchDetails = branchDetails;
  }
}
