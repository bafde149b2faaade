/*
 * Handles the result of the Retrofit PDF request that BankConfirmationDialog.downloadPdf starts.
 * On a successful response it writes the body under Downloads through saveResponseBody, hides the
 * dialog's progress overlay and opens the file by the doc_name the dialog recorded. On an
 * unsuccessful response or a transport failure it clears PdfViewBottomSheet.apiCallUpdate and
 * hides the overlay. It goes through the dialog's static accessors because those fields are
 * private.
 */
package com.talvaren.android.activity.profile;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talvaren.android.activity.profile.messages.PdfViewBottomSheet;

import java.io.File;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PdfDownloadCallback implements Callback<ResponseBody> {
    final BankConfirmationDialog dialog;
    final Context context;
    final String pdf_url;

    public PdfDownloadCallback(BankConfirmationDialog dialog1, FragmentActivity context1, String pdf_url1) {
        dialog = dialog1;
        context = context1;
        pdf_url = pdf_url1;
    }
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody>
            response) {
        try {
            // When e() is false, and in onFailure, apiCallUpdate is reset and the progress
            // overlay is hidden.
            if (response.isSuccessful()) {
                String message = response.toString();
                // openPdfFile checks on its own that the file exists, so the result of the write
                // does not decide whether a viewer is started.
                boolean writtenToDisk = BankConfirmationDialog.saveResponseBody(dialog,
                        response.body());
                ContextWrapper cw1 = new ContextWrapper(context);
                File directory2 = cw1.getCacheDir();
                File file =
                        new File(Environment
                                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), BankConfirmationDialog.getDocName(dialog));
                boolean exists1 = file.exists();
                String dirPath = file.toString();
                // The overlay is hidden before the viewer starts; anything openPdfFile throws
                // beyond the two exceptions it catches lands in the catch below and is only
                // printed.
                BankConfirmationDialog.getProgressBar(dialog).setVisibility(View.GONE);
                dialog.openPdfFile(context, BankConfirmationDialog.getDocName(dialog));
            } else {
                PdfViewBottomSheet.apiCallUpdate = false;
                BankConfirmationDialog.getProgressBar(dialog).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable
            t) {
        String errorMessage = Objects.toString(t);
        PdfViewBottomSheet.apiCallUpdate = false;
        BankConfirmationDialog.getProgressBar(dialog).setVisibility(View.GONE);
    }
}
