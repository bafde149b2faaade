/*
 * Describes an invite's promotion: a nested promotion_object, plus id, text, type, unit and value
 * fields matched by their Java names.
 */
package app.cashback;

import java.io.Serializable;

import com.talvaren.android.response_pojoUtility.fraction.cashback_invites.PromotionObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Promotion implements Serializable {

    @Expose
    @SerializedName("promotion_object")
    private PromotionObject promotionObject;

    private int promotionId;
    private String promotionText;
    private String promotionType;
    private String promotionUom;
    /**
     * Primitive int, so it reads 0 when the key is absent.
     */
    private int promotionValue;

    public final PromotionObject getPromotionObject() {
        return promotionObject;
    }

}
