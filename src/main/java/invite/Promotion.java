/*
 * Promotion attached to an invite. Only promotionObject carries @SerializedName and @Expose,
 * mapping the promotion_object key; the other fields bind by field name and have no getters.
 */
package invite;

import com.talvaren.android.response_pojoUtility.fraction.cashback_invites.PromotionObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Promotion {

	private String promotionType;

	private int promotionValue;

	private String promotionText;

	private int promotionId;

	private String promotionUom;

	@Expose
	@SerializedName("promotion_object")
	private PromotionObject promotionObject;

	public final PromotionObject getPromotionObject() {
		return promotionObject;
	}

}
