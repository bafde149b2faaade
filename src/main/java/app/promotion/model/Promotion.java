/*
 * Promotion details parsed by Gson from promotion_object. Only the offer_text_template part has a
 * getter; offer, promotion_name, promotion_type and the String status stay private.
 */
package app.promotion.model;

import com.google.gson.annotations.SerializedName;

public final class Promotion {

    @SerializedName("offer")
    private OfferValue offer;

    @SerializedName("offer_text_template")
    private OfferTextTemplate offerTextTemplate;

    @SerializedName("promotion_name")
    private String promotionName;

    @SerializedName("promotion_type")
    private String promotionType;

    @SerializedName("status")
    private String status;

    public final OfferTextTemplate getOfferTextTemplate() {
        return offerTextTemplate;
    }
}
