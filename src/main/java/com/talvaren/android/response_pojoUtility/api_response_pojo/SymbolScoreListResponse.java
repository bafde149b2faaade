/*
 * Parses a list of per-symbol scores in which each metric value sits next to a bound such as its
 * max or min, all kept as strings. Gson fills the annotated fields from snake_case keys and the
 * unannotated ones from keys equal to the field names. The constructor lets other code build a
 * score directly.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class SymbolScoreListResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("type")
    private String type;

    @SerializedName("data")
    private List<SymbolScore> data;

    public final List<SymbolScore> getData() {
        return this.data;
    }

    public static final class SymbolScore {
        /**
         * Parameters come in pairs of value then bound, ending with symbol: avgScore with
         * avg_score_max, _1yReturn with y_return_max, peRatio with pe_ratio_min, pbRatio with
         * pb_ratio_min, and divYield with div_yield_max. Every parameter is a String, so swapping
         * two arguments still compiles but stores values in the wrong fields.
         */
        public SymbolScore(String avgScore, String avg_score_max, String _1yReturn, String y_return_max, String peRatio, String pe_ratio_min, String pbRatio, String pb_ratio_min, String divYield, String div_yield_max, String symbol) {
            this.avgScore = avgScore;
            this.avg_score_max = avg_score_max;
            this._1yReturn = _1yReturn;
            this.y_return_max = y_return_max;
            this.peRatio = peRatio;
            this.pe_ratio_min = pe_ratio_min;
            this.pbRatio = pbRatio;
            this.pb_ratio_min = pb_ratio_min;
            this.divYield = divYield;
            this.div_yield_max = div_yield_max;
            this.symbol = symbol;
        }
        @SerializedName("avg_score")
        private String avgScore;

        public final String getAvgScore() {
            return this.avgScore;
        }

        /**
         * With no annotation, the JSON key is the field name itself, avg_score_max, so renaming
         * this field changes the key it reads. The same holds for the other unannotated bound
         * fields.
         */
        private String avg_score_max;

        public final String getAvgScoreMax() {
            return this.avg_score_max;
        }

        @SerializedName("div_yield")
        private String divYield;

        public final String getDivYield() {
            return this.divYield;
        }

        private String div_yield_max;

        public final String getDivYieldMax() {
            return this.div_yield_max;
        }

        @SerializedName("pb_ratio")
        private String pbRatio;

        public final String getPbRatio() {
            return this.pbRatio;
        }

        private String pb_ratio_min;

        public final String getPbRatioMin() {
            return this.pb_ratio_min;
        }

        @SerializedName("pe_ratio")
        private String peRatio;

        public final String getPeRatio() {
            return this.peRatio;
        }

        private String pe_ratio_min;

        public final String getPeRatioMin() {
            return this.pe_ratio_min;
        }

        @SerializedName("symbol")
        private String symbol;

        public final String getSymbol() {
            return this.symbol;
        }

        /**
         * The JSON key begins with a digit, which a Java identifier cannot, so the field name
         * starts with an underscore and the annotation maps it back.
         */
        @SerializedName("1y_return")
        private String _1yReturn;

        public final String get1yReturn() {
            return this._1yReturn;
        }

        private String y_return_max;

        public final String getYReturnMax() {
            return this.y_return_max;
        }
    }
}
