/*
 * Shows a paged list of goals with status ACTIVE or ENDED, and gives each list a USD conversion
 * rate that the adapter uses. onCreateView wires the views and listeners, then fetchRatesThenLoad
 * waits for a non-null rate before it builds the adapter and calls loadGoals. Results come back
 * through the ApiCallback methods. onError2 appends the returned goals to the shared list, sets
 * which views are visible and advances page, while onComplete shows the empty-state layout and a
 * toast. GoalsPaginationListener and RetryClickListener start further loads through the static
 * helpers, and the loading flag keeps the scroll listener from asking again until a response
 * arrives.
 */
package com.talvaren.android.activity.goal.all_goals_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goal4.GoalDetails;
import app.goal4.GoalListResponse;
import app.query.PageQuery;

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

public class ActiveGoalsFragment extends Fragment implements ApiCallback, AppUtils.ConversionRateCallback {
    private ConstraintLayout constraintNoDataNullActiveGoal;
    private AppCompatButton btnReloadActiveGoal;
    private static AppCompatTextView txvLoadingRecyclerview;
    /**
     * The list view, inflater, root view, repository and activity are static, so every instance of
     * this fragment shares them, and onCreateView overwrites them each time a view is created.
     */
    public static RecyclerView rvActiveGoalList;
    private static ActiveGoalAdapter activeAllGoalListAdapter;
    /**
     * The same list object goes to every adapter built in setupAdapter, so an append followed by
     * notifyDataSetChanged refreshes the list. Because it is static, it keeps items from an
     * earlier instance until a page-0 response clears it.
     */
    public static List<GoalDetails> dataList = new ArrayList<>();
    public static LayoutInflater mInflater;
    LinearLayoutManager layoutManager;
    public static View rootView;
    /**
     * True when the scroll listener may ask for another page. stopLoading clears it just before a
     * next-page request, and both response callbacks set it back to true.
     */
    private boolean loading = true;
    public static RestRepository repository;
    /**
     * Goals per request; with 3 per page, a total of 7 needs pages 0, 1 and 2.
     */
    public int pageSize = 3;
    public static int value;
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    public static FragmentActivity context;
    /**
     * Next page to request. It starts at 0 and advances only in onError2, except when page 0 comes
     * back without data, so a retry asks for the same page again.
     */
    public int page = 0;
    double ratesUSD = 0;
    String goalId;
    int totalGoalCount;

    public ActiveGoalsFragment() {}

    public ActiveGoalsFragment(int tabIndex) {
        value = 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_active_all_goals_list, container, false);
        context = getActivity();
        repository = RestRepository.getInstance();
        mInflater = LayoutInflater.from(context);
        rvActiveGoalList = (RecyclerView) rootView.findViewById(R.id.rvActiveGoalList);
        txvLoadingRecyclerview = (AppCompatTextView) rootView.findViewById(R.id.txvLoadingRecyclerview);
        // The scroll listener reads this fragment's layoutManager, page and item counts directly.
        rvActiveGoalList.addOnScrollListener(new GoalsPaginationListener(this));
        rvActiveGoalList.setOnTouchListener(new GoalsTouchListener(this));
        constraintNoDataNullActiveGoal = (ConstraintLayout) rootView.findViewById(R.id.constraint_no_active_goals);
        btnReloadActiveGoal = (AppCompatButton) rootView.findViewById(R.id.btn_reload_common);
        btnReloadActiveGoal.setOnClickListener(new RetryClickListener(this));
        // Starts the first load; nothing is requested until a conversion rate is available.
        fetchRatesThenLoad(null);
        return rootView;
    }

    /** Requests the USD conversion rate; once it is known,
     *  sets up the list and loads the current page. **/
    public final void fetchRatesThenLoad(@Nullable Double fresh) {
        try {
            AppUtils utils = new AppUtils();
            // This fragment is passed as the callback. On a null return nothing is set up or
            // loaded on this pass, and onConversionRateReceived re-enters this method with the
            // value it receives.
            Double ratesUSD = utils.requestConversionRate(fresh, ActiveGoalsFragment.this);
            if (ratesUSD != null) {
                // The rate is stored before setupAdapter, which passes it to the adapter.
                this.ratesUSD = ratesUSD;
                setupAdapter();
                // Loads the page held in the field: 0 on first entry, and whatever page is current
                // on a retry.
                loadGoals(page);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void onConversionRateReceived(Double fresh) { fetchRatesThenLoad(fresh); }

    public final void setupAdapter() {
        try {
            // Each call builds a new adapter and layout manager over the static dataList, so a
            // retry replaces the ones from the previous pass.
            activeAllGoalListAdapter = new ActiveGoalAdapter(getActivity(), dataList,ratesUSD);
            rvActiveGoalList.setHasFixedSize(true);
            getActivity();
            layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
            rvActiveGoalList.setLayoutManager(layoutManager);
            rvActiveGoalList.setNestedScrollingEnabled(true);
            rvActiveGoalList.setAdapter(activeAllGoalListAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadGoals(int page) {
        // Only the first page swaps the list for the loading text; for later pages the list stays
        // visible while the scroll listener shows the text.
        if (page == 0) {
            txvLoadingRecyclerview.setVisibility(View.VISIBLE);
            rvActiveGoalList.setVisibility(View.GONE);
        }
        RestRepository repository = ActiveGoalsFragment.repository;
        JsonObject request;
        try {
            JsonArray statuses = new JsonArray();
            statuses.add("ACTIVE");
            statuses.add("ENDED");
            PageQuery query = new PageQuery();
            query.setPageSize(pageSize);
            query.setPage(page);
            query.setStatus(statuses);
            // Gson serializes the query, for example page 1 of size 3 with both statuses, into the
            // JSON body sent to listGoals.
            request = (JsonObject) new Gson().toJsonTree(query);
        } catch (Exception e) {
            // If building the request throws, the fallback helper supplies the request, so
            // listGoals is still called.
            request = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        // This fragment is the callback, and its ApiCallback methods act only on the api name
        // v2/goal/list/.
        repository.listGoals(this, request);
    }

    @Override
    public void onComplete(String message, String apiName) {
        // Resets the pagination flag first, so the scroll listener can ask again even if the steps
        // below throw.
        loading = true;
        try {
            switch (apiName) {
                case "v2/goal/list/":
                    txvLoadingRecyclerview.setVisibility(View.GONE);
                    // Hides the list and shows the empty-state layout with its reload button. The
                    // message appears as a toast only while the fragment is still added and an
                    // activity was captured.
                    ViewUtils.hideRecyclerShowLayout(rvActiveGoalList, constraintNoDataNullActiveGoal);
                    if (context != null && isAdded()) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object object, String apiName) {
        try {
            switch (apiName) {
                case "v2/goal/list/":
                    // A response with a data block updates the total and appends its goals; a null
                    // object or a missing data block shows the empty-state layout instead.
                    if (object != null && ((GoalListResponse) object).getGoalListDataResponse() != null) {
                        GoalListResponse goalListResponse = (GoalListResponse) object;
                        if (goalListResponse.getGoalListDataResponse().getGoalListCountResponse() != null) {
                            // totalGoalCount keeps its previous value when the count block is
                            // absent.
                            totalGoalCount = goalListResponse.getGoalListDataResponse().getGoalListCountResponse().getTotalRecords();
                        }
                        if (goalListResponse.getGoalListDataResponse().getGoalListDataDetailsResponseList() != null) {
                            // The first page replaces the list contents and later pages append, so
                            // pages 0 and 1 of size 3 give up to 6 items.
                            if (page == 0) dataList.clear();
                            for (int i = 0; i < goalListResponse.getGoalListDataResponse().getGoalListDataDetailsResponseList().size(); i++) {
                                dataList.add(goalListResponse.getGoalListDataResponse().getGoalListDataDetailsResponseList().get(i));
                            }
                            // If no adapter exists yet, the goals still go into dataList, which
                            // the next adapter built by setupAdapter shows.
                            if (activeAllGoalListAdapter != null) {
                                activeAllGoalListAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        ViewUtils.hideRecyclerShowLayout(rvActiveGoalList, constraintNoDataNullActiveGoal);
                    }
                    // For page 0 the view state depends on the result: a data block with no goals
                    // shows No Data in the loading text, and a non-empty list shows the recycler.
                    if (page == 0) {
                        if (object == null || ((GoalListResponse) object).getGoalListDataResponse() == null) {
                            // Nothing arrived, so the empty-state layout stays and retry asks page 0 again.
                            txvLoadingRecyclerview.setVisibility(View.GONE);
                            loading = true;
                            break;
                        } else if (((GoalListResponse) object).getGoalListDataResponse().getGoalListDataDetailsResponseList() == null
                                || ((GoalListResponse) object).getGoalListDataResponse().getGoalListDataDetailsResponseList().size() == 0) {
                            txvLoadingRecyclerview.setVisibility(View.VISIBLE);
                            rvActiveGoalList.setVisibility(View.INVISIBLE);
                            txvLoadingRecyclerview.setText("No Data");
                        } else {
                            txvLoadingRecyclerview.setVisibility(View.GONE);
                            rvActiveGoalList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Later pages hide the loading text that the scroll listener showed and
                        // keep the list visible.
                        txvLoadingRecyclerview.setVisibility(View.GONE);
                        rvActiveGoalList.setVisibility(View.VISIBLE);
                    }
                    loading = true;
                    // The page advances even when a later page comes back empty, so the next
                    // scroll asks for the page after it.
                    page++;
                    break;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called by GoalsPaginationListener just before it requests a page, which blocks further
     * requests until a response callback resets the flag.
     */
    public static void stopLoading(ActiveGoalsFragment fragment) { fragment.loading=false; }

    public static boolean isLoading(ActiveGoalsFragment fragment) { return fragment.loading; }

    /**
     * Used by the reload button: it brings back the list, hides the empty-state layout and shows
     * the loading text, then re-runs the rate fetch and the load of the current page.
     */
    public static void retryLoad(ActiveGoalsFragment fragment) {
        ViewUtils.showRecyclerHideLayout(rvActiveGoalList, fragment.constraintNoDataNullActiveGoal);
        txvLoadingRecyclerview.setVisibility(View.VISIBLE);
        fragment.fetchRatesThenLoad(null);
    }

    /**
     * Lets the scroll listener show the shared loading text when it asks for a further page.
     */
    public static AppCompatTextView getLoadingText() {
        return txvLoadingRecyclerview;
    }
}
