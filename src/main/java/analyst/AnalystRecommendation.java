/*
 * Holds one analyst recommendation as Gson fills it from the data object of AnalystRatingResponse,
 * with every value kept as a String behind read-only getters. A key missing from the reply leaves
 * its field null, so callers must check for null and parse any numbers themselves.
 */
package analyst;

import com.google.gson.annotations.SerializedName;

public final class AnalystRecommendation {
    @SerializedName("Buy")
    private String Buy;
    @SerializedName("Hold")
    private String Hold;
    /**
     * Gson matches this key letter for letter, so it must stay PriceTargerCur as written even
     * though the getter is named getPriceTargetCur.
     */
    @SerializedName("PriceTargerCur")
    private String PriceTargerCur;
    @SerializedName("PriceTargetMean")
    private String PriceTargetMean;
    @SerializedName("RecommendationCount")
    private String RecommendationCount;
    @SerializedName("RecommendationText")
    private String RecommendationText;
    @SerializedName("Sell")
    private String Sell;
    @SerializedName("StrongBuy")
    private String StrongBuy;
    @SerializedName("StrongSell")
    private String StrongSell;
    @SerializedName("Target_vs_Current")
    private String Target_vs_Current;
    /**
     * These two fields use camelCase names with snake_case keys; a field can be renamed safely as
     * long as its SerializedName value stays the same.
     */
    @SerializedName("price_target_high")
    private String priceTargetHigh;
    @SerializedName("price_target_low")
    private String priceTargetLow;
    @SerializedName("price_target_analyst_cnt")
    private String price_target_analyst_cnt;

    public final String getBuy() {
        return Buy;
    }

    public final String getHold() {
        return Hold;
    }

    public final String getPriceTargetCur() {
        return PriceTargerCur;
    }

    public final String getPriceTargetHigh() {
        return priceTargetHigh;
    }

    public final String getPriceTargetLow() {
        return priceTargetLow;
    }

    public final String getPriceTargetMean() {
        return PriceTargetMean;
    }

    public final String getPriceTargetAnalystCount() {
        return price_target_analyst_cnt;
    }

    public final String getRecommendationCount() {
        return RecommendationCount;
    }

    public final String getRecommendationText() {
        return RecommendationText;
    }

    public final String getSell() {
        return Sell;
    }

    public final String getStrongBuy() {
        return StrongBuy;
    }

    public final String getStrongSell() {
        return StrongSell;
    }

    /**
     * Returns the Target_vs_Current value exactly as sent; nothing here derives it from the price
     * fields.
     */
    public final String getTargetVsCurrent() {
        return Target_vs_Current;
    }
}
