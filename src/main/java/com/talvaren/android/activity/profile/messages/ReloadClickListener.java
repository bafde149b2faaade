/*
 * Restarts the messages list from page 1 when the reload button is clicked, by calling
 * resetAndReload through the debounced click hook.
 */
package com.talvaren.android.activity.profile.messages;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ReloadClickListener extends DebouncedClickListener {
    private final AllMessagesBottomSheet sheet;

    public ReloadClickListener(AllMessagesBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onDebouncedClick(View v) {
        AllMessagesBottomSheet.resetAndReload(sheet);
    }
}
