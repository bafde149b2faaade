/*
 * Display model for one stock invite card, built only through its 23-argument constructor, which
 * copies each argument into a field and fixes the suggested amount. It merges stock details,
 * inviter data, timing and status strings, card and banner copy, an image list, and the ricSymbol
 * and streamingRic identifiers. Most fields have a getter, but created_at, longDescription,
 * shortDescription and cardSmallDescription are stored without one.
 */
package com.talvaren.android.response_pojoUtility.fraction.cashback_invites;

import java.util.ArrayList;

public final class StockInviteCard {
    String candidateName;
    String stockImage;
    String profileImage;
    String stockName;
    String stockDescription;
    /**
     * Stored as a double, so getSuggestedAmount reports 99.0 after construction.
     */
    double suggestedAmount;
    String ric;
    String appreciate_id;

    String current_time;
    boolean is_expired;
    String expires_at;
    String created_at;
    String tracking_id;
    String status;
    String longDescription;

    String cardSmallDescription;
    String cardExpandedDescription;
    String bannerText;

    ArrayList<String> imageList;
    String portfolioId;
    String shortDescription;
    String rewardsLongDescription;
    String ricSymbol;
    /**
     * The only private field. The others are package-private, so any class in this package can
     * change them directly.
     */
    private String streamingRic;

    public final String getAppreciateId() {
        return appreciate_id;
    }

    public final String getBannerText() {
        return bannerText;
    }

    public final String getCandidateName() {
        return candidateName;
    }

    public final String getCardExpandedDescription() {
        return cardExpandedDescription;
    }

    public final String getCurrentTime() {
        return current_time;
    }

    public final String getExpiresAt() {
        return expires_at;
    }

    public final ArrayList<String> getImageList() {
        return imageList;
    }

    public final String getPortfolioId() {
        return portfolioId;
    }

    public final String getProfileImage() {
        return profileImage;
    }

    public final String getRewardsLongDescription() {
        return rewardsLongDescription;
    }

    public final String getRic() {
        return ric;
    }

    public final String getRicSymbol() {
        return ricSymbol;
    }

    public final String getStatus() {
        return status;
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

    public final double getSuggestedAmount() {
        return suggestedAmount;
    }

    public final String getTrackingId() {
        return tracking_id;
    }

    public final boolean isExpired() {
        return is_expired;
    }

    /**
     * The parameter order differs from the field order: stockImage and profileImage come before
     * stockName, and candidateName is fifth. With this many adjacent strings, a swapped argument
     * compiles without any warning.
     */
    public StockInviteCard(String stockImage, String profileImage, String stockName, String stockDescription, String candidateName,
                           String ric, String appreciate_id, boolean is_expired, String expires_at, String created_at, String current_time,
                           String tracking_id, String status, String longDescription, String shortDescription,
                           String cardSmallDescription, String cardExpandedDescription, String bannerText, ArrayList imageList, String portfolioId,
                           String rewardsLongDescription, String ricSymbol, String streamingRic) {
        this.stockImage = stockImage;
        this.profileImage = profileImage;
        this.stockName = stockName;
        this.stockDescription = stockDescription;
        this.candidateName = candidateName;
        // No parameter feeds this value, so every card starts with a suggested amount of 99 unless
        // same-package code reassigns it.
        this.suggestedAmount = 99;
        this.ric = ric;
        this.appreciate_id = appreciate_id;
        this.is_expired = is_expired;
        this.expires_at = expires_at;
        this.created_at = created_at;
        this.current_time = current_time;
        this.tracking_id = tracking_id;
        this.status = status;
        this.longDescription = longDescription;
        this.shortDescription = shortDescription;
        this.cardSmallDescription = cardSmallDescription;
        this.cardExpandedDescription = cardExpandedDescription;
        this.bannerText = bannerText;
        // The list must hold only strings. The parameter is a raw ArrayList, so a non-string
        // element is accepted here and fails with a ClassCastException only when it is read as a
        // String from getImageList.
        this.imageList = imageList;
        this.portfolioId = portfolioId;
        this.rewardsLongDescription = rewardsLongDescription;
        this.ricSymbol = ricSymbol;
        this.streamingRic = streamingRic;
    }
}
