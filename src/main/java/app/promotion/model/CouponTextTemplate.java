/*
 * Display texts and images for a coupon, parsed by Gson from coupon_text_template and reached
 * through OfferObject.getCouponTextTemplate or getDetails. Only seven of the fifteen fields have
 * getters, and each getter returns its own field exactly as received.
 */
package app.promotion.model;

import com.google.gson.annotations.SerializedName;

public final class CouponTextTemplate {
    @SerializedName("card_colorcode")
    private String cardColorcode;

    @SerializedName("card_small_description")
    private String cardSmallDescription;

    @SerializedName("banner_image")
    private String bannerImage;

    @SerializedName("banner_dark_image")
    private String bannerDarkImage;

    @SerializedName("banner_text")
    private String bannerText;

    @SerializedName("banner_text_color")
    private String bannerTextColor;

    /**
     * Kept as received text; nothing here reads it as a date.
     */
    @SerializedName("expiry_text")
    private String expiryText;

    @SerializedName("banner_title")
    private String bannerTitle;

    @SerializedName("cashback_text")
    private String cashbackText;

    @SerializedName("card_expanded_description")
    private String cardExpandedDescription;

    @SerializedName("social_share_text")
    private String socialShareText;

    @SerializedName("card_expanded_title")
    private String cardExpandedTitle;

    @SerializedName("short_description")
    private String shortDescription;

    @SerializedName("long_description")
    private String longDescription;

    @SerializedName("text")
    private String text;

    /**
     * Does not fall back to banner_image. If the reply carries banner_image but omits
     * banner_dark_image, this returns null while getBannerImage still returns its value.
     */
    public final String getBannerDarkImage() {
        return bannerDarkImage;
    }

    public final String getBannerImage() {
        return bannerImage;
    }

    public final String getBannerTitle() {
        return bannerTitle;
    }

    public final String getCashbackText() {
        return cashbackText;
    }

    public final String getExpiryText() {
        return expiryText;
    }

    public final String getLongDescription() {
        return longDescription;
    }

    public final String getShortDescription() {
        return shortDescription;
    }
}
