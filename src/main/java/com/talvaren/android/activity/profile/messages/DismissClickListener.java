/*
 * Closes the messages sheet when its close icon is clicked, using the onDebouncedClick hook of
 * DebouncedClickListener.
 */
package com.talvaren.android.activity.profile.messages;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class DismissClickListener extends DebouncedClickListener {
    private final AllMessagesBottomSheet sheet;

    public DismissClickListener(AllMessagesBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onDebouncedClick(View v) {
        sheet.dismiss();
    }
}
