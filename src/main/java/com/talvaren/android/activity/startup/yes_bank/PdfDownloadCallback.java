/*
 * Retrofit callback for the request made by BankStatementBottomSheet.downloadPdf. A successful
 * reply is written to the cache under fileName through writeBodyToCache and then opened with
 * openPdfStatement. A network failure or a failed write clears PdfViewBottomSheet.apiCallUpdate,
 * hides the sheet's progress overlay and shows a short error toast. The overlay is reached through
 * BankStatementBottomSheet.getBinding, so the sheet's view must still exist when the reply
 * arrives.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.content.ContextWrapper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.activity.profile.messages.PdfViewBottomSheet;
import com.facebook.FacebookSdk;

import java.io.File;
import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PdfDownloadCallback implements Callback<ResponseBody> {
    final BankStatementBottomSheet bankStatementBottomSheet;
    final String pdfUrl;
    final String fileName;

    public PdfDownloadCallback(BankStatementBottomSheet bankStatementBottomSheet, String pdfUrl, String fileName) {
        this.bankStatementBottomSheet = bankStatementBottomSheet;
        this.pdfUrl = pdfUrl;
        this.fileName = fileName;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        // onFailure runs for transport errors such as no connection or a timeout; HTTP error codes
        // arrive in onResponse instead.
        Log.e("PdfDownloadCallback", Objects.toString(t), t);
        showDownloadFailed();
    }

    // Clears the download flag, hides the overlay UploadDocumentListener showed and tells the user.
    private void showDownloadFailed() {
        PdfViewBottomSheet.apiCallUpdate = false;
        BankStatementBottomSheet.getBinding(this.bankStatementBottomSheet).progressBar.progressOverlay.setVisibility(View.GONE);
        // The toast uses the application context, so it does not depend on the sheet still being
        // attached.
        Toast.makeText(FacebookSdk.getApplicationContext(), R.string.something_wrong, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // isSuccessful is true only for status codes 200 to 299; a 404, for example, skips the
            // write and only clears apiCallUpdate, with no toast.
            if (response.isSuccessful()) {
                // The viewer is opened only when writeBodyToCache succeeded.
                if (!BankStatementBottomSheet.writeBodyToCache(this.bankStatementBottomSheet, response.body(), this.fileName)) {
                    showDownloadFailed();
                    return;
                }
                File file = new File(new ContextWrapper(FacebookSdk.getApplicationContext()).getCacheDir().getAbsolutePath(), this.fileName);
                file.exists();
                // The application's cache directory is the same one writeBodyToCache reached
                // through the activity, so openPdfStatement finds the file that was just written.
                this.bankStatementBottomSheet.openPdfStatement(FacebookSdk.getApplicationContext(), this.fileName);
                return;
            }
            // apiCallUpdate is reset on failure, non-2xx replies and failed writes; a reply that
            // is saved and opened leaves it unchanged.
            PdfViewBottomSheet.apiCallUpdate = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
