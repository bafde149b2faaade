/*
 * Invite promotion. The id, text, type, value and unit fields are matched by their camelCase
 * names. A PromotionObject sits under promotion_object and is the only field with a getter or
 * @Expose.
 */
package app.invite2;

import com.talvaren.android.response_pojoUtility.fraction.cashback_invites.PromotionObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Promotion implements Serializable {
    private int promotionId;

    private String promotionText;

    private String promotionType;

    private int promotionValue;

    private String promotionUom;

    @Expose
    @SerializedName("promotion_object")
    private PromotionObject promotionObject;

    public Promotion() {
        // Default constructor
    }
    
    public PromotionObject getPromotionObject() {
        return promotionObject;
    }
}
