/*
 * Pairs a header string with an untyped list of items and has a getter for the header only.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import java.util.ArrayList;

public final class SectionHeader {
    private String header;
    private ArrayList<Object> transactionsItems;

    public final String getHeader() { return header; }

}
