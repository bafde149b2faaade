/*
 * Parses a stock quote reply whose data block uses keys with spaces, digits and capitals, each
 * mapped to a Java field through SerializedName. Some figures are typed as Object and the rest as
 * String. Each getter returns its field as parsed, with no conversion to numbers.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class StockQuoteResponse {
    @SerializedName("status") private boolean status;
    @SerializedName("message") private String message;
    @SerializedName("type") private String type;
    @SerializedName("data") private StockQuote data;

    public final StockQuote getData() {
        return data;
    }

    public static final class StockQuote {
        /**
         * Typed as Object, so Gson picks the Java type from the JSON value: a Double for a number,
         * a String for text and null for JSON null. Callers must check the type before casting.
         */
        @SerializedName("Trailing PE") private Object trailingPE;
        @SerializedName("Dividend Yield") private Object dividendYield;
        @SerializedName("LTG Forecast") private Object lTGForecast;
        /**
         * The key "52 wk high" cannot be a Java name, so SerializedName binds it to this field;
         * the key text must match exactly, spaces included.
         */
        @SerializedName("52 wk high") private String jsonMember52WkHigh;
        @SerializedName("Annual Div") private Object annualDiv;
        @SerializedName("Forward PE") private Object forwardPE;
        @SerializedName("Inst Own") private String instOwn;
        @SerializedName("Last Close") private String lastClose;
        @SerializedName("52 wk low") private String jsonMember52WkLow;
        @SerializedName("Avg Daily Vol") private String avgDailyVol;
        @SerializedName("1-month return") private String jsonMember1MonthReturn;
        @SerializedName("Market Cap") private String marketCap;
        /**
         * Unlike the 1-month key, this key has a space before the hyphen, and it must stay as
         * written for the field to bind.
         */
        @SerializedName("3 -Month return") private String jsonMember3MonthReturn;
        @SerializedName("ROE") private String rOE;

        public final Object getAnnualDiv() {
            return annualDiv;
        }

        public final String getAvgDailyVol() {
            return avgDailyVol;
        }

        public final Object getDividendYield() {
            return dividendYield;
        }

        public final Object getForwardPE() {
            return forwardPE;
        }

        public final String getInstOwn() {
            return instOwn;
        }

        public final String getOneMonthReturn() {
            return jsonMember1MonthReturn;
        }

        public final String getThreeMonthReturn() {
            return jsonMember3MonthReturn;
        }

        public final String getFiftyTwoWeekHigh() {
            return jsonMember52WkHigh;
        }

        public final String getFiftyTwoWeekLow() {
            return jsonMember52WkLow;
        }

        public final Object getLtgForecast() {
            return lTGForecast;
        }

        public final String getLastClose() {
            return lastClose;
        }

        public final String getMarketCap() {
            return marketCap;
        }

        public final String getRoe() {
            return rOE;
        }

        public final Object getTrailingPE() {
            return trailingPE;
        }
    }
}
