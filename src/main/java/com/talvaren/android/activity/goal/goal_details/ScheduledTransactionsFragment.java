/*
 * Shows a goal's scheduled payments as a paged list and lets the user skip a payment, pay one now
 * or resume a paused goal. Replies arrive through onError2, which gets a parsed object, or
 * onComplete, which gets a message, and both are keyed by the request URL. Each reply starts the
 * next step in a fixed order: onCreateView requests the schedule overview, its reply binds the
 * views and requests the payment status list, that reply picks the status IDs, and
 * loadPaymentSchedule then fetches pages that are flattened into dateWiseResponseList. The page
 * counter, the loading gate and the four status IDs are shared by the reply handlers, the scroll
 * listener, the reload button and the pay-now result.
 */
package com.talvaren.android.activity.goal.goal_details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.create_goal.GoalSuccess;
import com.talvaren.android.activity.goal.resume_goal.ResumeGoalFragment;
import com.talvaren.android.activity.startup.yes_bank.GoalPaymentsMediatorActivity;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.data_controls.goal.GoalTransactionAdapter;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalListRequest;
import com.talvaren.android.parsing_pojoUtility.goal_setup.TallaDexScheduleRequest;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalStatusRequest;
import com.talvaren.android.response_pojoUtility.goal_details.GoalDetails;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.callback4.ActionListener;
import app.goal.schedule.TallaDex;
import app.goal.schedule.ScheduleDay;
import app.goal.schedule.ScheduleListResponse;
import paymentstatus.PaymentStatusItem;
import paymentstatus.PaymentStatusResponse;
import talladex.TallaDexScheduleResponse;
import compat.ColorUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class ScheduledTransactionsFragment extends Fragment implements ApiCallback, View.OnClickListener {
    /**
     * Sent with the pay-now Intent and checked in onActivityResult, so only results from that
     * launch trigger the refresh.
     */
    private static final int GOAL_PAY_NOW_REQUEST_CODE = 2227;

    int value=0;
    View rootView;

    RecyclerView recyclerTransactionScheduled;
    AppCompatTextView txvEditSubTransactions, txv_available_data, txv_loading;
    AppCompatTextView txvSipTransactions, txvUnpauseSubTransactionsUnpause, txvSipTransactionsUnpause, txvSipPauseUnpause, txvViewHistory;
    CardView cardTransactions, cardTransactionsUnpause;
    private CardView cardTransactionsDetails;
    private ConstraintLayout constraint_no_active_goals;
    private AppCompatButton btnReloadActiveGoal;

    List<PaymentStatusItem> paymentStatusData;
    /**
     * Holds every row shown so far, one TallaDex per schedule, across all loaded pages. It is
     * cleared only when a page 0 reply arrives, and later pages append to it.
     */
    List<TallaDex> dateWiseResponseList = new ArrayList<>();
    List<ScheduleDay> scheduledTransactionsData;

    RestRepository repository;
    /**
     * The four paymentStatusID fields start empty, are filled from the status list reply and are
     * sent as the status filter of every schedule page request. paymentScheduleId is set but not
     * read in this class.
     */
    String goalId, TimeZone, paymentStatusID = "", paymentStatusID2 = "", paymentStatusID3 = "", paymentStatusID4 = "", tag, paymentScheduleId = "";
    /**
     * page is the next page to request. It advances by one only after a schedule page reply with
     * data, and a skip, a pay-now result or a page 0 load resets it to 0. pageSize stays at 10.
     */
    int pageSize, page, pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Gate for the scroll listener. It is set false when a page request starts and true again when
     * a reply arrives, so hitting the bottom twice requests one page, not two.
     */
    private boolean loading;

    DebouncedClickListener onSingleClickListener;
    LinearLayoutManager layoutManager;
    GoalTransactionAdapter transactionHistoryAdapter;
    /**
     * The same two sheet instances are reused for every prompt. Their isAdded checks stop a second
     * show while one is already on screen.
     */
    FilterBottomSheet bottomSheetFragment, bottomSheetFragmentSecond;

    /**
     * isDisable is set from the schedule overview reply and hides the edit link in bindViews when
     * true.
     */
    boolean isPaymentSchedule, isDisable;
    String SIP, currentValue, EndDate, Status, SipTransactions;

    GoalDetails data;

    /**
     * The fragment manager rebuilds fragments through this no-argument constructor, which leaves
     * goalId empty and Status, data and the other constructor arguments null.
     */
    public ScheduledTransactionsFragment() {
        pageSize = 10;
        page = 0;
        isPaymentSchedule = false;
        isDisable = false;
        loading = true;
        bottomSheetFragment = new FilterBottomSheet();
        bottomSheetFragmentSecond = new FilterBottomSheet();

        goalId = "";
        paymentScheduleId = "";
    }

    /**
     * Every value needed later is held in fields here. bindViews reads Status, SipTransactions and
     * data, and goalId keys every request.
     */
    public ScheduledTransactionsFragment(String goalId, String SIP, String EndDate, String Status, String SipTransactions, GoalDetails data, String currentValue) {
        pageSize = 10;
        page = 0;
        isPaymentSchedule = false;
        isDisable = false;
        loading = true;
        bottomSheetFragment = new FilterBottomSheet();
        bottomSheetFragmentSecond = new FilterBottomSheet();

        this.goalId = goalId;
        this.SIP = SIP;
        this.EndDate = EndDate;
        this.Status = Status;
        this.SipTransactions = SipTransactions;
        this.data = data;
        this.currentValue=currentValue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_transactions_scheduled, container, false);
        repository = RestRepository.getInstance();
        // The device time zone is sent with every schedule page request built in
        // loadPaymentSchedule.
        TimeZone = AppUtils.getDeviceTimeZoneId();
        // Set before the request so that its reply is read as a TallaDexScheduleResponse.
        isPaymentSchedule = true;
        // The views are not looked up yet. bindViews runs only when this request's reply reaches
        // onError2 or onComplete, so the view fields stay null until then.
        repository.getPaymentScheduleList(this, goalId);
        return rootView;
    }

    /**
     * Maps the URL to a case number first, then reads the reply object with the cast that matches
     * that URL. Any exception, such as a failed cast, is printed and the reply is dropped.
     */
    @Override
    public void onError2(Object object, String url) {
        try {
            int switchValue = -1;
            switch (url) {
                case "v1/list/goal/payment_staus/":
                    switchValue = 0;
                    break;
                case "v1/list/goal/payment_schedule/":
                    switchValue = 1;
                    break;
                case "v1/skip/goal_payment/":
                    switchValue = 2;
                    break;
                case "v1/goal/get/create/update/":
                    switchValue = 3;
                    break;
            }
            switch (switchValue) {
                case 0:
                    try {
                        // Status list reply. Its IDs decide which schedules the later page
                        // requests ask for.
                        if (object != null && ((PaymentStatusResponse) object).getData() != null) {
                            paymentStatusData = ((PaymentStatusResponse) object).getData();

                            if (paymentStatusData.size() > 0) {
                                // The loop does not stop at a match, so if two entries match the
                                // same rule, the later entry's ID wins. An entry named "Scheduled"
                                // fills paymentStatusID, slug "processing" fills paymentStatusID2
                                // and slug "payment_submitted" fills paymentStatusID4.
                                for (int i = 0; i < paymentStatusData.size(); i++) {
                                    if ((paymentStatusData.get(i).getName() != null
                                            && paymentStatusData.get(i).getName().equals("Scheduled"))
                                            && paymentStatusData.get(i).getId() != null) {
                                        paymentStatusID = paymentStatusData.get(i).getId();
                                    }

                                    if (paymentStatusData.get(i).getSlug() != null && paymentStatusData.get(i).getId() != null) {
                                        if (paymentStatusData.get(i).getSlug().equals("processing"))
                                            paymentStatusID2 = paymentStatusData.get(i).getId();
                                        if (paymentStatusData.get(i).getSlug().equals("payment_submitted"))
                                            paymentStatusID4 = paymentStatusData.get(i).getId();
                                    }


                                }
                            }
                            // The first page load starts here, after the status IDs are known. It
                            // is skipped when the reply or its data is null, which leaves the
                            // loading text showing.
                            loadPaymentSchedule(page, paymentStatusID, paymentStatusID2, paymentStatusID3, paymentStatusID4);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // The payment_schedule URL answers two different requests. The first comes
                    // from getPaymentScheduleList in onCreateView and carries a
                    // TallaDexScheduleResponse. Every later one comes from loadPaymentSchedule
                    // and carries a ScheduleListResponse. This flag is set just before the first
                    // request and cleared here, and it decides which cast applies, so it must be
                    // cleared before any paged load starts.
                    if (isPaymentSchedule) {
                        isPaymentSchedule = false;
                        if (object != null) {
                            // The edit link depends on the number of date entries: two or more
                            // gives isDisable false and the link can show, while one, zero or a
                            // null list gives isDisable true and hides it. With a null reply
                            // isDisable keeps its last value.
                            if (((TallaDexScheduleResponse) object).getTallaDexScheduleDataResponse() != null && ((TallaDexScheduleResponse) object).getTallaDexScheduleDataResponse().getTallaDexDatesListResponses() != null && ((TallaDexScheduleResponse) object).getTallaDexScheduleDataResponse().getTallaDexDatesListResponses().size() > 1) {
                                isDisable = false;
                            } else {
                                isDisable = true;
                            }
                        }
                        // bindViews runs before the status list request so that the loading text
                        // and the list exist when the first page reply comes back.
                        bindViews();
                        repository.executeRequest("v1/list/goal/payment_staus/", this, repository.apiInterface.getPaymentStatusList());
                        try {
                            onSingleClickListener = new EditSubTransactionsClickListener(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            txvEditSubTransactions.setOnClickListener(onSingleClickListener);
                            txvUnpauseSubTransactionsUnpause.setOnClickListener(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Paged reply from loadPaymentSchedule. The loading text is hidden and the
                        // list shown before the data is read.
                        txv_loading.setVisibility(View.GONE);
                        recyclerTransactionScheduled.setVisibility(View.VISIBLE);
                        try {
                            if (object != null) {
                                // A page 0 reply starts the list over, so a reload after a skip or
                                // payment shows no old rows.
                                if (page == 0) {
                                    dateWiseResponseList.clear();
                                }
                                if (((ScheduleListResponse) object).getData() != null) {
                                    scheduledTransactionsData = ((ScheduleListResponse) object).getData();
                                    scheduledTransactionsData.toString();
                                    // Each day's schedules are flattened into one TallaDex per
                                    // schedule, each stamped with that day's date, or "" when the
                                    // day has none. Two days with 3 and 2 schedules give 5 rows. A
                                    // day with a null or empty schedule list adds none.
                                    for (int i = 0; i < scheduledTransactionsData.size(); i++) {
                                        String date = "";
                                        if (scheduledTransactionsData.get(i).getDate() != null) {
                                            date = scheduledTransactionsData.get(i).getDate();
                                        }

                                        if (scheduledTransactionsData.get(i).getSchedules() != null && scheduledTransactionsData.get(i).getSchedules().size() > 0) {
                                            for (int j = 0; j < scheduledTransactionsData.get(i).getSchedules().size(); j++) {
                                                // Fields that are null in the reply are not copied
                                                // and keep the TallaDex defaults. The amount is
                                                // always copied.
                                                TallaDex tallaDex = new TallaDex();
                                                if (scheduledTransactionsData.get(i).getSchedules() != null) {
                                                    if (Double.valueOf((scheduledTransactionsData.get(i).getSchedules().get(j).getAmount())) != null) {
                                                        tallaDex.setAmount(scheduledTransactionsData.get(i).getSchedules().get(j).getAmount());
                                                    }
                                                    if (scheduledTransactionsData.get(i).getSchedules().get(j).getId() != null) {
                                                        tallaDex.setId(scheduledTransactionsData.get(i).getSchedules().get(j).getId());
                                                    }
                                                    if (scheduledTransactionsData.get(i).getSchedules().get(j).getPaymentDate() != null) {
                                                        tallaDex.setPaymentDate(scheduledTransactionsData.get(i).getSchedules().get(j).getPaymentDate());
                                                    }
                                                    if (scheduledTransactionsData.get(i).getSchedules().get(j).getTags() != null) {
                                                        tallaDex.setTagName(scheduledTransactionsData.get(i).getSchedules().get(j).getTags());
                                                    }
                                                    if (scheduledTransactionsData.get(i).getSchedules().get(j).getUserGoal() != null) {
                                                        tallaDex.setGoalId(scheduledTransactionsData.get(i).getSchedules().get(j).getUserGoal());
                                                    }
                                                    if (scheduledTransactionsData.get(i).getSchedules().get(j).getGoalName() != null) {
                                                        tallaDex.setGoalName(scheduledTransactionsData.get(i).getSchedules().get(j).getGoalName());
                                                    }
                                                    if (scheduledTransactionsData.get(i).getSchedules().get(j).getGoalCategory() != null) {
                                                        tallaDex.setGoalCategory(scheduledTransactionsData.get(i).getSchedules().get(j).getGoalCategory());
                                                    }
                                                    if (scheduledTransactionsData.get(i).getSchedules().get(j).getPaymentStatus() != null) {
                                                        tallaDex.setPaymentStatus(scheduledTransactionsData.get(i).getSchedules().get(j).getPaymentStatus());
                                                    }

                                                    if (scheduledTransactionsData.get(i).getSchedules().get(j).getTransactionType() != null) {
                                                        tallaDex.setTransactionType(scheduledTransactionsData.get(i).getSchedules().get(j).getTransactionType());
                                                    }

                                                    tallaDex.setDate(date);
                                                    dateWiseResponseList.add(tallaDex);
                                                    // For later pages the adapter already attached to
                                                    // the list is told about each added row. The adapter
                                                    // built below for that reply is not attached.
                                                    if (page != 0) {
                                                        recyclerTransactionScheduled.getAdapter().notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (scheduledTransactionsData != null) {
                                        // The adapter gets the goal Status and the four status IDs
                                        // together with two callbacks: one that asks to confirm a
                                        // skip and one that starts a payment.
                                        transactionHistoryAdapter = new GoalTransactionAdapter(getActivity(), dateWiseResponseList, Status, paymentStatusID, paymentStatusID2, paymentStatusID3, paymentStatusID4, new GoalTransactionAdapter.OnSkipClickListener() {
                                            @Override
                                            public void onSkip(TallaDex item) {
                                                if (AppUtils.checkOnboardingComplete(ScheduledTransactionsFragment.this.requireActivity())) {
                                                    // The skip prompt opens only after
                                                    // checkOnboardingComplete passes. Confirming it
                                                    // calls skipPayment with the row's goal ID and
                                                    // schedule ID, and the reply reaches case 2 below.
                                                    if (bottomSheetFragmentSecond.isAdded()) {
                                                        return;
                                                    }

                                                    bottomSheetFragmentSecond.setCancelable(true);
                                                    FilterBottomSheet transactionAddMandateBottomSheet = bottomSheetFragmentSecond;
                                                    transactionAddMandateBottomSheet.show(ScheduledTransactionsFragment.this.getChildFragmentManager(), transactionAddMandateBottomSheet.getTag());
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("viewType", "confirmation");
                                                    bundle.putString("content", "Do you want skip this transaction?");
                                                    bundle.putString("button_text", ScheduledTransactionsFragment.this.getResources().getString(R.string.yes));
                                                    bottomSheetFragmentSecond.setArguments(bundle);
                                                    bottomSheetFragmentSecond.setConfirmationClickInterface(new ActionListener() {
                                                        @Override
                                                        public void onAction() {
                                                            ScheduledTransactionsFragment.this.skipPayment(item.getGoalId(), item.getId());
                                                        }
                                                    });
                                                }
                                            }
                                        }, new GoalTransactionAdapter.OnPayNowClickListener() {
                                            @Override
                                            public void onPayNow(TallaDex item) {
                                                if (AppUtils.checkOnboardingComplete(ScheduledTransactionsFragment.this.requireActivity())) {
                                                    // The row's amount, goal, name, category and
                                                    // schedule ID go to GoalPaymentsMediatorActivity.
                                                    // Its result returns to onActivityResult under
                                                    // GOAL_PAY_NOW_REQUEST_CODE.
                                                    Intent intent = new Intent(requireActivity(), GoalPaymentsMediatorActivity.class);
                                                    intent.putExtra("goalAmount", item.getAmount());
                                                    if (item.getGoalId() != null) {
                                                        intent.putExtra("goalId", item.getGoalId());
                                                    }
                                                    // A row with a non-empty ID sends
                                                    // isUnFullFillCallRequired false, and a row with a
                                                    // null or empty ID sends true.
                                                    if (item.getId() != null && !item.getId().equals("")) {
                                                        intent.putExtra("isUnFullFillCallRequired", false);
                                                    } else {
                                                        intent.putExtra("isUnFullFillCallRequired", true);
                                                    }
                                                    intent.putExtra("screenFrom", "goal");
                                                    intent.putExtra("from", "TransactionScheduled");
                                                    if (item.getGoalName() != null) {
                                                        intent.putExtra("goalName", item.getGoalName());
                                                    }
                                                    if (item.getId() != null) {
                                                        intent.putExtra("paymentScheduleId", item.getId());
                                                    }
                                                    if (item.getGoalCategory() != null) {
                                                        intent.putExtra("goalCategoryId", item.getGoalCategory());
                                                    }
                                                    // one_time_payment and unfulfilled_sip_payment both
                                                    // map to "One Time Payment". Every other type,
                                                    // including a null type, maps to "SIP Payment".
                                                    if (item.getTransactionType() != null && item.getTransactionType().equals("one_time_payment")) {
                                                        intent.putExtra("paymentType", "One Time Payment");
                                                    } else if (item.getTransactionType() != null && item.getTransactionType().equals("unfulfilled_sip_payment")) {
                                                        intent.putExtra("paymentType", "One Time Payment");
                                                    } else {
                                                        intent.putExtra("paymentType", "SIP Payment");
                                                    }
                                                    startActivityForResult(intent, GOAL_PAY_NOW_REQUEST_CODE, null);
                                                }
                                            }
                                        });
                                    }
                                    // The layout manager and adapter are set up only on page 0.
                                    // The scroll listener reads this layoutManager field to decide
                                    // when to fetch the next page.
                                    if (page == 0) {
                                        try {
                                            recyclerTransactionScheduled.setHasFixedSize(true);
                                            layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
                                            recyclerTransactionScheduled.setLayoutManager(layoutManager);
                                            recyclerTransactionScheduled.setNestedScrollingEnabled(false);
                                            recyclerTransactionScheduled.setAdapter(transactionHistoryAdapter);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // This counts days, not rows. A reply with one day and no
                                        // schedules has size 1, so the list is shown with zero
                                        // rows and "No Data" stays hidden.
                                        if (scheduledTransactionsData.size() == 0) {
                                            txv_available_data.setVisibility(View.VISIBLE);
                                            recyclerTransactionScheduled.setVisibility(View.INVISIBLE);
                                            txv_available_data.setText("No Data");
                                        } else {
                                            txv_available_data.setVisibility(View.GONE);
                                            recyclerTransactionScheduled.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // Reopens the scroll gate and moves to the next page. With
                                    // pageSize 10, the first reply moves page from 0 to 1, so the
                                    // next scroll asks for page 1.
                                    loading = true;
                                    page += 1;
                                }
                            } else {
                                // A null reply swaps the details card for the no-active-goals
                                // layout, whose reload button reloads the current page.
                                ViewUtils.hideCardShowLayout(cardTransactionsDetails, constraint_no_active_goals);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    if (object != null) {
                        // After a skip the list reloads from page 0 with the same status IDs, and
                        // the goal details sheet is asked to refresh if its first tab is showing.
                        page = 0;
                        loadPaymentSchedule(page, paymentStatusID, paymentStatusID2, paymentStatusID3, paymentStatusID4);
                        GoalDetailsBottomSheet.getInstance().refreshIfFirstTab();
                    }
                    break;
                case 3:
                    // A reply under the goal update URL opens ResumeGoalFragment for this goal in
                    // the parent fragment manager.
                    if (object != null) {
                        ResumeGoalFragment resumeGoalFragment = new ResumeGoalFragment();
                        resumeGoalFragment.setCancelable(true);
                        Bundle bundle = new Bundle();
                        bundle.putString("GoalID", goalId);
                        resumeGoalFragment.setArguments(bundle);
                        resumeGoalFragment.show(getParentFragmentManager(), resumeGoalFragment.getTag());
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Gets a message instead of a parsed object and toasts it for the status list, schedule and
     * skip URLs. The toast uses the application context from FacebookSdk and shows only while the
     * fragment is added.
     */
    @Override
    public void onComplete(String message, String url) {
        try {
            int switchValue = -1;
            // The case numbers differ from onError2's: here the schedule URL is 0 and the status
            // list URL is 1.
            switch (url) {
                case "v1/list/goal/payment_staus/":
                    switchValue = 1;
                    break;
                case "v1/list/goal/payment_schedule/":
                    switchValue = 0;
                    break;
                case "v1/skip/goal_payment/":
                    switchValue = 2;
                    break;
            }
            switch (switchValue) {
                case 1:
                case 2:
                    if (isAdded()) {
                        Toast.makeText(com.facebook.FacebookSdk.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 0:
                    loading = true;
                    if (isAdded()) {
                        Toast.makeText(com.facebook.FacebookSdk.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    // isPaymentSchedule still being true means the first schedule request never
                    // reached onError2, so the views are bound here. "No Data" is shown when no
                    // adapter exists yet or it holds no rows.
                    if (isPaymentSchedule) {
                        bindViews();
                        if (transactionHistoryAdapter == null) {
                            txv_available_data.setVisibility(View.VISIBLE);
                            txv_available_data.setText("No Data");
                            txv_loading.setVisibility(View.GONE);
                        } else if (transactionHistoryAdapter.getItemCount() == 0) {
                            txv_available_data.setVisibility(View.VISIBLE);
                            txv_available_data.setText("No Data");
                            txv_loading.setVisibility(View.GONE);
                        }
                    }
                    // When a paged request ends here instead, the details card is swapped for the
                    // no-active-goals layout.
                    if (!isPaymentSchedule) {
                        ViewUtils.hideCardShowLayout(cardTransactionsDetails, constraint_no_active_goals);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The page parameter shadows the field, so the caller chooses the page while the field
     * advances only in the reply handler. Page 0 shows the loading text and hides the list until
     * the reply arrives.
     */
    public void loadPaymentSchedule(int page, String paymentStatusID, String paymentStatusID2, String paymentStatusID3, String paymentStatusID4) {
        if (page == 0) {
            txv_loading.setVisibility(View.VISIBLE);
            recyclerTransactionScheduled.setVisibility(View.GONE);
        }
        JsonObject body;
        try {
            JsonArray jsonArray = new JsonArray();
            // Only non-empty IDs go into the status filter. If only the Scheduled and processing
            // IDs were found, the array holds those two.
            if (paymentStatusID != null && !paymentStatusID.equals("")) {
                jsonArray.add(paymentStatusID);
            }
            if (paymentStatusID2 != null && !paymentStatusID2.equals("")) {
                jsonArray.add(paymentStatusID2);
            }
            if (paymentStatusID3 != null && !paymentStatusID3.equals("")) {
                jsonArray.add(paymentStatusID3);
            }
            if (paymentStatusID4 != null && !paymentStatusID4.equals("")) {
                jsonArray.add(paymentStatusID4);
            }
            GoalListRequest goalListRequest = new GoalListRequest();
            goalListRequest.setGoalId(goalId);
            goalListRequest.setStatus(jsonArray);
            goalListRequest.setPage(page);
            goalListRequest.setPageSize(pageSize);
            goalListRequest.setTimezone(TimeZone);
            body = (JsonObject) new Gson().toJsonTree(goalListRequest);
        } catch (Exception e) {
            body = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        // The reply comes back through onError2 or onComplete under the payment_schedule URL, and
        // case 1 of onError2 reads it as a ScheduleListResponse because isPaymentSchedule is false
        // by then.
        repository.executeRequest("v1/list/goal/payment_schedule/", this, repository.apiInterfaceCreateGoal.getPaymentScheduleList(ApplicationData.instance.getAccessToken(), body));
    }

    /**
     * Sends the goal and schedule IDs to the skip URL. onError2 case 2 then reloads from page 0.
     */
    private void skipPayment(String goalId, String paymentScheduleId) {
        JsonObject body;
        try {
            TallaDexScheduleRequest tallaDexScheduleRequest = new TallaDexScheduleRequest();
            tallaDexScheduleRequest.setGoalId(goalId);
            tallaDexScheduleRequest.setPaymentScheduleId(paymentScheduleId);
            body = (JsonObject) new Gson().toJsonTree(tallaDexScheduleRequest);
        } catch (Exception e) {
            body = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        repository.executeRequest("v1/skip/goal_payment/", this, repository.apiInterfaceCreateGoal.skipTallaDex(ApplicationData.instance.getAccessToken(), body));
    }

    /**
     * Looks up every view from rootView, sets the summary card and edit link from Status and data,
     * then attaches the scroll and touch listeners. It is called from the first schedule reply in
     * onError2 or from onComplete, and each call adds another scroll listener.
     */
    public void bindViews() {
        try {
            recyclerTransactionScheduled = rootView.findViewById(R.id.recyclerTransactionScheduled);
            txvEditSubTransactions = rootView.findViewById(R.id.txvEditSubTransactions);
            txv_available_data = rootView.findViewById(R.id.txv_available_data);
            txv_loading = rootView.findViewById(R.id.txv_loading);

            txvSipTransactions = rootView.findViewById(R.id.txvSipTransactions);
            txvUnpauseSubTransactionsUnpause = rootView.findViewById(R.id.txvUnpauseSubTransactionsUnpause);
            txvSipTransactionsUnpause = rootView.findViewById(R.id.txvSipTransactionsUnpause);

            cardTransactionsUnpause = rootView.findViewById(R.id.cardTransactionsUnpause);
            cardTransactions = rootView.findViewById(R.id.cardTransactions);
            txvSipPauseUnpause = rootView.findViewById(R.id.txvSipPauseUnpause);
            txvViewHistory = rootView.findViewById(R.id.txvViewHistory);

            cardTransactionsDetails = rootView.findViewById(R.id.cardTransactionsDetails);
            constraint_no_active_goals = rootView.findViewById(R.id.constraint_no_active_goals);
            btnReloadActiveGoal = rootView.findViewById(R.id.btn_reload_common);
            // Reload keeps the current page and status IDs and swaps the no-active-goals layout
            // back to the details card before requesting.
            btnReloadActiveGoal.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    cardTransactionsDetails.setVisibility(View.VISIBLE);
                    constraint_no_active_goals.setVisibility(View.GONE);
                    loadPaymentSchedule(page, paymentStatusID, paymentStatusID2, paymentStatusID3, paymentStatusID4);
                }
            });
            // A paused goal shows the unpause card in place of the schedule card. pausedTill is
            // converted from year-month-day form to day and short month.
            if (Status.equals("PAUSED")) {
                cardTransactions.setVisibility(View.GONE);
                cardTransactionsUnpause.setVisibility(View.VISIBLE);
                if (data.getPausedTill() != null) {
                    txvSipPauseUnpause.setText("Paused till " + AppUtils.convertDateFormat(data.getPausedTill(), "yyyy-MM-dd", "dd MMM"));
                }
            } else {
                cardTransactions.setVisibility(View.VISIBLE);
                cardTransactionsUnpause.setVisibility(View.GONE);
            }

            // Goals in a final state never show the edit link. Otherwise a schedule overview with
            // fewer than two dates hides it.
            if (Status.equals("CANCELLED") || Status.equals("ENDED") || Status.equals("REDEEMED")) {
                txvEditSubTransactions.setVisibility(View.GONE);
            } else {
                if (isDisable) {
                    txvEditSubTransactions.setVisibility(View.GONE);
                } else {
                    // For a recurring plan with a start date, only the part before the first space
                    // is parsed. A start after today hides the link, and a start on or before
                    // today leaves it as it was. One-time plans and plans without a start date
                    // show the link.
                    if (!"one_time_payment".equalsIgnoreCase(data.getTallaDexType()) && data.getStartDate() != null) {
                        try {
                            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            Date startDate = formatter.parse(data.getStartDate().split(" ")[0]);
                            Date currentDate = formatter.parse(DateUtils.formatCurrentDate("yyyy-MM-dd"));
                            if (startDate != null && currentDate != null) {
                                if (startDate.compareTo(currentDate) > 0) {
                                    txvEditSubTransactions.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } else {
                        txvEditSubTransactions.setVisibility(View.VISIBLE);
                    }
                }
            }

            txvSipTransactions.setText(SipTransactions);
            if (data.getTallaDexType() != null && data.getTallaDexType().equals("one_time_payment")) {
                txvViewHistory.setVisibility(View.GONE);
            } else {
                txvViewHistory.setVisibility(View.VISIBLE);
            }

            // This runs after the pause check, so a non-null frequency makes cardTransactions
            // visible again even for a paused goal.
            if (data.getPaymentFrequency() == null) {
                cardTransactions.setVisibility(View.GONE);
            } else {
                cardTransactions.setVisibility(View.VISIBLE);
                if (data.getPaymentFrequency().equals("twice_per_month")) {
                    String firstDate = "", lastDate = "";
                    // The last two entries of paymentDates give the two days in the text. A list
                    // with fewer than two entries throws here and ends bindViews through the outer
                    // catch.
                    firstDate = AppUtils.getOrdinalSuffix(data.getPaymentDates().get(data.getPaymentDates().size() - 2).getPaymentDay());
                    lastDate = AppUtils.getOrdinalSuffix(data.getPaymentDates().get(data.getPaymentDates().size() - 1).getPaymentDay());

                    if (data.getMonthlyPayment() != null) {
                        txvSipTransactions.setText(getResources().getString(R.string.sip_of) + " \u20b9 " + AppUtils.formatIndianNumber(String.valueOf(data.getMonthlyPayment())) + "/" + getResources().getString(R.string.sip_month) + getResources().getString(R.string.sip_schedule) + " " + firstDate + " & " + lastDate + " " + getResources().getString(R.string.sip_every_month));
                        txvSipTransactionsUnpause.setText(getResources().getString(R.string.sip_of) + " \u20b9 " + AppUtils.formatIndianNumber(String.valueOf(data.getMonthlyPayment())) + "/" + getResources().getString(R.string.sip_month));
                    } else {
                        // With no monthly payment the amount shows as 0 and only the first day
                        // appears in the schedule text.
                        txvSipTransactions.setText(getResources().getString(R.string.sip_of) + " \u20b9 " + "0" + "/" + getResources().getString(R.string.sip_month) + getResources().getString(R.string.sip_schedule) + " " + firstDate + " " + getResources().getString(R.string.sip_every_month));
                        txvSipTransactionsUnpause.setText(getResources().getString(R.string.sip_of) + " \u20b9 " + "0" + "/" + getResources().getString(R.string.sip_month));
                    }
                } else {
                    try {
                        // Other frequencies use the last payment date only. A null or empty list
                        // leaves the text set from SipTransactions above.
                        if (data.getPaymentDates() != null && data.getPaymentDates().size() > 0) {
                            String date = "";
                            date = AppUtils.getOrdinalSuffix(data.getPaymentDates().get(data.getPaymentDates().size() - 1).getPaymentDay());
                            if (data.getMonthlyPayment() != null) {
                                txvSipTransactions.setText(getResources().getString(R.string.sip_of) + " \u20b9 " + AppUtils.formatIndianNumber(String.valueOf(data.getMonthlyPayment())) + "/" + getResources().getString(R.string.sip_month) + getResources().getString(R.string.sip_schedule) + " " + date + " " + getResources().getString(R.string.sip_every_month));
                                txvSipTransactionsUnpause.setText(getResources().getString(R.string.sip_of) + " \u20b9 " + AppUtils.formatIndianNumber(String.valueOf(data.getMonthlyPayment())) + "/" + getResources().getString(R.string.sip_month));

                            } else {
                                txvSipTransactions.setText(getResources().getString(R.string.sip_of) + " \u20b9 " + "0" + "/" + getResources().getString(R.string.sip_month) + getResources().getString(R.string.sip_schedule) + " " + date + " " + getResources().getString(R.string.sip_every_month));
                                txvSipTransactionsUnpause.setText(getResources().getString(R.string.sip_of) + " \u20b9 " + "0" + "/" + getResources().getString(R.string.sip_month));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception above returns before the scroll and touch listeners below are
            // attached. Examples are a null Status or data, or fewer than two payment dates for
            // twice_per_month.
            e.printStackTrace();
            return;
        }

        try {
            // Checks only when scrolling settles at the bottom, where the list cannot scroll down
            // further. The next page is requested only when the loading gate is open.
            recyclerTransactionScheduled.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int i) {
                    if (!recyclerView.canScrollVertically(1)) {
                        visibleItemCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                        if (loading) {
                            // With 10 rows, the first visible at position 6 and 4 on screen, 4 + 6
                            // >= 10, so the next page is requested and the gate closes until its
                            // reply.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                loading = false;
                                loadPaymentSchedule(page, paymentStatusID, paymentStatusID2, paymentStatusID3, paymentStatusID4);
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                }
            });

            // The list has nested scrolling turned off, so this stops the parent from taking
            // touches and passes each event to the list, which then scrolls itself. Returning true
            // consumes the event.
            recyclerTransactionScheduled.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    v.onTouchEvent(event);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only a successful pay-now result is handled. The extras are read but only the refresh below
     * uses this result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == GOAL_PAY_NOW_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                String message = "", paySchId = "", amountToBePaid = "";
                if (intent != null && intent.hasExtra("message")) {
                    message = intent.getStringExtra("message");
                }
                if (intent != null && intent.hasExtra("paymentScheduleId")) {
                    paySchId = intent.getStringExtra("paymentScheduleId");
                }
                if (intent != null && intent.hasExtra("paymentAmount")) {
                    amountToBePaid = intent.getStringExtra("paymentAmount");
                }
                // Resetting page to 0 and re-requesting the status list makes case 0 of onError2
                // run loadPaymentSchedule from page 0, so the list is rebuilt.
                page = 0;
                repository.executeRequest("v1/list/goal/payment_staus/", this, repository.apiInterface.getPaymentStatusList());
                GoalDetailsBottomSheet.getInstance().refreshIfFirstTab();


                // When hosted by GoalSuccess, its static pay-now text view is disabled and
                // relabelled as paid. This is skipped if GoalSuccess.activity is null.
                if (getActivity() instanceof GoalSuccess) {

                    try {
                        Context activity = GoalSuccess.activity;
                        if (activity != null) {
                            AppUtils.disableTextView(activity, GoalSuccess.tvMonthlyPayNowTransactions);
                            GoalSuccess.tvMonthlyPayNowTransactions.setTextColor(ColorUtils.getColor(activity, R.color.text_00B871));
                            GoalSuccess.tvMonthlyPayNowTransactions.setText(activity.getString(R.string.paid));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Only the unpause link is handled. After the onboarding check it asks for confirmation in the
     * reusable bottom sheet, and confirming calls ResumeGoal.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.txvUnpauseSubTransactionsUnpause) {
                if (AppUtils.checkOnboardingComplete(ScheduledTransactionsFragment.this.requireActivity())) {
                    if (bottomSheetFragment.isAdded()) {
                        return;
                    }

                    bottomSheetFragment.setCancelable(true);
                    bottomSheetFragment.show(getParentFragmentManager(), bottomSheetFragment.getTag());
                    Bundle bundle = new Bundle();
                    bundle.putString("viewType", "confirmation");
                    bundle.putString("content", "Do you want to resume goal?");
                    bundle.putString("button_text", getResources().getString(R.string.yes));
                    bottomSheetFragment.setArguments(bundle);
                    bottomSheetFragment.setConfirmationClickInterface(new ActionListener() {
                        @Override
                        public void onAction() {
                            ResumeGoal(goalId);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends status RESUME for the goal through updateGoal. A reply under the goal update URL then
     * opens ResumeGoalFragment in onError2 case 3.
     */
    private void ResumeGoal(String goalId) {
        JsonObject body;
        try {
            GoalStatusRequest goalStatusRequest = new GoalStatusRequest();
            goalStatusRequest.setGoalId(goalId);
            goalStatusRequest.setStatus("RESUME");
            body = (JsonObject) new Gson().toJsonTree(goalStatusRequest);
        } catch (Exception e) {
            body = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        repository.updateGoal(this, body);
    }
}
