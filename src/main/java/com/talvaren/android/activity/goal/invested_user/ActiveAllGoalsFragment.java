/*
 * Lists an invested user's goals, first grouped by category and then goal by goal. Each group card
 * expands into a paged list, and each goal has an action menu. onCreateView binds views and asks
 * for a conversion rate; only once a rate is known does refreshRates request the category
 * summaries. onError2 then builds one expandable card per category with buildCategoryCards.
 * Tapping a card calls fetchGoalDetails, and each page that comes back is appended to a list shown
 * in that card's RecyclerView. Scrolling to the end requests the next page. The per-category
 * views, the selected index, the page counter and the isApiCalled and loading flags are shared
 * across these callbacks, mostly through static fields. A goal's menu builds its options in
 * buildMoreInfoOptions and shows them in a bottom sheet that opens the cancel, pause or edit
 * screens.
 */
package com.talvaren.android.activity.goal.invested_user;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.all_goals_list.AllGoalsListFragment;
import com.talvaren.android.activity.goal.cancel_goal.CancelGoalActivity;
import com.talvaren.android.activity.goal.edit_goal.EditGoalBottomSheet;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.activity.goal.pause_goal.PauseGoalFragment;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DarkModeUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.data_controls.goal.GoalTransactionsAdapter;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalListQuery;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.GoalCategorySummary;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.InvestedGoal;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.InvestedGoalsResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.callback4.CountListener;
import compat.ColorUtils;
import app.goal4.GoalDetails;
import app.goal4.GoalListResponse;
import app.goals.GoalGroup;
import app.goals.GoalResponse;
import app.query.PageQuery;
import talladex.TallaDexScheduleResponse;
import svg.SvgSoftwareLayerSetter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The fragment passes itself as the callback to repository and conversion-rate calls. The
 * overridden onError2, onComplete and onConversionRateReceived are where the results are handled.
 */
public class ActiveAllGoalsFragment   extends Fragment implements ApiCallback, AppUtils.ConversionRateCallback {
    /**
     * Per-category view arrays, sized to data by buildCategoryCards and indexed by a category's
     * position in data. They are static, so every instance of this fragment shares them.
     */
    public static RecyclerView[] rvActiveGoalDetails;
    public static AppCompatTextView[] txvLoading;
    public static AppCompatTextView[] txvLoadingRecyclerview;
    /**
     * Set in onCreateView and read by the static buildMoreInfoOptions for its strings, so that
     * method must not run before a view has been created.
     */
    public static FragmentActivity context;
    public static RestRepository repository;
    public static RequestBuilder<PictureDrawable> requestBuilder;
    public static LayoutInflater mInflater;
    public static ConstraintLayout[] topLayout;
    public static LinearLayout activeGoalsLayout;
    private static GoalTransactionsAdapter[] activeGoalDetailsAdapter;
    private static LinearLayoutManager[] layoutManager;
    public static AppCompatImageView[] ivActiveArrow;
    public static AppCompatTextView txv_available_data;
    /**
     * Category summaries from the last category response. Index i here matches index i in every
     * per-category view array.
     */
    public static List<GoalCategorySummary> data = new ArrayList<>();
    /**
     * Replaced by a new list on each buildMoreInfoOptions call rather than cleared.
     */
    public static ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
    public static List<GoalGroup> detailsData = new ArrayList<>();
    /**
     * Goals gathered across all pages for the selected category. On page 0 the same list object is
     * cleared and stored in goalsTransactionsMap, so map entries and this field point at that one
     * list.
     */
    public static List<InvestedGoal> goalsTransactions = new ArrayList<>();
    public static HashMap<String, List<InvestedGoal>> goalsTransactionsMap = new HashMap<>();
    /**
     * Stays -1 until a category card is tapped; after that it indexes the per-category arrays and
     * data.
     */
    public static int selectedGoalModule = -1;
    public static List<GoalDetails> dataList = new ArrayList<>();
    public static int value;
    /**
     * Set in fetchGoalDetails and cleared when any response arrives. While it is true, category
     * card taps are ignored.
     */
    public boolean isApiCalled = false;
    /**
     * Chooses how onError2 reads a response whose requestType matches neither named type. It
     * starts true, so the first such response is read as category summaries. fetchGoalDetails sets
     * it to false, so later ones are read as goal pages.
     */
    public boolean isCategoryApi = true;
    AppCompatTextView txnViewMore;
    String goalId;
    /**
     * Scroll figures taken from the selected category's layout manager to decide when to load the
     * next page.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    private AppCompatButton btnReloadActiveGoal;
    private ConstraintLayout constraintNoDataNullActiveGoal;
    private FrameLayout frameMain;
    private View shimmerActiveGoals;
    /**
     * While true, a scroll to the list's end may request another page. The scroll listener sets it
     * false before requesting, and responses set it back to true, so only one page request is out
     * at a time.
     */
    private boolean loading = true;
    /**
     * pageSize is sent with both list queries. page is the next goal page to request: a card tap
     * resets it to 0 and each rendered goal page adds 1.
     */
    int pageSize = 3, page = 0;
    /**
     * Multiplier applied to goal current values before display. It stays 0 until refreshRates
     * obtains a rate, and categories are not requested before that.
     */
    double ratesUSD = 0;
    /**
     * Options currently shown in the menu sheet. findOptionPosition and the sheet's click handler
     * both index into this list.
     */
    private ArrayList<MoreInfoModel> moreInfoModelArrayList = new ArrayList<>();
    /**
     * Goal list captured at the last menu tap. The payment-schedule response uses it to open the
     * sheet for the right goal.
     */
    private List<InvestedGoal> dataListAdapter = new ArrayList<>();
    int monthDifference = 0;
    /**
     * A single sheet instance reused for every menu tap. showMoreInfoSheet returns early if it is
     * already added.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    public static View rootView;
    CardView cardView_no_history_goal;
    /**
     * The first date and row position saved at a menu tap. The payment-schedule response arrives
     * later and passes them back into showMoreInfoSheet.
     */
    String finalFirstDateAdapter;
    int positionAdapter = 0;
    /**
     * Total goal records from the flat goal-list response. More than 3 shows the View more link.
     */
    int totalGoalCount = 0;
    /**
     * Ignores its argument and only resets the shared static value to 0.
     */
    public ActiveAllGoalsFragment(int i){
        value=0;
    }

    @Keep
    public ActiveAllGoalsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored statically before bindViews runs, because bindViews looks up every view through
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_active_all_goals, container, false);
        // context and repository must be set before bindViews and refreshRates, which both read
        // them.
        context = getActivity();
        repository = RestRepository.getInstance();
        bindViews();
        // Starts the chain that leads to the category request: rate first, then categories.
        refreshRates(null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Casts the response to the type that requestType implies and renders it. The flat goal list
     * and the payment schedule are matched by name; anything else is read as category summaries or
     * a goal page, depending on isCategoryApi.
     */
    @Override
    public void onError2(Object response, String requestType) {
        // Runs before the try, so the loading presentation is cleared even if parsing below
        // throws.
        txv_available_data.setVisibility(View.GONE);
        ViewUtils.toggleViewPair(shimmerActiveGoals, frameMain, false);
        try {
            // Flat goal list. The total record count is saved first so buildGoalCards can decide
            // whether to show the View more link.
            if (requestType.equals("v2/goal/list/")) {
                GoalListResponse tmp_response = (GoalListResponse) response;
                if (tmp_response != null && tmp_response.getGoalListDataResponse() != null) {
                    if (tmp_response.getGoalListDataResponse().getGoalListCountResponse() != null) {
                        totalGoalCount = tmp_response.getGoalListDataResponse().getGoalListCountResponse().getTotalRecords();
                    }

                    if (tmp_response.getGoalListDataResponse().getGoalListDataDetailsResponseList() != null) {
                        // Old rows and cards are discarded before the new list is copied in, so a
                        // repeat response replaces rather than duplicates.
                        ActiveAllGoalsFragment.dataList.clear();
                        activeGoalsLayout.removeAllViews();
                        ActiveAllGoalsFragment.dataList.addAll(tmp_response.getGoalListDataResponse().getGoalListDataDetailsResponseList());
                        activeGoalsLayout.removeAllViews();
                        // An empty list shows the no-history card and hides the goals container.
                        if (ActiveAllGoalsFragment.dataList.size() > 0) {
                            buildGoalCards();
                        } else {
                            cardView_no_history_goal.setVisibility(View.VISIBLE);
                            activeGoalsLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A null response or missing data shows the no-data layout instead.
                    ViewUtils.hideLinearShowConstraint(activeGoalsLayout, constraintNoDataNullActiveGoal);
                }
            }else if (requestType.equals("v1/list/goal/payment_schedule/")) {
                // Schedule for the goal whose menu was tapped. More than one date (for example 2)
                // opens the sheet normally. One date or none passes isSingleSchedule true, which
                // disables the pause and edit options.
                if(response!=null){
                    TallaDexScheduleResponse response1 = (TallaDexScheduleResponse)response;
                    if(response1.getTallaDexScheduleDataResponse()!=null && response1.getTallaDexScheduleDataResponse().getTallaDexDatesListResponses()!=null&& response1.getTallaDexScheduleDataResponse().getTallaDexDatesListResponses().size()>1){
                        showMoreInfoSheet(positionAdapter, dataListAdapter, finalFirstDateAdapter, false);
                    }else{
                        showMoreInfoSheet(positionAdapter, dataListAdapter, finalFirstDateAdapter, true);
                    }
                }
            }
            else {
                if (isCategoryApi) {
                    InvestedGoalsResponse tmp_response = (InvestedGoalsResponse) response;
                    if (tmp_response != null && tmp_response.getData() != null) {
                        // Replaces the category summaries. buildCategoryCards then reallocates
                        // every view array to the new size.
                        data.clear();
                        activeGoalsLayout.removeAllViews();
                        for (int i = 0; i < tmp_response.getData().size(); i++) {
                            data.add(tmp_response.getData().get(i));
                        }
                        activeGoalsLayout.removeAllViews();
                        if (data.size() > 0) {
                            buildCategoryCards();
                        } else {
                            cardView_no_history_goal.setVisibility(View.VISIBLE);
                            activeGoalsLayout.setVisibility(View.GONE);
                        }
                    } else {
                        ViewUtils.hideLinearShowConstraint(activeGoalsLayout, constraintNoDataNullActiveGoal);
                    }

                } else {
                    // First page of a newly selected category: the accumulated goals are emptied,
                    // registered under the selected category id, and any existing adapter is
                    // refreshed. This requires selectedGoalModule to have been set by a tap.
                    if(page==0){
                        goalsTransactions.clear();
                        detailsData.clear();
                        goalsTransactionsMap.put(data.get(selectedGoalModule).getId(), goalsTransactions);
                        if (activeGoalDetailsAdapter[selectedGoalModule] != null) {
                            activeGoalDetailsAdapter[selectedGoalModule].notifyDataSetChanged();
                        }
                    }


                    GoalResponse tmp_response = (GoalResponse) response;
                    if (tmp_response != null && tmp_response.getData() != null) {
                        // Only the first group in the response is read; its goals are appended to
                        // the running list.
                        detailsData = tmp_response.getData();

                        if (detailsData.size() > 0) {
                            if (detailsData.get(0).getGoals() != null) {

                                if (detailsData.get(0).getGoals().size() > 0) {
                                    for (int i = 0; i < detailsData.get(0).getGoals().size(); i++) {
                                        goalsTransactions.add(detailsData.get(0).getGoals().get(i));
                                        if(detailsData.get(0).getGoals().get(i).getId()!=null){
                                            detailsData.get(0).getGoals().get(i).getId();
                                        }
                                        if(detailsData.get(0).getGoals().get(i).getTags()!=null){
                                            detailsData.get(0).getGoals().get(i).getTags().toString();
                                        }
                                    }
                                }
                                // The list is also keyed by the category id the response reports,
                                // if one is present.
                                if (detailsData.get(0).getGoalCategoryObj() != null && detailsData.get(0).getGoalCategoryObj().getId() != null) {
                                    goalsTransactionsMap.put(detailsData.get(0).getGoalCategoryObj().getId(), goalsTransactions);
                                }
                                int value = goalsTransactions.size();

                                // Re-arms scroll paging now that this page has arrived.
                                loading = true;
                                // Only page 0 builds the adapter and layout manager. Later pages
                                // call notifyDataSetChanged on the adapter that page 0 built.
                                if(page==0){
                                    // A row's menu tap saves its position, list and first date.
                                    // For a recurring goal it fetches the payment schedule, and
                                    // the sheet opens from that response. For a one-time goal, or
                                    // when the type is null, the sheet opens right away with
                                    // isSingleSchedule false.
                                    activeGoalDetailsAdapter[selectedGoalModule] = new GoalTransactionsAdapter(context, goalsTransactions, ratesUSD, new GoalTransactionsAdapter.OnTransactionMenuListener() {
                                        @Override
                                        public void onTransactionMenuClick(int position, String goalID, List<InvestedGoal> dataList, String firstDate) {
                                            positionAdapter = position;
                                            setDataListAdapter(ActiveAllGoalsFragment.this, dataList);
                                            finalFirstDateAdapter = firstDate;
                                            if (dataList.get(position).getTallaDexType() != null && !dataList.get(position).getTallaDexType().equals("one_time_payment")) {
                                                repository.getPaymentScheduleList(ActiveAllGoalsFragment.this, goalID);
                                            } else {
                                                showMoreInfoSheet(position, dataList, firstDate, false);
                                            }
                                        }
                                    });

                                    // Stored in layoutManager so the scroll listener can read
                                    // child and item counts from it.
                                    layoutManager[selectedGoalModule] = new LinearLayoutManager(FacebookSdk.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                                    rvActiveGoalDetails[selectedGoalModule].setLayoutManager(layoutManager[selectedGoalModule]);

                                    rvActiveGoalDetails[selectedGoalModule].setAdapter(activeGoalDetailsAdapter[selectedGoalModule]);
                                    // A list with more than one goal gets 350 dp of height,
                                    // otherwise 200 dp. applyDimension converts dp to pixels, so
                                    // at a density of 2.0, 350 dp becomes 700 px.
                                    if (goalsTransactions.size() > 1) {
                                        rvActiveGoalDetails[selectedGoalModule].getLayoutParams().height = (int) TypedValue
                                                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 350, context.getResources()
                                                        .getDisplayMetrics());
                                        rvActiveGoalDetails[selectedGoalModule].requestLayout();
                                    } else {
                                        rvActiveGoalDetails[selectedGoalModule].getLayoutParams().height = (int) TypedValue
                                                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources()
                                                        .getDisplayMetrics());
                                        rvActiveGoalDetails[selectedGoalModule].requestLayout();
                                    }
                                }else{
                                    activeGoalDetailsAdapter[selectedGoalModule].notifyDataSetChanged();
                                }

                                // Hides both loaders, shows the list and advances the page. After
                                // page 0 renders, page is 1, so the next end-of-list scroll asks
                                // for page 1. This only happens when the first group's goals are
                                // non-null.
                                txvLoading[selectedGoalModule].setVisibility(View.GONE);
                                txvLoadingRecyclerview[selectedGoalModule].setVisibility(View.GONE);
                                rvActiveGoalDetails[selectedGoalModule].setVisibility(View.VISIBLE);
                                page++;
                            }

                        } else {
                            // No groups came back, so the spinner is hidden and the arrow is set
                            // back to the collapsed icon.
                            txvLoading[selectedGoalModule].setVisibility(View.GONE);
                            ivActiveArrow[selectedGoalModule].setImageResource(R.drawable.ic_arrow___down_circle_blue);
                        }

                    }
                }
                // Hides the footer loader after any unnamed-type response, provided a category is
                // selected and the arrays exist.
                if (txvLoadingRecyclerview != null && selectedGoalModule != -1 && txvLoadingRecyclerview[selectedGoalModule] != null) {
                    txvLoadingRecyclerview[selectedGoalModule].setVisibility(View.GONE);
                }
            }
            // Clears the in-flight flag so card taps work again. The catch below also clears it
            // if anything above throws.
            isApiCalled = false;
        } catch (Exception e) {
            isApiCalled = false;
            e.printStackTrace();
        }



    }

    /**
     * Handles a response delivered as a string. It clears the same loaders and flags as onError2,
     * then shows the string as a toast for the goal-list and payment-schedule request types.
     */
    @Override
    public void onComplete(String response, String requestType) {
        try {
            txv_available_data.setVisibility(View.GONE);
            ViewUtils.toggleViewPair(shimmerActiveGoals, frameMain, false);
            ViewUtils.hideLinearShowConstraint(activeGoalsLayout, constraintNoDataNullActiveGoal);
            // The length check keeps a stale selectedGoalModule from indexing past an array
            // rebuilt for fewer categories.
            if (selectedGoalModule != -1) {
                if (txvLoadingRecyclerview != null && txvLoadingRecyclerview.length > selectedGoalModule) {
                    if (txvLoadingRecyclerview[selectedGoalModule] != null) {
                        txvLoadingRecyclerview[selectedGoalModule].setVisibility(View.GONE);
                    }
                }
            }
            // Both flags are reset so scroll paging and card taps work again after this response.
            loading = true;
            isApiCalled = false;
            switch (requestType) {
                case "v1/goal/list/":
                    // The toast is shown only while the fragment is attached and a context exists.
                    if (context != null && isAdded()) {
                        Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "v1/list/goal/payment_schedule/":
                    if (context != null && isAdded()) {
                        Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the menu options from goal state. At 100% completion only partial withdraw and
     * withdraw-end are offered. Otherwise cancel is added unless the status is cancelled. Pause
     * and edit are added for a recurring goal that is not paused, and only edit for a one-time
     * goal that is not paused. For example, 60% with status Paused on a monthly goal yields only
     * cancel. A null status or type throws inside the try, so whatever was added before that point
     * is returned.
     */
    public static ArrayList buildMoreInfoOptions(int goalCompletionPercentage, String goalEndsStatus,
                                                 String tallaDexType) {
        // The status is compared in lower case and the payment type without regard to case.
        // Strings come from the static context, which onCreateView must have set.
        arrayListMoreInfo = new ArrayList();
        try {
            /*goal_completed*/
            if (goalCompletionPercentage == 100) {
                arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_partially_withdraw, context.getString(R.string.partially_withdraw)));
                arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_withdraw_end, context.getString(R.string.withdraw_end)));
            }
            else {
                if (!goalEndsStatus.toLowerCase(Locale.getDefault()).equals("cancelled")) {
                    arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_moreinfo_close, context.getString(R.string.cancel_moreinfo)));
                }
                if (!tallaDexType.equalsIgnoreCase("one_time_payment")) {
                    if (!goalEndsStatus.toLowerCase(Locale.getDefault()).equals("paused")) {
                        arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_pause, context.getString(R.string.pause_moreinfo)));
                        arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_edit_goal, context.getString(R.string.edit_goal_moreinfo)));
                    }
                } else {
                    if (!goalEndsStatus.toLowerCase(Locale.getDefault()).equals("paused")) {
                        arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_edit_goal, context.getString(R.string.edit_goal_moreinfo)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayListMoreInfo;
    }


    /**
     * Requests one page of goals for the category in goalId, with statuses ACTIVE and ENDED and
     * pageSize rows per page. It marks a request as in flight and switches onError2 to reading
     * unnamed responses as goal pages.
     */
    public void fetchGoalDetails(int page) {
        isApiCalled = true;
        isCategoryApi = false;
        RestRepository repository = ActiveAllGoalsFragment.repository;
        JsonObject requestBody;
        try {
            JsonArray statusArray = new JsonArray();
            statusArray.add("ACTIVE");
            statusArray.add("ENDED");
            GoalListQuery goalListQuery = new GoalListQuery();
            goalListQuery.setGoalCategory(goalId);
            goalListQuery.setPageSize(pageSize);
            goalListQuery.setPage(page);
            goalListQuery.setStatus(statusArray);
            // Gson serialises the query object into the JSON request body.
            requestBody = (JsonObject) new Gson().toJsonTree(goalListQuery);
        } catch (Exception e) {
            requestBody = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        // The string given here is the requestType that onComplete compares against.
        repository.executeRequest("v1/goal/list/", ActiveAllGoalsFragment.this,
                repository.apiInterfaceCreateGoal.getGoalList(ApplicationData.instance.getAccessToken(), requestBody));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Static accessors to instance state, used from anonymous listeners and from showNoData.
     */
    public static boolean isLoading(ActiveAllGoalsFragment fragment) {
        return fragment.loading;
    }
    public static ArrayList<MoreInfoModel> getMoreInfoModelArrayList(ActiveAllGoalsFragment fragment) {
        return fragment.moreInfoModelArrayList;
    }
    public static void setDataListAdapter(ActiveAllGoalsFragment fragment, List dataList) {
        fragment.dataListAdapter = dataList;
    }
    public static void stopLoading(ActiveAllGoalsFragment fragment) {
        fragment.loading = false;
    }
    /**
     * Backs the reload button. After showing the layout and the available-data label, it calls
     * refreshRates again, so the rate-then-categories chain runs from the start.
     */
    public static void showNoData(ActiveAllGoalsFragment fragment) {
        try {
            ViewUtils.showLinearHideConstraint(activeGoalsLayout, fragment.constraintNoDataNullActiveGoal);
            txv_available_data.setVisibility(View.VISIBLE);
            fragment.refreshRates(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static GoalTransactionsAdapter[] getActiveGoalDetailsAdapter() {
        return activeGoalDetailsAdapter;
    }
    public static LinearLayoutManager[] getLayoutManagers() {
        return layoutManager;
    }

    /**
     * Rebuilds every category card. The shared arrays are allocated to data's size first, because
     * the click and scroll listeners index them by category position.
     */
    public void buildCategoryCards() {
        try {
            rvActiveGoalDetails = new RecyclerView[data.size()];
            topLayout = new ConstraintLayout[data.size()];
            ivActiveArrow = new AppCompatImageView[data.size()];
            txvLoading = new AppCompatTextView[data.size()];
            txvLoadingRecyclerview = new AppCompatTextView[data.size()];
            activeGoalDetailsAdapter = new GoalTransactionsAdapter[data.size()];
            layoutManager = new LinearLayoutManager[data.size()];
            for (int i = 0; i < data.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_active_goal, activeGoalsLayout, false);
                TextView txvActiveTitle = view.findViewById(R.id.txvActiveTitle);
                TextView tv_count = view.findViewById(R.id.tvCount);
                TextView text_p = view.findViewById(R.id.txvActivePercentage);
                AppCompatImageView iconImageView = view.findViewById(R.id.ivActiveIcon);
                topLayout[i] = view.findViewById(R.id.topLayout);
                ivActiveArrow[i] = view.findViewById(R.id.ivActiveArrow);
                rvActiveGoalDetails[i] = view.findViewById(R.id.rvActiveGoalDetails);
                txvLoading[i] = view.findViewById(R.id.txvLoading);
                txvLoadingRecyclerview[i] = view.findViewById(R.id.txvLoadingRecyclerview);
                ConstraintLayout layout1 = view.findViewById(R.id.layout1);
                if (data.get(i).getHelperText() != null) {
                    txvActiveTitle.setText(data.get(i).getHelperText());
                }
                // Counts over 99 are capped in the badge: 150 shows "99+", while 42 shows "42".
                if (data.get(i).getGoalCount() > 99) {
                    tv_count.setText("99+");
                } else {
                    tv_count.setText("" + data.get(i).getGoalCount());
                }
                text_p.setText(data.get(i).getPercentageCompleted() + "% Completed");
                // Icons are loaded through Glide as PictureDrawable with a cross-fade and the
                // SvgSoftwareLayerSetter listener. A bad URL is caught here, so the rest of the
                // card still builds.
                if (data.get(i).getIconUrl() != null) {
                    String url = data.get(i).getIconUrl();
                    requestBuilder = Glide.with(context)
                            .as(PictureDrawable.class)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .listener(new SvgSoftwareLayerSetter());
                    try {
                        Uri uri = Uri.parse(url);
                        requestBuilder.load(uri).into(iconImageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Copied into a final local so the anonymous listeners capture this card's index
                // rather than the changing loop variable.
                int finalI = i;
                topLayout[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored while a goal request is in flight, so a second card
                        // cannot change selectedGoalModule before the first response arrives.
                        if (isApiCalled) {
                            return;
                        }
                        selectedGoalModule = finalI;
                        ActiveAllGoalsFragment.txvLoading[selectedGoalModule].setVisibility(View.VISIBLE);
                        if (data.get(finalI).getId() != null) {
                            goalId = data.get(finalI).getId();
                        }
                        // Starting again at page 0 makes onError2 clear old goals and build a
                        // fresh adapter for this card.
                        page = 0;
                        // Old scroll listeners are removed first so repeated taps do not stack
                        // paging listeners on one list.
                        rvActiveGoalDetails[finalI].clearOnScrollListeners();
                        rvActiveGoalDetails[finalI].addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                // Only downward scrolls can trigger paging.
                                if (dy > 0) //check for scroll down
                                {
                                    visibleItemCount = layoutManager[finalI].getChildCount();
                                    totalItemCount = layoutManager[finalI].getItemCount();
                                    pastVisiblesItems = layoutManager[finalI].findFirstVisibleItemPosition();

                                    if (isLoading(ActiveAllGoalsFragment.this)) {
                                        // Fires when the last item is on screen. For example, 3
                                        // visible children with the first at position 2 and 5
                                        // items in total gives 3 + 2 >= 5, so the next page is
                                        // requested.
                                        if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                                            // loading is cleared before the request so later
                                            // scroll events cannot fire duplicate requests until
                                            // the response resets it.
                                            stopLoading(ActiveAllGoalsFragment.this);
                                            txvLoadingRecyclerview[finalI].setVisibility(View.VISIBLE);
                                            fetchGoalDetails(page);
                                        }
                                    }
                                }
                            }
                        });

                        // A card that is already expanded collapses: its loaders, header row and
                        // list are hidden, and the arrow points down.
                        if (rvActiveGoalDetails[finalI].getVisibility() == View.VISIBLE) {
                            txvLoading[finalI].setVisibility(View.GONE);
                            txvLoadingRecyclerview[finalI].setVisibility(View.GONE);
                            TransitionManager.beginDelayedTransition(rvActiveGoalDetails[finalI],
                                    new AutoTransition());
                            layout1.setVisibility(View.GONE);
                            rvActiveGoalDetails[finalI].setVisibility(View.GONE);
                            ivActiveArrow[finalI].setImageResource(R.drawable.ic_arrow___down_circle_blue);
                        } else {
                            TransitionManager.beginDelayedTransition(rvActiveGoalDetails[finalI],
                                    new AutoTransition());
                            layout1.setVisibility(View.VISIBLE);
                            // On expansion, every category is collapsed and given an empty adapter
                            // and a new layout manager, and every arrow is reset. Then only the
                            // tapped card's arrow flips up and page 0 is fetched, so at most one
                            // category is open at a time.
                            for (int j = 0; j < data.size(); j++) {
                                rvActiveGoalDetails[j].setVisibility(View.GONE);
                                getActiveGoalDetailsAdapter()[j] = new GoalTransactionsAdapter(context, new ArrayList<>(), ratesUSD, new GoalTransactionsAdapter.OnTransactionMenuListener() {
                                    @Override
                                    public void onTransactionMenuClick(int position, String goalID, List<InvestedGoal> dataList, String firstDate) {
                                        positionAdapter = position;
                                        setDataListAdapter(ActiveAllGoalsFragment.this, dataList);
                                        finalFirstDateAdapter = firstDate;
                                        if (!dataList.get(position).getTallaDexType().equals("one_time_payment")) {
                                            repository.getPaymentScheduleList(ActiveAllGoalsFragment.this, goalID);
                                        } else {
                                            showMoreInfoSheet(position, dataList, firstDate, false);
                                        }

                                    }

                                });


                                getLayoutManagers()[j] = new LinearLayoutManager(FacebookSdk.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                                rvActiveGoalDetails[j].setLayoutManager(getLayoutManagers()[j]);

                                rvActiveGoalDetails[j].setAdapter(getActiveGoalDetailsAdapter()[j]);
                                ivActiveArrow[j].setImageResource(R.drawable.ic_arrow___down_circle_blue);
                            }
                            ivActiveArrow[finalI].setImageResource(R.drawable.ic_arrow___up_circle_blue);
                            fetchGoalDetails(page);
                        }
                    }
                });
                // Cards are added in data order, so the layout's child order matches the array
                // indexes.
                activeGoalsLayout.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConversionRateReceived(Double usd) {
        try {
            refreshRates(usd);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks AppUtils for a rate, passing providedRate and this fragment as the callback. A null
     * result fetches nothing now; a non-null rate is stored and the categories are requested.
     */
    public void refreshRates(Double providedRate) {
        try {
            Double usd = new AppUtils().requestConversionRate(providedRate, this);

            if(usd != null) {
                ratesUSD = usd;
                fetchGoalCategories(0); // only call after USD is ready
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Requests the category summaries with pageSize, page and the ACTIVE and ENDED statuses. It
     * does not touch isCategoryApi, so onError2 reads the result as categories only while that
     * flag is still true.
     */
    public void fetchGoalCategories(int page) {
        RestRepository repository = ActiveAllGoalsFragment.repository;
        JsonObject requestBody;
        try {
            JsonArray statusArray = new JsonArray();
            statusArray.add("ACTIVE");
            statusArray.add("ENDED");
            PageQuery pageQuery = new PageQuery();
            pageQuery.setPageSize(pageSize);
            pageQuery.setPage(page);
            pageQuery.setStatus(statusArray);
            requestBody = (JsonObject) new Gson().toJsonTree(pageQuery);
        } catch (Exception e) {
            requestBody = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        repository.listGoals(ActiveAllGoalsFragment.this, requestBody);
    }

    /**
     * Looks up the fragment's views from rootView and wires the debounced reload button, which
     * logs the click and then calls showNoData.
     */
    public void bindViews() {
        try {
            mInflater = LayoutInflater.from(context);
            cardView_no_history_goal = rootView.findViewById(R.id.cardView_no_history_goal);
            txv_available_data = rootView.findViewById(R.id.txv_available_data);
            activeGoalsLayout = rootView.findViewById(R.id.activeGoalsLayout);
            txnViewMore = rootView.findViewById(R.id.txnViewMore);
            shimmerActiveGoals = rootView.findViewById(R.id.shimmerActiveGoals);
            frameMain = rootView.findViewById(R.id.frameMain);
            constraintNoDataNullActiveGoal = rootView.findViewById(R.id.constraint_no_active_goals);
            btnReloadActiveGoal = rootView.findViewById(R.id.btn_reload_common);
            btnReloadActiveGoal.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    androidx.datastore.preferences.b_2.logReloadClick("Goal.Dashboard", "Active");
                    showNoData(ActiveAllGoalsFragment.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one card per entry of the flat goal list. Each field falls back to "-" when its value
     * is null. An exception the inner catches do not handle ends the loop, so later cards are not
     * added.
     */
    public void buildGoalCards() {
        try {
            for (int i = 0; i < dataList.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_active_goal_list, activeGoalsLayout, false);
                AppCompatImageView ivLogoActive = view.findViewById(R.id.ivActiveRound);
                AppCompatImageView ivLogoIcon = view.findViewById(R.id.ivActiveIcon);
                TextView txvActiveTitle = view.findViewById(R.id.txvActiveTitle);
                AppCompatTextView tvTransactionStatus = view.findViewById(R.id.tvTransactionStatus);
                TextView tvPercentage = view.findViewById(R.id.tvPercentage);
                TextView tvEndsIn = view.findViewById(R.id.tvEndsIn);
                TextView tvCurrentValue = view.findViewById(R.id.tvCurrentValue);
                TextView tvTargetValue = view.findViewById(R.id.tvTargetValue);

                ProgressBar ivProgress = view.findViewById(R.id.ivProgress);
                AppCompatTextView tvSeeDetails = view.findViewById(R.id.tvSeeDetails);
                CardView cardView = view.findViewById(R.id.cardView);

                if (dataList.get(i).getGoalName() != null) {
                    txvActiveTitle.setText(dataList.get(i).getGoalName());
                } else {
                    txvActiveTitle.setText("-");
                }

                if (dataList.get(i).getGoalCompletionPercentage() != null) {
                    tvPercentage.setText(dataList.get(i).getGoalCompletionPercentage() + "% goal achieved");
                } else {
                    tvPercentage.setText("-");
                }

                if (dataList.get(i).getIconUrl() != null) {
                    String url = dataList.get(i).getIconUrl();
                    requestBuilder = Glide.with(context)
                            .as(PictureDrawable.class)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .listener(new SvgSoftwareLayerSetter());
                    try {
                        Uri uri = Uri.parse(url);
                        requestBuilder.load(uri).into(ivLogoActive);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The end date is read as a yyyy-MM-dd prefix before the first space, then
                // reformatted to dd-MM-yyyy and parsed back into a Date. That Date, the year and
                // the short month name feed getEndsInLabel. Malformed text is caught, and the
                // label is left unset.
                DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    if (dataList.get(i).getEndDate() != null) {
                        String dateStr = dataList.get(i).getEndDate();
                        String datePart = dateStr.split(" ")[0];
                        int year = Integer.parseInt(datePart.split("-")[0]);
                        int month = Integer.parseInt(datePart.split("-")[1]);
                        int day = Integer.parseInt(datePart.split("-")[2]);
                        String title = AppUtils.convertDateFormat(dataList.get(i).getEndDate().split(" ")[0], "yyyy-MM-dd", "dd-MM-yyyy");
                        Date endDate = targetFormat.parse(title);
                        String monthStr = AppUtils.convertDateFormat(dataList.get(i).getEndDate().split(" ")[0], "yyyy-MM-dd", "MMM");
                        tvEndsIn.setText(AppUtils.getEndsInLabel(endDate, year, monthStr));
                    } else {
                        tvEndsIn.setText("-");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only the current value is multiplied by ratesUSD before formatting; the target
                // value is shown as received. For a current value of 100 and a rate of 2, the text
                // is built from 200.
                if (dataList.get(i).getCurrentValue() != null) {
                    tvCurrentValue.setText("₹" + NumberFormatUtils.formatAmountRoundDown(dataList.get(i).getCurrentValue() * ratesUSD));
                } else {
                    tvCurrentValue.setText("-");
                }

                if (dataList.get(i).getTargetValue() != null) {
                    tvTargetValue.setText("₹" + NumberFormatUtils.formatAmountRoundDown(dataList.get(i).getTargetValue()));
                } else {
                    tvTargetValue.setText("-");
                }

                if (dataList.get(i).getGoalCompletionPercentage() != null) {
                    // Math.toIntExact throws ArithmeticException for a value outside the int
                    // range. The outer catch then ends the loop.
                    ivProgress.setProgress(Math.toIntExact(dataList.get(i).getGoalCompletionPercentage()));
                } else {
                    ivProgress.setProgress(0);
                }

                // The status chip shows only the first tag. Its background tint comes from the
                // dark or light colour code, depending on dark mode. Color.parseColor throws on an
                // unparsable code, which the outer catch handles.
                if (dataList != null && dataList.get(i).getTags() != null && dataList.get(i).getTags().size() > 0) {
                    tvTransactionStatus.setVisibility(View.VISIBLE);
                    if (dataList.get(i).getTags().get(0).getName() != null) {
                        tvTransactionStatus.setText(dataList.get(i).getTags().get(0).getName());
                    }

                    if (DarkModeUtils.isDarkModeEnabled(context)) {
                        if (dataList.get(i).getTags().get(0).getDarkColorCode() != null){
                            tvTransactionStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(dataList.get(i).getTags().get(0).getDarkColorCode())));
                        }
                    } else {
                        if (dataList.get(i).getTags().get(0).getColorCode() != null){
                            tvTransactionStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(dataList.get(i).getTags().get(0).getColorCode())));
                        }
                    }

                    // The text colour is chosen by matching the light colour code against three
                    // values; any other code gets primary black.
                    if (dataList.get(i).getTags().get(0).getColorCode()!= null && dataList.get(i).getTags().get(0).getColorCode().equals("#E3FFFA")) {
                        tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.activity_track_process_text));
                    } else if (dataList.get(i).getTags().get(0).getColorCode()!= null && dataList.get(i).getTags().get(0).getColorCode().equals("#FFE3E3")) {
                        tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                    } else if (dataList.get(i).getTags().get(0).getColorCode()!= null && dataList.get(i).getTags().get(0).getColorCode().equals("#E1ECFC")) {
                        tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                    } else {
                        tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                    }
                } else {
                    tvTransactionStatus.setVisibility(View.INVISIBLE);
                }

                // Shown for more than 3 goals, so 4 shows it and 3 hides it. The link's listener
                // is reassigned on every pass, so the last one set is what runs.
                if(totalGoalCount>3) {
                    txnViewMore.setVisibility(View.VISIBLE);
                }else{
                    txnViewMore.setVisibility(View.GONE);
                }

                // Opens the full goal list sheet with selected set to 0.
                txnViewMore.setOnClickListener(new DebouncedClickListener2() {

                    @Override
                    public void onSafeClick(View view) {
                        try{
                            androidx.datastore.preferences.b_2.logViewAllClick("Goals.GoalDashboard", "ActiveGoals");
                            AllGoalsListFragment newFragment1 = new AllGoalsListFragment();
                            Bundle args = new Bundle();
                            args.putInt("selected", 0);
                            newFragment1.setCancelable(true);
                            newFragment1.show(context.getSupportFragmentManager(), newFragment1.getTag());
                            newFragment1.setArguments(args);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                });
                int finalI2 = i;
                // Opens the goal details sheet with the goal's id, name and category, plus its
                // current value converted by ratesUSD.
                cardView.setOnClickListener(new DebouncedClickListener2() {
                    @Override
                    public void onSafeClick(View view) {
                        androidx.datastore.preferences.b_2.logGoalDetailsClick(dataList.get(finalI2).getGoalName(), "Goal.GoalDashboard");
                        GoalDetailsBottomSheet goalDetailsBottomSheet = new GoalDetailsBottomSheet();
                        Bundle args = new Bundle();
                        if (dataList.get(finalI2).getId() != null) {
                            args.putString("GoalID", dataList.get(finalI2).getId());
                        }
                        if (dataList.get(finalI2).getGoalName() != null) {
                            args.putString("GoalName", dataList.get(finalI2).getGoalName());
                        }
                        if (dataList.get(finalI2).getGoalCategory() != null) {
                            args.putString("GoalCategoryID", dataList.get(finalI2).getGoalCategory());
                        }
                        if(dataList.get(finalI2).getCurrentValue() != null) {
                            args.putDouble("CurrentValue", dataList.get(finalI2).getCurrentValue()*ratesUSD);
                        }
                        goalDetailsBottomSheet.setCancelable(true);
                        goalDetailsBottomSheet.show(context.getSupportFragmentManager(), goalDetailsBottomSheet.getTag());
                        goalDetailsBottomSheet.setArguments(args);
                    }
                });

                activeGoalsLayout.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Linear search by title string in the current options. With options cancel, pause and edit,
     * looking up the pause title returns 1. It returns -1 if the title is absent.
     */
    private int findOptionPosition(int titleRes) {
        for (int i = 0; i < moreInfoModelArrayList.size(); i++) {
            if (context.getString(titleRes).equals(moreInfoModelArrayList.get(i).getMoreInfoTitle())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Does nothing unless onboarding is complete. Otherwise it builds the options for the goal at
     * position, shows the shared sheet once, passes the option list and which entries to disable,
     * and routes option taps by title.
     */
    public void showMoreInfoSheet(int position, List<InvestedGoal> dataList, String firstDate, boolean isSingleSchedule) {
        try {
            Boolean isOnboardingComplete = AppUtils.checkOnboardingComplete(context);
            if (isOnboardingComplete) {

                String status = "";
                String tallaDexType = "";

                // Only recurring goals compute monthDifference, which is stored in the field.
                // DateFormat.parse reads from the start of the text, so a trailing time part after
                // the date does not stop it.
                if (dataList.get(position).getTallaDexType() != null && !dataList.get(position).getTallaDexType().equals("one_time_payment")) {

                    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

                    try {
                        Date currentDate = Calendar.getInstance().getTime();


                        if (dataList.get(position).getEndDate() != null) {
                            Date targetDate = formatter.parse(dataList.get(position).getEndDate());
                            AppUtils.logDateDifference(targetDate);
                            if (dataList.get(position).getStartDate() != null) {
                                monthDifference = AppUtils.countMonthsUntilDate(targetDate, dataList.get(position).getStartDate().split(" ")[0]);
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }


                if (dataList.get(position).getTallaDexType() != null) {
                    tallaDexType = dataList.get(position).getTallaDexType();
                }

                // The shown options are cleared and refilled from buildMoreInfoOptions. The first
                // tag's name is the status, and with no tags the status is empty, so cancel is
                // offered and pause is not excluded.
                moreInfoModelArrayList.clear();
                if (dataList.get(position).getTags() != null && dataList.get(position).getTags().size() > 0) {
                    moreInfoModelArrayList.addAll(buildMoreInfoOptions((dataList.get(position).getGoalCompletionPercentage()),
                            dataList.get(position).getTags().get(0).getName(), dataList.get(position).getTallaDexType()));

                    if (dataList.get(position).getTags().get(0).getName() != null) {
                        status = dataList.get(position).getTags().get(0).getName();
                    }

                } else {
                    moreInfoModelArrayList.addAll(buildMoreInfoOptions((dataList.get(position).getGoalCompletionPercentage()), "",
                            dataList.get(position).getTallaDexType()));
                }

                // If the sheet is already showing, a second tap returns here, before new arguments
                // or a new click handler are set.
                if (bottomSheetFragment.isAdded()) {
                    // already added, skip adding again
                    return;
                }
                bottomSheetFragment.setCancelable(true);
                bottomSheetFragment.show(context.getSupportFragmentManager(), bottomSheetFragment.getTag());

                Bundle args = new Bundle();
                args.putString("viewType", "more_info_disabled");
                args.putParcelableArrayList("options", moreInfoModelArrayList);

                // For a single-schedule recurring goal that is not paused, the pause and edit
                // options are disabled at the positions where their titles appear in the list.
                if(isSingleSchedule && !status.toLowerCase(Locale.getDefault()).equals("paused") && !tallaDexType
                        .equalsIgnoreCase("one_time_payment")){
                    args.putInt("disableMenuPosition", findOptionPosition(R.string.pause_moreinfo));
                    args.putInt("disableEditMenuPosition", findOptionPosition(R.string.edit_goal_moreinfo));
                }else{
                    // Otherwise, for a recurring goal with a start date, the two dates are
                    // compared by day. A start still in the future disables positions 1 and 2,
                    // which is where pause and edit sit after cancel for an active recurring goal.
                    // A past or current start passes -1 and -2 instead.
                    if (!tallaDexType.equalsIgnoreCase("one_time_payment") && dataList.get(position).getStartDate() != null) {

                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                            Date firstSipDateObj = sdf.parse(dataList.get(position).getStartDate().split(" ")[0]);
                            // Today's date is formatted and parsed back so it has no time of day,
                            // which makes the comparison work on whole days.
                            Date goalSipDate = sdf.parse(DateUtils.formatCurrentDate("yyyy-MM-dd"));

                            if (firstSipDateObj != null && goalSipDate != null) {
                                if (firstSipDateObj.compareTo(goalSipDate) > 0) {
                                    // firstSipDateObj is after goalSipDate
                                    args.putInt("disableEditMenuPosition", 2);
                                    args.putInt("disableMenuPosition", 1);
                                } else {
                                    // firstSipDateObj is same or before goalSipDate
                                    args.putInt("disableEditMenuPosition", -2);
                                    args.putInt("disableMenuPosition", -1);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                bottomSheetFragment.setArguments(args);
                // pos indexes moreInfoModelArrayList. The action is chosen by comparing the tapped
                // option's title with the cancel, pause and edit strings.
                bottomSheetFragment.setMoreInfoClickInterface(new CountListener() {
                    @Override
                    public void onCount(int pos) {
                        String goalEndStatus = "";

                        if (moreInfoModelArrayList.get(pos).getMoreInfoTitle() != null && getMoreInfoModelArrayList(ActiveAllGoalsFragment.this).get(pos).getMoreInfoTitle().equals(context.getString(R.string.cancel_moreinfo))) {
                            String paymentType = "one_time_payment";
                            Double averageReturn = 0.0d;
                            // A null or non-one-time payment type is reported as monthly_payment.
                            if (dataList.get(position).getTallaDexType() == null || !dataList.get(position).getTallaDexType().equals("one_time_payment")) {
                                paymentType = "monthly_payment";
                            }

                            if (dataList.get(position).getAverageReturn() != null) {
                                // Converted from percent to a fraction, so 12 becomes 0.12.
                                averageReturn = dataList.get(position).getAverageReturn() / 100;
                            }
                            if (dataList.get(position).getTags() != null) {
                                // The last tag whose name contains "ended" is passed as the
                                // completed status; otherwise it stays empty.
                                for (int i = 0; i < dataList.get(position).getTags().size(); i++) {
                                    if (dataList.get(position).getTags().get(i).getName() != null && dataList.get(position).getTags().get(i).getName().contains("ended")) {
                                        goalEndStatus = dataList.get(position).getTags().get(i).getName();
                                    }
                                }
                            }
                            // Opens the cancel screen. Only CurrentValue is converted by ratesUSD;
                            // the other values go through as received.
                            context.startActivity(new Intent(context, CancelGoalActivity.class)
                                    .putExtra("GoalID", dataList.get(position).getId())
                                    .putExtra("goalCategory", dataList.get(position).getGoalCategory())
                                    .putExtra("endDate", dataList.get(position).getEndDate())
                                    .putExtra("paymentType", paymentType)
                                    .putExtra("goalCompletedValue", goalEndStatus)
                                    .putExtra("expectedReturn", averageReturn)
                                    .putExtra("CurrentValue", (dataList.get(position).getCurrentValue() * ratesUSD)));
                        } else if (moreInfoModelArrayList.get(pos).getMoreInfoTitle() != null && getMoreInfoModelArrayList(ActiveAllGoalsFragment.this).get(pos).getMoreInfoTitle().equals(context.getString(R.string.pause_moreinfo))) {
                            // Opens the pause sheet with the goal's fields. The payment date comes
                            // from the first payment day, or today if there is none, and stepUp
                            // defaults to "0".
                            PauseGoalFragment pauseGoalFragment = new PauseGoalFragment();
                            Bundle args = new Bundle();
                            if (dataList.get(position).getId() != null) {
                                args.putString("GoalID", dataList.get(position).getId());
                            }
                            if (dataList.get(position).getEndDate() != null) {
                                args.putString("endDate", dataList.get(position).getEndDate());
                            }
                            if (Double.valueOf(dataList.get(position).getMonthlyPayment()) != null) {
                                args.putDouble("sip", dataList.get(position).getMonthlyPayment());
                            }
                            if (dataList.get(position).getGoalName() != null) {
                                args.putString("GoalName", dataList.get(position).getGoalName());
                            }
                            if (Double.valueOf(dataList.get(position).getCurrentValue()) != null) {
                                args.putString("currentValue", String.valueOf(dataList.get(position).getCurrentValue()));
                            }
                            if (dataList.get(position).getAverageReturn() != null) {
                                args.putString("averageReturn", String.valueOf(dataList.get(position).getAverageReturn()));
                            }

                            if (dataList.get(position).getGoalCategory() != null) {
                                args.putString("goalCategory", dataList.get(position).getGoalCategory());
                            }
                            if (dataList.get(position).getStartDate() != null) {
                                args.putString("startDate", dataList.get(position).getStartDate());
                            }
                            if (dataList.get(position).getPaymentDates() != null && dataList.get(position).getPaymentDates().size() > 0) {
                                args.putString("paymentDate", AppUtils.buildDateFromDay(dataList.get(position).getPaymentDates().get(0).getPaymentDay()));
                            } else {
                                args.putString("paymentDate",DateUtils.formatCurrentDate("yyyy-MM-dd"));
                            }
                            if (dataList.get(position).getStepup() != null) {
                                args.putString("stepUp", dataList.get(position).getStepup());
                            } else {
                                args.putString("stepUp", "0");
                            }
                            if (dataList.get(position).getGoalRiskObject() != null && dataList.get(position).getGoalRiskObject().getName() != null) {
                                args.putString("PortfolioMixResponse", dataList.get(position).getGoalRiskObject().getName());
                            }
                            if (Double.valueOf(dataList.get(position).getTargetValue()) != null) {
                                args.putDouble("TargetValue", dataList.get(position).getTargetValue());
                            }
                            if (dataList.get(position).getPaymentFrequency() != null) {
                                if (dataList.get(position).getPaymentFrequency().equals("twice_per_month")) {
                                    args.putString("firstDate", firstDate);
                                } else {
                                    args.putString("firstDate", firstDate);
                                }
                            }
                            if (dataList.get(position).getPaymentFrequency() != null) {
                                args.putString("paymentFrequency", dataList.get(position).getPaymentFrequency());
                            }
                            if(dataList.get(position).getTallaDexType() != null) {
                                args.putString("PaymentType", dataList.get(position).getTallaDexType());
                            }
                            if(dataList.get(position).getCreatedAt() != null) {
                                args.putString("createdAt", dataList.get(position).getCreatedAt());
                            }
                            // A one-time goal passes its lump sum under oneTimePayment; any other
                            // goal passes monthlyPayment.
                            if (dataList.get(position).getTallaDexType().equals("one_time_payment")) {
                                args.putDouble("oneTimePayment", dataList.get(position).getOneTimePayment());
                            } else {
                                args.putDouble("monthlyPayment", dataList.get(position).getMonthlyPayment());
                            }

                            pauseGoalFragment.setArguments(args);
                            pauseGoalFragment.setCancelable(true);
                            pauseGoalFragment.show(context.getSupportFragmentManager(), pauseGoalFragment.getTag());
                        } else if (moreInfoModelArrayList.get(pos).getMoreInfoTitle() != null && getMoreInfoModelArrayList(ActiveAllGoalsFragment.this).get(pos).getMoreInfoTitle().equals(context.getString(R.string.edit_goal_moreinfo))) {

                            // Opens the edit sheet. A one-time goal sends its lump sum as
                            // SIPAmount and createdAt as the start date. A recurring goal sends
                            // its monthly payment and start date. PortfolioMixResponse is empty
                            // when there is no risk object.
                            EditGoalBottomSheet editGoalBottomSheet = new EditGoalBottomSheet();
                            Bundle args = new Bundle();
                            if (dataList.get(position).getId() != null) {
                                args.putString("GoalID", dataList.get(position).getId());
                            }
                            if (Double.valueOf(dataList.get(position).getCurrentValue()) != null) {
                                args.putString("currentValue", String.valueOf(dataList.get(position).getCurrentValue()));
                            }
                            if (dataList.get(position).getAverageReturn() != null) {
                                args.putString("averageReturn", String.valueOf(dataList.get(position).getAverageReturn()));
                            }
                            if (dataList.get(position).getGoalCategory() != null) {
                                args.putString("goalCategory", dataList.get(position).getGoalCategory());
                            }
                            if (dataList.get(position).getStepup() != null) {
                                args.putString("stepUp", dataList.get(position).getStepup());
                            } else {
                                args.putString("stepUp", "0");
                            }
                            if (dataList.get(position).getGoalName() != null) {
                                args.putString("GoalName", dataList.get(position).getGoalName());
                            }
                            if (dataList.get(position).getEndDate() != null) {
                                args.putString("TargetDate", dataList.get(position).getEndDate());
                            }
                            if (Double.valueOf(dataList.get(position).getTargetValue()) != null) {
                                args.putDouble("TargetAmount", dataList.get(position).getTargetValue());
                            }
                            if (dataList.get(position).getGoalRiskObject() != null) {
                                args.putString("PortfolioMixResponse", dataList.get(position).getGoalRiskObject().getName());
                            } else {
                                args.putString("PortfolioMixResponse", "");
                            }
                            if (dataList.get(position).getTallaDexType() != null && dataList.get(position).getTallaDexType().equals("one_time_payment")) {
                                args.putDouble("SIPAmount", dataList.get(position).getOneTimePayment());
                                if (dataList.get(position).getCreatedAt() != null) {
                                    args.putString("startDate", dataList.get(position).getCreatedAt());
                                }

                            } else {
                                if (Double.valueOf(dataList.get(position).getMonthlyPayment()) != null) {
                                    args.putDouble("SIPAmount", dataList.get(position).getMonthlyPayment());
                                }
                                if (dataList.get(position).getStartDate() != null) {
                                    args.putString("startDate", dataList.get(position).getStartDate());
                                }
                            }
                            if(dataList.get(position).getTallaDexType()!=null){
                                args.putString("PaymentType", dataList.get(position).getTallaDexType());
                            }

                            editGoalBottomSheet.setCancelable(true);
                            // Arguments are attached before show so the sheet has them when it is
                            // created.
                            editGoalBottomSheet.setArguments(args);
                            editGoalBottomSheet.show(context.getSupportFragmentManager(), editGoalBottomSheet.getTag());
                        } else if ((moreInfoModelArrayList.get(pos).getMoreInfoTitle() == null || !getMoreInfoModelArrayList(ActiveAllGoalsFragment.this).get(pos).getMoreInfoTitle().equals(context.getString(R.string.partially_withdraw)))
                                && moreInfoModelArrayList.get(pos).getMoreInfoTitle() != null) {
                            getMoreInfoModelArrayList(ActiveAllGoalsFragment.this).get(pos).getMoreInfoTitle().equals(context.getString(R.string.withdraw_end));
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
