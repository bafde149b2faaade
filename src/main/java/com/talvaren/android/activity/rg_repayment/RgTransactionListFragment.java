/*
 * Lists a grant's repayment transactions page by page. It requests v1/transactions/ with the grant
 * id, an active or inactive status, a page number and a page size of 3, and appends each page to
 * dataList, which the adapter reads directly. applyRates builds the adapter once AppUtils supplies
 * a conversion rate and then loads the current page; ScrollPaginationListener asks for the next
 * page when the list is scrolled to its end. The loading flag gates those requests: it is cleared
 * when scrolling starts a request and set again when a page arrives, unless every record is
 * loaded.
 */
package com.talvaren.android.activity.rg_repayment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.data_controls.rg_repayment.RgViewAllAdapter;
import com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile.RepaymentListResponse.RepaymentOrder;
import com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile.RepaymentListResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.util.ArrayList;
import java.util.List;

public final class RgTransactionListFragment extends Fragment implements ApiCallback, AppUtils.ConversionRateCallback {
    /**
     * Static, so each onCreateView of any instance replaces the view, activity, repository and
     * inflater seen by all instances, including the repository that loadPage uses.
     */
    public static View rootView;
    public static FragmentActivity context;
    public static RestRepository repository;
    public static LayoutInflater mInflater;
    private AppCompatTextView txvLoadingRecyclerview;
    private RgViewAllAdapter rgViewAllAdapter;

    String goalId;
    public RecyclerView rvScheduledList;
    public RecyclerView rvHistoryList;
    public int pageSize = 3;
    /**
     * Pages start at 1 and advance by one only after a page response is accepted.
     */
    public int page = 1;
    LinearLayoutManager layoutManager;
    int totalGoalCount;
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    double ratesUSD = 0;
    private AppCompatButton btnReloadActiveGoal;
    private ConstraintLayout constraintNoDataNullActiveGoal;
    public boolean isActive;
    private boolean isFromHistory;
    /**
     * True means another page may be requested; see isLoading and finishLoading.
     */
    private boolean loading = true;
    boolean isFromActive;
    /**
     * The adapter holds this same list, so appending to it and notifying the adapter shows new
     * rows without rebinding.
     */
    public List<RepaymentOrder> dataList = new ArrayList<>();
    String grantId, activeStatus;

    // Accessors used by the scroll listener for paging
    public static boolean isLoading(RgTransactionListFragment fragment) {
        return fragment.loading;
    }

    /**
     * The scroll listener clears this before it starts a request, so further scroll events cannot
     * start a second request until a page arrives.
     */
    public static void finishLoading(RgTransactionListFragment fragment) {
        fragment.loading = false;
    }

    public static AppCompatTextView getTxvLoadingRecyclerview(RgTransactionListFragment fragment) {
        return fragment.txvLoadingRecyclerview;
    }

    @Override
    public final void onConversionRateReceived(Double conversionRate) {
        applyRates(conversionRate);
    }

    /**
     * The v1/transactions/ result is handled here and arrives as a RepaymentListResponse object.
     * It is used only when it has data and an error status whose code matches
     * AppUtils.SUCCESS_CODE, ignoring case; any other result leaves the list, page and flag as
     * they were.
     */
    @Override
    public final void onError2(Object errorResponse, String endPoint) {
        try {
            switch (endPoint) {
                case "v1/transactions/":
                    RepaymentListResponse rgListResponse = (RepaymentListResponse) errorResponse;
                    if ((rgListResponse.getData() != null) && (rgListResponse.getErrorStatus() != null) && (rgListResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE))) {
                        totalGoalCount = rgListResponse.getTotalRecords();
                        dataList.addAll(rgListResponse.getData());
                        rgViewAllAdapter.notifyDataSetChanged();
                        System.out.println("rgListResponse = " + rgListResponse.getData().size());
                        txvLoadingRecyclerview.setVisibility(View.GONE);
                        rvScheduledList.setVisibility(View.VISIBLE);
                        loading = true;
                        page++;
                        if (dataList.size() == 0) {
                            txvLoadingRecyclerview.setVisibility(View.VISIBLE);
                            txvLoadingRecyclerview.setText("No Data");
                        }
                        // Paging stops once the list holds as many items as the reported total.
                        // For example, with a total of 7 and pages of 3, the third response brings
                        // the list from 6 to 7 and leaves loading false.
                        if (dataList.size() == totalGoalCount) {
                            loading = false;
                        }
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String response, String endPoint) {
        // Any completion sets loading back to true, whatever the endpoint.
        loading = true;
        try {
            switch (endPoint) {
                // A v2/goal/list/ completion hides the list behind the no-data layout and toasts
                // the response text while the fragment is attached.
                case "v2/goal/list/":
                    txvLoadingRecyclerview.setVisibility(View.GONE);
                    ViewUtils.hideRecyclerShowLayout(rvScheduledList, constraintNoDataNullActiveGoal);
                    if (context != null) {
                        if (isAdded()) {
                            Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void loadPage(int page) {
        // Only a request for page 0 switches to the loading text and hides the list; other pages
        // keep the rows already shown.
        if (page == 0) {
            txvLoadingRecyclerview.setVisibility(View.VISIBLE);
            rvScheduledList.setVisibility(View.GONE);
        }
        // The request uses the access token from ApplicationData together with the grantId,
        // activeStatus and pageSize fields, and this fragment receives the result.
        repository.executeRequest(
                "v1/transactions/",
                this,
                repository.apiInterfaceRepayment.getTransactions(ApplicationData.instance.getAccessToken(), activeStatus, grantId, page, pageSize));
    }

    /**
     * A null result from AppUtils builds nothing and loads nothing; a rate delivered later through
     * onConversionRateReceived runs this again. Each call builds a new adapter over the same
     * dataList and then loads the current page number.
     */
    public final void applyRates(Double conversionRate) {
        AppUtils appUtils = new AppUtils();
        Double conversionRateUSD = appUtils.requestConversionRate(conversionRate, this);
        if (conversionRateUSD != null) {
            ratesUSD = conversionRateUSD;
            rgViewAllAdapter = new RgViewAllAdapter(ratesUSD, getActivity(), dataList, isFromActive);
            rvScheduledList.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
            rvScheduledList.setLayoutManager(layoutManager);
            rvScheduledList.setNestedScrollingEnabled(false);
            rvScheduledList.setAdapter(rgViewAllAdapter);
            loadPage(page);
        }
    }

    // Used when the system recreates the fragment; onCreate reads the values back from the arguments
    public RgTransactionListFragment() {
    }

    /**
     * The values go into fields for immediate use and into the arguments so that onCreate can
     * restore them.
     */
    public RgTransactionListFragment(String grantId, String activeStatus, boolean isFromActive) {
        this.isFromActive = isFromActive;
        this.grantId = grantId;
        this.activeStatus = activeStatus;
        Bundle args = new Bundle();
        args.putString("grantId", grantId);
        args.putString("activeStatus", activeStatus);
        args.putBoolean("isFromActive", isFromActive);
        setArguments(args);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            grantId = getArguments().getString("grantId");
            activeStatus = getArguments().getString("activeStatus");
            isFromActive = getArguments().getBoolean("isFromActive");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rg_transaction_view_all, container, false);
        context = getActivity();
        repository = RestRepository.getInstance();

        mInflater = LayoutInflater.from(context);
        rvScheduledList = rootView.findViewById(R.id.rvScheduledList);
        rvHistoryList = rootView.findViewById(R.id.rvHistoryList);
        txvLoadingRecyclerview = rootView.findViewById(R.id.txvLoadingRecyclerview);
        // Both listeners are added before applyRates binds the adapter and starts the first
        // request.
        rvScheduledList.addOnScrollListener(new ScrollPaginationListener(this));
        rvScheduledList.setOnTouchListener(new ParentTouchInterceptListener(this));
        applyRates(null);
        return rootView;
    }
}
