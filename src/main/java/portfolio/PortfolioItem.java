/*
 * Holds one portfolio as read by Gson, plus two nested holders: Stats for the asset split, average
 * return and deviation under "stats", and Details for the goal figures under "details". Annotated
 * fields come from the JSON. In Details, the four *Details objects, the three step-up Doubles and
 * the four error flags carry no annotation and are filled through setters. setSelected and the
 * Details setters change the object in place, so every holder of the same instance sees the
 * change. Many getters are second names for one field.
 */
package portfolio;

import app.investing.RiskProfile;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One portfolio of the risk assessment, one per risk profile. details carries the figures for
 * the goal being set up; the goal calculator writes its results back into them.
 */
public class PortfolioItem {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * A missing is_recommended key leaves this false, the same as an explicit false.
     */
    @SerializedName("is_recommended")
    private boolean recommended;

    /** The portfolio the user picked; screens also set it as they show the choice. */
    @SerializedName("is_selected")
    private boolean selected;

    @SerializedName("risk_profile")
    private RiskProfile riskProfile;

    /**
     * Null when the JSON has no details block, so callers of getDetails and getPortfolioDetails
     * must check before reading any figure.
     */
    @SerializedName("details")
    private Details details;

    @SerializedName("stats")
    private Stats stats;

    @SerializedName("portfolio_type")
    private String portfolioType;

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    /** The change-savings screens name the portfolio by this getter; same value as getName. */
    public final String getPortfolioName() {
        return name;
    }

    public final String getPortfolioType() {
        return portfolioType;
    }

    public final boolean isRecommended() {
        return recommended;
    }

    public final boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this item: nothing here clears selected on the other portfolios in the list, so
     * a caller picking one must unset the rest or two will read as selected.
     */
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final RiskProfile getRiskProfile() {
        return riskProfile;
    }

    public final Details getDetails() {
        return details;
    }

    /** The risk-profile screen names the details by this getter; same value as getDetails. */
    public final Details getPortfolioDetails() {
        return details;
    }

    /** The grouped asset mix (bonds, gold, stocks ...) with the instruments of each group. */
    @SerializedName("allocation")
    private Allocation allocation;

    /**
     * Null when the response carries no allocation block; this grouped mix is separate from the
     * flat asset_allocations lists in Stats and Details.
     */
    public final Allocation getAllocation() {
        return allocation;
    }

    /** Same as getAllocation, under the name the goal screens use. */
    public final Allocation getAssetAllocation() {
        return allocation;
    }

    public final Stats getStats() {
        return stats;
    }

    /**
     * Statistics read from "stats"; its asset_allocations uses the same key as the list in
     * Details, but the two are separate lists from separate JSON objects.
     */
    public static class Stats {

        @SerializedName("asset_allocations")
        private List<AssetAllocation> assetAllocations;

        @SerializedName("average_return")
        private String averageReturn;

        /**
         * Kept as text like averageReturn, so any arithmetic needs a parse first.
         */
        @SerializedName("st_deviation")
        private String stDeviation;

        public final List<AssetAllocation> getAssetAllocations() {
            return assetAllocations;
        }

        public final String getAverageReturn() {
            return averageReturn;
        }

        public final String getStDeviation() {
            return stDeviation;
        }
    }

    public static class Details {

        @SerializedName("asset_allocations")
        private List<AssetAllocation> assetAllocations;

        @SerializedName("avg_return")
        private String avgReturn;

        @SerializedName("description")
        private String description;

        /**
         * Left as a raw JsonObject, so its keys are not checked at parse time, and readers must
         * look them up and convert each value themselves.
         */
        @SerializedName("projection")
        private JsonObject projection;

        @SerializedName("target_value")
        private String targetValue;

        @SerializedName("risk_label")
        private String riskLabel;

        @SerializedName("risk_level")
        private String riskLevel;

        @SerializedName("risk_score")
        private String riskScore;

        @SerializedName("end_date")
        private String endDate;

        @SerializedName("monthly_payment")
        private String monthlyPayment;

        @SerializedName("one_time_payment")
        private String oneTimePayment;

        private JsonObject endDateDetails;
        private JsonObject monthlyPaymentDetails;
        private JsonObject oneTimePaymentDetails;
        private JsonObject targetValueDetails;
        /**
         * Boxed Doubles stay null until their setters run, so the getters that return them can
         * yield null and must not be unboxed unchecked.
         */
        private Double stepUpTargetForEndDate;
        private Double stepUpTargetForMonthlyPayment;
        private Double targetValueWithoutStepUp;

        /**
         * A key absent from the JSON leaves these boxed values null instead of 0.0, so the aliases
         * below can also return null.
         */
        @SerializedName("volatility_risk")
        private Double volatilityRisk;

        @SerializedName("bond_percentage")
        private Double bondPercentage;

        @SerializedName("stock_percentage")
        private Double stockPercentage;

        @SerializedName("gold_percentage")
        private Double goldPercentage;

        /** Goal calculator outcome flags: true when that way of reaching the goal failed. */
        private boolean endDateError;
        /**
         * Like endDateError, these start false, so a Details that never went through the
         * calculator reports no failure for any option.
         */
        private boolean monthlyPaymentError;
        private boolean oneTimePaymentError;
        private boolean targetValueError;

        public final Double getVolatilityRisk() {
            return volatilityRisk;
        }

        /** The risk-profile screen's names for these figures (shown as "MID(±x)", "x%"). */
        public final String getExpectedReturn() {
            return avgReturn;
        }

        /**
         * Returns volatilityRisk, the same value as getVolatilityRisk.
         */
        public final Double getRiskPercentile() {
            return volatilityRisk;
        }

        /**
         * getBond, getEquity and getGold return the bond, stock and gold percentages; equity is
         * the stock share, the same value as getStockPercentage.
         */
        public final Double getBond() {
            return bondPercentage;
        }

        public final Double getEquity() {
            return stockPercentage;
        }

        public final Double getGold() {
            return goldPercentage;
        }

        /**
         * Singular alias of getAssetAllocations below; both return the same list instance, so a
         * change through one shows through the other.
         */
        public final List<AssetAllocation> getAssetAllocation() {
            return assetAllocations;
        }

        public final Double getBondPercentage() {
            return bondPercentage;
        }

        public final Double getStockPercentage() {
            return stockPercentage;
        }

        public final Double getGoldPercentage() {
            return goldPercentage;
        }

        /** The target value under the name the change-savings screens use. */
        public final String getTargetAmount() {
            return targetValue;
        }

        /**
         * Null until setTargetValueWithoutStepUp has been called, unless parsing filled it.
         */
        public final Double getTargetAmountWithoutStepUp() {
            return targetValueWithoutStepUp;
        }

        public final String getMonthlyAmount() {
            return monthlyPayment;
        }

        public final String getOneTimeAmount() {
            return oneTimePayment;
        }

        /**
         * Returns stepUpTargetForMonthlyPayment, and getTargetAmountWithEndDate below returns
         * stepUpTargetForEndDate; both are null until their setters run.
         */
        public final Double getTargetAmountWithMonthly() {
            return stepUpTargetForMonthlyPayment;
        }

        public final Double getTargetAmountWithEndDate() {
            return stepUpTargetForEndDate;
        }

        public final boolean isEndDateError() {
            return endDateError;
        }

        public final void setEndDateError(boolean endDateError) {
            this.endDateError = endDateError;
        }

        public final boolean isMonthlyPaymentError() {
            return monthlyPaymentError;
        }

        public final void setMonthlyPaymentError(boolean monthlyPaymentError) {
            this.monthlyPaymentError = monthlyPaymentError;
        }

        public final boolean isOneTimePaymentError() {
            return oneTimePaymentError;
        }

        public final void setOneTimePaymentError(boolean oneTimePaymentError) {
            this.oneTimePaymentError = oneTimePaymentError;
        }

        public final boolean isTargetValueError() {
            return targetValueError;
        }

        public final void setTargetValueError(boolean targetValueError) {
            this.targetValueError = targetValueError;
        }

        public final List<AssetAllocation> getAssetAllocations() {
            return assetAllocations;
        }

        public final String getAvgReturn() {
            return avgReturn;
        }

        public final String getDescription() {
            return description;
        }

        public final JsonObject getProjection() {
            return projection;
        }

        public final String getTargetValue() {
            return targetValue;
        }

        /**
         * Replaces the value parsed from target_value and keeps no copy of the server's figure, so
         * only the final text to show should be set.
         */
        public final void setTargetValue(String targetValue) {
            this.targetValue = targetValue;
        }

        public final String getRiskLabel() {
            return riskLabel;
        }

        public final String getRiskLevel() {
            return riskLevel;
        }

        public final String getRiskScore() {
            return riskScore;
        }

        public final String getEndDate() {
            return endDate;
        }

        /**
         * Like setTargetValue, this setter and the monthly and one-time payment setters overwrite
         * the parsed text for good.
         */
        public final void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public final String getMonthlyPayment() {
            return monthlyPayment;
        }

        public final void setMonthlyPayment(String monthlyPayment) {
            this.monthlyPayment = monthlyPayment;
        }

        public final String getOneTimePayment() {
            return oneTimePayment;
        }

        public final void setOneTimePayment(String oneTimePayment) {
            this.oneTimePayment = oneTimePayment;
        }

        /**
         * Write-only: no getter reads the four *Details objects back, so they leave this object
         * only through serialization.
         */
        public final void setEndDateDetails(JsonObject endDateDetails) {
            this.endDateDetails = endDateDetails;
        }

        public final void setMonthlyPaymentDetails(JsonObject monthlyPaymentDetails) {
            this.monthlyPaymentDetails = monthlyPaymentDetails;
        }

        public final void setOneTimePaymentDetails(JsonObject oneTimePaymentDetails) {
            this.oneTimePaymentDetails = oneTimePaymentDetails;
        }

        public final void setTargetValueDetails(JsonObject targetValueDetails) {
            this.targetValueDetails = targetValueDetails;
        }

        public final void setStepUpTargetForEndDate(Double stepUpTargetForEndDate) {
            this.stepUpTargetForEndDate = stepUpTargetForEndDate;
        }

        public final void setStepUpTargetForMonthlyPayment(Double stepUpTargetForMonthlyPayment) {
            this.stepUpTargetForMonthlyPayment = stepUpTargetForMonthlyPayment;
        }

        public final void setTargetValueWithoutStepUp(Double targetValueWithoutStepUp) {
            this.targetValueWithoutStepUp = targetValueWithoutStepUp;
        }
    }
}
