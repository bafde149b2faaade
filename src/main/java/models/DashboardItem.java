package models;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

/**
 * One invested module on the dashboard (goals, trade): its title, cart icon, corner colour, chart
 * points, up/down arrow, profit/loss percentage, text colour and the invested and current values.
 * The title is also the module name the portfolio menu matches on.
 */
public class DashboardItem {

    private final String title;
    private final int cartIconRes;
    private final int cornerColor;
    private final ArrayList<Entry> chartValues;
    private final int upDownIconRes;
    private final double portfolioPercentage;
    private final int textColorRes;
    private final double investedValue;
    private final double currentValue;
    private String percentage;

    public DashboardItem(String title, int cartIconRes, int cornerColor, ArrayList<Entry> chartValues, int upDownIconRes,
                         double portfolioPercentage, int textColorRes, double investedValue, double currentValue) {
        this.title = title;
        this.cartIconRes = cartIconRes;
        this.cornerColor = cornerColor;
        this.chartValues = chartValues;
        this.upDownIconRes = upDownIconRes;
        this.portfolioPercentage = portfolioPercentage;
        this.textColorRes = textColorRes;
        this.investedValue = investedValue;
        this.currentValue = currentValue;
    }

    public String getTitle() {
        return title;
    }

    public String getModuleName() {
        return title;
    }

    public int getCartIconRes() {
        return cartIconRes;
    }

    /** A colour value, not a resource id. */
    public int getCornerColor() {
        return cornerColor;
    }

    public ArrayList<Entry> getChartValues() {
        return chartValues;
    }

    public int getUpDownIconRes() {
        return upDownIconRes;
    }

    public double getPortfolioPercentage() {
        return portfolioPercentage;
    }

    /** A colour resource id. */
    public int getTextColorRes() {
        return textColorRes;
    }

    public double getInvestedValue() {
        return investedValue;
    }

    public double getCurrentValue() {
        return currentValue;
    }

    /** Optional label text; null when not set. */
    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
