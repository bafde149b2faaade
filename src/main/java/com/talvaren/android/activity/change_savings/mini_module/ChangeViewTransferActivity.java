/*
 * Shows the transfers for one date, passed as the "date" intent extra, grouped into date sections
 * and loaded in pages of five as the user scrolls. onCreate reads the date, initViews wires the
 * views, adapter and a bottom-of-scroll listener, and fetchTransferList requests the current page.
 * The response arrives in onError2, which advances page, re-arms loading and passes the items to
 * groupTransfersByDate. That method merges them into transferHeaderLists and refreshes the
 * adapter. The scroll listener starts at most one request per non-empty page received.
 */
package com.talvaren.android.activity.change_savings.mini_module;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.transfer.TransferItem;
import app.transfer.TransferResponse;
import app.transfer.TransferSection;
import requestbody.TransferRequest;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.ChangeViewTransferAdapter;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ChangeViewTransferActivity extends BaseActivity implements ApiCallback {

    private String date;
    private ImageView ivBack;
    private LinearLayout linearNoProData;
    private AppCompatTextView txv_no_pro_trades;
    private TextView tvNoDataRecentActivity;
    private FrameLayout progress_bar;
    private RecyclerView recyclerTransferList;
    private NestedScrollView nsScroll;
    private LinearLayoutManager linearLayoutManager;
    private ChangeViewTransferAdapter adapter;
    /**
     * Sections accumulated across all pages; each page is merged in, never replacing earlier ones,
     * and the whole list goes to the adapter.
     */
    private ArrayList<TransferSection> transferHeaderLists;
    /**
     * Next page number to request, starting at 1; advanced only after a page returns items, so a
     * failed or empty response leaves it unchanged.
     */
    private int page = 1;
    private final int pageSize = 5;
    private int previousTotalWatchList = 0;
    private RestRepository repository;
    /**
     * Gate for the scroll listener: false until a non-empty page arrives, and cleared again just
     * before each scroll-triggered fetch.
     */
    private boolean loading = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_change_view_transfer);

            repository = RestRepository.getInstance();
            transferHeaderLists = new ArrayList<>();

            try {
                if (getIntent() != null && getIntent().hasExtra("date")) {
                    date = getIntent().getStringExtra("date");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Views and adapter must exist before the fetch, because the response handler uses
            // progress_bar, the empty-state views and adapter.
            initViews();
            fetchTransferList();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void fetchTransferList() {
        try {
            // Without a date nothing is requested, so the screen keeps its initial layout and no
            // pages load.
            if (date != null && !date.isEmpty()) {
                JsonObject obj = new JsonObject();
                // If building the body fails, obj stays an empty JsonObject and the request is
                // still sent with it.
                try {
                    TransferRequest transferRequest = new TransferRequest();
                    transferRequest.setDate(date);
                    Gson gson = new Gson();
                    obj = (JsonObject) gson.toJsonTree(transferRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This endpoint string is what onError2 compares against, so both must change
                // together; page and pageSize travel with the body.
                repository.executeRequest("v2/transfer_list/", this, repository.apiInterfaceChangeSavings.getTransferList(ApplicationData.instance.getAccessToken(), obj, page, pageSize));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onError2(Object obj, String endpoint) {
        try {
            if (endpoint.equalsIgnoreCase("v2/transfer_list/")) {
                TransferResponse body = (TransferResponse) obj;
                // The list branch needs status true plus an error status with a code; a code with
                // status false goes to handleErrorCode, and anything else falls to the generic
                // error.
                if (body != null && body.getStatus() && body.getErrorStatus() != null && body.getErrorStatus().getErrorCode() != null) {
                    try {
                        progress_bar.setVisibility(View.GONE);
                        if (body.getData().getTransferList() != null && body.getData().getTransferList().size() > 0) {
                            // After the first non-empty page, page goes from 1 to 2, and the next
                            // scroll to the bottom requests page 2.
                            page = page + 1;
                            loading = true;
                            List<TransferItem> transferItem = body.getData().getTransferList();
                            groupTransfersByDate(body.getData().getTotalTransferred(), transferItem);
                            // Returning skips the empty-state toggle below, which therefore runs
                            // only for an empty page.
                            return;
                        }

                        // Empty page: keep the list visible if earlier pages filled any sections,
                        // otherwise show the no-transfer message.
                        if (transferHeaderLists.size() > 0) {
                            linearNoProData.setVisibility(View.GONE);
                            recyclerTransferList.setVisibility(View.VISIBLE);
                        } else {
                            recyclerTransferList.setVisibility(View.GONE);
                            linearNoProData.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (body != null && body.getErrorStatus() != null && body.getErrorStatus().getErrorCode() != null) {
                    progress_bar.setVisibility(View.GONE);
                    AppUtils.handleErrorCode(this, body.getErrorStatus().getErrorCode(), 0, body.getMessage());
                } else {
                    // Covers a null body and a response without an error code, reporting the
                    // generic error code with an empty message.
                    progress_bar.setVisibility(View.GONE);
                    AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String endpoint, String method) {
    }


    // Groups the transfers into sections by their payment date, appending to existing sections where the date matches
    public final void groupTransfersByDate(String header, List<TransferItem> transferHeaderList) {
        // With no sections yet and items A and B on one day and C on another, A starts a section,
        // B joins it and C starts a second; a later page item on A's day joins A's section.
        try {
            boolean dateExists = false;
            for (int i = 0; i < transferHeaderList.size(); i++) {
                TransferSection transferSection = new TransferSection();
                // Headers are the payment date reformatted from yyyy-MM-dd to dd MMM, yyyy, and
                // matching compares these strings ignoring case.
                transferSection.setHeader(AppUtils.convertDateFormat(transferHeaderList.get(i).getPaymentDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
                ArrayList<TransferItem> transferItems = new ArrayList<>();
                transferItems.add(transferHeaderList.get(i));
                transferSection.setTransferListItems(transferItems);
                if (transferHeaderLists.size() > 0) {
                    for (int j = 0; j < transferHeaderLists.size(); j++) {
                        if (transferHeaderLists.get(j).getHeader().equalsIgnoreCase(AppUtils.convertDateFormat(transferHeaderList.get(i).getPaymentDate(), "yyyy-MM-dd", "dd MMM, yyyy"))) {
                            transferHeaderLists.get(j).getTransferListItems().add(transferHeaderList.get(i));
                            dateExists = true;
                            break;
                        }
                    }
                    // A section is built for every item but added only when no header matched;
                    // dateExists is reset so the next item is checked afresh.
                    if (!dateExists) {
                        transferHeaderLists.add(transferSection);
                    } else {
                        dateExists = false;
                    }
                } else {
                    transferHeaderLists.add(transferSection);
                }
            }
            // header carries the response's total transferred value, and the full accumulated
            // section list is passed each time.
            adapter.updateData(header, transferHeaderLists);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initViews() {
        try {
            ivBack = findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    finish();
                }
            });
            progress_bar = findViewById(R.id.progress_overlay);
            recyclerTransferList = findViewById(R.id.recyclerTransferList);
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerTransferList.setLayoutManager(linearLayoutManager);
            adapter = new ChangeViewTransferAdapter(this);
            recyclerTransferList.setAdapter(adapter);
            tvNoDataRecentActivity = findViewById(R.id.tvNoDataRecentActivity);
            txv_no_pro_trades = findViewById(R.id.txv_no_pro_trades);
            txv_no_pro_trades.setText(getString(R.string.you_have_no_transfer));
            linearNoProData = findViewById(R.id.linear_no_pro_data);
            nsScroll = findViewById(R.id.nsScroll);
            // Loads the next page once the scroll view reaches its bottom
            nsScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // Bottom test: diff is zero only when the last child's bottom equals visible
                    // height plus scroll offset, e.g. 1500 = 900 + 600.
                    View view = nsScroll.getChildAt(nsScroll.getChildCount() - 1);
                    int diff = (view.getBottom() - (nsScroll.getHeight() + nsScroll
                            .getScrollY()));
                    if (diff == 0) {
                        if (loading) {
                            // Clearing the flag first keeps further scroll events at the bottom
                            // from starting another request until a non-empty response sets it
                            // again.
                            loading = false;
                            progress_bar.setVisibility(View.VISIBLE);
                            fetchTransferList();
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
