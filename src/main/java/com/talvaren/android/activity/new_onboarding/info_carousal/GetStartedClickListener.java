/*
 * Handles the get-started button. On the last carousel page it opens the permission screen in
 * sign-up mode and closes the carousel; on any other page it jumps straight to the last page.
 */
package com.talvaren.android.activity.new_onboarding.info_carousal;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.common_for_app.MixpanelEvents;

public final class GetStartedClickListener implements android.view.View.OnClickListener {
    final InfoCarousalActivity infoCarousalActivity;

    public GetStartedClickListener(InfoCarousalActivity infoCarousalActivity) {
        this.infoCarousalActivity = infoCarousalActivity;
    }

    @Override
    public final void onClick(View v) {

        MixpanelEvents.trackErrorDetails(infoCarousalActivity, "get started after carausal", "InfoCarousalActivity", true, "", "");
        // Index 4 is the last page; the live pager position is read, so a user who swiped there
        // goes on at once.
        if (InfoCarousalActivity.getBinding(infoCarousalActivity).viewPagerOnboarding.getCurrentItem() == 4) {
            MixpanelEvents.trackErrorDetails(infoCarousalActivity,  "onboarding carousel viewed", "InfoCarousalActivity", true, "", "");
            Intent intent = new Intent(infoCarousalActivity, PermissionActivity.class);
            intent.putExtra("redirectTo", "sign_up");
            infoCarousalActivity.startActivity(intent);
            infoCarousalActivity.finish();
        } else {

            // Jumping to page 4 fires the page-change callback, which relabels the button as
            // sign-up, so a second tap takes the branch above.
            InfoCarousalActivity.getBinding(infoCarousalActivity).viewPagerOnboarding.setCurrentItem(4);
        }

    }
}
