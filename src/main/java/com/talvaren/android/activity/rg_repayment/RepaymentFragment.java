/*
 * Shows one repayment list, active or history as chosen by the constructor, loaded from the grant
 * list endpoint. onCreateView binds the views and calls fetchRepayments, which needs a conversion
 * rate before it sends the request. onError2 takes a success reply and either fills the list or
 * shows the no-data layout. onComplete, for the same URL, hides the list and toasts the message.
 */
package com.talvaren.android.activity.rg_repayment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.talvaren.android.data_controls.rg_repayment.RgRepaymentAdapter;
import com.talvaren.android.response_pojoUtility.api_response_pojo.GrantListResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.util.ArrayList;
import java.util.List;

public class RepaymentFragment extends Fragment implements ApiCallback, AppUtils.ConversionRateCallback {

    /**
     * These statics are shared by every instance and overwritten by each onCreateView. The views,
     * list and adapter below are each fragment's own, so a late reply fills only its own tab.
     */
    public static FragmentActivity context;
    public static LayoutInflater mInflater;
    public RecyclerView rvRepaymentList;
    public static RestRepository repository;
    public List<GrantListResponse.GrantRecord> rgDataList = new ArrayList<>();
    private RgRepaymentAdapter  rgRepaymentAdapter;
    public View rootView;
    FrameLayout progressBar;
    LinearLayoutManager layoutManager;
    private AppCompatTextView txvLoadingRecyclerview;
    private ConstraintLayout constraintNoDataNullActiveGoal;
    private AppCompatButton btnReloadActiveGoal;
    /**
     * Sent as the request's active flag and passed negated to the adapter; only the int
     * constructor sets it true.
     */
    public boolean isActive = false;
    public int pageSize = 3;
    public int page = 0;
    /**
     * Holds the last rate taken from requestConversionRate; it stays 0.00 until one arrives and is
     * handed to every new adapter.
     */
    double ratesUSD = 0.00;
    /**
     * Non-null only for the history fragment, where it holds the host activity that
     * ReloadClickListener casts back to reach its tabs.
     */
    ReloadCallback reloadCallBack;

    public RepaymentFragment() {
    }

    // Instance for the active repayments tab
    public RepaymentFragment(int i) {
        this.isActive = true;
    }

    /**
     * Gives the history list: isActive stays false and the host becomes the reload callback.
     */
    public RepaymentFragment(RGRepaymentActivity activity) {
        this.reloadCallBack = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rg_repayment, container, false);
        context = getActivity();
        repository = RestRepository.getInstance();
        try{
            mInflater = LayoutInflater.from(context);
            progressBar = rootView.findViewById(R.id.progress_overlay);
            rvRepaymentList = rootView.findViewById(R.id.rvRepaymentList);
            txvLoadingRecyclerview =  rootView.findViewById(R.id.txvLoadingRecyclerview);
            constraintNoDataNullActiveGoal = rootView.findViewById(R.id.constraint_no_repayment);
            btnReloadActiveGoal = rootView.findViewById(R.id.btn_reload_common);
            btnReloadActiveGoal.setOnClickListener(new ReloadClickListener(this));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Called outside the try, so it runs even if binding threw.
        fetchRepayments(null);
        return rootView;
    }


    @Override
    public void onError2(Object response, String url) {
        try {
            progressBar.setVisibility(View.GONE);
            if (url.equals("v1/grant_user_list/")) {
                GrantListResponse responsePojoWrapper = (GrantListResponse) response;
                if (responsePojoWrapper.getData() != null && responsePojoWrapper.getErrorStatus() != null && responsePojoWrapper.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                    // Replaces this fragment's list before setupRecyclerView builds an adapter from it.
                    rgDataList = responsePojoWrapper.getData();
                    if (rgDataList != null && rgDataList.size() == 0) {
                        ViewUtils.hideRecyclerShowLayout(rvRepaymentList, constraintNoDataNullActiveGoal);
                        return;
                    }
                    ViewUtils.showRecyclerHideLayout(rvRepaymentList, constraintNoDataNullActiveGoal);
                    setupRecyclerView();
                    return;
                }
                ViewUtils.hideRecyclerShowLayout(rvRepaymentList, constraintNoDataNullActiveGoal);
                return;
            }
        } catch (Exception e) {
            // A reply of another type or a null error code throws above, and the overlay is still
            // hidden here.
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
            return;
        }
    }


    @Override
    public void onComplete(String message, String requestUrl) {
        // 65535 means no match; the hash switch plus equals sets it to 0 only for the grant list
        // URL, so any other URL returns after hiding the overlay.
        char c = 65535;
        progressBar.setVisibility(View.GONE);
        try {
            switch (requestUrl.hashCode()) {
                case 1118409204:
                    if (requestUrl.equals("v1/grant_user_list/")) {
                        c = 0;
                        break;
                    }
                    break;
            }
            if (c != 0) {
                return;
            }
            txvLoadingRecyclerview.setVisibility(View.GONE);
            rvRepaymentList.setVisibility(View.GONE);
            ViewUtils.hideRecyclerShowLayout(rvRepaymentList, constraintNoDataNullActiveGoal);
            // context is the shared static, so it may belong to the latest instance; the toast is
            // skipped once this fragment is detached.
            if (context == null || !isAdded()) {
                return;
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchRepayments(Double rates) {

        AppUtils appUtils = new AppUtils();
        // Only a non-null rate lets this call go on; on null nothing is sent from here. Example: a
        // returned 1.5 sets ratesUSD to 1.5, rebuilds the adapter over the current list, shows the
        // overlay and sends the request.
        Double usdRates = appUtils.requestConversionRate(rates,this);
        if (usdRates != null){
            ratesUSD = usdRates;
            // The adapter is rebuilt with the new rate and this fragment's current list before the
            // response arrives.
            setupRecyclerView();
            progressBar.setVisibility(View.VISIBLE);
            repository.executeRequest("v1/grant_user_list/", this, repository.apiInterfaceRepayment.getGrantUserList(ApplicationData.instance.getAccessToken(),isActive));
        }
    }

    @Override
    public void onConversionRateReceived(Double rate) {
        // Re-enters fetchRepayments with the received rate, which goes on only if
        // requestConversionRate then returns non-null.
        fetchRepayments(rate);
    }

    /**
     * Builds a fresh adapter on each call from ratesUSD and whatever rgDataList holds, passing
     * !isActive so history gets true; it needs the views bound in onCreateView.
     */
    public void setupRecyclerView() {
        rgRepaymentAdapter = new RgRepaymentAdapter(ratesUSD,RepaymentFragment.this.getActivity(), rgDataList,!isActive);
        rvRepaymentList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvRepaymentList.setLayoutManager(layoutManager);
        rvRepaymentList.setNestedScrollingEnabled(true);
        rvRepaymentList.setAdapter(rgRepaymentAdapter);
    }

    // Implemented by the host activity so the reload button can switch tabs
    public interface ReloadCallback {
    }

}
