/*
 * Closes the PDF sheet when its close icon is clicked, using the onDebouncedClick hook of
 * DebouncedClickListener.
 */
package com.talvaren.android.activity.profile.messages;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class PdfDismissClickListener extends DebouncedClickListener {
    private final PdfViewBottomSheet sheet;

    public PdfDismissClickListener(PdfViewBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onDebouncedClick(View v) {
        sheet.dismiss();
    }
}
