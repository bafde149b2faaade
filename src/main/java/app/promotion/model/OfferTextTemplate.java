/*
 * Display texts and colors for a promotion's card and banner, parsed by Gson from
 * offer_text_template inside Promotion. Light and dark variants sit in separate fields with
 * separate getters, so the caller chooses between them. Only eight of the fifteen fields can be
 * read here.
 */
package app.promotion.model;

import com.google.gson.annotations.SerializedName;

public final class OfferTextTemplate {

    @SerializedName("card_colorcode")
    private String cardColorcode;

    @SerializedName("card_colorcode_dark")
    private String cardColorcodeDark;

    @SerializedName("card_small_description")
    private String cardSmallDescription;

    @SerializedName("banner_text")
    private String bannerText;

    @SerializedName("banner_text_color")
    private String bannerTextColor;

    @SerializedName("banner_text_color_dark")
    private String bannerTextColorDark;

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

    @SerializedName("banner_image")
    private String bannerImage;

    public final String getBannerText() {
        return bannerText;
    }

    public final String getBannerTextColor() {
        return bannerTextColor;
    }

    /**
     * Returns banner_text_color_dark exactly as received, with no fallback. If only
     * banner_text_color is sent, this returns null and the caller must fall back to
     * getBannerTextColor itself.
     */
    public final String getBannerTextColorDark() {
        return bannerTextColorDark;
    }

    public final String getBannerTitle() {
        return bannerTitle;
    }

    public final String getCardColorcode() {
        return cardColorcode;
    }

    /**
     * Follows the same pattern: it is null when card_colorcode_dark is absent, even if
     * card_colorcode is set.
     */
    public final String getCardColorcodeDark() {
        return cardColorcodeDark;
    }

    public final String getCashbackText() {
        return cashbackText;
    }

    public final String getSocialShareText() {
        return socialShareText;
    }
}
