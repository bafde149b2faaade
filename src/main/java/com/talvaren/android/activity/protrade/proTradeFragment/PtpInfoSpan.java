/*
 * Renders a link-style span in a StockDetailsActivity, coloured from R.color.bg_0461E5 and drawn
 * without an underline. A click opens a non-cancelable FilterBottomSheet in ptp_info mode. The
 * activity's oauthBottomSheetShown flag limits this to the first click, and it is never cleared
 * here.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.FilterBottomSheet;

import compat.ColorUtils;

public final class PtpInfoSpan extends ClickableSpan {
    final StockDetailsActivity activity;

    public PtpInfoSpan(StockDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            FilterBottomSheet bottomSheet = new FilterBottomSheet();
            // A new sheet is built on every click, but it is shown only while the flag is false;
            // the flag is set right after show, so later taps do nothing.
            if (!activity.oauthBottomSheetShown) {
                bottomSheet.setCancelable(false);
                bottomSheet.show(activity.getSupportFragmentManager(), bottomSheet.getTag());
                activity.oauthBottomSheetShown = true;
                Bundle bundle = new Bundle();
                bundle.putString("viewType", "ptp_info");
                bottomSheet.setArguments(bundle);
                bottomSheet.setListener(new androidx.biometric.h_2(activity, 21));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(ColorUtils.getColor(activity, R.color.bg_0461E5));
    }
}
