/*
 * Carries one coupon code as a request body, written by Gson under the key coupon_code.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

public final class CouponRequest {

    @SerializedName("coupon_code")
    private String couponCode;

    public CouponRequest() {
    }

    public void setCouponCode(String value) {
        this.couponCode = value;
    }
}
