/*
 * Wraps an offer's payload, holding the display texts and images in OfferDetails read from the
 * coupon_text_template key.
 */
package app.offer2;

import com.google.gson.annotations.SerializedName;

public final class OfferContent {
    @SerializedName("coupon_text_template")
    private OfferDetails couponTextTemplate;

    public final OfferDetails getCouponTextTemplate() {
        return this.couponTextTemplate;
    }
}
