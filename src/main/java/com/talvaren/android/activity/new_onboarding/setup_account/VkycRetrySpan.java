/*
 * A clickable text span on the VKYC status screen. A tap records a retry analytics event, logs a
 * "retry_vkyc" screen event and restarts the VKYC flow. It draws as coloured text with no
 * underline.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class VkycRetrySpan extends ClickableSpan {

    private final UpdateVKYCStausActivity activity;

    public VkycRetrySpan(UpdateVKYCStausActivity updateVKYCStausActivity) {
        this.activity = updateVKYCStausActivity;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(@NonNull View view) {
        UpdateVKYCStausActivity updateVKYCStausActivity = this.activity;

        // Both events are recorded before the flow restarts, so a failure inside startVkycFlow
        // still leaves the tap recorded.
        MixpanelEvents.trackSectionStatus(updateVKYCStausActivity, "retry", "UpdateVKYCStausActivity", true);
        AppUtils.logScreenEvent(updateVKYCStausActivity, "retry_vkyc", "UpdateVKYCStausActivity");
        // Every tap starts the flow again. The span itself does not guard against repeated taps.
        UpdateVKYCStausActivity.startVkycFlow(updateVKYCStausActivity);
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        // super applies the default link styling first. The next two lines then override its
        // underline and colour.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setColor(compat.ColorUtils.getColor(this.activity, R.color.bg_0461E5));
    }
}
