/*
 * Models a customer name with a list of accounts, each account holding a type and its own list of
 * account key and number pairs, as a three-level tree that Gson fills from nested JSON arrays. The
 * nested types are static, so they can be created and filled on their own without an enclosing
 * instance.
 */
package com.melvebex.Modules;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ETBBankListModule {

    @Expose
    @SerializedName("customerName")
    public String customerName;
    /**
     * Stays null when the JSON has no "account" key, while an empty JSON array gives an empty
     * list, so code that iterates it must handle both cases.
     */
    @Expose
    @SerializedName("account")
    public ArrayList<Account> account;

    public ArrayList<Account> getAccount() {
        return account;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * Stores the caller's list object itself, so later changes made through other references to
     * that list show here too.
     */
    public void setAccount(ArrayList<Account> account) {
        this.account = account;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public static class Account {

        @Expose
        @SerializedName("accountType")
        public String accountType;
        @Expose
        @SerializedName("accountDetails")
        public ArrayList<AccountDetail> accountDetails;

        public ArrayList<AccountDetail> getAccountDetails() {
            return accountDetails;
        }

        public String getAccountType() {
            return accountType;
        }

        public void setAccountDetails(ArrayList<AccountDetail> accountDetails) {
            this.accountDetails = accountDetails;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }
    }

    /**
     * Leaf of the tree: one key and number pair, both kept as text.
     */
    public static class AccountDetail {

        @Expose
        @SerializedName("accountKey")
        public String accountKey;
        @Expose
        @SerializedName("accountNumber")
        public String accountNumber;

        public String getAccountKey() {
            return accountKey;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountKey(String accountKey) {
            this.accountKey = accountKey;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }
    }


}
