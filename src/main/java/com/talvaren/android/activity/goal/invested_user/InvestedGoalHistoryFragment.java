/*
 * Shows the user's goal history as a list of category rows that expand into paged goal lists, plus
 * a list of individual goal cards. onCreateView looks up the views and calls refreshRatesAndFetch.
 * Once a conversion rate is known, that method stores it and calls fetchGoalTransactions. Parsed
 * responses arrive in onError2, which branches on the action string and on isCategoryApi. It then
 * renders categories with showActiveGoals or goal cards with showGoalList. Tapping a category
 * header calls fetchGoalDetails for page 0, and scrolling down fetches later pages. State is
 * shared through static lists and static per-row view arrays indexed by selectedGoalModule, and
 * the isApiCalled and loading flags gate requests so only one is in flight at a time.
 */
package com.talvaren.android.activity.goal.invested_user;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.all_goals_list.AllGoalsListFragment;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DarkModeUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.data_controls.goal.GoalTransactionsAdapter;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalListQuery;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.GoalCategorySummary;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.GoalTag;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.InvestedGoal;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.InvestedGoalsResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import compat.ColorUtils;
import app.goals.GoalGroup;
import app.goals.GoalResponse;
import app.goal4.GoalDetails;
import app.goal4.GoalListResponse;
import app.query.PageQuery;
import svg.SvgRequestListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Receives network results through ApiCallback and conversion rates through
 * AppUtils.ConversionRateCallback. Most state is static, so every instance and the anonymous
 * listeners read and write the same lists and view arrays.
 */
public class InvestedGoalHistoryFragment extends Fragment implements ApiCallback, AppUtils.ConversionRateCallback {
    /**
     * Category summaries from the category response; the position in this list is the row index
     * used by every per-row array below.
     */
    public static List<GoalCategorySummary> data = new ArrayList<>();
    public static ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
    /**
     * Holds the groups from the latest detail page; only the goals of the first group are read.
     */
    public static List<GoalGroup> detailsData = new ArrayList<>();
    /**
     * A single shared list that accumulates the goals of every loaded page for the expanded
     * category; the page-0 adapter is bound to this same object.
     */
    public static List<InvestedGoal> goalsTransactions = new ArrayList<>();
    /**
     * Maps a category id to goalsTransactions itself, not a copy, so every entry sees later clears
     * and appends.
     */
    public static HashMap<String,List<InvestedGoal>> goalsTransactionsMap  = new HashMap<>();
    /**
     * These arrays are parallel and sized to data.size() in showActiveGoals; index k always refers
     * to the views of category row k.
     */
    public static AppCompatImageView[] ivActiveArrow;
    public static AppCompatTextView[] txvLoading, txvLoadingRecyclerview;
    public static RecyclerView[] rvActiveGoalDetails;
    public static AppCompatTextView txv_available_data;
    public static LinearLayout historyLayout;
    /**
     * selectedGoalModule is the index of the expanded category row; -1 means no row has been
     * chosen, and the bounds checks in onComplete and onError2 rely on that.
     */
    public static int value, selectedGoalModule = -1;
    public static View rootView;
    public static ConstraintLayout[] topLayout;
    public static List<GoalDetails> dataList = new ArrayList<>();
    private static GoalTransactionsAdapter[] activeGoalDetailsAdapter;
    private static LinearLayoutManager[] layoutManager;
    public static RestRepository repository;
    public static LayoutInflater mInflater;
    public static FragmentActivity context;
    public static com.bumptech.glide.RequestBuilder<PictureDrawable> requestBuilder;

    /**
     * True while a detail request is in flight; header clicks are ignored until a response or
     * error handler resets it to false.
     */
    public boolean isApiCalled = false;
    /**
     * Pagination gate: the scroll listener fetches only while this is true, clears it before
     * fetching, and the response handlers set it back to true.
     */
    private boolean loading = true;
    /**
     * Scratch values for the scroll listener, plus the total record count from the goal-list
     * response, which decides whether "view more" is shown.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount, totalGoalCount;
    /**
     * Each detail or list request asks for this many items per page.
     */
    int pageSize = 3;
    /**
     * Next detail page to request; a header click resets it to 0, and a non-empty page response
     * increments it.
     */
    int page = 0;
    String goalId;
    /**
     * Multiplier applied to current values before display, set by refreshRatesAndFetch; it stays
     * 0.0 until a rate arrives.
     */
    double ratesUSD = 0.0;
    AppCompatButton btnViewActiveGoal;
    private AppCompatButton btnReloadActiveGoal;
    AppCompatTextView txnViewMore;
    int positionAdapter = 0;
    CardView cardView_no_history_goal;
    private List<InvestedGoal> dataListAdapter = new ArrayList<>();
    private ArrayList<MoreInfoModel> moreInfoModelArrayList = new ArrayList<>();
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    private ConstraintLayout constraintNoActiveGoals;
    private View shimmerActiveGoals;
    private FrameLayout frameMain;
    /**
     * Routes default-action responses in onError2: true means a category summary response, false
     * means a detail page. fetchGoalDetails sets it to false and nothing in this class sets it
     * back to true.
     */
    public boolean isCategoryApi = true;
    /**
     * The argument is ignored; this constructor only sets the static value field to 1.
     */
    public InvestedGoalHistoryFragment(int i) {
        value = 1;
    }
    public InvestedGoalHistoryFragment(){}

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Handles raw string results. It turns off the loading UI, swaps historyLayout for the
     * no-goals layout and resets both request flags so the user can tap or scroll again.
     */
    @Override
    public void onComplete(String response, String url) {
        try {
            txv_available_data.setVisibility(View.GONE);
            ViewUtils.toggleViewPair(shimmerActiveGoals, frameMain, false);
            ViewUtils.hideLinearShowConstraint(historyLayout, constraintNoActiveGoals);

            // Checks the array, the selection and the array length before indexing, because this
            // can run before any row exists.
            if (txvLoadingRecyclerview != null && selectedGoalModule != -1 && txvLoadingRecyclerview.length > selectedGoalModule && txvLoadingRecyclerview[selectedGoalModule] != null)
                txvLoadingRecyclerview[selectedGoalModule].setVisibility(View.GONE);
            // Re-arms pagination and header clicks; without this reset, one finished request would
            // block every later scroll fetch and header tap.
            loading = true;
            isApiCalled = false;
            // For the detail request's action, the raw response text is shown as a toast, but only
            // while the fragment is still attached to an activity.
            switch (url) {
                case "v1/goal/list/":
                    if (context != null && isAdded()) {
                        Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives parsed response objects keyed by action. The goal-list action fills the goal cards.
     * Any other action is treated as a category summary while isCategoryApi is true, or as a
     * detail page otherwise.
     */
    @Override
    public void onError2(Object response, String action) {


        txv_available_data.setVisibility(View.GONE);
        ViewUtils.toggleViewPair(shimmerActiveGoals, frameMain, false);

        // A response of the wrong type throws ClassCastException here, which the catch below
        // absorbs after resetting isApiCalled.
        try {
            switch (action) {
                // The response is cast to GoalListResponse; the total record count is kept even
                // when the detail list is null.
                case "v2/goal/list/":
                    if(response != null && ((GoalListResponse) response).getGoalListDataResponse() != null)
                    {
                        if(((GoalListResponse) response).getGoalListDataResponse().getGoalListCountResponse() != null)
                        {
                            totalGoalCount = ((GoalListResponse) response).getGoalListDataResponse().getGoalListCountResponse().getTotalRecords();
                        }
                        if(((GoalListResponse) response).getGoalListDataResponse().getGoalListDataDetailsResponseList() != null)
                        {
                            // The old rows are removed before new ones are added, so repeated
                            // responses replace the list instead of stacking duplicates; an empty
                            // result shows the no-history card instead.
                            dataList.clear();
                            historyLayout.removeAllViews();
                            dataList.addAll(((GoalListResponse) response).getGoalListDataResponse().getGoalListDataDetailsResponseList());
                            historyLayout.removeAllViews();
                            if (dataList.size() > 0) {
                                showGoalList();
                            } else {
                                cardView_no_history_goal.setVisibility(View.VISIBLE);
                                historyLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                    else {
                        cardView_no_history_goal.setVisibility(View.VISIBLE);
                        historyLayout.setVisibility(View.GONE);
                    }
                    break;
                default:
                    // Category branch: copies every summary into data and rebuilds the rows
                    // through showActiveGoals. A null response shows the no-goals layout, while a
                    // response with null data leaves the layout unchanged.
                    if(isCategoryApi) {
                        if (response != null) {
                            data.clear();
                            historyLayout.removeAllViews();
                            if (((InvestedGoalsResponse) response).getData() != null) {
                                for (int i = 0; i < ((InvestedGoalsResponse) response).getData().size(); i++) {
                                    data.add(((InvestedGoalsResponse) response).getData().get(i));
                                }
                                historyLayout.removeAllViews();
                                if (data.size() > 0) {
                                    showActiveGoals();
                                } else {
                                    cardView_no_history_goal.setVisibility(View.VISIBLE);
                                    historyLayout.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            ViewUtils.hideLinearShowConstraint(historyLayout, constraintNoActiveGoals);
                        }
                    }
                    else {
                        // Page 0 starts a fresh list for the selected category. Clearing the
                        // shared list also empties every map entry, since they all point to it.
                        if (page == 0) {
                            goalsTransactions.clear();
                            detailsData.clear();
                            // Uses the row selected by the header click; if selectedGoalModule
                            // were still -1 this throws, and the catch handles it.
                            goalsTransactionsMap.put(data.get(selectedGoalModule).getId(),goalsTransactions);
                            if (activeGoalDetailsAdapter[selectedGoalModule] != null) {
                                activeGoalDetailsAdapter[selectedGoalModule].notifyDataSetChanged();
                            }
                        }
                        if (response != null && ((GoalResponse) response).getData() != null) {
                            // Only the first group is read; its goals are appended to the shared
                            // list so each page extends what is already shown.
                            detailsData = ((GoalResponse) response).getData();
                            if (detailsData.size() > 0) {
                                if (detailsData.get(0).getGoals() != null) {
                                    for (int j = 0; j < detailsData.get(0).getGoals().size(); j++) {
                                        goalsTransactions.add(detailsData.get(0).getGoals().get(j));
                                        if (detailsData.get(0).getGoals().get(j).getId() != null) {
                                            detailsData.get(0).getGoals().get(j).getId();
                                        }
                                    }
                                }
                                // Keys the map by the category id from the response; a missing
                                // category object or id skips only this put.
                                if(detailsData.get(0).getGoalCategoryObj() != null && detailsData.get(0).getGoalCategoryObj().getId() != null){
                                    goalsTransactionsMap.put(detailsData.get(0).getGoalCategoryObj().getId(),
                                            goalsTransactions);
                                }
                                goalsTransactions.size();
                                // Re-arms the scroll listener once the page has arrived.
                                loading = true;

                                // The first page builds a new adapter and layout manager for this
                                // row; later pages only notify the existing adapter, which already
                                // holds the grown list.
                                if (page == 0) {
                                    // The adapter gets the shared goalsTransactions list, so
                                    // pages appended later appear in this adapter without
                                    // building a new one.
                                    activeGoalDetailsAdapter[selectedGoalModule] = new GoalTransactionsAdapter(context, goalsTransactions, ratesUSD, new GoalTransactionsAdapter.OnTransactionMenuListener() {
                                        @Override
                                        public void onTransactionMenuClick(int position, String option, List<InvestedGoal> dataList, String status) {
                                            positionAdapter = position;
                                            setDataListAdapter(InvestedGoalHistoryFragment.this, dataList);
                                            openMoreInfoSheet(InvestedGoalHistoryFragment.this, position, dataList);

                                        }
                                    }, 0);
                                    FacebookSdk.getApplicationContext();
                                    layoutManager[selectedGoalModule] = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
                                    rvActiveGoalDetails[selectedGoalModule].setLayoutManager(layoutManager[selectedGoalModule]);
                                    rvActiveGoalDetails[selectedGoalModule].setAdapter(activeGoalDetailsAdapter[selectedGoalModule]);

                                    // The row height is fixed at 350dp when more than one goal is
                                    // loaded, otherwise 200dp. The conversion to pixels uses
                                    // display density, for example 350dp at density 2.0 gives 700
                                    // pixels.
                                    if(goalsTransactions.size() > 1)
                                    {
                                        rvActiveGoalDetails[selectedGoalModule].getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 350, getResources().getDisplayMetrics());
                                        rvActiveGoalDetails[selectedGoalModule].requestLayout();
                                    }
                                    else{
                                        rvActiveGoalDetails[selectedGoalModule].getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                                        rvActiveGoalDetails[selectedGoalModule].requestLayout();
                                    }
                                } else {
                                    // Later pages change only the shared list, so a notify is
                                    // enough for the existing adapter to show them.
                                    activeGoalDetailsAdapter[selectedGoalModule].notifyDataSetChanged();
                                }
                                txvLoading[selectedGoalModule].setVisibility(View.GONE);
                                txvLoadingRecyclerview[selectedGoalModule].setVisibility(View.GONE);
                                rvActiveGoalDetails[selectedGoalModule].setVisibility(View.VISIBLE);
                                // Advances only after a non-empty page, so an empty page is
                                // requested again on the next scroll.
                                page++;
                            } else {
                                // An empty page hides the spinner text and resets this row's arrow
                                // to the collapsed icon.
                                txvLoading[selectedGoalModule].setVisibility(View.GONE);
                                ivActiveArrow[selectedGoalModule].setImageResource(R.drawable.ic_arrow___down_circle_blue);
                            }
                        }
                    }
                    // Hides the bottom loading text for the selected row after any default-action
                    // response, including category responses.
                    if (txvLoadingRecyclerview != null && selectedGoalModule != -1 && txvLoadingRecyclerview[selectedGoalModule] != null)
                        txvLoadingRecyclerview[selectedGoalModule].setVisibility(View.GONE);
                    break;
            }
            // Cleared after every handled action, so the next header click is accepted.
            isApiCalled = false;

        } catch (Exception e) {
            isApiCalled = false;
            e.printStackTrace();
        }

    }


    @Override
    public void onConversionRateReceived(Double rateUSD) {
        try {
            refreshRatesAndFetch(rateUSD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.fragment_history_goal, container, false);
        context = getActivity();
        repository = RestRepository.getInstance();
        mInflater = LayoutInflater.from(context);

        txv_available_data = (AppCompatTextView) rootView.findViewById(R.id.txv_available_data);
        historyLayout = (LinearLayout) rootView.findViewById(R.id.historyLayout);
        cardView_no_history_goal = (CardView) rootView.findViewById(R.id.cardView_no_history_goal);
        btnViewActiveGoal = rootView.findViewById(R.id.btnViewActiveGoal);
        txnViewMore = rootView.findViewById(R.id.txnViewMore);
        constraintNoActiveGoals = rootView.findViewById(R.id.constraintNoActiveGoals);


        //Shimmer ids
        shimmerActiveGoals = rootView.findViewById(R.id.shimmerActiveGoals);
        frameMain = rootView.findViewById(R.id.frameMain);


        // The view-active-goal button and the reload button get listener objects that hold this
        // fragment.
        btnViewActiveGoal.setOnClickListener(new ActiveGoalTabClickListener(this));


        btnReloadActiveGoal = (AppCompatButton) rootView.findViewById(R.id.btn_reload_common);
        btnReloadActiveGoal.setOnClickListener(new BottomSheetClickListener(this));
        // Passing null lets AppUtils decide how to obtain the rate; the goal fetch starts only
        // once a rate is available.
        refreshRatesAndFetch(null);
        return rootView;
    }

    /**
     * Builds one expandable row per category in data. All per-row arrays are reallocated first, so
     * indices stay aligned with data; any exception stops adding the remaining rows.
     */
    public final void showActiveGoals() {

        try {
            rvActiveGoalDetails = new RecyclerView[data.size()];
            topLayout = new ConstraintLayout[data.size()];
            ivActiveArrow = new AppCompatImageView[data.size()];
            txvLoading = new AppCompatTextView[data.size()];
            txvLoadingRecyclerview = new AppCompatTextView[data.size()];
            activeGoalDetailsAdapter = new GoalTransactionsAdapter[data.size()];
            layoutManager = new LinearLayoutManager[data.size()];

            for (int k = 0; k < data.size(); k++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_active_goal, historyLayout, false);

                AppCompatTextView txvActiveTitle = (AppCompatTextView) view.findViewById(R.id.txvActiveTitle);
                AppCompatTextView txvActivePercentage = (AppCompatTextView) view.findViewById(R.id.txvActivePercentage);
                AppCompatImageView ivActiveIcon = (AppCompatImageView) view.findViewById(R.id.ivActiveIcon);

                AppCompatImageView imgBackground = (AppCompatImageView) view.findViewById(R.id.imgBackground);
                AppCompatTextView tvCount = (AppCompatTextView) view.findViewById(R.id.tvCount);

                imgBackground.setColorFilter(ColorUtils.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);

                topLayout[k] = (ConstraintLayout) view.findViewById(R.id.topLayout);
                ivActiveArrow[k] = (AppCompatImageView) view.findViewById(R.id.ivActiveArrow);

                rvActiveGoalDetails[k] = (RecyclerView) view.findViewById(R.id.rvActiveGoalDetails);
                txvLoading[k] = (AppCompatTextView) view.findViewById(R.id.txvLoading);
                txvLoadingRecyclerview[k] = (AppCompatTextView) view.findViewById(R.id.txvLoadingRecyclerview);

                ConstraintLayout layout1 = (ConstraintLayout) view.findViewById(R.id.layout1);

                if (data.get(k).getHelperText() != null) {
                    txvActiveTitle.setText(data.get(k).getHelperText());
                }

                txvActivePercentage.setText(data.get(k).getPercentageCompleted() + "% Completed");

                // Counts above 99 are capped, so 120 shows "99+" while 42 shows "42".
                if (data.get(k).getGoalCount() > 99) {
                    tvCount.setText("99+");
                } else {

                    tvCount.setText("" + data.get(k).getGoalCount());
                }


                // Loads the icon URL as an SVG PictureDrawable through Glide; a URL that fails to
                // parse is caught here and leaves that icon empty.
                if (data.get(k).getIconUrl() != null) {
                    String svgCode = data.get(k).getIconUrl();
                    requestBuilder = com.bumptech.glide.Glide.with(context)
                            .as(PictureDrawable.class)
                            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                            .listener(new SvgRequestListener());

                    try {
                        Uri svgUri = Uri.parse(svgCode);

                        requestBuilder.load(svgUri)
                                .into(ivActiveIcon);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                final int finalI = k;
                // finalI fixes this row's index for the click and scroll listeners, because k
                // keeps changing as the loop runs.
                topLayout[k].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While a detail request is running, taps are ignored so two pages cannot
                        // be fetched for different rows at once.
                        if (isApiCalled) {
                            return;
                        }
                        selectedGoalModule = finalI;
                        txvLoading[selectedGoalModule].setVisibility(View.VISIBLE);
                        goalId = data.get(finalI).getId();
                        // Each tap restarts paging for this category from page 0 and replaces any
                        // old scroll listener, so only one pagination listener fires per row.
                        page = 0;
                        rvActiveGoalDetails[finalI].clearOnScrollListeners();
                        rvActiveGoalDetails[finalI].addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                // Only downward scrolls are checked. A fetch starts when the last
                                // visible index reaches the end, for example with 3 items, first
                                // visible 1 and 2 visible children, 1 + 2 >= 3 triggers a fetch.
                                if (dy > 0) //check for scroll down
                                {
                                    visibleItemCount = getLayoutManagers()[finalI].getChildCount();
                                    totalItemCount = getLayoutManagers()[finalI].getItemCount();
                                    pastVisiblesItems = getLayoutManagers()[finalI].findFirstVisibleItemPosition();

                                    if (isLoading(InvestedGoalHistoryFragment.this)) {
                                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                            // The gate is cleared before fetching so further
                                            // scroll events cannot start a second request for the
                                            // same page.
                                            stopLoading(InvestedGoalHistoryFragment.this);
                                            txvLoadingRecyclerview[finalI].setVisibility(View.VISIBLE);
                                            fetchGoalDetails(page);
                                        }
                                    }
                                }
                            }
                        });
                        // A visible list means this row is open, so the tap collapses it with an
                        // animated transition and shows the down arrow.
                        if (rvActiveGoalDetails[finalI].getVisibility() == View.VISIBLE) {
                            txvLoading[finalI].setVisibility(View.GONE);
                            txvLoadingRecyclerview[finalI].setVisibility(View.GONE);
                            TransitionManager.beginDelayedTransition(rvActiveGoalDetails[finalI], new androidx.transition.AutoTransition());
                            rvActiveGoalDetails[finalI].setVisibility(View.GONE);
                            layout1.setVisibility(View.GONE);
                            ivActiveArrow[finalI].setImageResource(R.drawable.ic_arrow___down_circle_blue);
                        } else {
                            // Expanding first collapses every row and gives each one a fresh empty
                            // adapter and layout manager. This keeps only one category open and
                            // stops stale goals from another category from showing.
                            TransitionManager.beginDelayedTransition(rvActiveGoalDetails[finalI], new androidx.transition.AutoTransition());
                            layout1.setVisibility(View.VISIBLE);
                            for (int j = 0; j < data.size(); j++) {
                                rvActiveGoalDetails[j].setVisibility(View.GONE);
                                getActiveGoalDetailsAdapter()[j] = new GoalTransactionsAdapter(context,  new ArrayList<>(), ratesUSD, new GoalTransactionsAdapter.OnTransactionMenuListener() {
                                    @Override
                                    public void onTransactionMenuClick(int position, String option, List<InvestedGoal> dataList, String status) {
                                        positionAdapter = position;
                                        setDataListAdapter(InvestedGoalHistoryFragment.this, dataList);
                                        openMoreInfoSheet(InvestedGoalHistoryFragment.this, position, dataList);
                                    }

                                }, 0);
                                FacebookSdk.getApplicationContext();
                                getLayoutManagers()[j] = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
                                rvActiveGoalDetails[j].setLayoutManager(getLayoutManagers()[j]);
                                rvActiveGoalDetails[j].setAdapter(getActiveGoalDetailsAdapter()[j]);
                                ivActiveArrow[j].setImageResource(R.drawable.ic_arrow___down_circle_blue);
                            }
                            ivActiveArrow[finalI].setImageResource(R.drawable.ic_arrow___up_circle_blue);
                            // page was reset to 0 above, so expanding always loads the first page.
                            fetchGoalDetails(page);
                        }

                    }
                });
                historyLayout.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one page of goals for the category in goalId, filtered to redeemed, paused and
     * cancelled statuses. Setting isCategoryApi to false makes onError2 treat the reply as a
     * detail page.
     */
    public final void fetchGoalDetails(int index) {
        isCategoryApi = false;
        isApiCalled = true;
        com.google.gson.JsonObject body;
        try {
            JsonArray status = new JsonArray();
            status.add("REDEEMED");
            status.add("PAUSED");
            status.add("CANCELLED");

            GoalListQuery goalListQuery = new GoalListQuery();
            goalListQuery.setGoalCategory(goalId);
            goalListQuery.setPageSize(pageSize);
            goalListQuery.setPage(index);
            goalListQuery.setStatus(status);
            // Gson serializes the query object into the request body.
            body = (com.google.gson.JsonObject) new Gson().toJsonTree(goalListQuery);
        } catch (Exception ex) {
            // If the body cannot be built, the fallback object from this helper is sent instead,
            // so the request still goes out.
            body = androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }
        // The action string passed here is the key that onComplete and onError2 match against.
        repository.executeRequest("v1/goal/list/", this, repository.apiInterfaceCreateGoal.getGoalList(ApplicationData.instance.getAccessToken(), body));
    }

    /**
     * Adds one card per entry in dataList. Missing text fields show "-", and an exception thrown
     * for one goal (for example a bad colour string) stops the loop, so the goals after it get no
     * card.
     */
    public final void showGoalList() {
        try {
            for (int i = 0; i < dataList.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_active_goal_list, historyLayout, false);

                AppCompatImageView ivActiveRound = (AppCompatImageView) view.findViewById(R.id.ivActiveRound);
                AppCompatImageView ivActiveIcon = (AppCompatImageView) view.findViewById(R.id.ivActiveIcon);
                AppCompatTextView txvActiveTitle = (AppCompatTextView) view.findViewById(R.id.txvActiveTitle);
                AppCompatTextView tvTransactionStatus = (AppCompatTextView) view.findViewById(R.id.tvTransactionStatus);
                AppCompatTextView tvPercentage = (AppCompatTextView) view.findViewById(R.id.tvPercentage);
                AppCompatTextView tvEndsIn = (AppCompatTextView) view.findViewById(R.id.tvEndsIn);
                AppCompatTextView tvCurrentValue = (AppCompatTextView) view.findViewById(R.id.tvCurrentValue);
                AppCompatTextView tvTargetValue = (AppCompatTextView) view.findViewById(R.id.tvTargetValue);
                ProgressBar ivProgress = (ProgressBar) view.findViewById(R.id.ivProgress);
                AppCompatTextView tvSeeDetails = (AppCompatTextView) view.findViewById(R.id.tvSeeDetails);
                CardView cardView = (CardView) view.findViewById(R.id.cardView);

                if (dataList.get(i).getGoalName() != null) {
                    txvActiveTitle.setText(dataList.get(i).getGoalName());
                }else txvActiveTitle.setText("-");

                if (dataList.get(i).getGoalCompletionPercentage() != null) {
                    tvPercentage.setText(dataList.get(i).getGoalCompletionPercentage()+"% goal achieved");
                }else tvPercentage.setText("-");


                if (dataList.get(i).getIconUrl() != null) {
                    String svgCode = dataList.get(i).getIconUrl();
                    requestBuilder = com.bumptech.glide.Glide.with(context)
                            .as(PictureDrawable.class)
                            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                            .listener(new SvgRequestListener());

                    try {
                        Uri svgUri = Uri.parse(svgCode);

                        requestBuilder.load(svgUri)
                                .into(ivActiveRound);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                DateFormat dt = new SimpleDateFormat("dd-MM-yyyy");
                // The end date is split at the first space and then at dashes. A field that is
                // missing or not numeric throws, the catch absorbs it and this goal's ends-in
                // label stays unset.
                try {
                    if (dataList.get(i).getEndDate() != null) {
                        String date = dataList.get(i).getEndDate().split(" ")[0];

                        // day__ is the integer value of the first dash-separated field and is
                        // passed to the label helper.
                        int day__ = Integer.parseInt(date.split("-")[0]);
                        Integer.parseInt(date.split("-")[1]);
                        Integer.parseInt(date.split("-")[2]);

                        Date date1 = dt.parse(AppUtils.convertDateFormat(dataList.get(i).getEndDate().split(" ")[0], "yyyy-MM-dd", "dd-MM-yyyy"));
                        tvEndsIn.setText(AppUtils.getEndsInLabel(date1, day__, AppUtils.convertDateFormat(dataList.get(i).getEndDate().split(" ")[0], "yyyy-MM-dd", "MMM")));
                    }else tvEndsIn.setText("-");
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Both the percentage text and the progress bar are hidden after being set, so
                // neither appears even though they are still filled below.
                tvPercentage.setVisibility(View.INVISIBLE);
                ivProgress.setVisibility(View.GONE);

                if (dataList.get(i).getCurrentValue() != null) {
                    // The current value is scaled by ratesUSD before formatting, for example 10 at
                    // a rate of 83.5 displays 835 rounded down; the target value below is shown
                    // without scaling.
                    tvCurrentValue.setText("₹" + NumberFormatUtils.formatAmountRoundDown(dataList.get(i).getCurrentValue() * ratesUSD));
                }else tvCurrentValue.setText("-");
                if (dataList.get(i).getTargetValue() != null) {
                    tvTargetValue.setText("₹" + NumberFormatUtils.formatAmountRoundDown(dataList.get(i).getTargetValue()));
                }else tvTargetValue.setText("-");
                if (dataList.get(i).getGoalCompletionPercentage() != null) {
                    // toIntExact throws ArithmeticException for a value outside the int range, and
                    // the outer catch would then stop the loop.
                    ivProgress.setProgress(Math.toIntExact(dataList.get(i).getGoalCompletionPercentage().longValue()));
                }else ivProgress.setProgress(0);
                // Only the first tag is shown. Its background tint follows the dark-mode colour
                // code or the normal one, and Color.parseColor throws on a malformed code.
                if (dataList != null && dataList.get(i).getTags() != null && dataList.get(i).getTags().size() > 0) {
                    tvTransactionStatus.setVisibility(View.VISIBLE);
                    if (dataList.get(i).getTags().get(0).getName() != null) {
                        tvTransactionStatus.setText(dataList.get(i).getTags().get(0).getName());
                    }

                    if (DarkModeUtils.isDarkModeEnabled(context)) {
                        if (dataList.get(i).getTags().get(0).getDarkColorCode() != null) {
                            tvTransactionStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(dataList.get(i).getTags().get(0).getDarkColorCode())));
                        }

                    } else {
                        if (dataList.get(i).getTags().get(0).getColorCode() != null) {
                            tvTransactionStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(dataList.get(i).getTags().get(0).getColorCode())));
                        }
                    }

                    // The text colour is picked by matching the light-mode code against three
                    // fixed values; any other or missing code falls back to primary_black.
                    if (dataList.get(i).getTags().get(0).getColorCode() != null && dataList.get(i).getTags().get(0).getColorCode().equals("#E3FFFA")) {
                        tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.activity_track_process_text));
                    } else if (dataList.get(i).getTags().get(0).getColorCode() != null && dataList.get(i).getTags().get(0).getColorCode().equals("#FFE3E3")) {
                        tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                    } else if (dataList.get(i).getTags().get(0).getColorCode() != null && dataList.get(i).getTags().get(0).getColorCode().equals("#E1ECFC")) {
                        tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.primary_black));

                    } else {
                        tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                    }
                }
                // "View more" appears only when the server reports more than 3 goals; the listener
                // is set again for each card, all with the same behaviour.
                if(totalGoalCount > 3) {
                    txnViewMore.setVisibility(View.VISIBLE);
                } else {
                    txnViewMore.setVisibility(View.GONE);
                }

                txnViewMore.setOnClickListener(new DebouncedClickListener2() {
                    @Override
                    public void onSafeClick(View v) {
                        // Opens the all-goals sheet with "selected" set to 1 in its arguments.
                        AllGoalsListFragment sheet = new AllGoalsListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("selected", 1);
                        sheet.setCancelable(true);
                        sheet.show(getChildFragmentManager(), sheet.getTag());
                        sheet.setArguments(bundle);
                    }
                });

                final int finalIndex = i;
                // Opens the details sheet for this card, passing the id, name, category and the
                // rate-scaled current value when each one is present.
                cardView.setOnClickListener(new DebouncedClickListener2() {
                    @Override
                    public void onSafeClick(View clickedView) {
                        androidx.datastore.preferences.b_2.logGoalDetailsClick(dataList.get(finalIndex).getGoalName(), "Goal.GoalDashboard");
                        GoalDetailsBottomSheet sheet = new GoalDetailsBottomSheet();
                        Bundle bundle = new Bundle();

                        if (dataList.get(finalIndex).getId() != null) {
                            bundle.putString("GoalID", dataList.get(finalIndex).getId());
                        }
                        if (dataList.get(finalIndex).getGoalName() != null) {
                            bundle.putString("GoalName", dataList.get(finalIndex).getGoalName());
                        }
                        if (dataList.get(finalIndex).getGoalCategory() != null) {
                            bundle.putString("GoalCategoryID", dataList.get(finalIndex).getGoalCategory());
                        }
                        if (dataList.get(finalIndex).getCurrentValue() != null) {
                            bundle.putDouble("CurrentValue", dataList.get(finalIndex).getCurrentValue()*ratesUSD);
                        }



                        sheet.setCancelable(true);
                        sheet.show(context.getSupportFragmentManager(), sheet.getTag());
                        sheet.setArguments(bundle);
                    }
                });

                historyLayout.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the first page of goals filtered to redeemed, paused and cancelled statuses. The
     * page is always 0 and the size is pageSize; the results are handled in onError2.
     */
    public final void fetchGoalTransactions() {
        com.google.gson.JsonObject body;
        try {
            JsonArray status = new JsonArray();
            status.add("REDEEMED");
            status.add("PAUSED");
            status.add("CANCELLED");

            PageQuery query = new PageQuery();
            query.setPageSize(pageSize);
            query.setPage(0);
            query.setStatus(status);
            body = (com.google.gson.JsonObject) new Gson().toJsonTree(query);
        } catch (Exception e) {
            body = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        // The repository receives this fragment as the callback, so results return to onComplete
        // or onError2.
        repository.listGoals(this, body);
    }

    /**
     * Asks AppUtils for a conversion rate with this fragment as callback. A non-null result is
     * stored and triggers the goal fetch at once; a null result leaves the fetch to
     * onConversionRateReceived.
     */
    public final void refreshRatesAndFetch(Double dollar) {
        try {
            AppUtils utils = new AppUtils();
            Double rateUSD = utils.requestConversionRate(dollar, this);
            if (rateUSD != null) {
                ratesUSD = rateUSD;
                fetchGoalTransactions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The static accessors below expose private state to the anonymous listeners and to other
     * classes that hold only a fragment reference.
     */
    public static GoalTransactionsAdapter[] getActiveGoalDetailsAdapter() {
        return activeGoalDetailsAdapter;
    }

    public static LinearLayoutManager[] getLayoutManagers() {
        return layoutManager;
    }

    /**
     * Read by the scroll listener to decide whether another page may be requested.
     */
    public static boolean isLoading(InvestedGoalHistoryFragment fragment) {
        return fragment.loading;
    }

    public static ArrayList getMoreInfoModelArrayList(InvestedGoalHistoryFragment fragment) {
        return fragment.moreInfoModelArrayList;
    }

    /**
     * Stores the list the adapter reported on a menu click, so later handlers know which list a
     * position refers to.
     */
    public static void setDataListAdapter(InvestedGoalHistoryFragment fragment,List dataList) {
        fragment.dataListAdapter = dataList;
    }
    /**
     * Blocks further pagination until a response handler sets loading back to true.
     */
    public static void stopLoading(InvestedGoalHistoryFragment fragment) {
        fragment.loading = false;
    }

    /**
     * Shows the history list, hides the no-goals layout, shows the data-available text and starts
     * a new rate lookup and fetch.
     */
    public static void showNoActiveGoals(InvestedGoalHistoryFragment fragment) {
        ViewUtils.showLinearHideConstraint(historyLayout, fragment.constraintNoActiveGoals);
        txv_available_data.setVisibility(View.VISIBLE);
        fragment.refreshRatesAndFetch(null);
    }


    /**
     * Opens the more-info sheet for the goal at position in listData. The options are rebuilt from
     * that goal's completion, first tag name and type, and nothing happens unless onboarding is
     * complete.
     */
    public static void openMoreInfoSheet(InvestedGoalHistoryFragment fragment,int position,List listData) {
        try {
            if (AppUtils.checkOnboardingComplete(InvestedGoalHistoryFragment.context)) {
                fragment.moreInfoModelArrayList.clear();
                // A goal without tags passes an empty tag name, so the option builder is always
                // given a non-null string.
                if (((InvestedGoal) listData.get(position)).getTags() != null && ((InvestedGoal) listData.get(position)).getTags().size() > 0) {
                    fragment.moreInfoModelArrayList.addAll(ActiveAllGoalsFragment.buildMoreInfoOptions(((InvestedGoal) listData.get(position)).getGoalCompletionPercentage(), ((InvestedGoal) listData.get(position)).getTags().get(0).getName(), ((InvestedGoal) listData.get(position)).getTallaDexType()));
                } else {
                    fragment.moreInfoModelArrayList.addAll(ActiveAllGoalsFragment.buildMoreInfoOptions(((InvestedGoal) listData.get(position)).getGoalCompletionPercentage(), "", ((InvestedGoal) listData.get(position)).getTallaDexType()));
                }

                // The sheet is shown only if it is not already added, so repeated taps cannot show
                // the same sheet instance twice.
                if (!fragment.bottomSheetFragment.isAdded()) {
                    fragment.bottomSheetFragment.setCancelable(true);
                    fragment.bottomSheetFragment.show(InvestedGoalHistoryFragment.context.getSupportFragmentManager(), fragment.bottomSheetFragment.getTag());
                    Bundle bundle = new Bundle();
                    bundle.putString("viewType", "more_info_disabled");
                    bundle.putParcelableArrayList("options", fragment.moreInfoModelArrayList);
                    // -1 is passed as the disabled menu position.
                    int disableMenuPosition = -1;
                    bundle.putInt("disableMenuPosition", disableMenuPosition);
                    fragment.bottomSheetFragment.setArguments(bundle);
                    // The click handler keeps the list and position, so a chosen option acts on
                    // the same goal that opened the sheet.
                    fragment.bottomSheetFragment.setMoreInfoClickInterface(new CancelGoalClickListener(fragment,listData,position));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
