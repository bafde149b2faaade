/*
 * Fills in the referral details screen once user config loads. It copies the referral base URL and
 * code onto the activity, shows the base URL, and only then attaches the copy handler to the copy
 * icon. The copy step joins the two values into one link, puts it on the clipboard and confirms
 * with a toast.
 */
package com.talvaren.android.activity.refferal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.talvaren.android.activity.all_transactions.ClickDispatcher;
import com.talvaren.android.common_for_app.manager.UserConfigManager;

import app.model.ApiResponse;

public final class ReferralLinkCopyListener implements UserConfigManager.UserConfigListener {

    final ReffralDetailsActivity activity;

    public ReferralLinkCopyListener(ReffralDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserConfigLoaded(ApiResponse response) {
        // Assumes the response carries data with a referral code; a missing one throws before the
        // link text is set.
        this.activity.baseUrl = response.getData().getReferralCode().getBaseUrl();
        this.activity.code = response.getData().getReferralCode().getCode();
        ReffralDetailsActivity referffralDetailsActivity = this.activity;
        referffralDetailsActivity.txvYourReferralLink.setText(referffralDetailsActivity.baseUrl);
        // The copy handler is attached only after config has loaded, so both values are filled
        // before any copy runs.
        this.activity.img_copy.setOnClickListener(new ClickDispatcher(this, 18));
    }

    @Override
    public final void onUserConfigError() {
    }

    /**
     * With base URL B and code C the copied text is "B?ref_code=C". Any exception is printed and
     * swallowed, so a failed copy shows no toast.
     */
    public static void copyReferralLink(ReferralLinkCopyListener referralLinkCopyListener) {

        try {
            ClipboardManager clipboard = (ClipboardManager) referralLinkCopyListener.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", referralLinkCopyListener.activity.baseUrl + "?ref_code=" + referralLinkCopyListener.activity.code);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(referralLinkCopyListener.activity, "Referral link copied",
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
