/*
 * Pairs a header string with its list of Transaction objects. getTransactionsItems hands back the
 * list itself, so changes a caller makes show up here.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import java.util.ArrayList;

public final class TransactionSection {
    private String header;
    public final String getHeader() { return this.header; }

    private ArrayList<Transaction> transactionsItems;

    public final ArrayList<Transaction> getTransactionsItems() { return this.transactionsItems; }
}
