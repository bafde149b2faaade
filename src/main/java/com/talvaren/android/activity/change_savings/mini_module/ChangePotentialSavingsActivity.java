/*
 * Lists the transactions of one day, grouped under date headers and loaded five at a time as the
 * user scrolls. onCreate reads the date extra, builds the views and sends the first
 * v1/transaction/filter request, and buildFilterRequest turns that date into a whole-day range for
 * every request. Each non-empty page arrives in onError2, which advances the page number and
 * offset, merges the items through addTransactions and re-arms the loading flag. The scroll
 * listener fetches the next page only while that flag is set, so at most one page request is
 * pending.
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

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.RecentActivityAdapter;
import com.talvaren.android.parsing_pojoUtility.TransactionFilterRequest;
import com.talvaren.android.response_pojoUtility.api_response_pojo.TransactionGroup;
import com.talvaren.android.response_pojoUtility.api_response_pojo.TransactionsResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ChangePotentialSavingsActivity extends BaseActivity implements ApiCallback {
    private ImageView ivBack;
    private LinearLayout linearNoProData;
    private TextView tvNoDataRecentActivity;
    private RecyclerView recyclerRecentActivities;
    private View rootView;
    private LinearLayoutManager layoutManager;
    private FrameLayout progressBarPagination, progressBarAllTransaction;
    /**
     * Works as a next-page-allowed flag: it is false until a non-empty page arrives and is cleared
     * again as soon as a scroll fetch starts.
     */
    private boolean loading = false;
    private NestedScrollView nsScroll;
    private AppCompatTextView txv_no_pro_trades;
    /**
     * Offset for the next request, copied from the last non-empty response.
     */
    private int offset=0;
    private int previousTotalWatchList = 0;
    /**
     * Page number for the next request; it starts at 1 and grows by one for each non-empty page.
     */
    private int pageNumberWatchList = 1;
    private int pageSize = 5;
    /**
     * Date groups built by addTransactions. They are kept for the life of the activity, so each
     * page merges into the groups from earlier pages.
     */
    private ArrayList<TransactionGroup> transactionsItemArrayList;
    private RecentActivityAdapter recentActivityAdapter;
    private String date;
    private RestRepository repository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_change_potential_savings);
            repository=RestRepository.getInstance();
            transactionsItemArrayList = new ArrayList<>();
            try{
                // Without the extra, date stays null and the range strings begin with the text
                // null.
                if(getIntent()!=null && getIntent().hasExtra("date")){
                    date = getIntent().getStringExtra("date");

                }
            }catch (Exception e){
                e.printStackTrace();
            }
            initViews();

            // This first request uses page 1, size 5 and offset 0, and its result is handled in
            // onError2 like the later pages.
            try {
                repository.executeRequest("v1/transaction/filter",this,
                        repository.apiInterfaceChangeSavings.filterTransactions(
                                ApplicationData.instance.getAccessToken(),
                                (JsonObject) new Gson().toJsonTree(buildFilterRequest()),
                                pageNumberWatchList,
                                pageSize,
                                offset
                        ));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the same filter request as onCreate, with the page number and offset that onError2
     * advanced after the previous page.
     */
    private void fetchTransactions() {
        try {
            repository.executeRequest("v1/transaction/filter",this,
                    repository.apiInterfaceChangeSavings.filterTransactions(
                            ApplicationData.instance.getAccessToken(),
                            (JsonObject) new Gson().toJsonTree(buildFilterRequest()),
                            pageNumberWatchList,
                            pageSize,
                            offset
                    ));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Wraps a single date range in the filter. For a date value D, the range runs from D followed
     * by T00:00:00.000+00:00 to D followed by T23:59:00.000+00:00, and D is used as given without
     * parsing.
     */
    public TransactionFilterRequest buildFilterRequest() {
        TransactionFilterRequest request = new TransactionFilterRequest();
        try{
            TransactionFilterRequest.TransactionFilter filter = new TransactionFilterRequest.TransactionFilter();
            TransactionFilterRequest.DateRange dateRange = new TransactionFilterRequest.DateRange();
            String fromDate = date+"T00:00:00.000+00:00";
            String toDate = date+"T23:59:00.000+00:00";

            dateRange.setFrom(fromDate);
            dateRange.setTo(toDate);

            filter.setDate(dateRange);
            request.setFilter(filter);

        }catch (Exception e){
            e.printStackTrace();
        }
        return request;
    }


    // Groups the transactions under one header per formatted date
    public void addTransactions(List<TransactionsResponse.Transaction> transactions) {
        // Example: transactions A and B on one day and C on another give two groups, the first
        // holding A then B and the second holding C. Groups keep the order in which their dates
        // were first seen, including across pages.
        try {
            for (int i=0; i< transactions.size();i++){
                boolean isTransactionAtDate = false;
                TransactionGroup transactionsItem = new TransactionGroup();

                // The header is the UTC day-month-year text from AppUtils.formatDayMonthYearUtc,
                // so two times on the same UTC day share a header.
                transactionsItem.setHeader(AppUtils.formatDayMonthYearUtc(transactions.get(i).getTransactionDatetime()));

                ArrayList<TransactionsResponse.Transaction> transactionsItemChild = new ArrayList<>();

                transactionsItemChild.add(transactions.get(i));

                transactionsItem.setTransactionsItems(transactionsItemChild);

                if(transactionsItemArrayList.size()>0){
                    for(int j=0;j<transactionsItemArrayList.size();j++){
                        String parentDate = transactionsItemArrayList.get(j).getHeader().trim();
                        String childDate = AppUtils.formatDayMonthYearUtc(transactions.get(i).getTransactionDatetime()).trim();
                        // Headers are compared trimmed and without regard to case; the first
                        // matching group takes the transaction and the search stops.
                        if(parentDate.toLowerCase().equalsIgnoreCase(childDate.toLowerCase())){
                            transactionsItemArrayList.get(j).getTransactionsItems().add(transactions.get(i));
                            isTransactionAtDate = true;
                            break;

                        }
                    }
                }
                // A new group is added only when no existing header matched, so each header
                // appears once in the list.
                if(!isTransactionAtDate){
                    transactionsItemArrayList.add(transactionsItem);
                }else{
                    isTransactionAtDate = false;
                }
            }
            // The whole list, earlier groups included, is handed to the adapter after every page.
            recentActivityAdapter.setTransactionsItemArrayList(transactionsItemArrayList);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setupRecyclerView(){
        try{
            recyclerRecentActivities = findViewById(R.id.recyclerTransactions);
            recyclerRecentActivities.setVisibility(View.VISIBLE);
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
            recyclerRecentActivities.setLayoutManager(layoutManager);
            recentActivityAdapter=new RecentActivityAdapter(this,RecentActivityAdapter.TRANSACTION_HISTORY,true);
            recyclerRecentActivities.setAdapter(recentActivityAdapter);
            // Loads the next page once the scroll view reaches its bottom
            nsScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // The last child of the NestedScrollView holds the content, and diff is how
                    // far its bottom lies below the visible bottom edge, so 0 means the view is
                    // scrolled to the end.
                    View view = nsScroll.getChildAt(nsScroll.getChildCount() - 1);
                    int diff = (view.getBottom() - (nsScroll.getHeight() + nsScroll
                            .getScrollY()));
                    // Clearing loading before the fetch stops further scroll events at the bottom
                    // from sending duplicate requests until onError2 re-arms it.
                    if ((diff == 0) && loading) {
                        loading = false;
                        progressBarPagination.setVisibility(View.VISIBLE);
                        fetchTransactions();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Looks up the views and sets the empty-state text and the back button. setupRecyclerView runs
     * last because its scroll listener needs nsScroll to be found first.
     */
    public void initViews() {
        try {
            repository=RestRepository.getInstance();
            progressBarPagination = findViewById( R.id.progress_overlay_pagination);
            progressBarAllTransaction = findViewById( R.id.progress_overlay);
            nsScroll = findViewById(R.id.nsScroll);
            tvNoDataRecentActivity=findViewById(R.id.tvNoDataRecentActivity);
            txv_no_pro_trades = findViewById(R.id.txv_no_pro_trades);
            txv_no_pro_trades.
                    setText(getString(R.string.you_have_no_change));
            linearNoProData=findViewById(R.id.linear_no_pro_data);
            ivBack = findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    finish();
                }
            });
            setupRecyclerView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String data, String tag) {
        // Pages for this tag are handled in onError2, and this branch is empty.
        if (tag.equalsIgnoreCase("v1/transaction/filter")) {

        }
    }


    /**
     * Receives the parsed response for the filter tag; a page counts only when its status is true
     * and it holds at least one transaction. Example: a first page of 5 items moves
     * pageNumberWatchList from 1 to 2, takes the offset from the response and sets loading, so the
     * next scroll to the bottom fetches page 2. An empty or failed page leaves loading false,
     * which ends pagination.
     */
    @Override
    public void onError2(Object data, String tag) {
        if (tag.equalsIgnoreCase("v1/transaction/filter")) {
            try {
                TransactionsResponse parsedResponse = (TransactionsResponse) data;

                if (parsedResponse != null) {
                    if (parsedResponse.getStatus()) {

                        if (parsedResponse != null && parsedResponse.getData() != null && parsedResponse.getData().getTransactions()!=null && parsedResponse.getData().getTransactions().size()>0) {
                            ++pageNumberWatchList;
                            loading = true;
                            offset=parsedResponse.getData().getOffset();
                            addTransactions(parsedResponse.getData().getTransactions());
                        }
                    }
                }

                // The empty-state layout is shown only while no group exists, so a later empty
                // page keeps earlier results visible.
                if(transactionsItemArrayList.size()>0){
                    linearNoProData.setVisibility(View.GONE);
                    nsScroll.setVisibility(View.VISIBLE);
                }else{
                    linearNoProData.setVisibility(View.VISIBLE);
                    nsScroll.setVisibility(View.GONE);
                }

                // Both overlays are hidden after any handled response, whether or not it added
                // transactions.
                progressBarAllTransaction.setVisibility(View.GONE);
                progressBarPagination.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
