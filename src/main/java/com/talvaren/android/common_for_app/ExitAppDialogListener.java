/*
 * PositionListener that ends the app: onPosition calls finishAffinity on the activity and then
 * System.exit(0), printing any exception, while onIndex does nothing.
 */
package com.talvaren.android.common_for_app;

import androidx.appcompat.app.AppCompatActivity;

import app.callback3.PositionListener;

public final class ExitAppDialogListener implements PositionListener {
    final AppCompatActivity activity;

    public ExitAppDialogListener(AppCompatActivity activity) { this.activity = activity;}

    @Override
    public void onIndex(int pos) {

    }

    @Override
    public void onPosition(int resId) {
        try {

            activity.finishAffinity();
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
