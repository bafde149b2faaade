/*
 * Parses a stock report reply. Its data block mixes human-readable keys containing spaces and
 * symbols, such as Report Date or S&P 500 index, with snake_case keys. Most values arrive as
 * strings and are returned unparsed through the StockReportData getters. The nested
 * MarketCapMetric and the pro flag are parsed but have no getters, and the envelope exposes only
 * getData.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class StockReportResponse {
    @SerializedName("data")
    private StockReportData data;

    @SerializedName("message")
    private String message;

    /**
     * status, message and type are mapped, but no getter returns them, so callers of this class
     * see only the data block.
     */
    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;
    
    public final StockReportData getData() {
        return this.data;
    }
    

    public static final class StockReportData {
        /**
         * Keys must match the server text character for character, including spaces, capitals and
         * the ampersand. A one-character difference leaves the field null without any error.
         */
        @SerializedName("Average Score")
        private String averageScore;

        @SerializedName("Mega Market Cap")
        private String megaMarketCap;

        @SerializedName("avg_score_outlook")
        private String avg_score_outlook;

        @SerializedName("Mega_Market_Cap_New")
        private MarketCapMetric megaMarketCapNew;

        /**
         * This is a primitive, so isPdfAvailable returns false both when pdf_available is false
         * and when the key is missing.
         */
        @SerializedName("pdf_available")
        private boolean isPdfAvailable;

        @SerializedName("Report Date")
        private String reportDate;

        @SerializedName("S&P 500 index")
        private String sP500Index;

        @SerializedName("Software & IT Services Group")
        private String softwareITServicesGroup;

        @SerializedName("Software & IT Services Sector")
        private String softwareITServicesSector;

        @SerializedName("Ticker Name")
        private String tickerName;

        @SerializedName("Ticker Tag")
        private String tickerTag;

        /**
         * pro and megaMarketCapNew are parsed but no getter exposes them.
         */
        @SerializedName("pro")
        private boolean pro;

        public final String getAverageScore() {
            return averageScore;
        }
        public final String getAvgScoreOutlook() {
            return avg_score_outlook;
        }

        public final String getMegaMarketCap() {
            return megaMarketCap;
        }

        public final String getReportDate() {
            return reportDate;
        }

        public final String getSP500Index() {
            return sP500Index;
        }

        public final String getSoftwareITServicesGroup() {
            return softwareITServicesGroup;
        }

        public final String getSoftwareITServicesSector() {
            return softwareITServicesSector;
        }

        public final String getTickerName() {
            return tickerName;
        }

        public final String getTickerTag() {
            return tickerTag;
        }

        public final boolean isPdfAvailable() {
            return isPdfAvailable;
        }

    }

    /**
     * Holds one metric as five strings, FieldName, Value, Type, Unit and Multiplier, all kept as
     * text with no getters; nothing in this class applies Multiplier or Unit to Value.
     */
    public static final class MarketCapMetric {
        @SerializedName("FieldName") private String FieldName;
        @SerializedName("Value") private String Value;
        @SerializedName("Type") private String Type;
        @SerializedName("Unit") private String Unit;
        @SerializedName("Multiplier") private String Multiplier;
    }
}
