/*
 * Promotion attached to a cashback invite. Only promotionObject has an explicit JSON key and a
 * getter. The type, unit, value, text and id fields are matched by field name under default naming
 * and have no getters.
 */
package com.talvaren.android.response_pojoUtility.fraction.cashback_invites;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Promotion {

    private String promotionType;
    private String promotionUom;
    private int promotionValue;
    private String promotionText;
    private int promotionId;

    @SerializedName("promotion_object")
    @Expose
    private PromotionObject promotionObject;

    public final PromotionObject getPromotionObject() {
        return promotionObject;
    }

}
