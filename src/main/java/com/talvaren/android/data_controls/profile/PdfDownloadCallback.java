package com.talvaren.android.data_controls.profile;

import android.content.ContextWrapper;

import java.io.File;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.talvaren.android.activity.profile.messages.PdfViewBottomSheet;

/**
 * Callback for PDF download API response.
 * Handles success and failure of PDF download.
 * Writes the PDF to cache and opens the viewer.
 */
public final class PdfDownloadCallback implements Callback<ResponseBody> {

    /**
     * Gives access to the adapter's context and to doc_name, which names the cached file.
     */
    final DocumentListAdapter documentListAdapter; // Reference to adapter
    final String pdfUrl; // URL of the PDF to be downloaded

    public PdfDownloadCallback(DocumentListAdapter documentListAdapter, String pdfUrl) {
        this.documentListAdapter = documentListAdapter;
        this.pdfUrl = pdfUrl;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // When the file is saved and opened, the in-progress flag is not cleared here. Every
            // other path resets it.
            if (response.isSuccessful()) {
                // Save PDF to cache
                boolean writtenToDisk = DocumentListAdapter.writeBodyToFile(documentListAdapter, response.body());
                String.valueOf(writtenToDisk);

                // Get cache directory for app
                ContextWrapper contextWrapper = new ContextWrapper(DocumentListAdapter.getContext(documentListAdapter));
                // The file path is built the same way writeBodyToFile builds it: the cache
                // directory plus doc_name.
                File directory = contextWrapper.getCacheDir();
                File file = new File(directory.getAbsolutePath(), documentListAdapter.doc_name);
                // The viewer is opened only when the save succeeded and the file exists.
                if (!writtenToDisk || !file.exists()) {
                    PdfViewBottomSheet.apiCallUpdate = false;
                    return;
                }

                // Open the PDF in the viewer
                documentListAdapter.openPdfViewer(DocumentListAdapter.getContext(documentListAdapter), documentListAdapter.doc_name);
            } else {
                // If response unsuccessful, reset API call flag
                PdfViewBottomSheet.apiCallUpdate = false;
            }
        } catch (Exception e) {
            e.printStackTrace(); // Safe logging for exceptions
            PdfViewBottomSheet.apiCallUpdate = false;
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Objects.toString(t);
        // Clearing the flag lets the next tap start a new download.
        PdfViewBottomSheet.apiCallUpdate = false; // Reset API call flag
    }
}
