/*
 * Handles the answer to a PDF download started from DocumentsViewMoreActivity, in the same way as
 * the sheet's callback. It saves the body with the activity's saveResponseToFile, checks the file
 * under the activity's doc name in the cache, and then opens the viewer. Every failed path clears
 * the shared PdfViewBottomSheet.apiCallUpdate flag; on success it stays raised.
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

public final class ViewMorePdfDownloadCallback implements Callback<ResponseBody> {
    final DocumentsViewMoreActivity viewMoreActivity;
    final String pdfUrl;

    public ViewMorePdfDownloadCallback(DocumentsViewMoreActivity viewMoreActivity, String pdfUrl) {
        this.viewMoreActivity = viewMoreActivity;
        this.pdfUrl = pdfUrl;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        Objects.toString(throwable);
        // A network failure lowers the shared flag without any message, so that later downloads
        // may start.
        PdfViewBottomSheet.apiCallUpdate = false;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (response.isSuccessful()) {
                boolean writtenToDisk = DocumentsViewMoreActivity.saveResponseToFile(viewMoreActivity, response.body());

                String.valueOf(writtenToDisk);

                // The application context has the same cache directory as the activity, so this
                // path matches where the file was saved.
                Context context = viewMoreActivity.getApplicationContext();
                ContextWrapper cw = new ContextWrapper(context);
                File directory = cw.getCacheDir();

                File file = new File(directory.getAbsolutePath(), DocumentsViewMoreActivity.getDocName(viewMoreActivity));
                // The viewer is opened only when the save succeeded and the file exists.
                if (!writtenToDisk || !file.exists()) {
                    PdfViewBottomSheet.apiCallUpdate = false;
                    return;
                }

                viewMoreActivity.openPdfViewer(viewMoreActivity.getApplicationContext(), DocumentsViewMoreActivity.getDocName(viewMoreActivity));
            } else {
                // A non-2xx status is treated like a failure and writes nothing.
                PdfViewBottomSheet.apiCallUpdate = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            PdfViewBottomSheet.apiCallUpdate = false;
        }
    }
}
