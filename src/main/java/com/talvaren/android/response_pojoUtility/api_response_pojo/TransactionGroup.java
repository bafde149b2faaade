/*
 * Groups Transaction objects from TransactionsResponse under one header string and is filled
 * through setters, not by Gson; getTransactionsItems returns the list that was set, or null before
 * any set.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import java.util.ArrayList;

public final class TransactionGroup {
    private String header;
    private ArrayList<TransactionsResponse.Transaction> transactionsItems;

    public final String getHeader() { return header; }

    public final ArrayList<TransactionsResponse.Transaction> getTransactionsItems() { return transactionsItems; }

    public final void setHeader(String header) { this.header = header; }

    public final void setTransactionsItems(ArrayList<TransactionsResponse.Transaction> transactionsItems) { this.transactionsItems = transactionsItems; }
}
