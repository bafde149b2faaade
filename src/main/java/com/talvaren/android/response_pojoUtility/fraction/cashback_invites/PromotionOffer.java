/*
 * Terms of a promotion offer mapped from JSON: a value with its unit and currency, an execution
 * type, a coupon code, an offer type, a trigger event and an OfferExpiry. The class is
 * Serializable and has no accessors.
 */
package com.talvaren.android.response_pojoUtility.fraction.cashback_invites;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PromotionOffer implements Serializable {

    /**
     * Declared as Integer, so an absent offer_value stays null instead of becoming 0.
     */
    @SerializedName("offer_value")
    @Expose
    private Integer offerValue;
    @SerializedName("offer_uom")
    @Expose
    private String offerUom;
    @SerializedName("offer_currency")
    @Expose
    private String offerCurrency;
    @SerializedName("execution_type")
    @Expose
    private String executionType;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    @SerializedName("offer_type")
    @Expose
    private String offerType;
    @SerializedName("trigger_event")
    @Expose
    private String triggerEvent;
    @SerializedName("expiry_object")
    @Expose
    private OfferExpiry expiryObject;

}
