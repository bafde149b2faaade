package app.offer;

public final class OfferData {

    /**
     * offer has no getter; only the text template is exposed.
     */
    @ri.c_2("offer")
    private Offer offer;
    @ri.c_2("offer_text_template")
    private OfferTextTemplate offerTextTemplate;

    public final OfferTextTemplate getOfferTextTemplate() {
        return offerTextTemplate;
    }

}
