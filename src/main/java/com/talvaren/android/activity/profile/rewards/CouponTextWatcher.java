/*
 * Clears the coupon error state while the user types. On each change it hides the error text and
 * restores the field background, then enables the collect button and makes it fully opaque only
 * when the field has text.
 */
package com.talvaren.android.activity.profile.rewards;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talvaren.android.R;

public final class CouponTextWatcher implements TextWatcher {
    final CouponsFragment couponsFragment;

    public CouponTextWatcher(CouponsFragment couponsFragment) {
        this.couponsFragment = couponsFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit clears a shown error, including the clear the fragment does after a successful
        // apply.
        CouponsFragment.getTvCouponError(this.couponsFragment).setVisibility(View.GONE);
        CouponsFragment.getViewCoupon(this.couponsFragment).setBackgroundResource(R.color.light_grey_90);
        // This reads the field itself rather than s. Typing "A" gives length 1, so alpha is 1.0
        // and the button is enabled. Deleting it gives length 0, so alpha is 0.5 and the button is
        // disabled.
        CouponsFragment.getBtnCollect(this.couponsFragment).setAlpha(CouponsFragment.getEdCouponsCode(this.couponsFragment).getText().length() > 0 ? 1.0f : 0.5f);
        CouponsFragment.getBtnCollect(this.couponsFragment).setEnabled(CouponsFragment.getEdCouponsCode(this.couponsFragment).getText().toString().length() > 0);
    }
}
