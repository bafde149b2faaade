/*
 * Handles debounced clicks on the UPI add-funds screen. The back arrow acts as a back press. The
 * pay button hides the keyboard and then calls processSelectedVpa on NewAddViaUpiActivity. When
 * the screen's intent has the continueFromLeft extra set to true, the pay click first sends a
 * CleverTap transfer event and a Mixpanel transfer event, both carrying the activity's amount.
 */
package com.talvaren.android.activity.new_easy_savings;

import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.clevertap.android.sdk.CleverTapAPI;

public final class NewAddViaUpiClickListener extends DebouncedClickListener {
   final NewAddViaUpiActivity activity;

    public NewAddViaUpiClickListener(final NewAddViaUpiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(final View view) {
        final int id = view.getId();
        if (id != R.id.btnPayNow) {
            if (id == R.id.ivBack) {
                activity.onBackPressed();
            }
        } else {
            if (activity.getIntent().getBooleanExtra("continueFromLeft", false)) {
                NewAddViaUpiActivity activity = this.activity;
                final double doubleValue = activity.amount;
                final boolean booleanExtra = this.activity.getIntent().getBooleanExtra("continueFromLeft", false);
                try {
                    // The static profileUpdate map is cleared before it is filled, so keys from an
                    // earlier event are not pushed again. A CleverTap exception is only logged, so
                    // payment still goes ahead.
                    AnalyticsTracker.clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(activity, null);
                    AnalyticsTracker.profileUpdate.clear();
                    AnalyticsTracker.profileUpdate.put("section_tag", "NewAddViaUpiActivity");
                    AnalyticsTracker.profileUpdate.put("status", Boolean.TRUE);
                    AnalyticsTracker.profileUpdate.put("currency", "INR");
                    AnalyticsTracker.profileUpdate.put("amount", doubleValue);
                    AnalyticsTracker.profileUpdate.put("error_message", "");
                    // booleanExtra is always true here, because this block only runs when the same
                    // extra read true.
                    AnalyticsTracker.profileUpdate.put("continueWhereYouLeft", booleanExtra);
                    AnalyticsTracker.clevertapDefaultInstance.pushEvent("transfer", AnalyticsTracker.profileUpdate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final NewAddViaUpiActivity activity2 = this.activity;
                MixpanelEvents.trackTransfer(activity2, "NewAddViaUpiActivity", activity2.amount, this.activity.getIntent().getBooleanExtra("continueFromLeft", false));
            }
            // Keyboard hiding and VPA processing run on every pay click, whether or not analytics
            // were sent.
            AppUtils.hideKeyboard(this.activity);
            this.activity.processSelectedVpa();
        }
    }
}
