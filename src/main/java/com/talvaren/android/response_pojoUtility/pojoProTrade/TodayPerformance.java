/*
 * Pairs a performance title with an amount, both as strings. The object starts with both values
 * null and gets them only through the two setters, which accept any value, including null.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade;

public final class TodayPerformance {

    private String todayPerformanceTitle;
    private String todayPerformanceAmount;

    public final String getTodayPerformanceAmount() {
        return this.todayPerformanceAmount;
    }

    public final String getTodayPerformanceTitle() {
        return this.todayPerformanceTitle;
    }

    public final void setTodayPerformanceAmount(final String todayPerformanceAmount) {
        this.todayPerformanceAmount = todayPerformanceAmount;
    }

    public final void setTodayPerformanceTitle(final String todayPerformanceTitle) {
        this.todayPerformanceTitle = todayPerformanceTitle;
    }
}
