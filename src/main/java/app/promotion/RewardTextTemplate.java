/*
 * Groups the display texts for a reward. It matches OfferTextTemplate but has no
 * card_expanded_title field, so Gson ignores that key if it arrives.
 */
package app.promotion;

import com.google.gson.annotations.SerializedName;

public final class RewardTextTemplate {
    @SerializedName(value = "banner_image")
    private String bannerImage;
    @SerializedName(value = "banner_text")
    private String bannerText;
    @SerializedName(value = "card_expanded_description")
    private String cardExpandedDescription;
    @SerializedName(value = "card_small_description")
    private String cardSmallDescription;
    @SerializedName(value = "long_description")
    private String longDescription;
    @SerializedName(value = "short_description")
    private String shortDescription;
    @SerializedName(value = "social_share_text")
    private String socialShareText;
}
