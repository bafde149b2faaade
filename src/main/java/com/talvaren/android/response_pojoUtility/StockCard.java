/*
 * Holds display data for one stock row: image, title, subtitle, price and change texts,
 * identifiers, tags and an instrument status. The two constructors fill different subsets; the
 * second adds appreciateId, streamingRic, tags, performance text and instrument status, and forces
 * the rate text to a rupee zero. After construction only the change text, the price text and fav
 * can change, through their setters.
 */
package com.talvaren.android.response_pojoUtility;

import java.util.ArrayList;

public final class StockCard {
    int logo;
    /**
     * Default kept only by the first constructor; the second overwrites it with its argument, even
     * when that is null.
     */
    String instrumentStatus = "ACTIVE";
    String apiImage;
    int fav;
    /**
     * suggessted is set to the same fixed label by both constructors, whatever the arguments.
     */
    String title, subtitle, rate, suggessted, value, changeRate, status, symbol;
    String appreciateId;
    String ric;
    String streamingRic;
    String ricSymbol;
    private String type;
    private boolean fractionEnable;
    private ArrayList<String> publicTags;
    String stockPerformance;
    double suggestedPrice, cfBid, cfOpen, cfLast, cfBidClose;

    public final String getApiImage() {
        return apiImage;
    }

    public final String getAppreciateId() {
        return appreciateId;
    }

    public final String getChangeRate() {
        return changeRate;
    }

    public final int getFav() {
        return fav;
    }

    public final String getInstrumentStatus() {
        return instrumentStatus;
    }

    public final int getLogo() {
        return logo;
    }

    /**
     * Returns the caller's list by reference, so edits through it change this card's tags.
     */
    public final ArrayList<String> getPublicTags() {
        return publicTags;
    }

    public final String getRate() {
        return rate;
    }

    public final String getRic() {
        return ric;
    }

    public final String getRicSymbol() {
        return ricSymbol;
    }

    public final String getStockPerformance() {
        return stockPerformance;
    }

    public final String getStreamingRic() {
        return streamingRic;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getSuggessted() {
        return suggessted;
    }

    public final double getSuggestedPrice() {
        return suggestedPrice;
    }

    public final String getSymbol() {
        return symbol;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    public final String getValue() {
        return value;
    }

    /**
     * isFractionEnabled returns the same field.
     */
    public final boolean isFractionEnable() {
        return fractionEnable;
    }

    public final void setChangeRate(String changeRate) {
        this.changeRate = changeRate;
    }

    /**
     * Replaces the int that getFav and getFavouriteIcon both return.
     */
    public final void setFav(int fav) {
        this.fav = fav;
    }

    /**
     * Replaces the display price text that getPriceText and getDisplayPrice read.
     */
    public final void setValue(String value) {
        this.value = value;
    }

    /** The symbol shown as the row's title (the search sheet's stock name). */
    public final String getStockName() {
        return title;
    }

    /** The instrument name shown as the subtitle. */
    public final String getStockDescription() {
        return subtitle;
    }

    /** The rupee price text, as shown. */
    public final String getPriceText() {
        return value;
    }

    /** Same as getPriceText. */
    public final String getDisplayPrice() {
        return value;
    }

    /** The suggested unit price in USD; 0.0 unless set within the package. */
    public final double getPriceUsd() {
        return suggestedPrice;
    }

    /** The public tags, from which the risk label is taken. */
    public final ArrayList<String> getPerformer() {
        return publicTags;
    }

    /**
     * Same image string as getApiImage.
     */
    public final String getStockImage() {
        return apiImage;
    }

    public final boolean isFractionEnabled() {
        return fractionEnable;
    }

    /** The watchlist icon resource held in fav. */
    public final int getFavouriteIcon() {
        return fav;
    }

    /**
     * Short form: takes the rate text from its argument and leaves appreciateId, streamingRic,
     * publicTags and stockPerformance null.
     */
    public StockCard(String apiImage1, int logo, String title, String subtitle, String rate, String value, String change, String the_rate_is_247, String status) {
        this.apiImage = apiImage1;
        this.fav = logo;
        this.title = title;
        this.subtitle = subtitle;
        this.rate = rate;
        this.suggessted = "Suggested Buy";
        this.value = value;
        this.changeRate = change;
        this.status = the_rate_is_247;
        this.symbol = status;

    }

    /**
     * Full form: no rate argument is taken, so the rate text is always "₹0"; ric and ricSymbol
     * stay null.
     */
    public StockCard(String apiImage1, int logo, String title, String subtitle, String value, String change, String the_rate_is_247, String appreciateId, String streamingRic, String status, ArrayList<String> publicTags, String stockPerformance, String instrumentStatus) {
        this.apiImage = apiImage1;
        this.fav = logo;
        this.title = title;
        this.subtitle = subtitle;
        this.rate = "₹" + "0";
        this.suggessted = "Suggested Buy";
        this.value = value;
        this.changeRate = change;
        this.status = the_rate_is_247;
        this.appreciateId = appreciateId;
        this.streamingRic = streamingRic;
        this.symbol = status;
        this.publicTags = publicTags;
        this.stockPerformance = stockPerformance;
        this.instrumentStatus = instrumentStatus;

    }

}
