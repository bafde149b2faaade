/*
 * Holds one analyst-rating reply as Gson reads it: a status flag, type and message, plus a nested
 * block of rating values whose capitalised JSON keys map onto snake_case fields. Only the nested
 * block is exposed, and from it only the recommendation text.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class AnalystRatingResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private AnalystRatingData data;

    /**
     * Returns null when the reply has no "data" key or it is JSON null.
     */
    public final AnalystRatingResponse.AnalystRatingData getData() {
        return data;
    }

    public static final class AnalystRatingData {

        @SerializedName("RecommendationText")
        private String recommendation_text;

        /**
         * Every count and target is a String, so a numeric JSON value arrives as its text, such as
         * 12 becoming "12".
         */
        @SerializedName("PriceTargetMean")
        private String price_target_mean;

        @SerializedName("PriceTargerCur")
        private String price_targer_cur;

        @SerializedName("StrongBuy")
        private String strong_buy;

        @SerializedName("Buy")
        private String buy;

        @SerializedName("Hold")
        private String hold;

        @SerializedName("Sell")
        private String sell;

        @SerializedName("StrongSell")
        private String strong_sell;

        @SerializedName("Target_vs_Current")
        private String target_vs_current;

        @SerializedName("RecommendationCount")
        private String recommendation_count;

        public final String getRecommendationText() { return recommendation_text; }
    }
}
