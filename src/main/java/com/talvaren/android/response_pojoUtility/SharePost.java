/*
 * Carries the content of a shareable post: names, a stock description, images, identifiers and
 * expiry text, filled by one of three constructors and read back through getters. Each constructor
 * fills a different subset of fields and leaves the rest null, so which getters return values
 * depends on which constructor built the object. It is Serializable, so all of it, including the
 * image list, can be written through Java serialization.
 */
package com.talvaren.android.response_pojoUtility;

import java.io.Serializable;
import java.util.ArrayList;

public final class SharePost implements Serializable {
    /**
     * Package-private, so other classes in this package may set these directly instead of through
     * a constructor.
     */
    String fractionTime, fractionName, stockName, stockDescription, buyStock, stockImage, profilePic, appreciateId, ric, portfolioId;
    String streamingRic;
    String ricSymbol;
    String trackerUuid;
    String expiresAt;
    boolean isExpired;
    String postType;
    String socialShareText;
    ArrayList<String> imageList;
    String transaction_type;

    private String finalExpireCalculation;

    /**
     * Stock-post form: fills the stock and instrument identifiers, sets expiresAt to the empty
     * string and leaves imageList, postType, portfolioId, socialShareText and transaction_type
     * null.
     */
    public SharePost(String fractionTime, String fractionName, String stockName, String stockDescription, String buyStock, String stockImage, String profilePic, String appreciateId, String ric, String trackerUuid, String finalExpireCalculation, String ricSymbol, String streamingRic) {
        this.fractionTime = fractionTime;
        this.fractionName = fractionName;
        this.stockName = stockName;
        this.stockDescription = stockDescription;
        this.buyStock = buyStock;
        this.stockImage = stockImage;
        this.profilePic = profilePic;
        this.appreciateId = appreciateId;
        this.ric = ric;
        this.trackerUuid = trackerUuid;
        this.expiresAt = "";
        this.finalExpireCalculation = finalExpireCalculation;
        this.ricSymbol = ricSymbol;
        this.streamingRic = streamingRic;
    }

    /**
     * Image-post form: keeps the caller's image list by reference and sets portfolioId to the
     * empty string, while streamingRic, ricSymbol and socialShareText stay null.
     */
    public SharePost(String fractionTime, String fractionName, String stockName, String stockDescription, String buyStock, String stockImage, String profilePic, String appreciateId, String ric, String trackerUuid, ArrayList<String> imagelist, String finalExpireCalculation, String transaction_type) {
        this.fractionTime = fractionTime;
        this.fractionName = fractionName;
        this.stockName = stockName;
        this.stockDescription = stockDescription;
        this.buyStock = buyStock;
        this.stockImage = stockImage;
        this.profilePic = profilePic;
        this.appreciateId = appreciateId;
        this.ric = ric;
        this.postType = trackerUuid;
        this.portfolioId = "";
        this.imageList = imagelist;
        this.finalExpireCalculation = finalExpireCalculation;
        this.transaction_type = transaction_type;
    }

    /**
     * Short form: buyStock becomes a fixed prompt text, socialShareText and portfolioId become
     * empty strings, and stock name, description, profile picture, appreciateId and ric stay null.
     */
    public SharePost(String fractionTime, String fractionName, String stockImage, String trackerUuid, String postType, ArrayList<String> imageList, String finalExpireCalculation, String transaction_type) {
        this.fractionTime = fractionTime;
        this.fractionName = fractionName;
        this.buyStock = "click to share this info with your friends";
        this.stockImage = stockImage;
        this.trackerUuid = trackerUuid;
        this.socialShareText = "";
        this.postType = postType;
        this.portfolioId = "";
        this.imageList = imageList;
        this.finalExpireCalculation = finalExpireCalculation;
        this.transaction_type = transaction_type;
    }

    /**
     * Leaves every reference field null and isExpired false.
     */
    public SharePost() {

    }

    public final String getAppreciateId() {
        return appreciateId;
    }

    public final String getBuyStock() {
        return buyStock;
    }

    public final String getFinalExpireCalculation() {
        return finalExpireCalculation;
    }

    public final String getFractionName() {
        return fractionName;
    }

    public final String getFractionTime() {
        return fractionTime;
    }

    /**
     * Returns the stored list itself, so changes made through it reach this post.
     */
    public final ArrayList<String> getImageList() {
        return imageList;
    }

    /**
     * Empty string for the image and short forms, null for the stock form and the no-argument
     * constructor.
     */
    public final String getPortfolioId() {
        return portfolioId;
    }

    public final String getProfilePic() {
        return profilePic;
    }

    public final String getRic() {
        return ric;
    }

    public final String getRicSymbol() {
        return ricSymbol;
    }

    public final String getSocialShareText() {
        return socialShareText;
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

    public final String getStreamingRic() {
        return streamingRic;
    }

    public final String getTrackerUuid() {
        return trackerUuid;
    }

    public final String getTransaction_type() {
        return transaction_type;
    }

}
