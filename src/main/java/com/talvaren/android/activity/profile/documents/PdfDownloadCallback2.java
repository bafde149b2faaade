/*
 * Receives the asynchronous PDF download started by DocumentsBottomSheet.downloadPdf. On a
 * successful response it saves the body to the sheet's cache and opens the viewer. Every failure
 * path clears PdfViewBottomSheet.apiCallUpdate, so a later link response can start a new download.
 */
package com.talvaren.android.activity.profile.documents;

import android.content.ContextWrapper;

import com.talvaren.android.activity.profile.messages.PdfViewBottomSheet;

import java.io.File;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PdfDownloadCallback2 implements Callback<ResponseBody> {
    final DocumentsBottomSheet sheet;
    final  String pdfUrl;

    public PdfDownloadCallback2(DocumentsBottomSheet sheet, String pdfUrl) {
        this.sheet = sheet;
        this.pdfUrl = pdfUrl;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        String aString = Objects.toString(t);
        // A network failure only clears the in-flight flag; nothing is shown to the user.
        PdfViewBottomSheet.apiCallUpdate=false;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                // The save result is turned into a string here and parsed back below, so "true" is
                // the only value that lets the viewer open.
                String bo = String.valueOf(DocumentsBottomSheet.saveResponseToCache(sheet,body));
                File cacheDir = new ContextWrapper(sheet.getActivity()).getCacheDir();
                // The name is read from the sheet now, not when the download began.
                File file = new File(cacheDir.getAbsolutePath(), DocumentsBottomSheet.getDocName(sheet));
                boolean exists = file.exists();
                // The viewer is opened only when the save succeeded and the file exists.
                if (!Boolean.parseBoolean(bo) || !exists) {
                    PdfViewBottomSheet.apiCallUpdate=false;
                    return;
                }
                sheet.openPdfViewer(sheet.getActivity(), DocumentsBottomSheet.getDocName(sheet));
            } else {
                // A non-2xx response clears the flag without saving anything.
                PdfViewBottomSheet.apiCallUpdate=false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception in saving or opening also clears the flag, so the sheet is not left
            // marked as busy.
            PdfViewBottomSheet.apiCallUpdate=false;
        }
    }
}
