/*
 * Model with no @SerializedName on any field, so the JSON keys come from the field names under
 * whatever naming policy the parser uses. The three nested classes hold the chart points, the
 * summary figures and the pending totals.
 */
package performance;

import java.util.List;

/**
 * A module's performance chart: its points, the summary of current and returned amounts and the
 * totals of orders still pending.
 */
public class PerformanceChartResponse {

    private List<ChartPoint> chartPoints;
    private Summary summary;
    private PendingTotals pendingTotals;

    public List<ChartPoint> getChartPoints() {
        return chartPoints;
    }

    public Summary getSummary() {
        return summary;
    }

    public PendingTotals getPendingTotals() {
        return pendingTotals;
    }

    public static class ChartPoint {
        /**
         * Each point's value is text, so it must be parsed into a number before it can be plotted
         * or compared.
         */
        private String value;

        public String getValue() {
            return value;
        }
    }

    public static class Summary {
        /**
         * All three summary figures are Strings, unlike the doubles in PendingTotals, so any
         * formatting or arithmetic needs a parse first.
         */
        private String currentValue;
        private String currentAmount;
        private String returnAmount;

        public String getCurrentValue() {
            return currentValue;
        }

        public String getCurrentAmount() {
            return currentAmount;
        }

        public String getReturnAmount() {
            return returnAmount;
        }
    }

    public static class PendingTotals {
        /**
         * Primitive doubles default to 0.0 when the JSON omits them, so a missing total cannot be
         * told apart from a real zero.
         */
        private double investedAmount;
        private double currentAmount;

        public double getInvestedAmount() {
            return investedAmount;
        }

        public double getCurrentAmount() {
            return currentAmount;
        }
    }
}
