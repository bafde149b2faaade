/*
 * Describes an offer's terms as Gson decodes them: coupon, execution type and trigger event,
 * currency, unit and value, plus an ExpiryConfig for when the offer lapses.
 */
package app.promotion;

import com.google.gson.annotations.SerializedName;

public final class OfferDetails {
    @SerializedName(value = "coupon_code")
    private String couponCode;
    @SerializedName(value = "execution_type")
    private String executionType;
    @SerializedName(value = "expiry_object")
    private ExpiryConfig expiryObject;
    @SerializedName(value = "offer_currency")
    private String offerCurrency;
    @SerializedName(value = "offer_type")
    private String offerType;
    @SerializedName(value = "offer_uom")
    private String offerUom;
    /**
     * A primitive int, so an absent offer_value reads as 0.
     */
    @SerializedName(value = "offer_value")
    private int offerValue;
    @SerializedName(value = "trigger_event")
    private String triggerEvent;
}
