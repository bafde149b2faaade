/*
 * Wraps coupon_text_template. getCouponTextTemplate and getDetails return the same
 * CouponTextTemplate, which is null if the key is absent.
 */
package app.promotion.model;

import com.google.gson.annotations.SerializedName;

public final class OfferObject {
    @SerializedName("coupon_text_template")
    private CouponTextTemplate couponTextTemplate;

    public final CouponTextTemplate getCouponTextTemplate() {
        return couponTextTemplate;
    }

    public final CouponTextTemplate getDetails() {
        return couponTextTemplate;
    }
}
