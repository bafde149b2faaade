/*
 * Shows one goal's payment schedule as a list that grows a page at a time. Creating the view
 * requests the list of payment statuses; when that succeeds, onError2 stores the id of each of
 * eleven known status names in the paymentStatusID fields and calls fetchSchedule for page 0. Each
 * schedule reply is flattened into rows of dateWiseResponseList and the page counter advances,
 * while PaginationScrollListener asks for the next page at the bottom of the list. The shared
 * loading flag keeps scrolling from starting a second page request before the last one replies. A
 * skip from a row posts a skip request, and its success reloads from page 0.
 */
package com.talvaren.android.activity.goal.goal_details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.data_controls.goal.GoalTransactionAdapter;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalListRequest;
import com.talvaren.android.parsing_pojoUtility.goal_setup.TallaDexScheduleRequest;
import app.goal.schedule.TallaDex;
import app.goal.schedule.ScheduleListResponse;
import app.goal.schedule.PaymentSchedule;
import app.goal.schedule.ScheduleDay;
import paymentstatus.PaymentStatusItem;
import paymentstatus.PaymentStatusResponse;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Receives the replies of the requests it starts through RestRepository.executeRequest, which is
 * always given this fragment as the callback; the endpoint string picks the branch in each
 * handler.
 */
public class TransactionHistoryFragment extends Fragment implements ApiCallback {
    RecyclerView recyclerTransactionHistory;
    AppCompatTextView txv_available_data;
    private FrameLayout llNoDataOverlay;
    private AppCompatButton btnSetupPro;
    private AppCompatTextView txvNoProTrades;
    View rootView;
    private CardView cardTransactionsDetails;
    private ConstraintLayout constraint_no_active_goals;
    /**
     * goalId selects whose schedule is fetched and Status is handed to the adapter; only the
     * two-argument constructor sets them, so both stay null otherwise.
     */
    String goalId, Status;
    private AppCompatButton btnReloadActiveGoal;
    RestRepository repository;
    /**
     * Days of the most recent schedule reply, each holding its own list of schedules that are
     * turned into rows of dateWiseResponseList.
     */
    List<ScheduleDay> scheduledTransactionsData;
    GoalTransactionAdapter transactionHistoryAdapter;
    /**
     * Created on each successful page 0 reply; PaginationScrollListener reads its child count,
     * item count and first visible position.
     */
    LinearLayoutManager layoutManager;
    /**
     * pastVisiblesItems, totalItemCount and visibleItemCount are written by
     * PaginationScrollListener just before it compares them.
     */
    int pastVisiblesItems;
    int totalItemCount;
    int value = 0;
    /**
     * Device time zone id from AppUtils, set in onCreateView and sent with each schedule request.
     */
    String TimeZone = "";
    /**
     * Ids of the paused, skipped, cancelled, success, failed, withdrawal_failed,
     * withdrawal_success, withdrawal_processing, payment_invalidated, partially_invested and
     * pending statuses, in that order; each stays empty until the status list names it, and
     * fetchSchedule leaves empty ones out of the request.
     */
    String paymentStatusID = "";
    String paymentStatusID2 = "";
    String paymentStatusID3 = "";
    String paymentStatusID4 = "";
    String paymentStatusID5 = "";
    String paymentStatusID6 = "";
    String paymentStatusID7 = "";
    String paymentStatusID8 = "";
    String paymentStatusID9 = "";
    String paymentStatusID10 = "";
    String paymentStatusID11 = "";
    /**
     * The status list from the last successful status reply; only the name and id of each entry
     * are read.
     */
    List<PaymentStatusItem> paymentStatusData;
    /**
     * Rows asked for per page, sent as the page size of each schedule request.
     */
    int pageSize = 10;
    /**
     * page is the next page to request: it starts at 0, rises by one after each schedule reply
     * with a data field, and goes back to 0 after a skip.
     */
    int page = 0, visibleItemCount;
    /**
     * True while a scroll may start a page request; PaginationScrollListener clears it before
     * fetching, and it is set again when a schedule reply with data or a schedule failure arrives.
     */
    private boolean loading = true;
    /**
     * Flattened rows handed to the adapter built on page 0; page 0 replies clear it and every
     * reply appends to it.
     */
    List<TallaDex> dateWiseResponseList = new ArrayList();


    public TransactionHistoryFragment() {
    }

    public TransactionHistoryFragment(String goalId, String Status) {
        this.value = 1;
        this.goalId = goalId;
        this.Status = Status;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_transactions_history, container, false);
        this.repository = RestRepository.getInstance();

        this.TimeZone = AppUtils.getDeviceTimeZoneId();
        // View lookups run inside this try; if one throws, the views after it stay null, and the
        // status request below is still sent.
        try {
            this.llNoDataOverlay = (FrameLayout) this.rootView.findViewById(R.id.ll_no_data_overlay);
            this.btnSetupPro = (AppCompatButton) this.rootView.findViewById(R.id.btn_setup_pro);
            this.txvNoProTrades = (AppCompatTextView) this.rootView.findViewById(R.id.txv_no_pro_trades);
            this.btnSetupPro.setVisibility(View.GONE);
            this.txvNoProTrades.setText(getActivity().getResources().getString(R.string.no_data_found));

            /*transactions layouts*/
            this.cardTransactionsDetails = this.rootView.findViewById(R.id.cardTransactionsDetails);
            this.constraint_no_active_goals = rootView.findViewById(R.id.constraint_no_active_goals);
            this.btnReloadActiveGoal = rootView.findViewById(R.id.btn_reload_common);
            this.btnReloadActiveGoal.setOnClickListener(new ActionClickListener(this));

            /*Scheduled transactions*/
            this.recyclerTransactionHistory = this.rootView.findViewById(R.id.recyclerTransactionHistory);
            this.txv_available_data = this.rootView.findViewById(R.id.txv_available_data);


            // The scroll listener requests further pages; the touch listener keeps the list's
            // touches from being taken by its parent.
            this.recyclerTransactionHistory.addOnScrollListener(new PaginationScrollListener(this));
            this.recyclerTransactionHistory.setOnTouchListener((new ParentDisallowTouchListener(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The status list must arrive before the first schedule fetch, since the schedule request
        // filters by the status ids this reply supplies.
        this.repository.executeRequest("v1/list/goal/payment_staus/", this, this.repository.apiInterface.getPaymentStatusList());
        return this.rootView;
    }

    /**
     * isLoading and clearLoading give PaginationScrollListener access to the private loading flag.
     */
    public static boolean isLoading(TransactionHistoryFragment fragment) {
        return fragment.loading;
    }

    public static void clearLoading(TransactionHistoryFragment fragment) {
        fragment.loading = false;
    }

    /**
     * Shows the transaction card and hides the no-goals layout, the same two views a schedule
     * failure passes to ViewUtils.hideCardShowLayout, then fetches the page stored in page with
     * the stored status ids.
     */
    public static void showTransactionsAndReload(TransactionHistoryFragment fragment) {
        fragment.cardTransactionsDetails.setVisibility(View.VISIBLE);
        fragment.constraint_no_active_goals.setVisibility(View.GONE);
        fragment.fetchSchedule(fragment.paymentStatusID, fragment.paymentStatusID2, fragment.paymentStatusID3, fragment.paymentStatusID4, fragment.paymentStatusID5, fragment.paymentStatusID6, fragment.paymentStatusID7, fragment.paymentStatusID8, fragment.paymentStatusID9, fragment.paymentStatusID10, fragment.paymentStatusID11, fragment.page);
    }

    // Called with the error message of a failed request.
    @Override
    public void onComplete(String response, String endpointUrl) {
        try {
            // A null endpointUrl throws inside this String switch and is caught below; an endpoint
            // not listed does nothing.
            switch (endpointUrl) {
                case "v1/list/goal/payment_staus/":
                    if (this.isAdded()) {
                        Toast.makeText(com.facebook.FacebookSdk.getApplicationContext(), response, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "v1/list/goal/payment_schedule/": {
                    // Re-arming the flag lets a later scroll ask for the same page again, since
                    // page was not advanced on failure.
                    this.loading = true;
                    if (this.isAdded()) {
                        Toast.makeText(com.facebook.FacebookSdk.getApplicationContext(), response, Toast.LENGTH_SHORT).show();
                    }

                    // The no-data overlay appears only when no rows are showing yet, because no
                    // adapter was built or it holds none; rows already listed from earlier pages
                    // stay on screen.
                    if (this.transactionHistoryAdapter == null) {
                        this.txv_available_data.setVisibility(View.GONE);
                        this.llNoDataOverlay.setVisibility(View.VISIBLE);
                    } else if (this.transactionHistoryAdapter.getItemCount() == 0) {
                        this.txv_available_data.setVisibility(View.GONE);
                        this.llNoDataOverlay.setVisibility(View.VISIBLE);
                    }
                    ViewUtils.hideCardShowLayout(cardTransactionsDetails, constraint_no_active_goals);
                    break;
                }
                case "v1/skip/goal_payment/":
                    if (this.isAdded()) {
                        Toast.makeText(com.facebook.FacebookSdk.getApplicationContext(), response, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Called with the parsed body of a successful request.
    @Override
    public void onError2(Object response, String endpointUrl) {
        // A null response is ignored; a response of the wrong type for its endpoint throws a
        // ClassCastException that the catch below prints.
        if (response != null) {
            try {
                switch (endpointUrl) {
                    case "v1/list/goal/payment_staus/":
                        if (((PaymentStatusResponse) response).getData() != null) {
                            this.paymentStatusData = ((PaymentStatusResponse) response).getData();
                            if (this.paymentStatusData != null) {
                                // Each entry is checked against all eleven names, so a name not
                                // listed is ignored and a name listed twice keeps the later id.
                                // For example, entries paused with id "a" and success with id "b"
                                // set paymentStatusID and paymentStatusID4 and leave the other
                                // nine empty.
                                for (int i = 0; i < this.paymentStatusData.size(); ++i) {
                                    if (this.paymentStatusData.get(i).getName() != null && this.paymentStatusData.get(i).getId() != null) {
                                        if (this.paymentStatusData.get(i).getName().equals("paused")) {
                                            this.paymentStatusID = this.paymentStatusData.get(i).getId();
                                        }

                                        if (this.paymentStatusData.get(i).getName().equals("skipped")) {
                                            this.paymentStatusID2 = this.paymentStatusData.get(i).getId();
                                        }

                                        if (this.paymentStatusData.get(i).getName().equals("cancelled")) {
                                            this.paymentStatusID3 = this.paymentStatusData.get(i).getId();
                                        }

                                        if (this.paymentStatusData.get(i).getName().equals("success")) {
                                            this.paymentStatusID4 = this.paymentStatusData.get(i).getId();
                                        }

                                        if (this.paymentStatusData.get(i).getName().equals("failed")) {
                                            this.paymentStatusID5 = this.paymentStatusData.get(i).getId();
                                        }

                                        if (this.paymentStatusData.get(i).getName().equals("withdrawal_failed")) {
                                            this.paymentStatusID6 = this.paymentStatusData.get(i).getId();
                                        }

                                        if (this.paymentStatusData.get(i).getName().equals("withdrawal_success")) {
                                            this.paymentStatusID7 = this.paymentStatusData.get(i).getId();
                                        }

                                        if (this.paymentStatusData.get(i).getName().equals("withdrawal_processing")) {
                                            this.paymentStatusID8 = this.paymentStatusData.get(i).getId();
                                        }

                                        if (this.paymentStatusData.get(i).getName().equals("payment_invalidated")) {
                                            this.paymentStatusID9 = this.paymentStatusData.get(i).getId();
                                        }

                                        if (this.paymentStatusData.get(i).getName().equals("partially_invested")) {
                                            this.paymentStatusID10 = this.paymentStatusData.get(i).getId();
                                        }

                                        if (this.paymentStatusData.get(i).getName().equals("pending")) {
                                            this.paymentStatusID11 = this.paymentStatusData.get(i).getId();
                                        }
                                    }
                                }

                                // The first schedule fetch waits for this point so that the status
                                // ids are known; it still runs when the list is empty, and then no
                                // status ids are sent.
                                this.fetchSchedule(this.paymentStatusID, this.paymentStatusID2, this.paymentStatusID3, this.paymentStatusID4, this.paymentStatusID5, this.paymentStatusID6, this.paymentStatusID7, this.paymentStatusID8, this.paymentStatusID9, this.paymentStatusID10, this.paymentStatusID11, this.page);
                            }
                        }
                        break;
                    case "v1/list/goal/payment_schedule/": {
                        // Undoes the placeholder that fetchSchedule shows while page 0 is loading.
                        this.txv_available_data.setVisibility(View.GONE);
                        this.recyclerTransactionHistory.setVisibility(View.VISIBLE);
                        try {
                            // Clearing on page 0 makes a reload, such as the one after a skip,
                            // replace the rows instead of adding to them.
                            if (this.page == 0) {
                                this.dateWiseResponseList.clear();
                            }

                            if (((ScheduleListResponse) response).getData() != null) {
                                this.scheduledTransactionsData = ((ScheduleListResponse) response).getData();
                                // An empty day list adds no rows but still reaches the adapter
                                // setup and page increment below.
                                if (this.scheduledTransactionsData != null && this.scheduledTransactionsData.size() > 0) {
                                    Objects.toString(this.scheduledTransactionsData);

                                    // Days are flattened into one row per schedule, each copying
                                    // its day's date; two days with three and one schedules add
                                    // four rows in that order.
                                    for (int dayIndex = 0; dayIndex < this.scheduledTransactionsData.size(); ++dayIndex) {
                                        String date = "";
                                        if (this.scheduledTransactionsData.get(dayIndex).getDate() != null) {
                                            date = this.scheduledTransactionsData.get(dayIndex).getDate();
                                        }

                                        if (this.scheduledTransactionsData.get(dayIndex).getSchedules() != null && this.scheduledTransactionsData.get(dayIndex).getSchedules().size() > 0) {
                                            for (int j = 0; j < this.scheduledTransactionsData.get(dayIndex).getSchedules().size(); ++j) {
                                                // Amount is copied as is; every other field is set
                                                // only when non-null, so a null leaves whatever a
                                                // new TallaDex holds.
                                                TallaDex tallaDex = new TallaDex();
                                                tallaDex.setAmount(this.scheduledTransactionsData.get(dayIndex).getSchedules().get(j).getAmount());
                                                if (this.scheduledTransactionsData.get(dayIndex).getSchedules().get(j).getId() != null) {
                                                    tallaDex.setId(this.scheduledTransactionsData.get(dayIndex).getSchedules().get(j).getId());
                                                }

                                                if (this.scheduledTransactionsData.get(dayIndex).getSchedules().get(j).getPaymentDate() != null) {
                                                    tallaDex.setPaymentDate(this.scheduledTransactionsData.get(dayIndex).getSchedules().get(j).getPaymentDate());
                                                }

                                                if (this.scheduledTransactionsData.get(dayIndex).getSchedules().get(j).getTags() != null) {
                                                    tallaDex.setTagName(this.scheduledTransactionsData.get(dayIndex).getSchedules().get(j).getTags());
                                                }

                                                if (this.scheduledTransactionsData.get(dayIndex).getSchedules().get(j).getUserGoal() != null) {
                                                    tallaDex.setGoalId(this.scheduledTransactionsData.get(dayIndex).getSchedules().get(j).getUserGoal());
                                                }

                                                if (this.scheduledTransactionsData.get(dayIndex).getSchedules().get(j).getPaymentStatus() != null) {
                                                    tallaDex.setPaymentStatus(this.scheduledTransactionsData.get(dayIndex).getSchedules().get(j).getPaymentStatus());
                                                }

                                                if (this.scheduledTransactionsData.get(dayIndex).getSchedules().get(j).getGoalName() != null) {
                                                    tallaDex.setGoalName(this.scheduledTransactionsData.get(dayIndex).getSchedules().get(j).getGoalName());
                                                }

                                                // A day without a date gives each of its rows an
                                                // empty date string.
                                                tallaDex.setDate(date);

                                                if (this.scheduledTransactionsData.get(dayIndex).getSchedules().get(j).getTransactionType() != null) {
                                                    tallaDex.setTransactionType(this.scheduledTransactionsData.get(dayIndex).getSchedules().get(j).getTransactionType());
                                                }
                                                this.dateWiseResponseList.add(tallaDex);
                                                // On later pages the adapter built for page 0
                                                // already exists and is told of each appended row;
                                                // on page 0 it is not built yet, so no notify is
                                                // made.
                                                if (page != 0) {
                                                    this.transactionHistoryAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    }
                                }

                                // Only the first page builds the adapter; later pages add to
                                // its list and notify the adapter the list already shows.
                                if (this.scheduledTransactionsData != null && this.page == 0) {
                                    androidx.fragment.app.FragmentActivity activity = this.getActivity();
                                    List<TallaDex> paymentList = this.dateWiseResponseList;

                                    String status = this.Status;
                                    GoalTransactionAdapter.OnSkipClickListener skipClick = new GoalTransactionAdapter.OnSkipClickListener() {
                                        @Override
                                        public void onSkip(TallaDex tallaDex) {
                                            androidx.fragment.app.FragmentActivity context = TransactionHistoryFragment.this.requireActivity();
                                            ApplicationData.instance.getClass();
                                            // Skipping goes ahead only when
                                            // AppUtils.checkOnboardingComplete passes for the
                                            // activity; the request carries the row's goal id and
                                            // schedule id, and its reply returns to this fragment
                                            // under the skip endpoint.
                                            if (AppUtils.checkOnboardingComplete(context)) {
                                                TransactionHistoryFragment fragment = TransactionHistoryFragment.this;
                                                String goalId = tallaDex.getGoalId();
                                                String paymentId = tallaDex.getId();
                                                RestRepository repository = fragment.repository;
                                                JsonObject jsonObject;
                                                try {
                                                    TallaDexScheduleRequest tallaDexScheduleRequest = new TallaDexScheduleRequest();
                                                    tallaDexScheduleRequest.setGoalId(goalId);
                                                    tallaDexScheduleRequest.setPaymentScheduleId(paymentId);
                                                    jsonObject = (JsonObject) new com.google.gson.Gson().toJsonTree(tallaDexScheduleRequest);
                                                } catch (Exception e) {
                                                    // If building the body throws, the skip request is
                                                    // still sent, with the JsonObject this helper
                                                    // returns.
                                                    jsonObject = androidx.activity.b_2.printStackTraceAndNewJson(e);
                                                }

                                                repository.executeRequest("v1/skip/goal_payment/", fragment, repository.apiInterfaceCreateGoal.skipTallaDex(ApplicationData.instance.getAccessToken(), jsonObject));
                                            }
                                        }
                                    };

                                    GoalTransactionAdapter.OnPayNowClickListener payNowClick = new GoalTransactionAdapter.OnPayNowClickListener() {
                                        @Override
                                        public void onPayNow(TallaDex tallaDex) {
                                        }
                                    };

                                    // The adapter receives the withdrawal_failed,
                                    // withdrawal_success and withdrawal_processing ids, which are
                                    // empty if the status list lacked those names.
                                    String withdrawalFailedId = this.paymentStatusID6;
                                    String withdrawalSuccessId = this.paymentStatusID7;
                                    String withdrawalProcessingId = this.paymentStatusID8;
                                    // paymentList is the same list object that later pages append
                                    // to.
                                    this.transactionHistoryAdapter = new GoalTransactionAdapter(activity, paymentList, status, skipClick, payNowClick, withdrawalFailedId, withdrawalSuccessId, withdrawalProcessingId);
                                }
                                // The layout manager and adapter are attached only on page 0, so
                                // each reload from page 0 builds a new adapter and layout manager.
                                if (this.scheduledTransactionsData != null && this.page == 0) {
                                    try {
                                        this.recyclerTransactionHistory.setHasFixedSize(true);
                                        this.getActivity();
                                        this.layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
                                        this.recyclerTransactionHistory.setLayoutManager(this.layoutManager);
                                        // With nested scrolling off, the list does not hand its
                                        // scrolling on to a nested-scrolling parent.
                                        this.recyclerTransactionHistory.setNestedScrollingEnabled(false);
                                        this.recyclerTransactionHistory.setAdapter(this.transactionHistoryAdapter);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // The overlay choice rests on the day count of the first page
                                    // only; later pages never change it here.
                                    if (this.scheduledTransactionsData.size() == 0) {
                                        this.llNoDataOverlay.setVisibility(View.VISIBLE);
                                        this.recyclerTransactionHistory.setVisibility(View.INVISIBLE);
                                    } else {
                                        this.llNoDataOverlay.setVisibility(View.GONE);
                                        this.recyclerTransactionHistory.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Re-arming and advancing happen only when the reply had a data
                                // field, so a reply without one leaves page and the flag as they
                                // were. After page 0 arrives, page is 1 and the next
                                // bottom-of-list scroll asks for page 1.
                                this.loading = true;
                                ++this.page;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case "v1/skip/goal_payment/":
                        // A skip changes a row already shown, so the list is loaded again from
                        // page 0, which replaces the rows.
                        this.page = 0;
                        this.fetchSchedule(this.paymentStatusID, this.paymentStatusID2, this.paymentStatusID3, this.paymentStatusID4, this.paymentStatusID5, this.paymentStatusID6, this.paymentStatusID7, this.paymentStatusID8, this.paymentStatusID9, this.paymentStatusID10, this.paymentStatusID11, this.page);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every caller shown passes the eleven status fields and page; the reply arrives at onError2
     * or onComplete under the schedule endpoint.
     */
    public final void fetchSchedule(String statusId1, String statusId2, String statusId3, String statusId4, String statusId5, String statusId6, String statusId7, String statusId8, String statusId9, String statusId10, String statusId11, int pageNumber) {
        // On page 0 the list is hidden and txv_available_data shown until the reply arrives; later
        // pages leave the list on screen while they load.
        if (pageNumber == 0) {
            this.txv_available_data.setVisibility(View.VISIBLE);
            this.recyclerTransactionHistory.setVisibility(View.GONE);
        }
        RestRepository repository = this.repository;
        JsonObject jsonObject;
        try {
            // Only non-null, non-empty ids go into the status filter, in field order: with
            // paymentStatusID "a", paymentStatusID4 "b" and the rest empty, the array is ["a",
            // "b"].
            com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
            if (statusId1 != null && !statusId1.equals("")) {
                jsonArray.add(statusId1);
            }

            if (statusId2 != null && !statusId2.equals("")) {
                jsonArray.add(statusId2);
            }

            if (statusId3 != null && !statusId3.equals("")) {
                jsonArray.add(statusId3);
            }

            if (statusId4 != null && !statusId4.equals("")) {
                jsonArray.add(statusId4);
            }

            if (statusId5 != null && !statusId5.equals("")) {
                jsonArray.add(statusId5);
            }

            if (statusId6 != null && !statusId6.equals("")) {
                jsonArray.add(statusId6);
            }

            if (statusId7 != null && !statusId7.equals("")) {
                jsonArray.add(statusId7);
            }

            if (statusId8 != null && !statusId8.equals("")) {
                jsonArray.add(statusId8);
            }

            if (statusId9 != null && !statusId9.equals("")) {
                jsonArray.add(statusId9);
            }

            if (statusId10 != null && !statusId10.equals("")) {
                jsonArray.add(statusId10);
            }

            if (statusId11 != null && !statusId11.equals("")) {
                jsonArray.add(statusId11);
            }

            // The body carries goalId, the status array, the page number, pageSize (10) and the
            // device time zone.
            GoalListRequest goalListRequest = new GoalListRequest();
            goalListRequest.setGoalId(this.goalId);
            goalListRequest.setStatus(jsonArray);
            goalListRequest.setPage(pageNumber);
            goalListRequest.setPageSize(this.pageSize);
            goalListRequest.setTimezone(this.TimeZone);
            jsonObject = (JsonObject) new com.google.gson.Gson().toJsonTree(goalListRequest);
        } catch (Exception e) {
            jsonObject = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }

        // The access token comes from ApplicationData.instance and is read at the moment of each
        // call.
        repository.executeRequest("v1/list/goal/payment_schedule/", this, repository.apiInterfaceCreateGoal.getPaymentScheduleList(ApplicationData.instance.getAccessToken(), jsonObject));
    }
}
