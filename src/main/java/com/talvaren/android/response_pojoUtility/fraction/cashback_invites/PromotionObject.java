/*
 * Full definition of a promotion: its name and type, the offer and reward text templates, the
 * PromotionOffer terms, the Reward, a status and an associated rule id. Getters exist only for the
 * offer text template, the reward text template and the reward.
 */
package com.talvaren.android.response_pojoUtility.fraction.cashback_invites;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PromotionObject implements Serializable {

    @SerializedName("promotion_name")
    @Expose
    private String promotionName;
    @SerializedName("promotion_type")
    @Expose
    private String promotionType;
    /**
     * The text templates, the offer and the reward are nested objects, and each is null when its
     * JSON key is absent.
     */
    @SerializedName("offer_text_template")
    @Expose
    private OfferTextTemplate offerTextTemplate;
    @SerializedName("reward_text_template")
    @Expose
    private RewardTextTemplate rewardTextTemplate;
    @SerializedName("offer")
    @Expose
    private PromotionOffer offer;
    @SerializedName("reward")
    @Expose
    private Reward reward;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("associated_rule_id")
    @Expose
    private String associatedRuleId;

    public final OfferTextTemplate getOfferTextTemplate() {
        return offerTextTemplate;
    }

    public final Reward getReward() {
        return reward;
    }

    public final RewardTextTemplate getRewardTextTemplate() {
        return rewardTextTemplate;
    }

}
