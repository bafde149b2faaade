/*
 * Completes a document download for the stock details fragment. A successful body is written to
 * the cache, the cached file is checked, and the fragment then opens it. An HTTP error, a thrown
 * exception or a transport failure each ends in an error dialog with the progress bar hidden.
 * showError skips that when the fragment is no longer attached.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.content.ContextWrapper;
import android.view.View;

import com.talvaren.android.common_for_app.AppUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PdfDownloadCallback implements Callback<ResponseBody> {
        final StockDetailsFragment fragment;
        final String pdfUrl;

        public PdfDownloadCallback(StockDetailsFragment fragment, String pdfUrl) {
            this.fragment = fragment;
            this.pdfUrl = pdfUrl;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try{
                if (response.isSuccessful()) {
                    new Gson().toJson(response.body());
                    boolean saved = StockDetailsFragment.savePdfToCache(fragment, response.body());
                    File cacheDir = new ContextWrapper(fragment.getActivity()).getCacheDir();
                    // Both the save result and the file's presence in the cache directory under
                    // the fragment's document name must hold. If either fails, a save error is
                    // reported and openPdf is never reached.
                    if (!saved || !new File(cacheDir.getAbsolutePath(), StockDetailsFragment.getDocName(fragment)).exists()) {
                        showError("Unable to save the document");
                        return;
                    }
                    fragment.openPdf(fragment.getActivity(), StockDetailsFragment.getDocName(fragment));

                } else {
                    StockDetailsFragment.getProgressBar(fragment).setVisibility(View.GONE);
                    String failureMessage = response.message();
                    AppUtils.handleErrorCode(fragment.requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0,  failureMessage);
                }
            }catch (Exception e){
                e.printStackTrace();
                // Objects.toString with a default substitutes the fixed text when the exception
                // carries no message.
                showError(Objects.toString(e.getMessage(), "Unable to open the document"));
            }
        }

        private void showError(String message) {
            // A fragment that is not added has no activity, so requireActivity below would throw;
            // in that case the message is dropped instead.
            if (!fragment.isAdded()) {
                return;
            }
            StockDetailsFragment.getProgressBar(fragment).setVisibility(View.GONE);
            AppUtils.handleErrorCode(fragment.requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, message);
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            Objects.toString(t);
            showError(Objects.toString(t.getMessage(), "Unable to download the document"));
        }
    }
