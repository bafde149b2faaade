package com.talvaren.android.data_controls.profile;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talvaren.android.activity.profile.documents.DocumentsBottomSheetFragment;
import com.talvaren.android.activity.profile.messages.PdfViewBottomSheet;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.PermissionUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Click listener for document list item clicks.
 * Handles PDF download, storage permission, and open webview fragment.
 */
public final class DocumentClickListener extends DebouncedClickListener {

    /**
     * Captured when the row is bound. Each rebind installs a new listener with the current
     * position.
     */
    final int position; // Position of clicked document in list
    final DocumentListAdapter documentListAdapter; // Reference to adapter

    public DocumentClickListener(DocumentListAdapter documentListAdapter, int position) {
        this.documentListAdapter = documentListAdapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View v) {

        // Prevent opening if webview fragment is already visible
        if (documentListAdapter.webviewBottomFragment != null && documentListAdapter.webviewBottomFragment.isAdded()) {
            // The click is dropped, not queued.
            return;
        }

        // Skip while a download is already in progress
        if (PdfViewBottomSheet.apiCallUpdate || documentListAdapter.webviewBottomFragment.isVisible()) {
            // apiCallUpdate is a static flag shared by every document row. PdfDownloadCallback
            // clears it only on an unsuccessful response or a failure.
            return;
        }

        // Only proceed if PDF URL exists
        if (DocumentListAdapter.getDocumentList(documentListAdapter).get(position).getPresignedUrl() != null) {

            // Set PDF URL from list
            documentListAdapter.pdf_url = DocumentListAdapter.getDocumentList(documentListAdapter)
                    .get(position).getPresignedUrl();

            // Set document name
            documentListAdapter.doc_name = DocumentListAdapter.getDocumentList(documentListAdapter)
                    .get(position).getDocName();

            // ===== Step 1: Check storage permission =====
            PermissionUtil permissionHelper = PermissionUtil.getInstance();
            // One granted permission from the set is enough to continue.
            boolean hasPermission = permissionHelper.hasAnyPermission(
                    DocumentListAdapter.getContext(documentListAdapter),
                    PermissionUtil.getInstance().getExternalStoragePermissions()
            );

            if (!hasPermission) {
                // Request permission if not granted
                PermissionUtil.getInstance().requestPermissionsCompat(
                        (AppCompatActivity) v.getContext(),
                        PermissionUtil.getInstance().getExternalStoragePermissions(),
                        1
                );
                // The download does not start after the request. The user has to tap again once
                // permission is granted.
                return;
            }

            // ===== Step 2: Download PDF =====
            PdfViewBottomSheet.apiCallUpdate = true; // Mark API call in progress

            // The flag is set before enqueue, so a second tap during the download returns at the
            // check above.
            DocumentsBottomSheetFragment.PdfApi pdfApi = (DocumentsBottomSheetFragment.PdfApi) DocumentsBottomSheetFragment.PdfApiClient.createService();
            // pdf_url and doc_name live on the adapter and are shared by all rows. The callback
            // reads doc_name when the response arrives, so it uses the most recent click's name.
            Call<ResponseBody> call = pdfApi.getPdf(documentListAdapter.pdf_url);

            // Enqueue async download and handle response via PdfDownloadCallback
            call.enqueue(new PdfDownloadCallback(documentListAdapter, documentListAdapter.pdf_url));
        }
    }
}
