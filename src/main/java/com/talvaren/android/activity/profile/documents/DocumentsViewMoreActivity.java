/*
 * Lists one kind of account document, chosen by the "docType" extra, and opens a chosen one as a
 * PDF. onCreate sets the heading and sends a one-year request through confirmTaxDocs; the list
 * reply reaches onError2 under the POST tag and fills rvDocs, or shows a message card when empty.
 * A row tap arrives in onResult, which stores the row's file key and name and asks for a download
 * link under the GET tag. The link reply starts the download through
 * DocumentsBottomSheetFragment.PdfApiClient once storage permission is held. saveResponseToFile
 * and openPdfViewer both locate the file in the cache directory by that stored name.
 */
package com.talvaren.android.activity.profile.documents;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.profile.messages.PdfViewBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.JsonResultListener;
import com.talvaren.android.data_controls.profile.DocumentsAdapter;
import com.talvaren.android.parsing_pojoUtility.StatementRequest;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import documents.DocumentGroup;
import documents.DocumentItem;
import documents.DocumentResponse;

import documentlink.DocumentLink;
import documentlink.DocumentLinkResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;

public class DocumentsViewMoreActivity extends BaseActivity implements ApiCallback, JsonResultListener {
    private RecyclerView rvDocs;
    private ImageView back;
    private CardView cv_docs;
    private TextView top_content;
    private AppCompatTextView tvDate;
    private FrameLayout progressBar;
    private RestRepository repository;
    String docType;
    /**
     * file_key and doc_name come from the tapped row in onResult; doc_name also names the cached
     * PDF file, and pdf_url holds the last link received.
     */
    private String file_key, pdf_url, doc_name;
    /**
     * Documents of the last non-empty list reply, indexed by the position onResult is given.
     */
    List<DocumentItem> docsData;
    /**
     * One viewer sheet is reused for every PDF; its isAdded state stops a new download while it is
     * showing.
     */
    PdfViewBottomSheet webviewBottomFragment = new PdfViewBottomSheet(0);

    /**
     * Static accessor for doc_name, so code outside this class can name the cached file.
     */
    public static String getDocName(DocumentsViewMoreActivity activity) {
        return activity.doc_name;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_documents_view_more);
            repository = RestRepository.getInstance();

            back = findViewById(R.id.back);
            tvDate = (AppCompatTextView) findViewById(R.id.tvDate);
            progressBar = (FrameLayout) findViewById(R.id.progress_overlay);
            rvDocs = (RecyclerView) findViewById(R.id.rvDocs);
            cv_docs = (CardView) findViewById(R.id.cv_docs);
            top_content = (TextView) findViewById(R.id.top_content);

            if (getIntent() != null) {
                if (getIntent().hasExtra("docType")) {
                    docType = getIntent().getStringExtra("docType");
                    // Compared ignoring case; an unmatched value leaves the heading unchanged and
                    // sends no list request.
                    if (docType.equalsIgnoreCase("statement")) {
                        tvDate.setText("Monthly Statments");
                        repository.confirmTaxDocs(this, buildStatementRequest());
                    } else if (docType.equalsIgnoreCase("tax_document")) {
                        tvDate.setText("Tax Documents");
                        repository.confirmTaxDocs(this, buildTaxDocRequest());
                    } else if (docType.equalsIgnoreCase("confirm")) {
                        tvDate.setText("Confirmations");
                        repository.confirmTaxDocs(this, buildConfirmRequest());
                    }
                }
            }

            back.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    DocumentsViewMoreActivity.this.finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both document tags are handled here; each hides the progress overlay before reading the
     * reply, and other tags are ignored.
     */
    @Override
    public final void onError2(Object response, String tag) {
        switch (tag) {

            case "v1/accounts/statements/tax_docs/confirms/POST":
                progressBar.setVisibility(View.GONE);

                // This local shadows the docsData field; the field is replaced below only when the
                // group holds at least one document.
                DocumentResponse docsData = (DocumentResponse) response;

                if (docsData != null) {
                    DocumentGroup groupData = docsData.getData();
                    if (groupData != null) {
                        try {
                            if (groupData.getDocument() != null && groupData.getDocument().size() > 0) {
                                this.docsData = groupData.getDocument();
                                // The adapter's click listener is this activity, so a tapped row's
                                // position reaches onResult.
                                DocumentsAdapter adapter = new DocumentsAdapter(DocumentsViewMoreActivity.this, "all", this.docsData);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                                rvDocs.setLayoutManager(layoutManager);
                                rvDocs.setAdapter(adapter);
                                adapter.setClickListener(this);
                            } else {
                                // The message follows the doc type echoed in the reply, not this
                                // activity's docType. An unmatched value leaves the card's
                                // existing text, and a null one throws into the catch below before
                                // the card is shown.
                                if (groupData.getDocType().equalsIgnoreCase("statement")) {
                                    top_content.setText(R.string.monthly_statement_text);
                                } else if (groupData.getDocType().equalsIgnoreCase("confirm")) {
                                    top_content.setText(R.string.confirmations_text);
                                } else if (groupData.getDocType().equalsIgnoreCase("tax_document")) {
                                    top_content.setText(R.string.tax_doc_text);
                                }
                                cv_docs.setVisibility(View.VISIBLE);
                                rvDocs.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case "v1/accounts/statements/tax_docs/confirms/GET":
                progressBar.setVisibility(View.GONE);

                DocumentLinkResponse fileData = (DocumentLinkResponse) response;

                if (fileData != null) {
                    DocumentLink groupData = fileData.getData();
                    if (groupData != null) {
                        pdf_url = groupData.getUrl();

                        // While the viewer sheet is added, the link is stored in pdf_url but no
                        // download starts.
                        if (webviewBottomFragment != null && webviewBottomFragment.isAdded())
                            return;

                        // apiCallUpdate is a static flag on PdfViewBottomSheet that is set to true
                        // just below; while it stays true, later link replies start no download.
                        if (PdfViewBottomSheet.apiCallUpdate == false && webviewBottomFragment.isVisible() == false) {

                            // Without storage permission, permission is requested with code 1 and
                            // this reply starts no download; the link stays in pdf_url.
                            if (!PermissionUtil.getInstance().hasAnyPermission(DocumentsViewMoreActivity.this, PermissionUtil.getInstance().getExternalStoragePermissions())) {
                                PermissionUtil.getInstance().requestPermissionsCompat(DocumentsViewMoreActivity.this, PermissionUtil.getInstance().getExternalStoragePermissions(), 1);
                            } else {
                                PdfViewBottomSheet.apiCallUpdate = true;
                                String fileUrl = pdf_url;
                                try {
                                    // Create the PDF download service
                                    DocumentsBottomSheetFragment.PdfApi api = (DocumentsBottomSheetFragment.PdfApi) DocumentsBottomSheetFragment.PdfApiClient.createService();

                                    // Download the file asynchronously
                                    api.getPdf(fileUrl).enqueue(new ViewMorePdfDownloadCallback(this, fileUrl));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onComplete(String message, String tag) {
    }


    /**
     * Receives a tapped row's position from the adapter, shows the overlay and requests that row's
     * download link with "pro" as the last argument, so the reply reaches onError2 under the GET
     * tag.
     */
    @Override
    public final void onResult(final int position, String data) throws JSONException {
        try {
            file_key = docsData.get(position).getFileKey();
            doc_name = docsData.get(position).getDisplayName();
            progressBar.setVisibility(View.VISIBLE);
            repository.executeRequest("v1/accounts/statements/tax_docs/confirms/GET", this,
                    repository.apiInterfaceOnBoarding.getTaxDocument(ApplicationData.instance.getAccessToken(), file_key, "pro"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the list request for "confirm" documents from one year ago to now, with both ends in
     * the yyyy-MM-dd'T'HH:mm:ss.000Z pattern and setProductPro applied. Any failure prints the
     * error and returns a bare StatementRequest, which onCreate still sends.
     */
    public final StatementRequest buildConfirmRequest() {
        try {
            StatementRequest request = new StatementRequest();
            String formatCurrentDate = DateUtils.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss.000Z");
            // Start date converted to the request format
            String convertStartDate = DateUtils.reformatDate("yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss.000Z", AppUtils.getDateOneYearAgo());
            request.setFrom(convertStartDate);
            request.setTo(formatCurrentDate);
            request.setDocType("confirm");
            request.setProductPro();
            return request;

        } catch (Exception e) {
            e.printStackTrace();
            return new StatementRequest();
        }
    }

    /**
     * Same window and format as buildConfirmRequest, with docType "statement"; a failure also
     * yields a bare StatementRequest.
     */
    public final StatementRequest buildStatementRequest() {
        try {
            StatementRequest request = new StatementRequest();
            String formatCurrentDate = DateUtils.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss.000Z");
            // Start date converted to the request format
            String convertStartDate = DateUtils.reformatDate("yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss.000Z", AppUtils.getDateOneYearAgo());
            request.setFrom(convertStartDate);
            request.setTo(formatCurrentDate);
            request.setDocType("statement");
            request.setProductPro();
            return request;

        } catch (Exception e) {
            e.printStackTrace();
            return new StatementRequest();
        }
    }

    /**
     * Identical to buildStatementRequest apart from docType "tax_document".
     */
    public final StatementRequest buildTaxDocRequest() {
        try {
            StatementRequest request = new StatementRequest();
            String formatCurrentDate = DateUtils.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss.000Z");
            // Start date converted to the request format
            String convertStartDate = DateUtils.reformatDate("yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss.000Z", AppUtils.getDateOneYearAgo());
            request.setFrom(convertStartDate);
            request.setTo(formatCurrentDate);
            request.setDocType("tax_document");
            request.setProductPro();
            return request;

        } catch (Exception e) {
            e.printStackTrace();
            return new StatementRequest();
        }
    }

    /**
     * Copies the body into the cache-directory file named by activity.doc_name, replacing an
     * existing file of that name. It returns true only when every byte was written and flushed and
     * both streams closed. Any exception, including a null doc_name or a failing close, gives
     * false.
     */
    public static boolean saveResponseToFile(DocumentsViewMoreActivity activity, ResponseBody body) {
        boolean writtenToDisk = false;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Create context
            ContextWrapper cw = new ContextWrapper(activity);
            // Files are written to the app's cache directory
            File directory = cw.getCacheDir();
            File file = new File(directory.getAbsolutePath(), activity.doc_name);

            try {
                // Chunk size for the copy; each read fills at most 4096 bytes.
                byte[] fileReader = new byte[4096];
                body.contentLength();
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(fileReader);
                    // read returns -1 at end of stream; otherwise only the first read bytes count,
                    // so a last partial chunk of 1000 bytes writes exactly 1000.
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();
                writtenToDisk = true;
            } catch (Exception e) {
                writtenToDisk = false;
            } finally {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            }
        } catch (Exception e) {
            writtenToDisk = false;
        }
        return writtenToDisk;
    }

    /**
     * Builds the same cache path that saveResponseToFile writes, so fileName must match doc_name
     * for the saved PDF to be found. The path goes in the "URL" argument and the name in "docName"
     * of the shared viewer sheet. An IllegalStateException while showing is printed and ignored.
     */
    public final void openPdfViewer(Context context, String fileName) {
        try {
            // Create context
            ContextWrapper cw = new ContextWrapper(context);
            // Files are read from the app's cache directory
            File directory = cw.getCacheDir();
            File file = new File(directory.getAbsolutePath() + "/" + fileName);
            String filePath = file.getAbsolutePath();

            Bundle bundle = new Bundle();
            bundle.putString("URL", filePath);
            bundle.putString("docName", fileName);
            webviewBottomFragment.show(getSupportFragmentManager(), webviewBottomFragment.getTag());
            webviewBottomFragment.setArguments(bundle);

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
