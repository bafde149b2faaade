package app.offer;

/**
 * There are eight text keys, but only bannerText and shortDescription have getters; the others are
 * held and never read in this class.
 */
public final class OfferTextTemplate {

    @ri.c_2("banner_image")
    private String bannerImage;
    @ri.c_2("banner_text")
    private String bannerText;
    @ri.c_2("long_description")
    private String longDescription;
    @ri.c_2("short_description")
    private String shortDescription;
    @ri.c_2("card_small_description")
    private String cardSmallDescription;
    @ri.c_2("card_expanded_title")
    private String cardExpandedTitle;
    @ri.c_2("card_expanded_description")
    private String cardExpandedDescription;
    @ri.c_2("social_share_text")
    private String socialShareText;

    public final String getBannerText() {
        return bannerText;
    }

    public final String getShortDescription() {
        return shortDescription;
    }
}
