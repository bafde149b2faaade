package app.offer;

public final class Offer {

    @ri.c_2("execution_type")
    private String executionType;
    @ri.c_2("coupon_code")
    private String couponCode;
    @ri.c_2("expiry_object")
    private ExpiryDetails expiryObject;
    /**
     * This is the only numeric field here. offerValue is a whole number, so fractional amounts do
     * not fit.
     */
    @ri.c_2("offer_value")
    private int offerValue;
    @ri.c_2("offer_uom")
    private String offerUom;
    @ri.c_2("offer_currency")
    private String offerCurrency;
    @ri.c_2("offer_type")
    private String offerType;
    @ri.c_2("trigger_event")
    private String triggerEvent;
}
