/*
 * Shows the user's documents in a bottom sheet, grouped by category, and downloads a tapped
 * document to the app cache so it can be shown in PdfViewBottomSheet. onCreateView asks for the
 * categories, and onError2 handles each answer by its endpoint key: the categories answer asks for
 * the document data, and that answer runs renderDocumentCategories. Tapping a row stores pdf_url
 * and doc_name, then downloadPdf enqueues a Retrofit GET whose PdfDownloadCallback writes the file
 * through saveResponseBody and calls openPdfViewer. The static flag
 * PdfViewBottomSheet.apiCallUpdate is shared with the callbacks: it is raised before a download
 * starts and cleared on failure paths, and while it is set, taps and link answers do nothing.
 */
package com.talvaren.android.activity.profile.documents;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.l_2;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.activities.daily_goal.BottomSheetShowListener;
import com.talvaren.android.activity.profile.messages.PdfViewBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.JsonResultListener;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.data_controls.profile.DocumentsAdapter;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.rest_utility.util.ApiUrls;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonArray;

import app.response.ApiResponse;
import doctype.DocumentCategory;
import doctype.DocumentCategoryResponse;
import documents.DocumentGroup;
import documents.DocumentItem;
import documents.DocumentResponse;
import documentlink.DocumentLink;
import documentlink.DocumentLinkResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.http.Url;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Receives every network answer through the ApiCallback methods, where onError2 handles the data
 * branch and onComplete the error toasts, and receives adapter row taps through onResult.
 */
public class DocumentsBottomSheetFragment extends BottomSheetDialogFragment implements ApiCallback, JsonResultListener {

    /**
     * Filled from the POST documents answer by doc type and read by onResult at the tapped
     * position, so onResult needs the matching list to have been filled first.
     */
    List<DocumentItem> monthlyStatsData;
    List<DocumentItem> confirmData;
    List<DocumentItem> taxDocsData;

    FrameLayout pbDocument;
    private RestRepository repository;
    /**
     * Static, so it is shared by all instances; onDestroyView clears it only when its context is
     * this fragment's, which leaves another instance's inflater in place.
     */
    public static LayoutInflater mInflater;
    private AppCompatTextView tv_view_more_monthly_stats, tv_view_more_confirmations, tv_view_more_tax_docs;
    LinearLayout parentDocumentCategory;
    View view;
    private ImageView close;
    /**
     * Shared by all rows in renderDocumentCategories; when a row's time fails to parse, that row
     * shows the time left by the earlier row, or "" for the first row.
     */
    String time = "";
    /**
     * Set just before downloadPdf runs; doc_name is also the cache file name that saveResponseBody
     * writes and openPdfViewer reads.
     */
    String pdf_url = "", doc_name = "";
    Context context;

    DocumentCategoryResponse documentCategoryResponse;
    ApiResponse documentCategoryDataResponse;

    ArrayList<DocumentCategory> categoryData;

    /**
     * One viewer instance is reused, so the isAdded checks before a download keep it from being
     * shown twice.
     */
    PdfViewBottomSheet webviewBottomFragment = new PdfViewBottomSheet(0);
    /**
     * Set once storage permission has been asked for, so a denial does not hold back the download.
     */
    private boolean storagePermissionAsked;
    DocumentsBottomSheet viewMoreBottomSheetFragment = new DocumentsBottomSheet();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for inflating rows, for the cache directory and as the host that openPdfViewer
        // casts to AppCompatActivity.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(new BottomSheetShowListener(1));

        return dialog;
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        // Replaces the stored context with the child's context whenever a child fragment attaches,
        // so later inflation and cache paths use that context.
        this.context = childFragment.getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_document_bottom,
                container, false);
        // The repository must be set before the request below, and onError2 reuses it to chain the
        // second request.
        repository = RestRepository.getInstance();
        initView(view);
        // The categories come first; their answer asks for the documents (the doc_type case below).
        repository.executeRequest(ApiUrls.GET_DOCUMENT_CATEGORY, this, repository.apiInterfaceDocument.getDocumentCategories(ApplicationData.instance.getAccessToken()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mInflater != null && mInflater.getContext() == context) {
            mInflater = null;
        }
    }

    public void initView(View v) {
        try {
            // Any failure in this block is swallowed, which leaves the close and view-more views
            // without listeners.
            mInflater = LayoutInflater.from(context);

            close = v.findViewById(R.id.details_close_iv);
            pbDocument = v.findViewById(R.id.progress_overlay);
            parentDocumentCategory = v.findViewById(R.id.parentDocumentCategory);
            tv_view_more_monthly_stats = v.findViewById(R.id.tv_view_more_monthly_stats);
            tv_view_more_confirmations = v.findViewById(R.id.tv_view_more_confirmations);
            tv_view_more_tax_docs = v.findViewById(R.id.tv_view_more_tax_docs);

            close.setOnClickListener(new ViewMoreSheetCloseListener(this));
            tv_view_more_monthly_stats.setOnClickListener(new MonthlyStatementsClickListener(this));
            tv_view_more_tax_docs.setOnClickListener(new TaxDocumentsClickListener(this));
            tv_view_more_confirmations.setOnClickListener(new ConfirmationsClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The case labels must equal the endpoint strings given to executeRequest, or the answer falls
     * through the switch unhandled.
     */
    @Override
    public void onError2(Object data, String endPoint) {
        try {
            switch (endPoint) {
                // An answer for any doc type other than "statement" or "tax_document" is stored as
                // confirmations; an empty or missing document list changes no stored list.
                case "v1/accounts/statements/tax_docs/confirms/POST":

                    pbDocument.setVisibility(View.GONE);
                    DocumentResponse documentResponse = (DocumentResponse) data;

                    if (documentResponse != null && documentResponse.getStatus()) {

                        if (documentResponse.getData() != null) {

                            DocumentGroup documentGroup = documentResponse.getData();

                            if (documentGroup != null) {

                                if (documentGroup.getDocument() != null && documentGroup.getDocument().size() > 0) {

                                    if (documentGroup.getDocType() != null ) {

                                        if (documentGroup.getDocType().equalsIgnoreCase("statement")) {

                                            monthlyStatsData = documentGroup.getDocument();

                                            DocumentsAdapter documentsAdapter = new DocumentsAdapter(getActivity(), "statement", monthlyStatsData);
                                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                        } else if (documentGroup.getDocType().equalsIgnoreCase("tax_document")) {
                                            taxDocsData = documentGroup.getDocument();
                                            DocumentsAdapter documentsAdapter = new DocumentsAdapter(getActivity(), "tax_document", taxDocsData);
                                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                        } else {
                                            confirmData = documentGroup.getDocument();
                                            DocumentsAdapter documentsAdapter = new DocumentsAdapter(getActivity(), "confirm", confirmData);
                                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                        }
                                    }
                                } else {
                                    if (documentGroup.getDocType() != null ) {

                                        if (documentGroup.getDocType().equalsIgnoreCase("statement")) {

                                        } else if (documentGroup.getDocType().equalsIgnoreCase("tax_document")) {

                                        } else {

                                        }
                                    }
                                }
                            }

                        }

                    }

                    break;
                // The category list is kept here because renderDocumentCategories reads both this
                // answer and the pdf-generate answer, so the second request is only made after
                // this one succeeds.
                case "v1/doc_type":
                    if (data != null) {

                        documentCategoryResponse = (DocumentCategoryResponse) data;

                        if (documentCategoryResponse.getStatus()) {

                            try {

                                if (repository != null) {
                                    repository.executeRequest("v1/pdf-generate", this, repository.apiInterfaceDocument.generatePdf(ApplicationData.instance.getAccessToken(), true));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    break;
                // Rendering starts only after both answers have status true; a false status leaves
                // the sheet empty with no toast.
                case "v1/pdf-generate":

                    if (data != null) {

                        documentCategoryDataResponse = (ApiResponse) data;

                        if (documentCategoryDataResponse.isStatus()) {

                            renderDocumentCategories();

                        }
                    }

                    break;
                // Stores the signed link and starts the download, unless the viewer is already
                // added, visible, or a download is in flight.
                case "v1/accounts/statements/tax_docs/confirms/GET":
                    pbDocument.setVisibility(View.GONE);
                    DocumentLinkResponse response;

                    response = (DocumentLinkResponse) data;

                    if (response != null && response.getStatus() && response.getData() != null) {

                        DocumentLink documentLink = response.getData();

                        if (documentLink != null) {

                            pdf_url = documentLink.getUrl();

                            if (webviewBottomFragment != null && webviewBottomFragment.isAdded())
                                return;

                            if (PdfViewBottomSheet.apiCallUpdate || webviewBottomFragment.isVisible()) {

                            } else {

                                downloadPdf();
                            }
                        }

                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String errorMsg, String endPoint) {
        try {
            switch (endPoint) {

                case "v1/doc_type":
                case "v1/pdf-generate":

                    if (getActivity() != null && isAdded()) {
                        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first time in this sheet that storage permission is missing, this only asks for it and
     * returns; the launcher calls back in whatever the answer. The in-progress flag is raised
     * before enqueuing, so taps during the request are ignored.
     */
    public final void downloadPdf() {

        // A trace: on the first tap without permission, storagePermissionAsked becomes true and
        // only the request runs. The launcher's callback then calls this method again, and because
        // the flag is now set it goes to the else branch whatever the answer was.
        if (!storagePermissionAsked && !PermissionUtil.getInstance().hasAnyPermission(context,
                PermissionUtil.getInstance().getExternalStoragePermissions())) {

            storagePermissionAsked = true;
            PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(),
                    PermissionUtil.getInstance().getExternalStoragePermissions(),
                    requestPermissionLauncher);

        } else {

            PdfViewBottomSheet.apiCallUpdate = true;

            // Copied into a local so the call and its callback keep this link even if pdf_url
            // changes before the answer arrives.
            String url = pdf_url;

            try {
                PdfDownloadCallback callback = new PdfDownloadCallback(this, url);
                // A new Retrofit instance is built on each download.
                PdfApi pdfApi = (PdfApi) PdfApiClient.createService();
                Call<ResponseBody> call = pdfApi.getPdf(url);
                call.enqueue(callback);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Writes the response body to a file named doc_name in the cache directory; returns false on failure.
    public static boolean saveResponseBody(DocumentsBottomSheetFragment fragment, ResponseBody responseBody) {
        try {
            ContextWrapper cw = new ContextWrapper(fragment.context);
            File directory = cw.getCacheDir();

            // doc_name comes from the server, so it may hold path parts; the canonical check below
            // rejects a name such as "../x" that would resolve outside the cache directory.
            File file = new File(directory.getAbsolutePath(), fragment.doc_name);

            file.getAbsolutePath();

            // The separator is appended so that a sibling directory whose name merely starts with
            // the cache directory's name fails the prefix test.
            String basePath = directory.getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(basePath)) {
                return false;
            }

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // The body is copied in 4096-byte chunks until read returns -1.
                byte[] fileReader = new byte[4096];
                responseBody.contentLength();
                inputStream = responseBody.byteStream();

                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();

                // An exception while closing a stream in the finally block replaces this return
                // and lands in the outer catch, so the method then returns false.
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
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created. The result maps each permission to its grant. The PDF is
     * saved only to the app's cache, which needs no storage permission, so the download goes on
     * after a denial too.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions(), isGranted -> {
                isGranted.toString();

                // By this point storagePermissionAsked is true, so this call skips the permission
                // branch and starts the download.
                downloadPdf();
            });

    public interface PdfApi {
        @retrofit2.http.GET
        Call<ResponseBody> getPdf(@Url String url);
    }

    public static class PdfApiClient {
        public static final String API_BASE_URL = "https://files-store.example/";

        /**
         * Shared by every service this client creates.
         */
        private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        private static Retrofit.Builder builder;

        static {
            // The Retrofit builder is made once when the class loads, with a Gson converter added;
            // createService reuses it.
            Retrofit.Builder retrofitBuilder = l_2.retrofitBuilder(API_BASE_URL);
            retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(new com.google.gson.Gson()));
            builder = retrofitBuilder;
        }

        public static Object createService() {
            // Each call sets a fresh OkHttpClient from the shared builder before building, and
            // returns Object, so callers cast the result to PdfApi.
            builder.client(new OkHttpClient(httpClient));
            Retrofit adapter = builder.build();
            return adapter.create(PdfApi.class);
        }
    }

    /**
     * Builds one section per category in the order returned. The document data is looked up under
     * the category name as an object holding a "docs" array and a "count" string. An empty array
     * gives one placeholder card; otherwise each doc becomes a tappable row. Any exception stops
     * the loop, so sections after the failing one are not added.
     */
    public final void renderDocumentCategories() {

        try {
            if (documentCategoryResponse.getData() != null && documentCategoryResponse.getData().size() > 0) {

                // Clears sections from any earlier render, so a repeat call does not duplicate
                // them.
                parentDocumentCategory.removeAllViews();

                for (int i = 0; i < documentCategoryResponse.getData().size(); i++) {

                    View vParentView = LayoutInflater.from(context).inflate(R.layout.item_documents_list, parentDocumentCategory, false);
                    LinearLayout layout_child_document = vParentView.findViewById(R.id.layout_child_document);
                    AppCompatTextView txv_category_name = vParentView.findViewById(R.id.txv_category_name);
                    AppCompatTextView tvViewMore = vParentView.findViewById(R.id.tvViewMore);

                    if (documentCategoryResponse.getData().get(i) != null && documentCategoryResponse.getData().get(i).getName() != null) {
                        txv_category_name.setText(AppUtils.toTitleCase(documentCategoryResponse.getData().get(i).getName()));
                    }

                    Objects.toString(documentCategoryDataResponse);
                    int finalI = i;

                    tvViewMore.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            // The name is read at tap time from the stored response, by the index
                            // captured in finalI.
                            String docType = documentCategoryResponse.getData().get(finalI).getName();

                            try {
                                Intent intent = new Intent(getActivity(), AllDocumentListActivity.class);
                                intent.putExtra("docType", docType);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // A category name with no matching key makes getAsJsonObject return null, and
                    // the NullPointerException ends rendering in the outer catch.
                    JsonArray jsonArray = documentCategoryDataResponse.getData().getAsJsonObject(documentCategoryResponse.getData().get(i).getName()).getAsJsonArray("docs");

                    // "count" comes as a string, so a non-numeric value throws
                    // NumberFormatException here and also ends rendering.
                    int count = Integer.parseInt(documentCategoryDataResponse.getData().getAsJsonObject(documentCategoryResponse.getData().get(i).getName()).get("count").getAsString());

                    if (jsonArray.size() == 0) {

                        View lView = LayoutInflater.from(context).inflate(R.layout.item_documents_list_item, layout_child_document, false);
                        AppCompatTextView tvTitle = lView.findViewById(R.id.tvTitle);
                        AppCompatTextView tvDate = lView.findViewById(R.id.tvDate);

                        AppCompatTextView txv_available_data = lView.findViewById(R.id.txv_available_data);
                        CardView cv_monthly_statement = lView.findViewById(R.id.cv_monthly_statement);
                        CardView cv_trade_confirmation = lView.findViewById(R.id.cv_trade_confirmation);
                        CardView cardView = lView.findViewById(R.id.cardView);

                        layout_child_document.removeAllViews();

                        // The placeholder card is chosen by category name: "monthly_statements"
                        // and "trade_confirmations" have their own cards, and any other name shows
                        // the generic no-data text.
                        if (documentCategoryResponse.getData().get(i).getName().equalsIgnoreCase("monthly_statements")) {
                            cv_monthly_statement.setVisibility(View.VISIBLE);
                        } else if (documentCategoryResponse.getData().get(i).getName().equalsIgnoreCase("trade_confirmations")) {
                            cv_trade_confirmation.setVisibility(View.VISIBLE);
                        } else {
                            txv_available_data.setVisibility(View.VISIBLE);
                        }

                        // An empty category gets no view-more link and no document card.
                        tvViewMore.setVisibility(View.GONE);

                        cardView.setVisibility(View.GONE);

                        layout_child_document.addView(lView);
                    } else {

                        for (int j = 0; j < jsonArray.size(); j++) {

                            View lView = LayoutInflater.from(context).inflate(R.layout.item_documents_list_item, layout_child_document, false);
                            AppCompatTextView tvTitle = lView.findViewById(R.id.tvTitle);
                            AppCompatTextView tvDate = lView.findViewById(R.id.tvDate);

                            AppCompatTextView txv_available_data = lView.findViewById(R.id.txv_available_data);
                            CardView cv_monthly_statement = lView.findViewById(R.id.cv_monthly_statement);
                            CardView cv_trade_confirmation = lView.findViewById(R.id.cv_trade_confirmation);
                            CardView cardView = lView.findViewById(R.id.cardView);

                            if (documentCategoryResponse.getData().get(i).getName().equalsIgnoreCase("")) {
                                cv_monthly_statement.setVisibility(View.GONE);
                            } else if (documentCategoryResponse.getData().get(i).getName().equalsIgnoreCase("")) {
                                cv_trade_confirmation.setVisibility(View.GONE);
                            } else {
                                txv_available_data.setVisibility(View.GONE);
                            }

                            // Example: a count of 5 shows the view-more link, and a count of 2
                            // hides it; the same answer is set again for each row.
                            if (count > 2) {
                                tvViewMore.setVisibility(View.VISIBLE);
                            } else {
                                tvViewMore.setVisibility(View.GONE);
                            }
                            cardView.setVisibility(View.VISIBLE);

                            tvTitle.setText(jsonArray.get(j).getAsJsonObject().get("doc_name").getAsString());

                            String createdDate = jsonArray.get(j).getAsJsonObject().get("created_date").getAsString();

                            // created_date is expected as a date and a time separated by a space;
                            // with no space, indexOf gives -1, substring throws, and rendering
                            // ends in the outer catch.
                            String timePart = createdDate.substring(createdDate.indexOf(" ")).trim();

                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
                            // The time is parsed as UTC, then formatted in the device zone; for
                            // example, "14:30:00" in a UTC+1 zone becomes "15:30:00" and then
                            // "03:30 PM".
                            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                            try {
                                Date date = sdf.parse(timePart);
                                sdf.setTimeZone(TimeZone.getDefault());
                                String formattedTime = sdf.format(date);

                                // The replace calls turn lowercase am/pm markers into uppercase.
                                time = AppUtils.convertDateFormat(formattedTime, "HH:mm:ss", "hh:mm aa")
                                        .replace("am", "AM")
                                        .replace("pm", "PM");

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // The date part is reformatted to the "MMM dd,yyyy" pattern and joined
                            // to the time with " at ".
                            String datePart = createdDate.split(" ")[0];
                            tvDate.setText(AppUtils.convertDateFormat(datePart, "yyyy-MM-dd", "MMM dd,yyyy") + " at " + time);

                            layout_child_document.addView(lView);

                            int finalJ = j;
                            lView.setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    // Taps are ignored while the viewer is added or shown, or
                                    // while a download has the shared flag raised.
                                    if (webviewBottomFragment != null && webviewBottomFragment.isAdded())
                                        return;

                                    if (PdfViewBottomSheet.apiCallUpdate || webviewBottomFragment.isVisible()) {

                                    } else {
                                        try {

                                            if (jsonArray.get(finalJ).getAsJsonObject().get("presigned_url").getAsString() != null) {
                                                // The link and name must be set before downloadPdf,
                                                // because it reads pdf_url, and the save and viewer
                                                // read doc_name.
                                                pdf_url = jsonArray.get(finalJ).getAsJsonObject().get("presigned_url").getAsString();
                                                doc_name = jsonArray.get(finalJ).getAsJsonObject().get("doc_name").getAsString();

                                                downloadPdf();

                                                String currentPdfUrl = pdf_url;

                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                    }

                    parentDocumentCategory.addView(vParentView);
                }
            }

        } catch (Exception e) {
            // The flag is cleared so that a failure during rendering cannot leave later downloads
            // blocked.
            PdfViewBottomSheet.apiCallUpdate = false;
            e.printStackTrace();
        }
    }

    /**
     * The context must be an AppCompatActivity, because its support fragment manager shows the
     * viewer; the file path is built the same way saveResponseBody builds it.
     */
    public final void openPdfViewer(Context context, String doc_name) {
        try {
            ContextWrapper cw = new ContextWrapper(context);
            File directory = cw.getCacheDir();

            File file = new File(directory.getAbsolutePath() + "/" + doc_name);
            file.getAbsolutePath();

            AppCompatActivity activity = null;
            activity = (AppCompatActivity) context;

            Bundle bundle = new Bundle();
            bundle.putString("URL", file.getAbsolutePath());
            bundle.putString("docName", doc_name);

            // show commits its transaction asynchronously, so arguments set right after are in
            // place when the viewer builds its views; setArguments throws IllegalStateException
            // once the fragment's state is saved, which the catch absorbs.
            webviewBottomFragment.show(activity.getSupportFragmentManager(), webviewBottomFragment.getTag());
            webviewBottomFragment.setArguments(bundle);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(int pos, String bundleKey) throws JSONException {
        String fileKey = null;
        try {
            if (bundleKey != null) {
               if (bundleKey.equalsIgnoreCase("statement")) {
                    // A position beyond the list throws, the catch absorbs it, and no request is
                    // made or progress shown.
                    fileKey = monthlyStatsData.get(pos).getFileKey();
                    doc_name = monthlyStatsData.get(pos).getDisplayName();
                } else if (bundleKey.equalsIgnoreCase("tax_document")) {
                    fileKey = taxDocsData.get(pos).getFileKey();
                    doc_name = taxDocsData.get(pos).getDisplayName();
                } else if (bundleKey.equalsIgnoreCase("confirm")) {
                    fileKey = confirmData.get(pos).getFileKey();
                    doc_name = confirmData.get(pos).getDisplayName();
                }
            }

            // With a key that is none of the three, fileKey stays null and the request is still
            // sent with it.
            pbDocument.setVisibility(View.VISIBLE);
            repository.executeRequest("v1/accounts/statements/tax_docs/confirms/GET", this, repository.apiInterfaceOnBoarding.getTaxDocument(ApplicationData.instance.getAccessToken(), fileKey, "pro"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
