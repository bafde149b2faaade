package com.talvaren.android.activity.startup.yes_bank;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.callback4.ActionListener;

/**
 * Closes the Dranenia screen as cancelled. An empty Intent is still passed, so the caller gets
 * non-null data with no extras.
 */
public final class DraneniaCancelListener implements ActionListener {
    final DraneniaWebViewActivity activity;
    public DraneniaCancelListener(DraneniaWebViewActivity activity) { this.activity = activity; }

    @Override public void onAction() {
        DraneniaWebViewActivity.getCommonSp(activity).setVisibility(View.GONE);
        activity.setResult(Activity.RESULT_CANCELED, new Intent());
        activity.finish();
    }
}
