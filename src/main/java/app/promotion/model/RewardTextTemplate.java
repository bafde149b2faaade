/*
 * Display texts for a reward, parsed from reward_text_template on an OrderEvent. Only the banner
 * title and the long description are exposed, and each is returned as received.
 */
package app.promotion.model;

import com.google.gson.annotations.SerializedName;

public final class RewardTextTemplate {

    @SerializedName("card_small_description")
    private String cardSmallDescription;

    /**
     * Has no getter. There is no dark-image variant here, unlike CouponTextTemplate's
     * banner_dark_image.
     */
    @SerializedName("banner_image")
    private String bannerImage;

    @SerializedName("banner_text_color")
    private String bannerTextColor;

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

    public final String getBannerTitle() {
        return bannerTitle;
    }

    public final String getLongDescription() {
        return longDescription;
    }
}
