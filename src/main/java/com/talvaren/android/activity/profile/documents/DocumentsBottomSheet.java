/*
 * Lists one kind of account document (statements, tax documents or confirmations) in a bottom
 * sheet, and downloads a chosen one to the app cache for viewing. onCreateView reads the "docType"
 * argument and posts a one-year request. Results for both request kinds come back through
 * onError2, keyed by the request type string. The list branch fills the RecyclerView or shows an
 * empty view. A row click reaches onResult, which asks for that document's link; the link branch
 * stores the URL and calls downloadPdf, which enqueues the download for PdfDownloadCallback2 to
 * save and hand to openPdfViewer. The static PdfViewBottomSheet.apiCallUpdate flag marks a
 * download in flight across these steps.
 */
package com.talvaren.android.activity.profile.documents;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.add_on_services.SheetExpandOnShowListener;
import com.talvaren.android.activity.profile.messages.PdfViewBottomSheet;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.JsonResultListener;
import com.talvaren.android.data_controls.profile.DocumentsAdapter;
import com.talvaren.android.parsing_pojoUtility.StatementRequest;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import documents.DocumentGroup;
import documents.DocumentItem;
import documents.DocumentResponse;
import documentlink.DocumentLink;
import documentlink.DocumentLinkResponse;
import com.talvaren.android.activity.profile.documents.DocumentsBottomSheetFragment.PdfApi;
import com.talvaren.android.activity.profile.documents.DocumentsBottomSheetFragment.PdfApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;

public class DocumentsBottomSheet extends BottomSheetDialogFragment implements ApiCallback, JsonResultListener {
    View view;
    Context context;
    private RestRepository repository;
    public static final int PERMISSION_REQUEST_CODE = 0;
    String docType;
    /**
     * The list layout is shown only when documents came back; otherwise one of the three empty
     * layouts, one per document type, is made visible.
     */
    private ConstraintLayout clList, clNoDataTax, clNoDataMonthly, clNoDataConfirm;
    private ImageView ivClose;
    private RecyclerView rvDocs;
    /**
     * Rows of the last list response; onResult indexes it by adapter position, so it must be
     * filled before any row click.
     */
    List<DocumentItem> docsData;
    private FrameLayout progressBar;
    /**
     * pdf_url comes from the link response; file_key and doc_name come from the clicked row, and
     * doc_name is also the file name used in the cache directory.
     */
    private String pdf_url, file_key, doc_name;
    private TextView tvTitle;
    /**
     * One viewer instance is kept for the sheet's life, which lets onError2 test isAdded and avoid
     * showing it a second time.
     */
    PdfViewBottomSheet webviewBottomFragment = new PdfViewBottomSheet(0);
    /**
     * Set once storage permission has been asked for, so a denial does not hold back the download.
     */
    private boolean storagePermissionAsked;

    /**
     * PdfDownloadCallback2 reads the name through this when the response arrives, so a row clicked
     * meanwhile changes which name the file is saved and opened under.
     */
    public static String getDocName(DocumentsBottomSheet sheet) {
        return sheet.doc_name;
    }

    // Writes the downloaded body into the cache directory under doc_name; returns whether it succeeded.
    public static boolean saveResponseToCache(DocumentsBottomSheet sheet, ResponseBody body) {
        try {
            // The file name is the document's display name, so it may contain path parts; a name
            // such as "../x" resolves outside the cache directory and the method returns false
            // without writing.
            File cacheDir = new ContextWrapper(sheet.getActivity()).getCacheDir();
            File file = new File(cacheDir.getAbsolutePath(), sheet.doc_name);
            if (!isInsideDir(cacheDir, file)) {
                return false;
            }
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] buffer = new byte[4096];
                body.contentLength();
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);
                // Copies in 4 KB chunks until read returns -1 at end of stream, then flushes once
                // before leaving the loop.
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        outputStream.flush();
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                return true;
            } catch (Exception e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Compares canonical paths so that "..", "." and links are resolved first; the appended
     * separator stops a sibling such as "/data/cache2/f" passing as inside "/data/cache". Any
     * IOException while resolving counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for later use by the sheet; onAttachFragment may later replace it.
        this.context = context;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The superclass creates a BottomSheetDialog, so the cast holds; the listener runs each
        // time the dialog is shown.
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new SheetExpandOnShowListener(3));
        return dialog;
    }

    @Override
    public final void onAttachFragment(@NonNull Fragment childFragment) {
        // When a child fragment attaches, the stored context is replaced with the child's context.
        context = childFragment.getContext();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here, since the fragment machinery adds the returned view
        // itself.
        view = inflater.inflate(R.layout.fragment_document_view_more_bottom, container, false);
        // Any exception while wiring views or starting the request is logged, and the view is
        // still returned, possibly with the close button unwired.
        try {
            repository = RestRepository.getInstance();
            clList = view.findViewById(R.id.cl_list);
            clNoDataMonthly = view.findViewById(R.id.cl_no_data_monthly);
            clNoDataConfirm = view.findViewById(R.id.cl_no_data_confirm);
            clNoDataTax = view.findViewById(R.id.cl_no_data_tax);
            ivClose = view.findViewById(R.id.iv_close);
            progressBar = view.findViewById(R.id.progress_overlay);
            rvDocs = view.findViewById(R.id.rvDocs);
            tvTitle = view.findViewById(R.id.tv_title);
            // Only these three values, matched ignoring case, start a request; a missing argument
            // or another value leaves the default title, no overlay and no request.
            if (getArguments() != null && getArguments().containsKey("docType")) {
                docType = getArguments().getString("docType");
                if (docType.equalsIgnoreCase("statement")) {
                    progressBar.setVisibility(View.VISIBLE);
                    tvTitle.setText(getActivity().getResources().getString(R.string.monthly_statement));
                    // All three kinds use the same repository call and differ only in the
                    // request's doc type; their result comes back under the POST key in onError2.
                    repository.confirmTaxDocs(this, buildStatementRequest());
                } else if (docType.equalsIgnoreCase("tax_document")) {
                    progressBar.setVisibility(View.VISIBLE);
                    tvTitle.setText(getActivity().getResources().getString(R.string.tax_document));
                    repository.confirmTaxDocs(this, buildTaxDocRequest());
                } else if (docType.equalsIgnoreCase("confirm")) {
                    progressBar.setVisibility(View.VISIBLE);
                    tvTitle.setText(getActivity().getResources().getString(R.string.confirmations));
                    repository.confirmTaxDocs(this, buildConfirmRequest());
                }
            }

            // Debounced, so repeated quick taps on close trigger dismiss only once per debounce
            // window.
            ivClose.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public final void onError2(Object error, String type) {
        // Both request kinds deliver their payloads here; the type string decides the cast, and
        // each branch hides the overlay before anything else.
        try {
            switch (type) {
                // List result: the payload is cast to DocumentResponse; a null response or null
                // group changes nothing but the hidden overlay.
                case "v1/accounts/statements/tax_docs/confirms/POST":
                    progressBar.setVisibility(View.GONE);
                    DocumentResponse documentResponse = (DocumentResponse) error;
                    if (documentResponse != null) {
                        DocumentGroup documentGroup = documentResponse.getData();
                        try {
                            if (documentGroup != null) {
                                // With at least one document the list is shown and a new adapter
                                // is built from the group's doc type and rows; with a null or
                                // empty list the empty view for that doc type is shown, and an
                                // unknown type shows none.
                                if (documentGroup.getDocuments() != null && documentGroup.getDocuments().size() > 0) {
                                    clList.setVisibility(View.VISIBLE);
                                    docsData = documentGroup.getDocuments();
                                    DocumentsAdapter adapter = new DocumentsAdapter(getActivity(), documentGroup.getDocType(),docsData);
                                    rvDocs.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    rvDocs.setAdapter(adapter);
                                    // Registers this sheet as the row listener, which is how a tap
                                    // reaches onResult with its position.
                                    adapter.setClickListener(this);
                                } else {
                                    clList.setVisibility(View.GONE);
                                    if (documentGroup.getDocType().equalsIgnoreCase("statement")) {
                                        clNoDataMonthly.setVisibility(View.VISIBLE);
                                    } else if (documentGroup.getDocType().equalsIgnoreCase("confirm")) {
                                        clNoDataConfirm.setVisibility(View.VISIBLE);
                                    } else if (documentGroup.getDocType().equalsIgnoreCase("tax_document")) {
                                        clNoDataTax.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                // Link result: the URL is stored in pdf_url before anything decides whether to
                // download.
                case "v1/accounts/statements/tax_docs/confirms/GET":
                    progressBar.setVisibility(View.GONE);
                    DocumentLinkResponse link = (DocumentLinkResponse) error;
                    if (link != null) {
                        try {
                            DocumentLink docLink = link.getData();
                            if (docLink != null) {
                                pdf_url = docLink.getUrl();
                                // If the viewer is already added, no download starts. Otherwise
                                // one starts only when no download is marked in flight and the
                                // viewer is not visible.
                                if (webviewBottomFragment != null && webviewBottomFragment.isAdded()) {
                                    return;
                                } else if (!PdfViewBottomSheet.apiCallUpdate && !webviewBottomFragment.isVisible()) {
                                    downloadPdf();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onComplete(String result, String result_flag) {
    }

    /**
     * The first time in this sheet that storage permission is missing, this only requests it and
     * returns; the launcher calls back here whatever the answer. Otherwise it sets the shared
     * in-progress flag and enqueues the request asynchronously.
     */
    public final void downloadPdf() {
        // Check if permission is granted, asking only once
        if (!storagePermissionAsked && !PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getExternalStoragePermissions())) {
            // Permission not granted, request it
            storagePermissionAsked = true;
            // The launcher's callback calls downloadPdf again; storagePermissionAsked is then
            // true, so that second pass goes straight to the download whatever the user answered.
            PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getExternalStoragePermissions(), requestPermissionLauncher);
        } else {
            // Permission already granted, or already asked for
            PdfViewBottomSheet.apiCallUpdate = true;
            // The URL is captured now and handed to the callback, so a later link response that
            // changes pdf_url does not alter this call.
            String pdfUrl = pdf_url;
            try {
                PdfApi pdfApi = (PdfApi) PdfApiClient.createService();
                Call<ResponseBody> get_pdf = pdfApi.getPdf(pdfUrl);
                // The request runs asynchronously; PdfDownloadCallback2 later saves the body and
                // opens the viewer, or clears the in-flight flag.
                get_pdf.enqueue(new PdfDownloadCallback2(DocumentsBottomSheet.this, pdfUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is
     * constructed, before it is created, as registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String[]>
            requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        // Handle permission requests results
                        String log = result.toString();
                        // The PDF is saved only to the app's cache, which needs no storage
                        // permission, so the download goes on after a denial too.
                        downloadPdf();  // continue to download pdf
                    });


    /**
     * The window runs from the date AppUtils.getDateOneYearAgo gives, reformatted from yyyy-MM-dd
     * into the request pattern, up to now in the same pattern. The variable names say one month,
     * but the code uses one year. On any exception an empty request, with no dates or type, is
     * returned.
     */
    public final StatementRequest buildConfirmRequest() {
        try {
            StatementRequest p = new StatementRequest();
            String toDateOneMonthAgo = DateUtils.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss.000Z");
            String fromDateOneMonthAgo = DateUtils.reformatDate("yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss.000Z", AppUtils.getDateOneYearAgo());
            p.setFrom(fromDateOneMonthAgo);
            p.setTo(toDateOneMonthAgo);
            p.setDocType("confirm");
            p.setProductPro();
            return p;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new StatementRequest();
    }

    /**
     * Same one-year window as buildConfirmRequest, with the "statement" doc type.
     */
    public final StatementRequest buildStatementRequest() {
        try {
            StatementRequest p = new StatementRequest();
            String toDateOneMonthAgo = DateUtils.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss.000Z");
            String fromDateOneMonthAgo = DateUtils.reformatDate("yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss.000Z", AppUtils.getDateOneYearAgo());
            p.setFrom(fromDateOneMonthAgo);
            p.setTo(toDateOneMonthAgo);
            p.setDocType("statement");
            p.setProductPro();
            return p;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new StatementRequest();
    }

    /**
     * Same one-year window as buildConfirmRequest, with the "tax_document" doc type.
     */
    public final StatementRequest buildTaxDocRequest() {
        try {
            StatementRequest p = new StatementRequest();
            String toDateOneMonthAgo = DateUtils.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss.000Z");
            String fromDateOneMonthAgo = DateUtils.reformatDate("yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss.000Z", AppUtils.getDateOneYearAgo());
            p.setFrom(fromDateOneMonthAgo);
            p.setTo(toDateOneMonthAgo);
            p.setDocType("tax_document");
            p.setProductPro();
            return p;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new StatementRequest();
    }

    @Override
    public final void onResult(int pos, String from) throws JSONException {
        try {
            file_key = docsData.get(pos).getFileKey();
            doc_name = docsData.get(pos).getDisplayName();
            progressBar.setVisibility(View.VISIBLE);
            // Sent under the GET key so that onError2 routes the answer to the link branch; the
            // access token, file key and "pro" go to getTaxDocument.
            repository.executeRequest("v1/accounts/statements/tax_docs/confirms/GET", this, repository.apiInterfaceOnBoarding.getTaxDocument(ApplicationData.instance.getAccessToken(), file_key, "pro"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openPdfViewer(Context context, String docName) {
        try {
            File cacheDir = new ContextWrapper(context).getCacheDir();
            // Builds the same cache path that saveResponseToCache wrote, and refuses names that
            // resolve outside the cache directory.
            File file = new File(cacheDir.getAbsolutePath() + "/" + docName);
            if (!isInsideDir(cacheDir, file)) {
                return;
            }
            Bundle b = new Bundle();
            b.putString("URL", file.getAbsolutePath());
            b.putString("docName", docName);
            // Arguments are set after show, which relies on show committing its transaction
            // asynchronously. Showing after the activity's state is saved throws
            // IllegalStateException, which is caught and logged.
            webviewBottomFragment.show(getActivity().getSupportFragmentManager(), webviewBottomFragment.getTag());
            webviewBottomFragment.setArguments(b);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }
}
