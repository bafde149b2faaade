/*
 * Click handler for one UploadedFilesAdapter row: when clicked, it takes the FileDetail at its
 * stored position and delivers it to the adapter's listener through onDocumentPicked.
 */
package com.talvaren.android.data_controls.yes_bank;

import android.view.View;

import com.talvaren.android.activity.startup.yes_bank.UploadDocumentListener;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import app.model.FileDetail;

public final class UploadedFileClickListener extends DebouncedClickListener {

    final UploadedFilesAdapter uploadedFilesAdapter;
    final int position;

    public UploadedFileClickListener(UploadedFilesAdapter uploadedFilesAdapter, int position) {
        this.uploadedFilesAdapter = uploadedFilesAdapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // The listener is stored as UploadedFileSelectionListener and cast here to
        // UploadDocumentListener, the type that the adapter's constructor accepts.
        UploadedFilesAdapter.UploadedFileSelectionListener listener = UploadedFilesAdapter.getOnBankSelectionListener(uploadedFilesAdapter);
        FileDetail fileDetail = (FileDetail) UploadedFilesAdapter.getFileDetailsItems(uploadedFilesAdapter).get(position);
        ((UploadDocumentListener) listener).onDocumentPicked(fileDetail);
    }
}
