/*
 * Describes a reward's terms in the same shape as OfferDetails: execution type and trigger event,
 * currency, unit, an int value, a cashback text and an ExpiryConfig.
 */
package app.promotion;

import com.google.gson.annotations.SerializedName;

public final class RewardDetails {
    @SerializedName(value = "execution_type")
    private String executionType;
    @SerializedName(value = "expiry_object")
    private ExpiryConfig expiryObject;
    @SerializedName(value = "reward_cashback_text")
    private String rewardCashbackText;
    @SerializedName(value = "reward_currency")
    private String rewardCurrency;
    @SerializedName(value = "reward_type")
    private String rewardType;
    @SerializedName(value = "reward_uom")
    private String rewardUom;
    /**
     * An absent reward_value reads as 0, and a fractional one fails the whole parse.
     */
    @SerializedName(value = "reward_value")
    private int rewardValue;
    @SerializedName(value = "trigger_event")
    private String triggerEvent;
}
