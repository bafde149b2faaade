/*
 * Holds the display copy for one offer: banner texts, light and dark banner images, card colours
 * and descriptions, and cashback, expiry and share texts. All of these are strings filled by Gson
 * from snake_case keys. Only four have getters: the two banner images and the long and short
 * descriptions. Any key missing from the JSON leaves its field null, so each getter may return
 * null.
 */
package app.offer2;

import com.google.gson.annotations.SerializedName;

public final class OfferDetails {
    @SerializedName("availed_text")
    private String availedText;
    @SerializedName("banner_avail_text")
    private String bannerAvailText;
    @SerializedName("banner_dark_image")
    private String bannerDarkImage;
    @SerializedName("banner_image")
    private String bannerImage;
    @SerializedName("banner_text_color")
    private String bannerTextColor;
    @SerializedName("banner_title")
    private String bannerTitle;
    @SerializedName("banner_unavail_text")
    private String bannerUnavailText;
    @SerializedName("card_avail_colorcode")
    private String cardAvailColorcode;
    @SerializedName("card_expanded_description")
    private String cardExpandedDescription;
    @SerializedName("card_expanded_title")
    private String cardExpandedTitle;
    @SerializedName("card_small_description")
    private String cardSmallDescription;
    @SerializedName("card_unavail_colorcode")
    private String cardUnavailColorcode;
    @SerializedName("cashback_text")
    private String cashbackText;
    @SerializedName("expiry_text")
    private String expiryText;
    @SerializedName("long_description")
    private String longDescription;
    @SerializedName("short_description")
    private String shortDescription;
    @SerializedName("social_share_text")
    private String socialShareText;

    /**
     * The dark image comes from its own key, banner_dark_image, so it and bannerImage can each be
     * null independently.
     */
    public final String getBannerDarkImage() {
        return this.bannerDarkImage;
    }

    public final String getBannerImage() {
        return this.bannerImage;
    }

    public final String getLongDescription() {
        return this.longDescription;
    }

    public final String getShortDescription() {
        return this.shortDescription;
    }
}
