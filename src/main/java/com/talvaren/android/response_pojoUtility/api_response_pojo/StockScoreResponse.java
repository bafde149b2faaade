/*
 * Maps a stock-score reply read by Gson: a data block with six category scores and an average
 * score, each kept as text.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class StockScoreResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private StockScoreData data;

    public final StockScoreResponse.StockScoreData getData() {
        return data;
    }

    public static final class StockScoreData {

        @SerializedName("Earnings")
        private String earnings;

        @SerializedName("Fundamental")
        private String fundamental;

        @SerializedName("Risk")
        private String risk;

        /**
         * The JSON key contains a space, so the annotation is the only way this field gets filled.
         */
        @SerializedName("Price Momentum")
        private String priceMomentum;

        @SerializedName("Relative Valuation")
        private String relativeValuation;

        @SerializedName("Insider Trading")
        private String insiderTrading;

        /**
         * Stored as sent by the server, not computed here from the six scores.
         */
        @SerializedName("AverageScore")
        private String averageScore;

        /**
         * Null when the key is missing; a numeric JSON value such as 7.5 reads as "7.5".
         */
        public final String getAverageScore() { return averageScore; }

        public final String getEarnings() { return earnings; }

        public final String getFundamental() { return fundamental; }

        public final String getInsiderTrading() { return insiderTrading; }

        public final String getPriceMomentum() { return priceMomentum; }

        public final String getRelativeValuation() { return relativeValuation; }

        public final String getRisk() { return risk; }
    }
}
