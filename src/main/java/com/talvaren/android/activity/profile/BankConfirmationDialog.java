/*
 * Shows a full-height bottom sheet. It holds either a web page chosen by the from string or a
 * no-data message when from matches none of the known keys. Pages opened through loadPageUrl have
 * their resource loads watched. A resource URL containing .pdf is stored in pdf_url and passed to
 * downloadPdf, either at once or after storage permission is granted through
 * requestPermissionLauncher. downloadPdf fetches the file by name through PdfApiClient.
 * PdfDownloadCallback then uses saveResponseBody to write it under Downloads and openPdfFile to
 * show it in another app. onCreateView must run before loadPageUrl, setupWebContent and
 * downloadPdf, because it sets the view fields; doc_name carries the file name from downloadPdf to
 * the callback.
 */
package com.talvaren.android.activity.profile;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DarkModeUtils;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class BankConfirmationDialog extends BottomSheetDialogFragment {

    /**
     * Page key, compared case-insensitively in setupWebContent and also shown as the title; it is
     * saved and restored under the key "from".
     */
    private String from = "";
    /**
     * Filled from the "URL" argument, and only for the DOCUMENT page.
     */
    String url = "";
    /**
     * Holds the last .pdf resource URL seen by loadPageUrl's WebViewClient; the permission
     * callback reads it because the launcher result carries no URL.
     */
    String pdf_url = "";
    private WebView webview;
    private ImageView close;
    private TextView tvNodata, support_title_tv;
    /**
     * Filled from the "servicePortalURL" argument, and only for the UPIPaymentRemittanceFlow page.
     */
    private String servicePortalURL = "";
    /**
     * Overlay that downloadPdf shows and PdfDownloadCallback hides.
     */
    private FrameLayout progressBar;
    /**
     * Resized by downloadPdf to the web view's current pixel size before the overlay appears.
     */
    private ConstraintLayout cl;
    private static final String PDF_MIME_TYPE = "application/pdf";
    /**
     * File name under Downloads; set by downloadPdf and read by saveResponseBody,
     * PdfDownloadCallback and openPdfFile.
     */
    private String doc_name = "";

    /**
     * Registered in a field initializer because registerForActivityResult has to be called before
     * the fragment is created.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        String allGranted = result.toString();
                        // ANDs every grant, so one denial blocks the download: {read: true, write:
                        // false} gives false; an empty result map leaves it true.
                        Boolean finalAllGranted = true;
                        for (Boolean granted : result.values()) {
                            finalAllGranted = (finalAllGranted && granted);
                        }
                        if (finalAllGranted) {
                            downloadPdf(BankConfirmationDialog.this, pdf_url);
                        }
                    });

    /**
     * from selects the page in setupWebContent. The no-arg constructor leaves it "", which shows
     * tvNodata, unless onCreate takes it back from the saved state of a sheet made again.
     */
    public BankConfirmationDialog(String from) {
        this.from = from;
    }

    public BankConfirmationDialog() {
    }

    /**
     * getDocName and getProgressBar let PdfDownloadCallback, a separate class, read these private
     * fields.
     */
    public static String getDocName(BankConfirmationDialog dialog) {
        return dialog.doc_name;
    }

    public static FrameLayout getProgressBar(BankConfirmationDialog dialog) {
        return dialog.progressBar;
    }

    /**
     * Used for the three fixed pages. Unlike the DOCUMENT and UPI branches, it installs the
     * .pdf-watching WebViewClient; requireActivity inside the client needs the fragment to still
     * be attached.
     */
    public void loadPageUrl(String pageUrl) {
        webview.setVisibility(View.VISIBLE);
        tvNodata.setVisibility(View.GONE);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setAllowFileAccessFromFileURLs(false);
        webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.loadUrl(pageUrl);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // onLoadResource fires for each resource the page requests. Any URL with .pdf
                // anywhere in it, such as in a query string, enters this branch, and a page that
                // loads two PDFs enters it twice.
                if (url.contains(".pdf")){
                    pdf_url = url;
                    // When hasAnyPermission reports false, the request goes through the launcher,
                    // whose callback downloads pdf_url only if every permission came back granted;
                    // otherwise the download starts at once.
                    if (!PermissionUtil.getInstance().hasAnyPermission(requireActivity(),
                            PermissionUtil.getInstance().getExternalStoragePermissions())) {
                        PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(),
                                PermissionUtil.getInstance().getExternalStoragePermissions(), requestPermissionLauncher);
                    } else {
                        downloadPdf(BankConfirmationDialog.this, pdf_url);
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
        DarkModeUtils.applyDarkModeToWebView(requireActivity(), webview);
    }


    /**
     * Static so callbacks can call it with the dialog. The layout and overlay calls and
     * requireActivity run before the try, so a missing view or a detached fragment throws out of
     * this method rather than into the catch.
     */
    public static void downloadPdf(BankConfirmationDialog dialog, String pdf_url) {
        dialog.cl.setLayoutParams(new ViewGroup.LayoutParams(dialog.webview.getWidth(), dialog.webview.getHeight()));
        dialog.progressBar.setVisibility(View.VISIBLE);
        FragmentActivity context = dialog.requireActivity();
            try {
                String filename = pdf_url.substring(pdf_url.lastIndexOf('/') + 1);
                dialog.doc_name = filename;
                PdfApi pdfApi = (PdfApi) PdfApiClient.createApi();
                // Only the file name is sent, and Retrofit resolves a relative @Url against the
                // client's base URL, so the host the page used is not part of the request. The
                // call is asynchronous; an exception here is only printed, and only
                // PdfDownloadCallback hides the overlay.
                pdfApi.getPdf(filename).enqueue(new PdfDownloadCallback(dialog, context, pdf_url));
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    // Writes the downloaded body into the public Downloads folder under doc_name
    public static boolean saveResponseBody(BankConfirmationDialog dialog, ResponseBody body) {
        boolean writtenToDisk = false;
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), dialog.doc_name);
            String dirPath = file.toString();
            boolean exists1 = file.exists();
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // Copies at most 4096 bytes per read until read returns -1; if each read fills the
                // buffer, a 10000-byte body is written as 4096 + 4096 + 1808.
                byte[] fileReader = new byte[4096];
                long fileSize = body.contentLength();
                inputStream = body.byteStream();
                String inpStr = Objects.toString(inputStream);
                // FileOutputStream truncates an existing file of the same name, so a repeat
                // download overwrites it.
                outputStream = new FileOutputStream(file);
                String outStr = outputStream.toString();
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                String endStr = outputStream.toString();
                outputStream.flush();
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                // Becomes true only after every byte was written, flushed and both streams closed.
                writtenToDisk = true;
                return writtenToDisk;
            } catch (Exception e1) {
                String errorMessage = e1.toString();
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                return writtenToDisk;
            } catch (Error e1) {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                throw e1;
            }
        } catch (Exception e) {
            return writtenToDisk;
        }
    }

     @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // A dialog that is not a BottomSheetDialog, or a missing design_bottom_sheet view,
                // ends in the catch and the sheet keeps its default height.
                try {
                    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                    FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                    // Resources.getSystem() gives the metrics of the whole display, not of the
                    // window, so on a 2400 px tall display the peek height is 2400 and the sheet
                    // opens fully expanded.
                    int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
                    int maxHeight = (screenHeight);
                    behavior.setPeekHeight(maxHeight);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The containsKey check keeps the constructor's value when no "from" was saved.
        if (savedInstanceState != null && savedInstanceState.containsKey("from")) {
            from = savedInstanceState.getString("from");
        }
        // setStyle must run before onCreateDialog builds the dialog, which is why it is called
        // here in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("from", from);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_webview_bottom, container, false);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        try {
            webview = (WebView) v.findViewById(R.id.webview);
            webview.getSettings().setJavaScriptEnabled(true);
            tvNodata = v.findViewById(R.id.tvNodata);
            support_title_tv = v.findViewById(R.id.support_title_tv);
            close = v.findViewById(R.id.details_close_iv);
            progressBar = v.findViewById(R.id.progress_overlay);
            cl = v.findViewById(R.id.cl);
            // CloseClickListener2 dismisses this sheet on a debounced click.
            close.setOnClickListener(new CloseClickListener2(this));
            // Must run after every view above is found. A missing view throws into the catch
            // below, and the view is still returned, only partly set up.
            setupWebContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    public void setupWebContent() {
        try {
            // from is shown as it is, so the keys matched below are also the titles the user sees.
            if (!from.isEmpty()) {
                support_title_tv.setText(from);
            } else {
                support_title_tv.setText("title");
            }
            // Matching ignores case, so "about us" and "ABOUT US" both load the About page.
            if (from.equalsIgnoreCase("About Us")) {
                loadPageUrl("https://pages.example/about");
            }
            else if (from.equalsIgnoreCase("CSR")) {
                loadPageUrl("https://pages.example/csr");
            }
            else if (from.equalsIgnoreCase("LEGAL")) {
                loadPageUrl("https://pages.example/legal");
            }
            else if (from.equalsIgnoreCase("DOCUMENT")) {
                // Uses the same settings as loadPageUrl but sets no WebViewClient, so PDF
                // resources on this page are neither intercepted nor downloaded.
                webview.setVisibility(View.VISIBLE);
                tvNodata.setVisibility(View.GONE);
                // Without a "URL" argument, url keeps whatever value it already had.
                if (getArguments() != null && getArguments().containsKey("URL")) {
                    url = getArguments().getString("URL");
                }
                webview.getSettings().setJavaScriptEnabled(true);
                webview.getSettings().setJavaScriptEnabled(true);
                webview.getSettings().setAllowFileAccessFromFileURLs(false);
                webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
                webview.getSettings().setBuiltInZoomControls(true);
                webview.loadUrl(url);
                webview.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                    }
                });

            }
            else if (from.equalsIgnoreCase("UPIPaymentRemittanceFlow")) {
                // The WebViewClient below overrides only onPageFinished, with an empty body, so
                // there is no .pdf handling here either; having a client at all keeps link
                // navigation inside the WebView.
                webview.setVisibility(View.VISIBLE);
                tvNodata.setVisibility(View.GONE);
                if (getArguments() != null && getArguments().containsKey("servicePortalURL")) {
                    servicePortalURL = getArguments().getString("servicePortalURL");
                }
                webview.getSettings().setJavaScriptEnabled(true);
                webview.getSettings().setJavaScriptEnabled(true);
                webview.getSettings().setAllowFileAccessFromFileURLs(false);
                webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
                webview.getSettings().setBuiltInZoomControls(true);
                webview.loadUrl(servicePortalURL);
                webview.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                    }
                });

                webview.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {

                    }
                });
            }
            else {
                // Any other from value, including the empty one left by the no-arg constructor,
                // shows tvNodata instead.
                webview.setVisibility(View.GONE);
                tvNodata.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openPdfFile(Context context, String doc_name) {
        File file = null;
        try {
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), doc_name);
            String absolutePath = file.getAbsolutePath();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (file.exists()) {
                Uri uri = Uri.fromFile(file.getAbsoluteFile());
                intent.setDataAndType(uri, "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
            }
        } catch (IllegalStateException | ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public interface PdfApi {
        @GET
        Call<ResponseBody> getPdf(@Url String fileUrl);
    }

    public static final class PdfApiClient {
        public static final String API_BASE_URL_DEBUG = "https://staging.example/assets/pdf/";
        public static final String API_BASE_URL_PROD = "https://pages.example/assets/pdf/";

        /**
         * Shared by every createApi call; each call builds a new OkHttpClient from it.
         */
        private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        private static Retrofit.Builder builder =
                androidx.appcompat.app.l_2.retrofitBuilder(API_BASE_URL_PROD)
                        .addConverterFactory(GsonConverterFactory.create(new Gson()));

        /**
         * Builds a new Retrofit instance and PdfApi proxy on each call while reusing the static
         * builders; the result is typed Object, so callers cast it to PdfApi, as downloadPdf does.
         */
        public static Object createApi() {
            Retrofit retrofit =
                    builder.client(new OkHttpClient(httpClient)).build();
            return retrofit.create(PdfApi.class);
        }
    }
}
