/*
 * Handles the answer to a PDF download started by DocumentsBottomSheetFragment: a successful body
 * is written to the fragment's cache under doc_name, then the viewer opens. Every failed path
 * clears the shared PdfViewBottomSheet.apiCallUpdate flag so a new download can start; on success
 * the flag is left raised.
 */
package com.talvaren.android.activity.profile.documents;

import android.content.Context;
import android.content.ContextWrapper;

import com.talvaren.android.activity.profile.messages.PdfViewBottomSheet;

import java.io.File;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PdfDownloadCallback implements Callback<ResponseBody> {
    final DocumentsBottomSheetFragment fragment;
    final String pdfUrl;

    public PdfDownloadCallback(DocumentsBottomSheetFragment fragment, String pdfUrl) {
        this.fragment = fragment;
        this.pdfUrl = pdfUrl;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        Objects.toString(throwable);
        // Network failure ends the download without any message, but the flag is lowered so that
        // taps work again.
        PdfViewBottomSheet.apiCallUpdate = false;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (response.isSuccessful()) {
                // The viewer is opened only when this write succeeded and the file exists.
                boolean writtenToDisk = DocumentsBottomSheetFragment.saveResponseBody(fragment, response.body());

                String.valueOf(writtenToDisk);

                Context context = fragment.context;
                ContextWrapper cw = new ContextWrapper(context);
                File directory = cw.getCacheDir();

                // Rebuilt with the same directory and name that saveResponseBody used, so the
                // existence check looks at the written file.
                File file = new File(directory.getAbsolutePath(), fragment.doc_name);
                if (!writtenToDisk || !file.exists()) {
                    PdfViewBottomSheet.apiCallUpdate = false;
                    return;
                }

                fragment.openPdfViewer(fragment.context, fragment.doc_name);
            } else {
                // A non-2xx status is treated like a failure.
                PdfViewBottomSheet.apiCallUpdate = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            PdfViewBottomSheet.apiCallUpdate = false;
        }
    }
}
