/*
 * Opens the phone dialer from the support screen's call row, with the support number the activity
 * stored from its contact-info response.
 */
package com.talvaren.android.activity.new_onboarding.support;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CallUsClickListener extends DebouncedClickListener {

    final NewSupportActivity activity;

    public CallUsClickListener(NewSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in and leaves placing the
            // call to the user, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + NewSupportActivity.getCallUsNumber(activity)));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
