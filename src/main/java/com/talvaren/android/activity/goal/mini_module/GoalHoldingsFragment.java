/*
 * Shows the user's goals as a pie chart of goal counts per category, a legend under it, and a
 * paged list of goal cards. It requests the per-category goal count and a conversion rate; once a
 * rate is known, it also requests the first page of goals. Every response arrives in onError2,
 * which switches on the endpoint string: counts feed setupPieChart and setupViewMoreButton, and
 * list pages feed populateGoalList. onComplete receives a message instead and switches the screen
 * to its no-data layout. Many views and lists are static, so they are shared by every instance of
 * the fragment and by code that reaches them through the class.
 */
package com.talvaren.android.activity.goal.mini_module;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.SwitchClickListener;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DarkModeUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.PercentageAxisFormatter;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.data_controls.goal.GoalPortfolioAdapter;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.GoalCategorySummary;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.InvestedGoal;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import compat.ColorUtils;
import goal3.CategoryGoal;
import goal3.GoalResponse;
import app.goals.GoalGroup;
import app.goal4.GoalDetails;
import app.goal4.GoalListResponse;
import app.query.PageQuery;
import app.portfolio3.AssetResponse;
import app.portfolio4.PortfolioSummaryResponse;
import svg.SvgRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoalHoldingsFragment extends Fragment implements OnChartValueSelectedListener, ApiCallback, AppUtils.ConversionRateCallback {
    /**
     * Static and set in onCreateView, so it holds the activity of the most recently created view;
     * the chart, legend, Glide and bottom-sheet code all use it.
     */
    public static FragmentActivity context;
    public static PieChart chart;
    public static LinearLayout chartCategoryLayout;
    public static AppCompatTextView txnViewMore;
    public static List<GoalCategorySummary> data = new ArrayList<>();
    public static List<InvestedGoal> goalsTransactions = new ArrayList<>();
    public static List<GoalGroup> detailsData = new ArrayList<>();
    public static HashMap<String, List<InvestedGoal>> goalsTransactionsMap = new HashMap<>();

    private AppCompatButton btnReloadHoldings;
    private MaterialCardView cvChart;
    private FrameLayout llNoDataOverlay;

    private ConstraintLayout constraintNoDataNullHoldings;
    /**
     * Only reset to false in onComplete within this class; any code that sets it to true lies
     * outside these methods.
     */
    public boolean isApiCalled = false;
    public boolean isCategoryApi = true;
    /**
     * Index into the static per-goal arrays below, used when a "v2/goal-category-holdings/"
     * response arrives; -1 until something selects a goal.
     */
    public static int selectedGoalModule = -1;

    private FrameLayout progress_bar;
    private AppCompatTextView tvNoData;
    private AppCompatButton btnSetupPro;
    private AppCompatTextView txvNoProTrades;
    private RestRepository repository;
    private NestedScrollView nestedScroll;
    /**
     * Multiplier applied to each goal's current value before display and before passing it to the
     * details sheet; stays 0 until loadRates obtains a rate.
     */
    private double ratesUSD = 0;
    String goalCategoryId;
    LinearLayout llActiveGoalList;
    AppCompatTextView txvGoalListLoading;

    ArrayList<Integer> colors = new ArrayList<>();

    ArrayList<Integer> valueColors = new ArrayList<>();

    AssetResponse goalHoldingsResponse;

    PortfolioSummaryResponse goalHoldingsResponseV2;

    /**
     * Parallel arrays indexed by selectedGoalModule; the holdings-response branch reads the
     * adapter and RecyclerView at that index.
     */
    private static GoalPortfolioAdapter[] activeGoalDetailsAdapter;
    private static LinearLayoutManager[] layoutManager;
    public static LayoutInflater mInflater;
    public static AppCompatImageView[] ivActiveArrow;
    public static ConstraintLayout[] topLayout;
    public static RecyclerView[] rvActiveGoalDetails;
    public static AppCompatTextView[] txvLoadingRecyclerview;
    public static AppCompatTextView[] txvLoading;
    /**
     * Goals are requested three per page; page is sent as-is by fetchGoals, and a value of 0 makes
     * the list branch start the list over.
     */
    int pageSize = 3, page = 0;
    /**
     * Set back to true whenever onComplete runs.
     */
    private boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Accumulates goal cards across pages; cleared only when a page-0 list response arrives.
     */
    public static List<GoalDetails> dataList = new ArrayList<>();
    /**
     * Category counts from the goal-count response, kept sorted by descending count so the pie
     * slices, colors and legend rows share the same index order.
     */
    public static List<CategoryGoal> dataCount = new ArrayList<>();

    /**
     * Total record count reported by the list response; left unchanged when the response has no
     * count block.
     */
    int totalGoalCount;

    // Number of goals already added to llActiveGoalList
    int goalCount = 0;

    /**
     * Passed to the goal adapter together with each holdings response.
     */
    public int selectedPosition = -1;
    /**
     * Rebuilt for every goal card that has an icon URL, so it holds the builder of the last icon
     * requested.
     */
    public static RequestBuilder<PictureDrawable> requestBuilder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The repository used below is assigned in onCreate, which the fragment lifecycle runs
        // before onCreateView.
        View view = inflater.inflate(R.layout.fragment_goal_holdings, container, false);
        context = getActivity();
        constraintNoDataNullHoldings = view.findViewById(R.id.constraint_no_data_holdings);
        btnReloadHoldings = view.findViewById(R.id.btn_reload_common);
        btnReloadHoldings.setOnClickListener(new HoldingsClickListener(this));
        cvChart = view.findViewById(R.id.cvChart);
        nestedScroll = view.findViewById(R.id.nestedScroll);
        chart = view.findViewById(R.id.chartPie);
        chart.setNoDataText("");
        progress_bar = view.findViewById(R.id.progress_overlay);
        tvNoData = view.findViewById(R.id.tvNoData);
        chartCategoryLayout = view.findViewById(R.id.chartCategoryLayout);
        txnViewMore = view.findViewById(R.id.txnViewMore);
        llNoDataOverlay = view.findViewById(R.id.ll_no_data_overlay);
        txvNoProTrades = view.findViewById(R.id.txv_no_pro_trades);
        btnSetupPro = view.findViewById(R.id.btn_setup_pro);
        txvNoProTrades.setText(getString(R.string.you_have_no_goals));
        btnSetupPro.setText(getString(R.string.setup_goal));
        btnSetupPro.setOnClickListener(new SwitchClickListener(this,5));
        llActiveGoalList = view.findViewById(R.id.llActiveGoalList);
        txvGoalListLoading = view.findViewById(R.id.txvGoalListLoading);

        // The scroll listener receives this fragment, so it can reach the nested scroll view and
        // rate through the static accessors below.
        nestedScroll.getViewTreeObserver().addOnScrollChangedListener(new HoldingsScrollListener(this));


        // May return a rate at once and start the first goal-list page; otherwise the rate comes
        // later through onConversionRateReceived.
        loadRates(null);
        // Requests the count of ACTIVE goals per category; the reply is handled in the
        // "v1/get/goal_count/" branch of onError2.
        repository.executeRequest("v1/get/goal_count/", this, repository.apiInterfaceCreateGoal.getGoalCount(ApplicationData.instance.getAccessToken(), "ACTIVE"));

        return view;
    }

    /**
     * Static accessors let helper classes read private state of a given fragment instance.
     */
    public static NestedScrollView getNestedScroll(GoalHoldingsFragment goalHoldingsFragment) {
        return goalHoldingsFragment.nestedScroll;
    }

    public static double getRatesUSD(GoalHoldingsFragment goalHoldingsFragment) {
        return goalHoldingsFragment.ratesUSD;
    }

    /**
     * Restarts the whole screen: shows the scroll content again, hides the chart card, shows the
     * progress overlay, then repeats the rate, goal-list and goal-count requests that onCreateView
     * makes.
     */
    public static void fetchGoalCount(GoalHoldingsFragment goalHoldingsFragment) {
        ViewUtils.showScrollHideLayout(goalHoldingsFragment.nestedScroll, goalHoldingsFragment.constraintNoDataNullHoldings);
        goalHoldingsFragment.cvChart.setVisibility(View.GONE);
        goalHoldingsFragment.isCategoryApi = true;
        goalHoldingsFragment.progress_bar.setVisibility(View.VISIBLE);
        goalHoldingsFragment.loadRates(null);
        goalHoldingsFragment.repository.executeRequest("v1/get/goal_count/", goalHoldingsFragment, goalHoldingsFragment.repository.apiInterfaceCreateGoal.getGoalCount(ApplicationData.instance.getAccessToken(), "ACTIVE"));

    }

    /**
     * Re-enters loadRates with the delivered rate, so the goal list is fetched once a rate exists.
     */
    @Override
    public void onConversionRateReceived(Double convertRate) {
        loadRates(convertRate);
    }

    /**
     * Slice selection needs no reaction here; highlighting is done by the chart itself and by
     * legend-row clicks.
     */
    @Override
    public void onNothingSelected() {

    }

    /**
     * Receives every parsed response and dispatches on the endpoint string. The progress overlay
     * is hidden and the chart card shown before any branch runs. Any exception thrown inside a
     * branch is printed and swallowed, leaving the views as far as that branch got.
     */
    @Override
    public void onError2(Object response, String Endpoint) {

        progress_bar.setVisibility(View.GONE);
        cvChart.setVisibility(View.VISIBLE);

        try {
            switch (Endpoint) {
                case "v2/goal-category-holdings/":
                    // Ignores responses without data. An empty instrument map gives the selected
                    // goal's list a 200dp height and a non-empty one 470dp, converted to pixels
                    // for the current display density.
                    if (response != null && ((PortfolioSummaryResponse) response).getData() != null) {
                        if (((PortfolioSummaryResponse) response).getData().getInstrumentMap().size() == 0) {
                            rvActiveGoalDetails[selectedGoalModule].getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                        } else {
                            rvActiveGoalDetails[selectedGoalModule].getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 470, getResources().getDisplayMetrics());
                        }
                        rvActiveGoalDetails[selectedGoalModule].requestLayout();
                        goalHoldingsResponseV2 = (PortfolioSummaryResponse) response;
                        // Hands the whole response to the adapter for the selected goal, then
                        // forces a full rebind.
                        activeGoalDetailsAdapter[selectedGoalModule].setGoalHoldings(goalHoldingsResponseV2, selectedPosition);
                        activeGoalDetailsAdapter[selectedGoalModule].notifyDataSetChanged();
                    }
                    break;
                case "v1/get/goal_count/":
                    if (response != null) {

                        // Cleared before copying, so a repeated count request replaces the
                        // categories rather than appending to them.
                        dataCount.clear();

                        if (((GoalResponse) response).getData() != null) {
                            if (((GoalResponse) response).getData().getCategorywiseGoalCounts() != null) {
                                if (((GoalResponse) response).getData().getCategorywiseGoalCounts().size() > 0) {
                                    for (int i = 0; i < ((GoalResponse) response).getData().getCategorywiseGoalCounts().size(); i++) {
                                        dataCount.add(((GoalResponse) response).getData().getCategorywiseGoalCounts().get(i));
                                    }
                                }
                            }
                        }
                        // Highest goal count first
                        dataCount.sort((a, b) ->
                                Integer.compare(b.getGoalCount(), a.getGoalCount()));
                        // With categories present, the chart is built before the legend, because
                        // updateCategoryLegend reads the colors list that setupPieChart fills.
                        if (dataCount.size() > 0) {
                            chart.setVisibility(View.VISIBLE);
                            setupPieChart();
                            setupViewMoreButton();
                        } else {
                            // With no categories the chart, the legend rows and the view-more
                            // button are hidden.
                            chart.setVisibility(View.GONE);
                            chartCategoryLayout.removeAllViews();
                            txnViewMore.setVisibility(View.GONE);
                        }

                    } else {
                        // A null response hides the scroll content and shows the no-data layout.
                        ViewUtils.hideScrollShowLayout(nestedScroll, constraintNoDataNullHoldings);
                    }

                    break;
                case "v2/goal/list/":
                    if (response != null) {
                        if (((GoalListResponse) response).getGoalListDataResponse() != null) {
                            if (((GoalListResponse) response).getGoalListDataResponse().getGoalListDataDetailsResponseList() != null) {
                                // Page 0 means a fresh list: previous cards, their views and the
                                // rendered count are all dropped so populateGoalList starts from
                                // index 0.
                                if(page == 0){
                                    dataList.clear();
                                    llActiveGoalList.removeAllViews();
                                    goalCount = 0;
                                }
                                // Later pages append here, and populateGoalList renders only the
                                // entries from goalCount onward; for example, with 3 cards shown
                                // and 3 more received, it renders indices 3 to 5.
                                dataList.addAll(((GoalListResponse) response).getGoalListDataResponse().getGoalListDataDetailsResponseList());
                                // The no-data overlay shows only when the accumulated list is
                                // still empty after this page.
                                if(dataList.size() > 0){
                                    populateGoalList();
                                    llActiveGoalList.setVisibility(View.VISIBLE);
                                    llNoDataOverlay.setVisibility(View.GONE);
                                }else{
                                    llActiveGoalList.setVisibility(View.GONE);
                                    llNoDataOverlay.setVisibility(View.VISIBLE);
                                }
                            }


                            // The total is read even when the page's goal list is null.
                            if(((GoalListResponse) response).getGoalListDataResponse().getGoalListCountResponse() != null){
                                totalGoalCount = ((GoalListResponse) response).getGoalListDataResponse().getGoalListCountResponse().getTotalRecords();
                            }

                        }
                    }

                    // Runs for every list response, including null ones, so the loading text never
                    // stays visible after a reply.
                    txvGoalListLoading.setVisibility(View.GONE);

                    break;
            }

        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives a message instead of a parsed body. It always switches to the no-data layout, hides
     * the overlay and chart, and resets the loading flags. For the four known endpoints it shows
     * the message as a toast, but only while the fragment is attached and an activity is known.
     */
    @Override
    public void onComplete(String message, String Endpoint) {
        progress_bar.setVisibility(View.GONE);
        llNoDataOverlay.setVisibility(View.GONE);
        chart.setVisibility(View.GONE);
        ViewUtils.hideScrollShowLayout(nestedScroll, constraintNoDataNullHoldings);

        loading = true;
        isApiCalled = false;

        txvGoalListLoading.setVisibility(View.GONE);
        try {
            switch (Endpoint) {

                case "v1/goal-category-holdings/":
                case "v2/goal-category-holdings/":
                case "v1/get/goal_count/":
                case "v2/goal/list/":
                    if (context != null && isAdded())
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a paged query for goals in either ACTIVE or ENDED status and sends it through the
     * repository as a Gson JSON object; the reply arrives in the "v2/goal/list/" branch.
     */
    public void fetchGoals(int page){
        JsonArray statuses = new JsonArray();
        statuses.add("ACTIVE");
        statuses.add("ENDED");
        PageQuery pageQuery = new PageQuery();
        pageQuery.setPageSize(pageSize);
        pageQuery.setPage(page);
        pageQuery.setStatus(statuses);
        repository.listGoals(this, (JsonObject) new Gson().toJsonTree(pageQuery));
    }

    /**
     * A non-null rate is stored and immediately triggers a goal-list fetch for the current page. A
     * null rate does neither, leaving ratesUSD unchanged until the callback calls this again.
     */
    public void loadRates(Double convertRates) {
        Double rate = new AppUtils().requestConversionRate(convertRates, this);
        if (rate != null) {
            this.ratesUSD = rate;
            fetchGoals(page);
        }
    }

    /**
     * Obtains the shared repository before onCreateView issues any request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RestRepository.getInstance();
    }

    /**
     * Turns dataCount into pie slices whose values are each category's share of all goals, in
     * percent. Values are drawn outside the slices with leader lines and formatted by
     * PercentageAxisFormatter. Any exception while configuring the chart is printed and the chart
     * is left as it was.
     */
    public void setupPieChart() {
        // Total Value Count
        int sum = 0;
        for (int i = 0; i < dataCount.size(); i++) {
             sum += dataCount.get(i).getGoalCount();
        }

        chart.setOnChartValueSelectedListener(this);

        // For Pie chart entries
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < dataCount.size(); i++) {
            // Example: counts 5, 3 and 2 sum to 10 and give slices of 50, 30 and 20. If every
            // count is 0, the sum is 0 and 0 * 100.0 / 0 evaluates to NaN.
            float count = (float) (dataCount.get(i).getGoalCount() * 100.0 / sum);
            entries.add(new PieEntry(count, ""));
        }

        // Eighteen slice colors; MPAndroidChart reuses a color list by index modulo its size, and
        // legend row i reads colors.get(i) so its swatch matches slice i.
        colors = new ArrayList<>();
        valueColors = new ArrayList<>();
        colors.add(ColorUtils.getColor(context, R.color.portfolio_chart_rpfs));
        colors.add(ColorUtils.getColor(context, R.color.portfolio_chart_stocks));
        colors.add(ColorUtils.getColor(context, R.color.color3));
        colors.add(ColorUtils.getColor(context, R.color.color4));
        colors.add(ColorUtils.getColor(context, R.color.color5));
        colors.add(ColorUtils.getColor(context, R.color.color6));
        colors.add(ColorUtils.getColor(context, R.color.color7));
        colors.add(ColorUtils.getColor(context, R.color.color8));
        colors.add(ColorUtils.getColor(context, R.color.color9));
        colors.add(ColorUtils.getColor(context, R.color.color10));
        colors.add(ColorUtils.getColor(context, R.color.color11));
        colors.add(ColorUtils.getColor(context, R.color.color12));
        colors.add(ColorUtils.getColor(context, R.color.color13));
        colors.add(ColorUtils.getColor(context, R.color.color14));
        colors.add(ColorUtils.getColor(context, R.color.color15));
        colors.add(ColorUtils.getColor(context, R.color.color16));
        colors.add(ColorUtils.getColor(context, R.color.color17));
        colors.add(ColorUtils.getColor(context, R.color.color18));

        // Value-label colors, paired by index with the slice colors above and applied through
        // setValueTextColors.
        valueColors.add(ColorUtils.getColor(context, R.color.piechart_label_1));
        valueColors.add(ColorUtils.getColor(context, R.color.piechart_label_2));
        valueColors.add(ColorUtils.getColor(context, R.color.dark_color3));
        valueColors.add(ColorUtils.getColor(context, R.color.dark_color4));
        valueColors.add(ColorUtils.getColor(context, R.color.dark_color5));
        valueColors.add(ColorUtils.getColor(context, R.color.dark_color6));
        valueColors.add(ColorUtils.getColor(context, R.color.dark_color7));
        valueColors.add(ColorUtils.getColor(context, R.color.dark_color8));
        valueColors.add(ColorUtils.getColor(context, R.color.dark_color9));
        valueColors.add(ColorUtils.getColor(context, R.color.dark_color10));
        valueColors.add(ColorUtils.getColor(context, R.color.dark_color11));
        valueColors.add(ColorUtils.getColor(context, R.color.dark_color12));
        valueColors.add(ColorUtils.getColor(context, R.color.dark_color13));
        valueColors.add(ColorUtils.getColor(context, R.color.dark_color14));
        valueColors.add(ColorUtils.getColor(context, R.color.dark_color15));
        valueColors.add(ColorUtils.getColor(context, R.color.dark_color16));
        valueColors.add(ColorUtils.getColor(context, R.color.dark_color17));
        valueColors.add(ColorUtils.getColor(context, R.color.dark_color18));

        // The no-data text only appears when the chart has no data set, so it is chosen here
        // before setData runs.
        if (entries.isEmpty()) {
            chart.setNoDataText("No chart data available");
        } else chart.setNoDataText("");
        // The local variable shadows the static field with the same activity, for the resource
        // lookups below.
        Context context = GoalHoldingsFragment.context;
        PieChart pieChart = chart;
        try {
            pieChart.setUsePercentValues(true);

            pieChart.getDescription().setEnabled(false);
            pieChart.setExtraOffsets(5, 10, 5, 5);
            // Small categories are drawn at no less than 25 degrees, so slice sizes can differ
            // from the exact percentages.
            pieChart.setMinAngleForSlices(25f);
            pieChart.setDragDecelerationFrictionCoef(0.95f);

            pieChart.setDrawHoleEnabled(true);
            pieChart.setHoleColor(context.getColor(R.color.white));
            pieChart.setTransparentCircleColor(context.getColor(R.color.white));
            pieChart.setTransparentCircleAlpha(110);

            // applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so the hole radius
            // is 50 and the transparent circle 100, both percent of the pie radius in this
            // library.
            pieChart.setHoleRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 50, context.getResources().getDisplayMetrics()));

            pieChart.setTransparentCircleRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 100, context.getResources().getDisplayMetrics()));


            pieChart.setDrawCenterText(false);

            pieChart.setDrawEntryLabels(true);

            pieChart.setRotationAngle(0);
            // enable rotation of the chart by touch
            pieChart.setRotationEnabled(true);
            pieChart.setHighlightPerTapEnabled(true);
            pieChart.animateY(1400, com.github.mikephil.charting.animation.Easing.EaseInOutQuad);
            // Hide legend
            pieChart.getLegend().setEnabled(false);

            pieChart.setEntryLabelColor(Color.BLACK);
            pieChart.setEntryLabelTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 10, context.getResources().getDisplayMetrics()));
            pieChart.setEntryLabelTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            PieDataSet dataSet = new PieDataSet(entries, "");

            dataSet.setDrawValues(true);
            dataSet.setDrawIcons(false); // R8-removed arg
            dataSet.setSliceSpace(5f);
            dataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0f, 40f));
            dataSet.setSelectionShift(18f); // R8-removed arg
            dataSet.setValueLineColor(android.graphics.Color.BLACK); // R8-removed arg
            // Both label parts are placed outside the slices, connected by the value lines
            // configured next.
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setValueLinePart1OffsetPercentage(75f); // R8-removed arg
            dataSet.setValueLinePart1Length(0.4f);
            dataSet.setValueLinePart2Length(0.4f);
            // This call replaces the offsets of 5, 10, 5 and 5 set earlier, so all four sides end
            // up with 15.
            pieChart.setExtraOffsets(15, 15, 15, 15);


            // Slice i takes colors.get(i), matching the legend swatches.
            dataSet.setColors(colors);

            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentageAxisFormatter());
            data.setValueTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 14, context.getResources().getDisplayMetrics()));
            // With usePercentValues already on and entries that sum to 100, the drawn percentages
            // equal the computed shares.
            data.setValueTextColors(valueColors);
            data.setValueTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            pieChart.setData(data);

            // undo all highlights
            pieChart.highlightValues(null);

            // Highlights are cleared before redrawing, so a slice selected from the legend does
            // not stay selected after a refresh.
            pieChart.invalidate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    /**
     * Rebuilds the legend from scratch with the first count categories, in dataCount order. count
     * must not exceed dataCount.size() or the colors list size; an out-of-range index is caught by
     * the outer catch, which keeps the rows already added.
     */
    public void updateCategoryLegend(int count) {

        try {
            // The sum is recomputed here so the legend percentages match the slices even when this
            // runs on its own from the view-more toggle.
            int sum = 0;
            for (int i = 0; i < dataCount.size(); i++) {
                sum += dataCount.get(i).getGoalCount();
            }
            chartCategoryLayout.removeAllViews();
            for (int i = 0; i < count; i++) {

                // Inflate the card layout from the XML file
                View chartItem = LayoutInflater.from(context).inflate(R.layout.item_chart_item_holdings_goal, chartCategoryLayout, false);
                ConstraintLayout parentCategoryItem = chartItem.findViewById(R.id.parentCategoryItem);
                MaterialCardView cvCategoryIcon = chartItem.findViewById(R.id.cvCategoryIcon);
                AppCompatTextView tvChartItem = chartItem.findViewById(R.id.tvChartItem);
                AppCompatTextView tvChartItemPercentage = chartItem.findViewById(R.id.tvChartItemPercentage);

                cvCategoryIcon.setCardBackgroundColor(colors.get(i));

                if (dataCount.get(i).getCategoryName() != null) {
                    tvChartItem.setText(dataCount.get(i).getCategoryName());
                }
                float percent = 0;
                // Same share formula as the pie entries; for example, 1 goal out of 3 gives
                // 33.333333.
                percent = (float) (dataCount.get(i).getGoalCount() * 100.0 / sum);
                NumberFormat numberFormat = new DecimalFormat("###,###,##0.0000");
                // The value is formatted with four decimals and its last two characters are cut
                // off, so two decimals remain without a second rounding. For example, 33.333333
                // becomes "33.3333", then "33.33%", and 66.666666 becomes "66.6667", then
                // "66.66%".
                tvChartItemPercentage.setText(numberFormat.format((double) percent).substring(0, new DecimalFormat("###,###,##0.0000").format((double) percent).length() - 2) + "%");

                int finalI = i;
                parentCategoryItem.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        try {
                            // The x value of a pie Highlight is the entry index, so tapping row i
                            // highlights slice i on the shared chart.
                            Highlight h = new Highlight(finalI, 0.0f, 0);

                            Highlight[] highlightArray = {h};
                            GoalHoldingsFragment.chart.highlightValues(highlightArray);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Add the chart item view to the parent layout
                chartCategoryLayout.addView(chartItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows three legend rows plus a toggle when there are more than three categories, and
     * otherwise every row with the toggle hidden. The click listener is attached in both cases.
     */
    public void setupViewMoreButton() {

        try {
            if (dataCount.size() > 3) {
                txnViewMore.setVisibility(View.VISIBLE);
                updateCategoryLegend(3);
                txnViewMore.setText(getResources().getString(R.string.view_more));
            } else {
                txnViewMore.setVisibility(View.GONE);
                updateCategoryLegend(dataCount.size());
            }

            txnViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toggle's state is read from its own label: a case-insensitive match with
                    // the view-more string means the list is collapsed. Each direction logs its
                    // own analytics event before redrawing the legend.
                    if (txnViewMore.getText().toString().equalsIgnoreCase(getResources().getString(R.string.view_more))) {

                        Bundle bundle = new Bundle();
                        bundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalPortfolio");
                        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_PORTFOLIO_VIEW_MORE_CLICK, bundle);

                        txnViewMore.setVisibility(View.VISIBLE);
                        txnViewMore.setText(getResources().getString(R.string.view_less));
                        updateCategoryLegend(dataCount.size());
                    } else {

                        Bundle bundle = new Bundle();
                        bundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalPortfolio");
                        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_PORTFOLIO_VIEW_LESS_CLICK, bundle);

                        txnViewMore.setVisibility(View.VISIBLE);
                        txnViewMore.setText(getResources().getString(R.string.view_more));
                        updateCategoryLegend(3);
                    }
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Inflates one card per goal from goalCount to the end of dataList and appends it to
     * llActiveGoalList, so pages add cards without rebuilding earlier ones. Missing fields show
     * "-". An exception escaping a card is printed and ends the pass before goalCount is updated.
     */
    public void populateGoalList() {

        try {
            // goalCount is the number of entries already rendered; a page-0 response resets it to
            // 0 before this runs.
            for (int i = goalCount; i < dataList.size(); i++) {
                View goalListItem = LayoutInflater.from(context).inflate(R.layout.item_active_goal_list, llActiveGoalList, false);
                AppCompatImageView ivActiveRound = goalListItem.findViewById(R.id.ivActiveRound);
                AppCompatTextView txvActiveTitle = goalListItem.findViewById(R.id.txvActiveTitle);
                AppCompatTextView tvTransactionStatus = goalListItem.findViewById(R.id.tvTransactionStatus);
                AppCompatTextView tvPercentage = goalListItem.findViewById(R.id.tvPercentage);
                AppCompatTextView tvEndsIn = goalListItem.findViewById(R.id.tvEndsIn);
                AppCompatTextView tvCurrentValue = goalListItem.findViewById(R.id.tvCurrentValue);
                AppCompatTextView tvTargetValue = goalListItem.findViewById(R.id.tvTargetValue);
                ProgressBar ivProgress = goalListItem.findViewById(R.id.ivProgress);
                AppCompatTextView tvSeeDetails = goalListItem.findViewById(R.id.tvSeeDetails);
                CardView cardView = goalListItem.findViewById(R.id.cardView);

                if (dataList.get(i).getGoalName() != null) {
                    txvActiveTitle.setText(dataList.get(i).getGoalName());
                } else txvActiveTitle.setText("-");

                if (dataList.get(i).getGoalCompletionPercentage() != null) {
                    tvPercentage.setText(dataList.get(i).getGoalCompletionPercentage() + "% goal achieved");
                } else tvPercentage.setText("-");

                if (dataList.get(i).getIconUrl() != null) {

                    String imageURL = (dataList.get(i).getIconUrl());

                    // Icons are loaded as SVG PictureDrawables through Glide with a cross-fade and
                    // the SVG listener.
                    requestBuilder = Glide.with(context).as(PictureDrawable.class).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).listener(new SvgRequestListener());
                    Uri data =  Uri.parse(imageURL);
                    requestBuilder.load(data).into(ivActiveRound);
                }
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                int day = 0, month = 0, year = 0;
                try {
                    if(dataList.get(i).getEndDate() != null){
                        // The end date is cut at its first space. The date part is then converted
                        // from yyyy-MM-dd to dd-MM-yyyy and parsed, and the label also gets the
                        // first dash-separated number and the month abbreviation.
                        String getYear = dataList.get(i).getEndDate().split(" ")[0];
                        day = Integer.parseInt(getYear.split("-")[0]);
                        month = Integer.parseInt(getYear.split("-")[1]);
                        year =  Integer.parseInt(getYear.split("-")[2]);
                        // Parse and other errors are caught right here, so a bad date leaves this
                        // label as inflated and the card is still built.
                        tvEndsIn.setText(AppUtils.getEndsInLabel(dateFormat.parse(AppUtils.convertDateFormat(dataList.get(i).getEndDate().split(" ")[0], "yyyy-MM-dd", "dd-MM-yyyy")), day, AppUtils.convertDateFormat(dataList.get(i).getEndDate().split(" ")[0], "yyyy-MM-dd", "MMM")));
                    }else tvEndsIn.setText("-");
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (dataList.get(i).getCurrentValue() != null) {
                    // Only the current value is multiplied by ratesUSD; with the rate still 0, it
                    // shows as zero.
                    tvCurrentValue.setText("\u20b9" + NumberFormatUtils.formatAmountRoundDown(dataList.get(i).getCurrentValue() * ratesUSD));
                } else tvCurrentValue.setText("-");

                if (dataList.get(i).getTargetValue() != null) {
                    // The target value is shown without the rate multiplier.
                    tvTargetValue.setText("\u20b9" + NumberFormatUtils.formatAmountRoundDown(dataList.get(i).getTargetValue()));
                } else tvTargetValue.setText("-");

                if (dataList.get(i).getGoalCompletionPercentage() != null) {
                    // The completion percentage is truncated to a whole number by longValue;
                    // Math.toIntExact throws if it falls outside int range.
                    ivProgress.setProgress(Math.toIntExact(dataList.get(i).getGoalCompletionPercentage().longValue()));
                } else ivProgress.setProgress(0);

                if(dataList != null){
                    // Only the first tag is shown; without tags, the status label is made
                    // invisible but keeps its space in the layout.
                    if(dataList.get(i).getTags() != null && dataList.get(i).getTags().size() > 0){

                        tvTransactionStatus.setVisibility(View.VISIBLE);

                        if(dataList.get(i).getTags().get(0).getName() != null){
                            tvTransactionStatus.setText(dataList.get(i).getTags().get(0).getName());
                        }

                        // The background tint uses the tag's dark color code in dark mode and its
                        // light color code otherwise; a missing code leaves the default tint.
                        if (DarkModeUtils.isDarkModeEnabled(context)) {
                            if(dataList.get(i).getTags().get(0).getDarkColorCode() != null){
                                tvTransactionStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(dataList.get(i).getTags().get(0).getDarkColorCode())));
                            }
                        } else {
                            if(dataList.get(i).getTags().get(0).getColorCode() != null){
                                tvTransactionStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(dataList.get(i).getTags().get(0).getColorCode())));
                            }
                        }

                        // The text color depends only on the light color code: one fixed code maps
                        // to the in-process text color and another to the red text color. The
                        // third fixed code, any other code and a missing code all use primary
                        // black.
                        if(dataList.get(i).getTags().get(0).getColorCode() != null && dataList.get(i).getTags().get(0).getColorCode().equals("#E3FFFA")){
                            tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.activity_track_process_text));
                        }else if(dataList.get(i).getTags().get(0).getColorCode() != null && dataList.get(i).getTags().get(0).getColorCode().equals("#FFE3E3")){
                            tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                        }else if(dataList.get(i).getTags().get(0).getColorCode() != null && dataList.get(i).getTags().get(0).getColorCode().equals("#E1ECFC")){
                            tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                        }else tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                    }else tvTransactionStatus.setVisibility(View.INVISIBLE);
                }

                int finalI = i;
                cardView.setOnClickListener(new DebouncedClickListener2() {
                    @Override
                    public void onSafeClick(View v) {

                        androidx.datastore.preferences.b_2.logGoalDetailsClick(dataList.get(finalI).getGoalName(), "Goals.GoalPortfolio");

                        GoalDetailsBottomSheet fragment = new GoalDetailsBottomSheet();
                        Bundle args = new Bundle();

                        // Each argument is added only when its field is present, so the details
                        // sheet must accept a missing goal ID, name, category or value.
                        if(dataList.get(finalI).getId() != null){
                            args.putString("GoalID", dataList.get(finalI).getId());
                        }
                        if(dataList.get(finalI).getGoalName() != null){
                            args.putString("GoalName", dataList.get(finalI).getGoalName());
                        }
                        if(dataList.get(finalI).getGoalCategory() != null){
                            args.putString("GoalCategoryID", dataList.get(finalI).getGoalCategory());
                        }
                        if(dataList.get(finalI).getCurrentValue() != null){
                            // The current value passed to the sheet gets the same rate conversion
                            // as the value shown on the card.
                            args.putDouble("CurrentValue", dataList.get(finalI).getCurrentValue() * getRatesUSD(GoalHoldingsFragment.this));
                        }

                        fragment.setCancelable(true);
                        fragment.show(context.getSupportFragmentManager(), fragment.getTag());
                        fragment.setArguments(args);
                    }
                });

                llActiveGoalList.addView(goalListItem);
            }

            // Recording the rendered count here lets the next page render only its own new
            // entries.
            goalCount = dataList.size();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
