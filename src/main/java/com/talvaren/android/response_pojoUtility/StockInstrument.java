/*
 * Holds one instrument's market status, image, name, description, price, change text, performer
 * label, identifiers, watchlist and fraction flags, tags and instrument status, filled by one of
 * two constructors. After construction only the price, the change text and the watchlist flag
 * change, through their setters, so these are the values an existing instance can take on without
 * being rebuilt. It is Serializable, so an instance and its tag list can be written whole through
 * Java serialization, and toString gives a one-line dump of most fields.
 */
package com.talvaren.android.response_pojoUtility;

import androidx.annotation.NonNull;

import com.talvaren.android.R;

import java.io.Serializable;
import java.util.ArrayList;

public final class StockInstrument implements Serializable {
    String stringObject;
    private String marketStatus;
    private String stockImage;
    /**
     * Both constructors set this to the same drawable resource and there is no getter; it appears
     * only in toString.
     */
    private int storkPerformerImage;
    private String stockName;
    private String stockDescription;
    private double stockPrice;
    private String stockUpDownPercentage;
    private String stockPerformer;
    private String appreciateId;
    private String ric;
    /**
     * The initializers on isFav, fractionEnabled and instrumentStatus are replaced by the
     * constructor arguments, so a null instrumentStatus argument replaces "ACTIVE" with null.
     */
    private boolean isFav = false;

    private boolean fractionEnabled = false;

    private String streamingRic;
    private String ricSymbol;
    private String symbol;
    private ArrayList<String> publicTags;
    private String type;
    String instrumentStatus = "ACTIVE";

    /**
     * Callers must pass a list holding only Strings: the raw ArrayList is stored unchecked and by
     * reference, so a wrong element type surfaces only when a tag is read as a String, and later
     * edits to the list show through getPublicTags.
     */
    public StockInstrument(String marketStatus, String stockImage, String stockName, String stockDescription, double stockPrice, String stockUpDownPercentage, String stockPerformer, String appreciateId, String ric, boolean isFav, boolean fractionEnabled, String streamingRic, String ricSymbol, String symbol, ArrayList publicTags, String instrumentStatus) {
        this.stringObject = "market_status:" + this.marketStatus + " stockImage: " + this.stockImage + " storkPerformerImage: " + this.storkPerformerImage + " stockName: " + this.stockName + " stockDescription: " + this.stockDescription + " stockPrice: " + this.stockPrice + " stockUpDownPercentage: " + this.stockUpDownPercentage + " stockPerformer: " + this.stockPerformer + " appreciateId: " + this.appreciateId + " ric: " + this.ric + " isFav: " + this.isFav + " fractionEnabled: " + this.fractionEnabled + " streamingRic: " + this.streamingRic + " ricSymbol: " + this.ricSymbol;
        this.marketStatus = marketStatus;
        this.stockImage = stockImage;
        // R.drawable.ic_google is an Android resource id, fixed here regardless of the
        // stockPerformer argument.
        this.storkPerformerImage = R.drawable.ic_google;
        this.stockName = stockName;
        this.stockDescription = stockDescription;
        this.stockPrice = stockPrice;
        this.stockUpDownPercentage = stockUpDownPercentage;
        this.stockPerformer = stockPerformer;
        this.appreciateId = appreciateId;
        this.ric = ric;
        this.isFav = isFav;
        this.fractionEnabled = fractionEnabled;
        this.streamingRic = streamingRic;
        this.ricSymbol = ricSymbol;
        this.symbol = symbol;
        this.publicTags = publicTags;
        this.instrumentStatus = instrumentStatus;

    }

    /**
     * Same as the other constructor but also takes a type, which the other leaves null.
     */
    public StockInstrument(String marketStatus, String stockImage, String stockName, String stockDescription, double stockPrice, String stockUpDownPercentage, String stockPerformer, String appreciateId, String ric, boolean isFav, boolean fractionEnabled, String streamingRic, String ricSymbol, String symbol, String type, ArrayList publicTags, String instrumentStatus) {
        this.stringObject = "market_status:" + this.marketStatus + " stockImage: " + this.stockImage + " storkPerformerImage: " + this.storkPerformerImage + " stockName: " + this.stockName + " stockDescription: " + this.stockDescription + " stockPrice: " + this.stockPrice + " stockUpDownPercentage: " + this.stockUpDownPercentage + " stockPerformer: " + this.stockPerformer + " appreciateId: " + this.appreciateId + " ric: " + this.ric + " isFav: " + this.isFav + " fractionEnabled: " + this.fractionEnabled + " streamingRic: " + this.streamingRic + " ricSymbol: " + this.ricSymbol;
        this.marketStatus = marketStatus;
        this.stockImage = stockImage;
        this.storkPerformerImage = R.drawable.ic_google;
        this.stockName = stockName;
        this.stockDescription = stockDescription;
        this.stockPrice = stockPrice;
        this.stockUpDownPercentage = stockUpDownPercentage;
        this.stockPerformer = stockPerformer;
        this.appreciateId = appreciateId;
        this.ric = ric;
        this.isFav = isFav;
        this.fractionEnabled = fractionEnabled;
        this.streamingRic = streamingRic;
        this.ricSymbol = ricSymbol;
        this.symbol = symbol;
        this.type = type;
        this.publicTags = publicTags;
        this.instrumentStatus = instrumentStatus;
    }

    public final String getAppreciateId() {
        return appreciateId;
    }

    public final String getInstrumentStatus() {
        return instrumentStatus;
    }

    public final String getMarketStatus() {
        return marketStatus;
    }

    public final ArrayList<String> getPublicTags() {
        return publicTags;
    }

    public final String getRic() {
        return ric;
    }

    public final String getRicSymbol() {
        return ricSymbol;
    }

    public final String getStockDescription() {
        return stockDescription;
    }

    public final String getStockImage() {
        return stockImage;
    }

    public final String getStockName() {
        return stockName;
    }

    public final String getStockPerformer() {
        return stockPerformer;
    }

    public final double getStockPrice() {
        return stockPrice;
    }

    public final String getStockUpDownPercentage() {
        return stockUpDownPercentage;
    }

    public final String getStreamingRic() {
        return streamingRic;
    }

    public final String getSymbol() {
        return symbol;
    }

    /**
     * Null for instances built by the constructor without a type argument.
     */
    public final String getType() {
        return type;
    }

    /**
     * setFav and setWatchlisted both write this flag, so either may be used to toggle it.
     */
    public final boolean isFav() {
        return isFav;
    }

    public final boolean isFractionEnabled() {
        return fractionEnabled;
    }

    public final void setFav(boolean fav) {
        isFav = fav;
    }

    /**
     * Price and change text have setters so an existing instance can take new values without being
     * rebuilt.
     */
    public final void setStockPrice(double stockPrice) {
        this.stockPrice = stockPrice;
    }

    public final void setStockUpDownPercentage(String stockUpDownPercentage) {
        this.stockUpDownPercentage = stockUpDownPercentage;
    }

    /**
     * Nulls print as the text "null", for example a missing marketStatus yields
     * "market_status:null", so the result is never null as the annotation promises; symbol, type,
     * publicTags and instrumentStatus are not included.
     */
    @Override
    public final @NonNull
    String toString() {
        return "market_status:" + marketStatus + " stockImage: " + stockImage + " storkPerformerImage: " + storkPerformerImage + " stockName: " + stockName + " stockDescription: " + stockDescription + " stockPrice: " + stockPrice + " stockUpDownPercentage: " + stockUpDownPercentage + " stockPerformer: " + stockPerformer + " appreciateId: " + appreciateId + " ric: " + ric + " isFav: " + isFav + " fractionEnabled: " + fractionEnabled + " streamingRic: " + streamingRic + " ricSymbol: " + ricSymbol;
    }

    public void setWatchlisted(boolean value) {
        this.isFav = value;
    }
}
