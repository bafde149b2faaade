/*
 * Terms of the reward a promotion pays: value, unit, currency, execution type, trigger event,
 * reward type, a RewardExpiry and cashback text. Only the cashback text has a getter.
 */
package com.talvaren.android.response_pojoUtility.fraction.cashback_invites;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Reward implements Serializable {

    @SerializedName("reward_value")
    @Expose
    private Integer rewardValue;
    @SerializedName("reward_uom")
    @Expose
    private String rewardUom;
    @SerializedName("reward_currency")
    @Expose
    private String rewardCurrency;
    @SerializedName("execution_type")
    @Expose
    private String executionType;
    @SerializedName("trigger_event")
    @Expose
    private String triggerEvent;
    @SerializedName("reward_type")
    @Expose
    private String rewardType;
    @SerializedName("expiry_object")
    @Expose
    private RewardExpiry expiryObject;
    /**
     * The field name differs from the JSON key reward_cashback_text, so the mapping depends
     * entirely on this annotation value.
     */
    @SerializedName("reward_cashback_text")
    @Expose
    private String rewardsCashbackText;

    public final String getRewardsCashbackText() {
        return rewardsCashbackText;
    }
}
