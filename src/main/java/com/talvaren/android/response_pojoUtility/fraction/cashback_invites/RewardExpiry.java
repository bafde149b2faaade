/*
 * Expiry settings of a reward, shaped like OfferExpiry but nesting RewardRelativeTime: an expiry
 * type, a count kept as text, a relative duration and a preset time. It has no accessors.
 */
package com.talvaren.android.response_pojoUtility.fraction.cashback_invites;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class RewardExpiry implements Serializable {

    @SerializedName("expiry_type")
    @Expose
    private String expiryType;
    @SerializedName("expiry_count")
    @Expose
    private String expiryCount;
    @SerializedName("expiry_relative_time")
    @Expose
    private RewardRelativeTime expiryRelativeTime;
    @SerializedName("expiry_preset_time")
    @Expose
    private String expiryPresetTime;


}
