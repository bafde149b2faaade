/*
 * Handles the sign-in link on the carousel. It opens the permission screen with redirectTo set to
 * sign_in, so that screen ends at sign-in, and closes the carousel.
 */
package com.talvaren.android.activity.new_onboarding.info_carousal;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class SignInClickListener extends DebouncedClickListener {
    final InfoCarousalActivity infoCarousalActivity;

    public SignInClickListener(InfoCarousalActivity infoCarousalActivity) {
        this.infoCarousalActivity = infoCarousalActivity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        Intent intent = new Intent(infoCarousalActivity, PermissionActivity.class);
        intent.putExtra("redirectTo", "sign_in");
        infoCarousalActivity.startActivity(intent);
        infoCarousalActivity.finish();
    }
}
