/*
 * Builds and fills a detailed stock report screen for one company, whose id arrives in the
 * launching intent under "companyId". onCreate inflates the layout and looks up the header,
 * section and list views. It then sets up the segmented score bars and their overlay thumb bars,
 * and finally sends six REST requests through RestRepository. Each request is tagged with its path
 * string, and the same string comes back to onError2 as the key that picks how to read the
 * response. A response either writes text into views, moves a thumb bar, or appends to a list
 * field and notifies that list's adapter. The four collapsible sections animate their show and
 * hide with an AutoTransition, and the average-score chart is filled with fixed sample points.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.SwitchClickListener;
import com.talvaren.android.activity.byo.ClickRouter;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.seekbar.CustomProgressBar;
import com.talvaren.android.data_controls.protradeAdapter.DataPointsAdapter;
import com.talvaren.android.data_controls.protradeAdapter.HighlightsAdapter;
import com.talvaren.android.data_controls.protradeAdapter.PeerComparisonAdapter;
import com.talvaren.android.parsing_pojoUtility.NameValuePair;
import analyst.AnalystRatingResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.BusinessSummaryResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.StockQuoteResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.StockReportResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.StockScoreResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SymbolScoreListResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import app.ui.ProgressColor;

import java.util.ArrayList;
import java.util.List;

public class ActivityViewDetailedReport extends BaseActivity implements ApiCallback {

    /**
     * Read from the intent extras in onCreate; if the "companyId" extra is absent it stays null
     * and is still passed to every request in loadApiData.
     */
    private String companyId;
    /**
     * Set in onCreate from RestRepository.getInstance() before any request is sent; loadApiData
     * dereferences it directly.
     */
    private RestRepository repository;
    private AppCompatTextView txv_average_score_value, txv_it_service_group_value, txv_it_service_sector_value, txv_market_cap_value, txv_sp_index_value;
    private AppCompatTextView tv_business_summary_text;
    private AppCompatTextView txv_international_business;
    private AppCompatTextView label_other_data;

    /**
     * Scratch list reused by initSeekbar and initEarningsProgressBars; each segment set is built
     * in a fresh ArrayList so a list already handed to a bar is not cleared or changed.
     */
    private ArrayList<ProgressColor> progressItemList;
    /**
     * Scratch holder for the segment being built; it is replaced by a new ProgressColor before
     * each add so no two segments share one object.
     */
    private ProgressColor mProgressItem;
    private RecyclerView rvHighlight;
    private HighlightsAdapter highlightsRecyclerAdapter;
    private RecyclerView rvPeers;
    private PeerComparisonAdapter adapter;
    private RecyclerView rvPriceVolume;
    private DataPointsAdapter dataPointsRecyclerAdapter;

    /**
     * Filled from business_summary responses, which append to it and then notify
     * highlightsRecyclerAdapter.
     */
    private List<String> highLights = new ArrayList<>();
    /**
     * Backs PeerComparisonAdapter; peer_data responses append to this same list object and then
     * call notifyDataSetChanged.
     */
    private List<SymbolScoreListResponse.SymbolScore> peerData = new ArrayList<>();
    /**
     * Backs DataPointsAdapter; each data_points response appends fourteen name and value pairs in
     * a fixed order.
     */
    private ArrayList<NameValuePair> dataPointsModelArrayList = new ArrayList<>();

    private View viewBlank;
    private TextView completeLater;
    private ImageView backButton;
    private TextView headerTitle;
    private TextView subTitle;
    private ImageView circleLogo, image_logo;

    /**
     * Five-band rating bar; its own progress drawable and thumb are made invisible so only the
     * coloured segments show.
     */
    private CustomProgressBar seekbar;
    /**
     * Transparent overlay on the rating bar; its progress, set from the IBESMean response, marks
     * the analyst rating's position.
     */
    private CustomProgressBar progress_bar_thumb;
    private View ll_earnings;
    private AppCompatTextView txv_type_earnings;
    private AppCompatTextView txv_value_earnings;
    /**
     * Each score row pairs a segmented background bar with a transparent thumb bar; only the thumb
     * bar's progress changes, set from the indicator response.
     */
    private CustomProgressBar progress_bar_earnings;
    private CustomProgressBar progress_bar_earnings_thumb;
    private View ll_fundamental;
    private AppCompatTextView txv_type_fundamental;
    private AppCompatTextView txv_value_fundamental;
    private CustomProgressBar progress_bar_fundamental;
    private CustomProgressBar progress_bar_fundamental_thumb;
    private View ll_relative_value;
    private AppCompatTextView txv_type_relative_value;
    private AppCompatTextView txv_value_relative_value;
    private CustomProgressBar progress_bar_relative_value;
    private CustomProgressBar progress_bar_relative_value_thumb;
    private View ll_risk;
    private AppCompatTextView txv_type_risk;
    private AppCompatTextView txv_value_risk;
    private CustomProgressBar progress_bar_risk;
    private CustomProgressBar progress_bar_risk_thumb;
    private View ll_price_monuments;
    private AppCompatTextView txv_type_price_monuments;
    private AppCompatTextView txv_value_price_monuments;
    private CustomProgressBar progress_bar_price_monuments;
    private CustomProgressBar progress_bar_price_monuments_thumb;
    private View ll_insider_training;
    private AppCompatTextView txv_type_insider_training;
    private AppCompatTextView txv_value_insider_training;
    private CustomProgressBar progress_bar_insider_training;
    private CustomProgressBar progress_bar_insider_training_thumb;
    private AppCompatImageView imageDownArrowIndicator;
    private ConstraintLayout constraint_indicator_data;
    private AppCompatImageView imageDownArrowPriceVolume;
    private ConstraintLayout constraint_price_volume_data;
    private AppCompatImageView imageDownArrowHighlight;
    private ConstraintLayout constraintHighlightData;
    private AppCompatImageView imageDownArrowBusinessSummary;
    private ConstraintLayout constraintBusinessSummaryData;
    private AppCompatImageView imageAverageScoreDownArrow;
    private ConstraintLayout constraintAverageScoreData;
    private LineChart line_chart_average_score;
    private AppCompatTextView txv_ibse_analysts;
    private AppCompatTextView txv_ibse_analysts_value;
    private AppCompatTextView txv_indicator;
    private AppCompatTextView txv_label_natural_outlook;

    /**
     * Styles the chart with no description, grid lines or drag and scale, and turns off the right
     * axis. It loads data before the axes are configured, then starts a 1500 ms animation along x.
     * Any exception is printed and the chart is left in whatever state it reached.
     */
    public static void setupLineChart(Context context, LineChart portfolioLineChart) {
        try {
            // Labels for the left axis formatter; a value is turned into a label by truncating it
            // to an index into this array.
            String[] weekDays = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

            portfolioLineChart.getDescription().setEnabled(false);
            portfolioLineChart.setBackgroundColor(Color.WHITE);
            portfolioLineChart.setTouchEnabled(true);
            portfolioLineChart.setDrawGridBackground(false);
            portfolioLineChart.setDragEnabled(false);
            portfolioLineChart.setScaleEnabled(false);
            portfolioLineChart.setDragXEnabled(false);
            portfolioLineChart.getXAxis().setDrawGridLines(false);
            portfolioLineChart.getAxisLeft().setDrawGridLines(false);
            portfolioLineChart.getAxisRight().setDrawGridLines(false);
            portfolioLineChart.setDrawMarkers(true);
            portfolioLineChart.setDrawMarkerViews(true);
            portfolioLineChart.setScaleXEnabled(false);
            portfolioLineChart.setScaleYEnabled(false);
            // Data is set before animateX so the animation has entries to play over.
            loadChartData(context, portfolioLineChart);
            portfolioLineChart.animateX(1500);

            YAxis leftAxis = portfolioLineChart.getAxisLeft();
            leftAxis.setEnabled(true);

            YAxis rightAxis = portfolioLineChart.getAxisRight();
            rightAxis.setEnabled(false);

            XAxis axis = portfolioLineChart.getXAxis();
            axis.setEnabled(true);
            // The weekday labels are attached to the left (y) axis, so y values 0 to 5.3 from
            // loadChartData map to indexes 0 to 5, for example 2.8 becomes "Tue".
            leftAxis.setValueFormatter(new WeekdayAxisFormatter(weekDays));
            axis.setPosition(XAxis.XAxisPosition.BOTTOM);
            portfolioLineChart.getLegend().setForm(Legend.LegendForm.LINE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts a fixed set of points on the chart. If the chart already holds a data set, the first
     * set's values are replaced and the chart is told the data changed, so a second call does not
     * add a second line. Otherwise a new filled green line set is created and attached. Only
     * yVals2 is plotted in either branch.
     */
    public static void loadChartData(Context context, LineChart portfolioLineChart) {
        ArrayList<Entry> yVals1;
        ArrayList<Entry> yVals2;

        try {
            yVals1 = new ArrayList<>();
            yVals2 = new ArrayList<>();

            // Each Entry is (x, y); x rises along the series so the line is drawn left to right.
            yVals1.add(new Entry(.5f, 0));
            yVals1.add(new Entry(2.0f, 2.8f));
            yVals1.add(new Entry(3.0f, 2.0f));
            yVals1.add(new Entry(6.2f, 3.0f));
            yVals1.add(new Entry(7.0f, 2.00f));
            yVals1.add(new Entry(8.7f, 3.7f));
            yVals1.add(new Entry(9.4f, 4f));

            yVals2.add(new Entry(.5f, 0));
            yVals2.add(new Entry(1.2f, 3.0f));
            yVals2.add(new Entry(2.0f, 2.9f));
            yVals2.add(new Entry(3.2f, 3.8f));
            yVals2.add(new Entry(5.0f, 3.2f));
            yVals2.add(new Entry(7.5f, 4.0f));
            yVals2.add(new Entry(8.8f, 5.3f));

            // Reuse path: both the data set and the LineData and the chart must be notified, or
            // the chart keeps drawing cached values.
            if (portfolioLineChart.getData() != null &&
                    portfolioLineChart.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) portfolioLineChart.getData().getDataSetByIndex(0);
                set1.setValues(yVals2);
                set1.notifyDataSetChanged();
                portfolioLineChart.getData().notifyDataChanged();
                portfolioLineChart.notifyDataSetChanged();
            } else {
                // First-time path: builds a new LineDataSet with an empty label and no circles, so
                // the line shows as a plain stroke with a filled area below it.
                LineDataSet set1;
                set1 = new LineDataSet(yVals2, "");
                set1.setDrawIcons(false); // R8-removed arg
                portfolioLineChart.setDrawGridBackground(false);
                portfolioLineChart.setDrawBorders(false);
                set1.setColor(context.getResources().getColor(R.color.green));
                set1.setDrawCircles(false); // R8-removed arg
                set1.setDrawCircleHole(false); // R8-removed arg
                set1.setFormLineWidth(1f); // R8-removed arg: legend form is a LINE
                set1.setLineWidth(1.5f);
                set1.setFormSize(15f); // R8-removed arg: legend form size
                // Filling needs both setDrawFilled and a fill formatter. The formatter chooses the
                // baseline the fill runs to, and the drawable supplies the fade.
                set1.setDrawFilled(true);
                // Fill down to the left axis minimum
                set1.setFillFormatter(new com.github.mikephil.charting.formatter.IFillFormatter() {

                    @Override
                    public float getFillLinePosition(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider dataProvider) {
                        // Reads the left axis minimum at draw time, so the fill reaches the bottom
                        // of the axis even if that minimum changes later.
                        return portfolioLineChart.getAxisLeft().mAxisMinimum;
                    }
                });

                Drawable drawable = compat.ColorUtils.getDrawable(context, R.drawable.portfolio_chart_fade_green2);
                set1.setFillDrawable(drawable);

                ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                LineData data = new LineData(dataSets);
                // Per-point value labels are turned off so only the line and its fill are drawn.
                data.setDrawValues(false);

                portfolioLineChart.setData(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the average-score section: collapses it and shows the down arrow if visible,
     * otherwise expands it and shows the up arrow. beginDelayedTransition is called before the
     * visibility change so AutoTransition can capture the start state and animate the change.
     */
    public static void toggleAverageScore(ActivityViewDetailedReport activity) {
        androidx.transition.TransitionManager.beginDelayedTransition(activity.constraintAverageScoreData, new androidx.transition.AutoTransition());
        if (activity.constraintAverageScoreData.getVisibility() == View.VISIBLE) {
            activity.constraintAverageScoreData.setVisibility(View.GONE);
            activity.imageAverageScoreDownArrow.setImageResource(R.drawable.ic_arrow_circle_indigo);
        } else {
            activity.constraintAverageScoreData.setVisibility(View.VISIBLE);
            activity.imageAverageScoreDownArrow.setImageResource(R.drawable.ic_arrow_circle_up_indigo);
        }
    }

    /**
     * Static accessors expose the private section containers and arrows of a given activity
     * instance; the click lambdas in initSectionViews go through them to read and change the
     * sections.
     */
    public static ConstraintLayout getBusinessSummaryLayout(ActivityViewDetailedReport activity) {
        return activity.constraintBusinessSummaryData;
    }

    public static ConstraintLayout getHighlightLayout(ActivityViewDetailedReport activity) {
        return activity.constraintHighlightData;
    }

    public static ConstraintLayout getIndicatorLayout(ActivityViewDetailedReport activity) {
        return activity.constraint_indicator_data;
    }

    public static ConstraintLayout getPriceVolumeLayout(ActivityViewDetailedReport activity) {
        return activity.constraint_price_volume_data;
    }

    public static AppCompatImageView getBusinessSummaryArrow(ActivityViewDetailedReport activity) {
        return activity.imageDownArrowBusinessSummary;
    }

    public static AppCompatImageView getHighlightArrow(ActivityViewDetailedReport activity) {
        return activity.imageDownArrowHighlight;
    }

    public static AppCompatImageView getIndicatorArrow(ActivityViewDetailedReport activity) {
        return activity.imageDownArrowIndicator;
    }

    public static AppCompatImageView getPriceVolumeArrow(ActivityViewDetailedReport activity) {
        return activity.imageDownArrowPriceVolume;
    }

    /**
     * Runs the setup steps in a fixed order. The layout must be set before any view lookup.
     * initHeaderViews also builds the recycler views, and it finds the rating seekbar that
     * initSeekbar needs. initSectionViews finds the row bars that initEarningsProgressBars uses.
     * Requests go out last so responses find views and adapters in place. An exception in any step
     * is printed and the remaining steps are skipped.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_view_detailed_report);
            repository = RestRepository.getInstance();
            AppDateUtils.applyStatusBarColor(ActivityViewDetailedReport.this, R.color.text_181636);

            // Kept in its own try so a problem reading extras still lets the view setup continue
            // with companyId left null.
            try {
                if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("companyId")) {
                    companyId = getIntent().getStringExtra("companyId");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            initHeaderViews();
            initSectionViews();
            initSeekbar();
            initEarningsProgressBars();
            loadApiData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends six requests, each with the current access token, the company id and the same fixed
     * third argument. The first string of each call is the tag that onError2 switches on, so a tag
     * here must match a case label exactly or its response is ignored. The last three calls wrap
     * the id in a one-element array. An exception while building a call stops the calls after it.
     */
    public final void loadApiData() {
        try {
            repository.executeRequest(
                    "v2/rkd/AverageScore/", this,
                    repository.apiInterfaceProDashboard.getAverageScore(ApplicationData.instance.getAccessToken(), companyId, "appreciate_id"));
            repository.executeRequest(
                    "v2/rkd/IBESMean/", this,
                    repository.apiInterfaceProDashboard.getAnalystRating(ApplicationData.instance.getAccessToken(), companyId, "appreciate_id"));
            repository.executeRequest(
                    "v2/rkd/peer_data/", this,
                    repository.apiInterfaceProDashboard.getPeerData(ApplicationData.instance.getAccessToken(), companyId, "appreciate_id"));
            repository.executeRequest(
                    "v2/rkd/business_summary/", this,
                    repository.apiInterfaceProDashboard.getBusinessSummary(ApplicationData.instance.getAccessToken(), new String[]{companyId}, "appreciate_id"));
            repository.executeRequest(
                    "v2/rkd/data_points/", this,
                    repository.apiInterfaceProDashboard.getDataPoints(ApplicationData.instance.getAccessToken(), new String[]{companyId}, "appreciate_id"));
            repository.executeRequest(
                    "v2/rkd/indicator/", this,
                    repository.apiInterfaceProDashboard.getIndicators(ApplicationData.instance.getAccessToken(), new String[]{companyId}, "appreciate_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the six score rows the same four-segment background (30, 30, 30 and 10 percent, in
     * green, orange, red and white), hides each bar's own drawable and thumb, and blocks touch. It
     * then gives the six thumb bars a single fully transparent segment, so only their position
     * shows. It must run after initSectionViews, which finds these bars; if a bar is null the
     * first dereference throws and the rest of the setup is skipped.
     */
    public final void initEarningsProgressBars() {
        try {
            progressItemList = new ArrayList<>();
            mProgressItem = new ProgressColor();
            mProgressItem.progressItemPercentage = 30f;
            mProgressItem.color = R.color.green;
            progressItemList.add(mProgressItem);
            mProgressItem = new ProgressColor();
            mProgressItem.progressItemPercentage = 30f;
            mProgressItem.color = R.color.line_orange;
            progressItemList.add(mProgressItem);
            mProgressItem = new ProgressColor();
            mProgressItem.progressItemPercentage = 30f;
            mProgressItem.color = R.color.red;
            progressItemList.add(mProgressItem);
            mProgressItem = new ProgressColor();
            mProgressItem.progressItemPercentage = 10f;
            mProgressItem.color = R.color.white;
            progressItemList.add(mProgressItem);

            // mutate() gives each bar its own drawable state before the alpha is set to 0, so
            // hiding it does not change other views that share the same drawable resource.
            progress_bar_earnings.getProgressDrawable().mutate().setAlpha(0);
            progress_bar_fundamental.getProgressDrawable().mutate().setAlpha(0);
            progress_bar_relative_value.getProgressDrawable().mutate().setAlpha(0);
            progress_bar_risk.getProgressDrawable().mutate().setAlpha(0);
            progress_bar_price_monuments.getProgressDrawable().mutate().setAlpha(0);
            progress_bar_insider_training.getProgressDrawable().mutate().setAlpha(0);

            progress_bar_earnings.getThumb().mutate().setAlpha(0);
            progress_bar_fundamental.getThumb().mutate().setAlpha(0);
            progress_bar_relative_value.getThumb().mutate().setAlpha(0);
            progress_bar_risk.getThumb().mutate().setAlpha(0);
            progress_bar_price_monuments.getThumb().mutate().setAlpha(0);
            progress_bar_insider_training.getThumb().mutate().setAlpha(0);

            progress_bar_earnings_thumb.getProgressDrawable().mutate().setAlpha(0);
            progress_bar_fundamental_thumb.getProgressDrawable().mutate().setAlpha(0);
            progress_bar_relative_value_thumb.getProgressDrawable().mutate().setAlpha(0);
            progress_bar_risk_thumb.getProgressDrawable().mutate().setAlpha(0);
            progress_bar_price_monuments_thumb.getProgressDrawable().mutate().setAlpha(0);
            progress_bar_insider_training_thumb.getProgressDrawable().mutate().setAlpha(0);

            // All six background bars receive the same list object, so they show identical
            // segments.
            progress_bar_earnings.setProgressItemsList(progressItemList);
            progress_bar_earnings.invalidate();
            // touch is disabled
            progress_bar_earnings.setOnTouchListener((v, event) -> true);

            progress_bar_fundamental.setProgressItemsList(progressItemList);
            progress_bar_fundamental.invalidate();
            // touch is disabled
            progress_bar_fundamental.setOnTouchListener((v, event) -> true);

            progress_bar_relative_value.setProgressItemsList(progressItemList);
            progress_bar_relative_value.invalidate();
            // touch is disabled
            progress_bar_relative_value.setOnTouchListener((v, event) -> true);

            progress_bar_risk.setProgressItemsList(progressItemList);
            progress_bar_risk.invalidate();
            // touch is disabled
            progress_bar_risk.setOnTouchListener((v, event) -> true);

            progress_bar_price_monuments.setProgressItemsList(progressItemList);
            progress_bar_price_monuments.invalidate();
            // touch is disabled
            progress_bar_price_monuments.setOnTouchListener((v, event) -> true);

            progress_bar_insider_training.setProgressItemsList(progressItemList);
            progress_bar_insider_training.invalidate();
            // touch is disabled
            progress_bar_insider_training.setOnTouchListener((v, event) -> true);

            // Thumb
            progressItemList = new ArrayList<>();
            mProgressItem = new ProgressColor();
            mProgressItem.progressItemPercentage = 100f;
            mProgressItem.color = R.color.transparent;
            progressItemList.add(mProgressItem);

            progress_bar_earnings_thumb.setProgressItemsList(progressItemList);
            progress_bar_earnings_thumb.invalidate();
            // touch is disabled
            progress_bar_earnings_thumb.setOnTouchListener((v, event) -> true);

            progress_bar_fundamental_thumb.setProgressItemsList(progressItemList);
            progress_bar_fundamental_thumb.invalidate();
            // touch is disabled
            progress_bar_fundamental_thumb.setOnTouchListener((v, event) -> true);

            progress_bar_relative_value_thumb.setProgressItemsList(progressItemList);
            progress_bar_relative_value_thumb.invalidate();
            // touch is disabled
            progress_bar_relative_value_thumb.setOnTouchListener((v, event) -> true);

            progress_bar_risk_thumb.setProgressItemsList(progressItemList);
            progress_bar_risk_thumb.invalidate();
            // touch is disabled
            progress_bar_risk_thumb.setOnTouchListener((v, event) -> true);

            progress_bar_price_monuments_thumb.setProgressItemsList(progressItemList);
            progress_bar_price_monuments_thumb.invalidate();
            // touch is disabled
            progress_bar_price_monuments_thumb.setOnTouchListener((v, event) -> true);

            progress_bar_insider_training_thumb.setProgressItemsList(progressItemList);
            progress_bar_insider_training_thumb.invalidate();
            // touch is disabled
            progress_bar_insider_training_thumb.setOnTouchListener((v, event) -> true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the analyst rating scale from five equal 20 percent segments, ordered dark red, red,
     * orange, light green and green. The rating thumb bar is laid over it as one transparent
     * segment. Both bars ignore touch. The thumb positions set in onError2 fall one per band: 5,
     * 28, 50, 73 and 96 lie in 0-20, 20-40, 40-60, 60-80 and 80-100.
     */
    public final void initSeekbar() {
        try {
            progressItemList = new ArrayList<>();

            mProgressItem = new ProgressColor();
            mProgressItem.progressItemPercentage = 20f;
            mProgressItem.color = R.color.line_dark_red;
            progressItemList.add(mProgressItem);
            mProgressItem = new ProgressColor();
            mProgressItem.progressItemPercentage = 20f;
            mProgressItem.color = R.color.line_red;
            progressItemList.add(mProgressItem);
            mProgressItem = new ProgressColor();
            mProgressItem.progressItemPercentage = 20f;
            mProgressItem.color = R.color.line_orange;
            progressItemList.add(mProgressItem);
            mProgressItem = new ProgressColor();
            mProgressItem.progressItemPercentage = 20f;
            mProgressItem.color = R.color.line_light_green;
            progressItemList.add(mProgressItem);
            mProgressItem = new ProgressColor();
            mProgressItem.progressItemPercentage = 20f;
            mProgressItem.color = R.color.line_green;
            progressItemList.add(mProgressItem);

            // The seekbar must already have been found by initHeaderViews; onCreate calls that
            // method first.
            seekbar.setProgressItemsList(progressItemList);

            progressItemList = new ArrayList<>();
            mProgressItem = new ProgressColor();
            mProgressItem.progressItemPercentage = 100f;
            mProgressItem.color = R.color.transparent;
            progressItemList.add(mProgressItem);
            progress_bar_thumb.setProgressItemsList(progressItemList);

            // Both bars are invalidated after their segment lists are set so they redraw with the
            // new segments.
            seekbar.invalidate();
            progress_bar_thumb.invalidate();

            // touch is disabled
            seekbar.setOnTouchListener((v, event) -> true);
            progress_bar_thumb.setOnTouchListener((v, event) -> true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds and styles the shared header: the background colour, the logo image, the title and the
     * subtitle. It hides the navigation text and the circle icon, and wires the back button
     * through ClickRouter with code 13. It then finds the average-score text views and the rating
     * bars, and finishes by building the recycler views.
     */
    public final void initHeaderViews() {
        try {
            viewBlank = findViewById(R.id.view_blank);
            viewBlank.setBackgroundColor(compat.ColorUtils.getColor(this, R.color.bg_181636));

            completeLater = findViewById(R.id.navigation_text);
            backButton = findViewById(R.id.back);
            headerTitle = findViewById(R.id.common_header);
            subTitle = findViewById(R.id.common_header_content);
            circleLogo = findViewById(R.id.common_step_icon);
            image_logo = findViewById(R.id.image_logo);
            image_logo.setVisibility(View.VISIBLE);
            image_logo.setImageResource(R.drawable.ic_detailed_stock_report_top);
            completeLater.setVisibility(View.GONE);
            circleLogo.setVisibility(View.GONE);
            headerTitle.setText(getString(R.string.detailed_stock_report));
            // Placeholder subtitle shown until the AverageScore response replaces it with the
            // report date from the server.
            subTitle.setText("Report Date: 2021-Apr-09");
            headerTitle.setTextColor(compat.ColorUtils.getColor(this, R.color.text_FFFFFF));
            subTitle.setTextColor(compat.ColorUtils.getColor(this, R.color.text_A3A2AF));
            headerTitle.setTextSize(18);
            subTitle.setTextSize(12);

            // ClickRouter receives this activity and the code 13; what the click does is decided
            // inside ClickRouter.
            backButton.setOnClickListener(new ClickRouter(this, 13));

            txv_average_score_value = findViewById(R.id.txv_average_score_value);
            txv_it_service_group_value = findViewById(R.id.txv_it_service_group_value);
            txv_it_service_sector_value = findViewById(R.id.txv_it_service_sector_value);
            txv_market_cap_value = findViewById(R.id.txv_market_cap_value);
            txv_sp_index_value = findViewById(R.id.txv_sp_index_value);

            tv_business_summary_text = findViewById(R.id.tv_business_summary_text);
            txv_international_business = findViewById(R.id.txv_international_business);
            label_other_data = findViewById(R.id.label_other_data);
            txv_indicator = findViewById(R.id.txv_indicator);
            txv_label_natural_outlook = findViewById(R.id.txv_label_natural_outlook);
            // The rows found in initSectionViews reuse the ids progress_bar and
            // progress_bar_thumb, so these activity-wide lookups return the first view with that
            // id in the hierarchy.
            this.seekbar = findViewById(R.id.progress_bar);
            progress_bar_thumb = findViewById(R.id.progress_bar_thumb);
            // Hiding the default drawables is wrapped in its own try so a missing drawable does
            // not skip initRecyclerViews below.
            try {
                if (seekbar != null && seekbar.getProgressDrawable() != null) {
                    seekbar.getProgressDrawable().mutate().setAlpha(0);
                }
                progress_bar_thumb.getProgressDrawable().mutate().setAlpha(0);
                seekbar.getThumb().mutate().setAlpha(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            initRecyclerViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each score row is a layout that repeats the child ids txv_type, txv_value, progress_bar and
     * progress_bar_thumb. Searching inside each row's own view keeps the six sets of children
     * apart. The method also finds the four collapsible sections, wires their arrows to toggle
     * them and sets up the average-score chart.
     */
    public final void initSectionViews() {
        try {
            // If a row view is missing, findViewById returns null and the next lookup throws, so
            // the rows and sections after it are not set up.
            ll_earnings = findViewById(R.id.ll_earnings);
            txv_type_earnings = ll_earnings.findViewById(R.id.txv_type);
            txv_value_earnings = ll_earnings.findViewById(R.id.txv_value);
            progress_bar_earnings = ll_earnings.findViewById(R.id.progress_bar);
            progress_bar_earnings_thumb = ll_earnings.findViewById(R.id.progress_bar_thumb);
            txv_type_earnings.setText(getString(R.string.earnings));

            ll_fundamental = findViewById(R.id.ll_fundamental);
            txv_type_fundamental = ll_fundamental.findViewById(R.id.txv_type);
            txv_value_fundamental = ll_fundamental.findViewById(R.id.txv_value);
            progress_bar_fundamental = ll_fundamental.findViewById(R.id.progress_bar);
            progress_bar_fundamental_thumb = ll_fundamental.findViewById(R.id.progress_bar_thumb);
            txv_type_fundamental.setText(getString(R.string.fundamental));

            ll_relative_value = findViewById(R.id.ll_relative_value);
            txv_type_relative_value = ll_relative_value.findViewById(R.id.txv_type);
            txv_value_relative_value = ll_relative_value.findViewById(R.id.txv_value);
            progress_bar_relative_value = ll_relative_value.findViewById(R.id.progress_bar);
            progress_bar_relative_value_thumb = ll_relative_value.findViewById(R.id.progress_bar_thumb);
            txv_type_relative_value.setText(getString(R.string.relative_valuation));

            ll_risk = findViewById(R.id.ll_risk);
            txv_type_risk = ll_risk.findViewById(R.id.txv_type);
            txv_value_risk = ll_risk.findViewById(R.id.txv_value);
            progress_bar_risk = ll_risk.findViewById(R.id.progress_bar);
            progress_bar_risk_thumb = ll_risk.findViewById(R.id.progress_bar_thumb);
            txv_type_risk.setText(getString(R.string.risk));

            ll_price_monuments = findViewById(R.id.ll_price_monuments);
            txv_type_price_monuments = ll_price_monuments.findViewById(R.id.txv_type);
            txv_value_price_monuments = ll_price_monuments.findViewById(R.id.txv_value);
            progress_bar_price_monuments = ll_price_monuments.findViewById(R.id.progress_bar);
            progress_bar_price_monuments_thumb = ll_price_monuments.findViewById(R.id.progress_bar_thumb);
            txv_type_price_monuments.setText(getString(R.string.price_monuments));

            ll_insider_training = findViewById(R.id.ll_insider_training);
            txv_type_insider_training = ll_insider_training.findViewById(R.id.txv_type);
            txv_value_insider_training = ll_insider_training.findViewById(R.id.txv_value);
            progress_bar_insider_training = ll_insider_training.findViewById(R.id.progress_bar);
            progress_bar_insider_training_thumb = ll_insider_training.findViewById(R.id.progress_bar_thumb);
            txv_type_insider_training.setText(getString(R.string.insider_trading));

            imageDownArrowIndicator = findViewById(R.id.image_down_arrow_indicator);
            constraint_indicator_data = findViewById(R.id.constraint_indicator_data);
            imageDownArrowPriceVolume = findViewById(R.id.image_down_arrow_price_volume);
            constraint_price_volume_data = findViewById(R.id.constraint_price_volume_data);
            imageDownArrowBusinessSummary = findViewById(R.id.image_down_arrow_business_summary);
            constraintBusinessSummaryData = findViewById(R.id.constraint_business_summary_data);
            imageDownArrowHighlight = findViewById(R.id.image_down_arrow_highlight);
            constraintHighlightData = findViewById(R.id.constraint_highlight_data);
            imageAverageScoreDownArrow = findViewById(R.id.image_down_arrow_average_score);
            constraintAverageScoreData = findViewById(R.id.constraint_average_score_data);
            line_chart_average_score = findViewById(R.id.line_chart_average_score);

            // The average-score arrow passes this activity and the code 14 to SwitchClickListener,
            // unlike the other four arrows, which use the inline lambdas below.
            imageAverageScoreDownArrow.setOnClickListener(new SwitchClickListener(this, 14));
            // Each of these four lambdas repeats the toggle pattern of toggleAverageScore for its
            // own section: begin the transition, then flip the visibility and swap the arrow icon
            // between down (collapsed) and up (expanded).
            imageDownArrowHighlight.setOnClickListener(view -> {
                androidx.transition.TransitionManager.beginDelayedTransition(getHighlightLayout(ActivityViewDetailedReport.this), new androidx.transition.AutoTransition());
                if (getHighlightLayout(ActivityViewDetailedReport.this).getVisibility() == View.VISIBLE) {
                    getHighlightLayout(ActivityViewDetailedReport.this).setVisibility(View.GONE);
                    getHighlightArrow(ActivityViewDetailedReport.this).setImageResource(R.drawable.ic_arrow_circle_indigo);
                } else {
                    getHighlightLayout(ActivityViewDetailedReport.this).setVisibility(View.VISIBLE);
                    getHighlightArrow(ActivityViewDetailedReport.this).setImageResource(R.drawable.ic_arrow_circle_up_indigo);
                }
            });

            imageDownArrowBusinessSummary.setOnClickListener(view -> {
                androidx.transition.TransitionManager.beginDelayedTransition(getBusinessSummaryLayout(ActivityViewDetailedReport.this), new androidx.transition.AutoTransition());
                if (getBusinessSummaryLayout(ActivityViewDetailedReport.this).getVisibility() == View.VISIBLE) {
                    getBusinessSummaryLayout(ActivityViewDetailedReport.this).setVisibility(View.GONE);
                    getBusinessSummaryArrow(ActivityViewDetailedReport.this).setImageResource(R.drawable.ic_arrow_circle_indigo);
                } else {
                    getBusinessSummaryLayout(ActivityViewDetailedReport.this).setVisibility(View.VISIBLE);
                    getBusinessSummaryArrow(ActivityViewDetailedReport.this).setImageResource(R.drawable.ic_arrow_circle_up_indigo);
                }
            });

            imageDownArrowPriceVolume.setOnClickListener(view -> {
                androidx.transition.TransitionManager.beginDelayedTransition(getPriceVolumeLayout(ActivityViewDetailedReport.this), new androidx.transition.AutoTransition());
                if (getPriceVolumeLayout(ActivityViewDetailedReport.this).getVisibility() == View.VISIBLE) {
                    getPriceVolumeLayout(ActivityViewDetailedReport.this).setVisibility(View.GONE);
                    getPriceVolumeArrow(ActivityViewDetailedReport.this).setImageResource(R.drawable.ic_arrow_circle_indigo);
                } else {
                    getPriceVolumeLayout(ActivityViewDetailedReport.this).setVisibility(View.VISIBLE);
                    getPriceVolumeArrow(ActivityViewDetailedReport.this).setImageResource(R.drawable.ic_arrow_circle_up_indigo);
                }
            });

            imageDownArrowIndicator.setOnClickListener(view -> {
                androidx.transition.TransitionManager.beginDelayedTransition(getIndicatorLayout(ActivityViewDetailedReport.this), new androidx.transition.AutoTransition());
                if (getIndicatorLayout(ActivityViewDetailedReport.this).getVisibility() == View.VISIBLE) {
                    getIndicatorLayout(ActivityViewDetailedReport.this).setVisibility(View.GONE);
                    getIndicatorArrow(ActivityViewDetailedReport.this).setImageResource(R.drawable.ic_arrow_circle_indigo);
                } else {
                    getIndicatorLayout(ActivityViewDetailedReport.this).setVisibility(View.VISIBLE);
                    getIndicatorArrow(ActivityViewDetailedReport.this).setImageResource(R.drawable.ic_arrow_circle_up_indigo);
                }
            });

            // Chart setup has its own try so a chart failure is printed without reaching the outer
            // handler.
            try {
                ActivityViewDetailedReport.setupLineChart(this, line_chart_average_score);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches each list to its layout: highlights stack vertically, peers scroll horizontally,
     * and data points fill a three-column grid. With fourteen data points the grid has four full
     * rows of three and a fifth row of two. The adapters get the list fields that later responses
     * append to. Adapters must be attached before loadApiData, because the response handlers call
     * notifyDataSetChanged on them.
     */
    public final void initRecyclerViews() {
        try {
            // Highlights
            rvHighlight = (RecyclerView) findViewById(R.id.rvHighlight);
            rvHighlight.setLayoutManager(new LinearLayoutManager(this));
            // highlightsRecyclerAdapter is attached here as the field currently holds it; it is
            // not assigned anywhere in this class.
            rvHighlight.setAdapter(highlightsRecyclerAdapter);

            // Peers
            rvPeers = (RecyclerView) findViewById(R.id.rvPeers);
            rvPeers.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            adapter = new PeerComparisonAdapter(this, peerData);
            rvPeers.setAdapter(adapter);

            // Price Volume
            rvPriceVolume = (RecyclerView) findViewById(R.id.rvPriceVolume);
            rvPriceVolume.setLayoutManager(new GridLayoutManager(this, 3));
            dataPointsRecyclerAdapter = new DataPointsAdapter(this, dataPointsModelArrayList);
            rvPriceVolume.setAdapter(dataPointsRecyclerAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String mWebServiceCodes, String mWebServiceResponse) {

    }

    /**
     * Receives every tagged response from RestRepository and casts it according to the tag it was
     * sent with. The tag must match a case label exactly, or the response falls through the switch
     * without effect. Every branch skips a null response or null data. Any exception inside a
     * branch, whether from a cast, a null field or a bad number, is printed by the outer catch,
     * and the views that branch had not yet updated keep their old values.
     */
    @Override
    public final void onError2(Object errorResponse, String mWebServiceCodes) {
        try {
            // The request path the call was issued with tells which response type arrived
            switch (mWebServiceCodes) {
                // Each field is written with + "" so non-string values show as their string form.
                // A null field shows "-" so stale text from the layout is replaced.
                case "v2/rkd/AverageScore/": {
                    StockReportResponse response = (StockReportResponse) errorResponse;
                    if (response != null && response.getData() != null) {
                        // Set Data
                        if (response.getData().getAverageScore() != null) {
                            txv_average_score_value.setText(response.getData().getAverageScore() + "");
                        } else {
                            txv_average_score_value.setText("-");
                        }

                        if (response.getData().getSoftwareITServicesGroup() != null) {
                            txv_it_service_group_value.setText(response.getData().getSoftwareITServicesGroup() + "");
                        } else {
                            txv_it_service_group_value.setText("-");
                        }

                        if (response.getData().getSoftwareITServicesSector() != null) {
                            txv_it_service_sector_value.setText(response.getData().getSoftwareITServicesSector() + "");
                        } else {
                            txv_it_service_sector_value.setText("-");
                        }

                        if (response.getData().getMegaMarketCap() != null) {
                            txv_market_cap_value.setText(response.getData().getMegaMarketCap() + "");
                        } else {
                            txv_market_cap_value.setText("-");
                        }

                        if (response.getData().getSP500Index() != null) {
                            txv_sp_index_value.setText(response.getData().getSP500Index() + "");
                        } else {
                            txv_sp_index_value.setText("-");
                        }

                        if (response.getData().getTickerTag() != null) {
                            // The tag is wrapped in the fixed heading, so a tag value of "XYZ"
                            // shows as "INTERNATIONAL BUSINESS (XYZ)".
                            txv_international_business.setText("INTERNATIONAL BUSINESS (" + response.getData().getTickerTag() + ")");
                        } else {
                            txv_international_business.setText("-");
                        }

                        if (response.getData().getTickerName() != null) {
                            label_other_data.setText(response.getData().getTickerName() + "");
                        } else {
                            label_other_data.setText("-");
                        }

                        if (response.getData().getReportDate() != null) {
                            // Replaces the placeholder date set in initHeaderViews; a null date
                            // still overwrites it with "Report Date: -".
                            subTitle.setText("Report Date: " + response.getData().getReportDate());
                        } else {
                            subTitle.setText("Report Date: " + "-");
                        }

                        if (response.getData().getAvgScoreOutlook() != null) {
                            txv_label_natural_outlook.setText(response.getData().getAvgScoreOutlook());
                        } else {
                            txv_label_natural_outlook.setText("-");
                        }
                    }
                    break;
                }

                case "v2/rkd/IBESMean/": {
                    // Maps the recommendation text to a thumb position by a case-insensitive
                    // match, so "buy" and "BUY" both give 73. "Strong Buy" is checked as its own
                    // case, because equalsIgnoreCase needs the whole string to match. Text that
                    // matches none of the five leaves the thumb where it was. A null text throws
                    // and is only printed by the outer catch.
                    AnalystRatingResponse response = (AnalystRatingResponse) errorResponse;
                    if (response != null && response.getData() != null) {
                        // Place the thumb at the rating's position on the scale
                        if (response.getData().getRecommendationText().equalsIgnoreCase("Buy")) {
                            progress_bar_thumb.setProgress(73);

                        } else if (response.getData().getRecommendationText().equalsIgnoreCase("Strong Buy")) {
                            progress_bar_thumb.setProgress(96);

                        } else if (response.getData().getRecommendationText().equalsIgnoreCase("Hold")) {
                            progress_bar_thumb.setProgress(50);

                        } else if (response.getData().getRecommendationText().equalsIgnoreCase("Strong Sell")) {
                            progress_bar_thumb.setProgress(5);

                        } else if (response.getData().getRecommendationText().equalsIgnoreCase("Sell")) {
                            progress_bar_thumb.setProgress(28);
                        }
                    }
                    break;
                }

                case "v2/rkd/peer_data/": {
                    SymbolScoreListResponse response = (SymbolScoreListResponse) errorResponse;
                    if (response != null && response.getData() != null) {
                        // Appends rather than replaces, so a second response for this tag adds its
                        // peers after the first batch.
                        peerData.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }

                case "v2/rkd/business_summary/": {
                    BusinessSummaryResponse response = (BusinessSummaryResponse) errorResponse;
                    // A null highlights list makes addAll throw after the summary text has already
                    // been set.
                    if (response != null && response.getData() != null) {
                        // The summary text is overwritten on each response. Highlights are
                        // appended like peers.
                        tv_business_summary_text.setText(response.getData().getBusinessSummary());

                        highLights.addAll(response.getData().getHighlights());
                        highlightsRecyclerAdapter.notifyDataSetChanged();
                    }
                    break;
                }

                case "v2/rkd/data_points/": {
                    // Builds the fourteen grid cells in a fixed order, with index i choosing the
                    // label and getter, so the cell order on screen follows the case numbers. A
                    // missing value shows as "-". Cells are appended to the list, and the adapter
                    // is notified once after all fourteen are added.
                    StockQuoteResponse response = (StockQuoteResponse) errorResponse;
                    if (response != null && response.getData() != null) {
                        for (int i = 0; i < 14; i++) {
                            NameValuePair nameValuePair = new NameValuePair();
                            switch (i) {
                                case 0: {
                                    nameValuePair.setName("Last close");
                                    if (response.getData().getLastClose() != null) {
                                        // Only the last close gets a currency suffix, so 123.4 is
                                        // shown as "123.4(USD)".
                                        nameValuePair.setValue(response.getData().getLastClose() + "(USD)");
                                    } else {
                                        nameValuePair.setValue("-");
                                    }
                                    break;
                                }

                                case 1: {
                                    nameValuePair.setName("Avg Daily Vol");
                                    if (response.getData().getAvgDailyVol() != null) {
                                        nameValuePair.setValue(response.getData().getAvgDailyVol() + "");
                                    } else {
                                        nameValuePair.setValue("-");
                                    }
                                    break;
                                }

                                case 2: {
                                    nameValuePair.setName("Market Cap");
                                    if (response.getData().getMarketCap() != null) {
                                        // Some getters are passed straight to setValue while
                                        // others go through + ""; the getters that are passed
                                        // straight must return a String.
                                        nameValuePair.setValue(response.getData().getMarketCap());
                                    } else {
                                        nameValuePair.setValue("-");
                                    }
                                    break;
                                }

                                case 3: {
                                    nameValuePair.setName("52 wk high");
                                    if (response.getData().getFiftyTwoWeekHigh() != null) {
                                        nameValuePair.setValue(response.getData().getFiftyTwoWeekHigh());
                                    } else {
                                        nameValuePair.setValue("-");
                                    }
                                    break;
                                }

                                case 4: {
                                    nameValuePair.setName("52 wk low");
                                    if (response.getData().getFiftyTwoWeekLow() != null) {
                                        nameValuePair.setValue(response.getData().getFiftyTwoWeekLow());
                                    } else {
                                        nameValuePair.setValue("-");
                                    }
                                    break;
                                }

                                case 5: {
                                    nameValuePair.setName("Trailing PE");
                                    if (response.getData().getTrailingPE() != null) {
                                        nameValuePair.setValue(response.getData().getTrailingPE() + "");
                                    } else {
                                        nameValuePair.setValue("-");
                                    }
                                    break;
                                }

                                case 6: {
                                    nameValuePair.setName("Forward PE");
                                    if (response.getData().getForwardPE() != null) {
                                        nameValuePair.setValue(response.getData().getForwardPE() + "");
                                    } else {
                                        nameValuePair.setValue("-");
                                    }
                                    break;
                                }

                                case 7: {
                                    nameValuePair.setName("Annual Div");
                                    if (response.getData().getAnnualDiv() != null) {
                                        nameValuePair.setValue(response.getData().getAnnualDiv() + "");
                                    } else {
                                        nameValuePair.setValue("-");
                                    }
                                    break;
                                }

                                case 8: {
                                    nameValuePair.setName("Dividend Yield");
                                    if (response.getData().getDividendYield() != null) {
                                        nameValuePair.setValue(response.getData().getDividendYield() + "");
                                    } else {
                                        nameValuePair.setValue("-");
                                    }
                                    break;
                                }

                                case 9: {
                                    nameValuePair.setName("ROE");
                                    if (response.getData().getRoe() != null) {
                                        nameValuePair.setValue(response.getData().getRoe());
                                    } else {
                                        nameValuePair.setValue("-");
                                    }
                                    break;
                                }

                                case 10: {
                                    nameValuePair.setName("LTG Forecast");
                                    if (response.getData().getLtgForecast() != null) {
                                        nameValuePair.setValue(response.getData().getLtgForecast() + "");
                                    } else {
                                        nameValuePair.setValue("-");
                                    }
                                    break;
                                }

                                case 11: {
                                    nameValuePair.setName("Inst Own");
                                    if (response.getData().getInstOwn() != null) {
                                        nameValuePair.setValue(response.getData().getInstOwn());
                                    } else {
                                        nameValuePair.setValue("-");
                                    }
                                    break;
                                }

                                case 12: {
                                    nameValuePair.setName("1-Mo Return");
                                    if (response.getData().getOneMonthReturn() != null) {
                                        nameValuePair.setValue(response.getData().getOneMonthReturn());
                                    } else {
                                        nameValuePair.setValue("-");
                                    }
                                    break;
                                }

                                case 13: {
                                    nameValuePair.setName("3-Mo Return");
                                    if (response.getData().getThreeMonthReturn() != null) {
                                        nameValuePair.setValue(response.getData().getThreeMonthReturn());
                                    } else {
                                        nameValuePair.setValue("-");
                                    }
                                    break;
                                }

                            }
                            // Every pass through the loop adds exactly one pair, whichever case
                            // ran.
                            dataPointsModelArrayList.add(nameValuePair);
                        }
                        // One notify after the loop redraws the grid once instead of fourteen
                        // times.
                        dataPointsRecyclerAdapter.notifyDataSetChanged();
                    }
                    break;
                }

                case "v2/rkd/indicator/": {
                    // Fills the six score rows and the overall indicator. A value is written only
                    // when it is non-null, so a null keeps the row's previous text. A row is
                    // hidden when its score is null, and its thumb is then set to 0.
                    StockScoreResponse response = (StockScoreResponse) errorResponse;
                    if (response != null && response.getData() != null) {
                        // Set Data
                        if (response.getData().getEarnings() != null) {
                            txv_value_earnings.setText(response.getData().getEarnings() + "");
                        }

                        if (response.getData().getFundamental() != null) {
                            txv_value_fundamental.setText(response.getData().getFundamental() + "");
                        }

                        if (response.getData().getRelativeValuation() != null) {
                            txv_value_relative_value.setText(response.getData().getRelativeValuation() + "");
                        }

                        if (response.getData().getRisk() != null) {
                            txv_value_risk.setText(response.getData().getRisk() + "");
                        }

                        if (response.getData().getPriceMomentum() != null) {
                            txv_value_price_monuments.setText(response.getData().getPriceMomentum() + "");
                        }

                        if (response.getData().getInsiderTrading() != null) {
                            txv_value_insider_training.setText(response.getData().getInsiderTrading() + "");
                        }

                        if (response.getData().getAverageScore() != null) {
                            txv_indicator.setText(response.getData().getAverageScore() + "");
                        }

                        // Visibility is decided from the same null checks as the text above, so a
                        // hidden row never shows a partly filled value.
                        ll_earnings.setVisibility(response.getData().getEarnings() != null ? View.VISIBLE : View.GONE);
                        ll_fundamental.setVisibility(response.getData().getFundamental() != null ? View.VISIBLE : View.GONE);
                        ll_relative_value.setVisibility(response.getData().getRelativeValuation() != null ? View.VISIBLE : View.GONE);
                        ll_risk.setVisibility(response.getData().getRisk() != null ? View.VISIBLE : View.GONE);
                        ll_price_monuments.setVisibility(response.getData().getPriceMomentum() != null ? View.VISIBLE : View.GONE);
                        ll_insider_training.setVisibility(response.getData().getInsiderTrading() != null ? View.VISIBLE : View.GONE);

                        // The row visibility above is set before these parses. A value with a
                        // decimal part (for example "12.5") is parsed as a double and truncated
                        // to a whole progress value. A null value puts the thumb at 0.
                        progress_bar_earnings_thumb.setProgress(response.getData().getEarnings() == null ? 0 : (int) Double.parseDouble(response.getData().getEarnings()));
                        progress_bar_fundamental_thumb.setProgress(response.getData().getFundamental() == null ? 0 : (int) Double.parseDouble(response.getData().getFundamental()));
                        progress_bar_relative_value_thumb.setProgress(response.getData().getRelativeValuation() == null ? 0 : (int) Double.parseDouble(response.getData().getRelativeValuation()));
                        progress_bar_risk_thumb.setProgress(response.getData().getRisk() == null ? 0 : (int) Double.parseDouble(response.getData().getRisk()));
                        progress_bar_price_monuments_thumb.setProgress(response.getData().getPriceMomentum() == null ? 0 : (int) Double.parseDouble(response.getData().getPriceMomentum()));
                        progress_bar_insider_training_thumb.setProgress(response.getData().getInsiderTrading() == null ? 0 : (int) Double.parseDouble(response.getData().getInsiderTrading()));

                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns an axis value into a label by truncating it to an int and using that as an index into
     * the given labels, for example 3.8 becomes index 3. It expects values whose truncated index
     * lies inside the label array.
     */
    public static final class WeekdayAxisFormatter extends com.github.mikephil.charting.formatter.IndexAxisValueFormatter {

        /**
         * Kept as the array the caller passed in; setupLineChart passes the seven weekday
         * abbreviations starting at "Sun".
         */
        private final String[] mLabels;

        public WeekdayAxisFormatter(String[] labels) {
            mLabels = labels;
        }

        /**
         * Overrides the single-argument float form, so the axis argument of newer callback forms
         * is not consulted.
         */
        @Override
        public String getFormattedValue(float value) {
            return mLabels[(int) value];
        }
    }

}
