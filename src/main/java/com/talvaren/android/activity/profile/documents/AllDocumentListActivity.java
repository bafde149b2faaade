/*
 * Shows a paged list of generated documents of one type and fetches the next page as the user
 * scrolls down. onCreate reads the "docType" extra, binds views in init and requests page 0. Each
 * reply under the tag "v1/pdf-generate" arrives in onError2, which appends its documents to
 * documentList and advances page. The loading flag gates paging: the scroll listener clears it
 * before each request it sends, and a reply with documents or a completion message sets it back to
 * true.
 */
package com.talvaren.android.activity.profile.documents;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.documents.Document;
import app.documents.DocumentResponse;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.data_controls.profile.DocumentListAdapter;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.util.ArrayList;

public class AllDocumentListActivity extends BaseActivity implements ApiCallback {
    /**
     * Sent as the size of every page request; page is the zero-based index of the next page to ask
     * for, and it rises by one per reply that leaves the list non-empty.
     */
    int pageSize = 20;
    int page = 0;
    /**
     * Stays empty unless the starting intent has a "docType" extra; it filters each request and is
     * shown as the heading.
     */
    String docType = "";
    AppCompatTextView tvDate;
    private ConstraintLayout form;
    private ImageView back;
    private DocumentListAdapter adapter;

    private RestRepository repository; // Global repository

    public static boolean isLoading(AllDocumentListActivity allDocumentListActivity) {
        return allDocumentListActivity.loading;
    }

    public static void stopLoading(AllDocumentListActivity allDocumentListActivity) {
        allDocumentListActivity.loading = false;
    }

    public static LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    private RecyclerView rvStatements;
    /**
     * Static so the static getLayoutManager can hand it to the scroll listener; it is set when a
     * reply for page 0 brings documents.
     */
    private static LinearLayoutManager layoutManager;
    public static FrameLayout pbLoading;
    DocumentResponse documentCategoryAllDataResponse;
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Starts true so the first downward scroll that reaches the end can request a page.
     */
    private boolean loading = true;
    /**
     * Holds every page received so far; the adapter is built on this same list, so later pages
     * only need notifyDataSetChanged.
     */
    private ArrayList<Document> documentList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_all_document_list);
            this.repository = RestRepository.getInstance(); // Initialize repository

            if (getIntent() != null) {
                if (getIntent().hasExtra("docType")) {
                    docType = getIntent().getStringExtra("docType");
                }
            }
            init();
            loadDocuments(page);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the reply for each page request; other tags are ignored and any exception is
     * printed and dropped.
     */
    @Override
    public final void onError2(Object response, String tag) {
        try {
            switch (tag) {
                case "v1/pdf-generate":
                    if(response !=null) {
                        documentCategoryAllDataResponse   = (DocumentResponse) response;
                        if (documentCategoryAllDataResponse.getData() != null && documentCategoryAllDataResponse.getData().getDocs() != null) {
                            documentList.addAll(documentCategoryAllDataResponse.getData().getDocs());

                            // The size is of the accumulated list, so when page 0 comes back empty
                            // nothing below runs and page stays 0.
                            if (documentList.size() > 0) {
                                loading = true;
                                // Initialize the Adapter only for the first Page
                                if (page == 0) {
                                    adapter = new DocumentListAdapter(AllDocumentListActivity.this, documentList);
                                    layoutManager = new LinearLayoutManager(this);
                                    rvStatements.setLayoutManager(layoutManager);
                                    rvStatements.setAdapter(adapter);
                                } else {
                                    // notify the adapter for the next Page
                                        adapter.notifyDataSetChanged();
                                }
                                page++;// This will increase the page number for next API call
                            }
                        }
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * For the page tag, re-arms loading so a later downward scroll at the end can try again, and
     * shows the message in a short toast.
     */
    @Override
    public final void onComplete(String message, String tag) {
        try {
            switch (tag) {
                case "v1/pdf-generate":
                    loading = true;
                    Toast.makeText(AllDocumentListActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // Each static is cleared only if it still refers to this activity's own layout manager or
        // overlay view, so one set by a newer instance is kept.
        if (rvStatements != null && layoutManager == rvStatements.getLayoutManager()) {
            layoutManager = null;
        }
        if (pbLoading == findViewById(R.id.progress_overlay)) {
            pbLoading = null;
        }
        super.onDestroy();
    }

    /**
     * Needs setContentView to have run, since every view is found in that layout; the scroll
     * listener attached here is what requests pages after the first.
     */
    public final void init() {
        try {
            form = findViewById(R.id.form);
            back = findViewById(R.id.back);
            tvDate = findViewById(R.id.tvDate);
            pbLoading = findViewById(R.id.progress_overlay);

            tvDate.setText(docType);
            rvStatements = findViewById(R.id.rvStatements);

            back.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    finish();
                }
            });

            // Loads the next page when scrolled near the end of the list
            RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Handle state changes if needed (currently no-op)
                }

                // Example: with 5 rows on screen, the first at position 15 and 20 items in total,
                // 5 + 15 >= 20, so if loading is true the next page is requested.
                @Override
                public void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
                    // Handle scrolling logic
                    if (dy > 0) {
                        // Scrolling down
                        visibleItemCount = getLayoutManager().getChildCount();
                        totalItemCount = getLayoutManager().getItemCount();
                        pastVisiblesItems = getLayoutManager().findFirstVisibleItemPosition();

                        if (isLoading(AllDocumentListActivity.this)) {
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                // Cleared before the request so further scroll events cannot send
                                // the same page again until a reply sets loading back to true.
                                stopLoading(AllDocumentListActivity.this);
                                loadDocuments(page);  // Load more documents when near the bottom
                            }
                        }
                    }
                }
            };

            // Attach the scroll listener to the RecyclerView
            rvStatements.addOnScrollListener(onScrollListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues the request under the tag "v1/pdf-generate" with the access token, false, docType,
     * the given page and pageSize; results come back through onError2 or onComplete. Nothing is
     * sent while repository is null.
     */
    public final void loadDocuments(int page) {
        try {
            if (this.repository != null) {
                this.repository.executeRequest(
                        "v1/pdf-generate",
                        this,
                        this.repository.apiInterfaceDocument.getGeneratedDocuments(
                                ApplicationData.instance.getAccessToken(),
                                false,
                                docType,
                                page,
                                pageSize
                        )
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
