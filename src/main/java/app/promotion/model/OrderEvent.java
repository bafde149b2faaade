/*
 * One promotion event from the availed or un-availed lists. It links three nested parts:
 * offer_object for coupon texts, promotion_object for the Promotion and its offer texts, and
 * reward_text_template for reward texts. Only those three and order_id have getters; the other ids
 * and dates stay as raw strings.
 */
package app.promotion.model;

import com.google.gson.annotations.SerializedName;

public final class OrderEvent {
    @SerializedName("offer_object")
    private OfferObject offerObject;

    @SerializedName("reward_text_template")
    private RewardTextTemplate rewardTextTemplate;

    @SerializedName("id")
    private String id;

    @SerializedName("creator_id")
    private String creatorId;

    @SerializedName("updated_date")
    private String updatedDate;

    @SerializedName("system_call_identifier")
    private String systemCallIdentifier;

    @SerializedName("order_number")
    private String orderNumber;

    @SerializedName("event_name")
    private String eventName;

    @SerializedName("promotion_object")
    private Promotion promotionObject;

    /**
     * Null when the reply has no order_id key.
     */
    @SerializedName("order_id")
    private String orderId;

    @SerializedName("promotion_version")
    private String promotionVersion;

    @SerializedName("created_date")
    private String createdDate;

    public final OfferObject getOfferObject() {
        return offerObject;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final Promotion getPromotionObject() {
        return promotionObject;
    }

    public final RewardTextTemplate getRewardTextTemplate() {
        return rewardTextTemplate;
    }
}
