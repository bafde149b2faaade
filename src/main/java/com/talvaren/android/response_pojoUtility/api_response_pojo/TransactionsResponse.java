/*
 * Parses a page of transactions: a status flag plus a TransactionsPage holding paging numbers and
 * a list of Transaction records. The money values and counts on each Transaction are boxed Double
 * and Integer, so a missing or JSON null value stays null instead of becoming zero.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class TransactionsResponse {
    @SerializedName("status") private boolean status;
    @SerializedName("data") private TransactionsPage data;

    public final TransactionsPage getData() { return data; }
    public final boolean getStatus() { return status; }

    public static final class TransactionsPage {
        /**
         * pageNumber, offset and pageSize are primitive ints, so absent keys read as 0; only
         * offset has a getter.
         */
        @SerializedName("page_number") private int pageNumber;
        @SerializedName("offset") private int offset;
        @SerializedName("page_size") private int pageSize;
        /**
         * Null when the page has no transactions key; an empty array gives an empty list.
         */
        @SerializedName("transactions") private List<Transaction> transactions;

        public final int getOffset() {
            return offset;
        }

        public final List<Transaction> getTransactions() {
            return transactions;
        }
    }

    public static final class Transaction {
        @SerializedName("spend_from") private String spendFrom;
        /**
         * Kept as the raw string from the JSON, so any date parsing is left to the caller.
         */
        @SerializedName("transaction_datetime") private String transactionDatetime;
        @SerializedName("merchant") private String merchant;
        @SerializedName("change_value") private Double changeValue;
        @SerializedName("spent_amount") private Double spentAmount;
        @SerializedName("status") private String status;
        @SerializedName("round_up") private Integer roundUp;
        @SerializedName("multiplier_used") private Integer multiplierUsed;
        @SerializedName("note") private String note;
        @SerializedName("deducted_from") private String deductedFrom;

        /**
         * Unboxing a null into a double throws NullPointerException, so compare against null
         * before doing arithmetic, for example getChangeValue() != null.
         */
        public final Double getChangeValue() {return changeValue;}
        public final String getDeductedFrom() {return deductedFrom;}
        public final Integer getMultiplierUsed() {return multiplierUsed;}
        public final String getNote() {return note;}
        public final Integer getRoundUp() {return roundUp;}
        public final String getSpendFrom() {return spendFrom;}
        public final Double getSpentAmount() {return spentAmount; }
        public final String getStatus() {return status;}
        public final String getTransactionDatetime() {return transactionDatetime;}
    }
}
