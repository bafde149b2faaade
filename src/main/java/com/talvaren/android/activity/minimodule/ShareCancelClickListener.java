/*
 * Closes the share sheet when its cancel text is tapped by dismissing the ShareIntentFragment the
 * listener was built with.
 */
package com.talvaren.android.activity.minimodule;

import android.view.View;

public final class ShareCancelClickListener implements View.OnClickListener {
    final ShareIntentFragment shareFragment;

    public ShareCancelClickListener(ShareIntentFragment shareFragment) {
        this.shareFragment = shareFragment;
    }

    @Override
    public final void onClick(View view) {
        shareFragment.dismiss();
    }
}
