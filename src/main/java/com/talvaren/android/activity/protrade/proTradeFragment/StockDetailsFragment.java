/*
 * Builds the research tab for one instrument. It reads the instrument id, type and names from the
 * fragment arguments, waits for a conversion rate, then sends a set of REST requests whose replies
 * come back through onComplete or onError2, keyed by the endpoint string. onError2 passes each
 * non-null reply to a bind method that fills one section: earnings line chart, financial-trend bar
 * chart, analyst ratings, price-target range, indicator scores, peer table, highlights, holdings
 * or summary. onComplete and null replies hide a section or swap in its no-data layout, and many
 * of those paths add one to the shared flag counter that updateEmptyState checks. The price range
 * needs both the analyst targets and the live price from the activity-scoped StockPriceViewModel,
 * so whichever arrives last draws it.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.profile.messages.PdfViewBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.RoundedBarChartRenderer;
import com.talvaren.android.common_for_app.StockPriceViewModel;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.data_controls.protradeAdapter.HighlightsAdapter;
import com.talvaren.android.data_controls.protradeAdapter.DataPointsAdapter;
import com.talvaren.android.data_controls.protradeAdapter.NewsAdapter;
import com.talvaren.android.data_controls.protradeAdapter.PeerComparisonAdapter;
import com.talvaren.android.data_controls.protradeAdapter.TopHoldingsAdapter;
import com.talvaren.android.data_controls.risk_assessment.AnalystRatingAdapter;
import com.talvaren.android.parsing_pojoUtility.NameValuePair;
import com.talvaren.android.response_pojoUtility.api_response_pojo.BusinessSummaryResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.StockReportResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.StockScoreResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SymbolScoreListResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import app.callback4.ExchangeRateCallback;
import app.financials.AnnualStatement;
import app.financials.FinancialResponse;
import app.financials.InterimStatement;
import app.holding.HoldingItem;
import app.holding.HoldingsResponse;
import app.ui.ProgressColor;
import analyst.AnalystRatingResponse;
import analyst.AnalystRecommendation;
import feed.cards.FeedResponse;
import earnings.EarningsEntry;
import earnings.EarningsResponse;
import link.LinkResponse;
import compat.ColorUtils;
import converter.JsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Acts as the callback for its own REST requests, rate lookups and clicks. Every executeRequest
 * call passes this, so replies arrive in onComplete or onError2. Most listeners set in bindViews
 * also land in onClick; the exceptions are two reload lambdas and the radio-group listener.
 */
public class StockDetailsFragment extends Fragment implements ApiCallback, AppUtils.ConversionRateCallback, ExchangeRateCallback, View.OnClickListener {

    protected ConstraintLayout constraintBusinessSummaryData, constraintHighlightData, constraint_indicator_main, constraint_price_volume_data, constraint_analyst_rating_data, constraint_price_target_data, constraint_earnings_data, constraint_download_pdf, constraint_price_target_main, constraint_analyst_rating_main,
            constraint_peer_comparison_main, constraint_indicator_main_layout, constraint_download_pdf_header, constraint_financial_trend_main;
    ConstraintLayout constraint_layout, cl_etf_and_etn, constraint_layout_top_holdings,constraint_business_summary_header, constraint_highlight_header, constraint_indicator_header, constraint_analyst_rating_header, constraint_price_target_header, constraint_earnings_header, constraint_average_score_header, constraint_financial_trend_header, constraint_price_volume_header, constraint_holdings;
    private RecyclerView rv_top_holdings, rv_peer_comparison;
    protected MaterialCardView cardEarningChart, cardAnalystRating, cardFinancialTrendChart, cvChooseMetric, cvDownloadPdf;
    protected AppCompatTextView header, btn_download_pdf, txvPriceTargetValue, txv_label, txvResearchReports, txvEarnings, txnLowPrice, txnHighPrice, txvChooseMetric;
    private AppCompatTextView tv_business_summary_text, txvAnalystHeader, txvAnalystRating, txvNoProTrades, txnLowPrice_current_to_low, txnHighPrice_current_to_low, txnLowPrice_current_to_high, txnHighPrice_current_to_high;
    private TextView txv_earnings_release, tv_legend_blue, tv_legend_cyan;
    private LinearLayout ll_financial_trend_legend;
    private AppCompatImageView imgDownArrow_current_to_low, imgUpArrow2_current_to_low, imgDownArrow_current_to_high, imgUpArrow2_current_to_high;
    private ProgressBar seekBar_current_to_low, seekBar_current_to_high;
    protected AppCompatImageView image_down_arrow_analyst_rating, image_down_arrow_average_score, image_down_arrow_download_pdf, image_down_arrow_earnings,image_down_arrow_top_holdings,
            image_down_arrow_indicator, image_down_arrow_price_target, image_down_arrow_financial_trends;
    protected View view_price_volume,view_download_pdf;
    protected View view_financial_trend;
    private AppCompatSeekBar seekBarThumb, seekBarCurrent, seekBarAvg, seekBarThumbAvg, seekBarAvg_current_to_low, seekBarThumbAvg_current_to_low, seekBarThumb_current_to_low, seekBarCurrent_current_to_low,
            seekBarAvg_current_to_high, seekBarThumbAvg_current_to_high, seekBarThumb_current_to_high, seekBarCurrent_current_to_high;
    AppCompatTextView txv_label_business_summary;
    private AppCompatTextView txv_ibse_analysts, txv_ibse_analysts_value, tv_sell_per, tv_hold_per,
            tv_buy_per, tv_sell, tv_hold, tv_buy;
    protected ConstraintLayout constraint_earning_main;
    private AppCompatTextView txv_label_analyst_rating;
    ConstraintLayout constraint_peer_comparison;
    ConstraintLayout constraint_financial_trend, clAnalystRatings, clAverageScore,
            clFinancialTrends, clEarnings, clTopHoldings, clDownloadPdf, clPeerComparison, clPriceTragets, clWeekRange_current_to_low;
    ConstraintLayout clPricePerformance_current_to_low,clPricePerformance_current_to_high,clPricePerformance;

    protected View view_indicator, view_analyst_rating, view_earnings, view_business_summary, view_average_score;
    private View view_highlight, view_price_target;
    private RecyclerView rvPriceVolume, rvPeers, rvHighlight;
    private DataPointsAdapter dataPointsRecyclerAdapter;
    private HighlightsAdapter highlightsRecyclerAdapter;
    private TopHoldingsAdapter topHoldingsAdapter;
    private PeerComparisonAdapter adapter;
    private AnalystRatingAdapter analystAdapter;
    /**
     * Instrument id sent with every request, always paired with the literal id type
     * "appreciate_id". It starts as "" and stays that way when the "appreciateId" argument is
     * absent. The earnings and analyst-rating fetches check for that empty value before sending.
     */
    private String instrumentID = "";
    private FrameLayout progress_bar;
    private StockPriceViewModel model;
    protected String stockDescription;
    protected String portfolioSymbolName;
    private double quotesStockPrice;
    /**
     * Multiplier applied to earnings values, every financial-trend bar and USD price targets. It
     * is 0 until a rate arrives, but both places that call fetchResearchData assign it first, so
     * first-load replies are never scaled by the zero default.
     */
    private double ratesUSD = 0;
    private CircularProgressIndicator cpiBuy, cpiSell, cpiHold;
    ScrollingPagerIndicator newsIndicatorPro;
    private NestedScrollView nestedScroollView;
    private Group group_financial_trend;

    /**
     * Shared RestRepository instance taken in onCreateView. Every section request goes through its
     * executeRequest with an endpoint string, and that string must match a case label in
     * onComplete and onError2 for the reply to be handled.
     */
    public RestRepository repository;
    private com.github.mikephil.charting.charts.ScatterChart earningBubbleChart;
    protected BarChart financialTrendChart;

    String[] weekdays = new String[]{"Q5 2019", "Q4 2020", "Q3 2020", "Q2 2020", "Q1 2020"};

    /**
     * Last analyst recommendation stored by bindAnalystRating. renderFinancialTrendChart declares
     * a local BarData with the same name, which hides this field inside that method.
     */
    AnalystRecommendation data;
    private NewsAdapter proTradeNewsAdapter, proTradeResearchAdapter;
    String from;
    private String researchPerspectiveId;
    private boolean loading = true;
    private int previousTotalResearch = 0;
    private int pageNumberResearch = 1;
    private int pageSize = 10;
    private RadioButton quarterly, annually;
    private CardView cvQuaterly, cvAnnually;
    protected String stockType;

    protected View viewFundamental, viewRelativeValue, viewRisk, viewPriceMonuments, viewEarnings;
    private AppCompatTextView txv_type_earnings, txv_value_earnings
            , txv_type_fundamental, txv_value_fundamental,
            txv_type_relative_value, txv_value_relative_value, txv_type_risk, txv_value_risk,
            txv_type_price_monuments, txv_value_price_monuments, txv_type_insider_training, txv_value_insider_training, txv_indicator;

    private View ll_earnings, ll_fundamental, ll_relative_value, ll_risk, ll_price_monuments, ll_insider_training;

    private AppCompatSeekBar seek_bar_earnings_thumb, seek_bar_fundamental_thumb, seek_bar_relative_value_thumb,
            seek_bar_risk_thumb, seek_bar_price_monuments_thumb, seek_bar_insider_training_thumb;
    protected AppCompatImageView imageDownArrowIndicator;
    private AppCompatImageView imageDownArrowPriceVolume, imageDownArrowBusinessSummary, imageDownArrowHighlight, imageAverageScoreDownArrow;
    private View shimmerFinancialTrends, shimmerAverageScore, shimmerEarnings, shimmerAnalystRatings, shimmerPeerComparison, shimmerPriceTragets, shimmerTopHoldings, shimmerDownloadPdf;
    protected RadioGroup rg_toggle;
    private ProgressColor mProgressItem;
    private ArrayList<ProgressColor> progressItemList;
    private FrameLayout llNoDataOverlay;
    private AppCompatButton btnSetupPro;

    /**
     * Axis renderer that draws each x label as two stacked parts, split on a newline, with the
     * first part in a bold paint. Both the earnings chart and the quarterly financial-trend chart
     * install it, and the label builders for both put a newline in each label for it.
     */
    public static final class CustomXAxisRenderer extends XAxisRenderer {

        protected CustomXAxisRenderer() {
            super(null, null, null);
        }

        CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer) {
            super(viewPortHandler, xAxis, transformer);
        }


        /**
         * Builds a new bold paint for the first part of each label, then draws the second part
         * with the axis's own label paint two text heights lower. For "Q3\n2024", "Q3" lands at y
         * and "2024" at y plus twice mAxisLabelPaint's text size. The colour is read through the
         * outer class's static context, which onCreateView sets.
         */
        @Override
        public final void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
            try {
                // A label with no newline gives a one-element array. Reading line[1] then throws,
                // the catch below swallows it, and only the first part has been drawn.
                String line[] = formattedLabel.split("\n");

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(ColorUtils.getColor(context, R.color._black));

                // Set bold and different text size for the first line
                paint.setTypeface(Typeface.create("manrope_extrabold", Typeface.BOLD));
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setTextSize(Utils.convertDpToPixel(10F));
                Utils.drawXAxisValue(c, line[0], x, y, paint, anchor, angleDegrees);
                Utils.drawXAxisValue(c, " ", x, y + mAxisLabelPaint.getTextSize(), mAxisLabelPaint, anchor, angleDegrees);
                Utils.drawXAxisValue(c, line[1], x, y + mAxisLabelPaint.getTextSize()*2, mAxisLabelPaint, anchor, angleDegrees);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Value formatter for the financial-trend bar labels. renderFinancialTrendChart sets it on the
     * whole BarData, so both series use it.
     */
    public static final class IndianNumberFormatter extends ValueFormatter {

        private final DecimalFormat mFormat;

        public IndianNumberFormatter() {
            mFormat = new DecimalFormat("##,##,##,###");
        }


        /**
         * Positive values go straight through NumberFormatUtils.formatCompactAmount, and negative
         * values go through it via Math.abs. A bar of -2500000 is therefore labelled like one of
         * 2500000, and only the red bar colour shows the sign. Any other value, such as 0, falls
         * to string concatenation and prints as "0.0".
         */
        @Override
        public final String getFormattedValue(float value) {
            if (value > 0) {
                return NumberFormatUtils.formatCompactAmount(value);
            } else if (value < 0) {
                return NumberFormatUtils.formatCompactAmount(Math.abs(value));
            }
            return "" + value;
        }
    }

    /**
     * Copies the launch arguments into fields and subscribes to the shared live price. Each string
     * field keeps its earlier value when its key is missing or null, while quotesStockPrice falls
     * back to 0. It runs from onCreate, so stockType and instrumentID are set before onCreateView
     * reads them.
     */
    public final void readArgumentsAndObserve() {
        final Bundle args = getArguments();
        // The instrument id comes from the "appreciateId" key. Without that key instrumentID stays
        // "", and the guarded fetches later send nothing.
        if (args != null && args.getString("appreciateId") != null) {
            instrumentID = args.getString("appreciateId");
        }
        if (args != null) {
            if (args.getString("portfolioSymbolName") != null) {
                portfolioSymbolName = args.getString("portfolioSymbolName");
            }
            if (args.getString("stockDescription") != null) {
                stockDescription = args.getString("stockDescription");
            }
            quotesStockPrice = args.getDouble("currentStockPrice", 0);
            if (args.getString("stockType") != null) {
                stockType = args.getString("stockType");
            }
            if (args.getString("from") != null) {
                from = args.getString("from");
            }

        }

        // The list is created here, before the observer is registered, so it exists whenever the
        // fragment's views are built.
        researchPerspectiveList = new ArrayList<>();
        // The ViewModel comes from the activity's provider, not the fragment's. This fragment
        // therefore shares one StockPriceViewModel instance with anything else in the same
        // activity that asks for it.
        model = new ViewModelProvider(requireActivity()).get(StockPriceViewModel.class);
        final Observer<Double> currentPriceObserver = new Observer<Double>() {
            @Override
            public void onChanged(@Nullable final Double latestPrice) {
                current = latestPrice;
                if (low != null && high != null && avg != null && current != null)
                    bindPriceRange(low, high, avg, current);
            }
        };

        // Observed with the fragment as lifecycle owner, so updates stop once the fragment is
        // destroyed. LiveData also redelivers its latest value when the observer becomes active,
        // so a price posted earlier is not missed.
        model.getStockPrice().observe(this, currentPriceObserver);
    }


    /**
     * Root of the inflated layout. Every view lookup in onCreateView, bindViews,
     * setupPriceVolumeRecycler and onFinancialTrendToggle goes through it, so none of them can run
     * before onCreateView inflates it.
     */
    private View rootView;


    /**
     * Handles the onComplete path of ApiCallback by hiding the whole section tied to the endpoint
     * string, including its shimmer placeholder, header and divider. Seven of the nine cases add
     * one to flag. Business summary and top holdings do not, and they never add to it anywhere
     * else either, so they never count toward the empty banner.
     */
    @Override
    public final void onComplete(String message, String CALL_TYPE) {
        // The progress overlay shown by the download button is hidden before the switch. It
        // therefore goes away for any endpoint, including "v2/rkd/research_pdf/", which has no
        // case here.
        progress_bar.setVisibility(View.GONE);
        try {
            switch (CALL_TYPE) {
                // Peer data and the indicator scores share constraint_indicator_header and
                // view_indicator, so ending here for peers also hides that shared header. This
                // case also hides the financial-trend divider.
                case "v2/rkd/peer_data/":
                    ViewUtils.toggleViewPair(shimmerPeerComparison, clPeerComparison, false);
                    view_financial_trend.setVisibility(View.GONE);
                    clPeerComparison.setVisibility(View.GONE);
                    constraint_indicator_header.setVisibility(View.GONE);
                    view_indicator.setVisibility(View.GONE);
                    constraint_peer_comparison.setVisibility(View.GONE);
                    flag = flag + 1;
                    break;
                case "v2/rkd/financial_trend/":
                    // The trend section hides its shimmer, header, chart layout and divider
                    // together, and counts once toward the empty banner.
                    ViewUtils.toggleViewPair(shimmerFinancialTrends, clFinancialTrends, false);
                    constraint_financial_trend_header.setVisibility(View.GONE);
                    constraint_financial_trend.setVisibility(View.GONE);
                    view_financial_trend.setVisibility(View.GONE);
                    flag = flag + 1;
                    break;
                // Business summary is hidden without touching flag, unlike the sections around it.
                case "v2/rkd/business_summary/":
                    constraint_business_summary_header.setVisibility(View.GONE);
                    view_business_summary.setVisibility(View.GONE);
                    tv_business_summary_text.setVisibility(View.GONE);
                    break;
                // The indicator case hides the score block, header and divider; peer comparison
                // uses the same header and divider.
                case "v2/rkd/indicator/":
                    ViewUtils.toggleViewPair(shimmerAverageScore, clAverageScore, false);
                    constraint_indicator_main.setVisibility(View.GONE);
                    constraint_indicator_header.setVisibility(View.GONE);
                    view_indicator.setVisibility(View.GONE);
                    flag = flag + 1;
                    break;
                case "v2/rkd/highlights/":
                    constraintHighlightData.setVisibility(View.GONE);
                    constraint_highlight_header.setVisibility(View.GONE);
                    view_highlight.setVisibility(View.GONE);
                    flag = flag + 1;
                    break;
                // One analyst request feeds two sections, analyst ratings and price targets. Both
                // shimmers are cleared and both sections hidden, yet flag rises by only one.
                case "v2/rkd/IBESMean/":
                    ViewUtils.toggleViewPair(shimmerAnalystRatings, clAnalystRatings, false);
                    ViewUtils.toggleViewPair(shimmerPriceTragets, clPriceTragets, false);
                    constraint_analyst_rating_main.setVisibility(View.GONE);
                    view_analyst_rating.setVisibility(View.GONE);
                    constraint_analyst_rating_header.setVisibility(View.GONE);
                    constraint_price_target_data.setVisibility(View.GONE);
                    constraint_price_target_header.setVisibility(View.GONE);
                    view_price_target.setVisibility(View.GONE);
                    flag = flag + 1;
                    break;
                // Earnings hides its data area, header and divider and counts once.
                case "v2/rkd/earnings/":
                    ViewUtils.toggleViewPair(shimmerEarnings, clEarnings, false);
                    constraint_earnings_data.setVisibility(View.GONE);
                    constraint_earnings_header.setVisibility(View.GONE);
                    view_earnings.setVisibility(View.GONE);
                    flag = flag + 1;
                    break;
                // For holdings, the fallback shows cl_etf_and_etn, the same container
                // updateEmptyState uses as the empty banner. It also hides both the stock layout
                // and the holdings layout.
                case "v3/top_holdings/":
                    ViewUtils.toggleViewPair(shimmerTopHoldings, clTopHoldings, false);
                    cl_etf_and_etn.setVisibility(View.VISIBLE);
                    constraint_layout.setVisibility(View.GONE);
                    constraint_layout_top_holdings.setVisibility(View.GONE);
                    break;
                // Average score and the report download share this endpoint, so both headers and
                // the download card are hidden at once.
                case "v2/rkd/AverageScore/":
                    ViewUtils.toggleViewPair(shimmerDownloadPdf, clDownloadPdf, false);
                    constraint_average_score_header.setVisibility(View.GONE);
                    view_average_score.setVisibility(View.GONE);
                    constraint_download_pdf_header.setVisibility(View.GONE);
                    cvDownloadPdf.setVisibility(View.GONE);
                    flag = flag + 1;
                    break;
            }
            // Checked after every case, so the banner appears on the very call that brings flag to
            // seven.
            updateEmptyState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the onError2 path of ApiCallback, which here carries the parsed reply object. A
     * non-null reply is cast to the type its endpoint returns and passed to a bind method. A null
     * reply either hides the section, swaps in a no-data layout, or, for holdings, average score
     * and indicator, just clears the shimmer. A cast to the wrong type throws into the outer
     * catch, so each endpoint string and reply type must stay paired.
     */
    @Override
    public final void onError2(Object response, String CALL_TYPE) {
        try {
            switch (CALL_TYPE) {
                case "v2/rkd/financial_trend/":
                    ViewUtils.toggleViewPair(shimmerFinancialTrends, clFinancialTrends, false);
                    // The reply is kept in financialTrendsResponse, so later period toggles and
                    // metric picks redraw from it without another request.
                    if (response != null) {
                        financialTrendsResponse = (FinancialResponse) response;
                        // Draws with the period and metric currently selected. These start as the
                        // quarterly string set in onCreateView and the field default "0".
                        renderFinancialTrendChart(financialTrendType, financialTrendMetricId);
                    } else {
                        // A null trend reply hides the section outright rather than showing its
                        // no-data layout, and counts once.
                        constraint_financial_trend_header.setVisibility(View.GONE);
                        constraint_financial_trend.setVisibility(View.GONE);
                        view_financial_trend.setVisibility(View.GONE);
                        flag = flag + 1;
                    }
                    break;
                case "v3/top_holdings/":
                    ViewUtils.toggleViewPair(shimmerTopHoldings, clTopHoldings, false);
                    if (response != null) {
                        bindTopHoldings((HoldingsResponse) response);
                    }
                    break;
                case "v2/rkd/business_summary/":
                    if (response != null) {
                        bindBusinessSummary((BusinessSummaryResponse) response);
                    } else {
                        // A null summary reply hides header, divider and text, again without
                        // touching flag.
                        constraint_business_summary_header.setVisibility(View.GONE);
                        view_business_summary.setVisibility(View.GONE);
                        tv_business_summary_text.setVisibility(View.GONE);
                    }
                    break;
                case "v2/rkd/highlights/":
                    if (response != null) {
                        bindHighlights((FeedResponse) response);
                    } else {
                        // Passes the data layout and its no-data layout. The highlights reload
                        // button later calls showLayoutHideOptional on this same pair before
                        // requesting again.
                        ViewUtils.hideFirstShowSecond(constraintHighlightData, constraintNoDataNullHighlights);
                        flag = flag + 1;
                    }
                    break;
                case "v2/rkd/peer_data/":
                    ViewUtils.toggleViewPair(shimmerPeerComparison, clPeerComparison, false);
                    if (response != null) {
                        bindPeerComparison((SymbolScoreListResponse) response);
                    } else {
                        // Peers use the same layout-pair pattern; btn_reload_peer_comparison
                        // resets this pair and requests peer data again.
                        ViewUtils.hideFirstShowSecond(constraint_peer_comparison, constraintNoDataNullPeerComparison);
                        flag = flag + 1;
                    }
                    break;
                case "v2/rkd/IBESMean/":
                    ViewUtils.toggleViewPair(shimmerAnalystRatings, clAnalystRatings, false);
                    ViewUtils.toggleViewPair(shimmerPriceTragets, clPriceTragets, false);
                    if (response != null) {
                        bindAnalystRating((AnalystRatingResponse) response);
                    } else {
                        // Both analyst sections switch to their no-data views, and either reload
                        // button refetches them together through reloadAnalystRating.
                        ViewUtils.hideFirstShowSecond(constraint_price_target_data, constraintNoDataNullPriceTargets);
                        ViewUtils.hideCardShowLayout(cardAnalystRating, constraintNoDataNullAnalystsRating);
                        flag = flag + 1;
                    }
                    break;
                case "v2/rkd/AverageScore/":
                    ViewUtils.toggleViewPair(shimmerDownloadPdf, clDownloadPdf, false);
                    // The average-score reply only decides header and download-card visibility; a
                    // null reply leaves both as they were after the shimmer clears.
                    if (response != null) {
                        bindAverageScore((StockReportResponse) response);
                    }
                    break;
                case "v2/rkd/earnings/":
                    ViewUtils.toggleViewPair(shimmerEarnings, clEarnings, false);
                    if (response != null) {
                        bindEarnings((EarningsResponse) response);
                    } else {
                        // Earnings uses its own no-data layout, which btn_reload_earnings resets
                        // before requesting again.
                        ViewUtils.hideFirstShowSecond(constraint_earnings_data, constraintNoDataNullEarnings);
                        flag = flag + 1;
                    }
                    break;

                case "v2/rkd/indicator/":
                    ViewUtils.toggleViewPair(shimmerAverageScore, clAverageScore, false);
                    // A null indicator reply only clears the shimmer, leaving flag and the
                    // section's other views as they were.
                    if (response != null) {
                        bindIndicator((StockScoreResponse) response);
                    }
                    break;

                case "v2/rkd/research_pdf/":
                    // Handles the report-link reply. When it holds a URL, the file is fetched
                    // through ApiClient's own Retrofit service instead of the repository.
                    LinkResponse linkResponse = (LinkResponse) response;
                    if (linkResponse != null && linkResponse.getData() != null && linkResponse.getData().getUrl() != null) {
                        String url = linkResponse.getData().getUrl();
                        // pdf_url and doc_name are stored before the download starts. doc_name is
                        // the portfolio symbol name, so savePdfToCache writes the file under that
                        // name in the cache directory, and getDocName returns it.
                        pdf_url = url;
                        doc_name = portfolioSymbolName;

                        try {
                            // getApiService returns Object, so the service has to be cast back to
                            // ResearchPdfApi here.
                            ResearchPdfApi apiService = (ResearchPdfApi) ApiClient.getApiService();
                            Call<ResponseBody> call = apiService.downloadResearchPdf(url);

                            // enqueue returns at once. The download result goes later to
                            // PdfDownloadCallback, which receives this fragment and the URL.
                            call.enqueue(new PdfDownloadCallback(this, url));

                        } catch (Exception e) {
                            e.toString();
                            e.printStackTrace();
                        }
                    }
                    break;
            }
            // Runs after any handled reply, so a section hidden by a bind method can trigger the
            // banner on the same call.
            updateEmptyState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ResearchPdfApi {
        @GET
        Call<ResponseBody> downloadResearchPdf(@Url String url);
    }

    /**
     * Holds one Retrofit.Builder, set up once in the static block, and one OkHttp client builder,
     * both shared by every call to getApiService.
     */
    public static final class ApiClient {

        public static final String API_BASE_URL = "https://reports-storage.example/";

        private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        private static Retrofit.Builder builder;

        static {
            Retrofit.Builder retrofit = androidx.appcompat.app.l_2.retrofitBuilder(API_BASE_URL);
            // The Gson-backed converter is added once, when the class loads, so every service
            // built from this builder has it.
            retrofit.addConverterFactory(JsonConverterFactory.create(new Gson()));
            builder = retrofit;
        }

        /**
         * Each call attaches a newly built OkHttpClient to the shared builder and builds a new
         * Retrofit and service proxy. The declared return type is Object, so callers cast to
         * ResearchPdfApi, as onError2 does.
         */
        public static Object getApiService() {
            Retrofit.Builder retrofit = builder;
            retrofit.client(httpClient.build());

            return retrofit.build().create(ResearchPdfApi.class);
        }
    }

    /**
     * Link of the last report requested, stored together with doc_name when the link reply
     * arrives.
     */
    private String pdf_url;
    /**
     * Static, so the static nested CustomXAxisRenderer can read it for label colours. onCreateView
     * sets it to the application context near its end.
     */
    static Context context;
    /**
     * File name for the cached report, which is the portfolio symbol name; savePdfToCache and
     * openPdf both build the cache path from it.
     */
    private String doc_name;
    private String file_key;


    /**
     * Static helper that takes the fragment explicitly, so code outside the instance can write a
     * downloaded body into the fragment's cache directory under doc_name. It returns true only
     * when the whole stream was copied and flushed. A copy error leaves the result false through
     * the inner catch. An exception while closing in the finally block reaches the outer catch and
     * sets false even after a complete copy.
     */
    public static boolean savePdfToCache(StockDetailsFragment stockDetailsFragment, ResponseBody body) {
        boolean writtenToDisk = false;
        try {
            // The fragment's activity supplies the cache directory. If the fragment is detached,
            // getActivity is null, getCacheDir throws, and the result is false.
            ContextWrapper cw = new ContextWrapper(stockDetailsFragment.getActivity());
            File directory = cw.getCacheDir();
            // The file sits directly in the cache directory under doc_name, the same path openPdf
            // rebuilds from a file name.
            File file = new File(directory.getAbsolutePath(), stockDetailsFragment.doc_name);

            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // Each read fills at most 4096 bytes, and only the count actually read is written.
                // A 10000-byte body can arrive as two full chunks and a final 1808 bytes, and the
                // final chunk is copied without trailing buffer bytes.
                byte[] fileReader = new byte[4096];

                body.contentLength();
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);
                    // A read of -1 marks the end of the stream and is the only way out of the
                    // loop.
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();
                // Set only after flush, so a body cut short by an exception mid-copy is reported
                // as not written.
                writtenToDisk = true;
            } catch (Exception e) {
                e.toString();
            } finally {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            }
        } catch (Exception e) {
            e.toString();
            writtenToDisk = false;
        }

        return writtenToDisk;
    }

    /**
     * Draws the earnings line chart. Actual quarters form a solid filled line; other entries form
     * a dashed line joined to the point before them. Values are scaled by ratesUSD, and labels are
     * "Q<quarter>\n<year>" for CustomXAxisRenderer. A null list, or one whose values all parse to
     * zero, hides the section and adds one to flag.
     */
    public final void bindEarnings(EarningsResponse response) {

        earningsData =  response.getData();

        if (earningsData != null) {
            // Counts entries whose value parses to a non-zero number. "0", "0.0" and "0.00" all
            // count as zero, so a list made only of such values takes the hidden branch.
            int empty =0;
            for (int i = 0; i < earningsData.size(); i++) {
                if(Double.parseDouble(earningsData.get(i).getValue()) != 0.0) empty++;
            }
            if (empty != 0) {
                constraint_earnings_header.setVisibility(View.VISIBLE);
                view_earnings.setVisibility(View.VISIBLE);
                cardEarningChart.setVisibility(View.VISIBLE);
                if (earningsData.size() > 0) {
                    try {
                        // The solid series is rebuilt from scratch on each call, so a reload
                        // replaces the earlier points.
                        lineEntries1 = new ArrayList<>();
                        String[] xAxis = new String[earningsData.size()];
                        ArrayList<Entry> lineEntriesDotted = new ArrayList<>();

                        for (int i = 0; i < earningsData.size(); i++) {
                            if (earningsData.get(i) != null && earningsData.get(i).getValue() != null && earningsData.get(i).getType() != null && earningsData.get(i).getYear() != null) {
                                // Each value is multiplied by ratesUSD, then round-tripped through
                                // AppUtils.formatTwoDecimals and Float.parseFloat. With value
                                // "1.5" and a rate of 80, the product is 120 before formatting.
                                // The result is kept in the field y for the branch below.
                                y = Float.parseFloat(AppUtils.formatTwoDecimals(Double.parseDouble(earningsData.get(i).getValue()) * ratesUSD));
                                // Entries of type "actual", in any letter case, go to the solid
                                // series; every other type goes to the dashed series.
                                if (earningsData.get(i).getType().equalsIgnoreCase("actual")) {
                                    lineEntries1.add(new Entry(i, y));
                                } else {
                                    // A non-actual entry adds two points: the previous entry at x
                                    // = i - 1, and itself at x = i, so each dashed segment starts
                                    // on the point before it. With types actual, actual, estimate
                                    // at indexes 0 to 2, the dashed series gets points at x = 1
                                    // and x = 2, and the solid series ends at x = 1.
                                    lineEntriesDotted.add(new Entry(i - 1, (Float.parseFloat(AppUtils.formatTwoDecimals(Double.parseDouble(earningsData.get(i - 1).getValue()) * ratesUSD)))));
                                    lineEntriesDotted.add(new Entry(i, y));
                                }
                                // Each label slot matches its entry's index, which is also the x
                                // value of its point, so the index formatter can map x back to the
                                // label.
                                xAxis[i] = "Q" + earningsData.get(i).getQuarter() + "\n" + earningsData.get(i).getYear();

                            }
                        }
                        // The release date shown is the last entry's, formatted by
                        // DateUtils.formatIsoTimestamp; with no date the label is emptied.
                        if (earningsData.get(earningsData.size() - 1).getReleaseDate() != null) {
                            txv_earnings_release.setText(DateUtils.formatIsoTimestamp(earningsData.get(earningsData.size() - 1).getReleaseDate()));
                        } else {
                            txv_earnings_release.setText("");
                        }

                        // Solid series: filled below the line with the graph_green drawable at
                        // alpha 100, with circles of radius 5 and value labels shown. Its fill
                        // level comes from an AxisMinFormatter given this fragment.
                        LineDataSet set1 = new LineDataSet(lineEntries1, "Actual");
                        set1.setLineWidth(2f);
                        set1.setColor(ColorUtils.getColor(requireActivity(), R.color.bg_00B871));
                        set1.setCircleRadius(5);
                        set1.setCircleColor(ColorUtils.getColor(requireActivity(), R.color.bg_00B871));
                        set1.setDrawCircleHole(false); // R8-removed arg: solid dots
                        set1.setValueTextSize(10f);
                        set1.setValueTextColor(ColorUtils.getColor(requireActivity(), R.color.text_181636));
                        set1.setDrawFilled(true);
                        set1.setFillDrawable(ColorUtils.getDrawable(requireActivity(), R.drawable.graph_green));
                        set1.setFillAlpha(100);
                        set1.setDrawHorizontalHighlightIndicator(false); // R8-removed arg
                        set1.setFillFormatter(new AxisMinFormatter(this));

                        // Dashed series for the non-actual points, with dash length 10, gap 10 and
                        // phase 8.
                        LineDataSet set2 = new LineDataSet(lineEntriesDotted, "Expected");
                        set2.setLineWidth(2f);
                        set2.setColor(ColorUtils.getColor(requireActivity(), R.color.bg_0461E5));
                        set2.setCircleRadius(5);
                        set2.setCircleColor(ColorUtils.getColor(requireActivity(), R.color.bg_0461E5));
                        set2.setDrawCircleHole(false); // R8-removed arg: solid dots
                        set2.enableDashedLine(10, 10, 8);
                        set2.setValueTextSize(10f);
                        set2.setValueTextColor(ColorUtils.getColor(requireActivity(), R.color.text_181636));
                        set2.setFillDrawable(ColorUtils.getDrawable(requireActivity(), R.drawable.graph_green));

                        ArrayList dataSets = new ArrayList<>();
                        // The dashed series is added first and the solid one second. The solid
                        // line is drawn after it and sits on top where both share a point.
                        dataSets.add(set2);
                        dataSets.add(set1);
                        LineData lineData = new LineData(dataSets);
                        // Point values are drawn as labels, which is the only way numbers appear,
                        // since both y axes are switched off below.
                        lineData.setDrawValues(true);
                        lineChart.setData(lineData);
                        lineChart.invalidate();
                        lineChart.setDoubleTapToZoomEnabled(false);
                        lineChart.animateY(1000);

                        XAxis xAxis2 = lineChart.getXAxis();
                        xAxis2.setEnabled(true);
                        xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
                        xAxis2.setGranularityEnabled(true);


                        xAxis2.setDrawGridLines(true);
                        xAxis2.setTextColor(ColorUtils.getColor(requireActivity(), R.color.text_181636));
                        xAxis2.setTextSize(11f);
                        xAxis2.setAxisLineColor(R.color.border_E5E5EF);
                        xAxis2.setAxisLineWidth(1);
                        // Labels are looked up from the xAxis array by index. With granularity 1,
                        // each whole x value gets at most one label.
                        xAxis2.setValueFormatter(new IndexAxisValueFormatter(xAxis));
                        xAxis2.setGranularity(1f); // R8-removed arg: library default
                        YAxis leftAxis = lineChart.getAxisLeft();
                        leftAxis.setAxisLineWidth(1f);
                        leftAxis.setEnabled(false);
                        lineChart.getAxisRight().setEnabled(false);
                        leftAxis.setAxisLineColor(ColorUtils.getColor(requireActivity(), R.color.border_E5E5EF));
                        xAxis2.setAxisLineColor(ColorUtils.getColor(requireActivity(), R.color.border_E5E5EF));
                        lineChart.getAxisRight().setDrawGridLines(false);
                        lineChart.getAxisLeft().setDrawGridLines(false);
                        // Vertical grid lines stay on for each quarter, while the y-axis grid
                        // lines are off, so only the x grid shows.
                        lineChart.getXAxis().setDrawGridLines(true);
                        lineChart.getXAxis().setXOffset(5f); // R8-removed arg: library default
                        lineChart.getXAxis().setGridColor(ColorUtils.getColor(requireActivity(), R.color.border_E5E5EF));
                        Description description = new Description();
                        description.setText(""); // R8-removed arg: no description text
                        lineChart.setDescription(description);
                        lineChart.getAxisLeft().setDrawLabels(false);
                        lineChart.getAxisRight().setDrawLabels(false);
                        lineChart.getXAxis().setDrawLabels(true);
                        // Padding the x range by a quarter unit on each side keeps the first and
                        // last points off the edges. With 4 entries, the axis runs from -0.25 to
                        // 3.25.
                        lineChart.getXAxis().setAxisMinimum(-0.25f);
                        lineChart.getXAxis().setAxisMaximum((float) ((float) earningsData.size() - 0.75));
                        lineChart.getLegend().setEnabled(false);


                        // Highlighting is switched off on the data after setData, since the
                        // chart's data object is replaced on every call.
                        lineChart.getData().setHighlightEnabled(false); // R8-removed arg: the earnings chart is not selectable
                        // Installs the two-part label renderer, using the chart's own viewport, x
                        // axis and left-axis transformer, so labels line up with the chart's x
                        // positions.
                        lineChart.setXAxisRenderer(new CustomXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT)));

                        // The 30-unit bottom offset leaves room for the second label part, which
                        // CustomXAxisRenderer draws two text heights below the first.
                        lineChart.setExtraOffsets(0f, 00f, 0f, 30f);


                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            } else {
                // Every value is zero: the chart card, header, data area and divider are hidden,
                // and this section counts toward the empty banner.
                cardEarningChart.setVisibility(View.GONE);
                constraint_earnings_header.setVisibility(View.GONE);
                constraint_earnings_data.setVisibility(View.GONE);
                view_earnings.setVisibility(View.GONE);
                flag = flag + 1;
            }
        }else{
            // A missing list is handled the same way as an all-zero list.
            cardEarningChart.setVisibility(View.GONE);
            constraint_earnings_header.setVisibility(View.GONE);
            constraint_earnings_data.setVisibility(View.GONE);
            view_earnings.setVisibility(View.GONE);
            flag = flag + 1;
        }



    }

    /**
     * Shows the average-score header and divider whenever the reply has data, and the download
     * header and card only when that data reports a PDF. A missing PDF and missing data each add
     * one to flag, so a reply with data but no PDF counts once even though its header stays
     * visible.
     */
    public final void bindAverageScore(StockReportResponse response) {
        if (response.getData() != null) {
            constraint_average_score_header.setVisibility(View.VISIBLE);
            view_average_score.setVisibility(View.VISIBLE);
            if (response.getData().isPdfAvailable()) {
                constraint_download_pdf_header.setVisibility(View.VISIBLE);
                cvDownloadPdf.setVisibility(View.VISIBLE);
            } else {
                constraint_download_pdf_header.setVisibility(View.GONE);
                cvDownloadPdf.setVisibility(View.GONE);
                flag = flag + 1;
            }
        } else {
            constraint_average_score_header.setVisibility(View.GONE);
            view_average_score.setVisibility(View.GONE);
            flag = flag + 1;
        }
    }

    /**
     * Shows the summary text when the reply has data. If the summary string itself is null, the
     * earlier text is left in place. No data hides header, divider and text without touching flag.
     */
    public final void bindBusinessSummary(BusinessSummaryResponse response) {
        if (response.getData() != null) {
            tv_business_summary_text.setVisibility(View.VISIBLE);
            if (response.getData().getBusinessSummary() != null) {
                tv_business_summary_text.setText(response.getData().getBusinessSummary());
            }
        } else {
            constraint_business_summary_header.setVisibility(View.GONE);
            view_business_summary.setVisibility(View.GONE);
            tv_business_summary_text.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the horizontal highlights pager and its dot indicator from a non-empty reply. A null
     * or empty list hides the section and adds one to flag. Every call rebuilds the layout
     * manager, snap helper and adapter.
     */
    public final void bindHighlights(FeedResponse response) {
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            constraintHighlightData.setVisibility(View.VISIBLE);
            view_highlight.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
            rvHighlight.setLayoutManager(layoutManager);
            androidx.recyclerview.widget.PagerSnapHelper snapHelperHighlights = new androidx.recyclerview.widget.PagerSnapHelper();
            // highlights come again with each later card rate (every rate fetch reaches this tab): the new helper replaces the last
            rvHighlight.setOnFlingListener(null);
            snapHelperHighlights.attachToRecyclerView(rvHighlight);
            // Tells the RecyclerView that adapter changes do not alter its own size, so it does
            // not remeasure itself when items change.
            rvHighlight.setHasFixedSize(true);
            // A new adapter is built on each call from the reply's list, replacing whatever the
            // pager showed before.
            highlightsRecyclerAdapter = new HighlightsAdapter(getContext(), response.getData());
            rvHighlight.setAdapter(highlightsRecyclerAdapter);
            // INITIALIZE INDICATOR
            newsIndicatorPro.attachToRecyclerView(rvHighlight);
            newsIndicatorPro.setDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_inactive));
            newsIndicatorPro.setSelectedDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_active));
            newsIndicatorPro.setPadding(1, 0, 0, 0);
            // At most three dots show at once, however many highlight cards the reply holds.
            newsIndicatorPro.setVisibleDotCount(3);
        } else {
            constraintHighlightData.setVisibility(View.GONE);
            constraint_highlight_header.setVisibility(View.GONE);
            view_highlight.setVisibility(View.GONE);
            flag = flag + 1;

        }
    }


    /**
     * Fills six score rows and the average score from one reply. Each row, its divider and its bar
     * position follow whether that score is null; the insider-trading row has no divider. A reply
     * without data hides the indicator header and divider and adds one to flag.
     */
    public final void bindIndicator(StockScoreResponse response) {
        if (response.getData() != null) {
            constraint_indicator_header.setVisibility(View.VISIBLE);
            constraint_indicator_main.setVisibility(View.VISIBLE);
            view_indicator.setVisibility(View.VISIBLE);

            // A null score keeps the row's earlier text, and the row itself is hidden further
            // down.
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

            // Row and divider visibility are set from the same null test as the text above, so a
            // row shows exactly when its score exists.
            ll_earnings.setVisibility(response.getData().getEarnings() != null ? View.VISIBLE : View.GONE);
            viewEarnings.setVisibility(response.getData().getEarnings() != null ? View.VISIBLE : View.GONE);

            ll_fundamental.setVisibility(response.getData().getFundamental() != null ? View.VISIBLE : View.GONE);
            viewFundamental.setVisibility(response.getData().getFundamental() != null ? View.VISIBLE : View.GONE);

            ll_relative_value.setVisibility(response.getData().getRelativeValuation() != null ? View.VISIBLE : View.GONE);
            viewRelativeValue.setVisibility(response.getData().getRelativeValuation() != null ? View.VISIBLE : View.GONE);

            ll_risk.setVisibility(response.getData().getRisk() != null ? View.VISIBLE : View.GONE);
            viewRisk.setVisibility(response.getData().getRisk() != null ? View.VISIBLE : View.GONE);

            ll_price_monuments.setVisibility(response.getData().getPriceMomentum() != null ? View.VISIBLE : View.GONE);
            viewPriceMonuments.setVisibility(response.getData().getPriceMomentum() != null ? View.VISIBLE : View.GONE);

            ll_insider_training.setVisibility(response.getData().getInsiderTrading() != null ? View.VISIBLE : View.GONE);

            // Bar positions come from Integer.parseInt of the score string: "72" sets 72 and null
            // sets 0. A score such as "72.5" throws NumberFormatException, which skips the
            // remaining lines here and lands in onError2's catch.
            seek_bar_earnings_thumb.setProgress(response.getData().getEarnings() == null ? 0 : Integer.parseInt(response.getData().getEarnings()));
            seek_bar_fundamental_thumb.setProgress(response.getData().getFundamental() == null ? 0 : Integer.parseInt(response.getData().getFundamental()));
            seek_bar_relative_value_thumb.setProgress(response.getData().getRelativeValuation() == null ? 0 : Integer.parseInt(response.getData().getRelativeValuation()));
            seek_bar_risk_thumb.setProgress(response.getData().getRisk() == null ? 0 : Integer.parseInt(response.getData().getRisk()));
            seek_bar_price_monuments_thumb.setProgress(response.getData().getPriceMomentum() == null ? 0 : Integer.parseInt(response.getData().getPriceMomentum()));
            seek_bar_insider_training_thumb.setProgress(response.getData().getInsiderTrading() == null ? 0 : Integer.parseInt(response.getData().getInsiderTrading()));

            // Disabled, so the bars only display scores and cannot be dragged.
            seek_bar_earnings_thumb.setEnabled(false);
            seek_bar_fundamental_thumb.setEnabled(false);
            seek_bar_relative_value_thumb.setEnabled(false);
            seek_bar_risk_thumb.setEnabled(false);
            seek_bar_price_monuments_thumb.setEnabled(false);
            seek_bar_insider_training_thumb.setEnabled(false);

        } else {
            constraint_indicator_header.setVisibility(View.GONE);
            view_indicator.setVisibility(View.GONE);
            flag = flag + 1;

        }
    }

    /**
     * Builds the peer table. For each of the five metrics it finds the best value across peers:
     * the highest average score, one-year return and dividend yield, and the lowest P/E and P/B.
     * It then hands every row its own values together with those bests to PeerComparisonAdapter.
     * Values that format to "-99999.99" are left out of the search, and a metric with no usable
     * values gets that same string as its best.
     */
    public final void bindPeerComparison(SymbolScoreListResponse response) {
        if (response.getData() != null) {
            constraint_indicator_header.setVisibility(View.VISIBLE);
            view_indicator.setVisibility(View.VISIBLE);
            constraint_peer_comparison.setVisibility(View.VISIBLE);
            List<Integer> avgScoreList = new ArrayList<>();
            List<Double> oneYearReturnList = new ArrayList<>();
            List<Double> peRatioList = new ArrayList<>();
            List<Double> pbRatioList = new ArrayList<>();
            List<Double> divYieldList = new ArrayList<>();

            for (int i = 0; i < response.getData().size(); i++) {
                if (response.getData().get(i) != null) {
                    // Average scores are kept as Integer, so the raw string must be a whole number
                    // such as "7". A value like "7.5" passes the parseDouble check but throws in
                    // Integer.valueOf.
                    if (response.getData().get(i).getAvgScore() != null) {
                        // Each value is parsed, passed through AppUtils.formatTwoDecimals and
                        // compared as text with "-99999.99"; any other result is kept for the
                        // search.
                        if (!(AppUtils.formatTwoDecimals(Double.parseDouble(response.getData().get(i).getAvgScore()))).equalsIgnoreCase("-99999.99"))
                            avgScoreList.add(Integer.valueOf(response.getData().get(i).getAvgScore()));
                    }
                    if (response.getData().get(i).get1yReturn() != null) {

                        if (!(AppUtils.formatTwoDecimals(Double.parseDouble(response.getData().get(i).get1yReturn()))).equalsIgnoreCase("-99999.99"))
                            oneYearReturnList.add(Double.valueOf(response.getData().get(i).get1yReturn()));
                    }
                    if (response.getData().get(i).getPeRatio() != null) {
                        if (!(AppUtils.formatTwoDecimals(Double.parseDouble(response.getData().get(i).getPeRatio()))).equalsIgnoreCase("-99999.99"))
                            peRatioList.add(Double.valueOf(response.getData().get(i).getPeRatio()));
                    }
                    if (response.getData().get(i).getPbRatio() != null) {
                        if (!(AppUtils.formatTwoDecimals(Double.parseDouble(response.getData().get(i).getPbRatio()))).equalsIgnoreCase("-99999.99"))
                            pbRatioList.add(Double.valueOf(response.getData().get(i).getPbRatio()));

                    }
                    if (response.getData().get(i).getDivYield() != null) {
                        if (!(AppUtils.formatTwoDecimals(Double.parseDouble(response.getData().get(i).getDivYield()))).equalsIgnoreCase("-99999.99"))
                            divYieldList.add(Double.valueOf(response.getData().get(i).getDivYield()));

                    }

                }
            }
            String maxAvgScore;
            String maxOneYear;
            String minPE;
            String minPB;
            String maxDividend;

            // For example, P/E values 12.5, 8.0 and 20.1 give minPE "8.0" through Collections.min
            // and String.valueOf, while dividend yields 1.2 and 3.4 give maxDividend "3.4".
            if (avgScoreList.size() > 0) {
                maxAvgScore = String.valueOf(Collections.max(avgScoreList));
            } else {
                maxAvgScore = "-99999.99";
            }
            if (oneYearReturnList.size() > 0) {
                maxOneYear = String.valueOf(Collections.max(oneYearReturnList));
            } else {
                maxOneYear = "-99999.99";
            }
            if (peRatioList.size() > 0) {
                minPE = String.valueOf(Collections.min(peRatioList));
            } else {
                minPE = "-99999.99";
            }
            if (pbRatioList.size() > 0) {
                minPB = String.valueOf(Collections.min(pbRatioList));
            } else {
                minPB = "-99999.99";
            }
            if (divYieldList.size() > 0) {
                maxDividend = String.valueOf(Collections.max(divYieldList));
            } else {
                maxDividend = "-99999.99";
            }

            // peerData is cleared and refilled from scratch, so a reload replaces rows instead of
            // appending them, and row order follows the reply.
            peerData.clear();
            for (int i = 0; i < response.getData().size(); i++) {
                peerData.add(new SymbolScoreListResponse.SymbolScore(response.getData().get(i).getAvgScore(), maxAvgScore, response.getData().get(i).get1yReturn(), maxOneYear, response.getData().get(i).getPeRatio(), minPE, response.getData().get(i).getPbRatio(), minPB, response.getData().get(i).getDivYield(), maxDividend, response.getData().get(i).getSymbol()));
            }
            // A new layout manager and adapter are set on each call.
            rv_peer_comparison.setLayoutManager(new LinearLayoutManager(requireContext()));
            adapter = new PeerComparisonAdapter(getContext(), peerData);
            rv_peer_comparison.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else {
            // No data hides the peer section together with the shared indicator header and
            // divider, and counts once.
            constraint_indicator_header.setVisibility(View.GONE);
            view_indicator.setVisibility(View.GONE);
            constraint_peer_comparison.setVisibility(View.GONE);
            flag = flag + 1;

        }
    }

    /**
     * Lists the ETF or ETN holdings from a non-empty reply. An empty or null list shows
     * cl_etf_and_etn and hides both other layouts, without touching flag.
     */
    public final void bindTopHoldings(HoldingsResponse response) {
        if (response.getData() != null && response.getData().size() > 0) {
            List<HoldingItem> list = response.getData();
            rv_top_holdings.setLayoutManager(new LinearLayoutManager(requireContext()));
            topHoldingsAdapter = new TopHoldingsAdapter(getContext(), list);
            rv_top_holdings.setAdapter(topHoldingsAdapter);
            topHoldingsAdapter.notifyDataSetChanged();
        } else {
            cl_etf_and_etn.setVisibility(View.VISIBLE);
            constraint_layout.setVisibility(View.GONE);
            constraint_layout_top_holdings.setVisibility(View.GONE);

        }
    }

    /**
     * Fills two sections from one analyst reply. The ratings card needs the recommendation text
     * and six counts: buy and strong buy are folded into one figure, sell and strong sell into
     * another, and each figure is shown as count/total, a one-decimal percentage and a ring. The
     * price-target sentence compares the mean target with the current price, and the low, high and
     * mean targets are stored for bindPriceRange.
     */
    public final void bindAnalystRating(AnalystRatingResponse response) {
        data = response.getData();
        DecimalFormat decimalFormat;
        if (data != null) {
            view_analyst_rating.setVisibility(View.VISIBLE);
            txvAnalystHeader.setVisibility(View.GONE);
            if (data.getRecommendationText() != null && data.getRecommendationCount() != null && data.getBuy() != null && data.getStrongBuy() != null
                    && data.getHold() != null && data.getStrongSell() != null && data.getSell() != null) {
                decimalFormat = new DecimalFormat("#0.0");
                // Worked example: buy 3 plus strong buy 2 gives 5; hold gives 3; strong sell 1
                // plus sell 1 gives 2; the recommendation count is 10.
                int i = Integer.parseInt(data.getBuy());
                i = i + Integer.parseInt(data.getStrongBuy());
                int j = Integer.parseInt(data.getHold());
                int k = Integer.parseInt(data.getStrongSell());
                k = k + Integer.parseInt(data.getSell());
                int l = Integer.parseInt(data.getRecommendationCount());

                // Each share is divided by the reply's recommendation count, not by the sum of the
                // three figures, so the shares need not add up to 100. Each is formatted to one
                // decimal and parsed back: 5 of 10 gives 50.0, and 1 of 3 gives 33.3.
                double buyPer = Double.parseDouble(decimalFormat.format((i * 100.0 / l)));
                double holdPer = Double.parseDouble(decimalFormat.format((j * 100.0 / l)));
                double sellPer = Double.parseDouble(decimalFormat.format((k * 100.0 / l)));

                // The count is bolded through HtmlCompat: "<b>5</b>/10" shows a bold 5 followed by
                // /10.
                tv_buy.setText(androidx.core.text.HtmlCompat.fromHtml("<b>" + "" + i + "" + "</b>" + "/" + l, 0), TextView.BufferType.SPANNABLE);
                tv_hold.setText(androidx.core.text.HtmlCompat.fromHtml("<b>" + "" + j + "" + "</b>" + "/" + l, 0), TextView.BufferType.SPANNABLE);
                tv_sell.setText(androidx.core.text.HtmlCompat.fromHtml("<b>" + "" + k + "" + "</b>" + "/" + l, 0), TextView.BufferType.SPANNABLE);
                tv_buy_per.setText(buyPer + "%");
                tv_hold_per.setText(holdPer + "%");
                tv_sell_per.setText(sellPer + "%");

                // Rings take the integer part, so 33.3 sets 33.
                cpiBuy.setProgress((int) buyPer);
                cpiHold.setProgress((int) holdPer);
                cpiSell.setProgress((int) sellPer);


                constraint_analyst_rating_header.setVisibility(View.VISIBLE);
                constraint_analyst_rating_main.setVisibility(View.VISIBLE);
                cardAnalystRating.setVisibility(View.VISIBLE);
            } else {
                constraint_analyst_rating_header.setVisibility(View.GONE);
                constraint_analyst_rating_main.setVisibility(View.GONE);
                view_analyst_rating.setVisibility(View.GONE);
                cardAnalystRating.setVisibility(View.GONE);
            }
            header.setVisibility(View.VISIBLE);
            analystAdapter = new AnalystRatingAdapter(response.getData(), getContext(), ratesUSD);

            // The header uses the analyst_rating_text string with the recommendation count and
            // stockDescription; without a count, a fixed sentence is shown instead.
            if (data.getRecommendationCount() != null) {
                header.setText(androidx.core.text.HtmlCompat.fromHtml(getString(R.string.analyst_rating_text, data.getRecommendationCount(), stockDescription), 0));
            } else {
                header.setText("We don’t have a report for this instrument now, but our" +
                        " minions are hard at work to generate one for you");
            }


            if (data.getPriceTargetMean() != null) {
                // A USD mean target is converted with ratesUSD and formatted through
                // AppUtils.formatTwoDecimals. Any other currency keeps the reply's figure with
                // commas stripped. With no mean in the reply, priceTargetMean keeps its earlier
                // value.
                if (data.getPriceTargetCur() != null && data.getPriceTargetCur().equals("USD")) {
                    double mean = Double.parseDouble(data.getPriceTargetMean().replace(",", ""));
                    priceTargetMean = AppUtils.formatTwoDecimals(new BigDecimal(mean * ratesUSD));
                } else {
                    priceTargetMean = data.getPriceTargetMean().replaceAll(",", "");
                }
            }
            if (data.getTargetVsCurrent() != null) {
                targetVsCurrent = data.getTargetVsCurrent();
                // A mean of zero hides the target sentence entirely.
                if (Double.parseDouble(priceTargetMean.replace(",", "")) == 0) {
                    txvPriceTargetValue.setVisibility(View.GONE);
                } else {
                    String meanFormatted = requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(Double.parseDouble(priceTargetMean.replace(",", "")));
                    // The sign of targetVsCurrent, after removing "%", chooses the wording:
                    // "12.5%" reads as upside, "-4%" as downside, and "0%" uses the separate zero
                    // string. Each variant includes the analyst count and the formatted mean.
                    if (Double.parseDouble(targetVsCurrent.replace("%", "")) > 0) {
                        txvPriceTargetValue.setText(androidx.core.text.HtmlCompat.fromHtml(getString(R.string.analyst_rating_content_updated, data.getPriceTargetAnalystCount(), "upside", targetVsCurrent, meanFormatted), 0));
                    } else if (Double.parseDouble(targetVsCurrent.replace("%", "")) == 0) {
                        txvPriceTargetValue.setText(getString(R.string.analyst_rating_content_for_zero_updated, data.getPriceTargetAnalystCount(), meanFormatted));
                    } else {
                        txvPriceTargetValue.setText(androidx.core.text.HtmlCompat.fromHtml(getString(R.string.analyst_rating_content_updated, data.getPriceTargetAnalystCount(), "downside", targetVsCurrent, meanFormatted), 0));
                    }
                }
            }

            if (data.getPriceTargetLow() != null && data.getPriceTargetHigh() != null && data.getPriceTargetMean() != null) {
                // Commas are stripped before parsing, so "1,250" becomes 1250 before a USD target
                // is multiplied by ratesUSD.
                double targetRate = (data.getPriceTargetCur() != null && data.getPriceTargetCur().equals("USD")) ? ratesUSD : 1;
                low = Double.parseDouble(data.getPriceTargetLow().replace(",", "")) * targetRate;
                high = Double.parseDouble(data.getPriceTargetHigh().replace(",", "")) * targetRate;
                avg = Double.parseDouble(data.getPriceTargetMean().replace(",", "")) * targetRate;
                // If the live price has not arrived yet, the observer in readArgumentsAndObserve
                // draws the range when it does, since all four fields are then set.
                if (low != null && high != null && avg != null && current != null)
                    bindPriceRange(low, high, avg, current);
            } else {
                // A missing bound hides the price-target section and counts toward the empty
                // banner; the ratings card is not affected.
                constraint_price_target_header.setVisibility(View.GONE);
                constraint_price_target_data.setVisibility(View.GONE);
                view_price_target.setVisibility(View.GONE);
                flag = flag + 1;
            }

        } else {
            // A reply without data hides both analyst sections together and counts only once.
            constraint_price_target_header.setVisibility(View.GONE);
            constraint_price_target_data.setVisibility(View.GONE);
            view_price_target.setVisibility(View.GONE);
            constraint_analyst_rating_header.setVisibility(View.GONE);
            constraint_analyst_rating_main.setVisibility(View.GONE);
            view_analyst_rating.setVisibility(View.GONE);
            flag = flag + 1;

        }
    }


    /**
     * Solid-series points from the last bindEarnings call, rebuilt on each call.
     */
    ArrayList<Entry> lineEntries1;
    float y;
    List<EarningsEntry> earningsData;
    LineChart lineChart;
    FinancialResponse financialTrendsResponse;
    /**
     * Rows handed to PeerComparisonAdapter; bindPeerComparison clears and refills this same list
     * instance.
     */
    private List<SymbolScoreListResponse.SymbolScore> peerData = new ArrayList<>();
    /**
     * Mean target as a comma-free string, and the reply's target-versus-current text, both read
     * when writing the price-target sentence.
     */
    String priceTargetMean, targetVsCurrent;
    private ArrayList<NameValuePair> dataPointsModelArrayList = new ArrayList<>();

    /**
     * Reads the arguments and starts observing the price before any view exists. A failure there
     * is printed, and the fragment carries on with its default field values.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            readArgumentsAndObserve();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the layout, looks up the indicator rows and holdings views, runs bindViews for the
     * rest, sets the holdings layout for the instrument type, and sets the financial-trend
     * defaults. It then asks for a conversion rate and starts fetching if a rate is already
     * available. Lookups and setup sit in separate try blocks, so a failure in the first block
     * still lets bindViews run.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the fragment machinery adds the returned
        // view to the container itself.
        rootView = inflater.inflate(R.layout.fragment_research_bottom_sheet_tab, null, false);

        repository = RestRepository.getInstance();
        try {
            clAverageScore = rootView.findViewById(R.id.clAverageScore);
            shimmerAverageScore = rootView.findViewById(R.id.shimmerAverageScore);

            image_down_arrow_indicator = rootView.findViewById(R.id.image_down_arrow_indicator);
            constraint_indicator_main_layout = rootView.findViewById(R.id.constraint_indicator_main_layout);

            // Each indicator row reuses the same child ids (txv_type, txv_value, seekBarThumb), so
            // lookups are made inside the row view to get that row's own children.
            ll_earnings = rootView.findViewById(R.id.ll_earnings);
            viewEarnings = rootView.findViewById(R.id.viewEarnings);
            txv_type_earnings = ll_earnings.findViewById(R.id.txv_type);
            txv_value_earnings = ll_earnings.findViewById(R.id.txv_value);
            seek_bar_earnings_thumb = ll_earnings.findViewById(R.id.seekBarThumb);
            txv_type_earnings.setText(getString(R.string.earnings));


            ll_fundamental = rootView.findViewById(R.id.ll_fundamental);
            viewFundamental = rootView.findViewById(R.id.viewFundamental);
            txv_type_fundamental = ll_fundamental.findViewById(R.id.txv_type);
            txv_value_fundamental = ll_fundamental.findViewById(R.id.txv_value);
            seek_bar_fundamental_thumb = ll_fundamental.findViewById(R.id.seekBarThumb);
            txv_type_fundamental.setText(getString(R.string.fundamental));

            ll_relative_value = rootView.findViewById(R.id.ll_relative_value);
            viewRelativeValue = rootView.findViewById(R.id.viewRelativeValue);
            txv_type_relative_value = ll_relative_value.findViewById(R.id.txv_type);
            txv_value_relative_value = ll_relative_value.findViewById(R.id.txv_value);
            seek_bar_relative_value_thumb = ll_relative_value.findViewById(R.id.seekBarThumb);
            txv_type_relative_value.setText(getString(R.string.relative_valuation));

            ll_risk = rootView.findViewById(R.id.ll_risk);
            viewRisk = rootView.findViewById(R.id.viewRisk);
            txv_type_risk = ll_risk.findViewById(R.id.txv_type);
            txv_value_risk = ll_risk.findViewById(R.id.txv_value);
            seek_bar_risk_thumb = ll_risk.findViewById(R.id.seekBarThumb);
            txv_type_risk.setText(getString(R.string.risk));


            ll_price_monuments = rootView.findViewById(R.id.ll_price_monuments);
            viewPriceMonuments = rootView.findViewById(R.id.viewPriceMonuments);
            txv_type_price_monuments = ll_price_monuments.findViewById(R.id.txv_type);
            txv_value_price_monuments = ll_price_monuments.findViewById(R.id.txv_value);
            seek_bar_price_monuments_thumb = ll_price_monuments.findViewById(R.id.seekBarThumb);
            txv_type_price_monuments.setText(getString(R.string.price_monuments));


            ll_insider_training = rootView.findViewById(R.id.ll_insider_training);
            txv_type_insider_training = ll_insider_training.findViewById(R.id.txv_type);
            txv_value_insider_training = ll_insider_training.findViewById(R.id.txv_value);
            seek_bar_insider_training_thumb = ll_insider_training.findViewById(R.id.seekBarThumb);
            txv_type_insider_training.setText(getString(R.string.insider_trading));


            imageDownArrowIndicator = rootView.findViewById(R.id.image_down_arrow_indicator);
            constraint_indicator_main = rootView.findViewById(R.id.constraint_indicator_main);

            imageDownArrowPriceVolume = rootView.findViewById(R.id.image_down_arrow_price_volume);
            constraint_price_volume_data = rootView.findViewById(R.id.constraint_price_volume_data);


            imageDownArrowBusinessSummary = rootView.findViewById(R.id.image_down_arrow_business_summary);
            constraintBusinessSummaryData = rootView.findViewById(R.id.constraint_business_summary_data);

            imageDownArrowHighlight = rootView.findViewById(R.id.image_down_arrow_highlight);
            constraintHighlightData = rootView.findViewById(R.id.constraint_highlight_data);


            imageAverageScoreDownArrow = rootView.findViewById(R.id.image_down_arrow_average_score);
            cl_etf_and_etn = rootView.findViewById(R.id.cl_etf_and_etn);
            constraint_holdings = rootView.findViewById(R.id.constraint_holdings);
            constraint_layout_top_holdings =  rootView.findViewById(R.id.constraint_layout_top_holdings);

            clTopHoldings = rootView.findViewById(R.id.clTopHoldings);
            shimmerTopHoldings = rootView.findViewById(R.id.shimmerTopHoldings);

            image_down_arrow_top_holdings = rootView.findViewById(R.id.image_down_arrow_top_holdings);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // image_down_arrow_indicator and image_down_arrow_top_holdings are assigned only in the
        // block above, and bindViews sets click listeners on them, so bindViews must stay after
        // that block.
        bindViews();

        try {
            // stockType must be non-null here. With no "stockType" argument this call throws, and
            // the catch skips the rest of the block, including the rate request.
            updateHoldingsLayout();
            // The period starts as the quarterly resource string, the same string
            // renderFinancialTrendChart compares against.
            financialTrendType = getResources().getString(R.string.quarterly);

            // Add metric options
            financialTrendMetricList.add("Revenue & Net Income (₹million)");
            // List positions 0, 1 and 2 are the indices onMetricSelected receives.
            // renderFinancialTrendChart reads them as ids "0", "1", and anything else as the cash
            // metric.
            financialTrendMetricList.add("Total Assets & Liabilities (₹million)");
            financialTrendMetricList.add("Cash & Net Change in Cash (₹million)");

            try {
                Double usdToRs = null;
                // The rate request is given this as its callback. When it returns a rate at once,
                // fetching starts now; otherwise onConversionRateReceived is the path that starts
                // it.
                Double ratesRate = new AppUtils().requestConversionRate(usdToRs, this);
                if (ratesRate != null) {
                    ratesUSD = ratesRate;
                    fetchResearchData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set after fetching starts. CustomXAxisRenderer reads it only when a chart draws, and
            // the renderer is installed only once a reply has been bound.
            context = requireActivity().getApplicationContext();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }


    /**
     * Current period text: the quarterly resource string at first, later the checked radio
     * button's text.
     */
    protected String financialTrendType;
    private ArrayList<NewsItem> researchPerspectiveList;
    /**
     * Count of sections left hidden, raised by onComplete, onError2 and the bind methods. It is
     * never lowered, so a reload that later succeeds does not take a section back out of the
     * count.
     */
    protected int flag = 0;
    /**
     * The three metric labels, in index order, passed whole to the metric picker.
     */
    ArrayList financialTrendMetricList = new ArrayList<>();
    /**
     * "0", "1" or "2" as a string, from the picked metric index.
     */
    private String financialTrendMetricId = "0";

    /**
     * Rebuilds the grouped bar chart from financialTrendsResponse. Quarterly uses the interim
     * statements and annually the annual ones. Metric "0" reads getInc's getRtlr and getEibt, "1"
     * reads getBal's getAtot and getLtll, and anything else reads getCash's getCash and
     * getNetChng. Each statement yields up to two bars at its index, scaled by ratesUSD and
     * coloured red_dark when negative, plus one x label. Each call also logs the period to
     * analytics, so metric picks and arriving replies log too.
     */
    public final void renderFinancialTrendChart(String selectedTabType, String selectedMetricId) {
        try {
            ArrayList<BarEntry> entries = new ArrayList<>();
            ArrayList<BarEntry> entries2 = new ArrayList<>();
            ArrayList<BarEntry> entries3 = new ArrayList<>();
            String[] xAxis = new String[0];

            ArrayList<Integer> colors = new ArrayList<>();
            ArrayList<Integer> colors2 = new ArrayList<>();

            int mColorGreen = ColorUtils.getColor(requireActivity(), R.color._black);
            int mColorRed = ColorUtils.getColor(requireActivity(), R.color.red_dark);

            // financialTrendsResponse must already be set by onError2. Before that, getData throws
            // here, and the catch returns with the chart untouched and nothing logged.
            List<InterimStatement> iStatement = financialTrendsResponse.getData().getInterim();
            List<AnnualStatement> aStatement = financialTrendsResponse.getData().getAnnual();
            DecimalFormat decimalFormat = new DecimalFormat("##.00");
            // The period is matched against resource strings, ignoring case. A period matching
            // neither leaves both entry lists and the label array empty.
            if (selectedTabType.equalsIgnoreCase(getResources().getString(R.string.quarterly))) {

                Bundle bundle = new Bundle();
                bundle.putString(AnalyticsKeys.SCREEN_NAME, "StockDetails");
                bundle.putString(AnalyticsKeys.SELECTED_PERIOD, "Quarterly");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_STOCKS_FINANCIAL_TREND_PERIOD_CLICK , bundle);

                if (iStatement != null && iStatement.size() > 0) {


                    // Revenue
                    if (selectedMetricId.equalsIgnoreCase("0")) {
                        // The label array is sized to the statement list, so a statement skipped
                        // for a missing section leaves a null label at its index.
                        xAxis = new String[iStatement.size()];
                        for (int i = 0; i < iStatement.size(); i++) {
                            if (iStatement.get(i) != null && iStatement.get(i).getInc() != null) {
                                if (iStatement.get(i).getInc().getRtlr() != null) {
                                    // Example: a value of "1200.5" with ratesUSD 80 gives 96040
                                    // before formatting, and the bar sits at x = i.
                                    float val = Float.parseFloat(AppUtils.formatTwoDecimals(BigDecimal.valueOf(Double.parseDouble(iStatement.get(i).getInc().getRtlr()) * ratesUSD)));
                                    entries.add(new BarEntry(i, val));
                                    // Colours are added in step with entries, one per bar, so each
                                    // colour list lines up with the bars of its own series.
                                    colors.add((val < 0) ? mColorRed : mColorGreen);
                                }
                                if (iStatement.get(i).getInc().getEibt() != null) {
                                    float val = Float.parseFloat(AppUtils.formatTwoDecimals(BigDecimal.valueOf(Double.parseDouble(iStatement.get(i).getInc().getEibt()) * ratesUSD)));
                                    entries2.add(new BarEntry(i, val));
                                    colors2.add((val < 0) ? mColorRed : mColorGreen);
                                }
                                // Quarterly labels read "Q<period> \n<year>", for the two-part
                                // renderer installed further down.
                                xAxis[i] = "Q" + iStatement.get(i).getFiscalPeriodNumber() + " " + "\n" + iStatement.get(i).getFiscalYear();
                            }
                        }
                    } else if (selectedMetricId.equalsIgnoreCase("1")) { // Assets
                        xAxis = new String[iStatement.size()];
                        for (int i = 0; i < iStatement.size(); i++) {
                            if (iStatement.get(i) != null && iStatement.get(i).getBal() != null) {
                                if (iStatement.get(i).getBal().getAtot() != null) {
                                    float val = Float.parseFloat(AppUtils.formatTwoDecimals(BigDecimal.valueOf(Double.parseDouble(iStatement.get(i).getBal().getAtot()) * ratesUSD)));
                                    entries.add(new BarEntry(i, val));
                                    colors.add((val < 0) ? mColorRed : mColorGreen);
                                }
                                if (iStatement.get(i).getBal().getLtll() != null) {
                                    float val = Float.parseFloat(AppUtils.formatTwoDecimals(BigDecimal.valueOf(Double.parseDouble(iStatement.get(i).getBal().getLtll()) * ratesUSD)));
                                    entries2.add(new BarEntry(i, val));
                                    colors2.add((val < 0) ? mColorRed : mColorGreen);
                                }
                                xAxis[i] = "Q" + iStatement.get(i).getFiscalPeriodNumber() + " " + "\n" + iStatement.get(i).getFiscalYear();
                            }
                        }

                    } else { // Cash
                        xAxis = new String[iStatement.size()];
                        for (int i = 0; i < iStatement.size(); i++) {
                            if (iStatement.get(i) != null && iStatement.get(i).getCash() != null) {
                                if (iStatement.get(i).getCash().getCash() != null) {
                                    // getCash() is wrapped in String.valueOf before
                                    // Double.parseDouble, unlike the other getters in this method.
                                    float val = Float.parseFloat(AppUtils.formatTwoDecimals(BigDecimal.valueOf(Double.parseDouble(String.valueOf(iStatement.get(i).getCash().getCash())) * ratesUSD)));
                                    entries.add(new BarEntry(i, val));
                                    colors.add((val < 0) ? mColorRed : mColorGreen);
                                }
                                if (iStatement.get(i).getCash().getNetChng() != null) {
                                    float val = Float.parseFloat(AppUtils.formatTwoDecimals(BigDecimal.valueOf(Double.parseDouble(iStatement.get(i).getCash().getNetChng()) * ratesUSD)));
                                    entries2.add(new BarEntry(i, val));
                                    colors2.add((val < 0) ? mColorRed : mColorGreen);
                                }
                                xAxis[i] = "Q" + iStatement.get(i).getFiscalPeriodNumber() + " " + "\n" + iStatement.get(i).getFiscalYear();

                            }
                        }


                    }

                }
            } else if (selectedTabType.equalsIgnoreCase(getResources().getString(R.string.annually))) {

                Bundle bundle = new Bundle();
                bundle.putString(AnalyticsKeys.SCREEN_NAME, "StockDetails");
                bundle.putString(AnalyticsKeys.SELECTED_PERIOD, "Annually");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_STOCKS_FINANCIAL_TREND_PERIOD_CLICK , bundle);

                if (aStatement != null && aStatement.size() > 0) {

                    // Revenue
                    if (selectedMetricId.equalsIgnoreCase("0")) {
                        xAxis = new String[aStatement.size()];
                        for (int i = 0; i < aStatement.size(); i++) {
                            if (aStatement.get(i) != null && aStatement.get(i).getInc() != null) {
                                if (aStatement.get(i).getInc().getRtlr() != null) {
                                    float val = Float.parseFloat(AppUtils.formatTwoDecimals(BigDecimal.valueOf(Double.parseDouble(aStatement.get(i).getInc().getRtlr()) * ratesUSD)));
                                    entries.add(new BarEntry(i, val));
                                    colors.add((val < 0) ? mColorRed : mColorGreen);
                                }
                                if (aStatement.get(i).getInc().getEibt() != null) {
                                    float val = Float.parseFloat(AppUtils.formatTwoDecimals(BigDecimal.valueOf(Double.parseDouble(aStatement.get(i).getInc().getEibt()) * ratesUSD)));
                                    entries2.add(new BarEntry(i, val));
                                    colors2.add((val < 0) ? mColorRed : mColorGreen);
                                }
                                // Annual labels are "<year>\n ", so they still split into two
                                // parts if the renderer from an earlier quarterly draw is still
                                // installed; the annual path does not replace it.
                                xAxis[i] = aStatement.get(i).getFiscalYear() + "\n ";
                            }
                        }
                    } else if (selectedMetricId.equalsIgnoreCase("1")) { // Assets
                        xAxis = new String[aStatement.size()];
                        for (int i = 0; i < aStatement.size(); i++) {
                            if (aStatement.get(i) != null && aStatement.get(i).getBal() != null) {
                                if (aStatement.get(i).getBal().getAtot() != null) {
                                    float val = Float.parseFloat(AppUtils.formatTwoDecimals(BigDecimal.valueOf(Double.parseDouble(aStatement.get(i).getBal().getAtot()) * ratesUSD)));
                                    entries.add(new BarEntry(i, val));
                                    colors.add((val < 0) ? mColorRed : mColorGreen);
                                }
                                if (aStatement.get(i).getBal().getLtll() != null) {
                                    float val = Float.parseFloat(AppUtils.formatTwoDecimals(BigDecimal.valueOf(Double.parseDouble(aStatement.get(i).getBal().getLtll()) * ratesUSD)));
                                    entries2.add(new BarEntry(i, val));
                                    colors2.add((val < 0) ? mColorRed : mColorGreen);
                                }
                                xAxis[i] = aStatement.get(i).getFiscalYear() + "\n ";

                            }
                        }
                    } else { // Cash
                        xAxis = new String[aStatement.size()];
                        for (int i = 0; i < aStatement.size(); i++) {
                            if (aStatement.get(i) != null && aStatement.get(i).getCash() != null) {
                                if (aStatement.get(i).getCash().getCash() != null) {
                                    float val = Float.parseFloat(AppUtils.formatTwoDecimals(BigDecimal.valueOf(Double.parseDouble(String.valueOf(aStatement.get(i).getCash().getCash())) * ratesUSD)));
                                    entries.add(new BarEntry(i, val));
                                    colors.add((val < 0) ? mColorRed : mColorGreen);
                                }
                                if (aStatement.get(i).getCash().getNetChng() != null) {
                                    float val = Float.parseFloat(AppUtils.formatTwoDecimals(BigDecimal.valueOf(Double.parseDouble(aStatement.get(i).getCash().getNetChng()) * ratesUSD)));
                                    entries2.add(new BarEntry(i, val));
                                    colors2.add((val < 0) ? mColorRed : mColorGreen);
                                }
                                xAxis[i] = aStatement.get(i).getFiscalYear() + "\n ";
                            }
                        }

                    }

                }
            }

            new com.github.mikephil.charting.data.CombinedData();
            // Both sets first get one base colour, then setColors replaces it with the per-bar
            // list built above.
            BarDataSet set1 = new BarDataSet(entries, "BarChart");
            set1.setColor(ColorUtils.getColor(requireActivity(), R.color.bg_00B871));
            set1.setValueTextColor(ColorUtils.getColor(requireActivity(), R.color.text_000000));
            set1.setValueTextSize(8);
            set1.setColors(colors);

            BarDataSet set2 = new BarDataSet(entries2, "BarChart2");
            set2.setColor(ColorUtils.getColor(requireActivity(), R.color.bg_0461E5));
            set2.setValueTextColor(ColorUtils.getColor(requireActivity(), R.color.text_000000));
            set2.setValueTextSize(8);
            set2.setColors(colors2);

            // This local BarData hides the analyst field of the same name for the rest of the
            // method.
            BarData data = new BarData(set1, set2);
            data.setValueFormatter(new IndianNumberFormatter());

            // A new RoundedBarChartRenderer, built on the chart's animator and viewport, is
            // attached on every redraw.
            RoundedBarChartRenderer renderer = new RoundedBarChartRenderer(financialTrendChart, financialTrendChart.getAnimator(),
                    financialTrendChart.getViewPortHandler(), requireActivity());
            renderer.setRadius();
            financialTrendChart.setRenderer(renderer);
            financialTrendChart.setDoubleTapToZoomEnabled(false);
            financialTrendChart.setData(data);
            financialTrendChart.invalidate();

            // Both minimums start at 0, so only negative bars move them, and minIfRangesTest is
            // always 0 or below. For bars 5 and -3 in the first series and 2 in the second, it is
            // -3.
            float min = 0;
            float min1 = 0;
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i).getY() < min) {
                    min = entries.get(i).getY();
                }
            }
            for (int i = 0; i < entries2.size(); i++) {
                if (entries2.get(i).getY() < min1) {
                    min1 = entries2.get(i).getY();
                }
            }
            float minIfRangesTest = Math.min(min, min1);

            financialTrendChart.animateY(1000);

            XAxis xAxis2 = financialTrendChart.getXAxis();

            xAxis2.setEnabled(true);
            xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis2.setGranularityEnabled(true);


            xAxis2.setDrawGridLines(true);
            xAxis2.setDrawAxisLine(false); // R8-removed arg
            xAxis2.setTextColor(ColorUtils.getColor(requireActivity(), R.color.text_000000));
            xAxis2.setTextSize(11f);
            xAxis2.setAxisLineColor(ColorUtils.getColor(requireActivity(), R.color.scatter_chart_axis_color));
            xAxis2.setAxisLineWidth(2);
            xAxis2.setValueFormatter(new IndexAxisValueFormatter(xAxis));
            // Labels are centred under each bar group rather than on whole x values, because
            // groupBars below shifts the bars off those values.
            xAxis2.setCenterAxisLabels(true);
            xAxis2.setXOffset(5f); // R8-removed arg: library default
            xAxis2.setGridColor(ColorUtils.getColor(requireActivity(), R.color.scatter_chart_axis_color));


            YAxis leftAxis = financialTrendChart.getAxisLeft();
            leftAxis.setAxisLineWidth(2);
            // The zero line marks the baseline below which negative bars hang.
            leftAxis.setDrawZeroLine(true);
            leftAxis.setEnabled(true);
            leftAxis.setAxisLineColor(ColorUtils.getColor(requireActivity(), R.color.scatter_chart_axis_color));
            // A zero minimum pins the axis at 0, so bars rise from the baseline. A negative
            // minimum clears the pin, so the axis extends low enough for the negative bars.
            if (minIfRangesTest >= 0) {
                leftAxis.setAxisMinimum(minIfRangesTest);
            }
            if (minIfRangesTest < 0) {
                leftAxis.resetAxisMinimum();
            }
            financialTrendChart.getAxisRight().setEnabled(false);
            financialTrendChart.getAxisRight().setDrawGridLines(false);
            financialTrendChart.getAxisLeft().setDrawGridLines(false);
            financialTrendChart.getXAxis().setDrawGridLines(true);


            Description description = new Description();
            description.setText(""); // R8-removed arg: no description text
            financialTrendChart.setDescription(description);
            financialTrendChart.getAxisLeft().setDrawLabels(false);
            financialTrendChart.getAxisRight().setDrawLabels(false);
            financialTrendChart.getXAxis().setDrawLabels(true);
            financialTrendChart.setMinOffset(0f);

            // Only the quarterly view installs the two-part renderer and the 30-unit bottom offset
            // for its second label line. The annual path keeps whatever renderer the chart already
            // has and drops the bottom offset.
            if (selectedTabType.equalsIgnoreCase(getResources().getString(R.string.quarterly))) {
                financialTrendChart.setXAxisRenderer(new CustomXAxisRenderer(financialTrendChart.getViewPortHandler(), financialTrendChart.getXAxis(), financialTrendChart.getTransformer(YAxis.AxisDependency.LEFT)));
                financialTrendChart.setExtraOffsets(0f, 10f, 0f, 30f);
            } else {
                financialTrendChart.setExtraOffsets(0f, 10f, 0f, 0f);

            }

            data.setBarWidth(0.4f); // R8-removed arg: 2 x (0.4 + 0.05) + 0.1 = 1 per group

            // setBarWidth must run before this, because getGroupWidth reads the bar width. The
            // visible range then holds exactly four groups, starting at x = 0.
            financialTrendChart.getXAxis().setAxisMinimum(0f);
            financialTrendChart.getXAxis().setAxisMaximum((0f + financialTrendChart.getBarData().getGroupWidth(0.1f, 0.05f) * 4));

            financialTrendChart.groupBars(0f, 0.1f, 0.05f); // R8-removed args: from 0, group space 0.1, bar space 0.05
            financialTrendChart.getLegend().setEnabled(false);

            financialTrendChart.getData().setHighlightEnabled(false); // R8-removed arg: the trend chart is not selectable

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called with a rate, which is passed back into AppUtils.requestConversionRate with this as
     * callback. A non-null result sets ratesUSD and reruns fetchResearchData, so each delivered
     * rate refetches every section.
     */
    @Override
    public final void onConversionRateReceived(Double ratesRate) {

        try {
            Double rate = new AppUtils().requestConversionRate(ratesRate, this);
            if (rate != null) {
                ratesUSD = rate;
                fetchResearchData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the holdings layout for "etf" or "etn", in any letter case, and the stock layout for
     * anything else. cl_etf_and_etn is hidden in both branches, leaving it to the empty states.
     */
    public final void updateHoldingsLayout(){
        if(stockType.equalsIgnoreCase("etf") || stockType.equalsIgnoreCase("etn")){
            cl_etf_and_etn.setVisibility(View.GONE);
            constraint_layout.setVisibility(View.GONE);
            constraint_layout_top_holdings.setVisibility(View.VISIBLE);
        }else{
            constraint_layout.setVisibility(View.VISIBLE);
            cl_etf_and_etn.setVisibility(View.GONE);
            constraint_layout_top_holdings.setVisibility(View.GONE);
        }
    }

    /**
     * Stocks get the analyst-rating request, earnings and the six fundamental requests; ETFs and
     * ETNs get top holdings only. Every reply returns to onComplete or onError2 under the same
     * endpoint string used here.
     */
    public final void fetchResearchData() {
        try {
            if (!(stockType.equalsIgnoreCase("etf")) && !(stockType.equalsIgnoreCase("etn"))) {
                fetchAnalystRating(instrumentID);
                try {
                    // Earnings is sent only when there is a repository and a non-empty id, the
                    // same guard fetchAnalystRating applies.
                    if (repository != null && !instrumentID.equals(""))
                        repository.executeRequest("v2/rkd/earnings/", this, repository.apiInterfaceProDashboard.getEarnings(ApplicationData.instance.getAccessToken(), instrumentID, "appreciate_id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fetchFundamentalData(instrumentID);
            } else {
                repository.executeRequest("v3/top_holdings/", this, repository.apiInterfaceProDashboard.getTopHoldings(ApplicationData.instance.getAccessToken(), instrumentID, "appreciate_id"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resets the trend layout pair through ViewUtils.showLayoutHideOptional, then re-requests; the
     * reply is drawn through onError2 as on first load.
     */
    public final void reloadFinancialTrend() {
        try {
            ViewUtils.showLayoutHideOptional(constraint_financial_trend, constraintNoDataNullFinancialTrend);
            repository.executeRequest("v2/rkd/financial_trend/", this, repository.apiInterfaceProDashboard.getFinancialTrend(ApplicationData.instance.getAccessToken(), new String[]{instrumentID}, "appreciate_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reset-then-request pattern for the indicator scores, with the indicator's own layout
     * pair.
     */
    public final void reloadIndicator() {
        try {
            ViewUtils.showLayoutHideOptional(constraint_indicator_main, constraintNoDataNullIndicator);
            repository.executeRequest("v2/rkd/indicator/", this, repository.apiInterfaceProDashboard.getIndicators(ApplicationData.instance.getAccessToken(), new String[]{instrumentID}, "appreciate_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both analyst sections are reset together, because one request feeds them. The price-target
     * pair goes through showLayoutHideOptional, and the ratings card is shown with its no-data
     * layout hidden before refetching.
     */
    public final void reloadAnalystRating() {
        try {
            ViewUtils.showLayoutHideOptional(constraint_price_target_data, constraintNoDataNullPriceTargets);
            cardAnalystRating.setVisibility(View.VISIBLE);
            constraintNoDataNullAnalystsRating.setVisibility(View.GONE);
            fetchAnalystRating(instrumentID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends six requests in a row inside one try. If building one throws, the requests after it in
     * the list are not sent.
     */
    public final void fetchFundamentalData(String appreciateId) {
        try {
            repository.executeRequest("v2/rkd/AverageScore/", this, repository.apiInterfaceProDashboard.getAverageScore(ApplicationData.instance.getAccessToken(), appreciateId, "appreciate_id"));
            repository.executeRequest("v2/rkd/peer_data/", this, repository.apiInterfaceProDashboard.getPeerData(ApplicationData.instance.getAccessToken(), appreciateId, "appreciate_id"));
            repository.executeRequest("v2/rkd/business_summary/", this, repository.apiInterfaceProDashboard.getBusinessSummary(ApplicationData.instance.getAccessToken(), new String[]{appreciateId}, "appreciate_id"));
            repository.executeRequest("v2/rkd/highlights/", this, repository.apiInterfaceProDashboard.getHighlights(ApplicationData.instance.getAccessToken(), new String[]{appreciateId}, "appreciate_id"));
            repository.executeRequest("v2/rkd/financial_trend/", this, repository.apiInterfaceProDashboard.getFinancialTrend(ApplicationData.instance.getAccessToken(), new String[]{appreciateId}, "appreciate_id"));
            repository.executeRequest("v2/rkd/indicator/", this, repository.apiInterfaceProDashboard.getIndicators(ApplicationData.instance.getAccessToken(), new String[]{appreciateId}, "appreciate_id"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the request when there is no repository or the id is empty, leaving the analyst
     * sections as they are.
     */
    public final void fetchAnalystRating(String appreciateId) {
        try {
            if (repository != null && !appreciateId.equals("")) {
                repository.executeRequest("v2/rkd/IBESMean/", this, repository.apiInterfaceProDashboard.getAnalystRating(ApplicationData.instance.getAccessToken(), appreciateId, "appreciate_id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * low, high and avg come from the analyst targets, already converted, and current comes from
     * the live price. All four start null, and bindPriceRange is called only once none of them is.
     */
    Double low = null, high = null, avg = null, current = null;

    /**
     * Places the current price and the mean target on a low-to-high bar, using one of three
     * layouts. The below-range layout is used when the price is under the low target or when low
     * equals high. The above-range layout is used when the price is over the high target, and the
     * normal layout otherwise. Each marker uses two disabled seek bars: one at the exact percent,
     * and one carrying a label bitmap from createThumbDrawable, whose progress is clamped.
     */
    public final void bindPriceRange(Double low, Double high, Double avg, Double current) {
        try {
            // Equal bounds are excluded from the first two branches, so when low equals high the
            // third branch runs whatever the price is.
            if (current < low && !low.equals(high)) {
                txnLowPrice_current_to_low.setText(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(low));
                txnHighPrice_current_to_low.setText(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(high));
                seekBarCurrent_current_to_low.setThumb(createThumbDrawable(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(current), "Current:"));
                // Below the range, the price marker sits at the start of the bar and its label at
                // a fixed 15.
                seekBarThumb_current_to_low.setProgress(0);
                seekBarThumb_current_to_low.setEnabled(false);
                seekBarCurrent_current_to_low.setProgress(15);
                seekBarCurrent_current_to_low.setEnabled(false);

                seekBarAvg_current_to_low.setThumb(createThumbDrawable(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(avg), "Avg:"));
                // Example: low 100, high 200 and mean 150 give (150 - 100) / (200 - 100) * 100 =
                // 50.
                int percentAll = (int) ((avg - low) / (high - low) * 100);

                seekBarThumbAvg_current_to_low.setProgress(percentAll);
                seekBarThumbAvg_current_to_low.setEnabled(false);
                // The mean's label is clamped to 10–90: a mean at 5 percent shows its label at 10,
                // while its marker stays at 5.
                if (percentAll < 10) {
                    seekBarAvg_current_to_low.setProgress(10);
                } else if (percentAll > 90) {
                    seekBarAvg_current_to_low.setProgress(90);
                } else {
                    seekBarAvg_current_to_low.setProgress(percentAll);
                }
                seekBarAvg_current_to_low.setEnabled(false);

                constraint_price_target_data.setVisibility(View.VISIBLE);

                clPricePerformance_current_to_low.setVisibility(View.VISIBLE);
                clPricePerformance_current_to_high.setVisibility(View.GONE);
                clPricePerformance.setVisibility(View.GONE);

            } else if (current > high && !low.equals(high)) {

                txnLowPrice_current_to_high.setText(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(low));
                txnHighPrice_current_to_high.setText(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(high));
                seekBarCurrent_current_to_high.setThumb(createThumbDrawable(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(current), "Current:"));
                // Above the range, the price marker sits at the end of the bar and its label at a
                // fixed 85.
                seekBarThumb_current_to_high.setProgress(100);
                seekBarThumb_current_to_high.setEnabled(false);
                seekBarCurrent_current_to_high.setProgress(85);
                seekBarCurrent_current_to_high.setEnabled(false);

                seekBarAvg_current_to_high.setThumb(createThumbDrawable(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(avg), "Avg:"));
                int percentAll = (int) ((avg - low) / (high - low) * 100);

                seekBarThumbAvg_current_to_high.setProgress(percentAll);
                seekBarThumbAvg_current_to_high.setEnabled(false);
                if (percentAll < 10) {
                    seekBarAvg_current_to_high.setProgress(10);
                } else if (percentAll > 90) {
                    seekBarAvg_current_to_high.setProgress(90);
                } else {
                    seekBarAvg_current_to_high.setProgress(percentAll);
                }
                seekBarAvg_current_to_high.setEnabled(false);

                constraint_price_target_data.setVisibility(View.VISIBLE);

                clPricePerformance_current_to_low.setVisibility(View.GONE);
                clPricePerformance_current_to_high.setVisibility(View.VISIBLE);
                clPricePerformance.setVisibility(View.GONE);

            } else if (low.equals(high)) {

                // Equal bounds reuse the below-range layout, with its fixed start position for the
                // price.
                txnLowPrice_current_to_low.setText(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(low));
                txnHighPrice_current_to_low.setText(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(high));
                seekBarCurrent_current_to_low.setThumb(createThumbDrawable(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(current), "Current:"));
                seekBarThumb_current_to_low.setProgress(0);
                seekBarThumb_current_to_low.setEnabled(false);
                seekBarCurrent_current_to_low.setProgress(15);
                seekBarCurrent_current_to_low.setEnabled(false);

                seekBarAvg_current_to_low.setThumb(createThumbDrawable(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(avg), "Avg:"));
                // Here the division is by zero in double arithmetic. A mean equal to both bounds
                // gives NaN, which the int cast turns into 0: marker at 0, label at 10. A mean
                // above gives infinity, which casts to Integer.MAX_VALUE, and the label is clamped
                // to 90.
                int percentAll = (int) ((avg - low) / (high - low) * 100);

                seekBarThumbAvg_current_to_low.setProgress(percentAll);
                seekBarThumbAvg_current_to_low.setEnabled(false);
                if (percentAll < 10) {
                    seekBarAvg_current_to_low.setProgress(10);
                } else if (percentAll > 90) {
                    seekBarAvg_current_to_low.setProgress(90);
                } else {
                    seekBarAvg_current_to_low.setProgress(percentAll);
                }
                seekBarAvg_current_to_low.setEnabled(false);
                constraint_price_target_data.setVisibility(View.VISIBLE);

                clPricePerformance_current_to_low.setVisibility(View.VISIBLE);
                clPricePerformance_current_to_high.setVisibility(View.GONE);
                clPricePerformance.setVisibility(View.GONE);
            } else {
                txnLowPrice.setText(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(low));
                txnHighPrice.setText(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(high));
                seekBarCurrent.setThumb(createThumbDrawable(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(current), "Current:"));
                // Example: low 100, high 200 and price 170 give 70, so marker and label both sit
                // at 70. A price of 105 gives 5: the marker sits at 5, but the label is raised to
                // 15.
                int percentCurrent = (int) ((current - low) / (high - low) * 100);
                seekBarThumb.setProgress(percentCurrent);
                seekBarThumb.setEnabled(false);
                if (percentCurrent < 15) {
                    seekBarCurrent.setProgress(15);
                } else if (percentCurrent > 85) {
                    seekBarCurrent.setProgress(85);
                } else seekBarCurrent.setProgress(percentCurrent);
                seekBarCurrent.setEnabled(false);

                seekBarAvg.setThumb(createThumbDrawable(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmountOrString(avg), "Avg:"));
                int percentAll = (int) ((avg - low) / (high - low) * 100);

                seekBarThumbAvg.setProgress(percentAll);
                seekBarThumbAvg.setEnabled(false);
                if (percentAll < 10) {
                    seekBarAvg.setProgress(10);
                } else if (percentAll > 90) {
                    seekBarAvg.setProgress(90);
                } else seekBarAvg.setProgress(percentAll);
                seekBarAvg.setEnabled(false);
                constraint_price_target_data.setVisibility(View.VISIBLE);

                clPricePerformance_current_to_low.setVisibility(View.GONE);
                clPricePerformance_current_to_high.setVisibility(View.GONE);
                clPricePerformance.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the seek-bar thumb layout, holding a label and a value, into a bitmap and wraps it
     * as a drawable, so a seek-bar thumb can show text. The view is never attached: it is measured
     * with no constraint, laid out at its measured size, and drawn onto an ARGB_8888 canvas of
     * that size.
     */
    public final BitmapDrawable createThumbDrawable(String value, String label) {
        // Inflate the thumb layout
        View thumbView = LayoutInflater.from(getContext()).inflate(R.layout.layout_seekbar_thumb, null);

        // Set text to the TextViews
        AppCompatTextView txnLable = (AppCompatTextView) thumbView.findViewById(R.id.txnLable);
        txnLable.setText(label);
        AppCompatTextView thumbText = (AppCompatTextView) thumbView.findViewById(R.id.txnValue);
        thumbText.setText(value);

        // Measure and layout the view
        thumbView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The bitmap takes the unconstrained measured size, so a longer value string gives a wider
        // thumb.
        Bitmap bitmap = Bitmap.createBitmap(thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        thumbView.layout(0, 0, thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight());
        thumbView.draw(canvas);

        // Create a BitmapDrawable and return it
        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * Sets a three-column grid on rvPriceVolume, backed by dataPointsModelArrayList.
     */
    public final void setupPriceVolumeRecycler() {
        try {
            rvPriceVolume = rootView.findViewById(R.id.rvPriceVolume);
            rvPriceVolume.setLayoutManager(new GridLayoutManager(getContext(), 3));
            dataPointsRecyclerAdapter = new DataPointsAdapter(getContext(), dataPointsModelArrayList);
            rvPriceVolume.setAdapter(dataPointsRecyclerAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessor that takes the fragment explicitly, giving code outside the instance the
     * cached report's file name.
     */
    public static String getDocName(StockDetailsFragment stockDetailsFragments) {
        return stockDetailsFragments.doc_name;
    }

    /**
     * Static accessor for the progress overlay, so code outside the instance can show or hide it
     * around the download.
     */
    public static FrameLayout getProgressBar(StockDetailsFragment stockDetailsFragments) {
        return stockDetailsFragments.progress_bar;
    }

    /**
     * Hides the progress overlay and opens PdfViewBottomSheet on the cached file at cacheDir + "/"
     * + fileName, the same place savePdfToCache writes when given this fragment's doc_name. Only
     * IllegalStateException is caught; FragmentManager throws it when a sheet is shown after state
     * has been saved.
     */
    public final void openPdf(Context context, String fileName) {
        try {
            progress_bar.setVisibility(View.GONE);
            ContextWrapper cw = new ContextWrapper(context);
            File directory = cw.getCacheDir();
            File file = new File(directory.getAbsolutePath() + "/" + fileName);
            file.getAbsolutePath();
            PdfViewBottomSheet pdfViewBottomSheetFragment = new PdfViewBottomSheet(0);
            Bundle args = new Bundle();

            // The "URL" argument carries the local file path, not a web address.
            args.putString("URL", file.getAbsolutePath());
            args.putString("docName", fileName);
            pdfViewBottomSheetFragment.show(getActivity().getSupportFragmentManager(), pdfViewBottomSheetFragment.getTag());
            pdfViewBottomSheetFragment.setArguments(args);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes every click registered with this: the download button, five reload buttons, the
     * metric picker, and eight collapse arrows. Each arrow toggles its section through
     * toggleSection.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_download_pdf:

                Bundle bundle = new Bundle();
                bundle.putString(AnalyticsKeys.SCREEN_NAME, "StockDetails");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_STOCKS_RESEARCH_VIEW_REPORT_CLICK, bundle);


                progress_bar.setVisibility(View.VISIBLE);
                // Asks for the report link. The reply arrives in onError2 under
                // "v2/rkd/research_pdf/", which starts the file download.
                repository.executeRequest("v2/rkd/research_pdf/", this, repository.apiInterfaceProDashboard.getResearchPdf(ApplicationData.instance.getAccessToken(), instrumentID, "appreciate_id"));
                break;

            case R.id.btn_reload_highlights:
                androidx.datastore.preferences.b_2.logReloadClick("StockDetails", "Highlights");
                ViewUtils.showLayoutHideOptional(constraintHighlightData, constraintNoDataNullHighlights);
                // Resets the highlights layout pair and requests highlights directly; the reply
                // goes through onError2 to bindHighlights.
                repository.executeRequest("v2/rkd/highlights/", this, repository.apiInterfaceProDashboard.getHighlights(ApplicationData.instance.getAccessToken(), new String[]{instrumentID}, "appreciate_id"));
                break;
            case R.id.btn_reload_price_targets:
                androidx.datastore.preferences.b_2.logReloadClick("StockDetails", "PriceTargets");
                reloadAnalystRating();
                break;
            // Both analyst reload buttons do the same thing, because one request fills both
            // sections.
            case R.id.btn_reload_analyst_ratings:
                androidx.datastore.preferences.b_2.logReloadClick("StockDetails", "AnalystRatings");
                reloadAnalystRating();
                break;
            case R.id.btn_reload_earnings:
                androidx.datastore.preferences.b_2.logReloadClick("StockDetails", "EarningsData");
                try {
                    ViewUtils.showLayoutHideOptional(constraint_earnings_data, constraintNoDataNullEarnings);
                    String appreciateId = instrumentID;
                    try {
                        // Same guard as the first load: no request is sent without a repository
                        // and an id.
                        if (repository != null && !appreciateId.equals(""))
                            repository.executeRequest("v2/rkd/earnings/", this, repository.apiInterfaceProDashboard.getEarnings(ApplicationData.instance.getAccessToken(), appreciateId, "appreciate_id"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;
            case R.id.btn_reload_peer_comparison:
                androidx.datastore.preferences.b_2.logReloadClick("StockDetails", "PeerComparison");
                try {
                    ViewUtils.showLayoutHideOptional(constraint_peer_comparison, constraintNoDataNullPeerComparison);

                    // Peers are re-requested after resetting their layout pair; the reply is bound
                    // through onError2 as on first load.
                    repository.executeRequest("v2/rkd/peer_data/", this, repository.apiInterfaceProDashboard.getPeerData(ApplicationData.instance.getAccessToken(), instrumentID, "appreciate_id"));
                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;

            case R.id.cvChooseMetric:
                // One FilterBottomSheet instance is reused, and isAdded stops a second tap from
                // showing it while it is already up. It receives the metric labels, the current
                // metric id, and a PositionChangeListener built on this fragment.
                if (bottomFragment.isAdded()) return;
                bottomFragment.setCancelable(true);
                Bundle bundleFinancialTrend = new Bundle();
                bundleFinancialTrend.putString("viewType", "select_metric");
                bundleFinancialTrend.putString("header", "Choose Metric");
                bundleFinancialTrend.putSerializable("list", financialTrendMetricList);
                bundleFinancialTrend.putString("metricID", financialTrendMetricId);
                bottomFragment.setArguments(bundleFinancialTrend);
                bottomFragment.setPositionChangeListener(new PositionChangeListener(this));
                bottomFragment.show(getChildFragmentManager(), bottomFragment.getTag());
                break;
            case R.id.image_down_arrow_indicator:
                // The same arrow view is also held in imageDownArrowIndicator; the listener was
                // set through image_down_arrow_indicator.
                toggleSection(constraint_indicator_main_layout, image_down_arrow_indicator);
                break;

            case R.id.image_down_arrow_analyst_rating:
                toggleSection(constraint_analyst_rating_main, image_down_arrow_analyst_rating);
                break;
            case R.id.image_down_arrow_price_target:
                toggleSection(constraint_price_target_main, image_down_arrow_price_target);
                break;
            case R.id.image_down_arrow_download_pdf:
                toggleSection(constraint_download_pdf, image_down_arrow_download_pdf);
                break;
            case R.id.image_down_arrow_top_holdings:
                toggleSection(constraint_holdings, image_down_arrow_top_holdings);
                break;
            case R.id.image_down_arrow_average_score:
                // This arrow collapses the peer-comparison block, not the average-score header it
                // is named after.
                toggleSection(constraint_peer_comparison_main, image_down_arrow_average_score);
                break;
            case R.id.image_down_arrow_earnings:
                toggleSection(constraint_earning_main, image_down_arrow_earnings);
                break;
            case R.id.image_down_arrow_financial_trends:
                toggleSection(constraint_financial_trend_main, image_down_arrow_financial_trends);
                break;
        }


    }

    /**
     * Single metric picker instance, created with the fragment and shown again on each tap.
     */
    FilterBottomSheet bottomFragment = new FilterBottomSheet();

    /**
     * Stores the picked index as the metric id, shows its label, redraws with the current period,
     * and sets both legend texts. An index outside 0–2 throws from the list lookup, after the id
     * has already been stored.
     */
    public final void onMetricSelected(int metricIndex) {
        financialTrendMetricId = String.valueOf(metricIndex);
        txvChooseMetric.setText(financialTrendMetricList.get(metricIndex).toString());
        renderFinancialTrendChart(financialTrendType, financialTrendMetricId);

        switch (metricIndex) {
            case 0:
                tv_legend_blue.setText("Total Revenue");
                tv_legend_cyan.setText("Net Income Before Taxes");

                break;
            case 1:
                tv_legend_blue.setText("Total Assets");
                tv_legend_cyan.setText("Total Liabilities");
                break;
            case 2:
                tv_legend_blue.setText("Cash");
                tv_legend_cyan.setText("Net Change in Cash");

                break;
        }
    }

    /**
     * Handles a period change from rg_toggle. The checked button's text becomes
     * financialTrendType, so it must match the quarterly or annually resource string for
     * renderFinancialTrendChart to pick a branch. After redrawing, it makes the checked button's
     * font extra bold and the other medium, and shows the card behind the checked one.
     */
    public final void onFinancialTrendToggle(int checkId) {
        RadioButton radioButton = rootView.findViewById(checkId);
        Objects.toString(radioButton.getText());
        financialTrendType = String.valueOf(radioButton.getText());

        renderFinancialTrendChart(financialTrendType, financialTrendMetricId);
        Typeface tf1 = Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_extrabold, requireActivity()), Typeface.NORMAL);
        Typeface tf2 = Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_medium, requireActivity()), Typeface.NORMAL);
        if (radioButton.getId() == R.id.quarterly) {
            quarterly.setTypeface(tf1);
            annually.setTypeface(tf2);
            cvQuaterly.setVisibility(View.VISIBLE);
            cvAnnually.setVisibility(View.INVISIBLE);
        } else {
            quarterly.setTypeface(tf2);
            annually.setTypeface(tf1);
            cvQuaterly.setVisibility(View.INVISIBLE);
            cvAnnually.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches a section between VISIBLE and GONE and swaps the arrow icon. A section that is
     * INVISIBLE counts as hidden, so it is made VISIBLE.
     */
    public final void toggleSection(View section, AppCompatImageView imageView) {
        if (section.getVisibility() == View.VISIBLE) {
            section.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.ic_arrow_circle_indigo);
        } else {
            section.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_arrow_circle_up_indigo);
        }
    }

    /**
     * Looks up the remaining views, registers the click and period listeners, and sets up the
     * price-volume grid. It runs once from onCreateView, after rootView exists. Everything sits in
     * one try, so a failed lookup skips every later line, including listener registration.
     */
    public final void bindViews() {
        try {
            image_down_arrow_download_pdf = rootView.findViewById(R.id.image_down_arrow_download_pdf);
            // The earnings LineChart is found under the view id earningBubbleChart.
            lineChart = rootView.findViewById(R.id.earningBubbleChart);
            header = (AppCompatTextView) rootView.findViewById(R.id.header);
            txv_earnings_release = (TextView) rootView.findViewById(R.id.txv_earnings_release);
            txvAnalystHeader = (AppCompatTextView) rootView.findViewById(R.id.txvAnalystHeader);
            txvAnalystRating = (AppCompatTextView) rootView.findViewById(R.id.txvAnalystRating);

            view_highlight = rootView.findViewById(R.id.view_highlight);
            // Price Target Data
            view_price_target = rootView.findViewById(R.id.view_price_target);
            clPriceTragets = rootView.findViewById(R.id.clPriceTragets);
            shimmerPriceTragets = rootView.findViewById(R.id.shimmerPriceTragets);
            constraint_price_target_main = rootView.findViewById(R.id.constraint_price_target_main);
            txvPriceTargetValue = (AppCompatTextView) rootView.findViewById(R.id.txvPriceTargetValue);
            txnLowPrice = (AppCompatTextView) rootView.findViewById(R.id.txnLowPrice);
            txnHighPrice = (AppCompatTextView) rootView.findViewById(R.id.txnHighPrice);
            seekBarThumb = (AppCompatSeekBar) rootView.findViewById(R.id.seekBarThumb);
            seekBarCurrent = (AppCompatSeekBar) rootView.findViewById(R.id.seekBarCurrent);
            seekBarAvg = (AppCompatSeekBar) rootView.findViewById(R.id.seekBarAvg);
            seekBarThumbAvg = (AppCompatSeekBar) rootView.findViewById(R.id.seekBarThumbAvg);
            txnLowPrice_current_to_low = rootView.findViewById(R.id.txnLowPrice_current_to_low);
            txnHighPrice_current_to_low = (AppCompatTextView) rootView.findViewById(R.id.txnHighPrice_current_to_low);
            seekBarAvg_current_to_low = (AppCompatSeekBar) rootView.findViewById(R.id.seekBarAvg_current_to_low);
            seekBarThumbAvg_current_to_low = (AppCompatSeekBar) rootView.findViewById(R.id.seekBarThumbAvg_current_to_low);
            seekBarThumb_current_to_low = (AppCompatSeekBar) rootView.findViewById(R.id.seekBarThumb_current_to_low);
            seekBarCurrent_current_to_low = (AppCompatSeekBar) rootView.findViewById(R.id.seekBarCurrent_current_to_low);
            imgDownArrow_current_to_low = rootView.findViewById(R.id.imgDownArrow_current_to_low);
            imgUpArrow2_current_to_low = rootView.findViewById(R.id.imgUpArrow2_current_to_low);
            seekBar_current_to_low = rootView.findViewById(R.id.seekBar_current_to_low);

            clPricePerformance = rootView.findViewById(R.id.clPricePerformance);
            clPricePerformance_current_to_low = rootView.findViewById(R.id.clPricePerformance_current_to_low);
            clPricePerformance_current_to_high = rootView.findViewById(R.id.clPricePerformance_current_to_high);

            clWeekRange_current_to_low = rootView.findViewById(R.id.clWeekRange_current_to_low);
            txnLowPrice_current_to_high = rootView.findViewById(R.id.txnLowPrice_current_to_high);
            txnHighPrice_current_to_high = (AppCompatTextView) rootView.findViewById(R.id.txnHighPrice_current_to_high);
            seekBarAvg_current_to_high = (AppCompatSeekBar) rootView.findViewById(R.id.seekBarAvg_current_to_high);
            seekBarThumbAvg_current_to_high = (AppCompatSeekBar) rootView.findViewById(R.id.seekBarThumbAvg_current_to_high);
            seekBarThumb_current_to_high = (AppCompatSeekBar) rootView.findViewById(R.id.seekBarThumb_current_to_high);
            seekBarCurrent_current_to_high = (AppCompatSeekBar) rootView.findViewById(R.id.seekBarCurrent_current_to_high);
            imgDownArrow_current_to_high = rootView.findViewById(R.id.imgDownArrow_current_to_high);
            imgUpArrow2_current_to_high = rootView.findViewById(R.id.imgUpArrow2_current_to_high);
            seekBar_current_to_high = rootView.findViewById(R.id.seekBar_current_to_high);

            cardEarningChart = rootView.findViewById(R.id.cardEarningChart);
            txvEarnings = (AppCompatTextView) rootView.findViewById(R.id.txvEarnings);
            constraint_earning_main = rootView.findViewById(R.id.constraint_earning_main);
            clEarnings = rootView.findViewById(R.id.clEarnings);
            shimmerEarnings = rootView.findViewById(R.id.shimmerEarnings);
            clFinancialTrends = rootView.findViewById(R.id.clFinancialTrends);
            image_down_arrow_financial_trends = rootView.findViewById(R.id.image_down_arrow_financial_trends);
            constraint_financial_trend_main = rootView.findViewById(R.id.constraint_financial_trend_main);
            shimmerFinancialTrends = rootView.findViewById(R.id.shimmerFinancialTrends);
            constraint_financial_trend_header = rootView.findViewById(R.id.constraint_financial_trend_header);
            constraint_financial_trend = rootView.findViewById(R.id.constraint_financial_trend);

            financialTrendChart = rootView.findViewById(R.id.financialTrendChart);
            cardFinancialTrendChart = rootView.findViewById(R.id.cardFinancialTrendChart);
            cvChooseMetric = rootView.findViewById(R.id.cvChooseMetric);

            rg_toggle = (RadioGroup) rootView.findViewById(R.id.rg_toggle);
            quarterly = (RadioButton) rootView.findViewById(R.id.quarterly);
            annually = (RadioButton) rootView.findViewById(R.id.annually);
            cvQuaterly = (CardView) rootView.findViewById(R.id.cvQuaterly);
            cvAnnually = (CardView) rootView.findViewById(R.id.cvAnnually);

            tv_legend_blue = rootView.findViewById(R.id.tv_legend_blue);
            tv_legend_cyan = rootView.findViewById(R.id.tv_legend_cyan);
            txvChooseMetric = rootView.findViewById(R.id.txvChooseMetric);
            view_financial_trend = rootView.findViewById(R.id.view_financial_trend);

            ll_financial_trend_legend = rootView.findViewById(R.id.ll_financial_trend_legend);

            //Peer Comparison
            clPeerComparison = rootView.findViewById(R.id.clPeerComparison);
            image_down_arrow_average_score = rootView.findViewById(R.id.image_down_arrow_average_score);
            constraint_peer_comparison_main = rootView.findViewById(R.id.constraint_peer_comparison_main);
            shimmerPeerComparison = rootView.findViewById(R.id.shimmerPeerComparison);
            constraint_peer_comparison = rootView.findViewById(R.id.constraint_peer_comparison);
            constraint_layout = rootView.findViewById(R.id.constraint_layout);
            rv_peer_comparison = rootView.findViewById(R.id.rv_peer_comparison);

            //top holdings
            rv_top_holdings = rootView.findViewById(R.id.rv_top_holdings);
            tv_business_summary_text = rootView.findViewById(R.id.tv_business_summary_text);
            txv_indicator = rootView.findViewById(R.id.txv_indicator);

            // Highlights
            constraint_highlight_header = rootView.findViewById(R.id.constraint_highlight_header);
            rvHighlight = rootView.findViewById(R.id.rvHighlight);
            newsIndicatorPro = rootView.findViewById(R.id.newsIndicatorPro);

            constraint_analyst_rating_header = rootView.findViewById(R.id.constraint_analyst_rating_header);
            constraint_price_target_header = rootView.findViewById(R.id.constraint_price_target_header);
            constraint_average_score_header = rootView.findViewById(R.id.constraint_average_score_header);
            constraint_indicator_header = rootView.findViewById(R.id.constraint_indicator_header);
            constraint_price_volume_header = rootView.findViewById(R.id.constraint_price_volume_header);
            constraint_earnings_header = rootView.findViewById(R.id.constraint_earnings_header);
            constraint_business_summary_header = rootView.findViewById(R.id.constraint_business_summary_header);
            constraint_download_pdf_header = rootView.findViewById(R.id.constraint_download_pdf_header);
            cvDownloadPdf = rootView.findViewById(R.id.cvDownloadPdf);
            constraint_download_pdf = rootView.findViewById(R.id.constraint_download_pdf);

            constraint_analyst_rating_data = rootView.findViewById(R.id.constraint_analyst_rating_data);
            image_down_arrow_analyst_rating = rootView.findViewById(R.id.image_down_arrow_analyst_rating);

            constraint_price_target_data = rootView.findViewById(R.id.constraint_price_target_data);
            image_down_arrow_price_target = rootView.findViewById(R.id.image_down_arrow_price_target);

            image_down_arrow_earnings = rootView.findViewById(R.id.image_down_arrow_earnings);
            constraint_earnings_data = rootView.findViewById(R.id.constraint_earnings_data);
            clAnalystRatings = rootView.findViewById(R.id.clAnalystRatings);
            cardAnalystRating = rootView.findViewById(R.id.cardAnalystRating);
            shimmerAnalystRatings = rootView.findViewById(R.id.shimmerAnalystRatings);
            constraint_analyst_rating_main = rootView.findViewById(R.id.constraint_analyst_rating_main);
            txv_label_analyst_rating = rootView.findViewById(R.id.txv_label_analyst_rating);
            tv_buy = rootView.findViewById(R.id.tv_buy);
            tv_buy_per = rootView.findViewById(R.id.tv_buy_per);
            tv_hold = rootView.findViewById(R.id.tv_hold);
            tv_hold_per = rootView.findViewById(R.id.tv_hold_per);
            tv_sell = rootView.findViewById(R.id.tv_sell);
            tv_sell_per = rootView.findViewById(R.id.tv_sell_per);
            cpiBuy = rootView.findViewById(R.id.cpiBuy);
            cpiHold = rootView.findViewById(R.id.cpiHold);
            cpiSell = rootView.findViewById(R.id.cpiSell);

            txv_label_business_summary = rootView.findViewById(R.id.txv_label_business_summary);
            txv_label_business_summary.setText(getString(R.string.about_company));

            view_analyst_rating = rootView.findViewById(R.id.view_analyst_rating);
            view_earnings = rootView.findViewById(R.id.view_earnings);
            view_indicator = rootView.findViewById(R.id.view_indicator);
            view_business_summary = rootView.findViewById(R.id.view_business_summary);
            view_average_score = rootView.findViewById(R.id.view_average_score);
            view_price_volume = rootView.findViewById(R.id.view_price_volume);
            view_download_pdf = rootView.findViewById(R.id.view_download_pdf);

            txv_label = rootView.findViewById(R.id.txv_label);
            llNoDataOverlay = rootView.findViewById(R.id.ll_no_data_overlay);
            txvNoProTrades = rootView.findViewById(R.id.txv_no_pro_trades);
            btnSetupPro = rootView.findViewById(R.id.btn_setup_pro);
            clDownloadPdf = rootView.findViewById(R.id.clDownloadPdf);
            btn_download_pdf = rootView.findViewById(R.id.btn_download_pdf);
            shimmerDownloadPdf = rootView.findViewById(R.id.shimmerDownloadPdf);

            // Listeners are set after all the lookups above. A view that was not found makes
            // setOnClickListener throw, and the catch then skips everything after it.
            btn_download_pdf.setOnClickListener(this);
            image_down_arrow_download_pdf.setOnClickListener(this);
            image_down_arrow_price_target.setOnClickListener(this);
            image_down_arrow_analyst_rating.setOnClickListener(this);
            image_down_arrow_average_score.setOnClickListener(this);
            image_down_arrow_indicator.setOnClickListener(this);

            image_down_arrow_earnings.setOnClickListener(this);
            image_down_arrow_financial_trends.setOnClickListener(this);

            image_down_arrow_top_holdings.setOnClickListener(this);
            progress_bar = rootView.findViewById(R.id.progress_overlay);
            setupPriceVolumeRecycler();


            // Period changes go straight to onFinancialTrendToggle with the checked button's id.
            rg_toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    onFinancialTrendToggle(checkedId);
                }
            });


            cvChooseMetric.setOnClickListener(this);
            progress_bar = rootView.findViewById(R.id.progress_overlay);
            // 1. Highlights No-Data States
            constraintNoDataNullHighlights = rootView.findViewById(R.id.constraint_no_data_null_highlights);

            btnReloadHighlights = rootView.findViewById(R.id.btn_reload_highlights);
            btnReloadHighlights.setOnClickListener(this);

// 2. Price Targets
            constraintNoDataNullPriceTargets = rootView.findViewById(R.id.constraint_no_data_null_price_targets);

            btnReloadPriceTargets = rootView.findViewById(R.id.btn_reload_price_targets);
            btnReloadPriceTargets.setOnClickListener(this);

// 3. Analyst Ratings
            constraintNoDataNullAnalystsRating = rootView.findViewById(R.id.constraint_no_data_null_analyst_ratings);

            btnReloadAnalystRating = rootView.findViewById(R.id.btn_reload_analyst_ratings);
            btnReloadAnalystRating.setOnClickListener(this);

// 4. Earnings
            constraintNoDataNullEarnings = rootView.findViewById(R.id.constraint_no_data_null_earnings);

            btnReloadEarnings = rootView.findViewById(R.id.btn_reload_earnings);
            btnReloadEarnings.setOnClickListener(this);

// 5. Peer Comparison
            constraintNoDataNullPeerComparison = rootView.findViewById(R.id.constraint_no_data_null_peer_comparison);

            btnReloadPeerComparison = rootView.findViewById(R.id.btn_reload_peer_comparison);
            btnReloadPeerComparison.setOnClickListener(this);

// 6. Financials (Financial Trend)
            constraintNoDataNullFinancialTrend = rootView.findViewById(R.id.constraint_no_data_null_financial_trend);

            btnReloadFinancialTrend = rootView.findViewById(R.id.btn_reload_financial_trend);
            // Unlike the other reload buttons, these two are handled by lambdas here, which then
            // call reloadFinancialTrend or reloadIndicator.
            btnReloadFinancialTrend.setOnClickListener(v -> {
                androidx.datastore.preferences.b_2.logReloadClick("StockDetails", "FinancialTrend");
                reloadFinancialTrend();
            });

// 7. Indicator
            constraintNoDataNullIndicator = rootView.findViewById(R.id.constraint_no_data_null_indicator);

            btnReloadIndicator = rootView.findViewById(R.id.btn_reload_indicator);
            btnReloadIndicator.setOnClickListener(v -> {
                androidx.datastore.preferences.b_2.logReloadClick("StockDetails", "IndicatorData");
                reloadIndicator();
            });

            setupPriceVolumeRecycler();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No-data layouts and reload buttons for seven sections. Each no-data layout is paired with
     * its data layout by the matching reload handler.
     */
    private ConstraintLayout constraintNoDataNullHighlights, constraintNoDataNullPriceTargets, constraintNoDataNullAnalystsRating, constraintNoDataNullEarnings, constraintNoDataNullPeerComparison, constraintNoDataNullFinancialTrend, constraintNoDataNullIndicator;
    protected AppCompatButton btnReloadHighlights, btnReloadPriceTargets, btnReloadAnalystRating, btnReloadEarnings, btnReloadPeerComparison, btnReloadFinancialTrend, btnReloadIndicator;

    /**
     * Shows the empty banner, cl_etf_and_etn with the research_empty text, when flag equals
     * exactly seven. Callers run it after each handled reply.
     */
    public final void updateEmptyState() {
        try {
            if (flag == 7) {
                cl_etf_and_etn.setVisibility(View.VISIBLE);
                txv_label.setText(getString(R.string.research_empty));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
