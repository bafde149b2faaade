/*
 * Drives a two-step timed sequence for an InfoBottomSheetFragment's dialog: after 3 seconds it
 * posts HeaderTextRunnable to change the header text, and after 3 more seconds it posts
 * DismissDialogRunnable to close the dialog. It blocks with Thread.sleep, so it must run on a
 * background thread, and the handler carries both UI updates back to its own thread.
 */
package com.talvaren.android.common_for_app;

import android.app.Dialog;
import android.os.Handler;
import android.widget.TextView;

import java.util.ArrayList;

public final class DelayedDismissRunnable implements java.lang.Runnable {
    final InfoBottomSheetFragment fragment;
    final Handler mHandler;
    final TextView header;
    final java.util.ArrayList data;
    final Dialog dialog;

    public DelayedDismissRunnable(InfoBottomSheetFragment infoBottomSheetFragment, Handler handler, TextView textView, java.util.ArrayList arrayList, Dialog dialog) {
        this.fragment = infoBottomSheetFragment;
        this.mHandler = handler;
        this.header = textView;
        this.data = arrayList;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(3000);
            this.mHandler.post(new HeaderTextRunnable(this));
        } catch (Exception e) {
            // An interrupt during the first wait skips only the header change; the second wait and
            // the dismissal still follow.
            e.printStackTrace();
        }
        try {
            Thread.sleep(3000);
            this.mHandler.post(new DismissDialogRunnable(this));
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
    }
}
