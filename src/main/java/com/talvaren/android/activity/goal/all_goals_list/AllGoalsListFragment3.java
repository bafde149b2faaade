/*
 * Shows a vertically scrolling, paged list of goals whose status is REDEEMED, PAUSED or CANCELLED,
 * priced with a USD conversion rate. onCreateView wires the views and calls loadConversionRate.
 * Once AppUtils yields a rate, it builds the adapter over the shared static dataList and asks the
 * repository for a page of three goals. The repository answers through ApiCallback. onError2
 * receives the GoalListResponse, appends its goals, records the total count and advances page.
 * onComplete, for the list tag, shows the empty-state layout and a toast. The loading flag holds
 * back scroll-triggered requests until the previous one answers, and the views and list sit in
 * static fields shared by every instance.
 */
package com.talvaren.android.activity.goal.all_goals_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.query.PageQuery;
import app.goal4.GoalDetails;
import app.goal4.GoalListResponse;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.data_controls.goal.ActiveGoalAdapter;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class AllGoalsListFragment3 extends Fragment implements ApiCallback, AppUtils.ConversionRateCallback {

    /**
     * Static, so every instance and the static helpers below share these views and the repository;
     * onCreateView overwrites them and onDestroyView clears them only for the instance that set
     * rootView.
     */
    public static FragmentActivity context;
    public static View rootView;
    public static LayoutInflater mInflater;
    public static RecyclerView rvActiveGoalList;
    public static RestRepository repository;
    private static ActiveGoalAdapter activeAllGoalListAdapter;
    /**
     * Shared across instances and handed to the adapter by reference in setupAdapter, so new goals
     * appear by appending here and calling notifyDataSetChanged.
     */
    public static List<GoalDetails> dataList = new ArrayList<>();
    LinearLayoutManager layoutManager;
    /**
     * True when a scroll may start a new request; it is set false just before requesting and back
     * to true when either callback runs.
     */
    private boolean loading = true;
    private AppCompatTextView txvLoadingRecyclerview;
    /**
     * page is the next page index to request; it starts at 0 and onError2 increments it after a
     * list answer, while pageSize fixes three goals per request.
     */
    int pageSize = 3, page = 0;
    int totalItemCount, visibleItemCount, pastVisiblesItems;
    private ConstraintLayout constraintNoDataNullActiveGoal;
    private AppCompatButton btnReloadActiveGoal;
    /**
     * Total records reported by the server; scroll loading continues only while this exceeds
     * dataList.size(), so while it is 0 nothing beyond the first page is requested.
     */
    int totalGoalCount = 0;
    double ratesUSD = 0.00;
    String goalId;
    public static int value;

    public AllGoalsListFragment3() {
    }

    // The argument is ignored; this constructor only sets the shared value flag.
    public AllGoalsListFragment3(int i) {
        value = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_active_all_goals_list, container, false);
        context = getActivity();
        repository = RestRepository.getInstance();
        mInflater = LayoutInflater.from(context);
        rvActiveGoalList = rootView.findViewById(R.id.rvActiveGoalList);
        txvLoadingRecyclerview = rootView.findViewById(R.id.txvLoadingRecyclerview);

        rvActiveGoalList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager != null) {
                    int orientation = layoutManager.getOrientation();
                    int visibleItemCount = layoutManager.getChildCount();

                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // 1 is RecyclerView.VERTICAL. The end is reached when the visible count plus
                    // the first visible position covers all items: with 3 visible from position 2
                    // of 5 items, 3 + 2 >= 5 requests the next page, provided no request is
                    // pending and more records exist.
                    if (orientation == 1) {
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                            if (loading) {
                                if (totalGoalCount > dataList.size()) {
                                    loading = false;
                                    requestGoals(page);
                                }
                            }
                        }
                    }
                }
            }
        });

        rvActiveGoalList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Stops the grandparent from intercepting the gesture so the list, nested
                        // in a scrolling parent, can scroll itself; ACTION_UP hands the gesture
                        // back.
                        view.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        view.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                view.onTouchEvent(motionEvent);
                // Returning false after passing the event on lets the view's normal touch handling
                // continue.
                return false;
            }
        });

        constraintNoDataNullActiveGoal = rootView.findViewById(R.id.constraint_no_active_goals);
        btnReloadActiveGoal = rootView.findViewById(R.id.btn_reload_common);
        btnReloadActiveGoal.setOnClickListener(view -> {
            ViewUtils.showRecyclerHideLayout(rvActiveGoalList, constraintNoDataNullActiveGoal);
            txvLoadingRecyclerview.setVisibility(View.VISIBLE);
            loadConversionRate(null);
        });
        loadConversionRate(null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The static fields may already belong to a newer instance, so they are cleared only if
        // they still point at this instance's view.
        if (rootView == getView()) {
            context = null;
            rootView = null;
            mInflater = null;
            rvActiveGoalList = null;
            activeAllGoalListAdapter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onConversionRateReceived(Double conversionRate) {
        loadConversionRate(conversionRate);
    }

    public void loadConversionRate(Double conversionRate) {
        try {
            // Passing null asks AppUtils for a rate with this fragment as callback; a non-null
            // result proceeds at once, a null one does nothing here, and onConversionRateReceived
            // routes any rate it gets back through this method.
            Double rate = new AppUtils().requestConversionRate(conversionRate, this);
            if (rate != null) {
                ratesUSD = rate;
                // The adapter is rebuilt on every rate so it carries the current ratesUSD; the
                // request uses the field page, which is 0 only until the first list answer
                // arrives.
                setupAdapter();
                requestGoals(page);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestGoals(int page) {
        // Only the first page hides the list behind the loading text; later pages load below the
        // rows already shown.
        if (page == 0) {
            this.txvLoadingRecyclerview.setVisibility(View.VISIBLE);
            this.rvActiveGoalList.setVisibility(View.GONE);
        }

        repository.listGoals(this, dataRequestPayload(page));
    }

    /**
     * Builds the request body from a PageQuery serialised by Gson: the page index, the page size
     * of 3 and the three statuses.
     */
    public JsonObject dataRequestPayload(int page) {
        JsonObject json_obj = null;
        try {
            JsonArray statusArr = new JsonArray();
            statusArr.add("REDEEMED");
            statusArr.add("PAUSED");
            statusArr.add("CANCELLED");

            PageQuery goalListQuery = new PageQuery();
            goalListQuery.setPageSize(pageSize);
            goalListQuery.setPage(page);
            goalListQuery.setStatus(statusArr);

            Gson gson = new Gson();
            json_obj = (JsonObject) gson.toJsonTree(goalListQuery);

        } catch (Exception e) {
            json_obj = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        return json_obj;
    }


    @Override
    public void onComplete(String s, String tag) {
        // Runs for any tag, so a failed answer also reopens scroll loading and hides the loading
        // text.
        this.loading = true;
        this.txvLoadingRecyclerview.setVisibility(View.GONE);
        try {
            boolean errorResponse = false;
            switch (tag) {
                // A call with the goal list tag means the list request gave no data: the
                // empty-state layout replaces the list, and s is shown as a toast if the fragment
                // is still attached.
                case "v2/goal/list/":
                    errorResponse = true;
                    txvLoadingRecyclerview.setVisibility(View.GONE);
                    ViewUtils.hideRecyclerShowLayout(rvActiveGoalList, constraintNoDataNullActiveGoal);
                    break;
            }
            if (errorResponse) {
                if (context != null) {
                    if (isAdded()) {
                        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object o, String s) {
        try {
            if (s.equals("v2/goal/list/")) {
                // Goal data arrives here. A null response or null data block shows the empty-state
                // layout; otherwise the total is stored and the goals are appended.
                if (o != null && ((GoalListResponse) o).getGoalListDataResponse() != null) {

                    if (((GoalListResponse) o).getGoalListDataResponse().getGoalListCountResponse() != null) {
                        totalGoalCount = ((GoalListResponse) o).getGoalListDataResponse().getGoalListCountResponse().getTotalRecords();
                    }

                    if (((GoalListResponse) o).getGoalListDataResponse().getGoalListDataDetailsResponseList() != null) {

                        // Page 0 replaces the list, so a first load or reload does not duplicate
                        // rows. With 7 total records, pages 0, 1 and 2 add 3, 3 and 1 goals; after
                        // the third answer dataList holds 7, no longer below totalGoalCount, so
                        // scrolling stops requesting.
                        if (page == 0) {
                            dataList.clear();
                        }
                        for (int i = 0; i < ((GoalListResponse) o).getGoalListDataResponse().getGoalListDataDetailsResponseList().size(); i++) {
                            dataList.add(((GoalListResponse) o).getGoalListDataResponse().getGoalListDataDetailsResponseList().get(i));
                        }
                        if (activeAllGoalListAdapter != null)
                            activeAllGoalListAdapter.notifyDataSetChanged();


                    }

                } else {
                    ViewUtils.hideRecyclerShowLayout(rvActiveGoalList, constraintNoDataNullActiveGoal);
                }
                if (page == 0) {
                    if (o == null || ((GoalListResponse) o).getGoalListDataResponse() == null) {
                        // Nothing arrived, so the empty-state layout stays and page 0 is asked again.
                        txvLoadingRecyclerview.setVisibility(View.GONE);
                        loading = true;
                        return;
                    } else if (((GoalListResponse) o).getGoalListDataResponse().getGoalListDataDetailsResponseList().size() == 0) {
                        txvLoadingRecyclerview.setVisibility(View.VISIBLE);
                        rvActiveGoalList.setVisibility(View.INVISIBLE);
                        txvLoadingRecyclerview.setText("No Data");
                    } else {
                        txvLoadingRecyclerview.setVisibility(View.GONE);
                        rvActiveGoalList.setVisibility(View.VISIBLE);
                    }
                }
                if (page != 0) {
                    txvLoadingRecyclerview.setVisibility(View.GONE);
                    rvActiveGoalList.setVisibility(View.VISIBLE);
                }
                loading = true;
                // page advances here after a list answer; the early return above for an empty
                // first answer leaves it at 0.
                page++;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupAdapter() {
        // The adapter holds dataList itself, so later appends only need notifyDataSetChanged;
        // setHasFixedSize tells the RecyclerView that content changes do not alter its own size.
        activeAllGoalListAdapter = new ActiveGoalAdapter(ratesUSD,getActivity(),dataList);
        rvActiveGoalList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvActiveGoalList.setLayoutManager(layoutManager);
        rvActiveGoalList.setNestedScrollingEnabled(true);
        rvActiveGoalList.setAdapter(activeAllGoalListAdapter);
    }

    /**
     * Static accessors for the list's scroll and reload helpers.
     */
    public static boolean getLoading(AllGoalsListFragment3 fragment) {
        // True means no scroll-triggered request is pending.
        return fragment.loading;
    }

    // Blocks further scroll loads until the requested page answers (onComplete resets it).
    public static void setLoading(AllGoalsListFragment3 fragment) {
        fragment.loading = false;
    }

    public static AppCompatTextView getTxvLoadingRecyclerview(AllGoalsListFragment3 fragment) {
        return fragment.txvLoadingRecyclerview;
    }

    // Same as the reload button: shows the list again and loads with a fresh conversion rate.
    public static void reloadGoals(AllGoalsListFragment3 fragment) {
        // Uses the static rvActiveGoalList, the one set by the most recent onCreateView, together
        // with this fragment's empty-state layout.
        ViewUtils.showRecyclerHideLayout(rvActiveGoalList, fragment.constraintNoDataNullActiveGoal);
        fragment.txvLoadingRecyclerview.setVisibility(View.VISIBLE);
        fragment.loadConversionRate(null);
    }

}
