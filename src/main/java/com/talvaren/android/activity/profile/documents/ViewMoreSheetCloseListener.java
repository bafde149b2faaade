/*
 * Dismisses the DocumentsBottomSheetFragment passed to the constructor whenever the debounced base
 * class reports a tap on the view it is attached to.
 */
package com.talvaren.android.activity.profile.documents;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ViewMoreSheetCloseListener extends DebouncedClickListener {
    final DocumentsBottomSheetFragment fragment;
    public ViewMoreSheetCloseListener(DocumentsBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        fragment.dismiss();
    }
}
