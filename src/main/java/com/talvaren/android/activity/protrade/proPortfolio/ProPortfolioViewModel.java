/*
 * Plain holder for two Pro portfolio totals, the current value and the total invested amount. As
 * an androidx ViewModel it outlives configuration changes of its owner, and both values read 0.0
 * until set.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import androidx.lifecycle.ViewModel;

/**
 * Holds the Pro portfolio's current value and total invested amount.
 */
public final class ProPortfolioViewModel extends ViewModel {
    private double currentValuePro;
    private double totalInvestedPro;

    public final double getCurrentValuePro() {
        return currentValuePro;
    }

    public final double getTotalInvestedPro() {
        return totalInvestedPro;
    }

    public final void setCurrentValuePro(double currentValuePro) {
        this.currentValuePro = currentValuePro;
    }

    public final void setTotalInvestedPro(double totalInvestedPro) {
        this.totalInvestedPro = totalInvestedPro;
    }
}
