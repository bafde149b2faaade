/*
 * Holds the parsed reply to a day-trade status request. Gson fills the envelope fields and the
 * nested AccountPdtData block from the JSON keys named in each annotation. Callers read the status
 * flag, then getData, then the block's getters.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class AccountPdtResponse {
    @SerializedName("status")
    private boolean status;

    public final boolean getStatus() {
        return this.status;
    }

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private AccountPdtData data;

    public final AccountPdtData getData() {
        return this.data;
    }

    public static final class AccountPdtData {
        /**
         * This is a primitive int, so a reply without num_day_trades reads as 0, not null.
         */
        @SerializedName("num_day_trades")
        private int numDayTrades;

        public final int getNumDayTrades() {
            return this.numDayTrades;
        }

        @SerializedName("is_pdt_applicable")
        private boolean isPdtApplicable;

        public final boolean isPdtApplicable() {
            return this.isPdtApplicable;
        }

        @SerializedName("pdt_status")
        private boolean pdtStatus;

        public final boolean getPdtStatus() {
            return this.pdtStatus;
        }

        /**
         * Unlike the int and boolean fields, this boxed Double stays null when balance is absent,
         * so callers must check it before unboxing.
         */
        @SerializedName("balance")
        private Double balance;

        public final Double getBalance() {
            return this.balance;
        }
    }
}
