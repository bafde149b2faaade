package app.offer;

import com.google.gson.annotations.SerializedName;

public final class OfferData {

    /**
     * offer has no getter; only the text template is exposed.
     */
    @SerializedName("offer")
    private Offer offer;
    @SerializedName("offer_text_template")
    private OfferTextTemplate offerTextTemplate;

    public final OfferTextTemplate getOfferTextTemplate() {
        return offerTextTemplate;
    }

    public final OfferTextTemplate getCoupon() {
        return offerTextTemplate;
    }
}
