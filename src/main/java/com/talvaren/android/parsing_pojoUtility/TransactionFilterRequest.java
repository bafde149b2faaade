/*
 * The caller builds a DateRange, wraps it in a TransactionFilter and passes that to setFilter,
 * which gives {"filter":{"date":{"from":…,"to":…}}}. Any level left unset is null and dropped
 * under Gson's defaults.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the transaction filter request: a filter holding the date range to list.
 */
public class TransactionFilterRequest {

    @SerializedName("filter")
    private TransactionFilter filter;

    public void setFilter(TransactionFilter filter) {
        this.filter = filter;
    }

    public static class TransactionFilter {

        @SerializedName("date")
        private DateRange date;

        public void setDate(DateRange date) {
            this.date = date;
        }
    }

    public static class DateRange {

        /**
         * from and to are sent as the strings given. Nothing here checks their format or their
         * order.
         */
        @SerializedName("from")
        private String from;

        @SerializedName("to")
        private String to;

        public void setFrom(String from) {
            this.from = from;
        }

        public void setTo(String to) {
            this.to = to;
        }
    }
}
