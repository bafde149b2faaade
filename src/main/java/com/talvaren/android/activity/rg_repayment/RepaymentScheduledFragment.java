/*
 * Shows a monthly repayment summary and either the scheduled or the historical repayment list,
 * chosen by whether a history list was passed in. The lists are held in static fields, so every
 * instance of this class shares them, and each call of the two-list constructor replaces them.
 * onCreateView fills the summary from the first scheduled entry and then calls applyRates.
 * applyRates binds a list only once AppUtils hands back a conversion rate; a rate that arrives
 * through onConversionRateReceived runs the same binding again.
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
import com.talvaren.android.data_controls.rg_repayment.RgScheduledAdapter;
import com.talvaren.android.data_controls.rg_repayment.ScheduledTransactionAdapter;
import com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile.RepaymentDetailsResponse.HistoricalRepayment;
import com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile.RepaymentDetailsResponse.ScheduledRepayment;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.util.ArrayList;
import java.util.List;

public class RepaymentScheduledFragment extends Fragment implements ApiCallback, AppUtils.ConversionRateCallback {
    /**
     * These static members hold the view, activity, repository and inflater of whichever instance
     * ran onCreateView most recently; each inflate overwrites them.
     */
    public static View rootView;
    public static FragmentActivity context;
    public static RestRepository repository;
    public static LayoutInflater mInflater;
    /**
     * The static views and adapters below are likewise shared by all instances and rewritten on
     * each inflate or bind.
     */
    private static AppCompatTextView txvLoadingRecyclerview;
    private static RgScheduledAdapter rgScheduledAdapter;
    private static ScheduledTransactionAdapter rgHistoryAdapter;
    private static AppCompatTextView txvSipTransactions;
    private static AppCompatTextView txvSipTransactionsUnpause;

    /**
     * The two-list constructor reassigns these lists rather than copying into them, so the
     * fragment shows exactly the list objects it was given.
     */
    public static List<ScheduledRepayment> rgDataList = new ArrayList<>();
    public static List<HistoricalRepayment> rgHistoryList = new ArrayList<>();

    String goalId;
    public RecyclerView rvScheduledList;
    public RecyclerView rvHistoryList;
    public int pageSize = 3;
    public int page = 0;
    LinearLayoutManager layoutManager;
    int totalGoalCount;
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    double ratesUSD = 0;
    private AppCompatButton btnReloadActiveGoal;
    private ConstraintLayout constraintNoDataNullActiveGoal;
    private ConstraintLayout layoutTransaction;
    public boolean isActive;
    private boolean isFromHistory;
    private boolean loading = true;

    /**
     * Puts the screen back into its loading state, with the list shown, the no-data layout hidden
     * and the loading text visible. It then reruns applyRates without a rate, so AppUtils is asked
     * again.
     */
    public static void reloadScheduledList(RepaymentScheduledFragment fragment) {
        ViewUtils.showRecyclerHideLayout(fragment.rvScheduledList, fragment.constraintNoDataNullActiveGoal);
        txvLoadingRecyclerview.setVisibility(View.VISIBLE);
        fragment.applyRates(null);
    }

    @Override
    public final void onConversionRateReceived(Double conversionRate) {
        applyRates(conversionRate);
    }

    @Override
    public final void onError2(Object errorResponse, String endPoint) {

    }

    @Override
    public final void onComplete(String response, String endPoint) {
        loading = true;
        try {
            // A v2/goal/list/ completion is treated as a failure message. The loading text is
            // hidden, the no-data layout takes the list's place, and the response text is toasted
            // only while the fragment is attached.
            switch (endPoint) {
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

    /**
     * Passes the given rate, or null, to AppUtils with this fragment as the callback. A null
     * result leaves every view as it is. A non-null result is stored in ratesUSD and handed to the
     * new adapter.
     */
    public final void applyRates(Double conversionRate) {
        AppUtils appUtils = new AppUtils();
        Double conversionRateUSD = appUtils.requestConversionRate(conversionRate, this);
        if (conversionRateUSD != null) {
            ratesUSD = conversionRateUSD;
            // isFromHistory picks which RecyclerView is bound; the other one is left untouched.
            if (!isFromHistory) {
                // An empty list shows the loading text reading "No Data" and makes the list
                // INVISIBLE, so the list still keeps its space in the layout.
                if (rgDataList != null && rgDataList.size() == 0) {
                    txvLoadingRecyclerview.setVisibility(View.VISIBLE);
                    rvScheduledList.setVisibility(View.INVISIBLE);
                    txvLoadingRecyclerview.setText("No Data");
                } else {
                    txvLoadingRecyclerview.setVisibility(View.GONE);
                    rvScheduledList.setVisibility(View.VISIBLE);
                    // A new adapter and layout manager are built on every call, so a repeated call
                    // rebinds the whole list with the latest rate.
                    rgScheduledAdapter = new RgScheduledAdapter(getActivity(), rgDataList, ratesUSD);
                    rvScheduledList.setHasFixedSize(true);
                    layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
                    rvScheduledList.setLayoutManager(layoutManager);
                    rvScheduledList.setNestedScrollingEnabled(false);
                    rvScheduledList.setAdapter(rgScheduledAdapter);
                }
            } else {
                if (rgHistoryList != null && rgHistoryList.size() == 0) {
                    txvLoadingRecyclerview.setVisibility(View.VISIBLE);
                    rvHistoryList.setVisibility(View.INVISIBLE);
                    txvLoadingRecyclerview.setText("No Data");
                } else {
                    txvLoadingRecyclerview.setVisibility(View.GONE);
                    rvHistoryList.setVisibility(View.VISIBLE);
                    rgHistoryAdapter = new ScheduledTransactionAdapter(getActivity(), rgHistoryList, ratesUSD);
                    rvHistoryList.setHasFixedSize(true);
                    layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
                    rvHistoryList.setLayoutManager(layoutManager);
                    rvHistoryList.setNestedScrollingEnabled(false);
                    rvHistoryList.setAdapter(rgHistoryAdapter);
                }
            }
        }
    }

    /**
     * Sets no lists, so the static lists keep whatever the last two-list constructor stored, and
     * isFromHistory stays false.
     */
    public RepaymentScheduledFragment() {

    }

    /**
     * A non-null history list switches the fragment to history mode. In that mode the summary
     * block is hidden and rvHistoryList is bound instead of rvScheduledList.
     */
    public RepaymentScheduledFragment(List<ScheduledRepayment> rgDataList, List<HistoricalRepayment> rgHistoryList) {
        RepaymentScheduledFragment.rgDataList = rgDataList;
        RepaymentScheduledFragment.rgHistoryList = rgHistoryList;
        this.isFromHistory = rgHistoryList != null;

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rg_scheduled, container, false);
        context = getActivity();
        repository = RestRepository.getInstance();

        mInflater = LayoutInflater.from(context);
        rvScheduledList = rootView.findViewById(R.id.rvScheduledList);
        rvHistoryList = rootView.findViewById(R.id.rvHistoryList);
        txvLoadingRecyclerview = rootView.findViewById(R.id.txvLoadingRecyclerview);

        txvSipTransactions = rootView.findViewById(R.id.txvSipTransactions);
        txvSipTransactionsUnpause = rootView.findViewById(R.id.txvSipTransactions1);
        constraintNoDataNullActiveGoal = (ConstraintLayout) rootView.findViewById(R.id.constraint_no_active_goals);
        layoutTransaction = (ConstraintLayout) rootView.findViewById(R.id.layoutTransaction);
        btnReloadActiveGoal = (AppCompatButton) rootView.findViewById(R.id.btn_reload_common);
        btnReloadActiveGoal.setOnClickListener(new BackButtonListener2(this));
        try {
            if (!isFromHistory) {
                layoutTransaction.setVisibility(View.VISIBLE);
                // With no scheduled entries, both summary texts keep their layout values.
                if (rgDataList.size() > 0) {
                    // The amount and the day of month are both read from the first entry.
                    txvSipTransactions.setText("Repayment of \u20b9" + AppUtils.formatIndianNumber(String.valueOf(rgDataList.get(0).getSuggestedRepaymentAmount())) + "/month");
                    // The date is split at the first space and then at dashes, and the third part
                    // is taken as the day. For a value shaped year-month-day followed by a time, a
                    // day part of 07 parses to 7 before the ordinal suffix is added. A value of
                    // any other shape throws, and the catch below absorbs it, leaving the second
                    // text unset.
                    String[] arrDate = rgDataList.get(0).getSuggestedRepaymentDate().split(" ");
                    String[] arrDate1 = arrDate[0].split("-");
                    int rawDate = Integer.parseInt(arrDate1[2]);
                    txvSipTransactionsUnpause.setText("Scheduled on " + AppUtils.getOrdinalSuffix(rawDate) + " of every month");
                }
            } else {
                layoutTransaction.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Binding runs after the summary whether or not the parsing above failed.
        applyRates(null);
        return rootView;
    }
}
