/*
 * Groups the display texts for an offer: banner image and text, small and expanded card copy with
 * a card title, short and long descriptions, and a social share text, each kept as the string Gson
 * read.
 */
package app.promotion;

import com.google.gson.annotations.SerializedName;

public final class OfferTextTemplate {
    @SerializedName(value = "banner_image")
    private String bannerImage;
    @SerializedName(value = "banner_text")
    private String bannerText;
    @SerializedName(value = "card_expanded_description")
    private String cardExpandedDescription;
    @SerializedName(value = "card_expanded_title")
    private String cardExpandedTitle;
    @SerializedName(value = "card_small_description")
    private String cardSmallDescription;
    @SerializedName(value = "long_description")
    private String longDescription;
    @SerializedName(value = "short_description")
    private String shortDescription;
    @SerializedName(value = "social_share_text")
    private String socialShareText;
}
