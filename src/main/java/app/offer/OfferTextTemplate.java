package app.offer;

import com.google.gson.annotations.SerializedName;

/**
 * There are eight text keys, but only bannerText and shortDescription have getters; the others are
 * held and never read in this class.
 */
public final class OfferTextTemplate {

    @SerializedName("banner_image")
    private String bannerImage;
    @SerializedName("banner_text")
    private String bannerText;
    @SerializedName("long_description")
    private String longDescription;
    @SerializedName("short_description")
    private String shortDescription;
    @SerializedName("card_small_description")
    private String cardSmallDescription;
    @SerializedName("card_expanded_title")
    private String cardExpandedTitle;
    @SerializedName("card_expanded_description")
    private String cardExpandedDescription;
    @SerializedName("social_share_text")
    private String socialShareText;

    public final String getBannerText() {
        return bannerText;
    }

    public final String getShortDescription() {
        return shortDescription;
    }

    /**
     * Dark-theme banner of an applied coupon; null when absent, with no fallback to banner_image.
     */
    @SerializedName("banner_dark_image")
    private String bannerDarkImage;

    public final String getDarkModeImage() {
        return bannerDarkImage;
    }

    public final String getLightModeImage() {
        return bannerImage;
    }

    /** The coupon success sheet's title: the banner text. */
    public final String getTitle() {
        return bannerText;
    }

    /** The coupon success sheet's description: the short description. */
    public final String getDescription() {
        return shortDescription;
    }
}
