/*
 * Describes a promotion's content: its name, type, status and associated rule id, beside the offer
 * and reward terms and the display template for each, all decoded by Gson from the matching keys.
 */
package app.promotion;

import com.google.gson.annotations.SerializedName;

public final class PromotionDetails {
    @SerializedName(value = "associated_rule_id")
    private String associatedRuleId;
    @SerializedName(value = "offer")
    private OfferDetails offer;
    @SerializedName(value = "offer_text_template")
    private OfferTextTemplate offerTextTemplate;
    @SerializedName(value = "promotion_name")
    private String promotionName;
    @SerializedName(value = "promotion_type")
    private String promotionType;
    @SerializedName(value = "reward")
    private RewardDetails reward;
    @SerializedName(value = "reward_text_template")
    private RewardTextTemplate rewardTextTemplate;
    @SerializedName(value = "status")
    private String status;
}
