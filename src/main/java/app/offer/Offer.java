package app.offer;

import com.google.gson.annotations.SerializedName;

public final class Offer {

    @SerializedName("execution_type")
    private String executionType;
    @SerializedName("coupon_code")
    private String couponCode;
    @SerializedName("expiry_object")
    private ExpiryDetails expiryObject;
    /**
     * This is the only numeric field here. offerValue is a whole number, so fractional amounts do
     * not fit.
     */
    @SerializedName("offer_value")
    private int offerValue;
    @SerializedName("offer_uom")
    private String offerUom;
    @SerializedName("offer_currency")
    private String offerCurrency;
    @SerializedName("offer_type")
    private String offerType;
    @SerializedName("trigger_event")
    private String triggerEvent;
}
